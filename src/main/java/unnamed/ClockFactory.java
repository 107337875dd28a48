/*
 * Lets the creator of a HandlerClock be swapped while keeping the looper and callback it is built
 * with.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Makes the HandlerClock of an EventDispatcher; HandlerClock::new is the plain one. */
public interface ClockFactory {
    HandlerClock createClock(Looper looper, Handler.Callback callback);
}
