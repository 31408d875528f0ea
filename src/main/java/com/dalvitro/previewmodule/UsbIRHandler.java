/*
 * Runs the preview fragment's messages on the Looper given at construction, dispatching on
 * message.what. The codes cover gain switching, saved media, shutter correction, continuous
 * capture, burn protection, data-thread wiring, zoom and an Australia dialog. A successful switch
 * (3001) queues 3011 two seconds later. 3011 starts a shutter correction and queues 3004 one
 * second after that, which shows the correct toast and clears RestartHelper's isChangingGain flag.
 * A failed switch (3002) clears the same flag at once. Codes not listed are ignored.
 */
package com.dalvitro.previewmodule;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.DialogUtil;
import com.common.baselibrary.util.MMKVUtil;
import com.common.rootbaselibrary.global.DeviceGainState;
import com.common.rootbaselibrary.global.TempZoneSwitchState;
import com.gartelor.ac020library.IrcmdEngine;
import com.gartelor.ac020library.bean.IrcmdError;
import com.common.baselibrary.util.OSUtils;
import com.gartelor.iruvc.ircmd.IRCMD;
import com.gartelor.iruvc.utils.CommonParams;
import com.gartelor.reslibrary.R;
import com.dalvitro.previewmodule.base.GainEnvUpdateTask;
import com.dalvitro.previewmodule.base.GainStatusHolder;
import com.dalvitro.previewmodule.rs300.DeviceControlManager;
import com.dalvitro.previewmodule.rs300.RestartHelper;

import java.io.File;

public final class UsbIRHandler extends Handler {
    public final UsbIRFragment fragment;

    public UsbIRHandler(UsbIRFragment usbIRFragment, Looper looper) {
        super(looper);
        this.fragment = usbIRFragment;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        LogUtils.d(fragment.TAG, "handleMessage: msg.what = " + message.what);
        int what = message.what;
        // 3000 takes another photo only while CONTINUE_CAPTURE is stored as true; the default is
        // false.
        if (3000 == what) {
            if (fragment.mmkv.decodeBool("CONTINUE_CAPTURE", false)) {
                UsbIRFragment.dealTakePhotoWithPermissionR(fragment, true);
            }
        } else if (3008 == what) {
            // The progress dialog is created once through ProgressDialog.show, with true making it
            // indeterminate. Later switches reshow the same dialog.
            if (UsbIRFragment.getSelProgressDialog(fragment) == null) {
                UsbIRFragment.setSelProgressDialog(fragment, ProgressDialog.show(fragment.getActivity(), "", fragment.getResources().getString(R.string.gain_sel_switching), true));
            } else {
                UsbIRFragment.getSelProgressDialog(fragment).show();
            }
            // On bulk devices the current gain is read from the device and cached. If no engine is
            // available, the method returns without caching anything.
            if (AppUtil.isUvcBulkDevice()) {
                int[] ints = new int[1];
                IrcmdEngine ircmdEngine = DeviceControlManager.getInstance().getIrcmdEngine();
                if (ircmdEngine == null) {
                    return;
                }
                ircmdEngine.basicGainGet(ints);
                // basicGainGet writes its result into the one-element array. A raw 0 maps to
                // LOW_GAIN, and any other value maps to HIGH_GAIN.
                if (ints[0] == 0) {
                    MMKVUtil.getInstance().putInt("GAIN_STATE_FROM_DEVICE_FOR_BULK_DEVICE", DeviceGainState.LOW_GAIN.getValue());
                    return;
                } else {
                    MMKVUtil.getInstance().putInt("GAIN_STATE_FROM_DEVICE_FOR_BULK_DEVICE", DeviceGainState.HIGH_GAIN.getValue());
                    return;
                }
            }
            return;
        } else if (3001 == what) {
            LogUtils.i(3001);
            // The dialog is dismissed only when it exists and is showing, so a success or failure
            // message with no open dialog is harmless.
            if (UsbIRFragment.getSelProgressDialog(fragment) != null && UsbIRFragment.getSelProgressDialog(fragment).isShowing()) {
                UsbIRFragment.getSelProgressDialog(fragment).dismiss();
            }
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.gain_sel_switching_auto_success), Toast.LENGTH_SHORT).show();
            fragment.updateGainStatusView();
            // message.obj must be a String. A value matching neither HIGH_GAIN nor LOW_GAIN leaves
            // the gain status unchanged, but the steps below still run. On bulk devices,
            // setP3LowGain gets true only for low gain.
            String gainStr = (String) message.obj;

