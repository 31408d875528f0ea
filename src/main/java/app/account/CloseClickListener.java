/*
 * Click handler that closes the forgot-password screen it was given; the base
 * NoDoubleClickListener decides which clicks reach onNoDoubleClick.
 */
package app.account;

import android.view.View;

import com.common.baselibrary.base.BaseActivity;
import com.dalvitro.settingmodule.userinfo.ForgetPasswordActivity;

public final class CloseClickListener extends BaseActivity.NoDoubleClickListener {
    public final ForgetPasswordActivity activity;

    public CloseClickListener(ForgetPasswordActivity forgetPasswordActivity) {
        this.activity = forgetPasswordActivity;
    }

    public final void onNoDoubleClick(View view) {
        this.activity.finish();
    }
}
