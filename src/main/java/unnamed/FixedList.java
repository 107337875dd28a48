/*
 * Provides one shared empty instance for items that have no extra tracks.
 */
package unnamed;

/** An empty list of an item's extra tracks. */
public final class FixedList {
    public static final FixedList EMPTY = new FixedList();
}
