/*
 * Adds fusion and shutter controls to the handler-thread view model. Fusion mode and the encoder
 * go to the shared DualFusionCameraPreviewManager singleton, while shutter calls go straight to
 * the IrcmdEngine held by DeviceControlManager.
 */
package com.dalvitro.previewmodule.dual;

import com.gartelor.commonlibrary.encoder.MediaSurfaceEncoder;
import com.blankj.utilcode.util.LogUtils;
import com.gartelor.ac020library.IrcmdEngine;
import com.gartelor.ac020library.bean.CommonParams;
import com.gartelor.ac020library.bean.DualCommonParams;
import com.dalvitro.previewmodule.rs300.DeviceControlManager;

public abstract class BaseDualApiViewModel extends BaseIrcmdApiViewModel {



    public void handleSwitchFusionMode(int value) {
        DualFusionCameraPreviewManager.getInstance().setFusionMode(DualCommonParams.DualMixMode.valueOf(value));
    }

    public void setMediaSurfaceEncoder(MediaSurfaceEncoder mediaSurfaceEncoder) {
        DualFusionCameraPreviewManager.getInstance().setMediaEncoder(mediaSurfaceEncoder);
    }



    public void dealAutoShutter(boolean autoShutter) {
        // Does nothing when no engine is connected; true enables automatic FFC and false disables
        // it.
        if (DeviceControlManager.getInstance().getIrcmdEngine() != null)
            DeviceControlManager.getInstance().getIrcmdEngine().basicAutoFFCStatusSet(autoShutter ? CommonParams.AutoFFCStatus.AUTO_FFC_ENABLE : CommonParams.AutoFFCStatus.AUTO_FFC_DISABLED);
    }

    public void dealShutter() {
        IrcmdEngine ircmdEngine = DeviceControlManager.getInstance().getIrcmdEngine();
        if (ircmdEngine != null) {
            // Runs on the caller's thread, unlike the base class's handleShutter, which is reached
            // through the handler. The result is only logged.
            LogUtils.i("advManualFFCUpdate = " + ircmdEngine.advManualFFCUpdate(CommonParams.FFCShutterBehaviorMode.ONLY_B_UPDATE));
        }
    }

}
