/*
 * Closes the password-setting screen, by finishing the activity it was built for, when the
 * attached view is clicked.
 */
package app.account;

import android.view.View;

import com.common.baselibrary.base.BaseActivity;
import com.dalvitro.settingmodule.userinfo.SetPasswordActivity;

public final class FinishClickListener extends BaseActivity.NoDoubleClickListener {
    public final SetPasswordActivity activity;

    public FinishClickListener(SetPasswordActivity ac) {
        activity = ac;
    }

    @Override public final void onNoDoubleClick(View view) {
        activity.finish();
    }
}
