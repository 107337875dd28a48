/*
 * Gives a null-returning first-element lookup for lists.
 */
package unnamed;

import java.util.List;

public final class CollectionExtensions {
    /** The first element, or null for an empty list. */
    public static Object firstElement(List list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
