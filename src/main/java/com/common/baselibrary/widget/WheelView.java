/*
 * Keeps a padded copy of the caller's strings and one TextView per entry in a vertical
 * LinearLayout; setItems builds them and sizes the wheel to three rows of the first row's measured
 * height. A finger lift starts scrollStopCheck, which polls the scroll position until it stops
 * changing; settle then snaps to the nearest row, stores the padded index and reports it.
 * selectedIndex is shared by setSeletion, settle and refreshItemView, which paints that row white
 * and every other row gray.
 */
package com.common.baselibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: three rows show, the middle one is the selection. The list is
 * padded with one blank row at each end (the offset), so positions reported to the listener count
 * that blank row: the first real item is position 1.
 */
public class WheelView extends ScrollView {
    private static final int OFFSET = 1;
    /**
     * With OFFSET 1 this is 3: the middle row plus one row above and one below, which is why each
     * end of the list gets OFFSET blank rows.
     */
    private static final int DISPLAY_ITEM_COUNT = OFFSET * 2 + 1;
    private static final int STOP_CHECK_DELAY = 50;

    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private int itemHeight;
    /**
     * Counts the leading blank rows, so the starting value points at the first real item.
     */
    private int selectedIndex = OFFSET;
    private int lastScrollY;
    private OnWheelViewListener onWheelViewListener;

    /**
     * Receives the selected position (counting the leading blank row) and its text once the wheel
     * comes to rest.
     */
    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }

    /**
     * A fling keeps scrolling after the finger lifts, so this reposts itself every
     * STOP_CHECK_DELAY ms while the scroll Y differs from the last reading, and settles only once
     * two readings 50 ms apart match.
     */
    private final Runnable scrollStopCheck = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                postDelayed(this, STOP_CHECK_DELAY);
            } else {
                settle();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < OFFSET; i++) items.add("");
        items.addAll(list);
        for (int i = 0; i < OFFSET; i++) items.add("");
        views.removeAllViews();
        for (String item : items) {
            TextView tv = new TextView(getContext());
            tv.setText(item);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv.setGravity(Gravity.CENTER);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            tv.setPadding(padding, padding, padding, padding);
            views.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Measured once, from the first (blank) row with unspecified specs, and kept for later
            // setItems calls; snapping and setSeletion assume every row has this height, so a 48
            // px row gives a 144 px wheel.
            if (itemHeight == 0) {
                tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                itemHeight = tv.getMeasuredHeight();
            }
        }
        // Null before the view has layout params, in which case the three-row height is not
        // applied.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.height = itemHeight * DISPLAY_ITEM_COUNT;
            setLayoutParams(lp);
        }
        refreshItemView();
    }

    /** Selects the item at this index of the list given to setItems; the listener is not told. */
    public void setSeletion(int position) {
        selectedIndex = position + OFFSET;
        refreshItemView();
        // The leading blank row sits above the real item, so scroll Y position * itemHeight puts
        // that item in the middle row: position 2 with 48 px rows scrolls to 96, showing rows 2 to
        // 4 with row 3 in the middle.
        post(() -> smoothScrollTo(0, position * itemHeight));
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            lastScrollY = getScrollY();
            postDelayed(scrollStopCheck, STOP_CHECK_DELAY);
        }
        return super.onTouchEvent(ev);
    }

    /** Snaps to the nearest row and reports it. */
    private void settle() {
        // Zero until setItems has measured a row; returning here avoids dividing by zero.
        if (itemHeight == 0) return;
        int y = getScrollY();
        int divided = y / itemHeight;
        int remainder = y % itemHeight;
        // Rounds to the nearest row: with 48 px rows, Y 100 leaves remainder 4 and stays on row 2
        // (Y 96), while Y 130 leaves 34, above 24, and moves to row 3 (Y 144); a remainder of
        // exactly half rounds down.
        if (remainder > itemHeight / 2) {
            divided++;
        }
        smoothScrollTo(0, divided * itemHeight);
        // Caps the index at the last real item; with 5 real items the padded list has 7 entries
        // and the cap is 5.
        selectedIndex = Math.min(divided + OFFSET, items.size() - 1 - OFFSET);
        refreshItemView();
        if (onWheelViewListener != null) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    private void refreshItemView() {
        for (int i = 0; i < views.getChildCount(); i++) {
            View child = views.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == selectedIndex ? Color.WHITE : Color.GRAY);
            }
        }
    }
}
