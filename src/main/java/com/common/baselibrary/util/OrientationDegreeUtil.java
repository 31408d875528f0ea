/*
 * Sizes the camera preview and turns device rotation into a requested activity orientation, driven
 * by the "SCREEN_ORIENTATION_SET" value in the default MMKV store, which reads as PORTRAIT when
 * absent. getCameraPreviewSizeBean fits the sensor image's aspect ratio to the screen width,
 * capped by the screen height minus a 150 dp margin and, when shown, the navigation bar;
 * getRotateImageSizeBean gives the rotated image size. dealScreenOrientationWithDegree and
 * getDegreeByOrientation both combine the stored setting with the system auto-rotate flag, and
 * initScreenOrientation applies the 0-degree case. The methods that cast context to Activity need
 * an Activity passed in.
 */
package com.common.baselibrary.util;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.common.rootbaselibrary.global.OrientationSet;
import com.common.rootbaselibrary.bean.CameraPreviewSizeBean;
import com.common.rootbaselibrary.global.RotateFlipIRDegree;
import com.tencent.mmkv.MMKV;

public class OrientationDegreeUtil {


    public static CameraPreviewSizeBean getCameraPreviewSizeBean(Context context, String ROTATE_FLIP_IR_DEGREE, int sensorImageWidth, int sensorImageHeight) {
        LogUtils.i("getCameraPreviewSizeBean ROTATE_FLIP_IR_DEGREE = " + ROTATE_FLIP_IR_DEGREE + ", sensorImageWidth = " + sensorImageWidth + ", sensorImageHeight = " + sensorImageHeight);
        int mCameraPreviewWidth = 0, mCameraPreviewHight = 0;
        int screenWidth = ScreenUtils.getScreenWidth(), screenHeight = ScreenUtils.getScreenHeight();

        // 除 90/270 度外都交换宽高
        if (RotateFlipIRDegree.DEGREE_0.toString().equals(ROTATE_FLIP_IR_DEGREE) || RotateFlipIRDegree.DEGREE_180.toString().equals(ROTATE_FLIP_IR_DEGREE)
                || !(RotateFlipIRDegree.DEGREE_90.toString().equals(ROTATE_FLIP_IR_DEGREE) || RotateFlipIRDegree.DEGREE_270.toString().equals(ROTATE_FLIP_IR_DEGREE))) {
            int temp = sensorImageWidth;
            sensorImageWidth = sensorImageHeight;
            sensorImageHeight = temp;
        }

        String brandName = Build.BRAND;
        // Keeps the sensor aspect ratio at full screen width, with integer division truncating;
        // after the swap, width 192 and height 256 on a 1080-pixel-wide screen give 192*1080/256 =
        // 810.
        int previewHeight = sensorImageWidth * screenWidth / sensorImageHeight;
        // Leaves 150 dp of the screen height outside the space the preview may use.
        int fullCameraHeight = screenHeight - ConvertUtils.dp2px(150);


        LogUtils.i("getCameraPreviewSizeBean->isNavBarVisible = " + BarUtils.isNavBarVisible((Activity) context) + " getNavBarHeight = " + BarUtils.getNavBarHeight());
        // On devices whose brand is "alps", the bar height is subtracted even when isNavBarVisible
        // reports false.
        if (BarUtils.isNavBarVisible((Activity) context) || brandName.equals("alps")) {
            fullCameraHeight = fullCameraHeight - BarUtils.getNavBarHeight();
        }
        LogUtils.i("getCameraPreviewSizeBean->previewHeight = " + previewHeight + " fullCameraHeight = " + fullCameraHeight + " brandName=" + brandName);
        // When the preview would be too tall, its height is pinned to the limit and its width is
        // recomputed from the same ratio: sensor 256 by 192 on a 1080-wide screen gives 1440, so
        // with a 1300 limit the width becomes 192*1300/256 = 975.
        if (previewHeight > fullCameraHeight) {
            mCameraPreviewHight = fullCameraHeight;
            mCameraPreviewWidth = sensorImageHeight * mCameraPreviewHight / sensorImageWidth;
        } else {
            mCameraPreviewWidth = screenWidth;
            mCameraPreviewHight = previewHeight;
        }
        // Odd sizes are raised by one so both sides come out even, turning 975 from the example
        // above into 976.
        if (mCameraPreviewWidth % 2 != 0) {
            mCameraPreviewWidth += 1;
        }

        if (mCameraPreviewHight % 2 != 0) {
            mCameraPreviewHight += 1;
        }

        LogUtils.i("getCameraPreviewSizeBean mCameraPreviewWidth = " + mCameraPreviewWidth + " mCameraPreviewHight = " + mCameraPreviewHight);
        return new CameraPreviewSizeBean(mCameraPreviewWidth, mCameraPreviewHight);
    }

