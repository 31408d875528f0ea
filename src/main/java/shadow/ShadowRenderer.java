/*
 * Holds the colours and paints for drawing a soft shadow. A single base colour is turned into
 * three alpha levels, and the constructor prepares a plain paint plus two filled, dithered paints.
 */
package shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowRenderer {
    public static final int[] threeStopColors = new int[3];
    public static final float[] threeStopPositions = {0.0f, 0.5f, 1.0f};
    public static final int[] fourStopColors = new int[4];
    public static final float[] fourStopPositions = {0.0f, 0.0f, 0.5f, 1.0f};
    public final Path shadowPath = new Path();
    public int strongColor;
    public int midColor;
    public int weakColor;
    public final Paint transparentPaint = new Paint();
    public final Paint paint = new Paint();
    public final Paint cornerPaint;
    public final Paint edgePaint;

    public ShadowRenderer() {
        setBaseColor(Color.BLACK);
        transparentPaint.setColor(0);
        // Flag 4 is Paint.DITHER_FLAG; edgePaint then copies these settings.
        cornerPaint = new Paint(4);
        cornerPaint.setStyle(Paint.Style.FILL);
        edgePaint = new Paint(cornerPaint);
    }

    public final void setBaseColor(int i) {
        // Alphas 68, 20 and 0 out of 255 give about 27%, 8% and fully transparent versions of the
        // base colour; only strongColor goes to paint.
        strongColor = ColorUtils.setAlphaComponent(i, 68);
        midColor = ColorUtils.setAlphaComponent(i, 20);
        weakColor = ColorUtils.setAlphaComponent(i, 0);
        paint.setColor(strongColor);
    }
}
