/*
 * Checks a server for newer app, firmware, system-config or OTA packages, asks the user, downloads
 * the chosen file and hands it to an installer or to the device. checkVersion fills shared fields
 * (tenant id, channel, file-name parts, current version, activity reference) that every later step
 * reads. The server reply arrives through a TtitCallback, is moved to the main thread, parsed and
 * version-checked, and readyToDownload shows a choice pop. On consent, startUpdateFirmware checks
 * permission and storage, shows a progress pop and calls downloadFirmware, whose listener routes
 * the file by type and device. Rs300UpdateListener callbacks report write progress back as handler
 * messages, and each rejected check reports through notifyCheckUpdateResult.
 */
package com.common.baselibrary.update;

import com.alibaba.android.arouter.launcher.ARouter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.base.MainHandler;
import com.common.baselibrary.global.Constant;
import com.common.baselibrary.util.APIUtils;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.DialogUtil;
import com.common.baselibrary.util.PermissionHelper;
import com.common.rootbaselibrary.callback.CrossModuleFactory;
import com.common.rootbaselibrary.global.LanguageSet;
import com.gartelor.reslibrary.R;
import com.google.gson.Gson;
import com.common.baselibrary.http.TtitCallback;
import com.dalvitro.updatelibrary.interfaces.AppDownloadListener;
import com.dalvitro.updatelibrary.model.DownloadInfo;
import com.dalvitro.updatelibrary.model.UpdateInfoBean;
import com.dalvitro.updatelibrary.util.AppUpdateUtils;
import com.dalvitro.updatelibrary.util.NetWorkUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.elbenex.album.global.LoadViewState;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Implements Rs300UpdateListener because downloadComplete passes this object to
 * updateFilePathListener.startUpdate, and the write started there reports start, progress, cancel
 * and success back through the rs300 methods below.
 */
