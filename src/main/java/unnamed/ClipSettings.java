/*
 * Wraps a ClipSettingsBuilder as the clip part of a MediaEntry.
 */
package unnamed;

/** Start and end of the part of an item to play; the whole item here. */
public final class ClipSettings {
    public final ClipSettingsBuilder builder;

    public ClipSettings(ClipSettingsBuilder builder) {
        this.builder = builder;
    }
}
