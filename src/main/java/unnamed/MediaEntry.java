/*
 * Bundles what one item needs to play and is built once and handed on whole. Every field except
 * binding is final, so changing any setting means building a new entry, while binding can be
 * attached after construction.
 */
package unnamed;

/** A playable item: its id, its source (meta) and the settings the player reads. */
public final class MediaEntry extends PlayerInstance {
    public final String mediaId;
    public final ClipSettings clip;
    public final PlaybackSource meta;
    public final LiveSettings live;
    public final MediaInfo info;
    public final RequestInfo request;
    /** The choice among a group of lines that the item was built for, if any. */
    public ItemBinding binding;

    public MediaEntry(String mediaId, ClipSettings clip, PlaybackSource meta, LiveSettings live, MediaInfo info, RequestInfo request) {
        this.mediaId = mediaId;
        this.clip = clip;
        this.meta = meta;
        this.live = live;
        this.info = info;
        this.request = request;
    }
}
