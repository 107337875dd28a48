/*
 * Provides a hash-combining step.
 */
package unnamed;

public final class HashUtils {
    /** Folds text into a hash: (hash + text.hashCode()) * multiplier. */
    public static int combine(int hash, int multiplier, String text) {
        // Int arithmetic wraps on overflow. For example, combine(0, 31, "a") is (0 + 97) * 31 =
        // 3007.
        return (hash + text.hashCode()) * multiplier;
    }
}
