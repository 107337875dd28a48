/*
 * Turns load lifecycle notifications into event objects and delivers each one to every listener
 * record through MathUtils.postOrRun on that record's handler. The notify methods share one path.
 * Each packs the track details into a LoadEventInfo, passing the start and end times through
 * MathUtils.usToMs. It wraps that with the DataSpec in an event that references this dispatcher,
 * then hands the event to dispatchEvent.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Fans load events out to every registered record. Each event is built with this dispatcher, so it
 * carries windowIndex and mediaPeriodId along with it.
 */
public final class EventDispatcher2 {
    /**
     * Raw list of ListenerRecord entries; copy-on-write iteration in dispatchEvent walks a
     * snapshot, so records may be added or removed while an event is being delivered.
     */
    public final CopyOnWriteArrayList listeners;
    public final int windowIndex;
    public final MediaPeriodId mediaPeriodId;

    public EventDispatcher2(CopyOnWriteArrayList listeners, int windowIndex, MediaPeriodId mediaPeriodId) {
        this.listeners = listeners;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
    }

    public void dispatchEvent(MediaEvent event) {
        for (ListenerRecord record : (CopyOnWriteArrayList<ListenerRecord>) listeners) {
            LoadEventListener eventListener = record.listener;
            // Each record gets its own PostedTask carrying the event and that record's listener,
            // so delivery follows whatever handler each record holds.
            MathUtils.postOrRun(record.handler, new PostedTask(event, eventListener, 27));
        }
    }

    public void notifyLoadError(DataSpec dataSpec, int dataType, IOException exception, boolean wasCanceled) {
        // Overload for errors with no track details: trackType -1, no format or selection data,
        // reason 0, and Long.MIN_VALUE + 1 as both media times.
        notifyLoadErrorInternal(dataSpec, dataType, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, exception, wasCanceled);
    }

    public void notifyLoadErrorInternal(DataSpec dataSpec, int dataType, int trackType, TrackFormat trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, IOException exception, boolean wasCanceled) {
        LoadEventInfo loadEventInfo = new LoadEventInfo(dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, MathUtils.usToMs(mediaStartTimeMs), MathUtils.usToMs(mediaEndTimeMs));
        dispatchEvent(new LoadErrorEvent(this, dataSpec, loadEventInfo, exception, wasCanceled));
    }

    public void notifyUpstreamDiscarded(DataSpec dataSpec, int dataType, int trackType, TrackFormat trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, int priority) {
        LoadEventInfo loadEventInfo = new LoadEventInfo(dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, MathUtils.usToMs(mediaStartTimeMs), MathUtils.usToMs(mediaEndTimeMs));
        dispatchEvent(new UpstreamDiscardedEvent(this, dataSpec, loadEventInfo, priority));
    }

    public void notifyLoadStarted(DataSpec dataSpec, int dataType, int trackType, TrackFormat trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs) {
        LoadEventInfo loadEventInfo = new LoadEventInfo(dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, MathUtils.usToMs(mediaStartTimeMs), MathUtils.usToMs(mediaEndTimeMs));
        dispatchEvent(new LoadStartedEvent(this, dataSpec, loadEventInfo, 1));
    }

    public void notifyLoadCompleted(DataSpec dataSpec, int dataType, int trackType, TrackFormat trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs) {
        LoadEventInfo loadEventInfo = new LoadEventInfo(dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, MathUtils.usToMs(mediaStartTimeMs), MathUtils.usToMs(mediaEndTimeMs));
        // Completion also builds a LoadStartedEvent; it differs from notifyLoadStarted only in the
        // last argument, 0 here instead of 1.
        dispatchEvent(new LoadStartedEvent(this, dataSpec, loadEventInfo, 0));
    }
}
