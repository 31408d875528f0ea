/*
 * Opens an edit dialog for the nickname, filled in with the current user name, and stores the
 * dialog on the activity. The text the user enters goes to NicknameDialogListener, which holds
 * this listener to reach the activity.
 */
package app.login.ui;

import android.view.View;

import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.util.DialogUtil;
import com.dalvitro.p2plus.login.UserInfoActivity;
import com.tm.p2s.R;

public final class NicknameClickListener extends BaseActivity.NoDoubleClickListener {
    public final UserInfoActivity activity;

    public NicknameClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNoDoubleClick(View view) {
        final UserInfoActivity local = activity ;
        // Without loaded login data the click does nothing and no dialog is opened.
        if (local.loginData != null) {
            local.dialog = DialogUtil.showEditLabelDialog(
                    local,
                    local.getString(R.string.change_nickname),
                    local.loginData.userName,
                    20,
                    new NicknameDialogListener(this)
            );
        }
    }
}
