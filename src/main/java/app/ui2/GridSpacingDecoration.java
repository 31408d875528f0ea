/*
 * Item decoration that puts half the spacing on each side of every item and the full spacing above
 * it.
 */
package app.ui2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int mElementCountHorizontal;

    public final int mSpacingPixels;

    /**
     * The column count must be non-zero, because getItemOffsets takes a modulo by it.
     */
    public GridSpacingDecoration(int elementsCountHorizontal, int spacingPixels) {
        mElementCountHorizontal = elementsCountHorizontal;
        mSpacingPixels = spacingPixels;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view) % mElementCountHorizontal;
        // Neighbours together get about the full gap; spacing 7 gives 3 per side by integer
        // division, while the top gets all 7 and the bottom is left untouched.
        outRect.left = mSpacingPixels / 2;
        outRect.right = outRect.left;
        outRect.top = mSpacingPixels;
    }
}