            if (TempZoneSwitchState.HIGH_GAIN.toString().equals(gainStr)) {
                UsbIRFragment.setGainStatus(fragment, CommonParams.GainStatus.HIGH_GAIN);
                if (AppUtil.isUvcBulkDevice()) {
                    MMKVUtil.getInstance().putInt("GAIN_STATE_FROM_DEVICE_FOR_BULK_DEVICE", DeviceGainState.HIGH_GAIN.getValue());
                    fragment.binding.llProgress.setP3LowGain(false);
                }
            } else if (TempZoneSwitchState.LOW_GAIN.toString().equals(gainStr)) {
                UsbIRFragment.setGainStatus(fragment, CommonParams.GainStatus.LOW_GAIN);
                if (AppUtil.isUvcBulkDevice()) {
                    MMKVUtil.getInstance().putInt("GAIN_STATE_FROM_DEVICE_FOR_BULK_DEVICE", DeviceGainState.LOW_GAIN.getValue());
                    fragment.binding.llProgress.setP3LowGain(true);
                }
            }

            // The fragment's gain status is copied to the GainStatusHolder singleton and to the
            // data thread, if there is one, so all three agree after a switch.
            GainStatusHolder.getInstance().setGainStatus(UsbIRFragment.getGainStatus(fragment).getValue());
            DataProcessThread dataProcessThread = fragment.dataProcessThread;
            if (dataProcessThread != null) {
                dataProcessThread.gainStatus = UsbIRFragment.getGainStatus(fragment);
            }
            IRCMD ircmd = BaseApplication.getInstance().ircmd;
            CommonParams.GainStatus status = UsbIRFragment.getGainStatus(fragment);
            long tempinfo = UsbIRFragment.getTempinfo(fragment);
            // The environment update runs on a new thread with the ircmd, gain and tempinfo read
            // now, so handleMessage does not wait for it.
            new Thread(new GainEnvUpdateTask(ircmd, status, tempinfo)).start();

