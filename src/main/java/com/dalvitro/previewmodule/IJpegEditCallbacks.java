/*
 * Groups several IJpegEditActivity callbacks in one object that reads and writes the activity's
 * fields. onActivityResult loads an IJpeg file after a successful result. It reads the header,
 * allocates the buffers and unpacks the image into an IJpegBean0210, converting older formats. It
 * then sets the pseudo-color mode and builds the editing UI; any other result closes the activity.
 * onCall handles the Pro toolbar: region drawing modes, the temperature ruler and clearing.
 * onSelect applies a pseudo-color by page, onSelected sets the label color, and build hands out
 * the activity's current bean.
 */
package com.dalvitro.previewmodule;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.MyIJpegUtils;
import com.common.baselibrary.widget.HorizontalScrollPickView;
import com.common.baselibrary.widget.TemProgressbar;
import com.common.rootbaselibrary.callback.OnSelectedListener;
import com.common.rootbaselibrary.global.TempUnit;
import com.gartelor.ac020library.bean.DualCommonParams;
import com.gartelor.commonlibrary.util.ValrirelType;
import com.dalvitro.ijpeglibrary.IJpegBean;
import com.dalvitro.ijpeglibrary.IJpegBean0210;
import com.dalvitro.ijpeglibrary.IJpegUtils;
import com.dalvitro.ijpeglibrary.util.CommonParams;
import com.dalvitro.previewmodule.base.TempSettingManager;
import com.dalvitro.previewmodule.dual.DualEditNavigationFragment;
import com.dalvitro.previewmodule.dual.DualFusionCameraPreviewManager;
import com.dalvitro.previewmodule.listener.CheckedCallback;
import com.dalvitro.previewmodule.listener.IJpegBean0210Builder;
import com.dalvitro.previewmodule.rs300.CameraPreviewManager;

import app.utils.AppUtils2;

/**
 * Callbacks of IJpegEditActivity: crop result, measurement label color,
 * bean builder, pseudo-color picker and Pro-edit toolbar.
 */
