/*
 * One Observer class serves several LiveData streams: kind picks the action, and target and the
 * posted value are cast to the types that action needs. Kinds 0 to 5 act on a UsbIRFragment: a
 * gain state change, refreshes of the gain view, brightness and contrast, a rotation value, and a
 * colour panel for the sensor view. Any other kind treats target as an IJpegEditActivity and opens
 * its colour panel. Each kind must be paired with the matching target and value types, or a cast
 * throws ClassCastException.
 */
package com.dalvitro.previewmodule;

import android.os.Message;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.widget.ColorPanelDialog;
import com.common.rootbaselibrary.global.TempZoneSwitchState;
import com.common.rootbaselibrary.global.ViewSource;

public final class FragmentEventObserver implements Observer {
    /**
     * Selects the onChanged branch. The constructor does not check it against the type of target.
     */
    public final int kind;
    public final Object target;

    public FragmentEventObserver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Object target = this.target;
        switch (kind) {
            case 0:
                String gainState = (String) obj;
                UsbIRFragment usbIRFragment = (UsbIRFragment) target;
                LogUtils.i("RS300 GAIN_STATE = " + gainState);
                // AUTO_SWITCH is only saved and shown. No progress message is sent and no switch
                // task is started for it.
                if (TempZoneSwitchState.AUTO_SWITCH.toString().equals(gainState)) {
                    AppUtil.saveGainStatus(gainState);
                    usbIRFragment.updateGainStatusView();
                    LogUtils.e("RS300 GAIN_STATE AUTO_SWITCH NO LOADING SO RETURN");
                } else if (!AppUtil.isP2() || BaseApplication.getInstance().ircmd != null) {
                    // What 3008 is the code UsbIRHandler uses to show the gain-switching progress
                    // dialog. It is queued before the worker task is started.
                    Message msg = Message.obtain();
                    msg.what = 3008;
                    usbIRFragment.mHandler.sendMessage(msg);

                    // The task mode is 0 for P2 and 1 for P2L or P2LD. A device that is none of
                    // these gets the message, but no task is started here.
                    if (AppUtil.isP2()) {
                        ThreadUtils.getCachedPool().execute(new GainSwitchTask(usbIRFragment, gainState, 0));
                    } else if (AppUtil.isP2L() || AppUtil.isP2LD()) {
                        ThreadUtils.getCachedPool().execute(new GainSwitchTask(usbIRFragment, gainState, 1));
                    }

                } else {
                    LogUtils.e("ircmd is null, so return");
                }
                break;
            case 1:
                ((UsbIRFragment) target).updateGainStatusView();
                break;
            case 2:
                ((UsbIRFragment) target).setViewBrightness();
                break;
            case 3:
                ((UsbIRFragment) target).setViewContrast();
                break;
            case 4:
                // Kind 4 hands the posted string to the fragment's static rotation helper
                // unchanged.
                UsbIRFragment.applyRotateDegree((UsbIRFragment) target, (String) obj);
                break;
            case 5:
                ViewSource viewSource = (ViewSource) obj;
                UsbIRFragment iRFragment = (UsbIRFragment) target;
                // Only a SENSOR source opens the panel. Any other source is ignored by this kind.
                if (ViewSource.SENSOR.equals(viewSource)) {
                    ColorPanelDialog mColorPanelDialog = new ColorPanelDialog(iRFragment.getContext());
                    // SelectionCallback's onSelected does not read kind. It parses the chosen
                    // colour string and applies it to the fragment's temperature label paint.
                    mColorPanelDialog.setOnSelectedListener(new SelectionCallback(iRFragment, 1));
                    mColorPanelDialog.setOnShowListener(new ColorPanelShowListener(mColorPanelDialog, 1));
                    mColorPanelDialog.show();
                    break;
                } else {
                    break;
                }
            default:
                ViewSource sensor = (ViewSource) obj;
                IJpegEditActivity activity = (IJpegEditActivity) target;
                LogUtils.d("get fontColor COLOR_PANEL_SHOW");
                // saving is set before the panel opens, so further events are ignored while it is
                // true. This branch never clears it.
                if (!activity.saving && ViewSource.IJPEG.equals(sensor)) {
                    activity.saving = true;
                    ColorPanelDialog mColorPanelDialog = new ColorPanelDialog(activity);
                    mColorPanelDialog.setOnSelectedListener(new IJpegEditCallbacks(activity));
                    mColorPanelDialog.setOnShowListener(new ColorPanelShowListener(mColorPanelDialog, 0));
                    mColorPanelDialog.show();
                    mColorPanelDialog.setOnDismissListener(new IJpegEditDismissListener(activity));
                    break;
                } else {
                    break;
                }
        }
    }
}
