/*
 * Handles one API's finished latency request during a speed test. Each call bumps the Counter
 * shared by all sources, writes the progress into the dialog title and rewrites this source's row
 * with its latency text. When the count reaches total, the title changes to the finished text and
 * is enabled again.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.example.diyvod.MainActivity;

/** One API's speed-test result (selector 0): its row, the "测速中 n/size" count, the button when all are done. */
public final class SpeedTestCallback implements ResultFunction {
    public final SearchItem source;
    public final Counter finished;
    public final ApiBrowserBinding binding;
    public final int total;
    public final MainActivity activity;
    public final Dialog dialog;
    public final int selector;

    public SpeedTestCallback(SearchItem source, Counter finished, ApiBrowserBinding binding, int total, MainActivity activity, Dialog dialog, int selector) {
        this.source = source;
        this.finished = finished;
        this.binding = binding;
        this.total = total;
        this.activity = activity;
        this.dialog = dialog;
        this.selector = selector;
    }

    @Override
    public Object apply(Object input) {
        Object value = ((Response) input).value;
        finished.count++;
        binding.titleView.setText("测速中 " + finished.count + "/" + total);
        // The row is found by its tag, which is this SearchItem object. A row no longer in the
        // container is skipped.
        View row = binding.container.findViewWithTag(source);
        if (row != null) {
            ((TextView) row).setText(source.name + "  " + MainActivity.latencyText(value));
        }
        // Uses >= rather than ==. With total 3, the third result first shows "测速中 3/3", which is
        // then replaced by "测速完成 3/3".
        if (finished.count >= total) {
            binding.titleView.setText("测速完成 " + total + "/" + total);
            binding.titleView.setEnabled(true);
        }
        return Status.INSTANCE;
    }
}
