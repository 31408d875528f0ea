/*
 * Constants: a duration of 300 and three colors, each parsed from a hex string once when the class
 * loads.
 */
package app.theme;

import android.graphics.Color;

public abstract class ThemeColors {
    public static final int animationDuration = 300;
    public static final int shadowColor = Color.parseColor("#55000000");
    public static final int scrimColor = Color.parseColor("#7F000000");
    public static final int darkBackgroundColor = Color.parseColor("#121212");
}
