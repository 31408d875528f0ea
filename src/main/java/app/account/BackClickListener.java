/*
 * Click handler that closes the password-change screen it was given; the base
 * NoDoubleClickListener decides which clicks reach onNoDoubleClick.
 */
package app.account;

import android.view.View;

import com.common.baselibrary.base.BaseActivity;
import com.dalvitro.settingmodule.userinfo.ChangePasswordActivity;

public final class BackClickListener extends BaseActivity.NoDoubleClickListener {
    public final ChangePasswordActivity activity;

    public BackClickListener(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    public final void onNoDoubleClick(View view) {
        this.activity.finish();
    }
}
