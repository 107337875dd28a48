/*
 * Base for scroll listeners. onScrolled does nothing, so subclasses override only what they need.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Told when a RecyclerView scrolls; dy > 0 is a scroll down. */
public abstract class ScrollCallback {
    public ScrollCallback() {
    }

    public void onScrolled(RecyclerView recyclerView, int dy) {
    }
}
