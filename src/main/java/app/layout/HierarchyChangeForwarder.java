/*
 * Hierarchy listener installed on a CoordinatorLayout that passes child additions and removals on
 * to the listener held in the layout's q field, when one is set.
 */
package app.layout;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class HierarchyChangeForwarder implements ViewGroup.OnHierarchyChangeListener
{

    public final CoordinatorLayout mCoordinatorLayout;

    public HierarchyChangeForwarder(CoordinatorLayout coordinatorlayout)
    {
        mCoordinatorLayout = coordinatorlayout;
    }

    @Override
    public final void onChildViewAdded(View parent, View child)
    {
        ViewGroup.OnHierarchyChangeListener newListener = mCoordinatorLayout.q;
        if (newListener != null)
        {
            newListener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child)
    {
        // A removal first calls k(2) on the layout, before the forwarded listener sees the change;
        // additions make no such call.
        mCoordinatorLayout.k(2);
        ViewGroup.OnHierarchyChangeListener newListener = mCoordinatorLayout.q;
        if (newListener != null)
        {
            newListener.onChildViewRemoved(parent, child);
        }
    }
}
