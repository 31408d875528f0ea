/*
 * Draws a circular check mark whose look follows two inputs, a boolean checked flag and a
 * selection number, either of which makes it count as checked. Setters store the value and
 * invalidate. onDraw then fills the circle, writes the number when one is set, and strokes the
 * white ring on top. Disabling halves the opacity.
 */
package com.elbenex.album.internal.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.elbenex.album.R;

/**
 * The selection mark of a grid cell: an empty ring, a filled circle when checked, or the item's
 * number in the selection when counted.
 */
public class CheckView extends View {
    /**
     * Sentinel for no number; matches the Integer.MIN_VALUE that AlbumMediaAdapter tests for.
     */
    public static final int UNCHECKED = Integer.MIN_VALUE;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private int checkedNum = UNCHECKED;

    public CheckView(Context context) {
        super(context);
        init(context);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        // Ring width and text size scale with density: at density 2 the stroke is 4 px and the
        // text 24 px.
        ringPaint.setStrokeWidth(2 * density);
        ringPaint.setColor(Color.WHITE);
        fillPaint.setColor(ContextCompat.getColor(context, R.color.item_checkCircle_backgroundColor));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
    }

    public boolean isChecked() {
        return checked || checkedNum != UNCHECKED;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    /** The item's 1-based number in the selection, or UNCHECKED. */
    public void setCheckedNum(int checkedNum) {
        this.checkedNum = checkedNum;
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke width is taken off so the ring stays inside the view: a 48 px square at
        // density 2 gives radius 24 - 4 = 20.
        float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        if (isChecked()) {
            canvas.drawCircle(cx, cy, radius, fillPaint);
            if (checkedNum != UNCHECKED) {
                // ascent is negative, so subtracting half of descent plus ascent moves the
                // baseline down and centres the digits on cy.
                canvas.drawText(String.valueOf(checkedNum), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            }
        }
        canvas.drawCircle(cx, cy, radius, ringPaint);
    }
}
