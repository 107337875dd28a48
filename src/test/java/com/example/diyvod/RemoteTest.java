/*
 * Robolectric tests of the remote settings server the activity starts and of the share dialog,
 * driven through clicks and plain HTTP requests. They check the QR images, token and body checks,
 * saving of posted settings, shutdown and the failure path when a port is taken.
 */
package com.example.diyvod;

import static org.junit.Assert.*;

import android.widget.ImageView;

import com.example.diyvodtv.R;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RemoteTest extends AppTestBase {
    @Test
    public void remoteSettingsAreReadAndChangedWithTheTokenOnly() throws Exception {
        activity.externalUrl = "http://h/old.mp4";
        String page = openRemote();
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.imgRemoteQr)).getDrawable());
        // Flag 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON. It must be set while the
        // server runs and cleared once the dialog is closed.
        assertEquals(128, activity.getWindow().getAttributes().flags & 128);
        assertTrue(http("GET", page, null)[1].contains("远程设置"));
        // A wrong token must get 403, and malformed JSON with the right token must get 400.
        assertEquals("403", http("GET", "http://127.0.0.1:8787/settings?token=wrong", null)[0]);
        String settings = page.replace("/?", "/settings?");
        assertEquals("400", http("POST", settings, "{oops")[0]);
        String body = "{\"apis\":" + twoApis() + ",\"subscriptions\":[],\"external_url\":\"http://h/x.mp4\"}";
        // The same token also works on port 8788. A saved body replaces the API sources and the
        // external URL, which the settings GET then returns.
        assertEquals("200", http("POST", settings.replace(":8787", ":8788"), body)[0]);
        waitFor(() -> activity.apiSources.size() == 2);
        assertEquals("远程设置已保存", toast());
        assertTrue(http("GET", settings, null)[1].contains("x.mp4"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnCloseRemoteSettings));
        assertNull(activity.remoteServer);
        assertEquals(0, activity.getWindow().getAttributes().flags & 128);
        click(activity.binding.codecInfo);
        assertEquals("http://h/x.mp4", text(ShadowDialog.getLatestDialog().findViewById(R.id.editExternalUrl)));
        // 8787 is shown to be free while 8788 is held, so the failure toast proves startup fails
        // when 8788 alone is taken, leaving remoteServer null.
        new ServerSocket(8787).close();
        try (ServerSocket busy = new ServerSocket()) {
            busy.setReuseAddress(true);
            busy.bind(new InetSocketAddress(8788));
            click(activity.binding.footerView);
            assertEquals("远程设置服务启动失败，请稍后重试", toast());
            assertNull(activity.remoteServer);
        }
    }

    @Test
    public void shareShowsTheQrCodeOnlyWithLinks() {
        // The share dialog must carry a QR image while appLinks has items. With the items cleared,
        // the click must show no dialog.
        click(activity.binding.sizeView);
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.imgShareQr)).getDrawable());
        ShadowDialog.getLatestDialog().dismiss();
        activity.appLinks.items.clear();
        click(activity.binding.sizeView);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
