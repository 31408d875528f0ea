/*
 * Opens the change-password screen by its route path when the base listener reports a click.
 */
package app.login.ui;

import android.view.View;

import com.common.baselibrary.base.BaseActivity;
import com.alibaba.android.arouter.launcher.ARouter;

public final class ChangePasswordClickListener extends BaseActivity.NoDoubleClickListener {
    @Override
    public final void onNoDoubleClick(View view) {
        ARouter.getInstance().build("/setting/ChangePasswordActivity").navigation();
    }
}
