/*
 * Reacts to Boolean LiveData values for HomeActivity, with the constructor's type choosing the
 * action. Type 0 copies the value onto the panel's enabled state. Any other type recreates the
 * activity when the value is true.
 */
package app.home.listeners;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.p2plus.home.HomeActivity;

public final class EsdStateObserver implements Observer {
    public final int type;
    public final HomeActivity activity;

    // type 0: toggles the button's enabled state, otherwise recreates the activity after an ESD reboot
    public EsdStateObserver(HomeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object arg) {
        switch (this.type) {
            case 0: {
                Boolean enabled = (Boolean) arg;
                activity.activityHomeBinding.panel.setEnabled(enabled);
                return;
            }
            default:
                // A false value does nothing here, and the argument must be a non-null Boolean
                // because the cast result is unboxed.
                if ((Boolean) arg) {
                    LogUtils.i("ESD_RECREATE  reboot recreate");
                    activity.recreate();
                }
        }
    }
}
