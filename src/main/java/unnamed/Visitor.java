/*
 * Callback interface for the player's events. Every method has an empty default, so an
 * implementation overrides only the events it handles, and an event added later does not break
 * existing listeners.
 */
package unnamed;

/** Listener of the player's events; each has an empty default so a listener takes only what it needs. */
public interface Visitor {
    default void onRenderedFirstFrame(RenderInfo renderInfo) {
    }

    default void onPlaybackStateChanged(int state) {
    }

    default void onPlayerError(PlaybackError error) {
    }

    default void onLoadingChanged(boolean isLoading) {
    }

    default void onVolumeChanged(float volume) {
    }

    /** The player was handed a new item. */
    default void onMediaItemTransition(MediaEntry item) {
    }

    /** A jump in the playback position from old to current, for the given reason. */
    default void visit(Key old, Key current, int reason) {
    }
}
