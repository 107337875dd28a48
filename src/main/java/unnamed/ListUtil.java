/*
 * Makes unmodifiable copies of lists.
 */
package unnamed;

import java.util.List;

/** Copies a list into one that cannot be changed. */
public final class ListUtil {
    public static List copyOf(List list) {
        // List.copyOf throws on a null list or a null element.
        return List.copyOf(list);
    }
}
