/*
 * Wraps a LiveSettingsBuilder as the live part of a MediaEntry.
 */
package unnamed;

/** Live-stream settings of an item; the defaults here. */
public final class LiveSettings {
    public final LiveSettingsBuilder builder;

    public LiveSettings(LiveSettingsBuilder builder) {
        this.builder = builder;
    }
}
