/*
 * Throws an IllegalStateException without a message when the condition is false, and otherwise
 * does nothing.
 */
package unnamed;

public final class StateChecks {
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
