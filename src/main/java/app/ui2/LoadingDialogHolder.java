package app.ui2;

import android.app.Activity;

/**
 * The loading dialog of an album screen and the message it shows (none when null).
 */
public final class LoadingDialogHolder {
    public final LoadingDialog dialog;
    public String message;

    public LoadingDialogHolder(Activity activity) {
        dialog = new LoadingDialog(this, activity);
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
