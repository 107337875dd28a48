/*
 * Robolectric tests that drive the activity's playback through clicks on its bound views, then
 * check the player, toasts, hint texts and saved positions. The play helper puts a two-line
 * PlayQueue on activity.playQueue and clicks remainingView, which starts playback in these tests.
 * playingUrl reads back which entry the player holds. Time is advanced with the main looper's
 * idleFor, so auto-hiding bars, clip ends and saved positions are checked without real waiting.
 */
package com.example.diyvod;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest extends AppTestBase {
    private PlayQueue play(int episodes) throws Exception {
        PlayQueue queue = new PlayQueue("v1", "片", "");
        queue.items.add(new MediaSource("线路1", List.of("第1集", "第2集").subList(0, episodes), List.of("http://h/1.mp4", "http://h/2.m3u8").subList(0, episodes)));
        queue.items.add(new MediaSource("线路2", List.of("第1集"), List.of("http://h/b1.mp4")));
        activity.playQueue = queue;
        click(activity.binding.remainingView);
        waitFor(() -> activity.player.isPlaying());
        return queue;
    }

    /**
     * Reads the URL of the MediaEntry the player currently holds. The cast fails if the player
     * holds any other kind of entry.
     */
    private String playingUrl() {
        return ((MediaEntry) activity.player.getPlayer()).meta.url.toString();
    }

    @Test
    public void restartChecksTheQueueAndEpisodesMove() throws Exception {
        // With no queue set, the click must only toast that no film is playing.
        click(activity.binding.remainingView);
        assertEquals("当前没有正在播放的影片", toast());
        activity.playQueue = new PlayQueue("x", "x", "");
        // A queue whose only URL is a magnet link must give the toast saying the film has no play
        // address.
        activity.playQueue.items.add(new MediaSource("磁力", List.of("1"), List.of("magnet:?x")));
        click(activity.binding.remainingView);
        assertEquals("该影片暂无播放地址", toast());
        play(2);
        // From episode 1 of the two-episode line, shuffleButton moves to episode 2. That episode's
        // .m3u8 URL must be given the HLS MIME type.
        click(activity.binding.shuffleButton);
        assertEquals("application/x-mpegURL", ((MediaEntry) activity.player.getPlayer()).meta.mimeType);
        // A second press on the last episode only toasts that it is already the last one.
        click(activity.binding.shuffleButton);
        assertEquals("已经是最后一集", toast());
        click(activity.binding.previousButton);
        assertEquals("http://h/1.mp4", playingUrl());
        waitFor(() -> activity.player.isPlaying());
        // Five simulated seconds of play pass before switching away. So the 5000 checked at the
        // end is episode 1's position, saved under "pos:" plus its URL, within 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        click(activity.binding.shuffleButton);
        // The assertion below requires that this quick return to episode 1 and away again leaves
        // its saved 5000 ms in place.
        activity.binding.previousButton.performClick();
        activity.binding.shuffleButton.performClick();
        assertEquals(5000, activity.tvSettingsRepository.prefs.getInt("pos:http://h/1.mp4", 0), 100);
    }

    @Test
    public void controlsSeekPauseRepeatMuteGridRotate() throws Exception {
        play(1);
        // One fast-forward moves the position to 15 s. Two rewinds from there must bring it back
        // to exactly 0.
        click(activity.binding.fastForwardButton);
        assertEquals(15000, activity.player.getPosition(), 100);
        click(activity.binding.rewindButton);
        click(activity.binding.rewindButton);
        assertEquals(0, activity.player.getPosition());
        click(activity.binding.playPauseButton);
        assertFalse(activity.player.isPlaying());
        // While paused, the bottom bar is still visible after 5 s. Once playing again, it must be
        // gone after 6 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, activity.binding.bottomBar.getVisibility());
        click(activity.binding.playPauseButton);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.GONE, activity.binding.bottomBar.getVisibility());
        // The same URL reports a 00:30 duration in the resume test. So 31 more seconds reach the
        // clip's end: without repeat the hint says playback finished and paused, and the bar
        // returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("播放完毕 · 已暂停", text(activity.binding.hintView));
        assertEquals(View.VISIBLE, activity.binding.bottomBar.getVisibility());
        click(activity.binding.playPauseButton);
        assertTrue(activity.player.isPlaying());
        // liveLabel toggles repeat. With the check mark shown, 40 s (longer than the clip) must
        // leave the player still playing.
        click(activity.binding.liveLabel);
        assertEquals("循环 ✓", text(activity.binding.liveLabel));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertTrue(activity.player.isPlaying());
        // subtitleView toggles mute: its label then reads "sound" and the player volume must be
        // exactly 0.
        click(activity.binding.subtitleView);
        assertEquals("声音", text(activity.binding.subtitleView));
        assertEquals(0f, activity.player.volume, 0f);
        // counterView must hide the bottom bar and leave exactly one child in gridLayout.
        click(activity.binding.counterView);
        assertEquals(View.GONE, activity.binding.bottomBar.getVisibility());
        assertEquals(1, activity.binding.gridLayout.getChildCount());
        // tagView rotates playerView by 90 degrees and toasts the angle. A click on playerView
        // then brings the bottom bar back.
        click(activity.binding.tagView);
        assertEquals(90f, activity.binding.playerView.getRotation(), 0f);
        assertEquals("视频旋转 90°", toast());
        click(activity.binding.playerView);
        assertEquals(View.VISIBLE, activity.binding.bottomBar.getVisibility());
        // In fullscreen, noteView must make the top bar visible.
        activity.setFullscreen(true);
        click(activity.binding.noteView);
        assertEquals(View.VISIBLE, activity.binding.topBar.getVisibility());
    }

    @Test
    public void readyOffersResumeAndIgnoresStaleAnswers() throws Exception {
        // A stored 12000 ms position for this URL must make startPlayback resume at 00:12 and say
        // so in tipView. resizeMode 4, set beforehand, must reach playerView.
        activity.tvSettingsRepository.prefs.edit().putInt("pos:http://h/1.mp4", 12000).commit();
        activity.resizeMode = 4;
        PlayQueue queue = new PlayQueue("v1", "片", server.base() + "/poster/v1.png");
        queue.items.add(new MediaSource("线路1", List.of("第1集"), List.of("http://h/1.mp4")));
        activity.startPlayback(queue, false);
        waitFor(() -> activity.player.isPlaying());
        assertEquals("从 00:12 继续播放", text(activity.binding.tipView));
        assertTrue(activity.player.getPosition() >= 12000);
        assertEquals("00:30", text(activity.binding.durationView));
        assertEquals(4, activity.binding.playerView.getResizeMode());
        // With the player paused and a resume check marked pending, an answer carrying an id one
        // below resumeRequestId must not restart playback.
        activity.player.setPlayWhenReady(false);
        activity.resumeCheckPending = true;
        new RequestTarget(activity.resumeRequestId - 1, 1, activity, activity.resumeModel).apply(true);
        idle();
        assertFalse(activity.player.isPlaying());
        // remainingView then restarts from the beginning: the position is under 1 s and the resume
        // tip is hidden.
        click(activity.binding.remainingView);
        waitFor(() -> activity.player.isPlaying());
        assertTrue(activity.player.getPosition() < 1000 && activity.binding.tipView.getVisibility() == View.GONE);
    }

    @Test
    public void errorsStopAndStallsRestart() throws Exception {
        play(1);
        // Info code 701 is MediaPlayer's MEDIA_INFO_BUFFERING_START. After this stall the player
        // must be playing again.
        shadowOf(activity.player.exoPlayer.mediaPlayer).invokeInfoListener(701, 0);
        waitFor(() -> activity.player.isPlaying());
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://h/b1.mp4"), new IOException());
        activity.playEpisode(1, 0);
        idle();
        assertEquals("影片失效请选择其他影片。", toast());
        assertEquals(View.VISIBLE, activity.binding.errorView.getVisibility());
    }

    @Test
    public void linePopupPlaysTheChosenLine() throws Exception {
        play(1);
        click(activity.binding.settingsButton);
        click(((android.view.ViewGroup) activity.centerControls.getContentView()).getChildAt(1));
        assertEquals("http://h/b1.mp4", playingUrl());
        assertTrue(text(activity.binding.titleView).endsWith("线路2"));
        // The concatenation checks two things at once: the new line's duration text, and that
        // playPauseButton shows the pause icon because it is playing.
        assertEquals("00:30" + android.R.drawable.ic_media_pause, text(activity.binding.durationView) + shadowOf(activity.binding.playPauseButton.getDrawable()).getCreatedFromResId());
        assertFalse(activity.centerControls.isShowing());
        click(activity.binding.settingsButton);
        // Reopened, the popup marks the current line with a check mark.
        assertEquals("✓ 线路2", text(((android.view.ViewGroup) activity.centerControls.getContentView()).getChildAt(1)));
    }
}
