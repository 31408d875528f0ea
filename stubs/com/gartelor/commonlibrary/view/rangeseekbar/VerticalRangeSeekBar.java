/*
 * Stand-in for the maker's common library vertical seek bar (com.gartelor.commonlibrary.view.rangeseekbar.VerticalRangeSeekBar):
 * the seek bar standing up, its minimum at the bottom.
 */
package com.gartelor.commonlibrary.view.rangeseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VerticalRangeSeekBar extends RangeSeekBar {
    public VerticalRangeSeekBar(Context context) {
        super(context);
    }

    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float valueAt(MotionEvent e) {
        float f = getHeight() > 0 ? 1f - e.getY() / getHeight() : 0f;
        return getMinProgress() + Math.max(0f, Math.min(1f, f)) * (getMaxProgress() - getMinProgress());
    }
}
