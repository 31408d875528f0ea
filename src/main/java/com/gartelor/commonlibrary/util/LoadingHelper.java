package com.gartelor.commonlibrary.util;

import android.app.Activity;
import android.app.Dialog;

import com.gartelor.commonlibrary.databinding.LayoutLoadingBinding;

/**
 * One loading dialog at a time: show() puts it over an activity with a message, hide() closes it.
 */
public class LoadingHelper {
    private static final LoadingHelper INSTANCE = new LoadingHelper();

    private Dialog dialog;

    public static LoadingHelper getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, String message) {
        hide();
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        LayoutLoadingBinding binding = LayoutLoadingBinding.inflate(activity.getLayoutInflater());
        binding.idTvLoadingmsg.setText(message);
        dialog = new Dialog(activity);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);
        dialog.show();
    }

    public void hide() {
        Dialog shown = dialog;
        dialog = null;
        if (shown != null && shown.isShowing()) {
            try {
                shown.dismiss();
            } catch (IllegalArgumentException e) {
                // its window went away with the activity
            }
        }
    }
}
