/*
 * Drives one android.media.MediaPlayer and reports changes to listeners; unlike ExoPlayer, where
 * setMediaItem waits for prepare(), setting an item here starts preparing at once and moves to
 * buffering.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.function.Consumer;

/**
 * Stands in for the media engine (ExoPlayer): a plain player over android.media.MediaPlayer.
 * States: 1 idle, 2 buffering, 3 ready, 4 ended. Events go to the Visitors in listeners.
 */
public final class PlayerController implements PlayerHandle, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {
    public final Context context;
    public final EventDispatcher listeners = new EventDispatcher(Looper.getMainLooper().getThread());
    public final PlayerCore exoPlayer = new PlayerCore();
    public float volume = 1f;
    public MediaEntry item;
    public SurfaceHolder display;
    public int state = 1;
    public int repeatMode;
    public boolean playWhenReady;
    public boolean prepared;
    public boolean firstFrameShown;

    public PlayerController(Context context) {
        this.context = context;
    }

    public void ensureInitialized() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public void setMediaItem(MediaEntry entry) {
        item = entry;
        prepared = false;
        firstFrameShown = false;
        // 1 = media item transition
        send(1, v -> v.onMediaItemTransition(entry));
        MediaPlayer mp = exoPlayer.mediaPlayer;
        if (mp == null) {
            mp = exoPlayer.mediaPlayer = new MediaPlayer();
            mp.setOnPreparedListener(this);
            mp.setOnCompletionListener(this);
            mp.setOnErrorListener(this);
            mp.setOnInfoListener(this);
        } else {
            mp.reset();
        }
        mp.setVolume(volume, volume);
        if (display != null) {
            attachDisplay(mp);
        }
        try {
            mp.setDataSource(context, entry.meta.url);
        } catch (Exception e) {
            setState(1);
            send(10, v -> v.onPlayerError(new PlaybackError("Cannot open the media", e)));
            return;
        }
        mp.prepareAsync();
        setState(2);
    }

    public void setPlayWhenReady(boolean play) {
        playWhenReady = play;
        MediaPlayer mp = exoPlayer.mediaPlayer;
        if (prepared && play != mp.isPlaying()) {
            if (play) {
                start(mp);
            } else {
                mp.pause();
            }
        }
    }

    public boolean isPlaying() {
        return prepared && exoPlayer.mediaPlayer.isPlaying();
    }

    public int getPlaybackState() {
        return state;
    }

    public void seekTo(long ms) {
        long old = getPosition();
        // Before preparation the seek is dropped here, though ExoPlayer keeps the position for
        // when the item is prepared.
        if (prepared) {
            exoPlayer.mediaPlayer.seekTo((int) ms);
            if (state == 4) {
                setState(3);
            }
        }
        // 11 = position jump, reason 1 = seek
        send(11, v -> v.visit(new Key(old), new Key(ms), 1));
    }

    public long getPosition() {
        return prepared ? exoPlayer.mediaPlayer.getCurrentPosition() : 0L;
    }

    public long getDuration() {
        // An unknown duration gives 0 here, where ExoPlayer gives C.TIME_UNSET.
        return prepared ? Math.max(0, exoPlayer.mediaPlayer.getDuration()) : 0L;
    }

    public void setRepeatMode(int mode) {
        repeatMode = mode;
        if (prepared) {
            // Only mode 1 loops here; ExoPlayer's repeat-all mode (2) also repeats a single item,
            // which here simply ends.
            exoPlayer.mediaPlayer.setLooping(mode == 1);
        }
    }

    /** 29 (change the tracks/item) needs an item; other commands are always there. */
    public boolean isCommandAvailable(int command) {
        return command != 29 || item != null;
    }

    public PlayerInstance getPlayer() {
        return item;
    }

    public void setDisplay(SurfaceHolder holder) {
        display = holder;
        if (exoPlayer.mediaPlayer != null) {
            attachDisplay(exoPlayer.mediaPlayer);
        }
    }

    public void stop() {
        prepared = false;
        if (exoPlayer.mediaPlayer != null) {
            exoPlayer.mediaPlayer.reset();
        }
        setState(1);
    }

    public void release() {
        prepared = false;
        if (exoPlayer.mediaPlayer != null) {
            exoPlayer.mediaPlayer.release();
            exoPlayer.mediaPlayer = null;
        }
        state = 1;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        mp.setLooping(repeatMode == 1);
        setState(3);
        // a listener may have paused, stopped or replaced the item meanwhile
        if (playWhenReady && prepared && !mp.isPlaying()) {
            start(mp);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (repeatMode != 1) {
            setState(4);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        prepared = false;
        setState(1);
        send(10, v -> v.onPlayerError(new PlaybackError("MediaPlayer error " + what + "/" + extra, null)));
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // A stall here only reports loading; ExoPlayer would also move the state to buffering (2)
        // and back.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            firstFrame(mp);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            // a stall
            send(3, v -> v.onLoadingChanged(true));
        }
        return true;
    }

    void start(MediaPlayer mp) {
        mp.start();
        if (state == 4) {
            setState(3);
        }
        // The simulated MediaPlayer never reports rendering start, so the first start counts as the first frame.
        firstFrame(mp);
    }

    void firstFrame(MediaPlayer mp) {
        if (!firstFrameShown) {
            firstFrameShown = true;
            RenderInfo info = new RenderInfo(mp.getVideoWidth(), mp.getVideoHeight());
            send(26, v -> v.onRenderedFirstFrame(info));
        }
    }

    void setState(int newState) {
        if (state != newState) {
            state = newState;
            send(4, v -> v.onPlaybackStateChanged(newState));
        }
    }

    void attachDisplay(MediaPlayer mp) {
        // Only a live surface (or none) may be handed over; a not-yet-created one is set on surfaceCreated.
        Surface surface = display == null ? null : display.getSurface();
        if (display == null || surface != null && surface.isValid()) {
            mp.setDisplay(display);
        }
    }

    void send(int type, Consumer<Visitor> event) {
        listeners.sendEvent(type, listener -> {
            event.accept((Visitor) listener);
            return null;
        });
    }
}
