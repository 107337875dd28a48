/*
 * Gathers the views of the TV interface browser dialog so code reaches them as fields rather than
 * by id lookups. The hint TextView is passed to SearchDialog as its status line and is also kept
 * in its own field, so both names point at the same view.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views of dialog_tv_interface_browser; its hint line is the status line. */
public final class TvInterfaceBinding extends SearchDialog {
    public final LinearLayout root;
    public final ImageButton btnCloseTvInterfaceBrowser;
    public final TextView btnTvTestSubscriptionApis;
    public final TextView btnTvTestSubscriptions;
    public final LinearLayout tvSubscriptionApiList;
    public final LinearLayout tvSubscriptionList;
    public final TextView tvTvInterfaceHint;

    public TvInterfaceBinding(LinearLayout root, ImageButton btnCloseTvInterfaceBrowser, TextView btnTvTestSubscriptionApis, TextView btnTvTestSubscriptions, LinearLayout tvSubscriptionApiList, LinearLayout tvSubscriptionList, TextView tvTvInterfaceHint) {
        // super has to run first. The hint view is handed up here and then stored again below
        // under its own name.
        super(tvTvInterfaceHint);
        this.root = root;
        this.btnCloseTvInterfaceBrowser = btnCloseTvInterfaceBrowser;
        this.btnTvTestSubscriptionApis = btnTvTestSubscriptionApis;
        this.btnTvTestSubscriptions = btnTvTestSubscriptions;
        this.tvSubscriptionApiList = tvSubscriptionApiList;
        this.tvSubscriptionList = tvSubscriptionList;
        this.tvTvInterfaceHint = tvTvInterfaceHint;
    }
}
