/*
 * Static wrapper over View.findViewById, which searches root and its descendants for the id.
 */
package unnamed;

import android.view.View;

public final class ViewBinder {
    /** The view with the id under root, or null. */
    public static View findView(View root, int id) {
        return root.findViewById(id);
    }
}
