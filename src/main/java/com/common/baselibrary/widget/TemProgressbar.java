/*
 * A compound LinearLayout that wraps a RangeProgressBar and two icons: a lock toggle that switches
 * between auto and manual mode, and an edit icon that opens a TempProgressEditDialog. Slider
 * callbacks and dialog confirmations go through refreshBiaochiUIByProgressBar, which converts the
 * values to Celsius and passes them to the BiaoChiTempChangeListener only in auto mode.
 * Temperature readings from outside come in through refreshBiaochiUIByTemperatureView, which
 * passes them on only in manual mode. When isIJpeg is set, the unit comes from
 * temperatureUnitForEdit instead of the stored "TEMP_UNIT" preference, so setTempUnitForEdit must
 * be called before those paths run.
 */
package com.common.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.util.AppUtil;
import com.common.rootbaselibrary.callback.BiaoChiTempChangeListener;
import com.common.rootbaselibrary.global.TempUnit;
import com.gartelor.reslibrary.R;
import com.tencent.mmkv.MMKV;

/**
 * 温度进度条
 */
public class TemProgressbar extends LinearLayout implements View.OnClickListener, RangeProgressBar.OnDataChanged {


    /**
     * Application context, used here only for colour lookups.
     */
    private Context mContext;
    private RangeProgressBar rangeProgressBar;
    private String temperatureUnit;
    private String temperatureUnitForEdit;
    private MMKV mmkv = MMKV.defaultMMKV();
    /**
     * True means auto mode: slider and dialog values reach the listener. initTemProgress and the
     * lock toggle turn it off.
     */
    private boolean isModelAuto = true;
    private ImageView tvModelMax, tvTempEdit;
    private BiaoChiTempChangeListener biaoChiTempChangeListener;
    /**
     * The value handed to every setCountProgress call and to initViews, kept so mode switches can
     * redraw with it.
     */
    private int mValriRel;
    /**
     * Originals are kept in the edit unit, filled by setTemperatureSampler and given to the edit
     * dialog in image mode.
     */
    private float originalMaxTemp;
    private float originalMinTemp;
    private boolean isIJpeg = false;
    private boolean isP1Image = false;
    private boolean isP3LowGain = false;

    public TemProgressbar(Context context) {
        super(context);
        init(context);
    }

