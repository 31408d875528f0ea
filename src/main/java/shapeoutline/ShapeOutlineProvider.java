/*
 * Supplies the outline of a ShapeableImageView. On each request it builds the view's h drawable
 * from i if h is missing, rounds the view's b rectangle into a reused Rect, sets that as the
 * drawable's bounds and copies the drawable's outline.
 */
package shapeoutline;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.adapter.MaterialShapeDrawable;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    /**
     * Reused on every call so getOutline allocates no new Rect.
     */
    public final Rect bounds = new Rect();
    public final ShapeableImageView view;

    public ShapeOutlineProvider(ShapeableImageView shapeableImageView) {
        this.view = shapeableImageView;
    }

    public final void getOutline(View view, Outline outline) {
        ShapeableImageView shapeableImageView = this.view;
        // When i is null, the method returns and leaves the Outline unchanged.
        if (shapeableImageView.i == null) {
            return;
        }
        if (shapeableImageView.h == null) {
            shapeableImageView.h = new MaterialShapeDrawable(shapeableImageView.i);
        }
        RectF rectF = shapeableImageView.b;
        Rect rect = this.bounds;
        // round() rounds each edge to the nearest integer; for example, a left edge of 1.6 becomes
        // 2.
        rectF.round(rect);
        shapeableImageView.h.setBounds(rect);
        shapeableImageView.h.getOutline(outline);
    }
}