            // Starts the shutter-correction chain described above, 2000 ms after the success
            // toast.
            fragment.mHandler.sendEmptyMessageDelayed(3011, 2000L);

        } else if (3002 == what) {
            if (UsbIRFragment.getSelProgressDialog(fragment) != null && UsbIRFragment.getSelProgressDialog(fragment).isShowing()) {
                UsbIRFragment.getSelProgressDialog(fragment).dismiss();
            }
            AppUtil.showCenterToast(R.string.gain_sel_switching_auto_fail);
            RestartHelper.getInstance().isChangingGain.set(false);
        } else {
            // Only the 3014 branch sets this; it is read there for the log line.
            IrcmdError sunDetectResult = null;
            if (3003 == what) {
                String filePath = (String) message.obj;
                // Only video files get the toast and the media scan, with an extra scan broadcast
                // on Samsung devices. The thumbnail below is refreshed for any saved file when the
                // camera fragment exists.
                if (AppUtil.isVideoType(filePath)) {
                    AppUtil.showCenterToast(R.string.video_save_successfully);
                    MediaScannerConnection.scanFile(Utils.getApp(), new String[]{filePath}, null, null);
                    if (OSUtils.isSamsung()) {
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        intent.setData(Uri.fromFile(new File(filePath)));
                        fragment.getActivity().sendBroadcast(intent);
                    }
                }
                if (UsbIRFragment.getCameraFragment(fragment) != null) {
                    UsbIRFragment.getCameraFragment(fragment).notifyThumbChanged(filePath);
                }
            } else if (what == 3004) {
                AppUtil.showCenterToast(R.string.correct);
                RestartHelper.getInstance().isChangingGain.set(false);
            } else if (what == 3005) {
                // 3005 hides the ltGift animation view and stops its animation.
                fragment.binding.ltGift.setVisibility(View.GONE);
                fragment.binding.ltGift.cancelAnimation();
            } else if (what == 3007) {
                // message.obj must be a Boolean for 3007. It is passed to handleBurnProt as it is.
                Boolean isBurnProt = (Boolean) message.obj;
                fragment.handleBurnProt(isBurnProt);
            } else if (what == 3009) {
                fragment.setAutoGainCallback();
            } else if (what == 3010) {
                DataProcessThread dataProcessThread = fragment.dataProcessThread;
                if (dataProcessThread != null) {
                    // The fragment becomes the data thread's overexposure callback. Nothing
                    // happens if no data thread exists yet.
                    dataProcessThread.overexposureCallback = fragment;
                }
            } else if (what == 3011) {
                // When the application's ircmd is null, no correction and no 3004 follow-up take
                // place.
                if (BaseApplication.getInstance().ircmd != null) {
                    BaseApplication.getInstance().ircmd.updateOOCOrB(CommonParams.UpdateOOCOrBType.B_UPDATE);
                    // Play the shutter animation, then report the correction a second later
                    Integer valueOf = Integer.valueOf(R.mipmap.shutter_gif);
                    Glide.with(Utils.getApp()).as(Drawable.class).load(valueOf).into(fragment.binding.ivShutter);
                    fragment.mHandler.sendEmptyMessageDelayed(3004, 1000L);
                }
            } else if (what == 3012) {
                fragment.dealVideoChronometerUI(false);
            } else if (what == 3013) {
                if (BaseApplication.getInstance().ircmd != null) {
                    // 3013 broadcasts cmd.data.startThread and hands the ircmd to the data thread.
                    // It then applies the saved auto-shutter setting, which defaults to true.
                    Intent intent2 = new Intent("cmd.data.startThread");

                    BaseApplication.getInstance().sendBroadcast(intent2);
                    if (fragment.dataProcessThread != null) {
                        fragment.dataProcessThread.irCmd = BaseApplication.getInstance().ircmd;
                    }
                    boolean autoShutter = MMKVUtil.getInstance().getBoolean("PHOTO_AUTO_SHUTTER_STATE", true);
                    fragment.dealAutoShutter(autoShutter);

                } else {
                    LogUtils.e("ircmd is null get ircmd failed");
                }
            } else if (what == 3014) {
                IrcmdEngine ircmdEngine = DeviceControlManager.getInstance().getIrcmdEngine();
                if (ircmdEngine != null) {
                    // ANTI_BURN_PROT defaults to true and chooses between enabling and disabling
                    // sun detection. With no engine, the result stays null and is logged as null.
                    if (fragment.mmkv.decodeBool("ANTI_BURN_PROT", true)) {
                        sunDetectResult = ircmdEngine.basicSunDetectSwitchSet(com.gartelor.ac020library.bean.CommonParams.SunDetectSwitchStatus.ENABLE);
                    } else {
                        sunDetectResult = ircmdEngine.basicSunDetectSwitchSet(com.gartelor.ac020library.bean.CommonParams.SunDetectSwitchStatus.DISABLE);
                    }
                } else {
                    sunDetectResult = null;
                }
                LogUtils.i("basicSunDetectSwitchSet = " + sunDetectResult + ", open burn = " + fragment.mmkv.decodeBool("ANTI_BURN_PROT", true));
            } else if (what == 4001) {
                // 4001 reapplies the fragment's currentScale.
                fragment.ctrlScale(fragment.currentScale);
            } else if (what == 3015) {
                LogUtils.d("show australia dialog");
                // The shown flag is stored under a P2 key or a P3 key before the dialog opens. A
                // device that is neither still sees the dialog, but no flag is stored.
                if (AppUtil.isShowAustraliaDia()) {
                    if (AppUtil.isP2Device()) {
                        MMKVUtil.getInstance().putBoolean("HAS_SHOW_AUS_DIALOG_P2", true);
                    } else if (AppUtil.isP3Device()) {
                        MMKVUtil.getInstance().putBoolean("HAS_SHOW_AUS_DIALOG_P3", true);
                    }
                    DialogUtil.showAustraliaDialog(fragment.getActivity());
                }
            }
        }
    }
}
