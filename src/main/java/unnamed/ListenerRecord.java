package unnamed;

import android.os.Handler;

/** A load listener and the handler it is called on, named as EventDispatcher2 reads them: listener is the handler. */
public final class ListenerRecord {
    public final Handler listener;
    public final LoadEventListener mediaPeriodId;

    public ListenerRecord(Handler handler, LoadEventListener eventListener) {
        this.listener = handler;
        this.mediaPeriodId = eventListener;
    }
}
