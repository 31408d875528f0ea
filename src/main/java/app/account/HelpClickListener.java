/*
 * Click handler on the password-change screen that opens the help dialog through DialogUtil,
 * passing the activity it was built with.
 */
package app.account;

import android.view.View;

import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.util.DialogUtil;
import com.dalvitro.settingmodule.userinfo.ChangePasswordActivity;

public final class HelpClickListener extends BaseActivity.NoDoubleClickListener {
    public final ChangePasswordActivity activity;

    public HelpClickListener(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    public final void onNoDoubleClick(View view) {
        DialogUtil.showHelpDialog(this.activity);
    }
}
