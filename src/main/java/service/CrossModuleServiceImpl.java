/*
 * Implements the cross-module service interface by handing each call to the matching preview,
 * config or device singleton, so other modules need not depend on those classes. getGainStatus
 * picks its read path by device type: on P2 it reads the TPD gain-select property through the
 * application's command object, otherwise it asks the device control engine.
 */
package service;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.util.AppUtil;
import com.common.rootbaselibrary.callback.CrossModuleService;
import com.gartelor.iruvc.utils.CommonParams;
import com.dalvitro.previewmodule.dual.DualFusionCameraPreviewManager;
import com.dalvitro.previewmodule.rs001.Rs001PreviewManager;
import com.dalvitro.previewmodule.rs300.CameraPreviewManager;
import com.dalvitro.previewmodule.rs300.DeviceControlManager;
import com.dalvitro.previewmodule.rs300.SystemConfigUpdateHelper;

public final class CrossModuleServiceImpl implements CrossModuleService {
    @Override
    public void rs300DestroyPreview() {
        CameraPreviewManager.getInstance().destroyPreview();
    }

    @Override
    public void rs001StopPreview() {
        Rs001PreviewManager.getInstance().stopPreview();
    }


    @Override
    public boolean getSystemDataUpdateFlag(){
        return SystemConfigUpdateHelper.getInstance().judgeSystemDataUpdateFlag();
    }

    @Override
    public void P4Reboot() {
        DualFusionCameraPreviewManager.getInstance().rebootDevice();
    }

    @Override
    public int getGainStatus() {
        // The array starts at 0, so 0 is returned if the chosen call writes nothing.
        int[] value = new int[1];
        if (AppUtil.isP2()) {
            BaseApplication.getInstance().ircmd.getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_GAIN_SEL, value);
        } else {
            DeviceControlManager.getInstance().getIrcmdEngine().basicGainGet(value);
        }
        LogUtils.d("basicGainGet value[0]=" + value[0]);
        return value[0];
    }
}
