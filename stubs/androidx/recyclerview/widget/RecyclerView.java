/*
 * Builds a view for every adapter item at once, placed in rows of span-count equal-weight cells
 * inside a scrolling column, whereas androidx RecyclerView creates views only for items on screen
 * and recycles them.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import unnamed.BaseViewHolder;
import unnamed.RecyclerAdapter;
import unnamed.ScrollCallback;

/**
 * Stands in for androidx RecyclerView (called members only): a ScrollView holding a column of
 * rows with the GridLayoutManager's span count of item views each; every item gets a view.
 */
public class RecyclerView extends ScrollView {
    public final LinearLayout column;
    public final ArrayList<BaseViewHolder> holders = new ArrayList<>();
    public final ArrayList<ScrollCallback> scrollListeners = new ArrayList<>();
    public GridLayoutManager layoutManager;
    public RecyclerAdapter adapter;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new ScrollView.LayoutParams(-1, -2));
    }

    public void setLayoutManager(GridLayoutManager manager) {
        layoutManager = manager;
        manager.recyclerView = this;
        onDataChanged(0);
    }

    public void setAdapter(RecyclerAdapter newAdapter) {
        if (adapter != null) {
            adapter.observer = null;
        }
        adapter = newAdapter;
        if (newAdapter != null) {
            newAdapter.observer = this::onDataChanged;
        }
        onDataChanged(0);
    }

    public RecyclerAdapter getAdapter() {
        return adapter;
    }

    public void addOnScrollListener(ScrollCallback listener) {
        scrollListeners.add(listener);
    }

    /** The holder's adapter position, or -1 when it is not bound here to the current adapter. */
    public int getAdapterPositionInRecyclerView(BaseViewHolder holder) {
        return holder.ownerView == this && holder.boundAdapter == adapter ? holder.position : -1;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (ScrollCallback listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, t - oldt);
        }
    }

    /** Items from position `from` on changed: their views are dropped and made again. */
    void onDataChanged(int from) {
        int span = layoutManager == null ? 1 : Math.max(1, layoutManager.spanCount);
        while (holders.size() > from) {
            BaseViewHolder holder = holders.remove(holders.size() - 1);
            ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
            holder.ownerView = null;
        }
        // rows emptied above are the last ones
        while (column.getChildCount() > 0 && ((ViewGroup) column.getChildAt(column.getChildCount() - 1)).getChildCount() == 0) {
            column.removeViewAt(column.getChildCount() - 1);
        }
        int count = adapter == null ? 0 : adapter.getItemCount();
        // Views are created and bound right away here, while androidx RecyclerView applies adapter
        // changes on its next layout pass.
        for (int i = holders.size(); i < count; i++) {
            if (i % span == 0) {
                LinearLayout row = new LinearLayout(getContext());
                row.setWeightSum(span);
                column.addView(row, new LinearLayout.LayoutParams(-1, -2));
            }
            LinearLayout row = (LinearLayout) column.getChildAt(column.getChildCount() - 1);
            BaseViewHolder holder = adapter.onCreateViewHolder(row);
            holder.ownerView = this;
            holder.boundAdapter = adapter;
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            ViewGroup.LayoutParams old = holder.itemView.getLayoutParams();
            LayoutParams params = old instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) old) : new LayoutParams(0, -2);
            params.width = 0;
            params.weight = 1;
            params.holder = holder;
            row.addView(holder.itemView, params);
            holders.add(holder);
        }
    }

    /** An item view's layout params carry its holder, so its position can be read from the view. */
    public static class LayoutParams extends LinearLayout.LayoutParams {
        /**
         * In androidx the holder sits in a package-private field, and LayoutParams extends
         * MarginLayoutParams, not LinearLayout's.
         */
        public BaseViewHolder holder;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }
    }
}
