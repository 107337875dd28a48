/*
 * Static helpers that run work on a handler's thread, convert times and bound a float.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MathUtils {
    /** Runs the task now when already on the handler's looper, else posts it there. */
    public static void postOrRun(Handler handler, Runnable runnable) {
        // When already on the handler's looper, the task runs at once, ahead of anything still
        // queued on that handler.
        if (handler.getLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /** Microseconds to milliseconds; the unset time (Long.MIN_VALUE + 1) and Long.MIN_VALUE stay as they are. */
    public static long usToMs(long timeUs) {
        // Example: 1500999 us gives 1500 ms, since integer division truncates toward zero.
        return timeUs <= -9223372036854775807L ? timeUs : timeUs / 1000;
    }

    public static float clamp(float value, float min, float max) {
        // If min is greater than max, the result is always min.
        return Math.max(min, Math.min(value, max));
    }
}
