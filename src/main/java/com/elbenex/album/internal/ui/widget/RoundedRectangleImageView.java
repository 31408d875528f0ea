/*
 * Image view that clips its drawing to a rounded rectangle with a 2 dp corner radius. The clip
 * path is rebuilt from the measured size in each onMeasure and applied in onDraw before the image
 * is drawn.
 */
package com.elbenex.album.internal.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundedRectangleImageView extends AppCompatImageView {

    public Path clipPath;
    public RectF rect;
    public float cornerRadius = 2.0f;

    public RoundedRectangleImageView(Context context) {
        super(context);
        init(context);
    }

    public RoundedRectangleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoundedRectangleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The radius is scaled in place, so init must run once per instance. At density 3, 2 becomes 6
     * px.
     */
    public final void init(Context context) {
        // Corner radius of 2dp, converted to pixels
       cornerRadius *= context.getResources().getDisplayMetrics().density;

        clipPath = new Path();
        rect = new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The clip is set before super.onDraw so the image itself has its corners cut.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
    }
}
