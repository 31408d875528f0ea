/*
 * On a click, forwards the delete request for the row position captured at bind time to the
 * adapter's callback, if one is set.
 */
package app.tempset.ui;

import android.view.View;

import com.dalvitro.settingmodule.tempset.callback.ModeCallback;

/**
 * 描述：删除数据项
 */
public final class DeleteClickListener implements View.OnClickListener {

    public final int position;
    public final ModeAdapter adapter;

    public DeleteClickListener(ModeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The callback is read when the click happens, so a callback assigned after binding is
        // still used.
        ModeCallback modeCallback = adapter.callback;
        if (modeCallback != null) {
            modeCallback.onDelete(position);
        }
    }
}
