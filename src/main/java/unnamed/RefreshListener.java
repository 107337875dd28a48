/*
 * Runs after RefreshCallback has updated endpoint, so the count shown is the new one. It writes a
 * status line, then redraws the API list in the same dialog.
 */
package unnamed;

import android.app.Dialog;
import android.widget.TextView;

import com.example.diyvod.MainActivity;

/** Shows a refreshed subscription's APIs in the interface browser. */
public final class RefreshListener implements ResultFunction {
    public final SubscriptionEndpoint endpoint;
    public final MainActivity activity;
    public final SearchDialog binding;
    public final Dialog dialog;

    public RefreshListener(SubscriptionEndpoint endpoint, MainActivity activity, SearchDialog binding, Dialog dialog) {
        this.endpoint = endpoint;
        this.activity = activity;
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public Object apply(Object input) {
        // A failed fetch yields its exception, and null means success.
        Throwable error = Response.exceptionOrNull(((Response) input).value);
        ((TextView) binding.statusView).setText(error == null
                ? "已刷新：" + endpoint.url + "（" + endpoint.apis.size() + " 个API）" : "刷新失败：" + endpoint.url);
        // The cast requires binding to be a TvInterfaceBinding.
        activity.showSubscriptionApis((TvInterfaceBinding) binding, endpoint, dialog);
        return Status.INSTANCE;
    }
}
