/*
 * When the dual fusion preview starts, sets its isothermal switch to match the fragment's ruler
 * bar.
 */
package com.dalvitro.previewmodule;

import android.view.View;

import com.gartelor.ac020library.bean.DualCommonParams;
import com.dalvitro.previewmodule.dual.DualFusionCameraPreviewManager;
import com.dalvitro.previewmodule.dual.DualStartCallback;

public final class IrDualStartListener implements DualStartCallback {
    public final UsbIRFragment fragment;

    public IrDualStartListener(UsbIRFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        // A visible llProgress turns the switch on and any other visibility turns it off, so the
        // preview matches the ruler bar at start.
        if (fragment.binding.llProgress.getVisibility() == View.VISIBLE) {
            DualFusionCameraPreviewManager.getInstance().setIsothermalSwitch(DualCommonParams.IsothermalSwitchStatus.ON);
        } else {
            DualFusionCameraPreviewManager.getInstance().setIsothermalSwitch(DualCommonParams.IsothermalSwitchStatus.OFF);
        }
    }
}
