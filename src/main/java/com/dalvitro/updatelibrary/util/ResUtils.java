/*
 * Gives static shortcuts to strings, colours, arrays, drawables, dimensions and configuration
 * through one Context stored by init, which AppUpdateUtils.init supplies with the Application.
 * Every getter except the format-only getString reads that Context, so init must run first.
 */
package com.dalvitro.updatelibrary.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import java.util.Locale;

public class ResUtils {

    /**
     * Null until init runs, then shared by every getter for the rest of the process.
     */
    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    /**
     * Returns the stored field unchanged, so the non-null promise holds only after init.
     */
    @NonNull
    private static Context getContext() {
        return mContext;
    }

    public static Resources getResource() {
        return getContext().getResources();
    }

    public static String getString(@StringRes int resId) {
        return getResource().getString(resId);
    }

    public static String getString(@StringRes int resId, Object... formatArgs) {
        return getResource().getString(resId, formatArgs);
    }

    /**
     * Formats with the default locale and reads no resources, so it works before init; for example
     * ("%d%%", 50) gives "50%".
     */
    public static String getString(String format, Object... args) {
        return String.format(Locale.getDefault(), format, args);
    }

    @ColorInt
    public static int getColor(@ColorRes int colorRes) {
        // Resolved through ContextCompat with the stored Context rather than through the Resources
        // object.
        return ContextCompat.getColor(getContext(), colorRes);
    }

    public static String[] getStringArr(@ArrayRes int arrayRes) {
        return getResource().getStringArray(arrayRes);
    }

    public static int[] getIntArr(@ArrayRes int arrRes) {
        return getResource().getIntArray(arrRes);
    }

    public static Drawable getDrawable(@DrawableRes int drawableRes) {
        return getResource().getDrawable(drawableRes);
    }

    public static float getDimension(@DimenRes int dimenRes) {
        return getResource().getDimension(dimenRes);
    }

    /**
     * Unlike getDimension, the pixel value is converted to an int, for example 10.6 px becomes 10.
     */
    public static int getDimensionPixelOffset(@DimenRes int dimenRes) {
        return getResource().getDimensionPixelOffset(dimenRes);
    }

    public static Configuration getConfiguration() {
        return getResource().getConfiguration();
    }
}
