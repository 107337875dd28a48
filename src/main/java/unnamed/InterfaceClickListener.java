/*
 * Times requests to subscriptions or APIs in the background and shows the results in the interface
 * dialog as each one arrives.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.example.diyvod.MainActivity;

import java.util.List;

/** Buttons of the interface browser: 0 tests every subscription, 1 the APIs of the selected one. */
public final class InterfaceClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final TvInterfaceBinding binding;
    public final Dialog dialog;
    public final int selector;

    public InterfaceClickListener(MainActivity activity, TvInterfaceBinding binding, Dialog dialog, int selector) {
        this.activity = activity;
        this.binding = binding;
        this.dialog = dialog;
        this.selector = selector;
    }

    @Override
    public void onClick(View view) {
        InterfaceClient client = activity.interfaceClient;
        if (selector == 0) {
            // One timed request runs per subscription, all at once on the client's pool. Results
            // arrive on the main thread in whatever order they finish.
            for (SubscriptionEndpoint endpoint : activity.subscriptions) {
                client.request(() -> client.timeRequest(endpoint.url), r -> {
                    Object value = ((Response) r).value;
                    // A failed request gives an ErrorPayload. Any other value is the time in
                    // milliseconds.
                    endpoint.isValid = !(value instanceof ErrorPayload);
                    // A value of -1 marks a subscription that could not be reached.
                    endpoint.latencyMs = endpoint.isValid ? (Long) value : -1L;
                    // The whole dialog is rebuilt after each result, so the list updates as each
                    // timing comes in.
                    activity.setupInterfaceDialog(binding, dialog);
                    return Status.INSTANCE;
                });
            }
            return;
        }
        SubscriptionEndpoint selected = activity.selectedSubscription;
        // With no subscription selected, the list is empty and no request is made.
        List<SearchItem> apis = selected == null ? List.of() : selected.apis;
        binding.tvTvInterfaceHint.setText(apis.isEmpty() ? "该接口暂无API，请先刷新" : "正在测试 " + apis.size() + " 个API");
        for (SearchItem api : apis) {
            client.request(() -> client.timeRequest(api.url), r -> {
                // Rows are tagged with their SearchItem. If the row is no longer shown, the result
                // is dropped.
                View row = binding.tvSubscriptionApiList.findViewWithTag(api);
                if (row != null) {
                    ((TextView) row).setText(api.name + "  " + MainActivity.latencyText(((Response) r).value));
                }
                return Status.INSTANCE;
            });
        }
    }
}
