/*
 * Reads the row position a RecyclerView item view was laid out for.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Positions of item views laid out by a RecyclerView. */
public final class LayoutPositions {
    /** The adapter position the item view was laid out for. */
    public static int positionOf(View view) {
        // The view must be a RecyclerView child, or the cast of its layout params fails. The
        // position comes from the holder those params point to.
        return ((RecyclerView.LayoutParams) view.getLayoutParams()).holder.position;
    }
}
