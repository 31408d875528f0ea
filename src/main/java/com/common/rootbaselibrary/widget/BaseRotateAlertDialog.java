/*
 * Shows an AlertDialog whose content is rotated by a quarter-turn multiple while the screen
 * orientation stays the same. setRotation is the entry point. It sizes the window through
 * onWindowDisplayPosition, reads that size back from the window attributes (swapped for 90 and 270
 * degrees) to size the root view, and then animates the root view's rotation and translation.
 * These steps depend on order: the read-back needs setLayout to have run, and the translation
 * offset is computed during sizing before the animation uses it. The first rotation is applied
 * instantly; later ones animate.
 */
package com.common.rootbaselibrary.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SizeUtils;

public class BaseRotateAlertDialog extends AlertDialog {
    private View mRootView;

    /**
     * Set to true by every constructor. While true, the rotation runs with duration 0. It is
     * cleared only in the animation's end callback.
     */
    protected boolean isFirstCreateDialog;
    /**
     * A value of 0 means no height was chosen, and the 220dp default is used.
     */
    protected int originalHeight;
    /**
     * Half of the root view's width minus half of its height. It is filled by setViewSize and read
     * by rotateRootView.
     */
    private int mTransOffset;

    public BaseRotateAlertDialog(@NonNull Context context) {
        super(context, 0);
        isFirstCreateDialog = true;
    }

    public BaseRotateAlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        isFirstCreateDialog = true;
    }

    public BaseRotateAlertDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, 0);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        isFirstCreateDialog = true;
    }

    /**
     * 获取旋转角度对应的值
     *
     * @return 0:0°，1：90°，2：180°，3:270°
     */
    public int getRotationValue(int rotationDegrees) {
        // Any value other than the four exact degrees, such as -90 or 360, maps to 0.
        switch (rotationDegrees) {
            case 0:
                return 0;
            case 90:
                return 1;
            case 180:
                return 2;
            case 270:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * 获取弹窗展示后，弹窗的宽高
     *
     * @return PW -> 宽，PH -> 高
     */
    private Size getFilledViewSize(int rotationValue) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        int showWidth, showHeight;
        // For a quarter turn, the root view is laid out with the window's width and height swapped
        // so that, once rotated, it fills the window. Example: a 660x864 window gives an 864x660
        // root view.
        if (rotationValue == 1 || rotationValue == 3) {
            showWidth = attributes.height;
            showHeight = attributes.width;
        } else {
            showWidth = attributes.width;
            showHeight = attributes.height;
        }
        return new Size(showWidth, showHeight);
    }

    /**
     * 获得手机的宽度和高度像素单位为px
     *
     * @return PW -> 宽，PH -> 高
     */
    public static Size getWindowSize() {
        // Uses the system display metrics, so the size is that of the whole display, not of this
        // dialog's context.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return new Size(dm.widthPixels, dm.heightPixels);
    }

    /**
     * 旋转 mRootView
     */
    private void rotateRootView(View mRootView, int rotationValue) {
        int rotationDegrees = rotationValue * 90;
        int translationX = 0, translationY = 0;
        if (rotationValue == 1 || rotationValue == 3) {
            // A view rotates around its center. Example: an 864x660 view has offset 432-330=102.
            // Moving it by (-102, 102) shifts its center from (432,330) to (330,432), which is the
            // center of the 660x864 window.
            translationX = -mTransOffset;
            translationY = mTransOffset;
        }
        int duration = 200;
        if (isFirstCreateDialog) {
            duration = 0;
        }
        mRootView.animate().rotation(rotationDegrees)
                .translationX(translationX)
                .translationY(translationY)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // After the first animation ends, later calls animate over 200 ms.
                        isFirstCreateDialog = false;
                    }
                });
    }

    /**
     * 设置 mRootView 大小
     */
    private void setViewSize(int rootViewWidth, int rootViewHeight) {
        mRootView.getLayoutParams().width = rootViewWidth;
        mRootView.getLayoutParams().height = rootViewHeight;
        mRootView.setLayoutParams(mRootView.getLayoutParams());
        // Each half uses integer division, so odd sizes lose the remainder before the subtraction.
        mTransOffset = (rootViewWidth / 2) - (rootViewHeight / 2);
    }

    /**
     * 设置窗口的位置
     */
    public void onWindowDisplayPosition(Window window, int rotationValue) {
        window.setGravity(Gravity.CENTER);
        Size windowSize = getWindowSize();
        Size size = null;
        // For a quarter turn, the dialog's height setting becomes the window width, and 4/5 of the
        // screen width becomes the window height.
        if (rotationValue == 1 || rotationValue == 3) {
            // 旋转 90° 和 270° 的情况，Dialog 的高度为屏幕宽度的 4/5
            size = new Size(originalHeight == 0 ? SizeUtils.dp2px(220) : originalHeight, windowSize.getWidth() * 4 / 5);
        } else {
            // 旋转 0°、180° 的情况，Dialog 的宽度为屏幕宽度的 4/5
            size = new Size(windowSize.getWidth() * 4 / 5, originalHeight == 0 ? SizeUtils.dp2px(220) : originalHeight);
        }
        // setLayout stores these pixel sizes in the window attributes, which getFilledViewSize
        // reads next.
        window.setLayout(size.getWidth(), size.getHeight());
    }

    /**
     * 基础设置，根据旋转值，旋转对应的 UI
     *
     * @param rootView      根布局
     * @param rotationValue 0，1，2，3 分别对应 0°，90°，180°，270°
     */
    public void setRotation(View rootView, int rotationValue) {
        // Must be set before setViewSize, which works on this field rather than on a parameter.
        mRootView = rootView;
        // 设置弹窗的位置和大小
        onWindowDisplayPosition(getWindow(), rotationValue);
        // Must run after onWindowDisplayPosition, or it would read the window's earlier attribute
        // sizes.
        Size filledViewSize = getFilledViewSize(rotationValue);
        // 设置 rootView 的大小(宽高)
        setViewSize(filledViewSize.getWidth(), filledViewSize.getHeight());
        // 旋转 rootView
        rotateRootView(rootView, rotationValue);
    }
}
