package unnamed;

import java.util.List;

/** A timeline: the uids of its windows in order. Equal by value. */
public final class mi0 {
    public final List windowUids;

    public mi0(Object... windowUids) {
        this.windowUids = List.of(windowUids);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof mi0 other && windowUids.equals(other.windowUids);
    }

    @Override
    public int hashCode() {
        return windowUids.hashCode();
    }
}
