package com.elbenex.album.internal.ui.widget;

import android.app.Dialog;
import android.text.TextUtils;

import androidx.appcompat.app.e_2;
import androidx.appcompat.app.i_2;
import androidx.fragment.app.DialogFragment;

import com.elbenex.album.R;

import app.ui2.DismissClickListener;

public class IncapableDialog extends DialogFragment {

    /**
     * Needs arguments to be set. A missing or empty title or message leaves that part out of the
     * dialog, and only an OK button is added.
     */
    @Override
    public final Dialog e() {
        String title = getArguments().getString("extra_title");
        String message = getArguments().getString("extra_message");
        i_2 builder = new i_2(getActivity());
        // Title, message and positive button are written straight into the builder's params
        e_2 params = builder.a;
        if (!TextUtils.isEmpty(title)) {
            params.d = title;
        }
        if (!TextUtils.isEmpty(message)) {
            params.f = message;
        }
        params.g = params.a.getText(R.string.button_ok);
        params.h = new DismissClickListener();
        return builder.a();
    }
}
