/*
 * Handles the confirm button of the temperature dialog. It rejects text outside
 * ModeAdapter.isValidTemperature with a range toast, and otherwise shows the value in the row. The
 * model is written and the callback notified only for a selected row.
 */
package app.tempset.ui;

import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.common.baselibrary.util.DialogUtil;
import com.dalvitro.settingmodule.tempset.callback.ModeCallback;
import com.dalvitro.settingmodule.tempset.mode.ModeContent;

/**
 * 描述：录入温度的回调监听，校验当前录入的温度是否是数字，是否超过了设置的温度范围
 */
public final class TemperatureDialogListener implements DialogUtil.OnEditDialogClickListener {

    public final ModeContent content;
    public final ModeAdapter adapter;
    public final TextView textView;

    public TemperatureDialogListener(ModeAdapter adapter, TextView textView, ModeContent content) {
        this.adapter = adapter;
        this.textView = textView;
        this.content = content;
    }

    @Override
    public void onSureClickListener(String value) {
        if (!adapter.isValidTemperature(value)) {
            // The toast shows the bounds converted by toCelsiusText, the same values
            // isValidTemperature compares against.
            ToastUtils.showShort(adapter.context.getString(com.gartelor.reslibrary.R.string.input_range,
                    ModeAdapter.toCelsiusText("-10"),
                    ModeAdapter.toCelsiusText("55")));
        } else {
            // An unselected row only changes on screen. SelectClickListener copies the text into
            // content.temp when the row is selected.
            textView.setText(value);
            ModeCallback modeCallback = adapter.callback;
            // Only the selected row writes temp and notifies onConfirm.
            if (modeCallback != null && content.isSelect) {
                content.temp = value;
                modeCallback.onConfirm(content);
            }
        }
    }

    @Override
    public void onCancelClickListener() {

    }
}
