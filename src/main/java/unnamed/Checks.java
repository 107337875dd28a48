/*
 * Offers static helpers for null-safe equality and for failing on an unset property.
 */
package unnamed;

import java.util.Objects;

public final class Checks {
    /**
     * Two nulls are equal. A null and a non-null value are not.
     */
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Throws for a lateinit property read before it was set. */
    public static void fail(String propertyName) {
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }
}
