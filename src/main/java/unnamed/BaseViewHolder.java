/*
 * Wraps one item view together with where it is currently bound, so that code holding only the
 * holder can reach the adapter, the RecyclerView and the row.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** One item view of a RecyclerView and where it is bound: adapter, owning view and position. */
public class BaseViewHolder {
    public final View itemView;
    /**
     * This field and ownerView stay null until some code binds the holder.
     */
    public RecyclerAdapter boundAdapter;
    public RecyclerView ownerView;
    /**
     * -1 means the holder is not bound to any row yet.
     */
    public int position = -1;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
