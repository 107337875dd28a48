/*
 * Value key for a media period, so it can be used in hash maps and sets.
 */
package unnamed;

import java.util.Objects;

/** Identifies a media period: the period's uid and the sequence number of its window. Equal by value. */
public class MediaPeriodId {
    public final Object periodUid;
    public final long windowSequenceNumber;

    public MediaPeriodId(Object periodUid, long windowSequenceNumber) {
        this.periodUid = periodUid;
        this.windowSequenceNumber = windowSequenceNumber;
    }

    @Override
    public boolean equals(Object o) {
        // Both fields must match. A null periodUid equals only another null, and a subclass
        // instance equals a base instance whose fields match.
        return o instanceof MediaPeriodId other && Objects.equals(periodUid, other.periodUid) && windowSequenceNumber == other.windowSequenceNumber;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal ids always hash alike.
        return Objects.hash(periodUid, windowSequenceNumber);
    }
}
