/*
 * Computes a left/top pair that places a bubble beside a point on the screen, adjusted for the
 * screen rotation so the bubble is pushed in from corners and edges. The one static method starts
 * from textViewWidth and textViewHeight as the candidate left and top. It derives one margin from
 * textViewX plus the bubble's width and height, and then, for 0, 90, 180 or 270 degrees, tests
 * corner, edge and interior regions in a fixed order. The first region that matches overwrites one
 * or both coordinates. The class holds no state.
 */
package com.common.rootbaselibrary.util;

public class TemperatureCoordinateHelper {
    public static float[] calculateCoordinate(int rotationDegree, int fullScreenWidth, int fullScreenHeight, float textViewWidth, float textViewHeight, float textViewX, float textViewY, float bubbleViewWidth, float bubbleViewHeight) {
        // textViewWidth and textViewHeight are used as the point's x and y. Any rotation other
        // than the four handled returns them unchanged.
        float curLeft = textViewWidth, curTop = textViewHeight;
        // This combined margin serves both as the left-edge threshold and, subtracted from
        // fullScreenWidth, as the right-edge threshold. Example: textViewX 10 with a 100x40 bubble
        // gives 150, so on a 1080-wide screen the right threshold is 930.
        final float bubbleViewWidthAndHeight = textViewX + bubbleViewWidth + bubbleViewHeight;
        switch (rotationDegree) {
            case 0:
                // Shifts the point right by the bubble height before testing. Example: x 50 with
                // bubble height 40 gives 90, which is at most 150, so only the left-side branches
                // can match. If no branch matches, this shifted value is what is returned.
                curLeft = textViewWidth + bubbleViewHeight;
                // Corner tests come before the edge tests because the else-if chain stops at the
                // first match. textViewY acts as the top margin here and also, subtracted from
                // fullScreenHeight, as the bottom margin.
                if (curLeft <= bubbleViewWidthAndHeight && textViewHeight <= textViewY) {
                    // 0度的时候左上角
                    curTop = textViewY;
                } else if (curLeft <= bubbleViewWidthAndHeight && textViewHeight >= fullScreenHeight - textViewY) {
                    // 0度的时候左下角
                    curLeft = bubbleViewWidth + bubbleViewHeight;
                    // Left is pinned to the bubble width plus height, without the textViewX part
                    // of the margin.
                    curTop = fullScreenHeight - textViewY;
                } else if (curLeft >= fullScreenWidth - bubbleViewWidthAndHeight && textViewHeight <= textViewY) {
                    // 0度的时候右上角
                    curLeft = fullScreenWidth - bubbleViewWidthAndHeight;
                    // Left is pinned at the right threshold, so the bubble ends the margin width
                    // short of the screen edge (930 in the 1080 example).
                    curTop = textViewY;
                } else if (curLeft >= fullScreenWidth - bubbleViewWidthAndHeight && textViewHeight >= fullScreenHeight - textViewY) {
                    // 0度的时候右下角
                    curLeft = fullScreenWidth - bubbleViewWidthAndHeight;
                    curTop = fullScreenHeight - textViewY;
                } else if (curLeft > bubbleViewWidthAndHeight && curLeft <= fullScreenWidth - textViewY && textViewHeight <= textViewY) {
                    // 0度的时候上面
                    curLeft = textViewWidth;
                    // Along the top edge, the right shift from the start of this case is undone,
                    // so the point's own x is kept.
                    curTop = textViewY;
                } else if (curLeft >= fullScreenWidth - bubbleViewWidthAndHeight && textViewHeight > textViewY && textViewHeight <= fullScreenHeight - textViewY) {
                    // 0度的时候靠近右边
                    curLeft = fullScreenWidth - bubbleViewWidthAndHeight;
                }
                break;
            case 90:
                // At 90 degrees the point is shifted the same way, but the right-side tests use
                // fullScreenWidth minus only the bubble width. Several bottom tests also use the
                // combined margin instead of textViewY.
                curLeft = textViewWidth + bubbleViewHeight;
                if (curLeft <= bubbleViewWidthAndHeight && textViewHeight <= textViewY) {
                    // 90度的时候左上角
                    curTop = textViewY;
                } else if (curLeft <= bubbleViewWidthAndHeight && textViewHeight >= fullScreenHeight - textViewY) {
                    // 90度的时候左下角
                    curLeft = bubbleViewWidth + bubbleViewHeight;
                    // The bottom position is measured with the combined margin, not with textViewY
                    // as in the 0-degree case.
                    curTop = fullScreenHeight - bubbleViewWidthAndHeight;
                } else if (curLeft >= fullScreenWidth - bubbleViewWidth && textViewHeight <= textViewY) {
                    // 90度的时候右上角
                    curLeft = fullScreenWidth - bubbleViewWidth - bubbleViewHeight;
                    curTop = textViewY;
                } else if (curLeft >= fullScreenWidth - bubbleViewWidth && textViewHeight >= fullScreenHeight - bubbleViewWidthAndHeight) {
                    // 90度的时候右下角
                    curLeft = fullScreenWidth - bubbleViewWidth - bubbleViewHeight;
                    curTop = fullScreenHeight - bubbleViewWidthAndHeight;
                } else if (curLeft > bubbleViewWidthAndHeight && curLeft <= fullScreenWidth - textViewY && textViewHeight <= textViewY) {
                    // 90度的时候上面
                    curLeft = textViewWidth;
                    curTop = textViewY;
                } else if (curLeft >= fullScreenWidth - bubbleViewWidth && textViewHeight > textViewY && textViewHeight <= fullScreenHeight - textViewY) {
                    // 90度的时候靠近右边
                    curLeft = fullScreenWidth - bubbleViewWidth - bubbleViewHeight;
                    // Near the right edge, both coordinates move: left is pinned and top moves
                    // down by the bubble height.
                    curTop = textViewHeight + bubbleViewHeight;
                } else if (curLeft > bubbleViewWidthAndHeight && curLeft <= fullScreenWidth - bubbleViewWidth && textViewHeight >= fullScreenHeight - bubbleViewWidthAndHeight) {
                    // 90度的时候下面
                    curTop = textViewHeight - bubbleViewWidthAndHeight;
                }
                break;
            case 180:
                // At 180 degrees there is no pre-shift, and the raw x is compared. This chain ends
                // in an else branch, so a point that matches no region is still moved left by the
                // bubble width plus height.
                if (textViewWidth <= bubbleViewWidthAndHeight && textViewHeight <= textViewY) {
                    // 180度的时候左上角
                    curLeft = textViewWidth + bubbleViewWidthAndHeight;
                    // At the top-left corner, left moves right by the full margin and top moves
                    // down by the bubble height.
                    curTop = textViewHeight + bubbleViewHeight;
                } else if (textViewWidth <= bubbleViewWidthAndHeight && textViewHeight >= fullScreenHeight - textViewY) {
                    // 180度的时候左下角
                    curLeft = textViewWidth + bubbleViewWidthAndHeight;
                    // Bottom corners subtract both the bubble width and textViewY from the screen
                    // height.
                    curTop = fullScreenHeight - bubbleViewWidth - textViewY;
                } else if (textViewWidth >= fullScreenWidth - bubbleViewWidthAndHeight && textViewHeight <= textViewY) {
                    // 180度的时候右上角
                    curLeft = fullScreenWidth - bubbleViewHeight;
                    // At the top-right corner, left is set to the screen width minus only the
                    // bubble height.
                    curTop = textViewY;
                } else if (textViewWidth >= fullScreenWidth - bubbleViewWidthAndHeight && textViewHeight >= fullScreenHeight - textViewY) {
                    // 180度的时候右下角
                    curLeft = fullScreenWidth - bubbleViewWidth - bubbleViewHeight;
                    curTop = fullScreenHeight - bubbleViewWidth - textViewY;
                } else if (textViewWidth > bubbleViewWidthAndHeight && textViewWidth <= fullScreenWidth - textViewY && textViewHeight <= textViewY) {
                    // 180度的时候上面
                    curTop = bubbleViewWidth + bubbleViewHeight;
                } else if (textViewWidth >= fullScreenWidth - bubbleViewWidthAndHeight && textViewHeight > textViewY && textViewHeight <= fullScreenHeight - textViewY) {
                    // 180度的时候靠近右边
                    curLeft = fullScreenWidth - bubbleViewWidth - bubbleViewHeight;
                } else if (textViewWidth <= bubbleViewWidthAndHeight && textViewHeight > textViewY && textViewHeight <= fullScreenHeight - textViewY) {
                    // 180度的时候靠近左边
                    curLeft = textViewWidth + bubbleViewWidthAndHeight;
                } else if (textViewWidth > bubbleViewWidthAndHeight && textViewWidth <= fullScreenWidth - bubbleViewWidthAndHeight && textViewHeight >= fullScreenHeight - textViewY) {
                    // 180度的时候下面
                    curTop = textViewHeight - textViewY;
                } else {
                    // 180度的时候其他地方
                    curLeft = textViewWidth - bubbleViewWidth - bubbleViewHeight;
                }
                break;
            case 270:
                // At 270 degrees the roles swap: textViewY is the left and right margin, and the
                // combined margin is the top threshold.
                curLeft = textViewWidth + bubbleViewHeight;
                if (curLeft <= textViewY && textViewHeight <= bubbleViewWidthAndHeight) {
                    // 270度的时候左上角
                    curLeft = curLeft + textViewY;
                    // At the top-left corner, x is shifted twice, once by the bubble height at the
                    // start of this case and once here by textViewY; top moves down by the margin.
                    curTop = textViewHeight + bubbleViewWidthAndHeight;
                } else if (curLeft <= textViewY && textViewHeight >= fullScreenHeight - textViewY) {
                    // 270度的时候左下角
                    curLeft = bubbleViewWidth + bubbleViewHeight;
                    curTop = fullScreenHeight - textViewY;
                } else if (curLeft >= fullScreenWidth - textViewY && textViewHeight <= bubbleViewWidthAndHeight) {
                    // 270度的时候右上角
                    curLeft = fullScreenWidth - bubbleViewWidth - bubbleViewHeight;
                    // At the top-right corner, top moves down by the margin plus one more bubble
                    // height.
                    curTop = textViewHeight + bubbleViewWidthAndHeight + bubbleViewHeight;
                } else if (curLeft >= fullScreenWidth - textViewY && textViewHeight >= fullScreenHeight - textViewY) {
                    // 270度的时候右下角
                    curLeft = fullScreenWidth - bubbleViewWidth - bubbleViewHeight;
                    // At the bottom-right corner, top is lifted by textViewY relative to the
                    // point, not pinned to the screen height.
                    curTop = textViewHeight - textViewY;
                } else if (curLeft > textViewY && curLeft <= fullScreenWidth - textViewY && textViewHeight <= bubbleViewWidthAndHeight) {
                    // 270度的时候上面
                    curLeft = textViewWidth;
                    curTop = textViewHeight + bubbleViewWidthAndHeight;
                } else if (curLeft >= fullScreenWidth - textViewY && textViewHeight > textViewY && textViewHeight <= fullScreenHeight - textViewY) {
                    // 270度的时候靠近右边
                    curLeft = fullScreenWidth - bubbleViewHeight;
                    // Near the right edge, left is set from the bubble height alone and top is
                    // lifted by the same amount.
                    curTop = textViewHeight - bubbleViewHeight;
                } else if (curLeft <= bubbleViewWidthAndHeight && textViewHeight > textViewY && textViewHeight <= fullScreenHeight - textViewY) {
                    // 270度的时候靠近左边
                    curLeft = curLeft + bubbleViewHeight;
                } else {
                    // 270度的时候其他地方
                    curTop = textViewHeight - bubbleViewHeight;
                }
                break;
            default:
                break;
        }
        // The result is always a two-element array, left then top.
        return new float[]{curLeft, curTop};
    }
}
