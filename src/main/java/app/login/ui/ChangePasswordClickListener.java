package app.login.ui;

import android.view.View;

import com.common.baselibrary.base.BaseActivity;
import navigation.ArouterNavigator;

/**
 * Opens the change-password screen through its route path.
 */
public final class ChangePasswordClickListener extends BaseActivity.NoDoubleClickListener {
    @Override
    public final void onNoDoubleClick(View view) {
        ArouterNavigator.getInstance().build("/setting/ChangePasswordActivity").navigation();
    }
}
