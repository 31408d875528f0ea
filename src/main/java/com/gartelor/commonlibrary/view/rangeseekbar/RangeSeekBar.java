/*
 * Reads the range, colours, track height and thumb size from XML attributes, then keeps one
 * progress value inside [min, max]. A touch goes through moveTo, which turns the coordinate along
 * trackLength into a fraction of the range; drawTrack turns progress back into a pixel position
 * the same way. trackLength, touchPosition and drawTrack are the hooks a subclass overrides to
 * change the bar's orientation. The listener gets progress as the left value and max as the right,
 * with isFromUser true for touches and false for setProgress.
 */
package com.gartelor.commonlibrary.view.rangeseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.gartelor.commonlibrary.R;

/**
 * A horizontal seek bar with one thumb over a float range. Dragging the thumb, or setProgress,
 * moves the value and tells the OnRangeChangedListener (the right value is always the maximum).
 */
public class RangeSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min;
    private float max;
    private float progress;
    private final int progressColor;
    private final int progressDefaultColor;
    private final float progressHeight;
    /**
     * Half the thumb-size attribute (default 16 dp, so 8 dp); the track is inset by this at both
     * ends so the thumb circle stays inside the view.
     */
    protected final float thumbRadius;
    private Drawable progressDrawable;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        min = a.getFloat(R.styleable.RangeSeekBar_rsb_min, 0f);
        max = a.getFloat(R.styleable.RangeSeekBar_rsb_max, 100f);
        progressColor = a.getColor(R.styleable.RangeSeekBar_rsb_progress_color, 0xFF0082FF);
        progressDefaultColor = a.getColor(R.styleable.RangeSeekBar_rsb_progress_default_color, 0xFF848796);
        progressHeight = a.getDimension(R.styleable.RangeSeekBar_rsb_progress_height, dp(2));
        thumbRadius = a.getDimension(R.styleable.RangeSeekBar_rsb_thumb_size, dp(16)) / 2f;
        a.recycle();
        // Progress starts at the minimum until a touch or setProgress moves it.
        progress = min;
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
        // A value outside the new bounds snaps to the nearer end; the listener is not told of this
        // change.
        progress = clamp(progress);
        invalidate();
    }

    /** minInterval is the least distance kept between two thumbs; with one thumb it has no effect. */
    public void setRange(float min, float max, float minInterval) {
        setRange(min, max);
    }

    public void setProgress(float value) {
        // With a range of 0 to 100, 150 becomes 100 before the listener hears of it.
        progress = clamp(value);
        invalidate();
        if (listener != null) listener.onRangeChanged(this, progress, max, false);
    }

    /** The drawable for the filled part of the track, instead of the progress colour. */
    public void setProgressDrawableId(int resId) {
        progressDrawable = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    /** The length the thumb travels along, and the coordinate of the touch along it. */
    protected float trackLength() {
        return getWidth() - 2 * thumbRadius;
    }

    protected float touchPosition(MotionEvent event) {
        return event.getX();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTrack(canvas, getWidth(), getHeight());
    }

    protected void drawTrack(Canvas canvas, float width, float height) {
        float length = width - 2 * thumbRadius;
        float centerY = height / 2f;
        // Progress 25 in 0 to 100 on a 216 px width with radius 8: length 200, x = 8 + 0.25 * 200
        // = 58. When max equals min the thumb sits at the start.
        float x = thumbRadius + (max > min ? (progress - min) / (max - min) * length : 0);
        paint.setColor(progressDefaultColor);
        // The full track is painted first in the default colour, then the filled part from the
        // left end to x is painted over it.
        canvas.drawRoundRect(new RectF(thumbRadius, centerY - progressHeight / 2, thumbRadius + length, centerY + progressHeight / 2), progressHeight, progressHeight, paint);
        if (progressDrawable != null) {
            progressDrawable.setBounds((int) thumbRadius, (int) (centerY - progressHeight / 2), (int) x, (int) (centerY + progressHeight / 2));
            progressDrawable.draw(canvas);
        } else {
            paint.setColor(progressColor);
            canvas.drawRoundRect(new RectF(thumbRadius, centerY - progressHeight / 2, x, centerY + progressHeight / 2), progressHeight, progressHeight, paint);
        }
        // The thumb is drawn last so it covers the end of the filled part; it is white when
        // enabled and grey when disabled.
        paint.setColor(isEnabled() ? 0xFFFFFFFF : 0xFFBBBBBB);
        canvas.drawCircle(x, centerY, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves a disabled bar's touches unconsumed.
        if (!isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the drag once it starts.
                getParent().requestDisallowInterceptTouchEvent(true);
                // isLeft is always true, since the bar has one thumb.
                if (listener != null) listener.onStartTrackingTouch(this, true);
                moveTo(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The lift point is applied first, so the listener sees the final value before the
                // stop callback.
                moveTo(event);
                if (listener != null) listener.onStopTrackingTouch(this, true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(MotionEvent event) {
        float length = trackLength();
        // A track of zero or negative length (view not laid out, or narrower than the thumb)
        // ignores the touch instead of dividing by it.
        if (length <= 0) return;
        // Touch x 108 with radius 8 and length 200 gives 0.5, so progress 50 in 0 to 100; a drag
        // past either end is pinned to min or max.
        float fraction = Math.max(0f, Math.min(1f, (touchPosition(event) - thumbRadius) / length));
        progress = min + fraction * (max - min);
        invalidate();
        if (listener != null) listener.onRangeChanged(this, progress, max, true);
    }
}
