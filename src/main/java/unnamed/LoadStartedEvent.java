/*
 * Carries both load starts and load completions, so one event class serves two listener methods
 * and kind picks between them.
 */
package unnamed;

/** Kind 1: a load started; kind 0: a load completed. */
public final class LoadStartedEvent extends MediaEvent {
    public final int kind;

    public LoadStartedEvent(EventDispatcher2 dispatcher, DataSpec dataSpec, LoadEventInfo info, int kind) {
        super(dispatcher, dataSpec, info);
        this.kind = kind;
    }

    @Override
    public void sendTo(LoadEventListener listener) {
        // Any kind other than 1, not just 0, is delivered as a completion.
        if (kind == 1) {
            listener.onLoadStarted(this);
        } else {
            listener.onLoadCompleted(this);
        }
    }
}
