package unnamed;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views of dialog_tv_api_browser: its action button (titleView) and its row list (container). */
public final class ApiBrowserBinding {
    public final LinearLayout root;
    public final ImageButton closeButton;
    public final TextView titleView;
    public final LinearLayout container;

    public ApiBrowserBinding(LinearLayout root, ImageButton closeButton, TextView titleView, LinearLayout container) {
        this.root = root;
        this.closeButton = closeButton;
        this.titleView = titleView;
        this.container = container;
    }
}
