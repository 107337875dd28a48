/*
 * Immutable pair of a display name and the Uri used to open the file.
 */
package unnamed;

import android.net.Uri;

/** A media file found on the device or on USB storage. */
public final class RowEntry {
    public final String name;
    public final Uri uri;

    public RowEntry(String name, Uri uri) {
        this.name = name;
        this.uri = uri;
    }
}
