/*
 * Closes the user info screen on a click by finishing the activity passed in at construction.
 */
package app.login.ui;

import android.view.View;

import com.common.baselibrary.base.BaseActivity;
import com.dalvitro.p2plus.login.UserInfoActivity;

public final class UserInfoCloseListener extends BaseActivity.NoDoubleClickListener {
    public final UserInfoActivity activity;

    public UserInfoCloseListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNoDoubleClick(View view) {
        activity.finish();
    }
}
