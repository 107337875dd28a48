/*
 * Drives the app end to end under Robolectric with native graphics on a landscape 960x540 dp
 * screen. The base class starts the stub server and the activity. launch then posts API and
 * subscription settings to the remote page, waits for the subscription's two APIs to load, opens
 * the API list and picks its first entry. After results arrive, it draws the window's decor view
 * into a bitmap and saves it as a PNG.
 */
package com.example.diyvod;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (mvn test -Dtest=AppLauncher): starts the app with the stub video server,
 * enters its API and subscription on the remote page as a user does from a phone, picks the
 * first API and writes the main screen to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class AppLauncher extends AppTestBase {
    @Test
    public void launch() throws Exception {
        String page = openRemote();
        // The subscription points at the stub server's /subscription path, and the two APIs go in
        // as name/url objects.
        String settings = "{\"apis\":" + twoApis() + ",\"subscriptions\":[\"" + server.base() + "/subscription\"]}";
        // The settings address is the page address with "/?" turned into "/settings?", so the
        // token query is kept.
        assertEquals("200", http("POST", page.replace("/?", "/settings?"), settings)[0]);
        // Closes the remote dialog so that the latest dialog is the API list once codecView is
        // clicked.
        ShadowDialog.getLatestDialog().dismiss();
        waitFor(() -> activity.subscriptions.size() == 1 && activity.subscriptions.get(0).apis.size() == 2);
        click(activity.binding.codecView);
        click(((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(com.example.diyvodtv.R.id.tvManagedApiList)).getChildAt(0));
        waitFor(() -> activity.adapter.getItemCount() > 0);
        // A short sleep and a final idle let background results and posted layout settle before
        // the frame is drawn.
        Thread.sleep(500);
        idle();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main screen written to target/main-screen.png");
    }
}
