/*
 * Groups the title and favourite-mark views of one video cell.
 */
package unnamed;

import android.widget.TextView;

/** The views of one video in the list: title and favourite mark. */
public final class ItemViews {
    public final TextView title;
    /**
     * Shows whether the video is a favourite.
     */
    public final TextView favorite;

    public ItemViews(TextView title, TextView favorite) {
        this.title = title;
        this.favorite = favorite;
    }
}
