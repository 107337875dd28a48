/*
 * Handles clicks for several screens in one listener, choosing a branch by the mode integer and
 * casting the three Object fields to whatever that branch needs. Branches dismiss dialogs and
 * forward to MainActivity, start loading media off the UI thread, push a search keyword into a
 * favourites list, speed-test every API source, play an address typed by the user, switch the
 * selected API source, or pass a queue item's adapter position to a listener. State is shared
 * through MainActivity fields and SharedPreferences held by its repositories.
 */
package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.diyvod.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.RandomAccess;

import org.json.JSONArray;

/**
 * Each branch casts extra, activity and payload to its own types, so objects that do not match the
 * chosen mode fail with ClassCastException only at click time, not at construction.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Picks the branch in onClick; any value outside 0 to 8 falls through to the default branch,
     * which expects a holder, a QueueAdapter and a PlayQueue.
     */
    public final int mode;
    public final Object payload,
            activity,
            extra;

    /**
     * Always builds a mode 2 handler, which starts reading local and USB media into the binding's
     * container.
     */
    public ClickHandler(ApiBrowserBinding payload, MainActivity activity, Dialog extra) {
        this.mode = 2;
        this.payload = payload;
        this.activity = activity;
        this.extra = extra;
    }

    /**
     * Takes its arguments in the order extra, activity, payload, unlike the other constructors, so
     * callers must pass them in that order.
     */
    public ClickHandler(Object extra, Object activity, Object payload, int mode) {
        this.mode = mode;
        this.extra = extra;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Dialog dialog = (Dialog) extra;
                MainActivity mainActivity = (MainActivity) activity;
                DialogOption option = (DialogOption) payload;
                // The dialog is dismissed before the option is applied.
                dialog.dismiss();
                mainActivity.applyOption(option.value);
                return;
            }
            case 1:
                MainActivity.handleExternalDialog((MainActivity) activity, (ExternalBinding) payload, (Dialog) extra);
                return;
            case 2: {
                ApiBrowserBinding binding = (ApiBrowserBinding) payload;
                MainActivity mainActivity = (MainActivity) activity;
                Dialog dialog = (Dialog) extra;
                // The title shows a progress message and the container is emptied before the
                // background task starts filling it.
                binding.titleView.setText("正在读取本机与USB媒体...");
                binding.container.removeAllViews();
                // The loading runs on a new thread so the click returns at once; the task is told
                // apart by the code 10.
                new Thread(new TaskRunnable(mainActivity, dialog, binding, 10)).start();
                return;
            }
            case 3: {
                MainActivity mainActivity = (MainActivity) activity;
                RowEntry entry = (RowEntry) extra;
                TextView textView = (TextView) payload;
                mainActivity.onEntryClicked(entry, textView);
                return;
            }
            case 4: {
                PlayQueue item = (PlayQueue) extra;
                MainActivity mainActivity = (MainActivity) activity;
                ItemViews views = (ItemViews) payload;
                // A title that trims to blank does nothing at all, with no message.
                String keyword = StringExt.trim(item.title).toString();
                if (!StringExt.isBlank(keyword)) {
                    SettingsRepository favorites = mainActivity.searchFavoriteRepository;
                    // The repository must be initialised before this click; a null one ends in
                    // Checks.fail.
                    if (favorites == null) {
                        Checks.fail("searchFavoriteRepository");
                        throw null;
                    }
                    String trimmed = StringExt.trim(keyword).toString();
                    if (StringExt.isBlank(trimmed)) {
                        favorites.getItems();
                    } else {
                        List list = favorites.getItems();
                        // Drop earlier entries equal to the keyword, ignoring case
                        if (!(list instanceof RandomAccess)) {
                            Iterator iterator = list.iterator();
                            while (iterator.hasNext()) {
                                String existing = (String) iterator.next();
                                if (existing.equalsIgnoreCase(trimmed)) {
                                    iterator.remove();
                                }
                            }
                        } else {
                            // In-place compaction: kept is the write index and index the read
                            // index. Example with list [a, B, c] and keyword "b": a is kept at 0
                            // (kept 1), B matches and is skipped, c is copied to slot 1 (kept 2),
                            // then the tail from index 2 is removed, giving [a, c].
                            int last = list.size() - 1;
                            int kept;
                            if (last >= 0) {
                                int index = 0;
                                kept = 0;
                                while (true) {
                                    Object element = list.get(index);
                                    String existing = (String) element;
                                    if (!existing.equalsIgnoreCase(trimmed)) {
                                        if (kept != index) {
                                            list.set(kept, element);
                                        }
                                        kept++;
                                    }
                                    if (index == last) {
                                        break;
                                    }
                                    index++;
                                }
                            } else {
                                kept = 0;
                            }
                            if (kept < list.size()) {
                                // Removes from the end down to kept, so removing one element never
                                // shifts the indices still to be removed.
                                int index = list.size() - 1;
                                if (kept <= index) {
                                    while (true) {
                                        list.remove(index);
                                        if (index == kept) {
                                            break;
                                        }
                                        index--;
                                    }
                                }
                            }
                        }
                        // The keyword goes to the front, so the list is newest first and holds
                        // each keyword only once, ignoring case.
                        list.add(0, trimmed);
                        // Caps the list at 56 entries; adding to a full list of 56 makes 57, and
                        // the oldest entry at the end is dropped.
                        while (list.size() > 56) {
                            list.remove(list.size() - 1);
                        }
                        JSONArray array = new JSONArray();
                        Iterator iterator = Lists.take(56, list).iterator();
                        while (iterator.hasNext()) {
                            array.put((String) iterator.next());
                        }
                        // The list is stored as a JSON array string under "items"; apply writes it
                        // without blocking the click.
                        favorites.prefs.edit().putString("items", array.toString()).apply();
                    }
                    // The view's favourite state is refreshed and a message shown, but only when
                    // the title was not blank.
                    MainActivity.updateFavoriteState(mainActivity, item, views);
                    mainActivity.showMessage(1200L, "已加入搜索收藏");
                }
                return;
            }
            case 5:
                MainActivity.handleOptionsDialog((MainActivity) activity, (DialogContent) payload, (Dialog) extra);
                return;
            case 6: {
                MainActivity mainActivity = (MainActivity) activity;
                ApiBrowserBinding binding = (ApiBrowserBinding) payload;
                TextView button = binding.titleView;
                Dialog dialog = (Dialog) extra;
                // Direct API sources and subscription APIs are tested together; with none of
                // either, a message is shown and the button stays enabled.
                ArrayList list = Lists.concat(mainActivity.apiSources, mainActivity.getSubscriptionApis());
                if (list.isEmpty()) {
                    mainActivity.showMessage(1200L, "暂无API资源可测速");
                } else {
                    // The button is disabled and shows 0 out of the total before any test is
                    // queued.
                    button.setEnabled(false);
                    int size = list.size();
                    // One Counter is shared by all callbacks, and each one also gets the total
                    // size, so finished tests can be counted against it.
                    Counter finished = new Counter();
                    button.setText("测速中 0/" + size);
                    int count = list.size();
                    int index = 0;
                    while (index < count) {
                        Object element = list.get(index);
                        index++;
                        SearchItem source = (SearchItem) element;
                        // The client is read and checked again on every pass of the loop.
                        InterfaceClient client = mainActivity.interfaceClient;
                        if (client == null) {
                            Checks.fail("interfaceClient");
                            throw null;
                        }
                        String url = source.url;
                        SpeedTestCallback callback = new SpeedTestCallback(source, finished, binding, size, mainActivity, dialog, 0);
                        // Each test is handed to the client's executor; the loop does not wait for
                        // any result.
                        client.executor.execute(new TaskRunnable(client, url, callback, 6));
                    }
                }
                return;
            }
            case 7: {
                final MainActivity mainActivity = (MainActivity) activity;
                ExternalBinding binding = (ExternalBinding) payload;
                final Dialog dialog = (Dialog) extra;
                final EditText editText = binding.etExternalUrl;
                mainActivity.hideKeyboard(editText);
                String url = StringExt.trim(editText.getText().toString()).toString();
                if (!StringExt.startsWith(url, "http://", true) && !StringExt.startsWith(url, "https://", true)) {
                    editText.setError("请输入 http:// 或 https:// 地址");
                    return;
                }
                // The address is kept in a field and saved under "external_url" before playback is
                // tried, so it is stored even if playback then fails.
                mainActivity.externalUrl = url;
                SettingsRepository settings = mainActivity.tvSettingsRepository;
                if (settings == null) {
                    Checks.fail("tvSettingsRepository");
                    throw null;
                }
                SharedPreferences prefs = settings.prefs;
                prefs.edit()
                        .putString("external_url",
                                StringExt.trim(url).toString()).
                        apply();
                dialog.dismiss();
                Object result;
                try {
                    ClipSettingsBuilder clipBuilder = new ClipSettingsBuilder();
                    new DrmSettingsBuilder();
                    List subtitles = Collections.EMPTY_LIST;
                    FixedList extras = FixedList.EMPTY;
                    LiveSettingsBuilder liveBuilder = new LiveSettingsBuilder();
                    RequestInfo requestInfo = RequestInfo.EMPTY;
                    Uri uri = Uri.parse(url);
                    // The query string is cut off and the path lowercased, so neither affects the
                    // HLS check; a matching path gets the HLS MIME type, any other path gets null.
                    String path = StringExt.substringBefore(url, '?');
                    Locale locale = Locale.ROOT;
                    String lowerPath = path.toLowerCase(locale);
                    String mimeType = StringExt.isHlsPath(lowerPath) ? "application/x-mpegURL" : null;
                    PlaybackSource source = uri != null
                            ? new PlaybackSource(uri, mimeType, null, subtitles, extras, -9223372036854775807L)
                            : null;
                    // The entry has an empty id and default clip, live, media and request settings
                    // around the playback source.
                    MediaEntry entry = new MediaEntry("", new ClipSettings(clipBuilder), source,
                            new LiveSettings(liveBuilder), MediaInfo.EMPTY, requestInfo);
                    // Clear the current selection before playing the external address
                    mainActivity.currentSource = null;
                    mainActivity.currentLine = null;
                    mainActivity.currentLineIndex = -1;
                    mainActivity.currentEpisodeIndex = -1;
                    // playMedia receives both the entry and the raw address.
                    mainActivity.playMedia(entry, url);
                    result = Status.INSTANCE;
                } catch (Throwable th) {
                    // Any Throwable from building the entry or from playMedia is caught and
                    // wrapped, so a failure ends in a message instead of leaving the click
                    // handler.
                    result = new ErrorPayload(th);
                }
                Throwable error = Response.exceptionOrNull(result);
                if (error != null) {
                    mainActivity.showMessage(1500L, "影片地址失效,请选择其他线路尝试。");
                }
                return;
            }
            case 8: {
                final MainActivity mainActivity = (MainActivity) activity;
                SearchItem item = (SearchItem) payload;
                Dialog dialog = (Dialog) extra;
                SettingsRepository repository = mainActivity.interfaceRepository;
                if (repository == null) {
                    Checks.fail("interfaceRepository");
                    throw null;
                }
                final String name = item.name;
                String url = item.url;
                // Marks the source kind as "api", drops any selected subscription, and stores the
                // chosen API's URL and name in one editor.
                SharedPreferences.Editor editor = repository.prefs.edit().putString("selected_source", "api").remove("selected_subscription").
                        putString("selected_api_url", url).putString("selected_api_name", name);
                String origin = item.originSubscription;
                // The origin subscription is saved only when non-blank; otherwise the key is
                // removed so a value from an earlier selection does not remain.
                if (!StringExt.isBlank(origin)) {
                    editor.putString("selected_api_origin_subscription", origin);
                } else {
                    editor.remove("selected_api_origin_subscription");
                }
                // One apply saves every key above together.
                editor.apply();
                // The repository field is read and checked a second time before the sources are
                // saved.
                SettingsRepository repository2 = mainActivity.interfaceRepository;
                if (repository2 == null) {
                    Checks.fail("interfaceRepository");
                    throw null;
                }
                // Order: save sources, clear old results, report the new URL, reload sources and
                // load videos with true; the dialog closes and messages appear only after that.
                repository2.setSources(mainActivity.apiSources);
                mainActivity.clearResults();
                mainActivity.onApiSelected(url);
                mainActivity.reloadSources();
                mainActivity.loadVideos(true);
                dialog.dismiss();
                mainActivity.showMessage(1100L, "已选择：" + name);
                mainActivity.setStatusText("已切换API资源");
                return;
            }
            default: {
                // Default branch: a queue row was clicked.
                BaseViewHolder holder = (ItemViewHolder) extra;
                QueueAdapter queueAdapter = (QueueAdapter) activity;
                PlayQueue playQueue = (PlayQueue) payload;
                int position;
                RecyclerView recyclerView;
                RecyclerAdapter ownerAdapter;
                // Position of the holder within its own bound adapter, or -1
                if (holder.boundAdapter == null || (recyclerView = holder.ownerView) == null
                        || (ownerAdapter = recyclerView.getAdapter()) == null
                        || (position = holder.ownerView.getAdapterPositionInRecyclerView(holder)) == -1 || holder.boundAdapter != ownerAdapter) {
                    position = -1;
                }
                // With a -1 position the click is ignored and the listener is not called.
                if (position != -1) {
                    queueAdapter.listener.onItemClick(playQueue, position);
                }
                return;
            }
        }
    }

    /**
     * Always builds a mode 3 handler, which passes the row entry and its text view to
     * MainActivity.
     */
    public ClickHandler(MainActivity activity, RowEntry extra, TextView payload) {
        this.mode = 3;
        this.activity = activity;
        this.extra = extra;
        this.payload = payload;
    }

    /**
     * The caller chooses the mode; the fields are filled as in the mode 2 constructor, with a
     * MainActivity, a payload and a dialog.
     */
    public ClickHandler(MainActivity activity, Object payload, Dialog extra, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.payload = payload;
        this.extra = extra;
    }
}
