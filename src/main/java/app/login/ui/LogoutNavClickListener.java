/*
 * Opens the account-deletion screen by its route path on a click, and needs no state of its own.
 */
package app.login.ui;

import android.view.View;

import com.common.baselibrary.base.BaseActivity;
import com.alibaba.android.arouter.launcher.ARouter;

public final class LogoutNavClickListener extends BaseActivity.NoDoubleClickListener {
    @Override
    public final void onNoDoubleClick(View view) {
        ARouter.getInstance().build("/app/LoginOutActivity").navigation();
    }
}
