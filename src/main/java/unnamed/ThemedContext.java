/*
 * Puts the given theme resource over a base context, so views inflated through it use that theme
 * while other calls go to the base.
 */
package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;

/** A context with its own theme over a base context. */
public class ThemedContext extends ContextThemeWrapper {
    public ThemedContext(Context base, int themeResId) {
        super(base, themeResId);
    }
}
