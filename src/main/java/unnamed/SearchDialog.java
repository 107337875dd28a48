/*
 * Holds a dialog's status view, which callers cast to the widget they need.
 */
package unnamed;

import android.view.View;

/** A dialog's views with a status line. */
public class SearchDialog {
    public final View statusView;

    public SearchDialog(View statusView) {
        this.statusView = statusView;
    }
}
