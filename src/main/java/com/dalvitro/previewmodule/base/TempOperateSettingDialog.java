/*
 * Edits one measurement's settings in a dialog. onCreate fills the views from the TempSetInfo
 * placed in the public field before show. The alarm switches write straight into that object, and
 * tapping a value field opens a range editor from DialogUtil. Confirm copies the typed title in
 * and hands the same object to the listener, while cancel only dismisses. Because the object is
 * changed in place rather than copied, the caller's instance carries every edit; temperatures are
 * stored in Celsius and shown in the current unit.
 */
package com.dalvitro.previewmodule.base;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDialog;

import com.common.baselibrary.R;
import com.common.rootbaselibrary.global.TempUnit;
import com.tencent.mmkv.MMKV;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class TempOperateSettingDialog extends AppCompatDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    

     public android.widget.TextView labelView;

     public android.widget.EditText titleEdit;

     public android.widget.TextView corrTempView;

     public android.widget.TextView corrTempValueView;

     public android.widget.TextView corrDistanceValueView;

     public android.widget.TextView corrRadiationValueView;

     public android.widget.RelativeLayout lowTempLayout;

     public android.widget.TextView lowTempLabelView;

     public android.widget.TextView lowTempValueView;

     public android.widget.RelativeLayout highTempLayout;

     public android.widget.TextView highTempLabelView;

     public android.widget.TextView highTempValueView;

     public com.kyleduo.switchbutton.SwitchButton lowTempAlertSwitch;

     public com.kyleduo.switchbutton.SwitchButton highTempAlertSwitch;

     public android.widget.RelativeLayout corrTempLayout;

     public android.widget.RelativeLayout corrDistanceLayout;

     public android.widget.RelativeLayout corrRadiationLayout;

     public android.widget.RelativeLayout lowTempAlertLayout;

     public android.widget.RelativeLayout highTempAlertLayout;

     /**
      * Receives the edited TempSetInfo on confirm; while this is null, the confirm button does
      * nothing and the dialog stays open.
      */
     public OnTempOperateSetListener listener;

     /**
      * Must be set before show(), because onCreate reads its fields without a null check; the
      * switches and confirm also write into this same object.
      */
     public TempSetInfo tempSetInfo;


     public MMKV mmkv;

    public TempOperateSettingDialog(android.content.Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Runs once when the dialog is first shown: it binds all views, attaches listeners and hides
     * the correction and alarm rows, and only then fills in the values.
     */
    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_temp_operate_setting);

        android.view.Window window = getWindow();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the title EditText raise the soft keyboard inside
        // the dialog; the transparent decor leaves only the layout's own background visible.
        if (null != window) {
            window.getDecorView().setBackgroundColor(android.graphics.Color.TRANSPARENT);
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        labelView = findViewById(R.id.tv_label);
        corrTempView = findViewById(R.id.tv_corr_temp);
        titleEdit = findViewById(R.id.edit_title);
        corrTempValueView = findViewById(R.id.edit_corr_temp_value);
        corrDistanceValueView = findViewById(R.id.edit_corr_distance_value);
        corrRadiationValueView = findViewById(R.id.edit_corr_radiation_value);
        highTempValueView = findViewById(R.id.edit_high_temp_value);
        lowTempValueView = findViewById(R.id.edit_low_temp_value);
        highTempAlertSwitch = findViewById(R.id.sbHighTempAlert);
        lowTempAlertSwitch = findViewById(R.id.sbLowTempAlert);

        // The switch listeners are attached here, before the setChecked calls further down, so
        // restoring the saved states fires onCheckedChanged, which writes the same values back
        // into tempSetInfo.
        highTempAlertSwitch.setOnCheckedChangeListener(this);
        lowTempAlertSwitch.setOnCheckedChangeListener(this);

        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        corrTempValueView.setOnClickListener(this);
        corrDistanceValueView.setOnClickListener(this);
        corrRadiationValueView.setOnClickListener(this);
        highTempValueView.setOnClickListener(this);
        lowTempValueView.setOnClickListener(this);

        highTempLabelView = findViewById(R.id.tv_high_temp);
        lowTempLabelView = findViewById(R.id.tv_low_temp);

        corrTempLayout = findViewById(R.id.rl_corr_temp);
        corrDistanceLayout = findViewById(R.id.rl_corr_distance);

        corrRadiationLayout = findViewById(R.id.rl_corr_radiation);
        highTempAlertLayout = findViewById(R.id.rlHighTempAlert);

        highTempLayout = findViewById(R.id.rl_high_temp);
        lowTempAlertLayout = findViewById(R.id.rlLowTempAlert);
        lowTempLayout = findViewById(R.id.rl_low_temp);

        // All seven correction and alarm rows start hidden, but their values are still filled
        // below, so any row made visible shows current data.
        corrTempLayout.setVisibility(View.GONE);
        corrDistanceLayout.setVisibility(View.GONE);
        corrRadiationLayout.setVisibility(View.GONE);
        highTempAlertLayout.setVisibility(View.GONE);
        highTempLayout.setVisibility(View.GONE);
        lowTempAlertLayout.setVisibility(View.GONE);
        lowTempLayout.setVisibility(View.GONE);



        // The header joins the default label with a prompt string; the editable title is seeded
        // separately from tempSetInfo.title, which TempSettingManager sets to empty for a new
        // entry.
        labelView.setText(tempSetInfo.label + "("+getContext().getString(com.gartelor.reslibrary.R.string.operate_setting_prompt)+")");
        titleEdit.setText(tempSetInfo.title);

        corrTempView.setText(getContext().getString(com.gartelor.reslibrary.R.string.correction_temperature) + "(" + TempUnitUtils.getCurrentTempUnitStr() + ")");
        // The stored Celsius value is converted to the current unit as a string, parsed, and
        // formatted to one decimal with US symbols so the separator is always a dot; for example,
        // a converted 97.88 shows as 97.9.
        corrTempValueView.setText(new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US))
                .format(Float.parseFloat(TempUnitUtils.convertTempWithCurrentUnit(TempUnit.UNITC.toString(),
                            String.valueOf(tempSetInfo.corrTemp)))));
        // Distance and emissivity are shown without unit conversion or a fixed pattern, so 0.95f
        // prints as 0.95 through String.valueOf.
        corrDistanceValueView.setText(String.valueOf(tempSetInfo.corrDistance));
        corrRadiationValueView.setText(String.valueOf(tempSetInfo.corrRadiation));

        highTempLabelView.setText(getContext().getString(com.gartelor.reslibrary.R.string.alarm_high_threshold) + "(" + TempUnitUtils.getCurrentTempUnitStr() + ")");
        highTempValueView.setText(new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US))
                .format(Float.parseFloat(TempUnitUtils.convertTempWithCurrentUnit(TempUnit.UNITC.toString(),
                        String.valueOf(tempSetInfo.highTempThreshold)))));
        lowTempLabelView.setText(getContext().getString(com.gartelor.reslibrary.R.string.alarm_low_threshold) + "(" + TempUnitUtils.getCurrentTempUnitStr() + ")");
        lowTempValueView.setText(new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US))
                .format(Float.parseFloat(TempUnitUtils.convertTempWithCurrentUnit(TempUnit.UNITC.toString(),
                        String.valueOf(tempSetInfo.lowTempThreshold)))));

        highTempAlertSwitch.setChecked(tempSetInfo.highTempAlertEnabled);
        lowTempAlertSwitch.setChecked(tempSetInfo.lowTempAlertEnabled);
    }


    public void setOnTempOperateSetListener(OnTempOperateSetListener listener) {
        this.listener = listener;
    }

    /**
     * 点击空白区域隐藏键盘
     */
    @Override
    public final boolean onTouchEvent(android.view.MotionEvent event) {
        // While any view holds focus, a touch that reaches the dialog is spent hiding the
        // keyboard, and the result of that call is returned, so super.onTouchEvent is skipped;
        // without focus, the default handling applies.
        if (getCurrentFocus() != null){
            android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager) getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public final void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
        // Ids are compared rather than switch instances; each toggle lands in tempSetInfo at once,
        // before confirm, so cancel does not restore the earlier state.
        if (buttonView.getId() == R.id.sbHighTempAlert) {
            tempSetInfo.highTempAlertEnabled = isChecked;
        } else if (buttonView.getId() == R.id.sbLowTempAlert) {
            tempSetInfo.lowTempAlertEnabled = isChecked;
        }
    }

    @Override
    public final void onClick(android.view.View view) {
        int id = view.getId();
        if(R.id.tv_cancel == id) {
            dismiss();
        }else if(R.id.tv_confirm == id) {
            // With no listener set, confirm neither saves the title nor dismisses the dialog.
            if (listener != null) {
                String title = titleEdit.getText().toString();

                // An empty title keeps the dialog open and shows a toast; whitespace-only text
                // passes, because TextUtils.isEmpty checks only for null or zero length.
                if (android.text.TextUtils.isEmpty(title)) {
                    com.common.baselibrary.util.AppUtil.showCenterToast(getContext().getString(com.gartelor.reslibrary.R.string.label_edit_hint));
                    
                    return;
                }
                
                // The title is written only here, after validation, so cancelling leaves the
                // stored title unchanged even if the field was edited.
                this.tempSetInfo.title = title;

                // The listener gets the same instance held in tempSetInfo, and dismiss is called
                // only after the listener returns.
                listener.onTempSetConfirm(tempSetInfo);

                dismiss();
            }

        }else if(R.id.edit_corr_temp_value == id) {
            // Each value field opens a range editor seeded with its displayed text, a minimum and
            // maximum passed as strings, and a format pattern. Temperature fields use one decimal
            // and pass true, while distance and emissivity use two decimals and pass false. Each
            // field gets its own listener built around this dialog.
            com.common.baselibrary.util.DialogUtil.showRangeEditDialog(getContext(),
                getContext().getString(com.gartelor.reslibrary.R.string.correction_temperature),
                corrTempValueView.getText().toString(),
                "-10",
                "55",
                "0.0",
                true,
                new TempValueEditListener(this));
        }else if(R.id.edit_corr_distance_value == id) {
            // Distance is edited between 0.25 and 5, with two decimals.
            com.common.baselibrary.util.DialogUtil.showRangeEditDialog(getContext(),
                getContext().getString(com.gartelor.reslibrary.R.string.correction_distance),
                corrDistanceValueView.getText().toString(),
                "0.25",
                "5",
                "0.00",
                false,
                new PlainValueEditListener(this));
        }else if(R.id.edit_corr_radiation_value == id) {
            // Emissivity is edited between 0.01 and 1, with two decimals.
            com.common.baselibrary.util.DialogUtil.showRangeEditDialog(getContext(),
                getContext().getString(com.gartelor.reslibrary.R.string.correction_radiation),
                corrRadiationValueView.getText().toString(),
                "0.01",
                "1",
                "0.00",
                false,
                new ThresholdValueEditListener(this));
        }else if(R.id.edit_high_temp_value == id) {
            // The seeded text is the value already converted to the display unit, while the -10 to
            // 550 bounds are fixed strings shared by both alarm thresholds.
            com.common.baselibrary.util.DialogUtil.showRangeEditDialog(getContext(),
                getContext().getString(com.gartelor.reslibrary.R.string.alarm_high_threshold),
                highTempValueView.getText().toString(),
                "-10",
                "550",
                "0.0",
                true,
                new HighAlarmEditListener(this));
        }else if(R.id.edit_low_temp_value == id) {
            com.common.baselibrary.util.DialogUtil.showRangeEditDialog(getContext(),
                getContext().getString(com.gartelor.reslibrary.R.string.alarm_low_threshold),
                lowTempValueView.getText().toString(),
                "-10",
                "550",
                "0.0",
                true,
                new LowAlarmEditListener(this));
        }
    }

    /**
     * Callers implement this to receive the confirmed settings;
     * TempSettingManager.showTempOperateDialog, for example, wraps the caller's own listener in
     * one.
     */
    public interface OnTempOperateSetListener {
        void onTempSetConfirm(TempSetInfo tempSetInfo);
    }
}
