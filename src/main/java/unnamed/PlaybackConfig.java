/*
 * Holds one immutable offset, read through getOffset, which subclasses can override to supply
 * another value.
 */
package unnamed;

/** Playback settings: the offset in ms that steps are shifted back by. */
public class PlaybackConfig {
    public final long offsetMs;

    public PlaybackConfig(long offsetMs) {
        this.offsetMs = offsetMs;
    }

    public long getOffset() {
        return offsetMs;
    }
}
