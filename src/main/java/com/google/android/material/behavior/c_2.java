/*
 * Drives a settle animation: each run advances the behavior's drag helper and reposts itself on
 * the view through z_2.m while settling continues. Once settling ends, it reports the dismissal,
 * but only if b was set.
 */
package com.google.android.material.behavior;

import android.view.View;

import androidx.core.view.o0;
import androidx.core.view.z_2;

import java.util.WeakHashMap;

import widget.DragHelper;

public final class c_2 implements Runnable {
    public final SwipeDismissBehavior c;
    public final View a;
    public final boolean b;

    public c_2(final SwipeDismissBehavior behavior, final View view, final boolean dismissOnSettle) {
        this.c = behavior;
        this.a = view;
        this.b = dismissOnSettle;
    }

    @Override
    public final void run() {
        final SwipeDismissBehavior behavior = this.c;
        final DragHelper dragHelper = behavior.a;
        final View view = this.a;
        // A null helper ends the loop at once and falls through to the dismissal check.
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            final WeakHashMap viewMap = o0.a;
            z_2.m(view, this);
        }
        else if (this.b) {
            final SwipeDismissBehavior.OnDismissListener listener = behavior.b;
            if (listener != null) {
                listener.onDismiss(view);
            }
        }
    }
}
