/*
 * Adapts the list of PlayQueue videos to RecyclerAdapter cells. Each cell is built in code as a
 * vertical stack of poster, title and favorite label. Binding fills the cell from the video at
 * that position in items. Clicks go through two ClickHandler instances, one on the cell and one on
 * the favorite label, whose variant numbers select the action.
 */
package unnamed;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.diyvod.MainActivity;

import java.util.ArrayList;
import java.util.List;

/** The video list: a cell per video, whose click goes to listener.onItemClick. */
public final class QueueAdapter extends RecyclerAdapter {
    public final MainActivity listener;
    public final List<PlayQueue> items = new ArrayList<>();

    public QueueAdapter(MainActivity listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        LinearLayout cell = new LinearLayout(parent.getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        // The cell and the favorite label are both focusable, so key navigation can reach either
        // one separately.
        cell.setFocusable(true);
        ImageView poster = new ImageView(parent.getContext());
        // The poster has a fixed size of 160 by 220 pixels, while the text views take the layout's
        // default size.
        cell.addView(poster, new LinearLayout.LayoutParams(160, 220));
        TextView title = new TextView(parent.getContext());
        title.setTextColor(Color.WHITE);
        TextView favorite = new TextView(parent.getContext());
        favorite.setTextColor(0xFFFFD54F);
        favorite.setFocusable(true);
        cell.addView(title);
        cell.addView(favorite);
        return new ItemViewHolder(cell, poster, new ItemViews(title, favorite));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ItemViewHolder cell = (ItemViewHolder) holder;
        PlayQueue queue = items.get(position);
        cell.views.title.setText(queue.title);
        MainActivity.updateFavoriteState(listener, queue, cell.views);
        ImageLoader.load(loaded -> Status.INSTANCE, cell.poster, queue.poster);
        // Listeners are set again on every bind because a cell can be reused for another position;
        // otherwise the old listener would still point at the earlier video.
        cell.itemView.setOnClickListener(new ClickHandler(cell, this, queue, 9));
        cell.views.favorite.setOnClickListener(new ClickHandler(queue, listener, cell.views, 4));
    }
}
