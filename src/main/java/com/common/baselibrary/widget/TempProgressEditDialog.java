/*
 * Shows a rotatable dialog where the user enters a high and a low temperature, both limited to one
 * range that is passed in Celsius and converted in onCreate into the unit stored under the MMKV
 * key TEMP_UNIT. onCreate binds the views, so setDefaultTemp may only be called after it has run,
 * while setOriginalTemp and the listener can be set at any time before confirming. Confirming
 * validates the two texts, dismisses the dialog and reports the values to
 * OnTempProgressEditListener, clamped to the original bounds when both lie outside them. An
 * OrientationDetector, created in onCreate or onAttachedToWindow and released in
 * onDetachedFromWindow, rotates the root layout as the device turns.
 */
package com.common.baselibrary.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.common.baselibrary.R;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.BaseTempUtil;
import com.common.baselibrary.util.OrientationDetector;
import com.common.rootbaselibrary.callback.SimpleTextWatcher;
import com.common.rootbaselibrary.global.TempUnit;
import com.common.rootbaselibrary.widget.BaseRotateAlertDialog;
import com.common.rootbaselibrary.widget.DecimalEditText;
import com.common.rootbaselibrary.widget.MarqueeTextView;
import com.tencent.mmkv.MMKV;

import java.util.Locale;

import app.debug.MiscUtils;

