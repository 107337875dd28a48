/*
 * Holds the description of one load that MediaEvent subclasses carry to listeners. Every value is
 * set once in the constructor and never changed afterwards.
 */
package unnamed;

/** The media data of a load: type, track, format and the media times in ms. */
public final class LoadEventInfo {
    public final int dataType;
    public final int trackType;
    public final TrackFormat trackFormat;
    public final int trackSelectionReason;
    public final Object trackSelectionData;
    /**
     * Media times are in milliseconds, unlike the microsecond positions of SequenceableLoader, so
     * a microsecond value must be converted first, as MathUtils.usToMs does.
     */
    public final long mediaStartTimeMs;
    public final long mediaEndTimeMs;

    public LoadEventInfo(int dataType, int trackType, TrackFormat trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs) {
        this.dataType = dataType;
        this.trackType = trackType;
        this.trackFormat = trackFormat;
        this.trackSelectionReason = trackSelectionReason;
        this.trackSelectionData = trackSelectionData;
        this.mediaStartTimeMs = mediaStartTimeMs;
        this.mediaEndTimeMs = mediaEndTimeMs;
    }
}
