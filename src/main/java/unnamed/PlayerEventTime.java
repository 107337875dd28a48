/*
 * Holds ten values describing one player event (a realtime stamp, the event's timeline, window,
 * period and position, the current ones, and a buffered duration) as an immutable value. equals
 * and hashCode cover the same ten fields, so equal instances always hash alike and can serve as
 * map or set keys.
 */
package unnamed;

import java.util.Objects;

public final class PlayerEventTime {
    public final Timeline currentTimeline;
    public final long currentPlaybackPositionMs;
    public final MediaPeriodId currentMediaPeriodId;
    public final long eventPlaybackPositionMs;
    public final long realtimeMs;
    public final int windowIndex;
    public final long totalBufferedDurationMs;
    public final int currentWindowIndex;
    public final Timeline timeline;
    public final MediaPeriodId mediaPeriodId;

    public PlayerEventTime(long realtimeMs, Timeline timeline, int windowIndex, MediaPeriodId mediaPeriodId, long eventPlaybackPositionMs, Timeline currentTimeline, int currentWindowIndex, MediaPeriodId currentMediaPeriodId, long currentPlaybackPositionMs, long totalBufferedDurationMs) {
        this.realtimeMs = realtimeMs;
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
        this.eventPlaybackPositionMs = eventPlaybackPositionMs;
        this.currentTimeline = currentTimeline;
        this.currentWindowIndex = currentWindowIndex;
        this.currentMediaPeriodId = currentMediaPeriodId;
        this.currentPlaybackPositionMs = currentPlaybackPositionMs;
        this.totalBufferedDurationMs = totalBufferedDurationMs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            // Exact class comparison rather than instanceof; since the class is final, the two
            // give the same answer.
            if (PlayerEventTime.class != obj.getClass()) {
                return false;
            }
            PlayerEventTime eventTime = (PlayerEventTime) obj;
            // Primitive fields are checked first as they are cheap; timeline is called directly
            // and so must not be null on this side, while the other three object fields go through
            // Objects.equals, which treats two nulls as equal.
            if (realtimeMs != eventTime.realtimeMs || windowIndex != eventTime.windowIndex || eventPlaybackPositionMs != eventTime.eventPlaybackPositionMs || currentWindowIndex != eventTime.currentWindowIndex || currentPlaybackPositionMs != eventTime.currentPlaybackPositionMs || totalBufferedDurationMs != eventTime.totalBufferedDurationMs || !timeline.equals(eventTime.timeline) || !Objects.equals(mediaPeriodId, eventTime.mediaPeriodId) || !Objects.equals(currentTimeline, eventTime.currentTimeline) || !Objects.equals(currentMediaPeriodId, eventTime.currentMediaPeriodId)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Element order must stay fixed, since Objects.hash on this array equals Arrays.hashCode:
        // starting at 1, each step is 31 times the result so far plus the element's hash, with
        // null counting as 0, so reordering changes the result.
        Object[] fields = new Object[10];
        fields[0] = Long.valueOf(realtimeMs);
        Integer windowIndexBoxed = windowIndex;
        Long eventPositionBoxed = eventPlaybackPositionMs;
        Integer currentWindowIndexBoxed = currentWindowIndex;
        Long currentPositionBoxed = currentPlaybackPositionMs;
        Long bufferedDurationBoxed = totalBufferedDurationMs;
        fields[1] = timeline;
        fields[2] = windowIndexBoxed;
        fields[3] = mediaPeriodId;
        fields[4] = eventPositionBoxed;
        fields[5] = currentTimeline;
        fields[6] = currentWindowIndexBoxed;
        fields[7] = currentMediaPeriodId;
        fields[8] = currentPositionBoxed;
        fields[9] = bufferedDurationBoxed;
        return Objects.hash(fields);
    }
}
