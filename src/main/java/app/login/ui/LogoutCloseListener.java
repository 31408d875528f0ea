/*
 * Closes the account-deletion screen on a click by finishing the activity it was given at
 * construction.
 */
package app.login.ui;

import android.view.View;

import com.common.baselibrary.base.BaseActivity;
import com.dalvitro.p2plus.login.LoginOutActivity;

public final class LogoutCloseListener extends BaseActivity.NoDoubleClickListener {
    public final LoginOutActivity activity;

    public LogoutCloseListener(LoginOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNoDoubleClick(View view) {
        activity.finish();
    }
}
