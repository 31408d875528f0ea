/*
 * Stand-in for the maker's common library seek bar (com.gartelor.commonlibrary.view.rangeseekbar.RangeSeekBar):
 * a horizontal bar with one thumb over a range [min, max], moved in steps, dragged by touch.
 */
package com.gartelor.commonlibrary.view.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

public class RangeSeekBar extends View {
    private float min = 0f, max = 100f, step = 0f, progress;
    private OnRangeChangedListener listener;
    private Drawable progressDrawable;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRange(float min, float max) {
        setRange(min, max, 0f);
    }

    public void setRange(float min, float max, float step) {
        this.min = Math.min(min, max);
        this.max = Math.max(min, max);
        this.step = step;
        progress = clamp(progress);
        invalidate();
    }

    public float getMinProgress() {
        return min;
    }

    public float getMaxProgress() {
        return max;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float value) {
        progress = clamp(value);
        invalidate();
        if (listener != null) listener.onRangeChanged(this, progress, progress, false);
    }

    public void setProgressDrawableId(int id) {
        progressDrawable = ContextCompat.getDrawable(getContext(), id);
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private float clamp(float v) {
        v = Math.max(min, Math.min(max, v));
        if (step > 0) v = min + Math.round((v - min) / step) * step;
        return Math.max(min, Math.min(max, v));
    }

    /** The fraction of the bar the thumb is at, 0..1 (vertical bars count from the bottom). */
    protected float fraction() {
        return max > min ? (progress - min) / (max - min) : 0f;
    }

    protected float valueAt(MotionEvent e) {
        float f = getWidth() > 0 ? e.getX() / getWidth() : 0f;
        return min + Math.max(0f, Math.min(1f, f)) * (max - min);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!isEnabled()) return false;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onStartTrackingTouch(this, true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                progress = clamp(valueAt(e));
                invalidate();
                if (listener != null) listener.onRangeChanged(this, progress, progress, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this, true);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        if (progressDrawable != null) {
            progressDrawable.setBounds(0, h / 2 - 4, w, h / 2 + 4);
            progressDrawable.draw(canvas);
        } else {
            paint.setColor(Color.GRAY);
            canvas.drawRect(0, h / 2f - 2, w, h / 2f + 2, paint);
        }
        paint.setColor(isEnabled() ? Color.WHITE : Color.LTGRAY);
        canvas.drawCircle(fraction() * w, h / 2f, Math.min(h / 2f, 12f), paint);
    }
}
