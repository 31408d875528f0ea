/*
 * Base behavior for children of a CoordinatorLayout, supplying a default for each layout,
 * measurement, touch, nested-scroll and saved-state hook. The defaults decline: every boolean hook
 * returns false, every void hook except onNestedScroll does nothing, and saved state is an empty
 * placeholder, so a subclass overrides only what it needs. CoordinatorLayoutParams calls
 * onAttachedToLayoutParams when a behavior is attached, either from XML or through setBehavior,
 * and calls onDetached when setBehavior replaces it.
 */
package app.layout;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorBehavior
{
    public CoordinatorBehavior()
    {
    }

    public boolean layoutDependsOn(View parent, View child)
    {
        return false;
    }

    public boolean onDependentViewChanged(CoordinatorLayout coordinatorlayout, View view, View view1)
    {
        return false;
    }

    public void onDependentViewRemoved(CoordinatorLayout coordinatorlayout, View view)
    {
    }

    public boolean onLayoutChild(CoordinatorLayout coordinatorlayout, View view, int i)
    {
        return false;
    }

    public boolean onMeasureChild(CoordinatorLayout coordinatorlayout, View view, int i, int j, int k)
    {
        return false;
    }

    public boolean onRequestChildRectangleOnScreen(CoordinatorLayout coordinatorlayout, View view, Rect rect, boolean flag)
    {
        return false;
    }

    public void onRestoreInstanceState(View view, Parcelable parcelable)
    {
    }

    public Parcelable onSaveInstanceState(View view)
    {
        // A shared empty placeholder stands in for saved state when the behavior keeps none, so
        // callers get a non-null value.
        return View.BaseSavedState.EMPTY_STATE;
    }

    public boolean onStartNestedScroll(CoordinatorLayout coordinatorlayout, View view, View view1, View view2, int i, int j)
    {
        return false;
    }

    public void onStopNestedScroll(CoordinatorLayout coordinatorlayout, View view, View view1, int i)
    {
    }

    public void onAttachedToLayoutParams(CoordinatorLayout.LayoutParams layoutparams)
    {
    }

    public void onDetached()
    {
    }

    public boolean onInterceptTouchEvent(CoordinatorLayout coordinatorlayout, View view, MotionEvent motionevent)
    {
        return false;
    }

    public boolean onTouchEvent(CoordinatorLayout coordinatorlayout, View view, MotionEvent motionevent)
    {
        return false;
    }

    public boolean blocksInteractionBelow(View view)
    {
        return false;
    }

    public boolean getInsetDodgeRect(View view, Rect rect)
    {
        return false;
    }

    public void onNestedPreScroll(CoordinatorLayout coordinatorlayout, View view, View view1, int i, int j, int ai[], int k)
    {
    }

    // Reports the remaining distances as consumed
    public void onNestedScroll(CoordinatorLayout coordinatorlayout, View view, int i, int j, int k, int ai[])
    {
        // ai must hold at least two slots; with ai = {3, 0}, j = 5 and k = -2 it ends as {8, -2}.
        ai[0] += j;
        ai[1] += k;
    }
}
