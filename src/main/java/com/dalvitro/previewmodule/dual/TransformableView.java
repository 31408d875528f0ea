package com.dalvitro.previewmodule.dual;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.common.baselibrary.global.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * The eraser layer over the dual camera's picture: finger strokes mark where the visible-light
 * image shows through. Strokes can be stepped back and forward; getGesturePixels gives the marked
 * pixels of the visible image, 1 where erased.
 */
public class TransformableView extends View {
    private int maskWidth;

    private final List<Path> strokes = new ArrayList<>();
    private final List<Path> undone = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path current;
    private float penWidth = Constant.penSize;
    private Bitmap image;
    private int[] mask;
    private volatile boolean strokesChanged = true;

    public TransformableView(Context context) {
        this(context, null);
    }

    public TransformableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.argb(96, 255, 255, 255));
    }

    public void setPenWidth(float width) {
        penWidth = width;
        strokesChanged = true;
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Path();
                current.moveTo(event.getX(), event.getY());
                synchronized (strokes) {
                    strokes.add(current);
                    undone.clear();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) synchronized (strokes) { current.lineTo(event.getX(), event.getY()); }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = null;
                break;
            default:
                break;
        }
        strokesChanged = true;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image != null) canvas.drawBitmap(image, null, new android.graphics.Rect(0, 0, getWidth(), getHeight()), null);
        paint.setStrokeWidth(penWidth);
        synchronized (strokes) {
            for (Path p : strokes) canvas.drawPath(p, paint);
        }
    }

    /** The visible-light picture, opaque only where erased, drawn under the strokes. */
    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        invalidate();
    }

    /** Removes every stroke. */
    public void clear() {
        synchronized (strokes) {
            strokes.clear();
            undone.clear();
        }
        strokesChanged = true;
        invalidate();
    }

    /** Takes back the last stroke. */
    public void back() {
        synchronized (strokes) {
            if (!strokes.isEmpty()) undone.add(strokes.remove(strokes.size() - 1));
        }
        strokesChanged = true;
        invalidate();
    }

    /** Puts back the last stroke taken back. */
    public void forWord() {
        synchronized (strokes) {
            if (!undone.isEmpty()) strokes.add(undone.remove(undone.size() - 1));
        }
        strokesChanged = true;
        invalidate();
    }

    /**
     * One entry a pixel of the visible image of that size (960 x 1280, or 1280 x 960 as the 0 and
     * 180 settings show it): 1 under a stroke, else 0. The same array until the strokes, the pen
     * width or the size change; the next call then draws it anew.
     */
    public int[] getGesturePixels(int maskWidth, int maskHeight) {
        // The pen-size slider of the fusion panel sets Constant.penSize.
        if (penWidth != Constant.penSize) setPenWidth(Constant.penSize);
        if (maskWidth != this.maskWidth) strokesChanged = true;
        if (!strokesChanged) return mask;
        strokesChanged = false;
        this.maskWidth = maskWidth;
        int[] mask = new int[maskWidth * maskHeight];
        int w = Math.max(1, getWidth()), h = Math.max(1, getHeight());
        Bitmap bitmap = Bitmap.createBitmap(maskWidth, maskHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(maskWidth / (float) w, maskHeight / (float) h);
        Paint solid = new Paint(paint);
        solid.setColor(Color.WHITE);
        solid.setStrokeWidth(penWidth);
        synchronized (strokes) {
            for (Path p : strokes) canvas.drawPath(p, solid);
        }
        int[] pixels = new int[maskWidth * maskHeight];
        bitmap.getPixels(pixels, 0, maskWidth, 0, 0, maskWidth, maskHeight);
        for (int i = 0; i < pixels.length; i++) mask[i] = (pixels[i] >>> 24) != 0 ? 1 : 0;
        bitmap.recycle();
        return this.mask = mask;
    }
}
