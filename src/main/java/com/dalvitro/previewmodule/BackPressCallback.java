package com.dalvitro.previewmodule;

import androidx.activity.OnBackPressedCallback;

import com.blankj.utilcode.util.LogUtils;

public final class BackPressCallback extends OnBackPressedCallback {
    public BackPressCallback(boolean enabled) {
        super(enabled);
    }

    @Override
    public final void handleOnBackPressed() {
        LogUtils.i("handleOnBackPressed");
        y0.a_2.e();
        y0.a_2.c("/app/HomePageActivity").navigation();
    }
}
