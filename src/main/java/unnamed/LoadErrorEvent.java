/*
 * Carries a failed load, with its error and whether it was cancelled, and sends it to a listener
 * through onLoadError.
 */
package unnamed;

import java.io.IOException;

public final class LoadErrorEvent extends MediaEvent {
    public final IOException error;
    /**
     * True when the load was stopped on purpose, not by the error alone.
     */
    public final boolean wasCanceled;

    public LoadErrorEvent(EventDispatcher2 dispatcher, DataSpec dataSpec, LoadEventInfo info, IOException error, boolean wasCanceled) {
        super(dispatcher, dataSpec, info);
        this.error = error;
        this.wasCanceled = wasCanceled;
    }

    @Override
    public void sendTo(LoadEventListener listener) {
        // Each event subclass picks its own listener method, so senders can call sendTo without
        // checking the event type.
        listener.onLoadError(this);
    }
}
