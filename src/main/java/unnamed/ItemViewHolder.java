/*
 * Holds a video list cell's poster and text views so the adapter can fill it without looking them
 * up again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

/** A video's cell in the list: its poster and its title and favourite views. */
public final class ItemViewHolder extends BaseViewHolder {
    public final ImageView poster;
    public final ItemViews views;

    public ItemViewHolder(View itemView, ImageView poster, ItemViews views) {
        // The base class keeps the item view and its binding state. This class adds only the
        // views.
        super(itemView);
        this.poster = poster;
        this.views = views;
    }
}
