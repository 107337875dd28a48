/*
 * Robolectric tests of the external-play dialog, local file and media library playback, search
 * favourites and the display options dialog, each run on the app built by AppTestBase. Dialogs are
 * reached through ShadowDialog.getLatestDialog, so the click that opens a dialog must come before
 * it is looked up. Playback is checked by reading the MediaEntry the player currently holds.
 */
package com.example.diyvod;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;

import com.example.diyvodtv.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class ExternalTest extends AppTestBase {
    private String playingUrl() {
        // The player's current item is cast to MediaEntry, whose meta url is the address handed to
        // playback.
        return ((MediaEntry) activity.player.getPlayer()).meta.url.toString();
    }

    @Test
    public void externalPlayAcceptsOnlyHttpAddresses() throws Exception {
        // A saved address is written first to check that the dialog fills the field with it.
        activity.tvSettingsRepository.prefs.edit().putString("external_url", "http://h/saved.mp4").commit();
        click(activity.binding.codecInfo);
        EditText field = ShadowDialog.getLatestDialog().findViewById(R.id.editExternalUrl);
        assertEquals("http://h/saved.mp4", field.getText().toString());
        // An ftp address must set an error on the field and leave the dialog open.
        field.setText("ftp://h/a.mp4");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnPlayExternal));
        assertEquals("请输入 http:// 或 https:// 地址", field.getError().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Spaces around the address are trimmed before saving and the query is kept as typed. The
        // upper-case .M3U8 still counts as HLS, giving the HLS MIME type.
        field.setText(" https://h/live/a.M3U8?t=1 ");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnPlayExternal));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("https://h/live/a.M3U8?t=1", activity.tvSettingsRepository.prefs.getString("external_url", null));
        assertEquals("application/x-mpegURL", ((MediaEntry) activity.player.getPlayer()).meta.mimeType);
        // waitFor gives the shadow player time to prepare before playing is checked.
        waitFor(() -> activity.player.isPlaying());
    }

    @Test
    public void localFileAndMediaLibraryPlay() throws Exception {
        click(activity.binding.codecInfo);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLocalFile));
        // The picker is not really run; its result is fed back by hand with a file Uri.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.mp4")));
        assertEquals("file:///sdcard/a.mp4", playingUrl());
        // A file is created under Movies in external storage, the first root the library scan
        // walks, so the scan can find it.
        File movie = new File(Environment.getExternalStorageDirectory(), "Movies/clip.mkv");
        movie.getParentFile().mkdirs();
        movie.createNewFile();
        click(activity.binding.codecInfo);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnMediaLibrary));
        // The title line is the scan button, and its text becomes the count when the posted
        // results arrive.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnTvTestManagedApis));
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.tvManagedApiList);
        // The scan runs off the main thread, so the test waits for the rows.
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("共 1 个媒体文件", text(ShadowDialog.getLatestDialog().findViewById(R.id.btnTvTestManagedApis)));
        click(rows.getChildAt(0));
        assertEquals(Uri.fromFile(movie).toString(), playingUrl());
    }

    @Test
    public void favouritesGoFirstOnceAndAtMost56() throws Exception {
        // Two APIs from the stub server; opening the first one is expected to give 12 results.
        setSources(twoApis(), "[]");
        click(activity.binding.codecView);
        click(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.tvManagedApiList)).getChildAt(0));
        waitFor(() -> activity.adapter.getItemCount() == 12);
        // 62 entries are saved, the first equal to the title the cell will add. After the click,
        // that title must stand once at the front, followed by "b", with the list cut to 56.
        List<String> saved = new ArrayList<>(List.of("示例电影 1".toUpperCase(), "b"));
        for (int i = 0; i < 60; i++) {
            saved.add("x" + i);
        }
        activity.searchFavoriteRepository.setList("items", saved);
        // Drills three levels into the first grid child to reach a cell, whose child 2 is its
        // favourite button.
        ViewGroup cell = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.binding.recyclerView.getChildAt(0)).getChildAt(0)).getChildAt(0);
        click(cell.getChildAt(2));
        assertEquals("已加入搜索收藏", toast());
        assertEquals("★ 已收藏", text(cell.getChildAt(2)));
        List<String> items = activity.searchFavoriteRepository.getItems();
        assertEquals(List.of("示例电影 1", "b"), items.subList(0, 2));
        assertEquals(56, items.size());
        // A ClickHandler with selector 4 and a PlayQueue whose second argument is only spaces is
        // run directly. The size staying at 56 shows that nothing was added.
        new ClickHandler(new PlayQueue("v", "  ", ""), activity, null, 4).onClick(null);
        assertEquals(56, activity.searchFavoriteRepository.getItems().size());
    }

    @Test
    public void optionsDialogAppliesAChoiceOrTheDefault() {
        // Clicking subtitleLabel2 opens the options dialog, whose content view's first child holds
        // the rows.
        click(activity.findViewById(R.id.subtitleLabel2));
        ViewGroup rows = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(android.R.id.content);
        rows = (ViewGroup) rows.getChildAt(0);
        // Row 3 must set resize mode 4 and close the dialog.
        click(rows.getChildAt(3));
        assertEquals(4, activity.binding.playerView.getResizeMode());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(activity.findViewById(R.id.subtitleLabel2));
        rows = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        // Row 4 must bring back resize mode 0, the default.
        click(rows.getChildAt(4));
        assertEquals(0, activity.binding.playerView.getResizeMode());
    }
}
