/*
 * View model that passes palette, rotation, mirror, capture, fusion strength, distance, brightness
 * and contrast settings to the DualFusionCameraPreviewManager singleton, and stores the preview
 * size bean. Brightness and contrast changes are each followed by onEditDraw, which no other
 * setter calls. handleMixDistanceChanged turns a user-set slider value into a distance taken from
 * Constant.DISTANCE_VALUE.
 */
package com.dalvitro.previewmodule.dual;

import android.os.Message;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.global.Constant;
import com.common.rootbaselibrary.bean.CameraPreviewSizeBean;
import com.gartelor.ac020library.dual.IDualCaptureCallback;
import com.dalvitro.previewmodule.base.RotateDegree;

public class DualViewMode extends BaseDualApiViewModel {

    private String TAG=DualViewMode.class.getSimpleName();

    private CameraPreviewSizeBean mCameraPreviewSizeBean;

    public CameraPreviewSizeBean getCameraPreviewSizeBean() {
        return mCameraPreviewSizeBean;
    }

    public void setCameraPreviewSizeBean(CameraPreviewSizeBean mCameraPreviewSizeBean) {
        // The bean must not be null, since the log line below dereferences it.
        this.mCameraPreviewSizeBean = mCameraPreviewSizeBean;
        LogUtils.d(TAG,"preview width : "+mCameraPreviewSizeBean.getmCameraPreviewWidth()+"  preview height : "+mCameraPreviewSizeBean.getmCameraPreviewWidth());

    }

    public void setPaletteMode(int dualValrirelType) {
        LogUtils.e("dualValrirelType = "+dualValrirelType);
        DualFusionCameraPreviewManager.getInstance().setPaletteMode(dualValrirelType);
    }

    public void setImageRotate(RotateDegree degree) {
        DualFusionCameraPreviewManager.getInstance().setImageRotate(degree);
    }

    public void setMirror(boolean isMirror) {
        DualFusionCameraPreviewManager.getInstance().setMirror(isMirror);
    }

    public void doDualCapture(IDualCaptureCallback callback) {
        DualFusionCameraPreviewManager.getInstance().doImageCapture(callback);
    }

    /**
     * Returns 0 when the change did not come from the user. Otherwise the formula result is
     * truncated to int and reduced by 8 to index DISTANCE_VALUE: 8.7 gives index 0 and 9.2 gives
     * index 1. A result below 8 or past the array end throws ArrayIndexOutOfBoundsException.
     */
    public float handleMixDistanceChanged(MixInfo info){
        if (info.isFromUser()){
            float mixDistanceFormula = DualCommonUtils.mixDistanceFormula(info.getLeftValue());
            return Constant.DISTANCE_VALUE[(int) mixDistanceFormula - 8];
        }
        return 0f;
    }

    public void setMixStrength(float value) {
        DualFusionCameraPreviewManager.getInstance().setMixStrength(value);
    }

    public void setSpoStrength(float value) {
        DualFusionCameraPreviewManager.getInstance().setSpoStrength(value);
    }

    public void setBrightness(float brightness){
        DualFusionCameraPreviewManager.getInstance().setBrightness(brightness);
        // onEditDraw follows the setter here and in setContrast; the other setters do not call it.
        DualFusionCameraPreviewManager.getInstance().onEditDraw();
    }

    public void setContrast(float contrast){
        DualFusionCameraPreviewManager.getInstance().setContrast(contrast);
        DualFusionCameraPreviewManager.getInstance().onEditDraw();
    }

    /**
     * Every message is ignored.
     */
    @Override
    public void handleThreadMessage(@NonNull Message msg) {

    }

    public void setMixDistance(float mixDistance){
        DualFusionCameraPreviewManager.getInstance().setMixDistance(mixDistance);
    }
}
