/*
 * Besides the address and type, keeps DRM data, stream keys, subtitles and an image duration in
 * milliseconds, all set once in the constructor.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

/** Where an item is played from: its address and, when known, its MIME type. */
public final class PlaybackSource {
    public final Uri url;
    public final String mimeType;
    public final Object drm;
    public final List streamKeys;
    public final FixedList subtitles;
    public final long imageDurationMs;

    public PlaybackSource(Uri url, String mimeType, Object drm, List streamKeys, FixedList subtitles, long imageDurationMs) {
        this.url = url;
        this.mimeType = mimeType;
        this.drm = drm;
        this.streamKeys = streamKeys;
        this.subtitles = subtitles;
        this.imageDurationMs = imageDurationMs;
    }
}
