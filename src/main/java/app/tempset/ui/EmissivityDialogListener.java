/*
 * Handles the confirm button of the emissivity dialog. It rejects text outside
 * ModeAdapter.isValidEmissivity with a range toast, and otherwise shows the value in the row. The
 * model is written and the callback notified only for a selected row.
 */
package app.tempset.ui;

import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.common.baselibrary.util.DialogUtil;
import com.dalvitro.settingmodule.tempset.callback.ModeCallback;
import com.dalvitro.settingmodule.tempset.mode.ModeContent;

/**
 * 描述：录入辐射值的回调监听，校验当前录入的辐射值是否是数字，是否在 0.01~1 之间
 */
public final class EmissivityDialogListener implements DialogUtil.OnEditDialogClickListener {

    public final ModeContent content;
    public final ModeAdapter adapter;
    public final TextView textView;

    public EmissivityDialogListener(ModeAdapter adapter, TextView textView, ModeContent content) {
        this.adapter = adapter;
        this.textView = textView;
        this.content = content;
    }

    @Override
    public void onSureClickListener(String value) {
        // On rejection nothing is written, so the row keeps its previous text.
        if (!adapter.isValidEmissivity(value)) {
            ToastUtils.showShort(adapter.context.getString(com.gartelor.reslibrary.R.string.input_range, "0.01", "1"));
        } else {
            // An unselected row only changes on screen here. Its model value is taken over by
            // SelectClickListener.
            textView.setText(value);
            ModeCallback modeCallback = adapter.callback;
            // The callback's onConfirm receives the whole content object after emissivity is set.
            if (modeCallback != null && content.isSelect) {
                content.emissivity = value;
                modeCallback.onConfirm(content);
            }
        }
    }

    @Override
    public void onCancelClickListener() {

    }
}
