/*
 * Builds the matrix that maps a view's local coordinates into those of a chosen ancestor by
 * walking up the parent chain.
 */
package app.layout;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public abstract class DescendantMatrixUtils
{

    public static final ThreadLocal tempMatrix = new ThreadLocal();
    public static final ThreadLocal tempRect = new ThreadLocal();

    public static void accumulateMatrix(ViewParent viewparent, View view, Matrix matrix)
    {
        ViewParent viewparent1 = view.getParent();
        if (viewparent1 instanceof View && viewparent1 != viewparent)
        {
            View view1 = (View) viewparent1;
            // Recursing first applies outer ancestors before inner ones; a child at (10,20) inside
            // a parent at (5,5) scrolled by (0,30) maps its origin to (15,-5).
            accumulateMatrix(viewparent, view1, matrix);
            matrix.preTranslate(-view1.getScrollX(), -view1.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        if (!view.getMatrix().isIdentity())
        {
            matrix.preConcat(view.getMatrix());
        }
    }
}
