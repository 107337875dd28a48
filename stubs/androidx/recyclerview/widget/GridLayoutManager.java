package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

/** Stands in for androidx GridLayoutManager (called members only); RecyclerView lays the rows out. */
public class GridLayoutManager {
    public final int spanCount;
    public RecyclerView recyclerView;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }

    /** The adapter's item count. */
    public int getItemCount() {
        return recyclerView == null || recyclerView.adapter == null ? 0 : recyclerView.adapter.getItemCount();
    }

    /** The number of item views laid out. */
    public int getChildCount() {
        // This counts a view for every bound item. A real RecyclerView's layout manager counts
        // only the child views it has laid out around the viewport.
        return recyclerView == null ? 0 : recyclerView.holders.size();
    }

    /** The first item view from fromIndex toward toIndex (exclusive) that shows in the viewport, else null. */
    public View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible) {
        if (recyclerView == null) {
            return null;
        }
        int step = toIndex > fromIndex ? 1 : -1;
        int top = recyclerView.getScrollY(), bottom = top + recyclerView.getHeight();
        Rect rect = new Rect();
        for (int i = fromIndex; i != toIndex; i += step) {
            View view = recyclerView.holders.get(i).itemView;
            view.getDrawingRect(rect);
            recyclerView.offsetDescendantRectToMyCoords(view, rect);
            if (completelyVisible ? rect.top >= top && rect.bottom <= bottom : rect.bottom > top && rect.top < bottom) {
                return view;
            }
        }
        return null;
    }
}
