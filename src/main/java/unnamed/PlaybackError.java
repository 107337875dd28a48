/*
 * A checked exception that keeps the message and the underlying cause, so callers must catch or
 * declare it.
 */
package unnamed;

/** A failure of the player while loading or playing its item. */
public final class PlaybackError extends Exception {
    public PlaybackError(String message, Throwable cause) {
        super(message, cause);
    }
}
