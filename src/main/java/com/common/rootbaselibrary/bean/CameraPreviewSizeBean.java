/*
 * Works out the on-screen size of the fused dual-camera preview by fitting a 256 x 192 stream into
 * the space left by the status bar, navigation bar or side panel, choosing portrait or landscape
 * from the value stored in MMKV under SCREEN_ORIENTATION_SET. The lazily created singleton reads
 * the screen size once, at construction. Results go into static fields shared by every instance,
 * and the dual preview getters return 0 until calculatePreviewSize or a setter has run. The
 * mCameraPreviewWidth and mCameraPreviewHight pair is separate, per instance, and only set by its
 * constructor and setters.
 */
package com.common.rootbaselibrary.bean;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.common.rootbaselibrary.global.OrientationSet;
import com.tencent.mmkv.MMKV;

/**
 * 双光预览界面尺寸优化
 *  streamWidth;----预览流分辨率宽度
 *  streamHeight;----预览流分辨率高度
 *  dualCameraPreviewWidth;----双光融合后预览图像宽度
 *  dualCameraPreviewHeight;----双光融合后预览图像高度
 *  mCameraPreviewWidth;----双光SurfaceView显示画帧尺寸宽度
 *  mCameraPreviewHight;----双光SurfaceView显示画帧尺寸高度
 */
public class CameraPreviewSizeBean {
    private static CameraPreviewSizeBean mInstance;
    /**机芯或者sensor的宽度*/
    private static int mSensorWidth = 256;
    /**机芯或者sensor的高度*/
    private static int mSensorHeight = 192;
    /**预览界面可视的最大宽度*/
    private int mScreenWidth;
    /**预览界面可视的最大高度 */
    private int mScreenHeight ;
    /** 预览窗口宽度. */
    int mCameraPreviewWidth = 0;
    /** 预览窗口高度. */
    int mCameraPreviewHight = 0;
    /** 双光融合后预览图像宽度. */
    private static int dualCameraPreviewWidth;
    /** 双光融合后预览图像高度. */
    private static int dualCameraPreviewHeight;

    /**
     * Synchronized so two first calls cannot build two instances; the instance is never replaced,
     * so its screen size stays as read at that first call.
     */
    public static synchronized CameraPreviewSizeBean getInstance(){
        if (mInstance == null){
            mInstance = new CameraPreviewSizeBean();
        }
        return mInstance;
    }

    public CameraPreviewSizeBean() {
        mScreenWidth = ScreenUtils.getScreenWidth();
        mScreenHeight = ScreenUtils.getScreenHeight();
    }

    /**
     * Only the per-instance frame size is set here; mScreenWidth and mScreenHeight stay 0 on
     * objects made this way.
     */
    public CameraPreviewSizeBean(int mCameraPreviewWidth, int mCameraPreviewHight) {
        this.mCameraPreviewWidth = mCameraPreviewWidth;
        this.mCameraPreviewHight = mCameraPreviewHight;
    }

