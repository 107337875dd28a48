package unnamed;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Stands in for the media engine's (ExoPlayer's) internal player: owns the MediaPlayer, takes messages through messenger. */
public final class PlayerCore implements Handler.Callback {
    public MediaPlayer mediaPlayer;
    public final HandlerClock messenger = new HandlerClock(Looper.getMainLooper(), this);

    @Override
    public boolean handleMessage(Message msg) {
        // 32 = set volume to (Float) obj
        if (msg.what != 32) {
            return false;
        }
        float volume = (Float) msg.obj;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
        return true;
    }
}
