/*
 * Parses a JSON settings body, then posts the changes to the main thread so the activity can store
 * and reload them.
 */
package unnamed;

import com.example.diyvod.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies settings sent from the remote page (selector 0): API sources, subscriptions and the
 * external address. Gives null when they are taken, else the reason they are refused.
 */
public final class DownloadCallback implements ResultFunction {
    public final int selector;
    public final MainActivity activity;

    public DownloadCallback(int selector, MainActivity activity) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public Object apply(Object body) {
        // All values are parsed into locals before anything changes. A malformed body therefore
        // leaves the current settings untouched.
        List<SearchItem> apis = new ArrayList<>();
        List<String> subscriptions = new ArrayList<>();
        String external;
        try {
            JSONObject o = new JSONObject((String) body);
            JSONArray a = o.optJSONArray("apis");
            // A missing "apis" array leaves the list empty. That empty list still replaces the
            // stored sources below.
            for (int i = 0; a != null && i < a.length(); i++) {
                JSONObject api = a.getJSONObject(i);
                // A null third field marks the API as entered directly rather than coming from a
                // subscription.
                apis.add(new SearchItem(api.getString("name"), api.getString("url"), null));
            }
            JSONArray s = o.optJSONArray("subscriptions");
            for (int i = 0; s != null && i < s.length(); i++) {
                subscriptions.add(s.getString(i));
            }
            // A missing external_url gives the empty string.
            external = o.optString("external_url", "");
        } catch (JSONException | ClassCastException e) {
            return "设置格式错误：" + e.getMessage();
        }
        // Applying the settings touches preferences and views, so it runs on the activity's
        // handler. This callback returns null before the posted work has run.
        activity.handler.post(() -> {
            activity.interfaceRepository.setSources(apis);
            activity.interfaceRepository.setList("subscriptions", subscriptions);
            // The address is saved in preferences before the field and the refresh, so reloaded
            // sources see it.
            activity.tvSettingsRepository.prefs.edit().putString("external_url", external).apply();
            activity.externalUrl = external;
            MainActivity.refreshSources(activity);
        });
        return null;
    }
}
