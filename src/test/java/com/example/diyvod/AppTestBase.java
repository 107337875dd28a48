/*
 * Shared setup for the Robolectric tests. Before each test it starts the stub video server and
 * builds MainActivity through setup; after each test it shuts the activity down and then stops the
 * server. Robolectric's main looper is paused, so helpers that click or change settings run idle
 * afterwards, and posted work lands before any assertion. waitFor mixes sleeping with idling to
 * cover work that finishes on other threads, while the other helpers build API addresses, send raw
 * HTTP to the app's remote page and read text from views and toasts.
 */
package com.example.diyvod;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import stubserver.VideoSiteServer;

/** Starts the stub video server and MainActivity, with the host's media set up as 30 s videos. */
public abstract class AppTestBase {
    protected VideoSiteServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startApp() throws Exception {
        server = VideoSiteServer.start(null);
        // Every media source reports a 30000 ms length and no preparation delay to
        // ShadowMediaPlayer.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        controller = Robolectric.buildActivity(MainActivity.class);
        activity = controller.setup().get();
    }

    @After
    public void stopApp() {
        controller.pause().stop().destroy();
        server.stop();
    }

    /** Saves sources as the remote page does and lets the app apply them. */
    protected void setSources(String apis, String subscriptions) throws Exception {
        // commit writes at once, so refreshSources reads the new values. Both keys hold JSON text.
        activity.interfaceRepository.prefs.edit().putString("api_sources", apis).putString("subscriptions", subscriptions).commit();
        MainActivity.refreshSources(activity);
        idle();
    }

    /**
     * For example, api(1) gives the server base followed by "/api/1".
     */
    protected String api(int n) {
        return server.base() + "/api/" + n;
    }

    /**
     * Two sources, named 甲 and 乙, pointing at /api/1 and /api/2.
     */
    protected String twoApis() {
        return new JSONArray().put(new org.json.JSONObject(java.util.Map.of("name", "甲", "url", api(1))))
                .put(new org.json.JSONObject(java.util.Map.of("name", "乙", "url", api(2)))).toString();
    }

    /** A browser's request to url; gives the status code, then the body. */
    protected static String[] http(String method, String url, String body) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        // For codes of 400 and above the body is on the error stream, where getInputStream would
        // throw.
        java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        // The code becomes a string so both parts fit in one array, as in {"200", body}.
        return new String[] {"" + c.getResponseCode(), new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)};
    }

    /** Opens remote settings (id 13) and gives its address on this machine, token included. */
    protected String openRemote() {
        // Clicking the footer opens the remote settings dialog, which shows the address.
        click(activity.binding.footerView);
        String shown = text(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.example.diyvodtv.R.id.tvRemoteAddress));
        // The shown text must contain "?token=". Everything before it is dropped and replaced by
        // the loopback host on port 8787.
        return "http://127.0.0.1:8787/" + shown.substring(shown.indexOf("?token="));
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 tries with a 20 ms sleep each give the 10 s bound. idle runs between tries so that
        // work posted to the main thread takes effect.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // Checked once more after the loop, so a condition first met on the last idle still
        // passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    protected void click(View view) {
        // idle then runs whatever the click posted to the main looper.
        view.performClick();
        idle();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
