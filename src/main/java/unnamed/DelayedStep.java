/*
 * Gives a Step whose time is another step's time moved by a fixed amount.
 */
package unnamed;

/** A step shifted by shiftMs. */
public final class DelayedStep implements Step {
    public final long shiftMs;
    public final Step step;

    public DelayedStep(long shiftMs, Step step) {
        this.shiftMs = shiftMs;
        this.step = step;
    }

    @Override
    public long timeMs() {
        // This is worked out again on each call. For example, a step at 1000 with shiftMs 250
        // gives 1250, and a negative shift gives an earlier time.
        return step.timeMs() + shiftMs;
    }
}
