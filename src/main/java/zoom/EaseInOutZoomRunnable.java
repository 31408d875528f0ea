/*
 * Animates an image view's zoom from startScale by scaleDelta over duration milliseconds around a
 * fixed focus point. The runnable reposts itself on the view's e handler each frame until the
 * elapsed time reaches duration.
 */
package zoom;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public final class EaseInOutZoomRunnable implements Runnable {
    public final float duration;
    public final float focusX;
    public final float focusY;
    public final float scaleDelta;
    public final float startScale;
    public final long startTime;
    public final ImageViewTouchBase view;

    public EaseInOutZoomRunnable(ImageViewTouchBase imageViewTouchBase, float f, long j, float f2, float f3, float f4, float f5) {
        this.view = imageViewTouchBase;
        this.duration = f;
        this.startTime = j;
        this.scaleDelta = f2;
        this.startScale = f3;
        this.focusX = f4;
        this.focusY = f5;
    }

    @Override
    public final void run() {
        float currentTimeMillis = (float) (System.currentTimeMillis() - this.startTime);
        float f = this.duration;
        // Elapsed time is clamped to duration, so the easing is never asked for a point past its
        // end. For example, a duration of 300 with 450 ms elapsed uses 300.
        float min = Math.min(f, currentTimeMillis);
        ImageViewTouchBase imageViewTouchBase = this.view;
        imageViewTouchBase.l(this.startScale + ((float) imageViewTouchBase.a.easeInOut((double) min, 0.0d, (double) this.scaleDelta, (double) f)), this.focusX, this.focusY);
        if (min < f) {
            imageViewTouchBase.e.post(this);
            return;
        }
        // When the time is up, posting stops and the view's g method runs with the final scale,
        // followed by b.
        imageViewTouchBase.g(imageViewTouchBase.getScale());
        imageViewTouchBase.b();
    }
}
