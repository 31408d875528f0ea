/*
 * Stands the parent bar upright by swapping axes in drawing and touch, leaving its clamping and
 * listener logic unchanged.
 */
package com.gartelor.commonlibrary.view.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The RangeSeekBar standing upright: the minimum is at the bottom.
 */
public class VerticalRangeSeekBar extends RangeSeekBar {

    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rotating by -90 and shifting by -height puts drawTrack's start at the bottom edge, and
        // its length runs upward over the view height.
        canvas.save();
        canvas.rotate(-90f);
        canvas.translate(-getHeight(), 0);
        drawTrack(canvas, getHeight(), getWidth());
        canvas.restore();
    }

    @Override
    protected float trackLength() {
        return getHeight() - 2 * thumbRadius;
    }

    @Override
    protected float touchPosition(MotionEvent event) {
        // Distance from the bottom: height 216 and y 16 give 200, so (200 - 8) / 200 = 0.96 of the
        // range.
        return getHeight() - event.getY();
    }
}
