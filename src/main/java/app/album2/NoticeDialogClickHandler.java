/*
 * One click handler serves notice dialogs and month-directory entries, with type choosing the
 * action. For dialogs, types 0 and 2 call onSureClickListener and types 1 and 3 call
 * onCancelClickListener, and each then dismisses the dialog held in holder. The adapter
 * constructor fixes type 4, which reaches the default branch and reports the month to the
 * adapter's click listener.
 */
package app.album2;

import android.app.Dialog;
import android.view.View;

import com.elbenex.album.internal.ui.adapter.SimpleAlbumMediaAdapter$OnMediaClickListener;
import com.elbenex.album.listener.OnNoticeDialogClickListener;

import adapter.SimpleMediaAdapter;

/**
 * 提示对话框确认/取消按钮及月份目录的点击监听器，按 type 区分点击类型
 */
public final class NoticeDialogClickHandler implements View.OnClickListener{
    public final Object holder; // 对话框或适配器
    public final Object data; // 点击回调或月份目录名
    public final int type;

    /**
     * typeToInit should be 0 to 3; any other value reaches the default branch, which casts the
     * Dialog to SimpleMediaAdapter.
     */
    public NoticeDialogClickHandler(OnNoticeDialogClickListener listener, Dialog dialog, int typeToInit) {
        this.data = listener;
        this.holder = dialog;
        this.type = typeToInit;
    }

    public NoticeDialogClickHandler(SimpleMediaAdapter adapter, String month) {
        this.holder = adapter;
        this.data = month;
        this.type = 4;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: // 确认点击
                // A null listener fails the instanceof test, so nothing is called, but the dialog
                // is still dismissed.
                if (data instanceof OnNoticeDialogClickListener listener01) {
                    listener01.onSureClickListener();
                }
                ((Dialog) holder).dismiss();
                break;
            case 1: // 取消点击
                if (data instanceof OnNoticeDialogClickListener listener00) {
                    listener00.onCancelClickListener();
                }
                ((Dialog) holder).dismiss();
                break;
            case 2: // 确认点击
                if (data instanceof OnNoticeDialogClickListener listener11) {
                    listener11.onSureClickListener();
                }
                ((Dialog) holder).dismiss();
                break;
            case 3: // 取消点击
                if (data instanceof OnNoticeDialogClickListener listener10) {
                    listener10.onCancelClickListener();
                }
                ((Dialog) holder).dismiss();
                break;
            default: // 月份目录点击
                // The listener is read from the adapter at click time, so one set after
                // construction is used; null is passed as the first argument.
                SimpleAlbumMediaAdapter$OnMediaClickListener listener = ((SimpleMediaAdapter) holder).clickListener;
                if (listener != null) {
                    listener.onMonthDirectoryClick(null, (String) data);
                }
                break;
        }
    }
}
