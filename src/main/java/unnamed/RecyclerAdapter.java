/*
 * Base of the list adapters. Subclasses give the count and create and bind views, and the final
 * notify methods report changes to the single observer.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.function.IntConsumer;

/** Makes and binds the item views of a RecyclerView. */
public abstract class RecyclerAdapter {
    /** Set by the RecyclerView showing this adapter; told the first position that changed. */
    public IntConsumer observer;

    public abstract int getItemCount();

    public abstract BaseViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(BaseViewHolder holder, int position);

    /**
     * Both notify methods do nothing until an observer is set. A full change is reported as
     * position 0.
     */
    public final void notifyDataSetChanged() {
        if (observer != null) {
            observer.accept(0);
        }
    }

    public final void notifyItemRangeInserted(int start, int count) {
        if (observer != null) {
            // Only the start is passed on, so the observer learns where the insertion began but
            // not how many items were added.
            observer.accept(start);
        }
    }
}
