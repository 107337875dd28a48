/*
 * Resolves theme colour attributes and compares nullable Comparable values.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

public final class ColorResolver {
    /** The colour the context's theme gives attr; throws IllegalArgumentException when the theme lacks it. */
    public static int resolveColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        // resolveRefs is true, so an attribute that points to another attribute or resource is
        // followed to its end.
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException("The theme does not set attribute " + context.getResources().getResourceName(attr));
        }
        // When the attribute resolves to a colour resource, the colour is loaded through the
        // context. When it holds an inline colour, the raw data is that colour.
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    /** Compares two values, null before any other. */
    public static int compareValues(Comparable a, Comparable b) {
        // Identity comes first, so two nulls compare as equal (0).
        if (a == b) {
            return 0;
        }
        // With a null a and non-null b, the result is -1. Swapped, it is 1, so nulls sort first.
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        // Both values are non-null from here on. a's compareTo decides, and it may throw if the
        // types do not match.
        return a.compareTo(b);
    }
}
