/*
 * Wraps an Android Message so it can be obtained through HandlerClock and queued later through
 * send().
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/** A message of a HandlerClock. */
public final class ClockMessage {
    public final Message message;

    public ClockMessage(Message message) {
        this.message = message;
    }

    /** Queues the message unless it is already queued (EventDispatcher queues it itself first). */
    public void send() {
        // The target is the Handler that obtained the message, which is the Handler inside the
        // HandlerClock.
        Handler handler = message.getTarget();
        // hasMessages matches on both what and obj. Any pending message with the same pair
        // therefore stops this one from being sent, not only this exact instance.
        if (!handler.hasMessages(message.what, message.obj)) {
            message.sendToTarget();
        }
    }
}
