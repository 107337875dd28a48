/*
 * Pairs a load listener with the handler its events are sent through.
 */
package unnamed;

import android.os.Handler;

/** A load listener and the handler it is called on. */
public final class ListenerRecord {
    /**
     * The thread of this handler's looper is where the listener is called.
     */
    public final Handler handler;
    public final LoadEventListener listener;

    public ListenerRecord(Handler handler, LoadEventListener eventListener) {
        this.handler = handler;
        this.listener = eventListener;
    }
}
