/*
 * Runs the infrared preview screen for the RS300 path, sending device commands through the IR
 * command engine from DeviceControlManager and taking frames and info lines from the
 * CameraPreviewManager singleton. initData registers this fragment as that manager's callbacks,
 * gives it the main-thread handler and starts the command worker thread; onDestroy unregisters
 * them and quits the thread. A scene-mode change pauses frames, runs the engine call and FPGA
 * parameter upload on the worker thread, then unpauses 100 ms later. A sun-protect flag in an info
 * line turns off FFC and posts a message that shows the anti-burn dialog on the main thread.
 */
package com.dalvitro.previewmodule.rs300;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import app.utils.AppUtils2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.global.Constant;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.DialogUtil;
import com.gartelor.commonlibrary.util.FileUtil;
import com.common.baselibrary.util.ModelHelper;
import com.common.baselibrary.widget.DialogCircleSceneMode;
import com.common.rootbaselibrary.global.TempZoneSwitchState;
import com.gartelor.ac020library.IrcmdEngine;
import com.gartelor.ac020library.bean.AutoGainSwitchCallback;
import com.gartelor.ac020library.bean.CommonParams;
import com.gartelor.ac020library.bean.InfoLineBean;
import com.gartelor.ac020library.bean.IrcmdError;
import com.gartelor.commonlibrary.encoder.MediaEncoder;
import com.gartelor.commonlibrary.util.ValrirelType;
import com.dalvitro.previewmodule.UsbIRFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * preview of infrared
 */
@Route(path = "/usbir/Rs300IRFragment")
public class Rs300IRFragment extends UsbIRFragment implements DataLineListener, AutoGainSwitchCallback {


    /**
     * Latch set by the first info line that reports the sun-protect flag, so later flagged lines
     * do not resend the FFC commands or the dialog message; only the dialog's confirm button
     * clears it, through resetBurnFlag.
     */
    private boolean isBurn = false;
    private Rs300CmdData rs300CmdData;
    /**
     * Read from the "ANTI_BURN_PROT" store key in initView, default true; the dialog's cancel
     * button writes false to the store, but this field keeps its value until initView runs again.
     */
    private boolean isOpenBurn;

    /**
     * Handled by rs300Handler on the main looper, while the next code is handled by
     * cmdThreadHandler on the worker thread.
     */
    private final int SHOW_SUN_BURN_DIALOG = 30000;
    private final int MSG_BASIC_IMAGE_SCENE_MODE_SET = 30005;