public class TempProgressEditDialog extends BaseRotateAlertDialog implements View.OnClickListener,
        OrientationDetector.RefreshUIListener {

    /**
     * 特殊操作的原始配置
     */
    private Float currentHighTemp = null;
    /**
     * Both stay null until setOriginalTemp runs, and a null currentLowTemp is what makes onClick
     * report the entered values unclamped.
     */
    private Float currentLowTemp = null;

    private DecimalEditText mEditHighTempValue;           //高温编辑值
    private DecimalEditText mEditLowTempValue;            //低温编辑值
    private TextView tvConfirm;
    private TextView tvCancel;
    private MarqueeTextView hintHighTemp;
    private MarqueeTextView hintLowTemp;
    private View layoutParent;

    private TextView mTextHighTempValue; //高温
    private TextView mTextLowTempValue;  //低温
    private Activity mActivity;
    private OnTempProgressEditListener mOnTempProgressEditListener;
    /**
     * Overwritten by the parsed input on each confirm attempt, even one that later fails the order
     * or range check.
     */
    private Float mHighTemp;
    private Float mLowTemp;
    private MMKV mmkv = MMKV.defaultMMKV();

    public interface OnTempProgressEditListener {
        void onConfirm(float highTemp, float lowTemp, boolean isOriginal);
    }

    private OrientationDetector orientationDetector;

    /**
     * Filled in onCreate with the range already converted to the display unit and reused for the
     * out-of-range toast.
     */
    private float maxValueF;
    private float minValueF;

    //温度下限范围
    private String minValue = "-20";
    //温度上限范围
    private String maxValue = "600";

    /**
     * The context is cast to Activity, so any other Context throws ClassCastException here, and
     * minT and maxT must be parseable Celsius values because onCreate converts them from Celsius
     * and parses them.
     */
    public TempProgressEditDialog(@NonNull Context context, String minT, String maxT) {
        super(context);
        mActivity = (Activity) context;
        //配置默认的范围
        minValue = minT;
        maxValue = maxT;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_temp_progress_edit);

        Window dialogWindow = getWindow();
        if (null != dialogWindow) {
            // The width is 85 percent of the screen width, truncated to int; on a 1080 px wide
            // screen the dialog is 918 px wide, and the height follows the content.
            dialogWindow.setLayout((int) (ScreenUtils.getScreenWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
            //去掉背景
            dialogWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        }

        mTextHighTempValue = findViewById(R.id.tv_high_temp);
        hintHighTemp = findViewById(R.id.hint_high_temp);
        mTextLowTempValue = findViewById(R.id.tv_low_temp);
        hintLowTemp = findViewById(R.id.hint_low_temp);
        mEditHighTempValue = findViewById(R.id.edit_high_temp_value);
        mEditLowTempValue = findViewById(R.id.edit_low_temp_value);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        layoutParent = findViewById(R.id.layout_parent);

        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);

        // A missing key falls back to Celsius, and a stored unit matching none of the three
        // branches leaves the labels as the layout defines them.
        String unit = mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        if (unit.equals(TempUnit.UNITC.toString())) {
            mTextHighTempValue.setText(getContext().getString(com.gartelor.reslibrary.R.string.high_temp) + "(" + getContext().getString(com.gartelor.reslibrary.R.string.Celsius) + ")");
            mTextLowTempValue.setText(getContext().getString(com.gartelor.reslibrary.R.string.low_temp) + "(" + getContext().getString(com.gartelor.reslibrary.R.string.Celsius) + ")");
        } else if (unit.equals(TempUnit.UNITF.toString())) {
            mTextHighTempValue.setText(getContext().getString(com.gartelor.reslibrary.R.string.high_temp) + "(" + getContext().getString(com.gartelor.reslibrary.R.string.Felsius) + ")");
            mTextLowTempValue.setText(getContext().getString(com.gartelor.reslibrary.R.string.low_temp) + "(" + getContext().getString(com.gartelor.reslibrary.R.string.Felsius) + ")");
        } else if (unit.equals(TempUnit.UNITK.toString())) {
            mTextHighTempValue.setText(getContext().getString(com.gartelor.reslibrary.R.string.high_temp) + "(" + getContext().getString(com.gartelor.reslibrary.R.string.Kelsius) + ")");
            mTextLowTempValue.setText(getContext().getString(com.gartelor.reslibrary.R.string.low_temp) + "(" + getContext().getString(com.gartelor.reslibrary.R.string.Kelsius) + ")");
        }

        //当前配置的单位
        String currentUnit = mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        //兼容单位配置变更的时候使用
        if (!currentUnit.equals(TempUnit.UNITC.toString())) {
            if (currentUnit.equals(TempUnit.UNITF.toString())) {
                // The converted text is parsed and reformatted with decimalFormat00, and the
                // resulting strings are parsed again below for setRange, so they must stay
                // readable by Float.parseFloat.
                String minF = BaseTempUtil.decimalFormat00.format(Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), minValue, TempUnit.UNITF.toString())));
                String maxF = BaseTempUtil.decimalFormat00.format(Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), maxValue, TempUnit.UNITF.toString())));
                minValue = minF;
                maxValue = maxF;
            } else if (currentUnit.equals(TempUnit.UNITK.toString())) {
                String minK = BaseTempUtil.decimalFormat00.format(Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), minValue, TempUnit.UNITK.toString())));
                String maxK = BaseTempUtil.decimalFormat00.format(Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), maxValue, TempUnit.UNITK.toString())));
                minValue = minK;
                maxValue = maxK;
            }
        }
        //hint提示要显示一致单位的范围值
        String hint = String.format(Locale.US, mActivity.getString(com.gartelor.reslibrary.R.string.input_range), minValue, maxValue);

        //输入框配置范围
        mEditHighTempValue.setRange(minValueF = Float.parseFloat(minValue), maxValueF = Float.parseFloat(maxValue));
        mEditLowTempValue.setRange(Float.parseFloat(minValue), Float.parseFloat(maxValue));

        hintHighTemp.setText(hint);
        hintLowTemp.setText(hint);

        // The hint is visible only while the field is empty, so it reappears whenever the user
        // clears the text.
        mEditHighTempValue.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    getHintHighTemp().setVisibility(View.VISIBLE);
                } else {
                    getHintHighTemp().setVisibility(View.GONE);
                }
            }
        });

        mEditLowTempValue.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    getHintLowTemp().setVisibility(View.VISIBLE);
                } else {
                    getHintLowTemp().setVisibility(View.GONE);
                }
            }
        });
        updateFonts();

        // Creates the detector only once per dialog. onDetachedFromWindow disables it and clears
        // the field, so the next onAttachedToWindow builds a new one.
        if (orientationDetector == null) {
            orientationDetector = new OrientationDetector(getContext(), this);
            orientationDetector.enable();
        }

        // post delays the read until the view has gone through layout; in onCreate itself nothing
        // has been measured yet and getMeasuredHeight would return 0.
        layoutParent.post(new Runnable() {
            @Override
            public void run() {
                //记录布局的原始测量高度
                originalHeight = getLayoutParent().getMeasuredHeight();
                LogUtils.i("originalHeight = " + originalHeight);
            }
        });

    }

    private void updateFonts() {
        MiscUtils.applyAppTypeface(mTextHighTempValue);
        MiscUtils.applyAppTypeface(mTextLowTempValue);
        MiscUtils.applyAppTypeface(tvConfirm);
        MiscUtils.applyAppTypeface(tvCancel);
    }

    @Override
    public void onClick(@NonNull View v) {
        int id = v.getId();
        if (R.id.tv_cancel == id) {
            dismiss();
        } else if (R.id.tv_confirm == id) {
            // The dialog stays open until validation passes, so the user can correct the input.
            //高温值
            String textStringHigh = mEditHighTempValue.getText().toString();
            //低温值
            String textStringLow = mEditLowTempValue.getText().toString();
            if (TextUtils.isEmpty(textStringHigh) || TextUtils.isEmpty(textStringLow)) {
                AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.radiation_message);
                return;
            }

            // This filter runs before Float.parseFloat below, which throws NumberFormatException
            // on text it cannot read.
            if (AppUtil.isInvalidInput(textStringHigh) || AppUtil.isInvalidInput(textStringLow)) {
                AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.ivalid_message);
                return;
            }


            mHighTemp = Float.parseFloat(textStringHigh);
            mLowTemp = Float.parseFloat(textStringLow);
            // Equal values pass, so a zero-width range such as 30 and 30 is accepted.
            if (mLowTemp > mHighTemp) {
                AppUtil.showCenterToast(getContext().getString(com.gartelor.reslibrary.R.string.high_temp_than_low_temp));
                return;
            }
            // Because low is already known to be no greater than high, checking low against the
            // minimum also covers high's lower bound.
            if (mLowTemp < mEditLowTempValue.getMinDouble() || mLowTemp < mEditHighTempValue.getMinDouble()) {
                AppUtil.showCenterToast(String.format(Locale.US, getContext().getString(com.gartelor.reslibrary.R.string.input_range), minValueF + "", maxValueF + ""));//高低温都使用同一个范围
                return;
            }
            // The dialog is dismissed before the listener is called, so the callback runs with the
            // dialog already closing.
            dismiss();
            if (mOnTempProgressEditListener != null) {
                //特殊做兼容的时候，分开回调
                if (currentLowTemp == null) {
                    mOnTempProgressEditListener.onConfirm(mHighTemp, mLowTemp, false);
                } else {
                    //两个值都大于原始高温时，回调原始高温
                    if (mHighTemp > currentHighTemp && mLowTemp > currentHighTemp) {
                        mOnTempProgressEditListener.onConfirm(currentHighTemp, currentHighTemp, false);
                        return;
                    }
                    //两个值都小于原始低温时，回调原始低温
                    if (mHighTemp < currentLowTemp && mLowTemp < currentLowTemp) {
                        mOnTempProgressEditListener.onConfirm(currentLowTemp, currentLowTemp, true);
                        return;
                    }
                    mOnTempProgressEditListener.onConfirm(mHighTemp, mLowTemp, false);
                }
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check keeps this from creating a second detector when onCreate has already made
        // one before the window was attached.
        if (orientationDetector == null) {
            orientationDetector = new OrientationDetector(getContext(), this);
            orientationDetector.enable();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disabling stops sensor callbacks after the dialog leaves the window, and clearing the
        // field lets a later attach create a fresh detector.
        if (orientationDetector != null) {
            LogUtils.e("onDetachedFromWindow orientationDetector disable");
            orientationDetector.disable();
            orientationDetector = null;
        }
    }


    @Override
    public void onRefresh(int degree) {
        //根据监听到的角度旋转布局
        LogUtils.i(MiscUtils.joinInt(degree, "onRefresh degree = "));
        // getRotationValue and setRotation come from BaseRotateAlertDialog and turn the reported
        // degree into a rotation of the root layout only, not of the window.
        setRotation(layoutParent, getRotationValue(degree));
    }

    @Override
    public int getScreenDegree() {
        // Both overrides return a constant 0 regardless of the device state.
        return 0;
    }

    @Override
    public int getCurrentRequestedOrientation() {
        return 0;
    }

    /**
     * Protected so subclasses can reach the root view; the Runnable posted in onCreate also reads
     * it through this getter.
     */
    protected View getLayoutParent() {
        return layoutParent;
    }

    private MarqueeTextView getHintHighTemp() {
        return this.hintHighTemp;
    }

    private MarqueeTextView getHintLowTemp() {
        return this.hintLowTemp;
    }


    /**
     * 设置默认高低温
     *
     * @param mHighTemp 高温
     * @param mLowTemp  低温
     */
    public void setDefaultTemp(float mHighTemp, float mLowTemp) {
        // Must run after onCreate, because the edit fields are null until then. The decoded unit
        // is not used, and the values are not converted between units.
        mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        // Rounding through decimalFormat00 and parsing back keeps mHighTemp and mLowTemp equal to
        // the text shown in the fields.
        String textHigh = BaseTempUtil.decimalFormat00.format(mHighTemp);
        String textLow = BaseTempUtil.decimalFormat00.format(mLowTemp);
        this.mHighTemp = Float.parseFloat(textHigh);
        this.mLowTemp = Float.parseFloat(textLow);
        mEditHighTempValue.setText(textHigh);
        mEditLowTempValue.setText(textLow);
    }

    public void setOnTempProgressEditListener(OnTempProgressEditListener mOnTempProgressEditListener) {
        // A null listener is allowed; a valid confirm then only dismisses the dialog.
        this.mOnTempProgressEditListener = mOnTempProgressEditListener;
    }

    /**
     * 设置用户输入高低温范围之前的配置，确认时输入值都超出该范围则回调原配置的边界值
     *
     * @param currentHighTemp 设置用户输入高低温范围之前的高温
     * @param currentLowTemp  设置用户输入高低温范围之前的低温
     */
    public void setOriginalTemp(float currentHighTemp, float currentLowTemp) {
        // After this call both fields are non-null for the rest of the dialog's life, since
        // nothing in this class sets them back to null, so every later confirm goes through the
        // clamping branch.
        this.currentHighTemp = currentHighTemp;
        this.currentLowTemp = currentLowTemp;
    }

}
