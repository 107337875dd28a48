/*
 * A MediaEvent that adds a priority to the dispatcher, data spec and load info held by its parent.
 * It reaches a listener through sendTo, which calls onUpstreamDiscarded with the event itself.
 */
package unnamed;

/** Media from mediaStartTimeMs to mediaEndTimeMs was discarded upstream. */
public final class UpstreamDiscardedEvent extends MediaEvent {
    public final int priority;

    public UpstreamDiscardedEvent(EventDispatcher2 dispatcher, DataSpec dataSpec, LoadEventInfo info, int priority) {
        super(dispatcher, dataSpec, info);
        this.priority = priority;
    }

    @Override
    public void sendTo(LoadEventListener listener) {
        listener.onUpstreamDiscarded(this);
    }
}
