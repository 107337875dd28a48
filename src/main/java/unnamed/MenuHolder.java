/*
 * Holds the mutable state of a toolbar menu: the view is fixed, while title, window callback and
 * the prepared flag can be replaced after construction.
 */
package unnamed;

import android.view.View;
import android.view.Window;

/** A toolbar with its title, its window callback and whether its menu is prepared. */
public final class MenuHolder {
    public final View toolbar;
    public CharSequence title;
    public Window.Callback windowCallback;
    /**
     * Starts false, and windowCallback starts null until it is assigned.
     */
    public boolean menuPrepared;

    public MenuHolder(View toolbar, CharSequence title) {
        this.toolbar = toolbar;
        this.title = title;
    }
}
