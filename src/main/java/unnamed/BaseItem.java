/*
 * Holds the data of one list or menu row, for the adapters and view holders to draw.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** An item of a list or menu: title, icon (null for none), selected, view type (1: text only). */
public class BaseItem {
    public final String title;
    public final Drawable icon;
    /**
     * This is the only field that can change after construction, so a row can be selected or
     * cleared in place.
     */
    public boolean selected;
    public final int viewType;

    public BaseItem(String title, Drawable icon, boolean selected, int viewType) {
        this.title = title;
        this.icon = icon;
        this.selected = selected;
        this.viewType = viewType;
    }
}
