/*
 * Opens the emissivity edit dialog for one list row, prefilled with the row's current text. The
 * bounds "0.01" and "1" match those checked by ModeAdapter.isValidEmissivity. The result goes to
 * an EmissivityDialogListener tied to the same TextView and ModeContent.
 */
package app.tempset.ui;

import android.view.View;
import android.widget.TextView;

import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.util.DialogUtil;
import com.dalvitro.settingmodule.tempset.mode.ModeContent;

/**
 * 描述：辐射点击事件
 */
public final class EmissivityClickListener extends BaseActivity.NoDoubleClickListener {

    public final ModeViewHolder holder;
    public final ModeContent content;
    public final ModeAdapter adapter;

    public EmissivityClickListener(ModeAdapter adapter, ModeViewHolder holder, ModeContent content) {
        this.adapter = adapter;
        this.holder = holder;
        this.content = content;
    }

    @Override
    public void onNoDoubleClick(View v) {
        // The shown text is used rather than content.emissivity, since an unselected row may hold
        // an unsaved edit.
        String value = holder.emissivityView.getText().toString();
        TextView textView = holder.emissivityView;
        // "0.01" and "1" must stay in step with isValidEmissivity and with the toast in
        // EmissivityDialogListener.
        DialogUtil.showEMSEditDialog(adapter.context,
                adapter.context.getResources().getString(com.gartelor.reslibrary.R.string.correction_radiation),
                value,
                "0.01",
                "1",
                "0.00",
                new EmissivityDialogListener(adapter, textView, content));
    }
}
