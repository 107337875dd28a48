/*
 * Holds a mutable int count for callbacks to share.
 */
package unnamed;

/** A count shared by the callbacks of one run, read and changed on the main thread. */
public final class Counter {
    /**
     * No synchronization is used, so every read and write must stay on the main thread.
     */
    public int count;
}
