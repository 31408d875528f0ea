/*
 * Stand-in for the maker's common library seek bar listener (com.gartelor.commonlibrary.view.rangeseekbar.OnRangeChangedListener).
 */
package com.gartelor.commonlibrary.view.rangeseekbar;

public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