public final class IJpegEditCallbacks implements ActivityResultCallback<ActivityResult>, OnSelectedListener,
        IJpegBean0210Builder, HorizontalScrollPickView.SelectListener, CheckedCallback<String, Boolean> {
    /**
     * Every callback here acts on this activity.
     */
    public final IJpegEditActivity activity;

    public IJpegEditCallbacks(IJpegEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public IJpegBean0210 build() {
        // Returns the activity's field itself, so callers see whichever bean onActivityResult
        // loaded last.
        return activity.ijpegBean0210;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        IJpegEditActivity a = activity;
        // Any other result code, such as a cancel, finishes the editor.
        if (result.getResultCode() == Activity.RESULT_OK) {
            a.exifBean = MyIJpegUtils.getInstance().getExifBeanByPath(a.ijpegPath);
            // The header is read without image data before allocateSensorBuffers runs. The full
            // unpack below fills those buffers.
            a.readIrDimensions((IJpegBean0210) IJpegUtils.unPackIJpegWithoutImg(a.ijpegPath, a.versionInfo));
            a.allocateSensorBuffers();
            // The version bytes choose between the new bean layout and the older one.
            String version = new String(a.versionInfo);
            if (MyIJpegUtils.getInstance().isNewIjpeg(version)) {
                a.ijpegBean0210 = (IJpegBean0210) IJpegUtils.unPackIJpeg(a.sensorImageSrc, a.sensorTemperatureSrc,
                        a.vlImagSrc, a.ijpegPath, a.versionInfo);
                a.isNewIjpeg = true;
            } else {
                IJpegBean bean = (IJpegBean) IJpegUtils.unPackIJpeg(a.sensorImageSrc, a.sensorTemperatureSrc,
                        a.vlImagSrc, a.ijpegPath, a.versionInfo);
                // Older files unpack as IJpegBean and are rebuilt into IJpegBean0210, so the rest
                // of the editor handles only one bean type.
                a.ijpegBean0210 = MyIJpegUtils.getInstance().rebuildIjpegBean(bean);
                a.isNewIjpeg = false;
            }
            // The P2 flag is set on every load, so the flag from a previously opened file does not
            // carry over.
            if (MyIJpegUtils.isP2Image(a.ijpegBean0210)) {
                TempSettingManager.getInstance().setImageFromP2(true);
            } else {
                TempSettingManager.getInstance().setImageFromP2(false);
            }
            // New and older files read the same image_cur_color field through different
            // converters.
            if (a.isNewIjpeg) {
                a.mValriRel = AppUtils2.intToValrirelType(a.ijpegBean0210.getImage_cur_color());
            } else {
                a.mValriRel = AppUtils2.toValrirelType(a.ijpegBean0210.getImage_cur_color());
            }
            a.applyValriRelMode(a.mValriRel.getValue());
            a.resumeDualPreview();
            // The log reads vlImagSrc[100], so the visible buffer must hold more than 100 bytes at
            // this point.
            LogUtils.i("iJpegBean = " + a.ijpegBean0210.toString() + "\nIMAGE_PATH = " + a.ijpegPath
                    + "\nsensorImagSrc.length = " + a.sensorImageSrc.length + "\nsensorTemperatureSrc.length = "
                    + a.sensorTemperatureSrc.length + "\nvlImagSrc.length = " + a.vlImagSrc.length
                    + ", , vlImagSrc[100] = " + (int) a.vlImagSrc[100] + "\nmValriRel = " + a.mValriRel
                    + ", isNewIjpeg = " + a.isNewIjpeg);
            a.setupImageAndTable();
            a.initValriRelPicker();
            a.showNavigationFragment();
            // Single-image editing starts for every file except P2lD dual images.
            if (!MyIJpegUtils.isP2lDIjpeg(a.ijpegBean0210)) {
                a.startSingleEdit();
            }
        } else {
            a.finish();
        }
    }

    @Override
    public void onCall(String selected, Boolean checked) {
        // Unboxing throws NullPointerException if checked is null.
        boolean isChecked = checked;
        IJpegEditActivity a = activity;
        LogUtils.i("handleProSelected = " + selected + ", isChecked = " + isChecked);
        // region modes: 0 none, 1 point, 2 line, 3 rectangle, 4 circle
        if (selected.equals(a.getString(com.gartelor.reslibrary.R.string.pro_point))) {
            // Choosing the mode that is already active turns it off, whatever isChecked is.
            // Otherwise the mode is set only when isChecked is true. Example: in mode 1, point
            // gives 0. In mode 2, point with isChecked false leaves the mode at 2.
            if (a.binding.temperatureView.getTemperatureRegionMode() == 1) {
                a.binding.temperatureView.setTemperatureRegionMode(0);
            } else if (isChecked) {
                a.binding.temperatureView.setTemperatureRegionMode(1);
            }
        } else if (selected.equals(a.getString(com.gartelor.reslibrary.R.string.pro_line))) {
            if (a.binding.temperatureView.getTemperatureRegionMode() == 2) {
                a.binding.temperatureView.setTemperatureRegionMode(0);
            } else if (isChecked) {
                a.binding.temperatureView.setTemperatureRegionMode(2);
            }
        } else if (selected.equals(a.getString(com.gartelor.reslibrary.R.string.pro_rect))) {
            if (a.binding.temperatureView.getTemperatureRegionMode() == 3) {
                a.binding.temperatureView.setTemperatureRegionMode(0);
            } else if (isChecked) {
                a.binding.temperatureView.setTemperatureRegionMode(3);
            }
        } else if (selected.equals(a.getString(com.gartelor.reslibrary.R.string.circle))) {
            if (a.binding.temperatureView.getTemperatureRegionMode() == 4) {
                a.binding.temperatureView.setTemperatureRegionMode(0);
            } else if (isChecked) {
                a.binding.temperatureView.setTemperatureRegionMode(4);
            }
        } else if (selected.equals(a.getString(com.gartelor.reslibrary.R.string.pro_ruler))) {
            ValrirelType valriRel = a.mValriRel;
            // For YP0100 and YP0200 pseudo-color modes the ruler is refused with a toast.
            if (valriRel != ValrirelType.YP0100 && valriRel != ValrirelType.YP0200) {
                // The progress bar's visibility is the ruler's on/off state, so a visible bar
                // means this tap turns the ruler off.
                if (a.binding.progressBar.getVisibility() == View.VISIBLE) {
                    a.binding.progressBar.setVisibility(View.GONE);
                    // The presenter is unpaused and the ruler status cleared only when a presenter
                    // exists.
                    if (a.editPresenter != null) {
                        a.editPresenter.paused = false;
                        CameraPreviewManager.getInstance().setBiaochistatus(false);
                    }
                    // Dual P2lD images also switch the isothermal overlay off and redraw.
                    if (MyIJpegUtils.isP2lDIjpeg(a.ijpegBean0210)) {
                        DualFusionCameraPreviewManager.getInstance()
                                .setIsothermalSwitch(DualCommonParams.IsothermalSwitchStatus.OFF);
                        DualFusionCameraPreviewManager.getInstance().onEditDraw();
                    }
                } else {
                    a.binding.progressBar.setVisibility(View.VISIBLE);
                    // The activity receives the ruler's temperature changes.
                    a.binding.progressBar.setBiaoChiTempChangeListener(a);
                    // && binds tighter than ||, so P3 and P1 images each need gain_state 0 to get
                    // low-gain ruler mode.
                    if (MyIJpegUtils.isP3Image(a.ijpegBean0210) && a.ijpegBean0210.getGain_state() == 0
                            || MyIJpegUtils.isP1Image(a.ijpegBean0210) && a.ijpegBean0210.getGain_state() == 0) {
                        a.binding.progressBar.setP3LowGain(true);
                    }
                    TemProgressbar progressbar = a.binding.progressBar;
                    short tempUnit = a.ijpegBean0210.getTemp_unit();
                    // A temp_unit equal to the C value gives UNITC, the F value gives UNITF, and
                    // any other value gives UNITK.
                    progressbar.setTempUnitForEdit(tempUnit == CommonParams.TempUnit.UNIT_C.getValue()
                            ? TempUnit.UNITC.toString()
                            : tempUnit == CommonParams.TempUnit.UNIT_F.getValue() ? TempUnit.UNITF.toString()
                            : TempUnit.UNITK.toString());
                    a.binding.progressBar.setIJpeg(true);
                    a.binding.progressBar.setIsP1Image(MyIJpegUtils.isP1Image(a.ijpegBean0210));
                    a.binding.progressBar.initTemProgress(
                            AppUtils2.parseValriRelInt(a.mValriRel.getValue()), true);
                    // The ruler's range starts at the temperature view's current maximum and
                    // minimum.
                    a.binding.progressBar.refreshBiaochiUIByTemperatureView(
                            a.binding.temperatureView.getMaxTemperature(),
                            a.binding.temperatureView.getMinTemperature());
                    // The presenter stays paused while the ruler is shown, the reverse of the
                    // branch above.
                    if (a.editPresenter != null) {
                        a.editPresenter.paused = true;
                        CameraPreviewManager.getInstance().setBiaochistatus(true);
                    }
                    if (MyIJpegUtils.isP2lDIjpeg(a.ijpegBean0210)) {
                        DualFusionCameraPreviewManager.getInstance()
                                .setIsothermalSwitch(DualCommonParams.IsothermalSwitchStatus.ON);
                        DualFusionCameraPreviewManager.getInstance().onEditDraw();
                    }
                }
            } else {
                AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.pseudo_no_ruler);
            }
        } else if (selected.equals(a.getString(com.gartelor.reslibrary.R.string.pro_delete))) {
            // Delete resets the mode to none, clears all drawings and disables the navigation
            // fragment's clear action.
            if (a.editPresenter != null) {
                a.editPresenter.paused = false;
            }
            a.binding.temperatureView.setTemperatureRegionMode(0);
            a.binding.temperatureView.clearDrawing();
            DualEditNavigationFragment navigationFragment = a.navigationFragment;
            if (navigationFragment != null) {
                navigationFragment.enabledClear(false);
            }
        }
    }

    @Override
    public void onSelect(View view, int position, int pageIndex) {
        IJpegEditActivity a = activity;
        // The list is indexed by pageIndex, not by position, and it differs for P2lD images.
        a.selectValriRel(AppUtils2
                .getValriRelList(a, MyIJpegUtils.isP2lDIjpeg(a.ijpegBean0210)).get(pageIndex).colorType);
    }

    @Override
    public void onSelected(Object o) {
        // o must be a color string that Color.parseColor accepts, such as "#FF0000"; otherwise it
        // throws IllegalArgumentException.
        String color = (String) o;
        TemperatureView temperatureView = activity.binding.temperatureView;
        temperatureView.labelTextPaint.setColor(Color.parseColor(color));
        // postInvalidate asks for a redraw and can be called from any thread.
        temperatureView.postInvalidate();
    }
}
