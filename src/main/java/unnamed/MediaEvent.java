/*
 * Base of the load events. Each subclass keeps the dispatcher, request spec and load info and
 * picks the listener method in sendTo, so PostedTask can deliver any event without knowing its
 * kind.
 */
package unnamed;

/** A load event of an EventDispatcher2; the dispatcher gives its windowIndex and mediaPeriodId. */
public abstract class MediaEvent {
    public final EventDispatcher2 dispatcher;
    public final DataSpec dataSpec;
    public final LoadEventInfo info;

    protected MediaEvent(EventDispatcher2 dispatcher, DataSpec dataSpec, LoadEventInfo info) {
        this.dispatcher = dispatcher;
        this.dataSpec = dataSpec;
        this.info = info;
    }

    /** Calls the listener method for this event. */
    public abstract void sendTo(LoadEventListener listener);
}
