/*
 * Opens the distance edit dialog for one list row, prefilled with the row's current text. The
 * bounds "0.2" and "5" match those checked by ModeAdapter.isValidDistance. The result goes to a
 * DistanceDialogListener tied to the same TextView and ModeContent.
 */
package app.tempset.ui;

import android.view.View;
import android.widget.TextView;

import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.util.DialogUtil;
import com.dalvitro.settingmodule.tempset.mode.ModeContent;

/**
 * 描述：距离点击事件
 */
public final class DistanceClickListener extends BaseActivity.NoDoubleClickListener {

    public final ModeViewHolder holder;
    public final ModeContent content;
    public final ModeAdapter adapter;

    public DistanceClickListener(ModeAdapter adapter, ModeViewHolder holder, ModeContent content) {
        this.adapter = adapter;
        this.holder = holder;
        this.content = content;
    }

    @Override
    public void onNoDoubleClick(View v) {
        // The dialog starts from the shown text, which can differ from content.distance when the
        // row is not selected.
        String value = holder.distanceView.getText().toString();
        TextView textView = holder.distanceView;
        // "0.2" and "5" are also the bounds in the toast that DistanceDialogListener shows on
        // rejection.
        DialogUtil.showEMSEditDialog(adapter.context,
                adapter.context.getResources().getString(com.gartelor.reslibrary.R.string.Distance_correction),
                value,
                "0.2",
                "5",
                "0.00",
                new DistanceDialogListener(adapter, textView, content));
    }
}
