/*
 * Holds a track's MIME type in one final field that is set once.
 */
package unnamed;

/** The format of a track's media. */
public final class TrackFormat {
    public final String mimeType;

    public TrackFormat(String mimeType) {
        this.mimeType = mimeType;
    }
}
