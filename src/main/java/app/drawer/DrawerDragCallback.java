/*
 * Drag callbacks that move a DrawerLayout child horizontally along the edge chosen by edgeGravity.
 * They turn positions into an offset fraction, clamp movement and choose where a released view
 * settles. dragHelper has to be assigned before B, E or G run, because each of them calls it.
 */
package app.drawer;

import android.view.View;

import androidx.activity.i_2;
import androidx.drawerlayout.widget.DrawerLayout;

import drag.DragHelper;

public final class DrawerDragCallback extends com.google.common.util.concurrent.c_2 {
    public final DrawerLayout drawerLayout;
    public final i_2 peekRunnable;
    public final int edgeGravity;
    public DragHelper dragHelper;
    public DrawerDragCallback(DrawerLayout drawerLayout, int edgeGravity) {
        this.drawerLayout = drawerLayout;
        this.peekRunnable = new i_2(this, 13);
        this.edgeGravity = edgeGravity;
    }

    /**
     * When bit 1 of edgeFlag is set the layout's d is called with 3, otherwise with 5; the
     * returned view is captured for pointerId only if it exists and g returns 0 for it.
     */
    @Override
    public void B(int edgeFlag, int pointerId) {
        View edgeChild;
        if((edgeFlag & 1) == 1) {
            edgeChild = this.drawerLayout.d(3);
        } else {
            edgeChild = this.drawerLayout.d(5);
        }

        if(edgeChild != null && this.drawerLayout.g(edgeChild) == 0) {
            this.dragHelper.captureView(edgeChild, pointerId);
        }
    }

    @Override
    public void C() {
        this.drawerLayout.postDelayed(this.peekRunnable, 160L);
    }

    /**
     * Clears isOpened on the captured child's params, then passes the view that d returns for the
     * opposite gravity (5 when edgeGravity is 3, otherwise 3) to b with true.
     */
    @Override
    public void D(View capturedChild, int activePointerId) {
        ((DrawerLayoutParams)capturedChild.getLayoutParams()).isOpened = false;
        byte closeOppositeGravity;
        if(this.edgeGravity == 3) {
            closeOppositeGravity = 5;
        } else {
            closeOppositeGravity = 3;
        }

        View closeOppositeView = this.drawerLayout.d(closeOppositeGravity);
        if(closeOppositeView != null) {
            this.drawerLayout.b(closeOppositeView, true);
        }

    }

    @Override
    public void E(int state) {
        this.drawerLayout.t(this.dragHelper.capturedView, state);
    }

    @Override
    public void F(View xInDrawer, int left, int top, int dx, int dy) {
        int childWidth = xInDrawer.getWidth();
        float offset;
        if(this.drawerLayout.a(xInDrawer, 3)) {
            offset = (float)(childWidth + left);
        } else {
            offset = (float)(this.drawerLayout.getWidth() - left);
        }

        // The offset is the child's position as a fraction of its width: a 300 child at left -150
        // gives 0.5, and on the other side a parent of 1080 with left 780 gives 1.0.
        offset /= (float)childWidth;
        DrawerLayout drawerLayout = this.drawerLayout;
        drawerLayout.q(xInDrawer, offset);
        byte visibility;
        if(offset == 0.0F) {
            visibility = 4;
        } else {
            visibility = 0;
        }

        xInDrawer.setVisibility(visibility);
        drawerLayout.invalidate();
    }

    @Override
    public void G(View releasedChild, float xvel, float yvel) {
        DrawerLayout drawerLayout = this.drawerLayout;
        float onScreen = ((DrawerLayoutParams)releasedChild.getLayoutParams()).weight;
        int childWidth = releasedChild.getWidth();
        int left;
        if(drawerLayout.a(releasedChild, 3)) {
            // The view settles open when flung toward it, or when it is at rest with weight over
            // 0.5: on the right side, a 300 child in a 1080 parent with xvel 0 and weight 0.6
            // settles at left 780.
            if(xvel > 0.0F || xvel == 0.0F && onScreen > 0.5F) {
                left = 0;
            } else {
                left = -childWidth;
            }
        } else {
            left = drawerLayout.getWidth();
            if(xvel < 0.0F || xvel == 0.0F && onScreen > 0.5F) {
                left -= childWidth;
            }
        }

        this.dragHelper.settleAt(left, releasedChild.getTop());
        drawerLayout.invalidate();
    }

    @Override
    public boolean M(View child, int pointerId) {
        DrawerLayout drawerLayout = this.drawerLayout;
        return DrawerLayout.m(child) && drawerLayout.a(child, this.edgeGravity) && drawerLayout.g(child) == 0;
    }

    @Override
    public int i(View child, int left, int dx) {
        if(this.drawerLayout.a(child, 3)) {
            // Clamps left into [-width, 0], so a 300 child at left -400 gives -300 and at left 50
            // gives 0; the other side clamps into [parentWidth - width, parentWidth].
            return Math.max(-child.getWidth(), Math.min(left, 0));
        } else {
            int width = this.drawerLayout.getWidth();
            return Math.max(width - child.getWidth(), Math.min(left, width));
        }
    }

    /**
     * Returning the current top keeps the child from moving vertically.
     */
    @Override
    public int j(View child, int top, int dy) {
        return child.getTop();
    }

    @Override
    public int w(View child) {
        return DrawerLayout.m(child) ? child.getWidth() : 0;
    }
}
