/*
 * Switches the camera between high and low gain on a worker thread and reports the result to the
 * fragment's handler. Mode 0 sends the IRCMD TPD gain-select property, and any other mode goes
 * through the P2L device engine. Both paths first raise RestartHelper's isChangingGain flag. On
 * success they save the gain string and post message 3001 with that string as obj, and on any
 * failure they post 3002.
 */
package com.dalvitro.previewmodule;

import android.os.Message;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.util.AppUtil;
import com.common.rootbaselibrary.global.TempZoneSwitchState;
import com.gartelor.ac020library.bean.IrcmdError;
import com.gartelor.iruvc.ircmd.IRCMD;
import com.gartelor.iruvc.utils.CommonParams;
import com.dalvitro.previewmodule.rs300.DeviceControlManager;
import com.dalvitro.previewmodule.rs300.RestartHelper;

import app.debug.MiscUtils;

public final class GainSwitchTask implements Runnable {

    /**
     * Selects the command path: 0 uses IRCMD, and every other value uses the DeviceControlManager
     * engine.
     */
    public final int mode;
    public final UsbIRFragment fragment;
    /**
     * Expected to match TempZoneSwitchState.HIGH_GAIN or LOW_GAIN as a string. It is also the
     * value that is persisted and sent back in message 3001.
     */
    public final String gainState;

    public GainSwitchTask(UsbIRFragment usbIRFragment, String gainState, int mode) {
        this.mode = mode;
        this.fragment = usbIRFragment;
        this.gainState = gainState;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // gain switch through IRCMD
                final UsbIRFragment usbIRFragment = this.fragment;

                // The flag is set to true here and is not cleared anywhere in this class, so
                // whoever consumes the result must reset it.
                RestartHelper.getInstance().isChangingGain.set(true);
                Message message = Message.obtain();
                // This stays -1 if gainState is neither HIGH_GAIN nor LOW_GAIN, so an unknown string is
                // reported as 3002 and no command is sent.
                int setPropTPDParams = -1;
                IRCMD ircmd = BaseApplication.getInstance().ircmd;
                LogUtils.i(MiscUtils.join("setTempZoneNormalHigh->", gainState));
                if (TempZoneSwitchState.HIGH_GAIN.toString().equals(gainState)) {
                    setPropTPDParams = ircmd.setPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_GAIN_SEL, CommonParams.PropTPDParamsValue.GAINSELStatus.GAIN_SEL_HIGH);
                } else if (TempZoneSwitchState.LOW_GAIN.toString().equals(gainState)) {
                    setPropTPDParams = ircmd.setPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_GAIN_SEL, CommonParams.PropTPDParamsValue.GAINSELStatus.GAIN_SEL_LOW);
                }
                LogUtils.i(MiscUtils.joinInt(setPropTPDParams, "setTempZoneNormalHigh-> return "));
                // setPropTPDParams returns 0 on success. Any other value, including the -1 left
                // for an unknown gain string, takes the 3002 branch.
                if (setPropTPDParams == 0) {
                    AppUtil.saveGainStatus(gainState);
                    message.what = 3001;
                    message.obj = gainState;
                    // A delay of 0 lets the fragment handle 3001 right away, unlike the 6000 ms
                    // wait on the P2L path.
                    usbIRFragment.mHandler.sendMessageDelayed(message, 0);

                } else {
                    message.what = 3002;
                    usbIRFragment.mHandler.sendMessage(message);
                }
                return;
            default:
                // gain switch through the P2L device engine
                final UsbIRFragment usbIRFragment2 = this.fragment;

                RestartHelper.getInstance().isChangingGain.set(true);
                Message message2 = Message.obtain();
                // This stays null for an unknown gain string. Null never equals IRCMD_SUCCESS, so
                // that case also ends in 3002.
                IrcmdError ircmdError = null;
                LogUtils.i(MiscUtils.join("setTempZoneNormalHighP2L->", gainState));
                if (TempZoneSwitchState.HIGH_GAIN.toString().equals(gainState)) {
                    ircmdError = DeviceControlManager.getInstance().getIrcmdEngine().basicGainSet(com.gartelor.ac020library.bean.CommonParams.GainStatus.HIGH_GAIN);
                } else if (TempZoneSwitchState.LOW_GAIN.toString().equals(gainState)) {
                    ircmdError = DeviceControlManager.getInstance().getIrcmdEngine().basicGainSet(com.gartelor.ac020library.bean.CommonParams.GainStatus.LOW_GAIN);
                }

                LogUtils.i("setTempZoneNormalHighP2L ircmdError>" + ircmdError);
                if (IrcmdError.IRCMD_SUCCESS == ircmdError) {
                    message2.what = 3001;
                    message2.obj = gainState;
                    // The 3001 result reaches the fragment 6 seconds later, while the gain is
                    // saved at once on the line after.
                    usbIRFragment2.mHandler.sendMessageDelayed(message2, 6000);
                    AppUtil.saveGainStatus(gainState);

                } else {
                    // A failure is sent with no obj and no delay, so the fragment hears about it
                    // right away.
                    message2.what = 3002;
                    usbIRFragment2.mHandler.sendMessage(message2);
                }
                return;
        }
    }
}
