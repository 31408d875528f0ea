/*
 * Wraps a view's context with the materialThemeOverlay named in its attributes or default style,
 * then applies the view's own theme attribute on top so that an explicit theme still overrides the
 * overlay.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;


import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlayUtils{
    /**
     * Order matters: index 0 is android:theme and index 1 is the library's theme attribute, and
     * both are read below by position.
     */
    public static final int[] themeAttrs = new int[]{android.R.attr.theme, com.google.android.material.R.attr.theme};
    public static final int[] overlayAttrs = new int[]{com.google.android.material.R.attr.materialThemeOverlay};

    /**
     * Returns the context unchanged when attrs give no materialThemeOverlay (id 0), or when it is
     * already a ContextThemeWrapper for that same overlay. This avoids stacking an identical
     * overlay.
     */
    public static Context wrapContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Defaults come from defStyleAttr and defStyleRes, so the overlay can be set in a style as
        // well as in layout attributes.
        TypedArray overlayArray = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int overlayId = overlayArray.getResourceId(0, 0);
        overlayArray.recycle();
        boolean alreadyWrapped;
        if(context instanceof ContextThemeWrapper && ((ContextThemeWrapper)context).getThemeResId() == overlayId) {
            alreadyWrapped = true;
        } else {
            alreadyWrapped = false;
        }

        if(overlayId != 0 && !alreadyWrapped) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(context, overlayId);
            // Unlike the overlay lookup, this reads the theme from the attributes alone, without
            // default styles.
            TypedArray themeArray = context.obtainStyledAttributes(attrs, themeAttrs);
            int androidThemeId = themeArray.getResourceId(0, 0);
            int appThemeId = themeArray.getResourceId(1, 0);
            themeArray.recycle();
            // android:theme wins, and the other id is used only when it is 0.
            int themeId = androidThemeId;
            if(androidThemeId == 0) {
                themeId = appThemeId;
            }

            if(themeId != 0) {
                wrapper.getTheme().applyStyle(themeId, true);
            }

            return wrapper;
        } else {
            return context;
        }
    }


}
