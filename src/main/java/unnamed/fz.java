package unnamed;

/** The media period id as PlayerEventTime names it; the same thing as MediaPeriodId. */
public final class fz extends MediaPeriodId {
    public fz(Object periodUid, long windowSequenceNumber) {
        super(periodUid, windowSequenceNumber);
    }
}
