/*
 * Handles the two buttons of a notice dialog for HomeActivity. Cancel does nothing, while confirm
 * calls startHomePage with the activity wrapped in a WeakReference and a caller tag.
 */
package app.home.listeners;

import com.common.baselibrary.util.DialogUtil;
import com.dalvitro.p2plus.home.HomeActivity;

import java.lang.ref.WeakReference;

public final class HomeNoticeDialogListener implements DialogUtil.OnNoticeDialogClickListener {
    public final HomeActivity activity;

    public HomeNoticeDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancelClickListener() {
    }

    @Override
    public final void onSureClickListener() {
        HomeActivity.startHomePage(new WeakReference<>(activity), "HomeActivity");
    }
}
