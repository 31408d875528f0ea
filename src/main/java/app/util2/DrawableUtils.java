/*
 * Loads a drawable by resource id through AppCompatResources, passing the context and id straight
 * through; placeholder is a null constant.
 */
package app.util2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.WeakHashMap;

public abstract class DrawableUtils {
        public static final Object placeholder = null;

        static {
                new ThreadLocal<>();
                new WeakHashMap<>(0);
        }

        public static Drawable loadDrawable(Context context, int resId) {
                return AppCompatResources.getDrawable(context, resId);
        }
}
