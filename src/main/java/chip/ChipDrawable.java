/*
 * Draws a chip-shaped marker whose body is a material shape with an edge notch and whose label
 * text is centred inside it. The bounds, the text bounds and the offset fields feed
 * getHorizontalOffset, which both draw and buildEdgeShape use: draw moves the canvas by it, and
 * onBoundsChange rebuilds the edge treatment so the notch moves the opposite way. The canvas is
 * scaled about a pivot set by scaleX, scaleY and centerFraction before the shape and text are
 * painted. Intrinsic size is taken from the text helper's paint and measurement, with the min
 * fields as lower limits.
 */
package chip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import androidx.appcompat.widget.ViewRunnable;

import app.adapter.MarkerEdgeTreatment;
import app.adapter.MaterialShapeDrawable;
import app.adapter.OffsetEdgeTreatment;
import app.adapter.ShapeAppearanceBuilder;

import com.google.android.material.internal.TextAppearanceState;
import com.google.android.material.internal.TextDrawableHelper;
import com.google.android.material.internal.TextDrawableHelper$TextDrawableDelegate;

import textstyle.TextAppearanceConfig;

public final class ChipDrawable extends MaterialShapeDrawable implements TextDrawableHelper$TextDrawableDelegate {

    /**
     * Size passed to the edge marker; draw and buildEdgeShape both scale it by the square root of
     * 2.
     */
    public int chipSize;
    public final Context context;
    public int edgeOffset;
    public int horizontalPadding;
    public int minHeight;
    public int minWidth;
    public int anchorOffset;
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    public final TextDrawableHelper textHelper = new TextDrawableHelper(this);
    public final ViewRunnable pendingUpdate = new ViewRunnable(this, 2);
    /**
     * Rect that getHorizontalOffset compares against the drawable bounds; its sides decide how far
     * the body is shifted.
     */
    public final Rect textBounds = new Rect();
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    /**
     * Fraction of the bounds height at which the vertical scale pivot sits; 0.5 is the vertical
     * centre.
     */
    public float centerFraction = 0.5f;
    /**
     * Multiplier for the text alpha, applied only when a text appearance is set; 0.5 gives alpha
     * 127.
     */
    public float alphaScale = 1.0f;
    public CharSequence text;

    public ChipDrawable(Context context, int defStyleRes) {
        super(context, null, 0, defStyleRes);
        this.context = context;
        TextPaint textPaint = this.textHelper.textPaint;
        // Density is set so that text sizes measure correctly for this screen.
        textPaint.density = context.getResources().getDisplayMetrics().density;
        // Centre alignment makes drawText at bounds.centerX() centre the label horizontally.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.save();
        float f = getHorizontalOffset();
        double d = this.chipSize;
        // Lifts the shape by (sqrt(2) - 1) times chipSize; for chipSize 10 that is about -4.14 px.
        float f2 = -((float) ((Math.sqrt(2.0) * d) - d));
        float scaleX = this.scaleX;
        float scaleY = this.scaleY;
        float f3 = getBounds().left + (getBounds().width() * 0.5f);
        float f4 = getBounds().top;
        // Scales about the horizontal centre and a vertical point centerFraction of the way down
        // the bounds.
        canvas.scale(scaleX, scaleY, f3, f4 + (getBounds().height() * this.centerFraction));
        canvas.translate(f, f2);
        // The shape is painted after scale and translate, so the text below gets the same
        // transform.
        super.draw(canvas);
        if (this.text != null) {
            Rect bounds = getBounds();
            float centerY = bounds.centerY();
            TextDrawableHelper textDrawableHelper = this.textHelper;
            textDrawableHelper.textPaint.getFontMetrics(this.fontMetrics);
            Paint.FontMetrics fontMetrics = this.fontMetrics;
            // Baseline that centres the glyphs vertically: with ascent -20 and descent 6,
            // (descent+ascent)/2 is -7, so the baseline is centerY + 7.
            int i = (int) (centerY - ((fontMetrics.descent + fontMetrics.ascent) / 2.0f));
            TextAppearanceConfig textAppearanceConfig = textDrawableHelper.textAppearance;
            TextPaint textPaint = textDrawableHelper.textPaint;
            if (textAppearanceConfig != null) {
                // The drawable state is copied into the paint so that state-dependent text colours
                // resolve before updateDrawState.
                textPaint.drawableState = getState();
                TextAppearanceConfig textAppearanceConfig2 = textDrawableHelper.textAppearance;
                TextAppearanceState textAppearanceState = textDrawableHelper.textAppearanceState;
                Context context = this.context;
                textAppearanceConfig2.updateDrawState(context, textPaint, textAppearanceState);
                textPaint.setAlpha((int) (this.alphaScale * 255.0f));
            }
            CharSequence charSequence = this.text;
            canvas.drawText(charSequence, 0, charSequence.length(), bounds.centerX(), i, textPaint);
        }
        // Restores the save from the start of draw, so the scale and translate do not affect later
        // drawing on this canvas.
        canvas.restore();
    }

    @Override
    public final int getIntrinsicHeight() {
        // Height is the text size or minHeight, whichever is larger; padding is not added.
        return (int) Math.max(this.textHelper.textPaint.getTextSize(), this.minHeight);
    }

    @Override
    public final int getIntrinsicWidth() {
        float f = this.horizontalPadding * 2;
        CharSequence charSequence = this.text;
        // Width is twice horizontalPadding plus the measured text width, at least minWidth; with
        // padding 8, text 40 and minWidth 48 it is 56.
        return (int) Math.max(f + (charSequence == null ? 0.0f : this.textHelper.measureTextWidth(charSequence.toString())), this.minWidth);
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The edge treatment depends on the bounds width and the offset, so the shape model is
        // rebuilt whenever the bounds change.
        ShapeAppearanceBuilder builder = this.drawableState.shapeAppearanceModel.toBuilder();
        builder.edgeTreatment = buildEdgeShape();
        setShapeAppearanceModel(builder.build());
    }

    /**
     * Returns a negative shift when the right-side value is below zero, else the left-side value
     * if positive, else 0; for text right 90, bounds right 100, anchorOffset 0 and edgeOffset 4 it
     * returns -14.
     */
    public final float getHorizontalOffset() {
        Rect rect = this.textBounds;
        int i;
        if (rect.right - getBounds().right - this.anchorOffset - this.edgeOffset < 0) {
            i = rect.right - getBounds().right - this.anchorOffset - this.edgeOffset;
        } else {
            if (rect.left - getBounds().left - this.anchorOffset + this.edgeOffset <= 0) {
                return 0.0f;
            }
            i = rect.left - getBounds().left - this.anchorOffset + this.edgeOffset;
        }
        return i;
    }

    public final OffsetEdgeTreatment buildEdgeShape() {
        // The offset is negated so the notch moves opposite to the canvas shift in draw.
        float horizontalOffset = -getHorizontalOffset();
        double width = getBounds().width();
        double d = this.chipSize;
        float sqrt = (float) (width - (Math.sqrt(2.0) * d));
        float f = sqrt / 2.0f;
        // Clamps the notch offset to ±half of (width - sqrt(2)·chipSize); for width 100 and
        // chipSize 20 the limit is about 35.86, so a raw -50 becomes -35.86.
        float max = Math.min(Math.max(horizontalOffset, -f), f);
        return new OffsetEdgeTreatment(new MarkerEdgeTreatment(this.chipSize), max);
    }
}
