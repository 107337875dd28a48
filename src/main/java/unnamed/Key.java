/*
 * Holds a playback position in milliseconds.
 */
package unnamed;

/** A playback position, before or after a jump. */
public final class Key {
    public final long positionMs;

    public Key(long positionMs) {
        this.positionMs = positionMs;
    }
}
