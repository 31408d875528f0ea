package com.common.rootbaselibrary.widget;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounds a view's outline with the given corner radius (used with setClipToOutline).
 */
public class MyViewOutlineProvider extends ViewOutlineProvider {
    private final int radius;

    public MyViewOutlineProvider(int radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
