/*
 * Confirm handler for a text-entry dialog: it passes the trimmed input to the listener, if one is
 * set, and then closes the dialog.
 */
package app.album2;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.elbenex.album.listener.OnEditDialogClickListener;

/**
 * 编辑对话框确认按钮的点击监听器，回调输入内容后关闭对话框
 */
public final class EditDialogClickHandler implements View.OnClickListener {
    public final EditText editText;
    public final OnEditDialogClickListener listener;
    public final Dialog dialog;

    public EditDialogClickHandler(EditText editText, OnEditDialogClickListener listener, Dialog dialog) {
        this.editText = editText;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Trimming turns "  abc " into "abc"; the dialog is dismissed even when listener is null.
        String editContent = editText.getText().toString().trim();
        if (listener != null) {
            listener.onSureClickListener(editContent);
        }
        dialog.dismiss();
    }
}
