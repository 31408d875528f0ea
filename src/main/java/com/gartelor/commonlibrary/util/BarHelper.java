/*
 * Switches an Activity's window between normal and full-screen display by setting window flags,
 * system UI visibility flags and, from Android 9, the display cutout mode. Each public method acts
 * on the window or decor view of the Activity it is given. setSystemUiVisibility replaces the
 * whole flag set on each call, so whichever method runs last decides which bars are shown.
 */
package com.gartelor.commonlibrary.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public class BarHelper {

    /**
     * 9.0及以上系统单独处理挖孔屏幕
     */
    private static void fitsNotchScreen(Window window) {
        // The cutout attribute only exists from API 28, so older systems skip this step entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // SHORT_EDGES lets the window content extend into a cutout on the short edges of
                // the screen instead of being letterboxed below it.
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(lp);
            } catch (Exception e) {

            }
        }
    }

    /**
     * 控制状态栏的显示状态
     * @param activity
     * @param status true 隐藏状态栏（全屏）；false 显示状态栏
     */
    public static void setStatusBar(Activity activity,boolean status) {
        if (status) {
            Window attrs = activity.getWindow();
            if (attrs != null) {
                attrs.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // IMMERSIVE_STICKY means a bar swiped into view hides itself again, and the
                // LAYOUT_ flags keep the content laid out as if the bars were absent.
                attrs.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        } else {
            Window attrs = activity.getWindow();
            // Only FLAG_FULLSCREEN is cleared; the visibility flags set by the true branch stay
            // until another call replaces them.
            attrs.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
    /**
     * 全屏布局，底部虚拟按键隐藏
     */
    public static void setStatusBarFullScreen(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // The cutout mode is set before the flags, so the layout can use the cutout area once the
        // bars are hidden.
        fitsNotchScreen(activity.getWindow());
        setStatusBarFullScreen(decorView);
    }


    /**
     * 全屏显示
     */
    public static void setStatusBarFullScreenByFlag(Activity activity, boolean isFull) {
        View decorView = activity.getWindow().getDecorView();
        if (isFull) {
            fitsNotchScreen(activity.getWindow());
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            // Because the flag set is replaced, this drops the fullscreen flags and keeps only
            // LAYOUT_STABLE; the cutout mode from the true branch is not reset.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

    }


    /**
     * HideNavigationBar
     **/
    public static void setStatusBarFullScreen(View view) {
        // SYSTEM_UI_FLAG_FULLSCREEN is absent, so only the navigation bar is hidden and the status
        // bar stays visible.
        int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        view.setSystemUiVisibility(flags);
        //底部导航栏隐藏
    }

    /**
     * Colours the status bar with a colour resource.
     */
    public static void setStatusBarBg(Activity activity, int colorRes) {
        // ContextCompat resolves the resource id to an ARGB colour value before it is applied.
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
