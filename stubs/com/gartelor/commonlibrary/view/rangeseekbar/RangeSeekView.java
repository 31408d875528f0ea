/*
 * Stand-in for the maker's common library seek view (com.gartelor.commonlibrary.view.rangeseekbar.RangeSeekView):
 * a layout holding a seek bar.
 */
package com.gartelor.commonlibrary.view.rangeseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RangeSeekView extends FrameLayout {
    public RangeSeekView(Context context) {
        super(context);
    }

    public RangeSeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
