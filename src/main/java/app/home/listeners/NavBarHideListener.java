/*
 * Hides the navigation bar again whenever the system UI visibility changes, on a HomeActivity for
 * type 0 or a HomePageActivity for any other type.
 */
package app.home.listeners;

import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.common.baselibrary.base.BaseActivity;
import com.dalvitro.p2plus.home.HomeActivity;
import com.dalvitro.p2plus.home.HomePageActivity;

public final class NavBarHideListener implements View.OnSystemUiVisibilityChangeListener {

    public final int type;
    public final BaseActivity activity;

    // type 0: activity is a HomeActivity, otherwise a HomePageActivity
    public NavBarHideListener(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        // The visibility flags are never inspected, so every change triggers a hide call, and the
        // cast must match the activity passed with the type.
        switch (this.type) {
            case 0:
                BarUtils.setNavBarVisibility((HomeActivity) activity, false);
                return;
            default:
                BarUtils.setNavBarVisibility((HomePageActivity) activity, false);
        }
    }
}
