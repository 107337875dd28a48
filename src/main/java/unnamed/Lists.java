/*
 * Provides list copy helpers that return new ArrayLists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** List helpers of the app. */
public final class Lists {
    /** The first n elements (all when there are fewer). */
    public static List take(int n, List list) {
        // n must not be negative, or subList throws. The copy means later changes to either list
        // do not affect the other.
        return new ArrayList(list.subList(0, Math.min(n, list.size())));
    }

    /**
     * Returns a new list with first's elements followed by second's. Neither input is changed.
     */
    public static ArrayList concat(Collection first, Iterable second) {
        ArrayList out = new ArrayList(first);
        for (Object o : second) {
            out.add(o);
        }
        return out;
    }
}
