/*
 * Computes the color of a surface tinted by its elevation: the constructor reads the overlay
 * switch, the overlay, accent and surface colors and the display density once, and
 * compositeOverlay combines them on each call. Only a background whose opaque form equals the
 * surface color is tinted. The overlay weight comes from calculateOverlayAlphaFraction and grows
 * with the logarithm of elevation in dp, and a faint accent may be laid on top. The fields are
 * final, so changed theme values need a new instance.
 */
package app.elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.h_2;

import attrs.AttributeResolver;

/**
 * 根据海拔计算表面叠加层颜色的帮助程序类。
 */
public final class ElevationOverlay {

    /**
     * 强调色叠加层的不透明度（0~255）。
     */
    public static final int accentAlpha = (int) Math.round(5.1000000000000005);

    public final boolean enabled;

    public final int overlayColor;

    public final float displayDensity;

    public final int surfaceColor;

    public final int accentColor;


    public ElevationOverlay(@NonNull Context context) {
        this.enabled = AttributeResolver.resolveBoolean(context, com.google.android.material.R.attr.elevationOverlayEnabled, false);
        // Each color falls back to the last argument, 0. An accentColor of 0 equals
        // Color.TRANSPARENT, which turns off the accent step in compositeOverlay.
        this.overlayColor = h_2.b(context, com.google.android.material.R.attr.elevationOverlayColor, 0);
        this.accentColor = h_2.b(context, com.google.android.material.R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = h_2.b(context, com.google.android.material.R.attr.colorSurface, 0);
        // Density turns the pixel elevation passed to compositeOverlay into dp in
        // calculateOverlayAlphaFraction.
        this.displayDensity = context.getResources().getDisplayMetrics().density;
    }


    /**
     * 背景色（忽略透明度）等于主题表面色时，按海拔叠加覆盖色和强调色；否则原样返回背景色。
     */
    @ColorInt
    public int compositeOverlay(float elevation, @ColorInt int backgroundColor) {
        // Forcing alpha to 0xFF compares only the RGB part, so a half-transparent surface-colored
        // background still matches. A surfaceColor with alpha below 0xFF can never match, and then
        // the background comes back unchanged.
        if (enabled && ColorUtils.setAlphaComponent(backgroundColor, 0xFF) == surfaceColor) {
            float overlayAlphaFraction = calculateOverlayAlphaFraction(elevation);
            // The caller's alpha is saved here because blending is done on an opaque copy, and the
            // alpha is put back at the end.
            int backgroundAlpha = Color.alpha(backgroundColor);
            int compositeBackgroundColor = h_2.e(
                    ColorUtils.setAlphaComponent(backgroundColor, 0xFF), overlayAlphaFraction, overlayColor);
            // The accent is added only when some overlay was applied and an accent color is set.
            if (overlayAlphaFraction > 0 && accentColor != Color.TRANSPARENT) {
                // accentAlpha is Math.round(5.1000000000000005), which is 5 out of 255, so the
                // accent is barely visible.
                int accentColorOverlay =
                        ColorUtils.setAlphaComponent(accentColor, accentAlpha);
                compositeBackgroundColor =
                        ColorUtils.compositeColors(accentColorOverlay, compositeBackgroundColor);
            }
            // The blended RGB gets the original alpha back, e.g. a background with alpha 0x80
            // keeps alpha 0x80.
            return ColorUtils.setAlphaComponent(compositeBackgroundColor, backgroundAlpha);
        }

        return backgroundColor;
    }

    private float calculateOverlayAlphaFraction(float elevation) {
        // A zero or negative density would break the division below, and a non-positive elevation
        // means no overlay. Both give 0.
        if (displayDensity <= 0 || elevation <= 0) {
            return 0f;
        }
        float dp = elevation / displayDensity;
        // Example: elevation 8 px at density 2 gives 4 dp, and ln(5) * 4.5 + 2 ≈ 9.24. After
        // dividing by 100 this is 0.0924, capped at 1.
        float alphaFraction = (float) Math.log1p(dp) * 4.5f + 2f;
        return Math.min(alphaFraction / 100f, 1f);
    }
}
