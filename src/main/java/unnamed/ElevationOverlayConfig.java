/*
 * Reads the theme's elevation-overlay settings once, at construction, from the given Context and
 * keeps them in final fields. These are whether the overlay is on (off when the attribute is
 * absent), the overlay, accent and surface colors, and the display density.
 */
package unnamed;

import android.content.Context;

import com.example.diyvodtv.R;

public final class ElevationOverlayConfig {
    /**
     * Math.round of 5.1000000000000005 gives 5.
     */
    public static final int DEFAULT_ELEVATION_OFFSET = (int) Math.round(5.1000000000000005d);
    public final boolean enabled;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float density;

    public ElevationOverlayConfig(Context context) {
        boolean enabled = AttrResolver.resolveBoolean(context.getTheme(), R.attr.elevationOverlayEnabled, false);
        int overlayColor = ColorResolver.resolveColor(context, R.attr.elevationOverlayColor);
        int accentColor = ColorResolver.resolveColor(context, R.attr.elevationOverlayAccentColor);
        int surfaceColor = ColorResolver.resolveColor(context, R.attr.colorSurface);
        float density = context.getResources().getDisplayMetrics().density;
        this.enabled = enabled;
        this.overlayColor = overlayColor;
        this.accentColor = accentColor;
        this.surfaceColor = surfaceColor;
        this.density = density;
    }
}