    /**
     * 计算双光预览流分辨率
     *
     */
    public void calculatePreviewSize(Context context) {
        LogUtils.i("calculatePreviewSize");
        int previewWidth = mScreenWidth;
        int streamHeight = mSensorHeight;
        int streamWidth = mSensorWidth;
        int previewHeight = 0;
        final String brandName = android.os.Build.BRAND;
        // Without a stored value the portrait branch runs.
        String orientationSet = MMKV.defaultMMKV()
            .decodeString("SCREEN_ORIENTATION_SET", OrientationSet.PORTRAIT.toString());
        if (OrientationSet.PORTRAIT.toString().equals(orientationSet)) {
            // Portrait shows the stream rotated, so the height is the width scaled by 256/192;
            // e.g. a 1080 px wide screen gives 1080 * 256 / 192 = 1440.
            previewHeight = previewWidth * streamWidth / streamHeight;
            // Usable height is the screen height minus the status bar, e.g. 2400 - 80 = 2320, and
            // minus the navigation bar below when that condition holds.
            int fullCameraHeight = mScreenHeight - BarUtils.getStatusBarHeight();
            LogUtils.i("getCameraPreviewSizeBean->mScreenWidth = " + mScreenWidth + " mScreenHeight = " + mScreenHeight);
            LogUtils.i("getCameraPreviewSizeBean->getStatusBarHeight = " + BarUtils.getStatusBarHeight());
            LogUtils.i(
                "getCameraPreviewSizeBean->isNavBarVisible = " + BarUtils.isNavBarVisible((Activity) context)
                    + " brandName.equals(\"alps\") = " + brandName.equals("alps")
                    + " getNavBarHeight = " + BarUtils.getNavBarHeight());
            // 导航栏可见或 alps 品牌机型时扣除导航栏高度
            if ( BarUtils.isNavBarVisible((Activity) context)|| brandName.equals("alps")) {
                fullCameraHeight -= BarUtils.getNavBarHeight();
            }
            LogUtils.i("getCameraPreviewSizeBean->previewHeight = " + previewHeight + " fullCameraHeight = " + fullCameraHeight + " brandName=" + brandName);
            // If the scaled height does not fit, the height is capped at the usable height and the
            // width derived as fullCameraHeight * 192 / 256, e.g. 1200 gives 900 x 1200; in the
            // 1440 vs 2320 example it fits and 1080 x 1440 is kept.
            if (previewHeight > fullCameraHeight) {
                dualCameraPreviewWidth = fullCameraHeight * streamHeight / streamWidth;
                dualCameraPreviewHeight = fullCameraHeight;
            } else {
                dualCameraPreviewWidth = previewWidth;
                dualCameraPreviewHeight = previewHeight;
            }
            LogUtils.i(
                "getCameraPreviewSizeBean->dualCameraPreviewWidth = " + dualCameraPreviewWidth
                    + " dualCameraPreviewHeight = " + dualCameraPreviewHeight);
        } else  if (OrientationSet.LANDSCAPE.toString().equals(orientationSet)) {
            // Landscape bases the computation on the screen height: previewHeight = mScreenHeight
            // * 192 / 256, e.g. 2400 gives 1800.
            previewWidth = mScreenHeight;
            previewHeight = previewWidth * streamHeight / streamWidth;
            // The available width is the screen width less 150 dp, and less the navigation bar
            // height under the same condition as in portrait.
            int fullCameraWidth = mScreenWidth - ConvertUtils.dp2px(150);
            LogUtils.i(
                "getCameraPreviewSizeBean->isNavBarVisible = " + BarUtils.isNavBarVisible((Activity) context)
                    + " getNavBarHeight = " + BarUtils.getNavBarHeight()
                    + " ConvertUtils.dp2px(150) = " + ConvertUtils.dp2px(150));
            if ( BarUtils.isNavBarVisible((Activity) context)|| brandName.equals("alps")) {
                fullCameraWidth -= BarUtils.getNavBarHeight();
            }
            LogUtils.i("getCameraPreviewSizeBean->previewWidth = " + previewHeight + " fullCameraWidth = " + fullCameraWidth);
            // If that value exceeds the available width, say 800, the result is 800 wide by 800 *
            // 256 / 192 = 1066 high after integer division; otherwise the width is previewHeight
            // and the height the full mScreenHeight.
            if (previewHeight > fullCameraWidth) {
                dualCameraPreviewWidth = fullCameraWidth;
                dualCameraPreviewHeight = fullCameraWidth * streamWidth / streamHeight;
            } else {
                dualCameraPreviewWidth = previewHeight;
                dualCameraPreviewHeight = mScreenHeight;
            }
        }  else  if (OrientationSet.SENSOR.toString().equals(orientationSet)){

        }
        // Odd sizes are raised by one so both end even, e.g. 1067 becomes 1068; the integer
        // divisions above have already truncated by this point.
        dualCameraPreviewWidth = (dualCameraPreviewWidth % 2 !=0) ? dualCameraPreviewWidth + 1: dualCameraPreviewWidth;
        dualCameraPreviewHeight = (dualCameraPreviewHeight % 2 != 0) ? dualCameraPreviewHeight + 1 : dualCameraPreviewHeight;
    }

    /**
     * Gets dual camera preview height.
     *
     * @return the dual camera preview height
     */
    public int getDualCameraPreviewHeight() {
        // Both dual preview getters read the static fields, so they return whatever the last
        // calculatePreviewSize or setter call on any instance stored.
        LogUtils.i("dualCameraPreviewHeight = " + dualCameraPreviewHeight);
        return dualCameraPreviewHeight;
    }

    /**
     * Gets dual camera preview width.
     *
     * @return the dual camera preview width
     */
    public int getDualCameraPreviewWidth() {
        LogUtils.i("getDualCameraPreviewWidth = " + dualCameraPreviewWidth);
        return dualCameraPreviewWidth;
    }

    /**
     * Gets m camera preview hight.
     *
     * @return the m camera preview hight
     */
    public int getmCameraPreviewHight() {
        LogUtils.i("mCameraPreviewHight = " + mCameraPreviewHight);
        return mCameraPreviewHight;
    }

    /**
     * Gets m camera preview width.
     *
     * @return the m camera preview width
     */
    public int getmCameraPreviewWidth() {
        LogUtils.i("getmCameraPreviewWidth = " + mCameraPreviewWidth);
        return mCameraPreviewWidth;
    }

    /**
     * Sets dual camera preview height.
     *
     * @param dualCameraPreviewHeight the dual camera preview height
     */
    public void setDualCameraPreviewHeight(int dualCameraPreviewHeight) {
        // Writes the shared static field; the next calculatePreviewSize overwrites it.
        CameraPreviewSizeBean.dualCameraPreviewHeight = dualCameraPreviewHeight;
    }

    /**
     * Sets dual camera preview width.
     *
     * @param dualCameraPreviewWidth the dual camera preview width
     */
    public void setDualCameraPreviewWidth(int dualCameraPreviewWidth) {
        CameraPreviewSizeBean.dualCameraPreviewWidth = dualCameraPreviewWidth;
    }

    /**
     * Sets m camera preview hight.
     *
     * @param mCameraPreviewHight the m camera preview hight
     */
    public void setmCameraPreviewHight(int mCameraPreviewHight) {
        // Changes only this instance's frame size, unlike the dual preview setters.
        this.mCameraPreviewHight = mCameraPreviewHight;
    }

    /**
     * Sets m camera preview width.
     *
     * @param mCameraPreviewWidth the m camera preview width
     */
    public void setmCameraPreviewWidth(int mCameraPreviewWidth) {
        this.mCameraPreviewWidth = mCameraPreviewWidth;
    }
}
