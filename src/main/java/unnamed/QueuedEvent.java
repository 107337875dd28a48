/*
 * A Runnable that delivers one event to every ListenerHolder in a set, passing each one the event
 * type and the callback to run.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

/** An event queued by EventDispatcher; variant 3 runs the callback on each holder of the snapshot. */
public final class QueuedEvent implements Runnable {
    public final int eventType;
    public final int variant;
    public final CopyOnWriteArraySet snapshot;
    public final ResultFunction callback;

    public QueuedEvent(int eventType, int variant, CopyOnWriteArraySet snapshot, ResultFunction callback) {
        this.eventType = eventType;
        this.variant = variant;
        this.snapshot = snapshot;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A CopyOnWriteArraySet is iterated as it stood when the loop began, so holders added or
        // removed during delivery do not change this run.
        for (ListenerHolder holder : (CopyOnWriteArraySet<ListenerHolder>) snapshot) {
            holder.invoke(eventType, callback);
        }
    }
}
