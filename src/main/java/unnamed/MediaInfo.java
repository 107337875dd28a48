/*
 * Holds no data. EMPTY is one shared instance to reuse in place of new empty objects.
 */
package unnamed;

/** Metadata of an item; none here. */
public final class MediaInfo {
    public static final MediaInfo EMPTY = new MediaInfo();
}
