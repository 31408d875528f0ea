/*
 * Reacts to a LiveData change by logging the new value and starting a background thread that runs
 * GainEnvUpdateTask. That task gets the application's IRCMD together with the fragment's current
 * gain status and temperature info.
 */
package com.dalvitro.previewmodule;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseApplication;
import com.gartelor.iruvc.ircmd.IRCMD;
import com.dalvitro.previewmodule.base.GainEnvUpdateTask;

import app.debug.MiscUtils;

public final class GainChangeObserver implements Observer {
    public final UsbIRFragment fragment;

    public GainChangeObserver(UsbIRFragment usbIRFragment) {
        this.fragment = usbIRFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The value is cast to String, so a change carrying any other non-null type throws
        // ClassCastException before the task starts.
        LogUtils.d(MiscUtils.join("收到变更的数据：：===", (String) obj));
        IRCMD ircmd = BaseApplication.getInstance().ircmd;
        UsbIRFragment usbIRFragment = this.fragment;
        // The gain status and temperature info are read from the fragment now, as the change
        // arrives. Only the command work moves to the new thread, and each change starts a
        // separate thread.
        new Thread(new GainEnvUpdateTask(ircmd, UsbIRFragment.getGainStatus(usbIRFragment), UsbIRFragment.getTempinfo(usbIRFragment))).start();
    }
}
