/*
 * A Runnable that holds two untyped arguments and branches on variant when it runs, so one class
 * stands in for several posted tasks.
 */
package unnamed;

/** Small posted tasks merged into one class; the selector picks the branch. */
public final class PostedTask implements Runnable {
    public final Object first;
    public final Object second;
    public final int variant;

    public PostedTask(Object first, Object second, int variant) {
        this.first = first;
        this.second = second;
        this.variant = variant;
    }

    @Override
    public void run() {
        switch (variant) {
            // 27: a load event reaches one listener
            case 27 -> ((MediaEvent) first).sendTo((LoadEventListener) second);
            // Any variant other than 27 throws IllegalStateException. A mismatched first or second
            // argument fails its cast with ClassCastException.
            default -> throw new IllegalStateException("variant " + variant);
        }
    }
}
