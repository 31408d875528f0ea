package zoom;

import android.view.ScaleGestureDetector;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final ImageViewTouch imageView;
    public boolean pinching = false;

    public ZoomScaleListener(ImageViewTouch imageViewTouch) {
        this.imageView = imageViewTouch;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        float currentSpan = scaleGestureDetector.getCurrentSpan() - scaleGestureDetector.getPreviousSpan();
        ImageViewTouch imageViewTouch = this.imageView;
        float scale = imageViewTouch.getScale() * scaleGestureDetector.getScaleFactor();
        if (imageViewTouch.I) {
            // The first event only sets pinching, and events with no span change are skipped. For
            // example, scale 2 with factor 1.5 and max 3 gives 3, and with min 1 a scale of 0.5
            // becomes 0.9.
            if (this.pinching && currentSpan != 0.0f) {
                imageViewTouch.g = true;
                imageViewTouch.l(Math.min(imageViewTouch.getMaxScale(), Math.max(scale, imageViewTouch.getMinScale() - 0.1f)), scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
                imageViewTouch.C = 1;
                imageViewTouch.invalidate();
                return true;
            } else if (!this.pinching) {
                this.pinching = true;
            }
        }
        return true;
    }
}
