/*
 * Keeps process-wide temperature state in one lazily created instance. Environment parameters,
 * gain, tau tables and native handles feed correctTemp, which picks a correction library by data
 * source and device, and getFormattedTemp and getTempText turn readings into numbers and display
 * strings. The manager also owns the per-measurement settings list, which addOrUpdateTempSetInfo
 * fills and the settings dialog edits in place. setTauData and setEnvParams must run before
 * readings are corrected; otherwise correctTemp returns readings unchanged or corrects them with
 * zero defaults. destroy returns the manager to sensor mode.
 */
package com.dalvitro.previewmodule.base;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.BaseTempUtil;
import com.common.baselibrary.util.HumanTempUtil;
import com.common.baselibrary.util.MyIJpegUtils;
import com.common.rootbaselibrary.global.TempInfoMode;
import com.common.rootbaselibrary.global.TempUnit;
import com.common.rootbaselibrary.global.ViewSource;
import com.gartelor.irutilslibrary.LibIRTemp;
import com.gartelor.irutilslibrary.LibIRTempAC020;
import com.gartelor.irutilslibrary.bean.GainStatus;
import com.gartelor.irutilslibrary.bean.IRCMDType;
import com.gartelor.irutilslibrary.bean.ProductType;
import com.dalvitro.ijpeglibrary.IJpegBean0210;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TempSettingManager {

    public static int initCount = 0;

    public static volatile TempSettingManager instance;

    /**
     * Double-checked locking: the unsynchronized check keeps later calls lock-free, and volatile
     * on instance makes the fully built object visible to other threads.
     */
    public static TempSettingManager getInstance(){
        if(instance == null) {
            synchronized(TempSettingManager.class) {
                if(instance == null)
                    instance = new TempSettingManager();
            }
        }
        return instance;
    }

    public com.dalvitro.previewmodule.base.TempOperateSettingDialog tempDialog;

    public float emissivity;

    public float ambientTemp;

    public float reflectedTemp;

    public float distance;

    public float humidity = 0.8f;

    // 0x0210协议成像需要使用的数据
    public IJpegBean0210 ijpegBean;

    public byte[] tauDataH;

    public byte[] tauDataL;

    /**
     * Native handle for P2 sensor correction, stored by setTauData; 0 means none, and correctTemp
     * then skips correction for P2.
     */
    public long p2Handle = 0;

    public int gainStatus; // 0：低增益;     1：高增益

    public ViewSource viewSource = ViewSource.SENSOR; // 数据源，默认是Sensor

    /**
     * Used by getTempText only when viewSource is not SENSOR; the sensor path reads TEMP_UNIT from
     * MMKV instead.
     */
    public String tempUnit = TempUnit.UNITF.toString(); //测温的时候的温度单位


    /**
     * When correcting IJPEG data, true selects LibIRTemp with ijpegHandle instead of
     * LibIRTempAC020; destroy resets it to false.
     */
    public boolean isImageFromP2 = false;

    // ijpeg handle
    public long ijpegHandle = 0;

    public final void setImageFromP2(boolean isImageFromP2) {
        LogUtils.d("setImageFromP2 isImageFromP2 = " + isImageFromP2);
        this.isImageFromP2 = isImageFromP2;
    }

    /**
     * Copy-on-write list: lookups iterate a snapshot without locking, and addOrUpdateTempSetInfo
     * is synchronized, so two concurrent calls cannot both add the same id.
     */
    public CopyOnWriteArrayList<TempSetInfo> tempSetInfoList = new CopyOnWriteArrayList<>();

     public final MMKV mmkv = MMKV.defaultMMKV();

    /**
     * With human-temperature mode on in MMKV, the reading goes through HumanTempUtil instead of
     * correctTemp; either result is formatted with decimalFormat00 and parsed back, so the
     * returned float carries that pattern's rounding.
     */
    public final float getFormattedTemp(float temp) {
        float humanBodyTemp = mmkv.getBoolean("isHumanTempMeaOpen", false) ? HumanTempUtil.getHumanTempWithProcessWithUnitC(temp) : correctTemp(temp);
        return Float.parseFloat(BaseTempUtil.decimalFormat00.format(humanBodyTemp));
    }


    /**
     * Returns temp unchanged in five cases: a tau table is missing, the chosen path has no
     * correction or handle, the library throws IllegalArgumentException, the result is NaN, or the
     * result lies outside ±10000. Otherwise it returns the corrected value floored to two
     * decimals.
     */
    public final float correctTemp(float temp) {
        float resultTemp = temp;
        if (tauDataH == null || tauDataL == null) {
            LogUtils.e("tau_data_H or tau_data_L is null ");
        } else {
            double tempRes;
            try {

                // Live sensor data uses LibIRTempAC020 on P2L/P2LD and LibIRTemp with p2Handle on
                // P2, and passes through unchanged on other devices. IJPEG data uses LibIRTemp
                // with ijpegHandle for P2 images and AC020 otherwise. Any other source uses AC020.
                if (ViewSource.SENSOR.equals(viewSource)) {
                    if (AppUtil.isP2L() || AppUtil.isP2LD()) {
                        // gainStatus 1 maps to HIGH_GAIN, and every other value, including 0 and
                        // unset, maps to LOW_GAIN; every branch uses the same mapping.
                        tempRes = LibIRTempAC020.temperatureCorrection(
                                temp, tauDataH, tauDataL, emissivity, ambientTemp, reflectedTemp, distance, humidity,
                                gainStatus == 1 ? GainStatus.HIGH_GAIN : GainStatus.LOW_GAIN
                        );
                    } else if (AppUtil.isP2()) {
                        // A zero handle means no native context was supplied, so the raw reading
                        // is kept rather than passed to the library.
                        if (p2Handle != 0) {
                            tempRes = LibIRTemp.temperatureCorrection(IRCMDType.USB_IR_256_384, ProductType.P2, temp,
                                    tauDataH, tauDataL, emissivity, ambientTemp, reflectedTemp, distance, humidity,
                                    p2Handle,
                                    gainStatus == 1 ? GainStatus.HIGH_GAIN : GainStatus.LOW_GAIN
                            );
                        } else {
                            tempRes = temp;
                            LogUtils.e("tempinfo =d= null");
                        }
                    } else {
                        tempRes = temp;
                    }
                } else {
                    if (ViewSource.IJPEG.equals(viewSource)) {
                        if (isImageFromP2) {
                            if (ijpegHandle != 0) {
                                tempRes = LibIRTemp.temperatureCorrection(IRCMDType.USB_IR_256_384, ProductType.P2, temp,
                                        tauDataH, tauDataL, emissivity, ambientTemp, reflectedTemp, distance, humidity,
                                        ijpegHandle,
                                        gainStatus == 1 ? GainStatus.HIGH_GAIN : GainStatus.LOW_GAIN
                                );
                            } else {
                                tempRes = temp;
                                LogUtils.e("tempinfo =d= null");
                            }
                        } else {
                            tempRes = LibIRTempAC020.temperatureCorrection(
                                    temp, tauDataH, tauDataL, emissivity, ambientTemp, reflectedTemp, distance, humidity,
                                    gainStatus == 1 ? GainStatus.HIGH_GAIN : GainStatus.LOW_GAIN
                            );
                        }
                    } else {
                        tempRes = LibIRTempAC020.temperatureCorrection(
                                temp, tauDataH, tauDataL, emissivity, ambientTemp, reflectedTemp, distance, humidity,
                                gainStatus == 1 ? GainStatus.HIGH_GAIN : GainStatus.LOW_GAIN
                        );
                    }
                }

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                tempRes = temp;
            }
            // out-of-range or invalid results fall back to the raw temperature
            if (Double.isNaN(tempRes) || Float.isNaN((float) tempRes) || (float) tempRes > 10000 || (float) tempRes < -10000) {
                return temp;
            }
            // FLOOR rounds toward negative infinity, not toward zero: 36.789 becomes 36.78, and
            // -1.234 becomes -1.24. new BigDecimal(double) takes the exact binary value, so a
            // result stored just below a hundredth floors to the hundredth beneath it.
            resultTemp = new BigDecimal(tempRes).setScale(2, RoundingMode.FLOOR).floatValue();
        }
        return resultTemp;
    }

    /**
     * correctTemp treats only 1 as high gain.
     */
    public final void setGainStatus(int gainStatus) {
        this.gainStatus = gainStatus;
        LogUtils.i("gainStatus = " + gainStatus);
    }


    /**
     * A null or empty high table makes the whole call a no-op, so the low table and handle keep
     * their previous values too. A non-empty tauDataH paired with a null tauDataL is stored, and
     * correctTemp then skips correction.
     */
    public final void setTauData(byte[] tauDataH, byte[] tauDataL, long p2Handle) {
        if(tauDataH != null && tauDataH.length > 0) {
            this.tauDataH = tauDataH;
            this.tauDataL = tauDataL;
            this.p2Handle = p2Handle;
        }
    }

    /**
     * Values are stored as given, with no range checks; correctTemp passes them straight to the
     * correction library.
     */
    public final void setEnvParams(float emissivity, float ambientTemp, float reflectedTemp, float distance, float humidity) {
        this.emissivity = emissivity;
        this.ambientTemp = ambientTemp;
        this.reflectedTemp = reflectedTemp;
        this.distance = distance;
        this.humidity = humidity;
        LogUtils.i("ems = "+ emissivity + " ta = " + ambientTemp + " tu = " + reflectedTemp + " distance = " + distance + " hum = " + humidity);
    }

    /**
     * A measurement whose name matches an existing id only refreshes tempInfo, keeping the title,
     * label, thresholds and switches. An unknown name creates an entry with an empty title and the
     * label of its shape.
     */
    public final synchronized void addOrUpdateTempSetInfo(TempInfoMode mode, TempMeasureInfo info) {
        boolean isAdded = false;
        for (TempSetInfo setInfo : tempSetInfoList) {
            if (setInfo.id.equals(info.name)) {
                setInfo.tempInfo = info;
                isAdded = true;
                break;
            }
        }
        if (!isAdded) {
            if(tempSetInfoList == null){
                tempSetInfoList = new CopyOnWriteArrayList<>();
            }
            TempSetInfo setInfo = new TempSetInfo();
            setInfo.title = "";
            setInfo.tempInfo = info;
            setInfo.id = info.name;
            setInfo.mode = mode;
            // The label comes from the shape chosen by info.mode, while the entry's mode is the
            // mode argument; a mode other than these four leaves label null.
            if(info.mode == TempInfoMode.POINT) {
                setInfo.label = info.point.getmLabel();
            }else if (info.mode == TempInfoMode.LINE) {
                setInfo.label = info.line.name;
            }else if (info.mode == TempInfoMode.RECTANGLE) {
                setInfo.label = info.rect.getmLabel();
            }else if (info.mode == TempInfoMode.CIRCLE) {
                setInfo.label = info.circle.label;
            }
            tempSetInfoList.add(setInfo);
        }

    }

    /**
     * Removes only the first entry with this id; a missing id changes nothing.
     */
    public final synchronized void removeTempSetInfoById(String id) {
        if(tempSetInfoList == null){
            return;
        }
        for (int i=0;i<tempSetInfoList.size();i++) {
            if(tempSetInfoList.get(i).id.equals(id)){
                tempSetInfoList.remove(i);
                break;
            }
        }
    }

    /**
     * Not synchronized: it walks a snapshot of the list, so an entry added meanwhile can be
     * missed; it logs and returns null when no id matches.
     */
    public final TempSetInfo getTempSetInfoById(String id) {
        if(tempSetInfoList == null){
            LogUtils.e("tempSetInfoList is null, return null");
            return null;
        }
        for (TempSetInfo setInfo : tempSetInfoList) {
            if (setInfo.id.equals(id)) {
                return setInfo;
            }
        }
        LogUtils.e("getTempSetInfoById return null");
        return null;
    }

    /**
     * Overwrites the label and title of the first match; an unknown id is ignored without logging.
     */
    public final void updateTempSetInfo(String id, String label, String title) {
        for (TempSetInfo setInfo : tempSetInfoList) {
            if (setInfo.id.equals(id)) {
                setInfo.label = label;
                setInfo.title = title;
                break;
            }
        }
    }

    /**
     * Returns null for a null tempSetInfo; otherwise it builds, shows and returns a new dialog on
     * every call.
     */
    public final com.dalvitro.previewmodule.base.TempOperateSettingDialog showTempOperateDialog(android.content.Context context, TempSetInfo tempSetInfo, TempOperateSettingDialog.OnTempOperateSetListener listener) {
        if(tempSetInfo == null){
            LogUtils.e("tempSetInfo is null, return null");
            return null;
        }
        // Theme id 0 makes AppCompatDialog use the context's default dialog theme.
        com.dalvitro.previewmodule.base.TempOperateSettingDialog tempOperateSettingDialog = new com.dalvitro.previewmodule.base.TempOperateSettingDialog(context, 0);
        tempOperateSettingDialog.mmkv = MMKV.defaultMMKV();
        // The cast requires an Activity context; any other Context throws ClassCastException here,
        // before the dialog is shown.
        Activity activity = (Activity) context;
        tempOperateSettingDialog.tempSetInfo = tempSetInfo;
        // Wrapping the caller's listener gives the dialog a non-null listener even when null is
        // passed, so confirm still validates the title, stores it and dismisses.
        tempOperateSettingDialog.setOnTempOperateSetListener(setInfo -> {
            // hands the confirmed settings back to the caller
            if (listener != null) {
                listener.onTempSetConfirm(setInfo);
            }
        });
        tempOperateSettingDialog.show();
        return tempOperateSettingDialog;
    }

    /**
     * temp is taken as Celsius. Live sensor data reads the unit from the MMKV key TEMP_UNIT,
     * defaulting to Celsius, while image data uses tempUnit and needs ijpegBean to be set.
     */
    public final String getTempText(float temp) {
        String unit;
        if (ViewSource.SENSOR.equals(viewSource)) {
            unit = mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        } else {
            unit = tempUnit;
        }
        String result;
        boolean isLowTempDevice;
        boolean isLowGain;
        if (ViewSource.SENSOR.equals(viewSource)) {
            isLowTempDevice = AppUtil.isUvcBulkDevice();
            isLowGain = AppUtil.isP3LowGain();
        } else {
            isLowTempDevice = MyIJpegUtils.isP3Image(ijpegBean) || MyIJpegUtils.isP1Image(ijpegBean);
            isLowGain = ijpegBean.getGain_state() == 0 ;
        }
        // Low-temperature devices in low gain show readings under 150 °C only as a bound, in the
        // chosen unit: 150 × 9/5 + 32 = 302 °F, and 150 + 273.15 = 423.15 K. A reading of exactly
        // 150.0 takes the normal path.
        if (isLowTempDevice && isLowGain && temp < 150.0f) {
            if (unit.equals(TempUnit.UNITF.toString())) {
                result = "<302℉";
            } else if (unit.equals(TempUnit.UNITK.toString())) {
                result = "<423.15K";
            } else {
                result = "<150℃";
            }
        } else {
            // Otherwise, Celsius is converted through string form to the chosen unit and formatted
            // by HumanTempUtil; any unit other than F or K is treated as Celsius.
            if (unit.equals(TempUnit.UNITF.toString())) {
                result = HumanTempUtil.formatHumanTempWithProcessWithUnitF(Float.parseFloat(TempUnitUtils.convertTemp(TempUnit.UNITC.toString(),
                        String.valueOf(temp), TempUnit.UNITF.toString())));
            } else if (unit.equals(TempUnit.UNITK.toString())) {
                result = HumanTempUtil.formatHumanTempWithProcessWithUnitK(Float.parseFloat(TempUnitUtils.convertTemp(TempUnit.UNITC.toString(),
                        String.valueOf(temp), TempUnit.UNITK.toString())));
            } else {
                result = HumanTempUtil.formatHumanTempWithProcessWithUnitC(temp);
            }
        }
        return result;
    }

    /**
     * Called when an IJPEG screen closes: its measurements and the photo's calibration are let go,
     * and the manager serves the live sensor again.
     */
    public final void destroy() {
        tempSetInfoList.clear();
        // The native handle is released once and then zeroed, so a second destroy skips it; the
        // tau tables, p2Handle and environment values are kept for the sensor.
        if (ijpegHandle != 0) {
            com.gartelor.iruvc.ircmd.IRUtils.releaseTemperatureCorrection(com.gartelor.iruvc.ircmd.IRCMDType.USB_IR_256_384, ijpegHandle, false);
            ijpegHandle = 0;
        }
        ijpegBean = null;
        isImageFromP2 = false;
        viewSource = ViewSource.SENSOR;
    }
}
