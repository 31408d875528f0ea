/*
 * Drag callback that lets a SwipeDismissBehavior move its child only horizontally, within one
 * width of where the drag began, and fades the child as it moves. On release it settles the view
 * either back to the start or one width off to a side, and tells the listener about a dismissal. D
 * records the pointer and the starting left in b and a, and F, i and G all measure against a. G
 * resets b to -1, so M accepts any pointer again. Settling continues through a c_2 runnable posted
 * on the view.
 */
package com.google.android.material.behavior;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.a0_2;
import androidx.core.view.o0;
import androidx.core.view.z_2;

import java.util.WeakHashMap;

public final class a_2 extends com.google.common.util.concurrent.c_2 {
    /**
     * Left edge of the view when the current capture started; it is the origin for clamping,
     * fading and settling.
     */
    public int a;
    public final SwipeDismissBehavior c;
    /**
     * Active pointer id, or -1 when no view is captured.
     */
    public int b;

    public a_2(final SwipeDismissBehavior behavior) {
        this.c = behavior;
        this.b = -1;
    }

    @Override
    public final void D(final View view, final int activePointer) {
        this.b = activePointer;
        this.a = view.getLeft();
        final ViewParent parent = view.getParent();
        if (parent != null) {
            // Stops the parent from intercepting touches during the drag; the behavior's flag d is
            // true only for the length of this call.
            parent.requestDisallowInterceptTouchEvent(this.c.d = true);
            this.c.d = false;
        }
    }

    @Override
    public final void E(final int state) {
        final SwipeDismissBehavior.OnDismissListener listener = this.c.b;
        if (listener != null) {
            listener.onDragStateChanged(state);
        }
    }

    @Override
    public final void F(final View view, final int left, final int top, final int dx, final int dy) {
        final float width = (float)view.getWidth();
        final SwipeDismissBehavior behavior = this.c;
        // Example: width 200, g 0.1 and h 0.6 give 20 and 120. A move of 70 gives alpha 1 -
        // (70-20)/100 = 0.5, and the result is clamped to 0..1.
        final float startDistance = width * behavior.g;
        final float endDistance = view.getWidth() * behavior.h;
        final float distance = Math.abs(left - this.a);
        if (distance <= startDistance) {
            view.setAlpha(1.0f);
        }
        else if (distance >= endDistance) {
            view.setAlpha(0.0f);
        }
        else {
            view.setAlpha(Math.min(Math.max(0.0f, 1.0f - (distance - startDistance) / (endDistance - startDistance)), 1.0f));
        }
    }

    @Override
    public final void G(final View view, final float xVelocity, final float yVelocity) {
        this.b = -1;
        final int width = view.getWidth();
        boolean dismiss = true;
        final SwipeDismissBehavior behavior = this.c;
        int targetLeft;
        decide: {
            // For a fling, direction code 2 dismisses either way. Code 0 needs motion toward the
            // end side (right in LTR, left in RTL) and code 1 toward the start side. Any other
            // motion or code sends the view back to a.
            if (xVelocity != 0.0f) {
                final WeakHashMap viewMap = o0.a;
                int rtl;
                if (a0_2.d(view) == 1) {
                    rtl = 1;
                }
                else {
                    rtl = 0;
                }
                final int direction = behavior.e;
                if (direction != 2 && (direction == 0 ? rtl != 0 ? !(xVelocity < 0.0f) : !(xVelocity > 0.0f)
                        : direction != 1 || (rtl != 0 ? !(xVelocity > 0.0f) : !(xVelocity < 0.0f)))) {
                    targetLeft = this.a;
                    dismiss = false;
                    break decide;
                }
            }
            else {
                // Without velocity, the view is dismissed only if dragged at least f times its
                // width. Example: width 200 and f 0.5 give a threshold of 100, so an offset of 90
                // snaps back.
                final int offset = view.getLeft() - this.a;
                final int threshold = Math.round(view.getWidth() * behavior.f);
                if (Math.abs(offset) < threshold) {
                    targetLeft = this.a;
                    dismiss = false;
                    break decide;
                }
            }
            // A leftward fling targets a - width. Otherwise the side the view lies on decides, and
            // a view exactly at a counts as right.
            if (!(xVelocity < 0.0f)) {
                final int left = view.getLeft();
                final int originalLeft = this.a;
                if (left >= originalLeft) {
                    targetLeft = originalLeft + width;
                }
                else {
                    targetLeft = this.a - width;
                }
            }
            else {
                targetLeft = this.a - width;
            }
        }
        // If the helper reports more settling to do, c_2 is posted to finish it and report the
        // dismissal; otherwise a dismissal is reported right away.
        if (behavior.a.settleCapturedViewAt(targetLeft, view.getTop())) {
            final c_2 settleRunnable = new c_2(behavior, view, dismiss);
            final WeakHashMap viewMap = o0.a;
            z_2.m(view, settleRunnable);
        }
        else if (dismiss) {
            final SwipeDismissBehavior.OnDismissListener listener = behavior.b;
            if (listener != null) {
                listener.onDismiss(view);
            }
        }
    }

    @Override
    public final int i(final View view, final int left, final int dx) {
        final WeakHashMap viewMap = o0.a;
        int rtl;
        if (a0_2.d(view) == 1) {
            rtl = 1;
        }
        else {
            rtl = 0;
        }
        final int direction = this.c.e;
        int minLeft;
        int maxLeft;
        if (direction == 0) {
            if (rtl != 0) {
                minLeft = this.a - view.getWidth();
                maxLeft = this.a;
            }
            else {
                minLeft = this.a;
                maxLeft = view.getWidth() + minLeft;
            }
        }
        else if (direction != 1) {
            minLeft = this.a - view.getWidth();
            maxLeft = view.getWidth() + this.a;
        }
        else if (rtl == 0) {
            minLeft = this.a - view.getWidth();
            maxLeft = this.a;
        }
        else {
            minLeft = this.a;
            maxLeft = view.getWidth() + minLeft;
        }
        return Math.min(Math.max(minLeft, left), maxLeft);
    }

    @Override
    public final int j(final View view, final int top, final int dy) {
        // The vertical position never changes during a drag.
        return view.getTop();
    }

    @Override
    public final int w(final View view) {
        // The horizontal drag range reported to the helper is the view's width.
        return view.getWidth();
    }

    @Override
    public final boolean M(final View view, final int pointerId) {
        final int activePointer = this.b;
        // Capture is refused while another pointer holds the drag, and also when the behavior's
        // s(view) check fails.
        return (activePointer == -1 || activePointer == pointerId) && this.c.s(view);
    }
}
