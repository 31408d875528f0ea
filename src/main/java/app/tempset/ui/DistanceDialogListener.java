/*
 * Handles the confirm button of the distance dialog. It rejects text outside
 * ModeAdapter.isValidDistance with a range toast, and otherwise shows the value in the row. The
 * model is written and the callback notified only for a selected row.
 */
package app.tempset.ui;

import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.common.baselibrary.util.DialogUtil;
import com.dalvitro.settingmodule.tempset.callback.ModeCallback;
import com.dalvitro.settingmodule.tempset.mode.ModeContent;

/**
 * 描述：录入距离的回调监听，校验当前录入的距离是否是数字，是否在 0.2~5 之间
 */
public final class DistanceDialogListener implements DialogUtil.OnEditDialogClickListener {

    public final ModeContent content;
    public final ModeAdapter adapter;
    public final TextView textView;

    public DistanceDialogListener(ModeAdapter adapter, TextView textView, ModeContent content) {
        this.adapter = adapter;
        this.textView = textView;
        this.content = content;
    }

    @Override
    public void onSureClickListener(String value) {
        // Invalid text shows a toast and changes neither the TextView nor the model.
        if (!adapter.isValidDistance(value)) {
            ToastUtils.showShort(adapter.context.getString(com.gartelor.reslibrary.R.string.input_range, "0.2", "5"));
        } else {
            // The text is updated even for an unselected row. SelectClickListener later copies it
            // into the model when the row is selected.
            textView.setText(value);
            ModeCallback modeCallback = adapter.callback;
            // Only the selected row pushes changes. An unselected row's content.distance keeps its
            // old value.
            if (modeCallback != null && content.isSelect) {
                content.distance = value;
                modeCallback.onConfirm(content);
            }
        }
    }

    @Override
    public void onCancelClickListener() {

    }
}
