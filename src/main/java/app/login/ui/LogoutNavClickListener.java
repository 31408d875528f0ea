package app.login.ui;

import android.view.View;

import com.common.baselibrary.base.BaseActivity;
import navigation.ArouterNavigator;

/**
 * Opens the account deletion screen by route path.
 */
public final class LogoutNavClickListener extends BaseActivity.NoDoubleClickListener {
    @Override
    public final void onNoDoubleClick(View view) {
        ArouterNavigator.getInstance().build("/app/LoginOutActivity").navigation();
    }
}
