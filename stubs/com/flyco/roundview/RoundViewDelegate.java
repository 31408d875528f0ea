/*
 * Stand-in for com.flyco.roundview.RoundViewDelegate (FlycoRoundView_Lib 1.1.4, JCenter only, not
 * served): reads the rv_ attributes and gives the view a rounded, optionally stroked background
 * with a pressed colour.
 */
package com.flyco.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

public class RoundViewDelegate {
    private final View view;
    private final int backgroundColor;
    private final int backgroundPressColor;
    private final int cornerRadius;
    private final int strokeWidth;
    private final int strokeColor;
    private final boolean isRadiusHalfHeight;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        TypedArray a = context.obtainStyledAttributes(attrs, com.tm.p2s.R.styleable.RoundTextView);
        backgroundColor = a.getColor(com.tm.p2s.R.styleable.RoundTextView_rv_backgroundColor, 0);
        backgroundPressColor = a.getColor(com.tm.p2s.R.styleable.RoundTextView_rv_backgroundPressColor, Integer.MAX_VALUE);
        cornerRadius = a.getDimensionPixelSize(com.tm.p2s.R.styleable.RoundTextView_rv_cornerRadius, 0);
        strokeWidth = a.getDimensionPixelSize(com.tm.p2s.R.styleable.RoundTextView_rv_strokeWidth, 0);
        strokeColor = a.getColor(com.tm.p2s.R.styleable.RoundTextView_rv_strokeColor, 0);
        isRadiusHalfHeight = a.getBoolean(com.tm.p2s.R.styleable.RoundTextView_rv_isRadiusHalfHeight, false);
        a.recycle();
    }

    private GradientDrawable shape(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(isRadiusHalfHeight ? view.getHeight() / 2f : cornerRadius);
        d.setStroke(strokeWidth, strokeColor);
        return d;
    }

    /** Sets the background; called again on size changes, since a half-height radius depends on the height. */
    public void setBgSelector() {
        StateListDrawable bg = new StateListDrawable();
        if (backgroundPressColor != Integer.MAX_VALUE) {
            bg.addState(new int[]{android.R.attr.state_pressed}, shape(backgroundPressColor));
        }
        bg.addState(new int[]{}, shape(backgroundColor));
        view.setBackground(bg);
    }
}
