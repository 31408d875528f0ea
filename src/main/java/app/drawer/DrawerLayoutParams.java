/*
 * Margin layout params with extra drawer fields: weight, which DrawerDragCallback compares with
 * 0.5 on release, isOpened, which it clears on capture, and openState and gravity. Every
 * constructor just hands off to the superclass.
 */
package app.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class DrawerLayoutParams extends ViewGroup.MarginLayoutParams {
        public float weight = 0.0F;
        public int openState = 0;
        public int gravity;
        public boolean isOpened;

        public DrawerLayoutParams(int width, int height) {
                super(width, height);
        }

        public DrawerLayoutParams(Context context, AttributeSet attrs) {
                super(context, attrs);
        }

        public DrawerLayoutParams(ViewGroup.LayoutParams source) {
                super(source);
        }

        public DrawerLayoutParams(ViewGroup.MarginLayoutParams source) {
                super(source);
        }

}
