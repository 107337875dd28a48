/*
 * Receives each listener's summary after a round of events.
 */
package unnamed;

import java.util.BitSet;

/** Told when a listener has had its events of one iteration: the last event type and all types since the last call. */
public interface EventSink {
    /**
     * eventTypes is a fresh set handed over for each call.
     */
    void onEvent(int eventType, BitSet eventTypes);
}
