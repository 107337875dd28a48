/*
 * Fetches JSON from video APIs and subscriptions and runs calls on a background pool, delivering
 * each outcome to the main thread as a Response.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** HTTP client of the video sites' JSON APIs and subscriptions, with its own threads. */
public final class InterfaceClient {
    /**
     * Daemon threads do not keep the process alive. At most four requests run at once, and more
     * wait in the queue.
     */
    public final Executor executor = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "interface-client");
        t.setDaemon(true);
        return t;
    });
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public String get(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and each read time out after 8 seconds, and the timeout surfaces as an
        // IOException.
        c.setConnectTimeout(8000);
        c.setReadTimeout(8000);
        try {
            // Any status other than 200, including redirects that were not followed, throws with
            // the code and the address.
            if (c.getResponseCode() != 200) {
                throw new IOException("HTTP " + c.getResponseCode() + " " + url);
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // The whole body is read into memory and decoded as UTF-8.
                in.transferTo(out);
                return out.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            // The connection is released even when the status check or the read throws.
            c.disconnect();
        }
    }

    public JSONObject getJson(String url) throws IOException, JSONException {
        // A body that is not a JSON object throws JSONException.
        return new JSONObject(get(url));
    }

    /** Runs work on the executor and gives its Response (value or ErrorPayload) to callback on the main thread. */
    public void request(Callable work, ResultFunction callback) {
        // The work runs on the pool, and its result or failure is then handed to deliver, so the
        // callback always runs exactly once.
        executor.execute(() -> deliver(callback, call(work)));
    }

    public static Object call(Callable work) {
        try {
            // Any Throwable, including Errors, becomes an ErrorPayload instead of escaping the
            // pool thread.
            return work.call();
        } catch (Throwable t) {
            return new ErrorPayload(t);
        }
    }

    public void deliver(ResultFunction callback, Object value) {
        // Values and ErrorPayloads are both wrapped the same way. Callers check the type of
        // Response.value.
        mainHandler.post(() -> callback.apply(new Response(value)));
    }

    /** Milliseconds that a GET of url takes. */
    public long timeRequest(String url) throws IOException {
        // nanoTime is monotonic, so changes to the wall clock do not skew the result.
        long start = System.nanoTime();
        get(url);
        // The time covers connecting and reading the whole body. For example, 250,000,000 ns gives
        // 250 ms. Failures throw instead of returning a time.
        return (System.nanoTime() - start) / 1000000L;
    }

    public List<Category> categories(String api) throws IOException, JSONException {
        // This expects an object whose "categories" array holds entries with "id" and "name". A
        // missing key throws JSONException.
        JSONArray a = getJson(api + "/categories").getJSONArray("categories");
        List<Category> list = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            list.add(new Category(a.getJSONObject(i).getInt("id"), a.getJSONObject(i).getString("name")));
        }
        return list;
    }

    /** The APIs that a subscription lists, each marked with the subscription it came from. */
    public List<SearchItem> subscription(String url) throws IOException, JSONException {
        JSONArray a = getJson(url).getJSONArray("apis");
        List<SearchItem> list = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            // The subscription's own address is kept on each API so it can be traced back.
            list.add(new SearchItem(a.getJSONObject(i).getString("name"), a.getJSONObject(i).getString("url"), url));
        }
        return list;
    }

    /**
     * Builds a PlayQueue from one video object. The poster may be missing (null), and a video with
     * no "lines" gets an empty queue.
     */
    public static PlayQueue video(JSONObject o) throws JSONException {
        PlayQueue queue = new PlayQueue(o.getString("id"), o.getString("title"), o.optString("poster", null));
        JSONArray lines = o.optJSONArray("lines");
        for (int i = 0; lines != null && i < lines.length(); i++) {
            // Each line becomes one MediaSource. Its names and urls lists run in parallel, so
            // index j of one matches index j of the other.
            JSONArray episodes = lines.getJSONObject(i).getJSONArray("episodes");
            List<String> names = new ArrayList<>();
            List<String> urls = new ArrayList<>();
            for (int j = 0; j < episodes.length(); j++) {
                names.add(episodes.getJSONObject(j).getString("name"));
                urls.add(episodes.getJSONObject(j).getString("url"));
            }
            queue.items.add(new MediaSource(lines.getJSONObject(i).getString("name"), names, urls));
        }
        return queue;
    }
}
