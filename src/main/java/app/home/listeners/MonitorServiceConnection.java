/*
 * Service connection shared by two activities, with the type flag selecting which one. For type 0
 * it records on HomeActivity whether the service is bound. Otherwise it takes the
 * USBMonitorService out of the MonitorBinder's reference and sets the HomePageActivity as that
 * service's homePageListener. The cast in each branch must match the activity passed with that
 * type.
 */
package app.home.listeners;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseActivity;
import com.dalvitro.p2plus.home.HomeActivity;
import com.dalvitro.p2plus.home.HomePageActivity;
import com.dalvitro.previewmodule.base.MonitorBinder;
import com.dalvitro.previewmodule.base.USBMonitorService;

import java.lang.ref.Reference;

public final class MonitorServiceConnection implements ServiceConnection {
    public final int type;
    public final BaseActivity activity;

    // type 0: activity is a HomeActivity, otherwise a HomePageActivity
    public MonitorServiceConnection(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        switch (this.type) {
            case 0:
                ((HomeActivity) activity).serviceBound = true;
                return;
            default: {
                LogUtils.d("USBMonitorService onServiceConnected");
                // The binder holds the service through a Reference, so the service comes out null
                // when the reference is null or its referent has been cleared.
                Reference serviceReference = ((MonitorBinder) service).serviceReference;
                USBMonitorService monitorService;
                if (serviceReference != null) {
                    monitorService = (USBMonitorService) serviceReference.get();
                } else {
                    monitorService = null;
                }
                HomePageActivity homePageActivity = (HomePageActivity) this.activity;
                LogUtils.d("USBMonitorService->setUpDateHomePageListener " + (homePageActivity == null));
                // From here the service holds a strong reference to this activity through its
                // homePageListener field.
                monitorService.homePageListener = homePageActivity;
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Only type 0 changes state on disconnect, by clearing serviceBound, while the other type
        // leaves the listener set on the service untouched.
        switch (this.type) {
            case 0:
                ((HomeActivity) activity).serviceBound = false;
                return;
            default:
                return;
        }
    }
}
