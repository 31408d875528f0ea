/*
 * Every emission, whatever its value, opens the permission-explanation dialog on the
 * HomePageActivity. A new PermissionDialogListener reaches back to this observer's activity, and
 * nothing here checks for a dialog already shown, so repeated emissions open repeated dialogs.
 */
package app.home.listeners;

import androidx.lifecycle.Observer;

import com.common.baselibrary.util.DialogUtil;
import com.dalvitro.p2plus.home.HomePageActivity;

public final class PermissionExplainObserver implements Observer {
    public final HomePageActivity activity;

    public PermissionExplainObserver(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object arg) {
        PermissionDialogListener listener = new PermissionDialogListener(this);
        DialogUtil.showPermissionExpDialog(activity, listener);
    }
}
