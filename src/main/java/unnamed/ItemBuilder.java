/*
 * Builds a playable MediaEntry from the current player's item, a new address and an optional line
 * choice.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.Locale;

/** Builds the item to play from what is playing, with another address and choice. */
public final class ItemBuilder {
    public final PlayerInstance base;
    public ItemBinding binding;
    public Uri url;
    public boolean hls;

    public ItemBuilder(PlayerInstance base) {
        this.base = base;
    }

    /**
     * Calling this again replaces the earlier binding. Passing null makes build fall back to
     * base's id.
     */
    public ItemBuilder addParam(ItemBinding binding) {
        this.binding = binding;
        return this;
    }

    /** The address to play; hls forces the HLS type, else a .m3u8 path gives it. */
    public ItemBuilder setUrl(Uri url, boolean hls) {
        this.url = url;
        this.hls = hls;
        return this;
    }

    /**
     * setUrl must be called first, because a null url throws here.
     */
    public MediaEntry build() {
        // The path is lowercased so an upper-case extension still counts as HLS. A uri with no
        // path counts as a non-HLS path.
        String path = url.getPath() == null ? "" : url.getPath().toLowerCase(Locale.ROOT);
        // A null type leaves the playback type unset.
        String mime = hls || StringExt.isHlsPath(path) ? "application/x-mpegURL" : null;
        // For example, ids [0, 3] give the id "[0, 3]". With no binding, a MediaEntry base keeps
        // its mediaId, and any other base gives "".
        String id = binding != null ? binding.ids.toString() : base instanceof MediaEntry ? ((MediaEntry) base).mediaId : "";
        MediaEntry entry = new MediaEntry(id, new ClipSettings(new ClipSettingsBuilder()),
                new PlaybackSource(url, mime, null, Collections.EMPTY_LIST, FixedList.EMPTY, -9223372036854775807L),
                new LiveSettings(new LiveSettingsBuilder()), MediaInfo.EMPTY, RequestInfo.EMPTY);
        // The binding is also attached to the entry so it can be read back from what is playing.
        entry.binding = binding;
        return entry;
    }
}
