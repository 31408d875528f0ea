/*
 * Lets one Observer class serve four owners: the kind given at construction picks which type the
 * stored target is cast to and which of its handlers receives the changed value.
 */
package com.dalvitro.previewmodule.rs300;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.global.Constant;
import com.common.rootbaselibrary.global.USBMonitorState;
import com.dalvitro.p2plus.home.HomePageActivity;
import com.dalvitro.settingmodule.device.DeviceDetailActivity;

public final class ObserverDispatcher implements Observer {
    public final int kind;
    public final Object target;

    public ObserverDispatcher(Object inner, int arg) {
        this.kind = arg;
        this.target = inner;
    }

    @Override
    public final void onChanged(Object obj) {
        // Kind and target must match, or the cast throws ClassCastException. Kinds 0 and 1 expect
        // a Boolean, kind 2 a USBMonitorState, and every other kind a Boolean for
        // HomePageActivity.
        switch (this.kind) {
            case 0:
                ((PictureSettingFragment) target).handleColorPanelDismissed((Boolean) obj);
                return;
            case 1:
                ((ProTemperatureMeasureFragment) target).onColorPanelDismiss((Boolean) obj);
                return;
            case 2:
                // The activity goes in as the first argument of a static handler rather than being
                // called on directly.
                DeviceDetailActivity.handleUsbState((DeviceDetailActivity) target, (USBMonitorState) obj);
                return;
            default:
                final Boolean bool = (Boolean) obj;
                final HomePageActivity homePageActivity = (HomePageActivity) target;
                // Logs the current PID constant together with the value before the connect state
                // is forwarded.
                LogUtils.d("currentPid = " + Constant.CURRENT_PID + ", value = " + bool);
                homePageActivity.dispatchConnectState(bool);
                return;
        }
    }
}
