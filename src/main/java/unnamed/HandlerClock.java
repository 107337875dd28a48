/*
 * Wraps a Handler so messages are obtained as ClockMessage objects and queued only when send() is
 * called.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** A Handler on one looper that hands out messages wrapped as ClockMessage. */
public class HandlerClock {
    public final Handler handler;

    public HandlerClock(Looper looper, Handler.Callback callback) {
        // The callback sees each message first. If it returns false, the Handler's own
        // handleMessage runs.
        this.handler = new Handler(looper, callback);
    }

    public ClockMessage obtainMessage(int what) {
        // This only obtains the message. Nothing is queued until send().
        return new ClockMessage(handler.obtainMessage(what));
    }

    /** A message carrying obj; call send() on the result to deliver it. */
    public ClockMessage sendMessage(int what, Object obj) {
        // Despite its name, this also only obtains the message.
        return new ClockMessage(handler.obtainMessage(what, obj));
    }
}
