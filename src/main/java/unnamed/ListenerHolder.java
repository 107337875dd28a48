/*
 * Tracks one listener's delivery state so a single iteration-finished event can sum up all the
 * events it got in a round.
 */
package unnamed;

import java.util.BitSet;

/** One listener of an EventDispatcher, with the event types it got since its last iteration-finished event. */
public final class ListenerHolder {
    public final Object listener;
    /**
     * Holds the last event type given. -1 before any event.
     */
    public int eventType = -1;
    public final Flags factory = new Flags();
    /**
     * Set by invoke and cleared by finish, so a round with no events sends nothing.
     */
    public boolean pending;
    /**
     * Once set, both invoke and finish do nothing.
     */
    public boolean released;

    public ListenerHolder(Object listener) {
        this.listener = listener;
    }

    /** Runs the callback on the listener unless released; remembers the event type for the finished event. */
    public void invoke(int eventType, ResultFunction callback) {
        if (!released) {
            this.eventType = eventType;
            // The type is recorded before the callback runs, so it is counted even if the callback
            // throws. For example, invoke(3) then invoke(5) makes finish send (5, {3, 5}).
            factory.add(eventType);
            pending = true;
            callback.apply(listener);
        }
    }

    /** Sends the pending iteration-finished event, once. */
    public void finish(EventSink sink) {
        if (!released && pending) {
            pending = false;
            // The sink takes ownership of the BitSet, because create starts a new one for the next
            // round.
            sink.onEvent(eventType, factory.create());
        }
    }

    /** Collects event types; create() hands them over and starts afresh. */
    public static final class Flags {
        public BitSet types = new BitSet();

        public void add(int type) {
            // Negative types such as -1 are ignored, because BitSet cannot hold them.
            if (type >= 0) {
                types.set(type);
            }
        }

        public BitSet create() {
            BitSet result = types;
            types = new BitSet();
            return result;
        }
    }
}
