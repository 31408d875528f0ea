package com.common.rootbaselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.common.rootbaselibrary.bean.CameraPreviewSizeBean;
import com.common.rootbaselibrary.global.OrientationSet;
import com.common.rootbaselibrary.global.RotateFlipIRDegree;
import com.tencent.mmkv.MMKV;

/**
 * The orientation choice is read from the MMKV key SCREEN_ORIENTATION_SET and defaults to
 * PORTRAIT.
 */
public class OrientationDegreeUtil {
    public static void initScreenOrientation(Context context){
        // Degree 0 requests plain portrait or landscape, depending on the stored setting.
        OrientationDegreeUtil.dealScreenOrientationWithDegree(context, 0);
    }

    /**
     * The context must be an Activity. Only 0, 90, 180 and 270 are acted on. Any other degree, and
     * the SENSOR or unknown settings, leave the requested orientation unchanged.
     */
    public static void dealScreenOrientationWithDegree(Context context, int degree){
        String orientationDegreeSet = MMKV.defaultMMKV().decodeString("SCREEN_ORIENTATION_SET",OrientationSet.PORTRAIT.toString());
        boolean isAutoRotate = isScreenAutoRotate(context);
        if (OrientationSet.PORTRAIT.toString().equals(orientationDegreeSet)){
            switch (degree){
                case 0:
                case 90:
                    ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case 180:
                case 270:
                    // Reverse portrait is requested only while system auto-rotate is on. Otherwise
                    // 180 and 270 fall back to normal portrait.
                    if (isAutoRotate){
                        ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    }else {
                        ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    break;
            }
        }else if (OrientationSet.LANDSCAPE.toString().equals(orientationDegreeSet)){
            switch (degree){
                case 90:
                case 0:
                    ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case 180:
                // Landscape ignores auto-rotate, so 180 and 270 always give reverse landscape.
                case 270:
                    ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
            }
        }else if (OrientationSet.SENSOR.toString().equals(orientationDegreeSet)){

        }else {

        }
    }

    /**
     * PORTRAIT and SENSOR return the degree unchanged, and an unknown setting returns 0. LANDSCAPE
     * maps 0 and 180 to 270 and every other value to 0.
     */
    public static int getDegreeByOrientation(Context context, int degree){
        boolean isAutoRotate = isScreenAutoRotate(context);
        String orientationDegreeSet = MMKV.defaultMMKV().decodeString("SCREEN_ORIENTATION_SET",OrientationSet.PORTRAIT.toString());

        if (OrientationSet.PORTRAIT.toString().equals(orientationDegreeSet)){

        }else if (OrientationSet.LANDSCAPE.toString().equals(orientationDegreeSet)){
            if (isAutoRotate){
                if (degree == 0 || degree == 180){
                    degree = 270;
                }else {
                    degree = 0;
                }
            }else {
                // This gives the same result as the auto-rotate branch above.
                if (degree == 0){
                    degree = 270;
                }else if (degree == 180){
                    degree = 270;
                }else {
                    degree = 0;
                }
            }

        }else if (OrientationSet.SENSOR.toString().equals(orientationDegreeSet)){

        }else {
            degree = 0;
        }
        return degree;
    }

    /**
     * Fits the image to the screen width, then caps its height at the screen height minus 150 dp,
     * and minus the navigation bar when that applies. The width shrinks to keep the aspect ratio,
     * and both sides are rounded up to even numbers. The context must be an Activity.
     */
    public static CameraPreviewSizeBean getCameraPreviewSizeBean(Context context, String degree, int sensorImageWidth, int sensorImageHeight) {
        int mCameraPreviewWidth, mCameraPreviewHight;
        LogUtils.i("getCameraPreviewSizeBean ROTATE_FLIP_IR_DEGREE = " + degree + ", sensorImageWidth = " + sensorImageWidth + ", sensorImageHeight = " + sensorImageHeight);
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();
        // 宽高只在 90/270 度时保持原样，其余情况互换
        if (RotateFlipIRDegree.DEGREE_0.toString().equals(degree) || RotateFlipIRDegree.DEGREE_180.toString().equals(degree)
                || !RotateFlipIRDegree.DEGREE_90.toString().equals(degree) && !RotateFlipIRDegree.DEGREE_270.toString().equals(degree)){
            int tempWidth = 0;
            tempWidth = sensorImageWidth;
            sensorImageWidth = sensorImageHeight;
            sensorImageHeight = tempWidth;
        }

        String brand = Build.BRAND;
        // Integer division truncates, and a height of zero throws. For example, 256x192 at
        // DEGREE_0 swaps to 192 and 256, so on a 1080-wide screen this gives 192*1080/256 = 810.
        int previewHeight = sensorImageWidth * screenWidth / sensorImageHeight;
        int fullCameraHeight = screenHeight - ConvertUtils.dp2px(150);

        LogUtils.i("getCameraPreviewSizeBean"+"->isNavBarVisible = " + BarUtils.isNavBarVisible((Activity) context) + " getNavBarHeight = "+BarUtils.getNavBarHeight());
        // For the brand "alps" the navigation bar height is subtracted even when the bar is
        // reported hidden.
        if (BarUtils.isNavBarVisible((Activity) context) || brand.equals("alps")){
            fullCameraHeight = fullCameraHeight - BarUtils.getNavBarHeight();
        }

        LogUtils.i("getCameraPreviewSizeBean"+"->previewHeight = "+previewHeight+" fullCameraHeight = "+fullCameraHeight+" brandName="+brand);

        if (previewHeight > fullCameraHeight){
            previewHeight = fullCameraHeight;
            // The same ratio rebuilds the width. With fullCameraHeight 700 and 192/256, the width
            // is 256*700/192 = 933.
            screenWidth = sensorImageHeight * fullCameraHeight / sensorImageWidth;
        }
        // An odd size is raised by one, so 933 becomes 934.
        if (screenWidth % 2 != 0){
            screenWidth++;
        }
        if (previewHeight % 2 != 0){
            previewHeight++;
        }
        mCameraPreviewWidth = screenWidth;
        mCameraPreviewHight = previewHeight;
        LogUtils.i("getCameraPreviewSizeBean mCameraPreviewWidth = "+mCameraPreviewWidth+" mCameraPreviewHight = "+mCameraPreviewHight);
        return new CameraPreviewSizeBean(mCameraPreviewWidth, mCameraPreviewHight);
    }

    /**
     * Swaps width and height only for DEGREE_0 and DEGREE_180. Unknown degrees are returned
     * unchanged, unlike getCameraPreviewSizeBean, which swaps them.
     */
    public static CameraPreviewSizeBean getRotateImageSizeBean(String degree, int imageWidth, int imageHeight) {
        int mCameraPreviewWidth, mCameraPreviewHight;
        if (RotateFlipIRDegree.DEGREE_0.toString().equals(degree) || RotateFlipIRDegree.DEGREE_180.toString().equals(degree)){
            mCameraPreviewWidth = imageHeight;
            mCameraPreviewHight = imageWidth;
        }else if (RotateFlipIRDegree.DEGREE_90.toString().equals(degree) || RotateFlipIRDegree.DEGREE_270.toString().equals(degree)){
            mCameraPreviewWidth = imageWidth;
            mCameraPreviewHight = imageHeight;
        }else {
            mCameraPreviewWidth = imageWidth;
            mCameraPreviewHight = imageHeight;
        }
        return new CameraPreviewSizeBean(mCameraPreviewWidth, mCameraPreviewHight);
    }

    /**
     * If ACCELEROMETER_ROTATION is missing, the value stays 0, so only a stored 1 counts as
     * auto-rotate on.
     */
    private static boolean isScreenAutoRotate(Context context){
        int isAutoRotate = 0;
        try {
            isAutoRotate = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        if (isAutoRotate == 1){
            return true;
        }else {
            return false;
        }
    }
}
