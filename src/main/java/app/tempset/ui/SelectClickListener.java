/*
 * Selects a preset row. It copies each valid value from the row's text views into the model,
 * refuses if any value is still empty, and reports the selection to the adapter's callback with
 * the position captured at bind time.
 */
package app.tempset.ui;

import android.text.TextUtils;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvitro.settingmodule.tempset.mode.ModeContent;

/**
 * 描述：选中当前数据项
 */
public final class SelectClickListener implements View.OnClickListener {

    public final ModeViewHolder holder;
    public final ModeContent content;
    public final int position;
    public final ModeAdapter adapter;

    public SelectClickListener(ModeAdapter adapter, ModeViewHolder holder, ModeContent content, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.content = content;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Without a callback the click does nothing, and no values are copied.
        if (adapter.callback != null) {

            // Text that fails validation is not copied, so the model keeps its previous value for
            // that field.
            if (adapter.isValidTemperature(holder.ambientView.getText().toString())) {
                content.temp = holder.ambientView.getText().toString();
            }

            if (adapter.isValidDistance(holder.distanceView.getText().toString())) {
                content.distance = holder.distanceView.getText().toString();
            }

            if (adapter.isValidEmissivity(holder.emissivityView.getText().toString())) {
                content.emissivity = holder.emissivityView.getText().toString();
            }

            // This check runs after copying, so a valid edit made while unselected counts. If
            // any of the three values is empty, a toast is shown and nothing is selected.
            if (TextUtils.isEmpty(content.temp)
                    || TextUtils.isEmpty(content.distance)
                    || TextUtils.isEmpty(content.emissivity)) {
                ToastUtils.showShort(com.gartelor.reslibrary.R.string.radiation_message);
                return;
            }

            // A row that is already selected stays selected. This listener never clears isSelect.
            if (content.isSelect) {
                return;
            }

            // isSelect is always false here, so the toggle always sets it to true.
            content.isSelect = !content.isSelect;
            adapter.callback.onSelect(position, content.isSelect, content);
        }
    }
}
