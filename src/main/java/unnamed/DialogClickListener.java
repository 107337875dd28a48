/*
 * Handles one of four dialog clicks, chosen by the action code given at construction, using four
 * untyped fields whose meaning depends on that code. Action 0 records the chosen subscription,
 * shows a status naming its URL and queues a refresh task on the interface client's executor.
 * Action 1 saves the chosen API in preferences and rebuilds the activity's sources, results and
 * videos. Action 2 closes the dialog and shows a category, and any other code builds a media item
 * for the player from selection info. Each case casts the fields to its own types, so the caller
 * must pass objects matching the action or a ClassCastException follows.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.example.diyvod.MainActivity;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Held as Object so one class can serve every action; each case casts them back to the types
     * it needs.
     */
    public final Object dialog;
    public final Object activity;
    public final Object item;
    public final Object view;

    /**
     * Fixes action at 2, so these four typed values are exactly the ones case 2 casts back.
     */
    public DialogClickListener(Dialog dialog, MainActivity activity, Category item, TextView view) {
        this.action = 2;
        this.dialog = dialog;
        this.activity = activity;
        this.item = item;
        this.view = view;
    }

    /**
     * Argument order differs from field order: for action 0 the third argument must be the
     * SearchDialog and the fourth the Dialog.
     */
    public DialogClickListener(
            Object activity,
            Object item,
            Object view,
            Object dialog,
            int action
    ) {
        this.action = action;
        this.activity = activity;
        this.item = item;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Object activity = this.activity;
        Object item = this.item;
        Object view2 = this.view;
        Object dialog = this.dialog;

        // action selects which dialog click this listener handles
        switch (action) {
            case 0: {
                MainActivity activity3 = (MainActivity) activity;
                SubscriptionEndpoint endpoint = (SubscriptionEndpoint) item;
                SearchDialog dialog2 = (SearchDialog) view2;
                Dialog dialog3 = (Dialog) dialog;

                // Recorded on the activity before the asynchronous refresh is queued, so it is
                // already set when the task starts.
                activity3.selectedSubscription = endpoint;
                TextView statusView = (TextView) dialog2.statusView;
                String url = endpoint.url;
                statusView.setText("正在刷新接口：" + url);

                RefreshListener refreshListener = new RefreshListener(
                        endpoint,
                        activity3,
                        dialog2,
                        dialog3
                );

                InterfaceClient interfaceClient = activity3.interfaceClient;
                // If Checks.fail returns, throw null raises a NullPointerException, so this branch
                // never continues with a null client.
                if (interfaceClient == null) {
                    Checks.fail("interfaceClient");
                    throw null;
                } else {
                    RefreshCallback refreshCallback = new RefreshCallback(activity3, url, refreshListener);
                    // Throws NullPointerException for an endpoint without a url, before any task
                    // is queued.
                    url.getClass();
                    // The fetch runs on the client's executor rather than on the click thread;
                    // refreshCallback wraps refreshListener, which holds the endpoint, activity
                    // and both dialogs.
                    interfaceClient.executor.execute(new TaskRunnable(interfaceClient, url, refreshCallback, 7));
                    return;
                }
            }
            case 1: {
                MainActivity activity2 = (MainActivity) activity;
                SubscriptionEndpoint endpoint = (SubscriptionEndpoint) item;
                SearchItem searchItem = (SearchItem) view2;
                Dialog dialog2 = (Dialog) dialog;

                SettingsRepository settings = activity2.interfaceRepository;
                if (settings == null) {
                    Checks.fail("interfaceRepository");
                    throw null;
                } else {
                    String subscriptionUrl = endpoint.url;
                    subscriptionUrl.getClass();
                    String itemUrl = searchItem.url;
                    String itemName = searchItem.name;

                    // All four selection keys are written in one edit and the origin-subscription
                    // key is removed; apply() commits asynchronously, so the steps below don't
                    // wait on storage.
                    settings.prefs.edit()
                            .putString("selected_source", "subscription")
                            .putString("selected_subscription", subscriptionUrl)
                            .putString("selected_api_url", itemUrl)
                            .putString("selected_api_name", itemName)
                            .remove("selected_api_origin_subscription")
                            .apply();

                    settings = activity2.interfaceRepository;
                    if (settings == null) {
                        Checks.fail("interfaceRepository");
                        throw null;
                    } else {
                        // Order matters: sources are pushed, old results cleared and the new API
                        // selected before sources reload and videos load; the dialog closes only
                        // afterwards.
                        settings.setSources(activity2.apiSources);
                        activity2.clearResults();
                        activity2.onApiSelected(itemUrl);
                        activity2.reloadSources();
                        activity2.loadVideos(true);
                        dialog2.dismiss();
                        activity2.showMessage(1100L, "已选择：" + itemName);
                        activity2.captionText = "已选择 " + itemName;
                        activity2.setStatusText("已切换接口资源");
                        return;
                    }
                }
            }
            case 2: {
                Dialog dialog4 = (Dialog) dialog;
                MainActivity activity4 = (MainActivity) activity;
                Category category = (Category) item;
                TextView textView = (TextView) view2;

                dialog4.dismiss();
                activity4.showCategory(category, textView);
                return;
            }
            default: {
                // In this case the fields carry selection state, a player handle, an item listener
                // and selection info, not an activity, item, view and dialog.
                SelectionState state = (SelectionState) activity;
                PlayerHandle handle = (PlayerHandle) item;
                ItemListener listener = (ItemListener) view2;
                SelectionInfo info = (SelectionInfo) dialog;

                PlayerController controller = (PlayerController) handle;
                // Nothing happens, not even dismissing the controls, unless the controller reports
                // command 29 available.
                if (controller.isCommandAvailable(29)) {
                    PlayerInstance instance = controller.getPlayer();
                    instance.getClass();
                    ItemBuilder builder = new ItemBuilder(instance);
                    // The listener and the selection ids are bound to the built item along with
                    // the detail's url.
                    builder.addParam(new ItemBinding(listener, ListUtil.copyOf(info.ids)));
                    builder.setUrl(info.detail.meta.url, false);
                    controller.setMediaItem(builder.build());

                    String title = info.title;
                    // Only mode 0 puts the title in the top bar's second label; every other mode
                    // leaves the labels unchanged.
                    switch (state.mode) {
                        case 0:
                            state.controls.topBar.labels[1] = title;
                            break;
                        default:
                            break;
                    }

                    state.views.centerControls.dismiss();
                }
                return;
            }
        }
    }
}
