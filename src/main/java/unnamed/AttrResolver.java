/*
 * Reads a boolean from a theme attribute, falling back to a given value when the attribute cannot
 * be read as a boolean.
 */
package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

public final class AttrResolver {
    /** The theme's boolean for attr, or defaultValue when the theme does not set it as a boolean. */
    public static boolean resolveBoolean(Resources.Theme theme, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        // Passing true makes resolveAttribute follow references to the final value. Only a
        // boolean-typed result counts, so an attribute set to an integer still gives defaultValue.
        if (theme.resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            // Any non-zero data means true.
            return value.data != 0;
        }
        return defaultValue;
    }
}
