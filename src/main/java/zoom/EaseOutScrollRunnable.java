/*
 * Scrolls an image view by targetX and targetY over a fixed 300 ms with ease-out timing, one step
 * per posted frame. Each frame computes the eased total offset reached so far. It passes h only
 * the change since the previous frame, kept in lastX and lastY, so the steps add up to the eased
 * total.
 */
package zoom;

import android.graphics.RectF;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public final class EaseOutScrollRunnable implements Runnable {
    public final double duration;
    public double lastX;
    public double lastY;
    public final long startTime;
    public final double targetX;
    public final double targetY;
    public final ImageViewTouchBase view;

    public EaseOutScrollRunnable(ImageViewTouchBase imageViewTouchBase, long j, double d, double d2) {
        this.view = imageViewTouchBase;
        this.duration = 300.0d;
        this.startTime = j;
        this.targetX = d;
        this.targetY = d2;
        this.lastX = 0.0d;
        this.lastY = 0.0d;
    }

    @Override
    public final void run() {
        double currentTimeMillis = (double) (System.currentTimeMillis() - this.startTime);
        double d = this.duration;
        double min = Math.min(d, currentTimeMillis);
        ImageViewTouchBase imageViewTouchBase = this.view;
        double easeOut = imageViewTouchBase.a.easeOut(min, 0.0d, this.targetX, this.duration);
        double easeOut2 = imageViewTouchBase.a.easeOut(min, 0.0d, this.targetY, this.duration);
        // For example, eased x values of 40 and then 70 give steps of 40 and 30.
        imageViewTouchBase.h(easeOut - this.lastX, easeOut2 - this.lastY);
        this.lastX = easeOut;
        this.lastY = easeOut2;
        if (min < d) {
            imageViewTouchBase.e.post(this);
            return;
        }
        // After the last frame, a rectangle from the view's c method is checked, and a nonzero
        // left or top is applied as one more h step.
        RectF c = imageViewTouchBase.c(imageViewTouchBase.c);
        float f = c.left;
        if (f != 0.0f || c.top != 0.0f) {
            imageViewTouchBase.h(f, c.top);
        }
    }
}
