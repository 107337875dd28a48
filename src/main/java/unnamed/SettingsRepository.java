/*
 * Stores lists as JSON text in one private SharedPreferences file: plain string lists go through
 * getList and setList, and API sources are kept as an array of name/url objects. Each read parses
 * the stored text again and returns a new ArrayList, so a caller's edits reach storage only when
 * the list is passed back to a setter. Writes replace the whole value of the key through apply,
 * and a missing key reads as "[]", which gives an empty list.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One store of the app's settings over SharedPreferences. The app keeps three: "interface" (API
 * sources, subscriptions and the selected_* keys), "tv_settings" and "search_favorites".
 */
public final class SettingsRepository {
    /**
     * Public so callers, and the tests, can read or write other keys, such as "subscriptions",
     * directly.
     */
    public final SharedPreferences prefs;

    public SettingsRepository(Context context, String name) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The JSON string list under "items" (search favourites), as a list the caller may change. */
    public List<String> getItems() {
        return getList("items");
    }

    public List<String> getList(String key) {
        ArrayList<String> list = new ArrayList<>();
        try {
            // If the text is not a JSON array, the constructor throws and the list stays empty. If
            // an entry fails partway through, the entries read before it stay in the list.
            JSONArray array = new JSONArray(prefs.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            // A damaged value reads as empty.
        }
        return list;
    }

    public void setList(String key, List<String> values) {
        // The new JSONArray replaces the old value in full. apply writes to disk later, but the
        // next getList on the same prefs already sees the new text.
        prefs.edit().putString(key, new JSONArray(values).toString()).apply();
    }

    /** The API sources, stored as a JSON array of {name, url} under "api_sources". */
    public List<SearchItem> getSources() {
        ArrayList<SearchItem> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs.getString("api_sources", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // The third field of each source is left null. An object without "name" or "url"
                // throws, which ends the read with only the earlier sources kept.
                list.add(new SearchItem(o.getString("name"), o.getString("url"), null));
            }
        } catch (JSONException e) {
            // A damaged value reads as empty.
        }
        return list;
    }

    public void setSources(List<SearchItem> sources) {
        JSONArray array = new JSONArray();
        try {
            for (SearchItem item : sources) {
                array.put(new JSONObject().put("name", item.name).put("url", item.url));
            }
        } catch (JSONException e) {
            // Rethrown unchecked, so nothing is written when a put fails.
            throw new IllegalStateException(e);
        }
        prefs.edit().putString("api_sources", array.toString()).apply();
    }

    /** The subscription whose API was chosen last, or null. */
    public String getInterfaceUrl() {
        return prefs.getString("selected_subscription", null);
    }
}