    public TemProgressbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TemProgressbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context.getApplicationContext();
        View view = inflate(context, com.common.baselibrary.R.layout.layout_tem_progressbar, this);
        rangeProgressBar = view.findViewById(com.common.baselibrary.R.id.rangeProgressBar);
        rangeProgressBar.setOndataChanged(this);
        tvModelMax = view.findViewById(com.common.baselibrary.R.id.tvModelMax);
        tvModelMax.setOnClickListener(this);
        // The edit icon carries the id tvModelMin, which is the id onClick matches for opening the
        // dialog.
        tvTempEdit = view.findViewById(com.common.baselibrary.R.id.tvModelMin);
        tvTempEdit.setOnClickListener(this);

    }

    /**
     * For a local image the image's own flag decides; otherwise the device check does.
     */
    private boolean isP1DeviceOrImage() {
        if (isIJpeg) {
            return isP1Image;
        }

        return AppUtil.isP1Device();
    }


    /**
     * 自动更新，手动不更新
     */
    private void refreshBiaochiUIByProgressBar(float max, float min) {
        // Image mode uses the unit set by setTempUnitForEdit. Otherwise the stored preference is
        // read, with Celsius as the default.
        if (isIJpeg) {
            temperatureUnit = temperatureUnitForEdit;
        } else {
            temperatureUnit = mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        }
        if (temperatureUnit.equals(TempUnit.UNITC.toString())) {
            // 摄氏度无需转换
        } else if (temperatureUnit.equals(TempUnit.UNITF.toString())) {
            // Example: 212°F gives (212 - 32) * 5 / 9 = 100.
            max = (max - 32) * 5f / 9f;
            min = (min - 32) * 5f / 9f;
        } else if (temperatureUnit.equals(TempUnit.UNITK.toString())) {
            // For example, 373.15 K gives 100.
            max = max - 273.15f;
            min = min - 273.15f;
        } else {
            // An unknown unit sends 0 for both bounds.
            min = 0;
            max = 0;
        }
        // Non-finite values are dropped before the mode check, so the listener never receives
        // them.
        if (Double.isInfinite(max) || Double.isNaN(max) || Double.isInfinite(min) || Double.isNaN(min)) return;
        if (!isModelAuto) {
            return;
        }

        if (biaoChiTempChangeListener != null) {
            biaoChiTempChangeListener.onBiaoChiTempChange(max, min);
        }
    }

    /**
     * Redraws the bar in the unlocked style and shows the edit icon, but leaves isModelAuto and
     * the lock icon as they were.
     */
    private void restProgress() {
        rangeProgressBar.setProgressBar(false);
        rangeProgressBar.setCountProgressTwo(true, true, mContext.getColor(R.color.orgen), mContext.getColor(R.color.progress_bg), mValriRel);
        tvTempEdit.setVisibility(View.VISIBLE);
        rangeProgressBar.reset();
    }

    /**
     * Enters manual mode and hides the edit icon. The isIJpeg parameter only configures the range
     * bar; the isIJpeg field stays as setIJpeg left it.
     */
    public void initTemProgress(int valriRel, boolean isIJpeg) {
        this.mValriRel = valriRel;
        isModelAuto = false;
        tvModelMax.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_lock));
        tvTempEdit.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_edit_inactive));
        tvTempEdit.setVisibility(INVISIBLE);
        rangeProgressBar.setProgressBar(true);
        rangeProgressBar.setCountProgressTwo(false, false, mContext.getColor(R.color.orgen), mContext.getColor(R.color.progress_bg), mValriRel);

        rangeProgressBar.initViews(valriRel);
        if (isIJpeg) {
            rangeProgressBar.isIJpeg(isIJpeg);
            // temperatureUnitForEdit should already be set here, since it is passed on as is.
            rangeProgressBar.setTempUnitForEdit(temperatureUnitForEdit);
        } else {
            rangeProgressBar.isIJpeg(false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.common.baselibrary.R.id.tvModelMax) {
            // Locking switches to manual mode with setCountProgressNone. Unlocking restores the
            // two-handle auto style and resets the bar.
            if (isModelAuto) {
                isModelAuto = false;
                tvModelMax.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_lock));
                rangeProgressBar.setProgressBar(true);
                rangeProgressBar.setCountProgressNone(false, isModelAuto, mContext.getColor(R.color.orgen), mContext.getColor(R.color.progress_bg), mValriRel);
                tvTempEdit.setVisibility(INVISIBLE);
            } else {
                isModelAuto = true;
                tvModelMax.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_unlock));
                rangeProgressBar.setProgressBar(false);
                rangeProgressBar.setCountProgressTwo(true, true, mContext.getColor(R.color.orgen), mContext.getColor(R.color.progress_bg), mValriRel);
                tvTempEdit.setVisibility(VISIBLE);
                rangeProgressBar.reset();
            }
        } else if (id == com.common.baselibrary.R.id.tvModelMin) {
            TempProgressEditDialog tempProgressEditDialog = new TempProgressEditDialog(getContext(), "-20", "600");
            tempProgressEditDialog.show();
            // Clearing these flags lets the dialog window take focus, and together with
            // SOFT_INPUT_STATE_VISIBLE this brings up the keyboard for typing.
            tempProgressEditDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            tempProgressEditDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
            );
            if (isIJpeg) {//本地图片需要传原始温度值

                // Both branches start the dialog from the current handle positions; image mode
                // also passes the original temperatures.
                tempProgressEditDialog.setDefaultTemp(rangeProgressBar.getFirstPointBar(), rangeProgressBar.getSecondPointBar());
                tempProgressEditDialog.setOriginalTemp(originalMaxTemp, originalMinTemp);
            } else {

                tempProgressEditDialog.setDefaultTemp(rangeProgressBar.getFirstPointBar(), rangeProgressBar.getSecondPointBar());
            }
            tempProgressEditDialog.setOnTempProgressEditListener(new TempProgressEditDialog.OnTempProgressEditListener() {
                @Override
                public void onConfirm(float highTempC, float lowTempC, boolean ismove) {
                    LogUtils.i("setOnTempProgressEditListener highTempC : " + highTempC + "  lowTempC : " + lowTempC + "ismove:" + isModelAuto);
                    // In image mode setRange also receives whether both temperatures are equal and
                    // the dialog's move flag.
                    if (isIJpeg) {
                        rangeProgressBar.setRange(highTempC, lowTempC, highTempC == lowTempC, ismove);
                    } else {
                        rangeProgressBar.setRange(highTempC, lowTempC);
                    }
                    // The confirmed values reach the listener only in auto mode, and image mode
                    // then restores the auto look through restProgress.
                    refreshBiaochiUIByProgressBar(highTempC, lowTempC);
                    if (isIJpeg) {
                        restProgress();
                    }
                }
            });
        }
    }

    @Override
    public void onFirstDataChange(float data) {

        LogUtils.i("RangeProgressBar->onFirstDataChange:var = " + data);
        // Each handle callback pairs the new value with the other handle's current value.
        refreshBiaochiUIByProgressBar(data, rangeProgressBar.getSecondPointBar());
    }

    @Override
    public void onSecondDataChange(float data) {
        LogUtils.i("RangeProgressBar->onSecondDataChange:var = " + data);
        refreshBiaochiUIByProgressBar(rangeProgressBar.getFirstPointBar(), data);
    }

    @Override
    public void onDragBarMove(float pixelMax, float pixelMin) {
        LogUtils.i("RangeProgressBar->onDragBarMove:var1 = " + pixelMax + " var2=" + pixelMin);
        refreshBiaochiUIByProgressBar(pixelMax, pixelMin);
    }

    /**
     * 自动不更新，手动更新
     */
    public void refreshBiaochiUIByTemperatureView(float max, float min) {
        rangeProgressBar.setTemperatureSampler(max, min);
        if(isIJpeg){
            setTemperatureSampler(max, min);
        }
        // Non-finite readings stop here, after the bar and originals were already updated.
        if (Double.isInfinite(max) || Double.isNaN(max) || Double.isInfinite(min) || Double.isNaN(min)) return;
        if (isModelAuto) {
            return;
        }
        if (biaoChiTempChangeListener != null) {
            biaoChiTempChangeListener.onBiaoChiTempChange(max, min);
        }
    }

    public void setIJpeg(boolean ijpeg) {
        isIJpeg = ijpeg;
    }

    public void setBiaoChiTempChangeListener(BiaoChiTempChangeListener biaoChiTempChangeListener) {
        this.biaoChiTempChangeListener = biaoChiTempChangeListener;
    }

    public void setTempUnitForEdit(String unit) {
        temperatureUnitForEdit = unit;
    }

    /**
     * isp1 是否是p1 真机，不是img的话 这个不用管
     * @param isp1
     */
    public void setIsP1Image(boolean isp1) {
        isP1Image = isp1;
    }

    /**
     * Converts Celsius readings into the edit unit: 100 °C becomes 212 °F or 373.15 K. An unknown
     * unit leaves the originals unchanged, and a null unit throws on equals.
     */
    public void setTemperatureSampler(float maxTemp, float minTemp) {
        String unit = temperatureUnitForEdit;
        if (unit.equals(TempUnit.UNITC.toString())) {//原始数据摄氏度
            this.originalMaxTemp = maxTemp;
            this.originalMinTemp = minTemp;
        } else if (unit.equals(TempUnit.UNITF.toString())) {
            this.originalMaxTemp = maxTemp * 1.8f + 32f;
            this.originalMinTemp = minTemp * 1.8f + 32f;
        } else if (unit.equals(TempUnit.UNITK.toString())) {
            this.originalMaxTemp = maxTemp + 273.15f;
            this.originalMinTemp = minTemp + 273.15f;
        }
    }

    /**
     * 修改伪彩
     * @param valriRel
     */
    public void updateValriRel(int valriRel) {
        this.mValriRel = valriRel;
        if (isModelAuto) {
            rangeProgressBar.setCountProgressTwo(true, true, mContext.getColor(R.color.orgen), mContext.getColor(R.color.progress_bg), valriRel);
        } else {
            rangeProgressBar.setCountProgressNone(false, false, mContext.getColor(R.color.orgen), mContext.getColor(R.color.progress_bg), valriRel);
        }
    }

    /**
     * The flag is kept here and also forwarded to the range bar when it exists.
     */
    public void setP3LowGain(boolean isP3LowGain){
        this.isP3LowGain =isP3LowGain;
        if(rangeProgressBar != null){
            rangeProgressBar.setIsP3LowGain(isP3LowGain);
        }
    }

}