    /**
     * Main-looper handler passed to CameraPreviewManager in initData; dataLine posts
     * SHOW_SUN_BURN_DIALOG here so the dialog is built on the main thread whichever thread
     * delivers the info line.
     */
    private Handler rs300Handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == SHOW_SUN_BURN_DIALOG) {
                handleBurnProt(true);
            } else if (msg.what == 1006) {
                // Reloads the stored "MODE_SELECT" position, falling back to
                // Constant.MODE_SELECT_DEF when none is stored.
                currentScenePosition = mmkv.decodeInt("MODE_SELECT", Constant.MODE_SELECT_DEF);
            }
        }
    };

    /**
     * add thread handler to cmd thread
     */
    private HandlerThread cmdHandlerThread;
    private Handler cmdThreadHandler;
    private DialogCircleSceneMode modeSelectDialog;
    /**
     * Starts at 1 and is written by sendSceneMessage and by message 1006 on rs300Handler.
     */
    private int currentScenePosition = 1;


    @Override
    public void initView(View view) {
        LogUtils.e("RS300IRFragment initView");
        //set the view
        super.initView(view);
        //init the common view param
        isOpenBurn = mmkv.decodeBool("ANTI_BURN_PROT", true);

    }


    /**
     * Called last in initData; cmdThreadHandler stays null until then, so sendSceneMessage needs
     * initData to have run first.
     */
    private void initHandlerThread() {
        cmdHandlerThread = new HandlerThread("X3_FRAGMENT_CMD");
        cmdHandlerThread.start();
        cmdThreadHandler = new Handler(cmdHandlerThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                IrcmdError ircmdError = null;
                // arg1 holds the scene id built in sendSceneMessage; it selects both the engine
                // scene mode and the FPGA parameter file. Frames were paused before this message
                // was sent, and they stay paused until the runnable posted below runs on this same
                // thread.
                if (MSG_BASIC_IMAGE_SCENE_MODE_SET == msg.what) {
                    LogUtils.d(TAG, "cmdThreadHandler MSG_BASIC_IMAGE_SCENE_MODE_SET: " + msg.arg1);
                    ircmdError = DeviceControlManager.getInstance().getIrcmdEngine().basicImageSceneModeSet(msg.arg1);
                    // send the FPGA params of the scene mode
                    sendFPGAParam(msg.arg1);
                    // resume the frame after a period of time
                    getCmdThreadHandler().postDelayed(new TaskDispatcher(0), 100);

                }
                // For any other message code ircmdError is still null here, so the log shows null.
                LogUtils.d(TAG, msg.what + "cmdThreadHandler ircmdError=" + ircmdError);
            }
        };
    }

    /**
     * Runnable posted to the command thread after a scene change; run clears the frame pause that
     * sendSceneMessage set.
     */
    private static class TaskDispatcher implements Runnable {
        private int cmdCode;

        public TaskDispatcher(int taskCode) {
            this.cmdCode = taskCode;
        }

        @Override
        public void run() {
            resumeFrames();
        }

        private static void resumeFrames() {
            // resume the camera frame
            unpauseFrames();
        }

        private static void unpauseFrames() {
            CameraPreviewManager.getInstance().setFramePause(false);
        }
    }


    /**
     * Pauses frames before queueing the command so none are processed while the scene changes. The
     * stored pseudo-color ("CURRENT_PSEUDO_COLOR_MODE", default YP0100) is turned into an index by
     * AppUtils2.valriRelToIndex. That index and the position go to ModelHelper.getSceneId, and its
     * result becomes arg1.
     */
    private void sendSceneMessage(int position) {
        LogUtils.i(TAG, "发送场景模式 " + position);
        CameraPreviewManager.getInstance().setFramePause(true);
        currentScenePosition = position;
        Message basicImageSceneModeSet = Message.obtain();
        basicImageSceneModeSet.what = MSG_BASIC_IMAGE_SCENE_MODE_SET;
        int pseudoMode = AppUtils2.valriRelToIndex(mmkv.
                decodeString("CURRENT_PSEUDO_COLOR_MODE", ValrirelType.YP0100.getValue()), false);
        basicImageSceneModeSet.arg1 = ModelHelper.getSceneId(position, pseudoMode);

        cmdThreadHandler.sendMessage(basicImageSceneModeSet);
    }


    /**
     * The dialog is built once and reused, and each show is rotated by screenDegree; onStop
     * dismisses it and clears the field, so the next call builds a new one.
     */
    private void showModeSelectDialog() {
        if (modeSelectDialog == null) {
            modeSelectDialog = DialogUtil.getCircleModeSelectDialog(getContext(), new DialogUtil.OnFloatMenuClickListener() {
                @Override
                public void onFloatMenuClickListener(int position) {
                    dispatchSceneMode(position);
                }
            });
            modeSelectDialog.showWithDegree(screenDegree);
        } else {
            modeSelectDialog.showWithDegree(screenDegree);
        }
    }

    @Override
    public void onEncodeFileSize(MediaEncoder encoder) {
        super.onEncodeFileSize(encoder);
    }


    @Override
    public void onEncodeFailed() {
        super.onEncodeFailed();
    }


    /**
     * Keeps only the latest buffers; each call replaces the stored references.
     */
    @Override
    public void onFrameData(byte[] imageSrc, byte[] temperatureSrc) {
        this.imageSrc = imageSrc;
        this.temperatureSrc = temperatureSrc;
    }


    private void dispatchSceneMode(int position) {
        sendSceneMessage(position);
    }


    /**
     * Acts only when all three conditions hold. For example, flag 1, isBurn false and isOpenBurn
     * true close the manual FFC switch, disable auto FFC and post the dialog message. The next
     * line with flag 1 then does nothing, because isBurn is now true.
     */
    @Override
    public void dataLine(InfoLineBean infoLineBean) {
        /**
         * 解析的双FPGA 数据包含的防暴数据,需要做闭快门判断处理
         * */
        if (infoLineBean.getHardwareSunProtectFlag() == 1 && !isBurn && isOpenBurn) {
            isBurn = true;
            IrcmdError ircmdError = DeviceControlManager.getInstance().getIrcmdEngine().advManualFFCSwitchSet(CommonParams.ManualFFCSwitchStatus.CLOSE);
            LogUtils.i(TAG, "advManualFFCSwitchSet = " + ircmdError);
            dealAutoShutter(false);
            rs300Handler.sendEmptyMessage(SHOW_SUN_BURN_DIALOG);
        }
    }


    @Override
    public void setViewBrightness() {
        // Reads the stored level, or Constant.P2L_VIEW_BRIGHTNESS_DEF when none is stored, and
        // sends it straight to the engine; the result is only logged.
        int brightness = mmkv.decodeInt("P2L_VIEW_BRIGHTNESS", Constant.P2L_VIEW_BRIGHTNESS_DEF);
        LogUtils.i("setViewBrightness->birghtnessValue = " + brightness);
        IrcmdError ircmdError = DeviceControlManager.getInstance().getIrcmdEngine().basicImageBrightnessLevelSet(brightness);
        LogUtils.i(TAG, "basicImageBrightnessLevelSet=" + ircmdError);
    }


    @Override
    public void setViewContrast() {
        // Same pattern as brightness, using the "P2L_VIEW_CONTRAST" key and the global contrast
        // command.
        int contrast = mmkv.decodeInt("P2L_VIEW_CONTRAST", Constant.P2L_VIEW_CONTRAST_DEF);
        LogUtils.i("setViewContrast->contrastValue = " + contrast);
        IrcmdError ircmdError = DeviceControlManager.getInstance().getIrcmdEngine().basicGlobalContrastLevelSet(contrast);
        LogUtils.i(TAG, "basicImageContrastLevelSet=" + ircmdError);
    }


    @Override
    public void dealPseudo(ValrirelType type) {
        //change the pseudo color
        CameraPreviewManager.getInstance().setValrirelMode(type);
    }


    @Override
    public void dealShutterEvent() {
        // One manual FFC update in ONLY_B_UPDATE mode; the anti-burn dialog's confirm button also
        // calls this.
        IrcmdError ircmdError = DeviceControlManager.getInstance().getIrcmdEngine().advManualFFCUpdate(CommonParams.FFCShutterBehaviorMode.ONLY_B_UPDATE);
        LogUtils.i(TAG, "advManualFFCUpdate=" + ircmdError);
    }

    @Override
    public void dealAutoShutter(boolean shutter) {
        // Skips the command when the engine is absent, so dataLine and the dialog can call this
        // before the device is ready.
        if (DeviceControlManager.getInstance().getIrcmdEngine() != null) {
            IrcmdError ircmdError = DeviceControlManager.getInstance().getIrcmdEngine().basicAutoFFCStatusSet(shutter ? CommonParams.AutoFFCStatus.AUTO_FFC_ENABLE : CommonParams.AutoFFCStatus.AUTO_FFC_DISABLED);
            LogUtils.i(TAG, "basicAutoFFCStatusSet=" + ircmdError);
        }
    }


    @Override
    public void initData(@NonNull Context context) {
        // The base class is set up first. Then the Rs300CmdData thread is started with this
        // fragment as its callback, the handler and callbacks are registered, and the default
        // rotation is applied. The command thread is started last.
        super.initData(context);
        rs300CmdData = new Rs300CmdData();
        rs300CmdData.setCmdDataCallback(this).start();
        CameraPreviewManager.getInstance().setMainHandler(rs300Handler);
        CameraPreviewManager.getInstance().setDataProcessCallback(this);
        CameraPreviewManager.getInstance().setDataLineListener(this);
        CameraPreviewManager.getInstance().setUvcCameraFrameCallback(this);
        CameraPreviewManager.getInstance().setRotateDegree(AppUtil.getDefRotateFlipIRDegree());
        initHandlerThread();
    }


    @Override
    public void dealEnvMode() {
        showModeSelectDialog();
    }


    @Override
    public void onAutoGainSwitchResult(int gainselStatus, int result) {
        LogUtils.i("onAutoGainSwitch->result=" + result);
        Message message = Message.obtain();

        // A result of 0 sends 3001 carrying the HIGH_GAIN or LOW_GAIN string for the reported
        // status; obj stays null when the status matches neither. The delay is 0 for both strings.
        // Any other result sends 3002. Both messages go to the base class mHandler.
        if (result == 0) {
            message.what = 3001;
            if (com.gartelor.iruvc.utils.CommonParams.PropTPDParamsValue.GAINSELStatus.GAIN_SEL_HIGH.getValue() == gainselStatus) {
                message.obj = TempZoneSwitchState.HIGH_GAIN.toString();
            } else if (com.gartelor.iruvc.utils.CommonParams.PropTPDParamsValue.GAINSELStatus.GAIN_SEL_LOW.getValue() == gainselStatus) {
                message.obj = TempZoneSwitchState.LOW_GAIN.toString();
            }
            mHandler.sendMessageDelayed(message, TempZoneSwitchState.HIGH_GAIN.toString().equals(message.obj) ? 0 : 0);
        } else {
            message.what = 3002;
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void onAutoGainSwitchState(int gainselStatus) {
        LogUtils.i("onAutoGainSwitch->gainselStatus=" + gainselStatus);
        // The isChangingGain flag is set before 3008 is posted, so it is already true when that
        // message is handled.
        RestartHelper.getInstance().isChangingGain.set(true);
        Message message = Message.obtain();
        message.what = 3008;
        mHandler.sendMessage(message);

    }

    @Override
    public void setAutoGainCallback() {
        CameraPreviewManager.getInstance().setAutoGainSwitchCallback(this);
    }

    @Override
    public void irRotateDegree(String degree) {
        // Frames are held while the rotation is applied, then released.
        CameraPreviewManager.getInstance().setFramePause(true);
        CameraPreviewManager.getInstance().setRotateDegree(degree);
        CameraPreviewManager.getInstance().setFramePause(false);
    }

    @Override
    public void irMirrorFlip() {
        // Mirroring follows the stored left-right flip flag, default false.
        boolean left = mmkv.decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", false);
        CameraPreviewManager.getInstance().enableMirror(left);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.dTag("wyh--", "onDestroy: ");
        // The callback is cleared before the interrupt so the stopping thread has no fragment to
        // call back into; the field is then nulled so this runs only once.
        if (null != rs300CmdData) {
            rs300CmdData.setCmdDataCallback(null).interrupt();
            rs300CmdData = null;
        }
        // All five hooks set in initData and setAutoGainCallback are cleared so the singleton no
        // longer points at this fragment.
        CameraPreviewManager.getInstance().setDataProcessCallback(null);
        CameraPreviewManager.getInstance().setDataLineListener(null);
        CameraPreviewManager.getInstance().setUvcCameraFrameCallback(null);
        CameraPreviewManager.getInstance().setAutoGainSwitchCallback(null);
        CameraPreviewManager.getInstance().setMainHandler(null);
        if (cmdHandlerThread != null) {
            // quitSafely still runs messages already due but drops delayed ones, such as a pending
            // 100 ms unpause.
            cmdHandlerThread.quitSafely();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops any pending 3001 gain-result message before the preview is paused; onResume
        // resumes the preview.
        mHandler.removeMessages(3001);
        CameraPreviewManager.getInstance().pausePreview();
    }


    @Override
    public void onPrepared(MediaEncoder encoder) {
    }


    @Override
    public void onStopped(MediaEncoder encoder) {
    }

    @Override
    public void dualStartTakeVideo() {


    }

    @Override
    public void dualStopTakeVideo() {


    }


    @Override
    public void onEncodeResult(byte[] data, int offset, int length, long timestamp, int type, boolean isIdr) {
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("onResume");
        // Debug path that sets a 256x192 size and runs init and connect with a null control block,
        // without a USB device.
        if (Constant.TEST_NO_USB_DEVICE) {
            //调试代码模拟添加
            BaseApplication.getInstance().cameraWidth = 256;
            BaseApplication.getInstance().cameraHeight = 192;

            CameraPreviewManager.getInstance().init();
            CameraPreviewManager.getInstance().handleUSBConnect(null);
        }
        CameraPreviewManager.getInstance().resumePreview();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (modeSelectDialog != null) {
            modeSelectDialog.dismiss();
            modeSelectDialog = null;
        }
    }


    @Override
    public void handleBurnProt(boolean openOrNot) {
        // Returns early when the activity is gone or finishing, since the dialog needs a live
        // activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Built once and reused. Cancel reopens the manual FFC switch and stores anti-burn as off,
        // but leaves isBurn true, so no further dialog appears while this fragment lives. Confirm
        // reopens the switch, runs one FFC update, re-enables auto FFC and clears isBurn, so the
        // next flagged line can trigger again.
        if (avoidOverexposureDialog == null) {
            avoidOverexposureDialog = DialogUtil.showAvoidBurnDialog(getActivity(), new DialogUtil.OnNoticeDialogClickListener() {
                        @Override
                        public void onCancelClickListener() {
                            IrcmdError ircmdError = DeviceControlManager.getInstance().getIrcmdEngine().advManualFFCSwitchSet(CommonParams.ManualFFCSwitchStatus.OPEN);
                            LogUtils.i(TAG, "advManualFFCSwitchSet=" + ircmdError);
                            //disable the anti-burn function
                            mmkv.encode("ANTI_BURN_PROT", false);
                            avoidOverexposureDialog.dismiss();

                        }

                        @Override
                        public void onSureClickListener() {
                            IrcmdError ircmdError = DeviceControlManager.getInstance().getIrcmdEngine().advManualFFCSwitchSet(CommonParams.ManualFFCSwitchStatus.OPEN);
                            LogUtils.i(TAG, "advManualFFCSwitchSet=" + ircmdError);
                            dealShutterEvent();
                            dealAutoShutter(true);
                            resetBurnFlag(Rs300IRFragment.this);
                            avoidOverexposureDialog.dismiss();
                        }
                    }
            );
        }
        // Guards against a second show when a new message arrives while the dialog is open.
        if (!avoidOverexposureDialog.isShowing()) {
            avoidOverexposureDialog.show();
        }
    }

    private static void resetBurnFlag(Rs300IRFragment fragment) {
        fragment.isBurn = false;
    }

    public Handler getCmdThreadHandler() {
        return cmdThreadHandler;
    }


    /**
     * Loads the asset "fpga/fpga<sceneMode>.json", so scene 3 reads fpga/fpga3.json. It expects an
     * array of objects with "address" and "value" and writes each value as a single-int array to
     * the engine.
     */
    public void sendFPGAParam(int sceneMode) {
        //send param
        String json;
        String fileName = "fpga/fpga" + sceneMode + ".json";

        json = FileUtil.getAssetStringData(BaseApplication.getInstance(), fileName);
        IrcmdEngine dualLightInterface = DeviceControlManager.getInstance().getIrcmdEngine();
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String name = jsonObject.getString("name");
                String addressHex = jsonObject.getString("address");
                double value = jsonObject.getDouble("value");
                int[] tmpData = {(int) value};
                // The first two characters (a "0x" prefix) are dropped and the rest is parsed as
                // hex, so "0x1A" gives 26; the value was cut to int above, so 12.7 is written as
                // 12.
                int firstAddrValue = Integer.parseInt(addressHex.substring(2), 16);
                LogUtils.d(TAG, "first address string : " + firstAddrValue);
                // When the engine is null the file is still parsed, but nothing is written.
                if (dualLightInterface != null) {
                    IrcmdError result = dualLightInterface.advAlgorithmParametersWrite(firstAddrValue, tmpData);
                    LogUtils.d(TAG, "algorithmParametersWriteGet result = " + result);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
