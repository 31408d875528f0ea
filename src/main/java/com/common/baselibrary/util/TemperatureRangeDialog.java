/*
 * Full-width dialog anchored to the bottom of the screen that shows a wheel of choices and, on
 * confirm, may save and broadcast the choice before passing it to a callback. Type 0 lists an auto
 * option and two temperature ranges and saves a gain state. Type 1 lists three temperature units
 * and saves the unit. Any other type lists three fixed numeric strings and saves nothing. The
 * views exist only after onCreate, which calls initData last to wire the wheel and buttons.
 * selectIndex and selectContent start from the constructor arguments and are overwritten whenever
 * the wheel reports a selection.
 */
package com.common.baselibrary.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.debug.MiscUtils;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.R;
import com.common.baselibrary.widget.WheelView;
import com.common.rootbaselibrary.global.TempUnit;
import com.common.rootbaselibrary.global.TempZoneSwitchState;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class TemperatureRangeDialog extends Dialog {
    private Context mContext;
    private WheelView rvOption;
    private TextView tvCancel;
    private TextView tvOk;
    private TextView tvTitle;
    private List<String> strings = new ArrayList<>();
    /**
     * Zero-based index into strings, or -1 when indexOf finds no match; both save methods branch
     * on it.
     */
    private int selectIndex = 0;
    private String selectContent;
    private RangDialogCallBack rangDialogCallBack;
    /**
     * Default MMKV store that holds the chosen temperature unit under TEMP_UNIT.
     */
    private MMKV mmkv;
    private int type;

    public TemperatureRangeDialog(@NonNull Context mContext, String selectContent, int selectIndex, int type) {
        super(mContext, com.gartelor.reslibrary.R.style.dialog_activity_style);
        this.mmkv=MMKV.defaultMMKV();
        this.mContext = mContext;
        this.selectContent = selectContent;
        this.type = type;
        this.selectIndex = selectIndex;
    }

    private String getTempRange(String min, String max) {
        // Both bounds are given in Celsius and converted by BaseTempUtil, then each gets the
        // current unit suffix, giving the shape <min><unit>-<max><unit>.
        String dealMin = BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), min);
        String dealMax = BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), max);
        String currentTempUnit = BaseTempUtil.getCurrentTempUnitStr();
        return dealMin + currentTempUnit + "-" + dealMax + currentTempUnit;
    }

    private void initData() {
        // The list is cleared first so that a repeated call does not append the entries twice.
        strings.clear();

        if (type == 0) {
            strings.add(mContext.getString(com.gartelor.reslibrary.R.string.switch_auto));
            strings.add(getTempRange("-10", "150"));
            // The upper range offered depends on the device check: P2 first, then P1 device,
            // otherwise the widest range.
            if (AppUtil.isP2()) {
                strings.add(getTempRange("100", "550"));

            }else if (AppUtil.isP1Device()){
                strings.add(getTempRange("150", "450"));

            }
            else {
                strings.add(getTempRange("100", "600"));
            }
        } else if (type == 1){
            strings.add(mContext.getString(com.gartelor.reslibrary.R.string.sheshidu));
            strings.add(mContext.getString(com.gartelor.reslibrary.R.string.huashidu));
            strings.add(mContext.getString(com.gartelor.reslibrary.R.string.kaishidu));
             // Type 0 keeps the selectIndex from the constructor, while types 1 and 2 derive it
             // from selectContent, giving -1 when that text is not in the list.
             selectIndex = strings.indexOf(selectContent);
        }  else {
            strings.add("0");
            strings.add("4");
            strings.add("9");
            selectIndex = strings.indexOf(selectContent);
        }
        LogUtils.d("当前索引传入===：：： " + selectIndex);
        rvOption.setItems(strings);
        rvOption.setSeletion(selectIndex);
        rvOption.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int pos, String text) {
                super.onSelected(pos, text);
                selectContent=text;
                // The listener's pos is one above the list index, so pos 1 maps to strings.get(0).
                selectIndex = pos - 1;
                LogUtils.d("当前索引传入2===：：： " + pos +";;内容 ：： ="+text);
            }
        });


        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first; then the choice is saved and reported, and the
                // callback receives the final selectContent and selectIndex.
                dismiss();
                if (type == 0) {

                    setSaveTempZone();
                    // The label is taken from the list only when none was passed in and the wheel
                    // never reported a selection.
                    if (TextUtils.isEmpty(selectContent) && selectIndex > -1) {
                        selectContent = strings.get(selectIndex);
                    }
                } else if (type==1){
                    // For units, the callback gets the localized unit name returned by
                    // setSaveTempUnit instead of the wheel text.
                    selectContent=   setSaveTempUnit();
                }


                if (rangDialogCallBack != null) {
                    rangDialogCallBack.onSelect(selectContent,selectIndex);
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initWindow() {
        Window window = getWindow();
        // Anchors the dialog to the bottom; setLayout then stretches it to full width with height
        // fitted to the content.
        window.setGravity(Gravity.BOTTOM);

        // 设置宽度为屏幕宽度，高度自适应内容
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    private String setSaveTempUnit(){
        // Indexes 0, 1 and 2 select C, F and K, and each writes TEMP_UNIT and posts
        // TEMP_UNIT_CHANGE. Any other index, including -1, saves nothing and returns the Celsius
        // label.
        if (selectIndex == 0) {
            mmkv.encode("TEMP_UNIT", TempUnit.UNITC.toString());
            LiveEventBus.get("TEMP_UNIT_CHANGE").post(true);
            return  mContext.getString(com.gartelor.reslibrary.R.string.Celsius);
        } else if (selectIndex == 1) {
            mmkv.encode("TEMP_UNIT", TempUnit.UNITF.toString());
            LiveEventBus.get("TEMP_UNIT_CHANGE").post(true);
            return    mContext.getString(com.gartelor.reslibrary.R.string.Felsius);
        } else if (selectIndex == 2) {
            mmkv.encode("TEMP_UNIT", TempUnit.UNITK.toString());
            LiveEventBus.get("TEMP_UNIT_CHANGE").post(true);
            return   mContext.getString(com.gartelor.reslibrary.R.string.Kelsius);
        }
        return  mContext.getString(com.gartelor.reslibrary.R.string.Celsius);

    }

    private void setSaveTempZone() {
        // An index of -1 means no valid choice, so nothing is saved or posted.
        if (selectIndex == -1) return;
        // HIGH_GAIN is the default and is overwritten for indexes 0 to 2, so any higher index
        // would also save HIGH_GAIN.
        String gainStatus = TempZoneSwitchState.HIGH_GAIN.toString();
        if (selectIndex == 0) {
            gainStatus = TempZoneSwitchState.AUTO_SWITCH.toString();
        } else if (selectIndex == 1) {
            gainStatus = TempZoneSwitchState.HIGH_GAIN.toString();
        } else if (selectIndex == 2) {
            gainStatus = TempZoneSwitchState.LOW_GAIN.toString();
        }
        // The state is saved through AppUtil and also posted on GAIN_STATE so that listeners
        // receive the new state string.
        AppUtil.saveGainStatus(gainStatus);
        LogUtils.d("当前索引点击确定===：：： " + selectIndex +";;内容 ：： ="+gainStatus);

        LiveEventBus.get("GAIN_STATE").post(gainStatus);

    }

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, and initData comes last because it uses
        // rvOption, tvOk and tvCancel.
        setContentView(R.layout.dialog_temp_rang);
        initWindow();
        tvCancel = findViewById(R.id.tv_cancel);
        tvOk = findViewById(R.id.tv_ok);
        tvTitle = findViewById(R.id.tv_title);
        rvOption = findViewById(R.id.rv_option);
        tvTitle.setText(mContext.getString(com.gartelor.reslibrary.R.string.select));
        MiscUtils.applyAppTypeface(tvCancel);
        MiscUtils.applyAppTypeface(tvTitle);
        MiscUtils.applyAppTypeface(tvOk);
        initData();
    }


    /**
     * Optional: without a callback, confirming still saves and broadcasts the choice but reports
     * it to no one.
     */
    public void setRangDialogCallBack(RangDialogCallBack rangDialogCallBack) {
        this.rangDialogCallBack = rangDialogCallBack;
    }

    public interface RangDialogCallBack {
        void onSelect(String content, int pos);
    }
}
