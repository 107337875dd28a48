/*
 * Keeps window uids in an immutable list built by List.of, which rejects null elements. equals and
 * hashCode both come from that list, so timelines with the same uids in the same order are equal
 * and hash alike.
 */
package unnamed;

import java.util.List;

/** A timeline: the uids of its windows in order. Equal by value. */
public final class Timeline {
    public final List windowUids;

    public Timeline(Object... windowUids) {
        this.windowUids = List.of(windowUids);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Timeline other && windowUids.equals(other.windowUids);
    }

    @Override
    public int hashCode() {
        return windowUids.hashCode();
    }
}
