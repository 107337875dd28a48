/*
 * Gives a Step with a fixed time.
 */
package unnamed;

/** The last step; its time is kept as it is. */
public final class FinalStep implements Step {
    public final long timeMs;

    public FinalStep(long timeMs) {
        this.timeMs = timeMs;
    }

    @Override
    public long timeMs() {
        // Unlike DelayedStep, no shift is added.
        return timeMs;
    }
}