    /**
     * 处理不同屏幕方向
     */
    public static void dealScreenOrientationWithDegree(Context context, int orientationDegree) {
        String screenSetting = MMKV.defaultMMKV().decodeString("SCREEN_ORIENTATION_SET", OrientationSet.PORTRAIT.toString());
        boolean isScreenRotate = isScreenAutoRotate(context);
        // A SENSOR setting or any unrecognised value falls through without requesting an
        // orientation.
        if (OrientationSet.PORTRAIT.toString().equals(screenSetting)) {
            // In portrait, 0 and 90 request portrait, while 180 and 270 request reverse portrait
            // only when system auto-rotate is on and stay portrait otherwise; any other degree
            // requests nothing.
            switch (orientationDegree) {
                case 0:
                case 90:
                    ((Activity) context).setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case 180:
                case 270:
                    if (isScreenRotate) {
                        ((Activity) context).setRequestedOrientation(SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    } else {
                        ((Activity) context).setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
                    }
                    break;
            }
        } else if (OrientationSet.LANDSCAPE.toString().equals(screenSetting)) {
            // Landscape ignores auto-rotate: 0 and 90 request landscape, 180 and 270 request
            // reverse landscape.
            switch (orientationDegree) {
                case 0:
                case 90:
                    ((Activity) context).setRequestedOrientation(SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case 180:
                case 270:
                    ((Activity) context).setRequestedOrientation(SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
            }
        } else if (OrientationSet.SENSOR.toString().equals(screenSetting)) {
        }
    }

    /**
     * 根据当前设置的屏幕方向获取设备方向
     */
    public static int getDegreeByOrientation(Context context, int screenRotateDegree) {
        // PORTRAIT and SENSOR return the input unchanged; LANDSCAPE maps 0 and 180 to 270 and
        // every other degree to 0 with either auto-rotate state; any other setting returns 0.
        boolean isScreenRotate = isScreenAutoRotate(context);
        String screenSetting = MMKV.defaultMMKV().decodeString("SCREEN_ORIENTATION_SET", OrientationSet.PORTRAIT.toString());
        if (OrientationSet.PORTRAIT.toString().equals(screenSetting)) {
            // 竖屏时保持原角度
        } else if (OrientationSet.LANDSCAPE.toString().equals(screenSetting)) {
            // For example, under LANDSCAPE an input of 90 returns 0 and an input of 180 returns
            // 270.
            if (isScreenRotate) {
                switch (screenRotateDegree) {
                    case 180:
                        screenRotateDegree = 270;
                        break;
                    case 0:
                        screenRotateDegree = 270;
                        break;
                    default:
                        screenRotateDegree = 0;
                        break;
                }
            } else {
                switch (screenRotateDegree) {
                    case 180:
                        screenRotateDegree = 270;
                        break;
                    case 0:
                        screenRotateDegree = 270;
                        break;
                    default:
                        screenRotateDegree = 0;
                        break;
                }
            }
        } else if (!OrientationSet.SENSOR.toString().equals(screenSetting)) {
            screenRotateDegree = 0;
        }
        return screenRotateDegree;
    }

    /**
     * 初始化屏幕方向
     */
    public static void initScreenOrientation(Context context) {
        // The degree is always 0, so only the stored setting matters, and the result is plain
        // portrait or landscape, never a reverse orientation.
        int degree = 0;

        dealScreenOrientationWithDegree(context, degree);
    }

    /**
     * @param width  旋转前镜头拍摄的宽度
     * @param height 旋转前镜头拍摄的高度
     */
    public static CameraPreviewSizeBean getRotateImageSizeBean(String ROTATE_FLIP_IR_DEGREE, int width, int height) {
        // For 0 or 180 the sides are swapped, so width 256 and height 192 give 192 by 256; 90, 270
        // and any unrecognised string keep the input size, whereas getCameraPreviewSizeBean swaps
        // for unrecognised strings.
        if (RotateFlipIRDegree.DEGREE_0.toString().equals(ROTATE_FLIP_IR_DEGREE) || RotateFlipIRDegree.DEGREE_180.toString().equals(ROTATE_FLIP_IR_DEGREE)) {
            int temp = width;
            width = height;
            height = temp;

        } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(ROTATE_FLIP_IR_DEGREE) || RotateFlipIRDegree.DEGREE_270.toString().equals(ROTATE_FLIP_IR_DEGREE)) {
        }
        return new CameraPreviewSizeBean(width, height);
    }

    private static boolean isScreenAutoRotate(Context context) {
        boolean autoRotate;
        // Stays 0 when the setting cannot be read, so auto-rotate then counts as off.
        int rotationValue = 0;
        try {
            rotationValue = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // Android stores 1 in ACCELEROMETER_ROTATION when auto-rotate is enabled.
        autoRotate = rotationValue == 1;

        return autoRotate;
    }

}
