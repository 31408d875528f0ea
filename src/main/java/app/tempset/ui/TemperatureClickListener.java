/*
 * Opens the ambient temperature edit dialog for one list row. The title carries the current
 * temperature unit and the dialog is prefilled with the row's text. The confirmed value goes to a
 * TemperatureDialogListener tied to the same TextView and ModeContent.
 */
package app.tempset.ui;

import android.view.View;
import android.widget.TextView;

import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.util.BaseTempUtil;
import com.common.baselibrary.util.DialogUtil;
import com.dalvitro.settingmodule.tempset.mode.ModeContent;

/**
 * 描述：环境点击事件
 */
public final class TemperatureClickListener extends BaseActivity.NoDoubleClickListener {

    public final ModeViewHolder holder;
    public final ModeContent content;
    public final ModeAdapter adapter;

    public TemperatureClickListener(ModeAdapter adapter, ModeViewHolder holder, ModeContent content) {
        this.adapter = adapter;
        this.holder = holder;
        this.content = content;
    }

    @Override
    public void onNoDoubleClick(View v) {

        // The shown text is used, which may hold a converted or unsaved value rather than
        // content.temp.
        String value = holder.ambientView.getText().toString();
        TextView textView = holder.ambientView;

        // The bounds are passed as the raw texts "-10" and "55". The confirm check in
        // TemperatureDialogListener goes through ModeAdapter.isValidTemperature with bounds
        // converted by toCelsiusText.
        DialogUtil.showRangeEditDialog(adapter.context,
                adapter.context.getResources().getString(com.gartelor.reslibrary.R.string.correction_temperature) + "("
                        + BaseTempUtil.getCurrentTempUnitStr() + ")",
                value,
                "-10",
                "55",
                "0.0",
                true,
                new TemperatureDialogListener(adapter, textView, content));
    }
}
