/*
 * Lays a faint grey text over an activity's content area, through one shared instance.
 */
package com.gartelor.commonlibrary.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Shows a faint text (the version) over an activity's content, for test builds. */
public class WaterMark {
    private static final WaterMark INSTANCE = new WaterMark();

    public static WaterMark getInstance() {
        return INSTANCE;
    }

    /**
     * Each call adds a new TextView above the existing children of android.R.id.content; it fills
     * the area and centres the text at 24 sp, with alpha 60 of 255.
     */
    public void show(Activity activity, String text) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        TextView mark = new TextView(activity);
        mark.setText(text);
        mark.setTextColor(Color.argb(60, 128, 128, 128));
        mark.setTextSize(24);
        mark.setGravity(Gravity.CENTER);
        root.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
