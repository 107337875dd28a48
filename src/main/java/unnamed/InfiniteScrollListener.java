/*
 * Asks MainActivity for the next page of videos when the grid is scrolled down close to its last
 * item. It reads the activity's isLoading, currentPage and totalPages state, so no load starts
 * while one is running or after the last page.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.diyvod.MainActivity;

public final class InfiniteScrollListener extends ScrollCallback {
    public final MainActivity activity;

    public final GridLayoutManager layoutManager;

    public InfiniteScrollListener(MainActivity activity, GridLayoutManager gridLayoutManager) {
        this.activity = activity;
        this.layoutManager = gridLayoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dy) {
        // Only a positive dy can trigger a load.
        if (dy > 0) {
            MainActivity mainActivity = this.activity;
            // The isLoading check stops repeated requests while one is running; currentPage
            // reaching totalPages stops loading for good.
            if (!mainActivity.isLoading && mainActivity.currentPage < mainActivity.totalPages) {
                GridLayoutManager gridLayoutManager = this.layoutManager;
                int itemCount = gridLayoutManager.getItemCount();
                if (itemCount != 0) {
                    // Searches the children from the last one toward the first for a visible
                    // child, whose adapter position is then taken.
                    View lastChild = gridLayoutManager.findOneVisibleChild(gridLayoutManager.getChildCount() - 1, -1, false);
                    int lastPosition = lastChild != null ? LayoutPositions.positionOf(lastChild) : -1;
                    // Load the next page once the last visible item is near the end
                    if (lastPosition >= itemCount - 5) {
                        mainActivity.loadVideos(false);
                    }
                }
            }
        }
    }
}
