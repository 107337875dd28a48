/*
 * Looks up themed drawables by resource id.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ResourceHelper {
    /** The drawable of resId in the context's theme; 0 means none, as in View.setBackgroundResource. */
    public static Drawable getDrawable(Context context, int resId) {
        // The 0 check returns null instead of letting getDrawable throw
        // Resources.NotFoundException for id 0.
        return resId == 0 ? null : context.getDrawable(resId);
    }
}
