/*
 * Replaces the default back action: while this callback is enabled, pressing back only logs the
 * event and opens the home page activity through ARouter.
 */
package com.dalvitro.previewmodule;

import androidx.activity.OnBackPressedCallback;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;

public final class BackPressCallback extends OnBackPressedCallback {
    public BackPressCallback(boolean enabled) {
        super(enabled);
    }

    @Override
    public final void handleOnBackPressed() {
        LogUtils.i("handleOnBackPressed");
        ARouter.getInstance().build("/app/HomePageActivity").navigation();
    }
}
