/*
 * Zoomable image view that hands every touch event first to a scale detector, then to a gesture
 * detector, then to the base zoom handling. The listeners for both detectors are built with this
 * view. Returning true always claims the event, so the view keeps receiving the rest of each
 * gesture.
 */
package com.elbenex.album.internal.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import app.gesture.MultiGestureListener;

import com.elbenex.album.pdf.view.ScaleGestureListener;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class CustomImageViewTouch extends ImageViewTouch {

    public static final int NO_STATE = 0;
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleGestureDetector;
    public CustomImageViewTouch(Context context) {
        super(context);
        initDetectors(context);
    }

    public CustomImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDetectors(context);
    }

    public CustomImageViewTouch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDetectors(context);
    }
    public final void initDetectors(Context context) {
        // Both detectors are created in every constructor, so onTouchEvent never finds them null.
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureListener(this, 1));
        gestureDetector = new GestureDetector(context, new MultiGestureListener(this, 3));
    }
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        super.onTouchEvent(event);
        return true;
    }

}
