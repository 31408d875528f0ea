/*
 * Dialog fragment that builds an alert from the "extra_title" and "extra_message" arguments,
 * leaves out whichever is empty or null, and adds one OK button wired to DismissClickListener. The
 * arguments bundle must be set before the dialog is created.
 */
package com.elbenex.album.internal.ui.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.elbenex.album.R;

import app.ui2.DismissClickListener;

public class IncapableDialog extends DialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = getArguments().getString("extra_title");
        String message = getArguments().getString("extra_message");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        builder.setPositiveButton(R.string.button_ok, new DismissClickListener());
        return builder.create();
    }
}
