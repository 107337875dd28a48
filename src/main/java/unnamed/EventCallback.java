/*
 * Lets a Handler end an event round by sending each listener's collected events to the
 * dispatcher's sink.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.Set;

/** Handler callbacks merged into one class by selector; 0: message 1 sends each listener's pending iteration-finished event. */
public final class EventCallback implements Handler.Callback {
    public final int variant;
    public final EventDispatcher dispatcher;

    public EventCallback(int variant, EventDispatcher dispatcher) {
        this.variant = variant;
        this.dispatcher = dispatcher;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returning false for other variants or message codes lets the Handler fall back to its
        // own handleMessage.
        if (variant != 0 || message.what != 1) {
            return false;
        }
        for (ListenerHolder holder : (Set<ListenerHolder>) dispatcher.listeners) {
            // ListenerHolder.finish does nothing for released holders or for holders with no new
            // events since their last finish.
            holder.finish(dispatcher.eventSink);
        }
        return true;
    }
}
