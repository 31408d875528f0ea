/*
 * Builds and shows three kinds of modal dialog on a common base window from create: a notice with
 * an optional title and recolourable buttons, a one-line tip, and a text-input prompt. Each public
 * method inflates a layout, fills tv_title and tv_content, wires tv_ok and tv_cancel, calls show
 * and returns the dialog already visible.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.elbenex.album.R;
import com.elbenex.album.listener.OnEditDialogClickListener;
import com.elbenex.album.listener.OnNoticeDialogClickListener;

import app.album2.EditDialogClickHandler;
import app.album2.NoticeDialogClickHandler;
import device.CalendarUtils;

/**
 * The album's confirmation and input dialogs. Each layout has tv_title, tv_content, tv_ok and
 * tv_cancel; the device family picks the layout.
 */
public final class DialogUtil2 {
    private DialogUtil2() {
    }

    /**
     * A title (none when null), a message and OK/cancel. A colour of -1 keeps the layout's button
     * colour. Either button closes the dialog after telling the listener.
     */
    public static Dialog showNoticeDialog(Activity activity, String title, String content, int okColor, int cancelColor,
                                          OnNoticeDialogClickListener listener) {
        // tc2c is tested before mobi mode, so a device with both flags set gets the tc2c layout.
        int layout;
        if (CalendarUtils.isTc2cDevice()) {
            layout = R.layout.layout_tc2c_delete;
        } else if (CalendarUtils.isMobiMode()) {
            layout = R.layout.layout_mobi_delete;
        } else {
            layout = R.layout.layout_delete;
        }
        Dialog dialog = create(activity, layout);
        TextView titleView = dialog.findViewById(R.id.tv_title);
        if (title == null) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        TextView contentView = dialog.findViewById(R.id.tv_content);
        contentView.setText(content);
        // Made visible whatever the layout's initial visibility for tv_content is.
        contentView.setVisibility(View.VISIBLE);
        TextView ok = dialog.findViewById(R.id.tv_ok);
        TextView cancel = dialog.findViewById(R.id.tv_cancel);
        // -1 is also the ARGB value of opaque white (0xFFFFFFFF), so a caller asking for white
        // buttons gets the layout's colour instead.
        if (okColor != -1) {
            ok.setTextColor(okColor);
        }
        if (cancelColor != -1) {
            cancel.setTextColor(cancelColor);
        }
        // The trailing code tells the handler which button fired: 0 for OK and 1 for cancel here,
        // 2 and 3 in the tip dialog, so one handler class serves both dialogs.
        ok.setOnClickListener(new NoticeDialogClickHandler(listener, dialog, 0));
        cancel.setOnClickListener(new NoticeDialogClickHandler(listener, dialog, 1));
        dialog.show();
        return dialog;
    }

    /** A one-line message with OK/cancel, in the TS layout. */
    public static Dialog showTipDialog(Activity activity, String content, OnNoticeDialogClickListener listener) {
        Dialog dialog = create(activity, R.layout.layout_delete_ts);
        TextView contentView = dialog.findViewById(R.id.tv_content);
        contentView.setText(content);
        contentView.setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.tv_ok).setOnClickListener(new NoticeDialogClickHandler(listener, dialog, 2));
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new NoticeDialogClickHandler(listener, dialog, 3));
        dialog.show();
        return dialog;
    }

    /** An input dialog holding text; OK passes the trimmed input to the listener. */
    public static Dialog showEditDialog(Activity activity, String title, String text, OnEditDialogClickListener listener) {
        Dialog dialog = create(activity, R.layout.layout_edit_label);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        EditText editText = dialog.findViewById(R.id.tv_content);
        editText.setText(text);
        dialog.findViewById(R.id.tv_ok).setOnClickListener(new EditDialogClickHandler(editText, listener, dialog));
        // Cancel is handled inline: the listener is called before dismiss and is used without a
        // null check, so this method needs a non-null listener.
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            listener.onCancelClickListener();
            dialog.dismiss();
        });
        dialog.show();
        return dialog;
    }

    private static Dialog create(Activity activity, int layout) {
        Dialog dialog = new Dialog(activity);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // A transparent window background leaves only the inflated layout's own drawing visible
        // around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }
}
