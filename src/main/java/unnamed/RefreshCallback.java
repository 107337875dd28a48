/*
 * Runs with the Response of a subscription fetch. It updates every endpoint in the activity's
 * subscriptions whose url matches, then passes the same Response to the optional RefreshListener.
 */
package unnamed;

import com.example.diyvod.MainActivity;

import java.util.List;

/** A subscription's fetched APIs: kept on its endpoint, then handed to the dialog's listener, if any. */
public final class RefreshCallback implements ResultFunction {
    public final MainActivity activity;
    public final String url;
    public final RefreshListener listener;

    public RefreshCallback(MainActivity activity, String url, RefreshListener listener) {
        this.activity = activity;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public Object apply(Object input) {
        Object value = ((Response) input).value;
        for (SubscriptionEndpoint endpoint : activity.subscriptions) {
            // Every matching endpoint is updated, not just the first, so duplicate entries stay in
            // step.
            if (MainActivity.sameUrl(endpoint.url, url)) {
                // A failure only marks the endpoint invalid and keeps its old APIs. A success
                // replaces the whole list and requires the value to be a List.
                endpoint.isValid = !(value instanceof ErrorPayload);
                if (endpoint.isValid) {
                    endpoint.apis.clear();
                    endpoint.apis.addAll((List) value);
                }
            }
        }
        if (listener != null) {
            listener.apply(input);
        }
        return Status.INSTANCE;
    }
}
