/*
 * Accessibility action that dismisses the view at once when the behavior's s(view) check allows
 * it. It moves the view one full width toward a side, makes it invisible, notifies the listener
 * and returns true; otherwise it does nothing and returns false.
 */
package com.google.android.material.behavior;

import accessibility.ViewCommandArguments;

import android.view.View;

import androidx.core.view.a0_2;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.o0;

import java.util.WeakHashMap;

public final class b_2 implements AccessibilityViewCommand {
    public final SwipeDismissBehavior a;

    public b_2(final SwipeDismissBehavior behavior) {
        this.a = behavior;
    }

    @Override
    public final boolean perform(final View view, ViewCommandArguments arguments) {
        final SwipeDismissBehavior behavior = this.a;
        final boolean canDismiss = behavior.s(view);
        int rtl = 0;
        if (canDismiss) {
            final WeakHashMap viewMap = o0.a;
            if (a0_2.d(view) == 1) {
                rtl = 1;
            }
            final int direction = behavior.e;
            int width;
            // Moves left when code 0 meets RTL or code 1 meets LTR, the same side the drag
            // callback allows; every other case, code 2 included, moves right.
            if (((direction == 0 && rtl != 0) || (direction == 1 && rtl == 0))) {
                width = -view.getWidth();
            }
            else {
                width = view.getWidth();
            }
            view.offsetLeftAndRight(width);
            view.setAlpha(0.0f);
            final SwipeDismissBehavior.OnDismissListener listener = behavior.b;
            if (listener != null) {
                listener.onDismiss(view);
            }
            return true;
        }
        return false;
    }
}
