/*
 * Wraps any step that is not a FinalStep in a DelayedStep built from the negated configured
 * offset, returning FinalStep instances unchanged.
 */
package unnamed;

public final class OffsetAdjuster {
    public final PlaybackConfig settings;

    public OffsetAdjuster(PlaybackConfig playbackConfig) {
        this.settings = playbackConfig;
    }

    public Step wrap(Step step) {
        if (step instanceof FinalStep) {
            return step;
        }
        return new DelayedStep(-this.settings.getOffset(), step);
    }
}
