/*
 * Loading image that turns in 30-degree steps every 125 ms for as long as it is attached to a
 * window. Attaching starts the step loop and detaching clears the flag that reschedules it. onDraw
 * applies the accumulated rotation.
 */
package com.elbenex.album.internal.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.elbenex.album.R;

public class SpinView extends AppCompatImageView {

    public final int duration = 125;
    public boolean spinning;
    public final Runnable spinRunnable = this::spin;
    public float rotation;
    public SpinView(Context context) {
        super(context);
        setImageResource(R.drawable.base_loading);
    }

    public SpinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.base_loading);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is set before the first post so that step reschedules itself.
        this.spinning = true;
        this.post(this.spinRunnable);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Once the flag is cleared, a step already posted still runs once but does not post
        // another.
        this.spinning = false;
        super.onDetachedFromWindow();
    }

    /** One step: turns the image by 30 degrees and, while attached, comes back after duration ms. */
    public final void spin() {
        // The angle wraps at 360. For example, 330 becomes 0.
        rotation = (rotation + 30) % 360;
        invalidate();
        if (spinning) {
            postDelayed(spinRunnable, duration);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Rotation is about the center, using integer halves of the view size.
        canvas.rotate(this.rotation, (float)(this.getWidth() / 2), (float)(this.getHeight() / 2));
        super.onDraw(canvas);
    }
}