public class UpdateHelper implements Rs300UpdateListener {
    /**
     * This message id is only logged by the handler; nothing in this class sends it.
     */
    private final int MESSAGE_WHAT_CHECK_UPDATE_SUCCESS = 1002;
    /**
     * Sent by rs300UpdateCancel to close the progress pop.
     */
    private final int MESSAGE_WHAT_POP_DISMISS = 10000;
    /**
     * Sent by rs300UpdateStart to reopen the progress pop in its updating state.
     */
    private final int MESSAGE_WHAT_POP_SHOW = 10001;
    /**
     * Sent by rs300UpdateProgress, carrying the percentage in arg1.
     */
    private final int MESSAGE_WHAT_POP_PROGRESS = 10002;
    /**
     * Sent by rs300UpdateSuccess to replace the progress pop with a success notice.
     */
    private final int MESSAGE_SHOW_SUCCESS_POP = 10003;
    /**
     * Copied from the arguments of the last checkVersion call, but only after the field and
     * network checks pass.
     */
    private boolean isFromMainPage = false, isShowToast = false;
    /**
     * isUpdating follows the last rs300 progress value and is read by disMissFirmWarePop;
     * isDownloading becomes true on the first downloading callback and gates
     * cancelUpdateOrDownload.
     */
    private boolean isUpdating, isDownloading = false;
    /**
     * Chosen per update type in checkVersion. The instance is shared, so a branch that sets
     * nothing leaves the values from the previous call. The download file name is fileNameHeader +
     * server version + fileSuffix.
     */
    private String tenantAppId, channelCode, fileNameHeader, fileSuffix;
    /**
     * Both version comparisons rewrite this field in place, so later steps see the trimmed or
     * extended string, not the caller's original.
     */
    private String currentVersion;
    private UpdateCheckVersionPop updateCheckVersionPop;
    private UpdateFirmwarePop updateFirmwarePop;
    private UpdateResultNoticePop updateResultNoticePop;
    private UpdateFilePathListener updateFilePathListener;
    private static UpdateHelper updateHelper;
    private Rs001UpdateListener rs001UpdateListener;
    /**
     * Every dialog, toast string and permission request goes through get(), so checkVersion must
     * have stored a live activity before any of them runs.
     */
    private WeakReference<Activity> mActivityReference;
    /**
     * Fake progress ticker for P2 firmware and config writes; rebuilt on each checkVersion and
     * stopped with removeCallbacks on every result path.
     */
    private Runnable runnable;
    private UpdateType mUpdateType;
    private UpdateResultCallBack updateResultCallBack;
    private LoadViewState currentLoadViewState;
    /**
     * Bound to the looper of the thread that first builds the instance, so rs300 callbacks from
     * other threads reach the pops on that thread.
     */
    private final Handler mHandler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (MESSAGE_WHAT_CHECK_UPDATE_SUCCESS == msg.what) {
                LogUtils.d("handleMessageMESSAGE_WHAT_CHECK_UPDATE_SUCCESS  isMainThread = " + ThreadUtils.isMainThread());
            } else if (msg.what == MESSAGE_WHAT_POP_DISMISS) {
                // Null check only; closing an already hidden pop is harmless.
                if (updateFirmwarePop != null) updateFirmwarePop.dismiss();
            } else if (msg.what == MESSAGE_WHAT_POP_SHOW) {
                if (updateFirmwarePop != null && updateFirmwarePop.isShowing()) {
                    updateFirmwarePop.dismiss();
                }
                // Anchored to the top activity, not the stored reference, because the write may be
                // reported after the user has moved to another screen.
                updateFirmwarePop.showAtLocation(ActivityUtils.getTopActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                updateFirmwarePop.startUpdating(R.string.updating);
            } else if (msg.what == MESSAGE_WHAT_POP_PROGRESS) {
                // Any value below 100 marks a write in progress. For example, 99.6 is truncated to
                // 99 by rs300UpdateProgress, so isUpdating stays true until a full 100 arrives.
                if (msg.arg1 < 100) {
                    isUpdating = true;
                } else {
                    isUpdating = false;
                }
                if (updateFirmwarePop != null) updateFirmwarePop.setUpdatingProgress(msg.arg1);
            } else if (msg.what == MESSAGE_SHOW_SUCCESS_POP) {
                if (updateFirmwarePop != null && updateFirmwarePop.isShowing()) {
                    updateFirmwarePop.dismiss();
                }
                // 确认后跳转到主页
                updateFirmwareResult(getResource().getString(R.string.firmware_update_success),
                        () -> ARouter.getInstance().build("/app/HomePageActivity").navigation());
            }
        }
    };

    public UpdateHelper() {
    }

    /**
     * Lazily builds the single shared instance under the class lock; all update state lives in its
     * fields.
     */
    public static UpdateHelper getInstance() {
        if (updateHelper == null) {
            synchronized (UpdateHelper.class) {
                if (updateHelper == null) {
                    updateHelper = new UpdateHelper();
                }
            }
        }
        return updateHelper;
    }

    /**
     * Reflects the last rs300 progress message, not the download stage.
     */
    public boolean isUpdating() {
        return isUpdating;
    }

    /**
     * Receives the outcome of each check. Success with info comes only from readyToDownload; a
     * user decline reports failure but still passes the info.
     */
    public interface UpdateResultCallBack {
        void checkVersionResult(UpdateType type, boolean isSuccess, DownloadInfo info);
    }

    public void checkVersion(final boolean isFromMainPage, final boolean isShowToast, final UpdateType updateType, LoadViewState LoadViewState, final String currentVersion,
                             WeakReference<Activity> mActivityReference, UpdateResultCallBack updateResultCallBack) {
        // Stored before any validation so failure reports, resource lookups and later dialogs all
        // use the values from this call.
        mUpdateType = updateType;
        this.updateResultCallBack = updateResultCallBack;
        currentLoadViewState = LoadViewState;
        this.mActivityReference = mActivityReference;
        this.currentVersion = currentVersion;
        LogUtils.d("checkVersion mUpdateType = " + mUpdateType + ", currentLoadViewState = " + currentLoadViewState + ", isShowToast = " + isShowToast);
        // Each tick adds 1 to the pop's progress, caps it at 96 and re-posts itself after 1700 ms.
        // For example, from 90 it reaches 96 after six ticks and stays there until a result
        // removes the callback.
        runnable = new Runnable() {

            @Override
            public void run() {
                if (updateFirmwarePop != null) {
                    int progress = updateFirmwarePop.getCurrentProgress() + 1;
                    if (progress > 96)
                        progress = 96;
                    updateFirmwarePop.setProgress(progress);
                }
                mHandler.postDelayed(this, 1700);
            }
        };
        // APP uses the package name as tenant. channelCode is set only on the one channel
        // AppUtil.isInfirayChannel accepts; otherwise it keeps its previous value, and a null
        // value fails the check below.
        if (UpdateType.APP == updateType) {
            tenantAppId = AppUtils.getAppPackageName();
            if (AppUtil.isInfirayChannel()) {
                channelCode = BaseApplication.getInstance().isDebugVersion() ? "abroad_infiray_test" : "abroad_infiray";
            }
            fileNameHeader = AppUtils.getAppPackageName() + "_";
            fileSuffix = ".apk";
        } else if (UpdateType.FIRMWARE == updateType) {
            // Firmware uses the test or official channel depending on the debug flag, plus
            // per-device tenant and file prefix.
            channelCode = BaseApplication.getInstance().isDebugVersion() ? "test" : "official";
            fileSuffix = ".zip";
            // Device checks run in order P3, P1, then non-P2. P2 matches none of the branches, so
            // it keeps the fields it already holds.
            if (AppUtil.isP3Device()) {
                tenantAppId = "fw_p3";
                fileNameHeader = "RS300_P3_";
            } else if (AppUtil.isP1Device()) {
                tenantAppId = "fw_android_p1";
                fileNameHeader = "FW_ANDROID_P1";
            } else if (!AppUtil.isP2Device()) {
                // The P2 has no firmware tenant of its own and asks under the one the APP step left.
                tenantAppId = null;
                fileNameHeader = null;
            }
        } else if (UpdateType.SYSTEM_CONFIG_PARAMS == updateType) {
            channelCode = BaseApplication.getInstance().isDebugVersion() ? "test" : "official";
            fileSuffix = ".bin";
            if (AppUtil.isP3Device()) {
                tenantAppId = "p3_system_config";
                fileNameHeader = "encrypt_system_cfg_p3";
            } else if (AppUtil.isP1Device()) {
                tenantAppId = "android_systemconfig_p1";
                fileNameHeader = "Android_SystemConfig_P1";
            }
        }
        LogUtils.i("updateType = " + mUpdateType + " tenantAppId = " + tenantAppId + " channelCode = " + channelCode + " fileNameHeader = " + fileNameHeader + " fileSuffix = " + fileSuffix
                + " loadViewState = " + currentLoadViewState + ", currentVersion = " + this.currentVersion);
        LogUtils.d("tenantAppId = " + AppUtil.isNullOrEmpty(tenantAppId) + ", channelCode = " + AppUtil.isNullOrEmpty(channelCode) + ", fileNameHeader = " + AppUtil.isNullOrEmpty(fileNameHeader) + ", fileSuffix = " + AppUtil.isNullOrEmpty(fileSuffix));
        // NOTIFY skips this gate. OTA has no branch above, so it passes only if an earlier call
        // left all four fields non-empty.
        if (UpdateType.NOTIFY != mUpdateType && (AppUtil.isNullOrEmpty(tenantAppId) || AppUtil.isNullOrEmpty(channelCode) || AppUtil.isNullOrEmpty(fileNameHeader) || AppUtil.isNullOrEmpty(fileSuffix))) {
            LogUtils.e("tenantAppId  channelCode fileNameHeader fileSuffix check fail, so return updateType = " + mUpdateType);
            notifyCheckUpdateResult(false, null, mUpdateType);
            return;
        }

        // A failed network check toasts only when requested, and still reports failure to the
        // callback.
        boolean isNetWorkUseful = NetWorkUtils.isNetworkAvailable(this.mActivityReference.get());
        if (!isNetWorkUseful) {
            if (isShowToast)
                AppUtil.showCenterToast(getResource().getString(R.string.network_not_available));
            LogUtils.e("Network check fail, so return");
            notifyCheckUpdateResult(false, null, updateType);
            return;
        }
        // Assigned only here, so a check rejected above leaves the flags from the previous call.
        this.isFromMainPage = isFromMainPage;
        this.isShowToast = isShowToast;
        // Asks the server for the newest file for this tenant and channel, sending the caller's
        // current version.
        APIUtils.checkFileUdpateInfo(tenantAppId, currentVersion, channelCode, new TtitCallback() {

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                LogUtils.e("onFailure so return " + e.getMessage());
                notifyCheckUpdateResult(false, null, updateType);
            }

            @Override
            public void onSuccess(String s) {
                LogUtils.d("checkFileUdpateInfo onSuccess: " + s + " " + updateType + " isMainThread =" + ThreadUtils.isMainThread());
                s.replace("\\n", "\n");
                s.replace("\"", "");
                s.replace("\"", "");
                checkUpdateSuccess(s, updateType, isFromMainPage, isShowToast);
            }
        });
    }

    public void setUpdateFilePathListener(UpdateFilePathListener updateFilePathListener) {
        this.updateFilePathListener = updateFilePathListener;
    }

    public void setUpdateListener(Rs001UpdateListener rs001UpdateListener) {
        this.rs001UpdateListener = rs001UpdateListener;
    }

    /**
     * Closes the progress pop and shows a retry toast only while a write is in progress, that is,
     * while the last progress value was below 100.
     */
    public void disMissFirmWarePop() {
        LogUtils.d("null != updateFirmwarePop = " + (null != updateFirmwarePop) + ", isShowing = " + (null != updateFirmwarePop && updateFirmwarePop.isShowing()) + ", isUpdating = " + isUpdating);
        if (null != updateFirmwarePop && updateFirmwarePop.isShowing() && isUpdating) {
            updateFirmwarePop.dismiss();
            AppUtil.showCenterToast(getResource().getString(R.string.update_fail_retry));
        }
    }

    /**
     * Acts only after at least one downloading callback; before that, a started download is not
     * cancelled here.
     */
    public void cancelUpdateOrDownload() {
        if (isDownloading) {
            AppUpdateUtils.getInstance().cancelTask();
            AppUpdateUtils.getInstance().clearAllListener();
            AppUpdateUtils.getInstance().clearAllData();
        }
    }

    /**
     * Closes the three stored pops and stops the ticker. Listeners, the activity reference and the
     * singleton stay set.
     */
    public void destroy() {
        if (updateCheckVersionPop != null) updateCheckVersionPop.dismiss();
        if (updateFirmwarePop != null) updateFirmwarePop.dismiss();
        if (updateResultNoticePop != null) updateResultNoticePop.dismiss();
        if (runnable != null) mHandler.removeCallbacks(runnable);
        isDownloading = false;
    }

    /**
     * True only when the product-name constant equals one fixed string.
     */
    public boolean isAutoJumpHomeActivity() {
        return "ThermalMaster bootloader".equals(Constant.CURRENT_PRODUCT_NAME);
    }

    /**
     * Moves parsing and all dialog work onto the main thread, since the response callback's thread
     * is not fixed.
     */
    private void checkUpdateSuccess(final String response, final UpdateType updateType, final boolean isFromMainPage, final boolean isShowToast) {
        // 切到主线程处理检查结果
        MainHandler.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                operateCheckVersionResult(response, updateType, isFromMainPage, isShowToast);
            }
        });
    }

    /**
     * Checks run in this order: empty response, server code, missing data, version rules per type,
     * the user's notice setting, then the download offer. Each exit reports failure.
     */
    private void operateCheckVersionResult(String response, UpdateType updateType, final boolean isFromMainPage, final boolean isShowToast) {
        LogUtils.d("response = " + response + ", updateType = " + updateType + ", isFromMainPage = " + isFromMainPage + ", isShowToast = " + isShowToast);
        // An empty body gets its own toast message, so users can tell it apart from a parse error.
        if (null == response || response.isEmpty()) {
            if (isShowToast) AppUtil.showCenterToast(R.string.firmware_update_file_request_fail);
            LogUtils.e("response is null, so return");
            notifyCheckUpdateResult(false, null, updateType);
            return;
        }
        try {
            Gson gson = new Gson();
            // Malformed JSON, or a null bean, throws into the catch below and ends the check as
            // failure with a different toast.
            UpdateInfoBean updateInfoBean = gson.fromJson(response, UpdateInfoBean.class);
            LogUtils.e("updateInfoBean code = " + updateInfoBean.getCode());
            // Any code other than 200 is shown to the user as already up to date.
            if (updateInfoBean.getCode() != 200) {
                if (isShowToast) AppUtil.showCenterToast(R.string.firmware_update_local_newest);
                LogUtils.e("updateInfoBean code is error, so return code = " + updateInfoBean.getCode());
                notifyCheckUpdateResult(false, null, updateType);
                return;
            }
            if (null == updateInfoBean.getData()) {
                if (isShowToast)
                    AppUtil.showCenterToast(R.string.firmware_update_file_request_fail_1001);
                LogUtils.e("updateInfoBean data is null, so return");
                notifyCheckUpdateResult(false, null, updateType);
                return;
            }

            // Firmware must be strictly newer than the current version, and the current version
            // must meet the server's lowest allowed version.
            if (UpdateType.FIRMWARE == updateType) {
                if (!versionCompare(updateInfoBean.getData().getVersion())) {
                    if (isShowToast)
                        AppUtil.showCenterToast(R.string.firmware_update_local_newest);
                    LogUtils.e("FIRMWARE currentVersion is >=  server, so return");
                    notifyCheckUpdateResult(false, null, updateType);
                    return;
                }

                // NumberFormatException from non-numeric parts in either comparison lands in the
                // catch below.
                if (!lowestVersionCompare(updateInfoBean.getData().getAllowLowestVersion())) {
                    if (isShowToast)
                        AppUtil.showCenterToast(R.string.firmware_update_local_version_low);
                    LogUtils.e("lowestVersionCompare fail, so return");
                    notifyCheckUpdateResult(false, null, updateType);
                    return;
                }
            } else if (UpdateType.SYSTEM_CONFIG_PARAMS == updateType) {
                // System config uses its own comparison, which trims a prefix from currentVersion
                // and checks a sync flag when versions are equal.
                if (!versionCompareForSystemConfigParams(updateInfoBean.getData().getVersion())) {
                    if (isShowToast)
                        AppUtil.showCenterToast(R.string.firmware_update_local_newest);
                    LogUtils.e("SYSTEM_CONFIG_PARAMS currentVersion is >=  server, so return");
                    notifyCheckUpdateResult(false, null, updateType);
                    return;
                }
            }
            // The server's firmware version is broadcast before the notice filter below, so
            // listeners learn of it even when no pop is shown.
            if (UpdateType.FIRMWARE == updateType)
                LiveEventBus.get("CURRENT_UPDATE_FIRMWARE_VERSION").post(updateInfoBean.getData().getVersion());
            // For checks from the main page, AppUtil.isNoticeVersionUpdate can suppress this type
            // and version; manual checks always continue.
            if (!AppUtil.isNoticeVersionUpdate(updateType, updateInfoBean.getData().getVersion()) && isFromMainPage) {
                LogUtils.e("Version = " + updateInfoBean.getData().getVersion() + ", do not Notice user, so return");
                notifyCheckUpdateResult(false, null, updateType);
                return;
            }

            readyToDownload(updateInfoBean, updateType, isFromMainPage, isShowToast);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("UpdateHelper operateCheckVersionResult " + e.getMessage());
            if (isShowToast)
                AppUtil.showCenterToast(R.string.firmware_update_file_request_fail_1003);
            LogUtils.e("UpdateHelper operateCheckVersionResult, so return");
            notifyCheckUpdateResult(false, null, updateType);
        }
    }

    private boolean lowestVersionCompare(String allowLowestVersion) {
        boolean ret = getDeviceModeStatus() || TextUtils.isEmpty(currentVersion);
        if (ret) {
            return true;
        }
        if (!TextUtils.isEmpty(allowLowestVersion) && allowLowestVersion.contains(".")) {
            String[] lowestVersionArr = allowLowestVersion.split("\\.");
            String[] currentVersionArr = currentVersion.split("\\.");
            if (lowestVersionArr.length >= 4 && currentVersionArr.length >= 4) {
                for (int i = 0; i < 4; i++) {
                    LogUtils.i("currentVersionArr[i]=" + currentVersionArr[i] + ",lowestVersionArr[i]=" + lowestVersionArr[i]);
                    if (Integer.parseInt(currentVersionArr[i]) > Integer.parseInt(lowestVersionArr[i])) {
                        return true;
                    } else if (Integer.parseInt(currentVersionArr[i]) < Integer.parseInt(lowestVersionArr[i])) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * True only when a listener is set and it reports a mode other than normal; this lets the
     * lowest-version gate be bypassed.
     */
    private boolean getDeviceModeStatus() {
        return rs001UpdateListener != null && rs001UpdateListener.modIsNotNormal();
    }

    /**
     * With no callback registered, results are silently dropped.
     */
    private void notifyCheckUpdateResult(boolean isSuccess, DownloadInfo info, UpdateType type) {
        if (null != updateResultCallBack)
            updateResultCallBack.checkVersionResult(type, isSuccess, info);
    }

    /**
     * Builds the DownloadInfo from the server data, reports success, marks the app-wide
     * new-version flag and, when allowed, shows the choice pop.
     */
    private void readyToDownload(UpdateInfoBean updateInfoBean, UpdateType updateType, boolean isFromMainPage, boolean isShowToast) {
        String downloadUrl = updateInfoBean.getData().getDownloadUrl();
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setApkUrl(downloadUrl);
        int forceUpdateFlag = updateInfoBean.getData().getForceUpdate();
        downloadInfo.setForceUpdateFlag(forceUpdateFlag);
        String description = updateInfoBean.getData().getDescription();
        // The description is JSON holding one text per language; only the text for the current
        // language goes into the update log.
        String updateContent = dealDescriptionByLanguage(description);
        downloadInfo.setUpdateLog(updateContent);
        downloadInfo.setProdVersionName(updateInfoBean.getData().getVersion());
        String fileFullName = fileNameHeader + updateInfoBean.getData().getVersion() + fileSuffix;
        downloadInfo.setFileNameWithExtra(fileFullName);
        // Success is reported before the user chooses, so the caller learns of the update even if
        // it is later declined.
        notifyCheckUpdateResult(true, downloadInfo, updateType);
        if (UpdateType.FIRMWARE == updateType) {
            BaseApplication.getInstance().hasNewVersion_FIRMWARE = true;
        } else if (UpdateType.APP == updateType) {
            BaseApplication.getInstance().hasNewVersion_APP = true;
        } else if (UpdateType.SYSTEM_CONFIG_PARAMS == updateType) {
            BaseApplication.getInstance().hasNewVersion_SYSTEM_CONFIG_PARAMS = true;
        }
        // The pop appears when the force flag is 0 or 1, or for any manual check. Main-page checks
        // with another flag value stop here after the success report.
        if (forceUpdateFlag == 0 || forceUpdateFlag == 1 || !isFromMainPage) {
            LogUtils.i("updateType = " + updateType + " notice = " + AppUtil.isNoticeVersionUpdate(updateType, downloadInfo.getProdVersionName()) + " !isFromMainPage = " + !isFromMainPage);
            // Repeats the notice filter so main-page checks that the user has muted for this
            // version end as failure.
            if (!AppUtil.isNoticeVersionUpdate(updateType, downloadInfo.getProdVersionName()) && isFromMainPage) {
                LogUtils.e("UpdateHelper operateCheckVersionResult choose not update  so return");
                notifyCheckUpdateResult(false, null, updateType);
                return;
            }
            // Only one choice pop is kept; an old one is closed before the field is replaced.
            if (updateCheckVersionPop != null && updateCheckVersionPop.isShowing())
                updateCheckVersionPop.dismiss();
            LogUtils.d("show updateCheckVersionPop");
            updateCheckVersionPop = new UpdateCheckVersionPop(mActivityReference.get(), downloadInfo, updateType, new UpdateSelectCallBack() {

                @Override
                public void selectUpdateResult(boolean isOk, boolean isShowGuide) {
                    // isOk means the user accepted. Each type then goes to startUpdateFirmware,
                    // directly or after a confirmation dialog.
                    if (isOk) {
                        if (UpdateType.FIRMWARE == updateType) {
                            // P2 firmware starts at once; other devices must first confirm a
                            // firmware warning dialog.
                            if (AppUtil.isP2Device()) {
                                startUpdateFirmware(downloadInfo, updateType, isShowToast);
                            } else {
                                DialogUtil.showNoticeDialog(mActivityReference.get(),
                                        getResource().getString(R.string.update_fw_notice_title),
                                        getResource().getString(R.string.update_fw_notice_content),
                                        new DialogUtil.OnNoticeDialogClickListener() {
                                            @Override
                                            public void onCancelClickListener() {
                                                // Cancelling the warning closes the choice pop and
                                                // ends the check as failure.
                                                if (updateCheckVersionPop != null)
                                                    updateCheckVersionPop.dismiss();
                                                LogUtils.e("UpdateHelper operateCheckVersionResult cancel download  so return");
                                                notifyCheckUpdateResult(false, null, updateType);
                                            }

                                            @Override
                                            public void onSureClickListener() {
                                                startUpdateFirmware(downloadInfo, updateType, isShowToast);
                                            }
                                        });
                            }
                        } else if (UpdateType.APP == updateType) {
                            startUpdateFirmware(downloadInfo, updateType, isShowToast);
                        } else if (UpdateType.OTA == updateType) {
                            startUpdateFirmware(downloadInfo, updateType, isShowToast);
                        } else if (UpdateType.SYSTEM_CONFIG_PARAMS == updateType) {
                            startUpdateFirmware(downloadInfo, updateType, isShowToast);
                        }
                    } else {
                        // A decline can show a guide notice, but only when the pop asked for it
                        // and the check came from the main page.
                        if (isShowGuide && isFromMainPage)
                            updateFirmwareResult(getResource().getString(R.string.firmware_update_guide));
                        LogUtils.e("UpdateHelper operateCheckVersionResult cancel update  so return");
                        notifyCheckUpdateResult(false, downloadInfo, updateType);
                    }
                }
            });
            // The pop is anchored to the stored activity, so that activity must still exist here.
            updateCheckVersionPop.showAtLocation(mActivityReference.get().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Only logs its arguments.
     */
    private void showNotificationPop(String updateContent, UpdateType updateType) {
        LogUtils.i("showNotificationPop  content = " + updateContent + " " + updateType);
    }

    /**
     * Missing write permission or unmounted storage returns early with at most a toast; the result
     * callback is not called on these paths.
     */
    private void startUpdateFirmware(DownloadInfo downloadInfo, UpdateType updateType, boolean isShowToast) {
        if (!requestPermission()) {
            if (isShowToast) AppUtil.showCenterToast(getResource().getString(R.string.no_permission));
            return;
        }
        // The download target needs mounted external storage.
        if (!android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            if (isShowToast)
                AppUtil.showCenterToast(R.string.firmware_update_SDK_not_mounted);
            return;
        }
        boolean flag = null != updateCheckVersionPop;
        LogUtils.i("null != updateCheckVersionPop " + flag + ",updateCheckVersionPop.isShowing()= " + updateCheckVersionPop.isShowing());
        if (updateCheckVersionPop != null && updateCheckVersionPop.isShowing())
            updateCheckVersionPop.dismiss();
        // Picks the notice text by type; firmware and system config share one text, and any other
        // type gets an empty string.
        String noticeText = "";
        if (UpdateType.FIRMWARE == updateType || UpdateType.SYSTEM_CONFIG_PARAMS == updateType) {
            noticeText = getResource().getString(R.string.firmware_updating_notice);
        } else if (UpdateType.APP == updateType) {
            noticeText = getResource().getString(R.string.app_updating_notice);
        } else if (UpdateType.OTA == updateType) {
            noticeText = getResource().getString(R.string.fota_updating_notice);
        }
        if (null != updateFirmwarePop && updateFirmwarePop.isShowing())
            updateFirmwarePop.dismiss();
        updateFirmwarePop = new UpdateFirmwarePop(mActivityReference.get(), noticeText);
        updateFirmwarePop.showAtLocation(mActivityReference.get().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // P2 firmware and config show the updating state with the fake ticker, first tick after
        // one second. Other devices and types show downloading with real progress.
        if (UpdateType.FIRMWARE == updateType || UpdateType.SYSTEM_CONFIG_PARAMS == updateType) {
            if (AppUtil.isP2Device()) {
                updateFirmwarePop.startUpdating(R.string.updating);
                mHandler.postDelayed(runnable, 1000);
            } else {
                updateFirmwarePop.startDownloading(R.string.downloading);
            }
        } else if (UpdateType.APP == updateType) {
            updateFirmwarePop.startDownloading(R.string.downloading);
        } else if (UpdateType.OTA == updateType) {
            updateFirmwarePop.startDownloading(R.string.downloading);
        }
        // Preview is stopped before the download begins, so the device is idle when the file is
        // written.
        if (rs001UpdateListener != null) {
            rs001UpdateListener.stopPreview();
        }
        downloadFirmware(downloadInfo, updateType);
    }

    /**
     * Registers a listener on the shared AppUpdateUtils instance and starts the download; the
     * listener routes the finished file by type.
     */
    private void downloadFirmware(DownloadInfo downloadInfo, final UpdateType updateType) {
        AppUpdateUtils.getInstance().addAppDownloadListener(new AppDownloadListener() {

            @Override
            public void downloadComplete(String path) {
                // Cancels and clears the shared downloader before routing, so the next download
                // starts with no leftover listener or data.
                AppUpdateUtils.getInstance().cancelTask();
                AppUpdateUtils.getInstance().clearAllListener();
                AppUpdateUtils.getInstance().clearAllData();
                isDownloading = false;
                LogUtils.i("downloadComplete " + updateType);
                if (null != updateFirmwarePop && updateFirmwarePop.isShowing()) {
                    LogUtils.i("updateFirmwarePop.dismiss() ");
                    updateFirmwarePop.dismiss();
                }
                LogUtils.i("update->downloadComplete= 下载完成 filePath = " + path + " mainThread = " + ThreadUtils.isMainThread() + ", updateType = " + updateType);
                // Firmware goes to updateFirmWare on P2 and to updateFilePathListener on other
                // devices; APP installs the APK; OTA starts an external system-update activity;
                // config goes to updateFilePathListener.
                if (UpdateType.FIRMWARE == updateType) {
                    // by product id, as the steps before: the listener's stopPreview has shown the P2 as disconnected (load state NO_DATA)
                    if (AppUtil.isP2Device()) {
                        updateFirmWare(path, downloadInfo);
                    } else {
                        LogUtils.i("update->downloadComplete= rs300 ");
                        // Passing this object as the Rs300UpdateListener is what makes the handler
                        // messages above appear.
                        if (null != updateFilePathListener)
                            updateFilePathListener.startUpdate(updateType, path, UpdateHelper.this);
                    }
                } else if (UpdateType.APP == updateType) {
                    // Hands the downloaded APK to the system installer through AppUtils.
                    AppUtils.installApp(path);
                } else if (UpdateType.OTA == updateType) {
                    // Sends a fixed action with a fixed path and a flag that hides the file
                    // dialog; the downloaded path itself is not passed.
                    Intent intent = new Intent("com.mbw.systemupdate");
                    intent.putExtra("otaPackagePath", "/sdcard");
                    intent.putExtra("isShowFileDialog", false);
                    mActivityReference.get().startActivity(intent);
                } else if (UpdateType.SYSTEM_CONFIG_PARAMS == updateType) {
                    LogUtils.i("update->downloadComplete= rs300 startUpdate system cfg");
                    if (null != updateFilePathListener)
                        updateFilePathListener.startUpdate(updateType, path, UpdateHelper.this);
                }
            }

            @Override
            public void downloading(int max) {
                LogUtils.i("update->downloading-" + max);
                isDownloading = true;
                if (UpdateType.FIRMWARE == updateType || UpdateType.SYSTEM_CONFIG_PARAMS == updateType) {
                    if (AppUtil.isP3Device()) updateFirmwarePop.setProgress(max);
                } else if (UpdateType.APP == updateType) {
                    updateFirmwarePop.setProgress(max);
                }
            }

            @Override
            public void downloadFail(String msg) {
                LogUtils.i("update->downloadFail：" + msg);
                isDownloading = false;
                updateFirmwareResult(false, getResource().getString(R.string.download_fail));
            }

            @Override
            public void pause() {
                LogUtils.i("update->pause");
            }

            @Override
            public void reDownload() {
                LogUtils.i("update->reDownload");
            }

            @Override
            public void downloadStart() {
                LogUtils.i("update->downloadStart");
            }
        });
        // Starts the download after the listener is in place, so no callback can be missed.
        AppUpdateUtils.getInstance().download(downloadInfo);
    }

    /**
     * P2 only. Fails if the listener reports no connection, or if the file is empty, unreadable or
     * not exactly 262144 bytes. Otherwise it writes the bytes on a new thread and shows the result
     * on the UI thread.
     */
    private void updateFirmWare(String filePath, DownloadInfo downloadInfo) {
        if (null != rs001UpdateListener && !rs001UpdateListener.connection()) {
            updateFirmwareResult(false, getResource().getString(R.string.firmware_noconnect));
            return;
        }
        final byte[] firmwareBytes = FileIOUtils.readFile2BytesByStream(filePath);
        if (null != firmwareBytes && firmwareBytes.length > 0) {
            LogUtils.i("firmwareBytes.length = " + firmwareBytes.length);
            // Any other length is rejected with the same message as an empty file.
            if (firmwareBytes.length != 262144) {
                updateFirmwareResult(false, getResource().getString(R.string.firmware_data_null));
                return;
            }
            // The write runs on a worker thread so the blocking listener call does not hold up the
            // UI.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // With no listener the status is -1, which takes the failure branch.
                    int status = rs001UpdateListener == null ? -1 : rs001UpdateListener.updateFirmwareStatus(firmwareBytes);
                    LogUtils.i("update-readBytes->status=" + status);
                    // Stops the fake ticker as soon as the write returns, whatever its status.
                    mHandler.removeCallbacks(runnable);
                    final int newStatus = status;
                    mActivityReference.get().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            LogUtils.i("update->status=" + newStatus);
                            // Status 0 is success; any other value shows the retry message.
                            if (newStatus == 0) {// 更新固件成功
                                // Clears the damaged-firmware flag and broadcasts the new version
                                // only after a successful write.
                                Constant.FIRMWARE_SYSTEM_DAMAGED = false;
                                updateFirmwarePop.setProgress(100);
                                updateFirmwareResult(true, "");
                                LiveEventBus.get("CURRENT_UPDATE_FIRMWARE_VERSION").post(downloadInfo.getProdVersionName());
                            } else {
                                updateFirmwareResult(false, getResource().getString(R.string.firmware_update_retry));
                            }
                        }
                    });
                }
            }).start();
        } else {
            updateFirmwareResult(false, getResource().getString(R.string.firmware_data_null));
        }

    }

    /**
     * Builds the notice text as the success or fail string followed directly by hitMsg. For
     * example, a failed download shows the fail text joined to the download-fail text with no
     * separator.
     */
    private void updateFirmwareResult(boolean isSuccess, String hitMsg) {
        if (updateFirmwarePop != null && updateFirmwarePop.isShowing())
            updateFirmwarePop.dismiss();
        // Stops the ticker, so the fake progress cannot keep running behind the result notice.
        mHandler.removeCallbacks(runnable);
        StringBuilder strResult = new StringBuilder();
        if (isSuccess) {
            strResult.append(getResource().getString(R.string.firmware_update_success));
        } else {
            strResult.append(getResource().getString(R.string.firmware_update_fail));
        }
        strResult.append(hitMsg);
        updateFirmwareResult(strResult.toString());
    }

    /**
     * Keeps one stored result pop and replaces it; this pop has no sure listener.
     */
    private void updateFirmwareResult(String result) {
        LogUtils.i("updateFirmwareResult " + result);
        if (null != updateResultNoticePop && updateResultNoticePop.isShowing())
            updateResultNoticePop.dismiss();
        updateResultNoticePop = new UpdateResultNoticePop(mActivityReference.get(), result, null);
        updateResultNoticePop.showAtLocation(mActivityReference.get().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Uses a local pop that is not stored in the field, so destroy does not close it; it is
     * anchored to the top activity.
     */
    private void updateFirmwareResult(String result, UpdateResultClickSureListener updateResultClickSureListener) {
        UpdateResultNoticePop updateResultNoticePop = new UpdateResultNoticePop(mActivityReference.get(), result, updateResultClickSureListener);
        updateResultNoticePop.showAtLocation(ActivityUtils.getTopActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private boolean versionCompare(String remoteVersion) {
        LogUtils.d("versionCompare remoteVersion = " + remoteVersion + ", currentVersion = " + currentVersion);
        if (null == remoteVersion || remoteVersion.isEmpty() || !remoteVersion.contains(".")) {
            return false;
        }
        // The rewritten string is written back to the field, so each later call sees the already
        // changed value.
        currentVersion = currentVersion.replace("_FC", "");
        currentVersion = currentVersion + ".0";
        String[] remoteVersionArr = remoteVersion.split("\\.");
        String[] currentVersionArr = currentVersion.split("\\.");
        if (remoteVersionArr.length < 4 || currentVersionArr.length < 4)
            return false;
        for (int i = 0; i < 4; i++) {
            LogUtils.i("currentVersionArr[i]=" + currentVersionArr[i] + ",remoteVersionArr[i]=" + remoteVersionArr[i]);
            if (Integer.parseInt(currentVersionArr[i]) > Integer.parseInt(remoteVersionArr[i])) {
                return false;
            } else if (Integer.parseInt(currentVersionArr[i]) < Integer.parseInt(remoteVersionArr[i])) {
                return true;
            }
        }
        return false;
    }

    private boolean versionCompareForSystemConfigParams(String remoteVersion) {
        if (null == remoteVersion || remoteVersion.isEmpty() || !remoteVersion.contains("."))
            return false;
        currentVersion = currentVersion.substring(currentVersion.indexOf('-') + 1);
        LogUtils.d("remoteVersion = " + remoteVersion + ", currentVersion = " + currentVersion);
        String[] remoteVersionArr = remoteVersion.split("\\.");
        String[] currentVersionArr = currentVersion.split("\\.");
        if (remoteVersionArr.length < 4 || currentVersionArr.length < 4)
            return false;
        for (int i = 0; i < 4; i++) {
            LogUtils.i("currentVersionArr[i]=" + currentVersionArr[i] + ",remoteVersionArr[i]=" + remoteVersionArr[i]);
            if (Integer.parseInt(currentVersionArr[i]) > Integer.parseInt(remoteVersionArr[i])) {
                return false;
            } else if (Integer.parseInt(currentVersionArr[i]) < Integer.parseInt(remoteVersionArr[i])) {
                return true;
            }
        }
        LogUtils.d("versionCompareForSystemConfigParams remote equals current");
        // On equal versions the update is still offered unless the cross-module service reports
        // the system data as already updated.
        return !CrossModuleFactory.getService().getSystemDataUpdateFlag();
    }

    /**
     * Posts to the handler instead of touching the pop directly, because this callback may come
     * from another thread.
     */
    @Override
    public void rs300UpdateStart() {
        LogUtils.d("rs300UpdateStart");
        mHandler.sendEmptyMessage(MESSAGE_WHAT_POP_SHOW);
    }

    /**
     * Returns false right after asking for permission, so the update ends and must be started
     * again once the user grants it. The request code is 1001.
     */
    public boolean requestPermission() {
        if (PermissionUtils.isGranted(PermissionHelper.getWritePermission()))
            return true;
        ActivityCompat.requestPermissions(mActivityReference.get(), PermissionHelper.getWritePermission(), 1001);
        return false;
    }

    /**
     * Casting truncates the float progress, so 99.9 is sent as 99 and still counts as updating.
     */
    @Override
    public void rs300UpdateProgress(float progress) {
        LogUtils.d("rs300UpdateProgress progress = " + progress);
        Message msg = Message.obtain();
        msg.what = MESSAGE_WHAT_POP_PROGRESS;
        msg.arg1 = (int) progress;
        mHandler.sendMessage(msg);
    }

    /**
     * Closes the progress pop on the handler's thread without a result notice.
     */
    @Override
    public void rs300UpdateCancel() {
        mHandler.sendEmptyMessage(MESSAGE_WHAT_POP_DISMISS);
    }

    /**
     * Shows the success notice that leads to the home page.
     */
    @Override
    public void rs300UpdateSuccess() {
        LogUtils.d("rs300UpdateSuccess");
        Message msg = Message.obtain();
        msg.what = MESSAGE_SHOW_SUCCESS_POP;
        mHandler.sendMessage(msg);
    }

    /**
     * Closes only the choice pop; progress and result pops stay open.
     */
    public void dismissPop() {
        if (null != updateCheckVersionPop && updateCheckVersionPop.isShowing()) {
            updateCheckVersionPop.dismiss();
        }
    }

    /**
     * Depends on the activity stored by checkVersion; it is called from every toast and dialog
     * text.
     */
    private Resources getResource() {
        return mActivityReference.get().getResources();
    }

    /**
     * False when no progress pop has been built yet.
     */
    public boolean isFirmWarePopShowing() {
        if (updateFirmwarePop != null)
            return updateFirmwarePop.isShowing();
        return false;
    }

    /**
     * 按当前语言获取更新内容
     *
     * @param description 原始内容，拿到的是json格式的
     */
    public static String dealDescriptionByLanguage(String description) {
        // Parses the description into a bean with one field per language. The language comes from
        // MMKV key LANGUAGE_SET, falling back to Constant.getDefaultLanguage. If parsing or a
        // lookup throws, the raw description is returned.
        try {
            Gson gson = new Gson();
            MyUpdateInfoDescriptionBean obj = gson.fromJson(description, MyUpdateInfoDescriptionBean.class);
            String defaultValue = Constant.getDefaultLanguage();
            String lang = MMKV.defaultMMKV().decodeString("LANGUAGE_SET", defaultValue);
            String curLanguage;
            // AUTO matches the system language code by substring, in the listed order, and falls
            // back to English.
            if (LanguageSet.AUTO.toString().equals(lang)) {
                curLanguage = AppUtil.getSystemLanguage().getLanguage();
                // Order matters, because contains matches substrings; the first code found inside
                // the language string wins.
                if (curLanguage.contains("zh")) {
                    return obj.getZh();
                } else if (curLanguage.contains("en")) {
                    return obj.getEn();
                } else if (curLanguage.contains("de")) {
                    return obj.getDe();
                } else if (curLanguage.contains("pl")) {
                    return obj.getPl();
                } else if (curLanguage.contains("es")) {
                    return obj.getEs();
                } else if (curLanguage.contains("pt")) {
                    return obj.getPt();
                } else if (curLanguage.contains("fr")) {
                    return obj.getFr();
                } else if (curLanguage.contains("ko")) {
                    return obj.getKo();
                } else if (curLanguage.contains("nl")) {
                    return obj.getNl();
                } else if (curLanguage.contains("cs")) {
                    return obj.getCs();
                } else if (curLanguage.contains("ja")) {
                    return obj.getJa();
                } else if (curLanguage.contains("it")) {
                    return obj.getIt();
                } else if (curLanguage.contains("tw")) {
                    return obj.getTw();
                } else {
                    return obj.getEn();
                }
            } else if (LanguageSet.ZH.toString().equals(lang)) {
                return obj.getZh();
            } else if (LanguageSet.EN.toString().equals(lang)) {
                return obj.getEn();
            } else if (LanguageSet.GERMAN.toString().equals(lang)) {
                return obj.getDe();
            } else if (LanguageSet.POLISH.toString().equals(lang)) {
                return obj.getPl();
            } else if (LanguageSet.SPANISH.toString().equals(lang)) {
                return obj.getEs();
            } else if (LanguageSet.FRENCH.toString().equals(lang)) {
                return obj.getFr();
            } else if (LanguageSet.KOREAN.toString().equals(lang)) {
                return obj.getKo();
            } else if (LanguageSet.DUTCH.toString().equals(lang)) {
                return obj.getNl();
            } else if (LanguageSet.CZECH.toString().equals(lang)) {
                return obj.getCs();
            } else if (LanguageSet.JAPANESE.toString().equals(lang)) {
                return obj.getJa();
            } else if (LanguageSet.ITALIAN.toString().equals(lang)) {
                return obj.getIt();
            } else if (LanguageSet.ZH_TW.toString().equals(lang)) {
                return obj.getTw();
            } else {
                return obj.getEn();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("UpdateHelper dealDescriptionByLanguage " + e.getMessage());
        }
        return description;
    }

    /**
     * 按当前语言获取更新内容
     *
     * @param description 原始内容，拿到的是json格式的
     */
    public static DesResult dealDescriptionByJson(String description) {
        // Only zh, ru and en are read. A missing key or invalid JSON throws a JSONException, and
        // the method returns null.
        try {
            JSONObject all = new JSONObject(description);
            String defaultValue = Constant.getDefaultLanguage();
            String lang = MMKV.defaultMMKV().decodeString("LANGUAGE_SET", defaultValue);
            // AUTO picks zh or ru by substring of the system language; anything else falls back to
            // en.
            if (LanguageSet.AUTO.toString().equals(lang)) {
                if (AppUtil.getSystemLanguage().getLanguage().contains("zh")) {
                    return generate(all.getJSONObject("zh"));
                } else {
                    if (AppUtil.getSystemLanguage().getLanguage().contains("ru")) {
                        return generate(all.getJSONObject("ru"));
                    } else {
                        return generate(all.getJSONObject("en"));
                    }
                }
            } else if (LanguageSet.ZH.toString().equals(lang)) {
                return generate(all.getJSONObject("zh"));
            } else if (LanguageSet.RUSSIA.toString().equals(lang)) {
                return generate(all.getJSONObject("ru"));
            }
            // Any explicit setting other than ZH or RUSSIA reads the English entry.
            return generate(all.getJSONObject("en"));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("UpdateHelper dealDescriptionByLanguage " + e.getMessage());
        }
        return null;
    }

    /**
     * Turns the JSON object back into text so GsonUtils can map it onto DesResult.
     */
    public static DesResult generate(JSONObject object) {
        return GsonUtils.fromJson(object.toString(), DesResult.class);
    }
}
