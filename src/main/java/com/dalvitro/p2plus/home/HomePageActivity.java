/*
 * Builds the home screen and keeps its device panel in step with USB connection state. Connection
 * changes come from upDateConnectState, which may run off the UI thread, and from the
 * UPDATE_HOMEPAGE_UI event. Both go through dispatchConnectState, which picks a PluginType and
 * calls setConnectState. setConnectState updates the views, the shared currentLoadViewState and
 * the saved USB flag, and queues handler message 1002. getContentView must run before initView and
 * initData because both read binding. The USB monitor service is bound in initData, rebound in
 * onNewIntent after a firmware upgrade, and unbound in onDestroy.
 */
package com.dalvitro.p2plus.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.binding.ActivityHomeMenuBinding;
import app.util.DelegatingCallback;
import app.home.listeners.HomeBannerAdapter;
import app.home.listeners.HomePageHandler;
import app.home.listeners.MonitorServiceConnection;
import app.home.listeners.NavBarHideListener;
import app.home.listeners.PermissionExplainObserver;
import com.common.baselibrary.util.DialogUtil;
import com.alibaba.android.arouter.launcher.ARouter;
import views.ViewFinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.global.Constant;
import com.common.baselibrary.global.PluginType;
import com.common.baselibrary.http.responsedata.BannersData;
import com.common.baselibrary.update.Rs300UpdateListener;
import com.common.baselibrary.update.UpdateFilePathListener;
import com.common.baselibrary.update.UpdateFromWhere;
import com.common.baselibrary.update.UpdateHelper;
import com.common.baselibrary.update.UpdateResultClickSureListener;
import com.common.baselibrary.update.UpdateType;
import com.common.baselibrary.util.AlbumUtil;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.MMKVUtil;
import com.common.rootbaselibrary.callback.UpDateHomePageListener;
import com.common.rootbaselibrary.global.LanguageSet;
import com.gartelor.commonlibrary.view.floatball.utils.DensityUtil;
import com.dalvitro.p2plus.guide.GuideActivity;
import com.dalvitro.previewmodule.base.USBMonitorManager;
import com.dalvitro.previewmodule.base.USBMonitorService;
import com.dalvitro.previewmodule.FirmwareUsbListener;
import com.dalvitro.previewmodule.FirmwareUpgradeManager;
import com.dalvitro.previewmodule.SensorInfoObserver;
import com.dalvitro.previewmodule.rs300.CameraPreviewManager;
import com.dalvitro.previewmodule.rs300.Rs300CmdData;
import com.dalvitro.previewmodule.rs300.Rs300USBMonitorManager;
import com.dalvitro.previewmodule.rs300.SystemConfigUpdateHelper;
import com.dalvitro.updatelibrary.util.NetWorkUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.elbenex.album.global.LoadViewState;
import com.tm.p2s.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/app/HomePageActivity")
public class HomePageActivity extends BaseActivity implements View.OnClickListener, UpDateHomePageListener, UpdateFilePathListener, UpdateResultClickSureListener {
    /**
     * Holds the validated views; it is assigned only in getContentView and stays null until that
     * runs.
     */
    public ActivityHomeMenuBinding binding;
    /**
     * Raw list filled with the two fixed banner entries in initData and handed to
     * HomeBannerAdapter.
     */
    public final ArrayList banners = new ArrayList();
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Because it starts at
     * 0, the first press always shows the toast rather than exiting.
     */
    public long lastBackPressTime = 0;
    /**
     * connected mirrors the last value passed to upDateConnectState.
     */
    public boolean connected = false, dataLoaded = false;
    public static final int INITIAL_CODE = 0;
    /**
     * Created with the looper of the thread constructing the activity; setConnectState, onClick
     * and dispatchConnectState post messages 1002 and 1003 to it.
     */
    public final HomePageHandler handler = new HomePageHandler(this, Looper.myLooper());

    /**
     * Bound in initData and rebound in onNewIntent; onDestroy unbinds it and sets it to null.
     */
    public MonitorServiceConnection usbServiceConnection = new MonitorServiceConnection(this, 1);
    /**
     * Set by the permission notification observer; onStop dismisses it and clears the reference.
     */
    public Dialog dialog;
    public ObjectAnimator translationAnimator;
    public AnimatorSet animatorSet;
    /**
     * Command thread started on each Rs300 connect; setConnectState and onDestroy interrupt it.
     */
    public Rs300CmdData cmdThread;
    public final List modelCodes = Arrays.asList("00218", "00217", "00181", "00023", "00036");

    @Override
    public final View getContentView() {
        // Inflated without a parent, so the root itself must be the ConstraintLayout returned
        // below.
        View root = getLayoutInflater().inflate(R.layout.activity_home_menu, null, false);
        // id of the first required view that could not be found
        int missingId = R.id.bannr;
        // Checks each required view in a fixed order, and any miss breaks out of this labeled
        // block. For example, if btCamera is absent, missingId is already btCamera's id, so the
        // error names that view and none of the later ones are checked.
        checkViews:
        {
            Banner bannr = (Banner) ViewFinder.findChildViewById(root, R.id.bannr);
            if (bannr == null) {
                break checkViews;
            }
            missingId = R.id.btCamera;
            Button btCamera = (Button) ViewFinder.findChildViewById(root, R.id.btCamera);
            if (btCamera == null) {
                break checkViews;
            }
            missingId = R.id.homepageBanner;
            // Some views are only checked for presence and are not kept in the binding.
            if ((RelativeLayout) ViewFinder.findChildViewById(root, R.id.homepageBanner) == null) {
                break checkViews;
            }
            missingId = R.id.homepageDeviceInfo;
            if ((RelativeLayout) ViewFinder.findChildViewById(root, R.id.homepageDeviceInfo) == null) {
                break checkViews;
            }
            missingId = R.id.homepageLogo;
            if ((ImageView) ViewFinder.findChildViewById(root, R.id.homepageLogo) == null) {
                break checkViews;
            }
            missingId = R.id.ivDevice;
            ImageView ivDevice = (ImageView) ViewFinder.findChildViewById(root, R.id.ivDevice);
            if (ivDevice == null) {
                break checkViews;
            }
            missingId = R.id.ivDeviceDisconnectDown;
            ImageView ivDeviceDisconnectDown = (ImageView) ViewFinder.findChildViewById(root, R.id.ivDeviceDisconnectDown);
            if (ivDeviceDisconnectDown == null) {
                break checkViews;
            }
            missingId = R.id.ivDeviceDisconnectUp;
            ImageView ivDeviceDisconnectUp = (ImageView) ViewFinder.findChildViewById(root, R.id.ivDeviceDisconnectUp);
            if (ivDeviceDisconnectUp == null) {
                break checkViews;
            }
            missingId = R.id.ivDeviceReName;
            TextView ivDeviceReName = (TextView) ViewFinder.findChildViewById(root, R.id.ivDeviceReName);
            if (ivDeviceReName == null) {
                break checkViews;
            }
            missingId = R.id.llContent;
            if ((LinearLayout) ViewFinder.findChildViewById(root, R.id.llContent) == null) {
                break checkViews;
            }
            missingId = R.id.stAlbum;
            SuperTextView stAlbum = (SuperTextView) ViewFinder.findChildViewById(root, R.id.stAlbum);
            if (stAlbum == null) {
                break checkViews;
            }
            missingId = R.id.stCommunity;
            SuperTextView stCommunity = (SuperTextView) ViewFinder.findChildViewById(root, R.id.stCommunity);
            if (stCommunity == null) {
                break checkViews;
            }
            missingId = R.id.stConnectStatus;
            SuperTextView stConnectStatus = (SuperTextView) ViewFinder.findChildViewById(root, R.id.stConnectStatus);
            if (stConnectStatus == null) {
                break checkViews;
            }
            missingId = R.id.stSetting;
            SuperTextView stSetting = (SuperTextView) ViewFinder.findChildViewById(root, R.id.stSetting);
            if (stSetting == null) {
                break checkViews;
            }
            missingId = R.id.tv_home;
            if ((TextView) ViewFinder.findChildViewById(root, R.id.tv_home) == null) {
                break checkViews;
            }
            // The cast succeeds only if the layout's root element is a ConstraintLayout; otherwise
            // a ClassCastException is thrown here.
            ConstraintLayout layout = (ConstraintLayout) root;
            binding = new ActivityHomeMenuBinding(layout, bannr, btCamera, ivDevice, ivDeviceDisconnectDown,
                    ivDeviceDisconnectUp, ivDeviceReName, stAlbum, stCommunity, stConnectStatus, stSetting);
            return layout;
        }
        // Reached only through a break, with missingId naming the first view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }


    @Override
    public final void initView() {
        animatorSet = new AnimatorSet();

        // Moves the disconnect-down icon from 0 to the converted -16 offset and back to 0 over
        // 2000 ms, repeating without end, so it bobs up and down.
        translationAnimator = ObjectAnimator.ofFloat((ImageView) binding.ivDeviceDisconnectDown, "translationY", 0f, DensityUtil.dip2px(this, -16F), 0f);
        translationAnimator.setDuration(2000);
        translationAnimator.setRepeatCount(ValueAnimator.INFINITE);

        // One typeface from the app's assets is shared by the three menu labels.
        Typeface fontTypeface = Typeface.createFromAsset(getAssets(), "fonts/DouyinSansBold.otf");
        ((SuperTextView) binding.stAlbum).getLeftTextView().setTypeface(fontTypeface);
        ((SuperTextView) binding.stSetting).getLeftTextView().setTypeface(fontTypeface);
        ((SuperTextView) binding.stCommunity).getLeftTextView().setTypeface(fontTypeface);
        ((SuperTextView) binding.stSetting).setClickable(true);

        ((Button) binding.btCamera).setOnClickListener(this);
        ((SuperTextView) binding.stAlbum).setOnClickListener(this);
        ((SuperTextView) binding.stSetting).setOnClickListener(this);
        ((SuperTextView) binding.stCommunity).setOnClickListener(this);
        // All five views use this activity as their listener; onClick tells them apart by view id.
        binding.ivDevice.setOnClickListener(this);

        // Registered on the decor view, so it is called on every change in system UI visibility.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new NavBarHideListener(this, 1));

        LogUtils.d("playAnimator");
        // The set holds only the translation animator. It starts in the disconnected look;
        // setConnectState pauses it on connect and resumes it on disconnect.
        animatorSet.playSequentially(translationAnimator);
        animatorSet.start();
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // Registers this activity with the UpdateHelper singleton as its UpdateFilePathListener.
        UpdateHelper.getInstance().setUpdateFilePathListener(this);

        // Two fixed banner entries, each pairing a mipmap image with a jump target, are added in
        // display order.
        BannersData.ImageData bannersDataOne = new BannersData.ImageData();
        bannersDataOne.imageId = R.mipmap.icon_banner_one;
        bannersDataOne.jump = "https://vendor.example/pages/after-sales-service";
        banners.add(bannersDataOne);
        BannersData.ImageData bannersDataTwo = new BannersData.ImageData();
        bannersDataTwo.imageId = R.mipmap.icon_banner_two;
        bannersDataTwo.jump = "https://vendor.example/";
        banners.add(bannersDataTwo);
        // The banner is tied to this activity's lifecycle and given 9-unit rounded corners and a
        // circle indicator.
        binding.bannr.setAdapter(new HomeBannerAdapter(banners)).addBannerLifecycleObserver(this).setBannerRound(9.0F).setIndicator(new CircleIndicator(this));
        binding.bannr.setOnBannerListener(new DelegatingCallback(this, 11));

        // The Boolean payload is ignored, so every post shows a new notification dialog. The
        // dialog is stored in the dialog field so that onStop can dismiss it.
        LiveEventBus.get("SHOW_PERMISSION_NOTIFICATION", Boolean.class).observe(this, show -> dialog = DialogUtil.showPermissionNotification(this, getString(com.tm.p2s.R.string.read_write_permission_notification)));
        LiveEventBus.get("SHOW_PERMISSION_DIALOG", Boolean.class).observe(this, new PermissionExplainObserver(this));
        // BIND_AUTO_CREATE creates the service if it is not already running.
        // MonitorServiceConnection receives the connection callbacks.
        bindService(new Intent(this, USBMonitorService.class), usbServiceConnection, Context.BIND_AUTO_CREATE);
        LiveEventBus.get("FIRMWARE_UPDATE_SUCCESS", Boolean.class).observe(this, new SensorInfoObserver(1));
        // The payload is the connected flag. It follows the same path as upDateConnectState, but
        // it arrives through an observer tied to this activity's lifecycle.
        LiveEventBus.get("UPDATE_HOMEPAGE_UI", Boolean.class).observe(this, connected -> {
            LogUtils.d("currentPid = " + Constant.CURRENT_PID + ", value = " + connected);
            dispatchConnectState(connected);
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ((SuperTextView) binding.stSetting).getId()) {
            ARouter.getInstance();
            ARouter.getInstance().build("/setting/SettingActivity").navigation();
        } else if (v.getId() == ((SuperTextView) binding.stAlbum).getId()) {
            // 1001 is the request code passed to the album launch.
            AlbumUtil.startAlbumFromActivity(this, 1001);
        } else if (v.getId() == ((SuperTextView) binding.stCommunity).getId()) {
            // Both branches open an ACTION_VIEW intent, and only the target URI depends on the
            // isGooglePlay check. Any exception, such as having no app to handle the URI, is
            // printed and otherwise ignored.
            try {
                if (BaseApplication.getInstance().isGooglePlay()) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri contentUrl = Uri.parse("http://community.example");
                    intent.setData(contentUrl);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri contentUrl = Uri.parse("http://weixin.qq.com/r/mp/ACCOUNT_ID_PLACEHOLDER");
                    intent.setData(contentUrl);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == ((Button) binding.btCamera).getId()) {
            // When the current product name equals the bootloader name string, only a reinsert
            // toast is shown and preview is not entered.
            if ("Examplecam bootloader".equals(Constant.CURRENT_PRODUCT_NAME)) {
                AppUtil.showCenterToast(R.string.reinsert_it);
                return;
            }
            // A false flag marks this preview entry as a manual tap; setConnectState sets it to
            // true for automatic entry. Message 1002 fires after 200 ms unless onStop removes it
            // first.
            Constant.AUTO_ENTER_PREVIEW = false;
            handler.sendEmptyMessageDelayed(1002, 200);
        }
    }


    /**
     * Applies one connection state to the home views. On connect it also starts the Rs300 command
     * thread when needed, may run an update check, and schedules preview entry. On disconnect it
     * restores the animated disconnected look. Returns taken inside the try skip the final log and
     * the MMKV write.
     */
    public final void setConnectState(boolean isConnect, PluginType pluginType) {
        LogUtils.d("setConnectState isConnect:" + isConnect + " pluginType:" + pluginType.getValue());
        try {
            if (isConnect) {
                // Connecting with NONE returns before any view changes, so save_usb_status is not
                // written either.
                if (pluginType.getValue() == PluginType.NONE.getValue()) {
                    LogUtils.d("setConnectState device is ");
                    return;
                }
                // Each Rs300 connect interrupts the previous command thread, then starts a new one
                // and replaces the field. onDestroy interrupts the thread held at that time.
                if (AppUtil.isRs300Device()) {
                    if (cmdThread != null) {
                        cmdThread.interrupt();
                    }
                    //start the command thread
                    cmdThread = new Rs300CmdData();
                    cmdThread.start();
                }
                // In the connected look the device image is shown and both disconnect icons are
                // hidden.
                binding.ivDevice.setVisibility(View.VISIBLE);
                ((ImageView) binding.ivDeviceDisconnectDown).setVisibility(View.GONE);
                ((ImageView) binding.ivDeviceDisconnectUp).setVisibility(View.GONE);
                // Maps each plugin type to an image, a status label and a load-view state. P3 and
                // P1 reuse the RS300_P2L state. P_BOOTLOADER leaves currentLoadViewState unchanged
                // and hides the device image with INVISIBLE, which keeps its layout space.
                if (pluginType.getValue() == PluginType.P2.getValue()) {
                    binding.ivDevice.setImageResource(R.mipmap.icon_p2_device_connect);
                    binding.stConnectStatus.setLeftString(getString(R.string.device_connect) + getString(R.string.homepage_special) + getString(R.string.p2_pro));
                    BaseApplication.getInstance().currentLoadViewState = LoadViewState.USB_IR_RS001_P2;
                } else if (pluginType.getValue() == PluginType.P2L.getValue()) {
                    binding.ivDevice.setImageResource(R.mipmap.icon_p2l_device_connect);
                    binding.stConnectStatus.setLeftString(getString(R.string.device_connect) + getString(R.string.homepage_special) + getString(R.string.p2_lite));
                    BaseApplication.getInstance().currentLoadViewState = LoadViewState.USB_IR_RS300_P2L;
                } else if (pluginType.getValue() == PluginType.P4.getValue()) {
                    binding.ivDevice.setImageResource(R.mipmap.icon_p2l_d_device_connect);
                    binding.stConnectStatus.setLeftString(getString(R.string.device_connect) + getString(R.string.homepage_special) + getString(R.string.p2l_d));
                    BaseApplication.getInstance().currentLoadViewState = LoadViewState.USB_IR_DUAL_P4;
                } else if (pluginType.getValue() == PluginType.P3.getValue()) {
                    binding.ivDevice.setImageResource(R.mipmap.icon_p3_device_connect);
                    binding.stConnectStatus.setLeftString(getString(R.string.device_connect) + getString(R.string.homepage_special) + "P3");
                    BaseApplication.getInstance().currentLoadViewState = LoadViewState.USB_IR_RS300_P2L;
                } else if (pluginType.getValue() == PluginType.P1.getValue()) {
                    binding.ivDevice.setImageResource(R.drawable.ic_p1);
                    binding.stConnectStatus.setLeftString(getString(R.string.device_connect) + getString(R.string.homepage_special) + "P1");
                    BaseApplication.getInstance().currentLoadViewState = LoadViewState.USB_IR_RS300_P2L;
                } else if (pluginType.getValue() == PluginType.P_BOOTLOADER.getValue()) {
                    binding.ivDevice.setImageResource(R.drawable.ic_p1);
                    binding.ivDevice.setVisibility(View.INVISIBLE);
                    binding.stConnectStatus.setLeftString(getString(R.string.device_connect) + getString(R.string.homepage_special) + "BOOTLOADER");
                }
                binding.stConnectStatus.setLeftIcon(R.mipmap.icon_connect);
                binding.ivDeviceReName.setTextColor(ContextCompat.getColor(this, R.color.setting_menu_text_color));
                // This check only logs; preview is still scheduled below.
                if (!Constant.HAS_START_PREVIEW) {
                    LogUtils.e("sendEmptyMessageDelayed");
                }
                ((Button) binding.btCamera).setVisibility(View.VISIBLE);
                LogUtils.d("pauseAnimator");
                // Stops the bobbing icon while a device is connected; resume on disconnect
                // continues from where it paused.
                animatorSet.pause();
                // Only P3 and P1 devices trigger an update check on connect, and the current
                // network availability is passed in.
                if (AppUtil.isP3Device() || AppUtil.isP1Device()) {
                    boolean hasNet = NetWorkUtils.isNetworkAvailable(this);
                    dealVersionUpdateCheck(hasNet, 0.5f, false, true, UpdateFromWhere.HOMEPAGE);
                }
                // When UpdateHelper reports the auto-jump case, automatic preview entry is skipped
                // and the method returns before saving the USB flag.
                if (UpdateHelper.getInstance().isAutoJumpHomeActivity()) {
                    LogUtils.e("Examplecam bootloader, so return");
                    return;
                }
                // Marks the entry as automatic, unlike the camera-button path in onClick, then
                // schedules message 1002 after 200 ms.
                Constant.AUTO_ENTER_PREVIEW = true;
                handler.sendEmptyMessageDelayed(1002, 200);
            } else {
                ((ImageView) binding.ivDeviceDisconnectDown).setVisibility(View.VISIBLE);
                ((ImageView) binding.ivDeviceDisconnectUp).setVisibility(View.VISIBLE);
                // Disconnect resets the shared view state to NO_DATA, switches the label and icon
                // to disconnected, greys the name text, and hides the device image and camera
                // button.
                BaseApplication.getInstance().currentLoadViewState = LoadViewState.NO_DATA;
                binding.stConnectStatus.setLeftString(getString(R.string.device_disconnect));
                binding.stConnectStatus.setLeftIcon(R.mipmap.icon_disconnect);
                binding.ivDeviceReName.setTextColor(ContextCompat.getColor(this, R.color.color_626262));
                binding.ivDevice.setVisibility(View.GONE);
                ((Button) binding.btCamera).setVisibility(View.GONE);
                LogUtils.d("resumeAnimator");
                animatorSet.resume();
                // An open firmware popup is dismissed when the device goes away during an update.
                if (UpdateHelper.getInstance().isUpdating()) {
                    UpdateHelper.getInstance().disMissFirmWarePop();
                }
            }
        } catch (Exception e) {
            // Any exception in the branches is printed and swallowed. The log and the
            // save_usb_status write below still run.
            e.printStackTrace();
        }
        LogUtils.i("setConnectState->currentLoadViewState：" + BaseApplication.getInstance().currentLoadViewState);
        // Persists the state that onResume reads to decide whether to dismiss the update popup.
        MMKVUtil.getInstance().putBoolean("save_usb_status", isConnect);
    }

    @Override
    public final void onStop() {
        super.onStop();
        LogUtils.i("onStop");
        // Drops a pending 1002 so preview is not entered after the activity leaves the foreground,
        // for example when it is stopped within the 200 ms delay.
        handler.removeMessages(1002);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels the animator, unbinds the service and interrupts the command thread. Each field
        // is nulled after use, so a second pass skips that step.
        if (animatorSet != null) {
            LogUtils.d("cancelAnimator");
            animatorSet.cancel();
            animatorSet = null;
        }
        if (usbServiceConnection != null) {
            unbindService(usbServiceConnection);
            usbServiceConnection = null;
        }
        if (cmdThread != null) {
            cmdThread.interrupt();
            cmdThread = null;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses more than 2000 ms apart each show the toast. For example, a press at
        // 10000 ms shows the toast and stores 10000; a press at 11500 ms differs by 1500 and
        // exits, while one at 12500 ms differs by 2500 and shows the toast again. The exiting
        // press also falls through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastBackPressTime) > 2000) {
                AppUtil.showCenterToast(getResources().getString(R.string.exit_message));
                lastBackPressTime = currentTime;
                return true;//拦截事件
            } else {
                AppUtils.exitApp();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void upDateConnectState(boolean connect) {
        connected = connect;
        LogUtils.d("upDateConnectState connect = " + connect);
        // runOnUiThread runs the dispatch at once on the UI thread or posts it there from any
        // other thread, so the views are only touched on the UI thread.
        runOnUiThread(() -> dispatchConnectState(connect));
    }


    @Override
    public final void startUpdate(UpdateType updateType, String filePath, Rs300UpdateListener listener) {
        // For firmware, preview is destroyed first. The path and result listener are then stored
        // on the upgrade singleton, and the Rs300 USB monitor is unregistered, given a
        // FirmwareUsbListener, initialised and registered again in that order. Update types other
        // than the two handled here do nothing.
        if (UpdateType.FIRMWARE.equals(updateType)) {
            CameraPreviewManager.getInstance().destroyPreview();
            FirmwareUpgradeManager.getInstance().upgradePath = filePath;
            FirmwareUpgradeManager.getInstance().updateListener = listener;
            FirmwareUpgradeManager upgradeManager = FirmwareUpgradeManager.getInstance();
            LogUtils.d("FirmwareUpgradeManager -> initUsbMonitor ====================================================");
            upgradeManager.usbMonitorManager = USBMonitorManager.getInstance(Rs300USBMonitorManager.class);
            upgradeManager.usbMonitorManager.unregisterUSB();
            upgradeManager.usbMonitorManager.setOnUSBConnectListener(new FirmwareUsbListener(upgradeManager));
            upgradeManager.usbMonitorManager.init();
            upgradeManager.usbMonitorManager.registerUSB();
        } else if (UpdateType.SYSTEM_CONFIG_PARAMS.equals(updateType)) {
            SystemConfigUpdateHelper.getInstance().setRs300UpdateResultCallBack(listener);
            SystemConfigUpdateHelper.getInstance().updateSystemData(filePath);
        }
    }

    @Override
    public final void updateFonts() {
        ((Button) binding.btCamera).setTypeface(BaseApplication.getInstance().getCustomTypeface());
    }

    @Override
    public final void clickSure() {
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Recomputed on every start, so the global flag reflects the current device each time the
        // screen becomes visible.
        Constant.SUPPORT_NATIVE_WINDOW = AppUtil.supportNativeWindow();
    }

    //监听语言变化
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.d("当前语言切换=========11=onConfigurationChanged=" + newConfig.locale.getLanguage());
        // Acts only when the app language is set to AUTO. If the new system language differs from
        // the stored one, it is saved and the activity is recreated. For example, a stored "en"
        // and a new "de" stores "de" and recreates; a later change that still reports "de" does
        // nothing.
        if (Constant.getDefaultLanguage().equals(LanguageSet.AUTO.toString())) {
            String systemLanguageSet = MMKVUtil.getInstance().getString("system_language_set", "");
            if (newConfig.locale != null) {
                if (!newConfig.locale.getLanguage().equals(systemLanguageSet)) {
                    MMKVUtil.getInstance().putString("system_language_set", newConfig.locale.getLanguage());
                    recreate();
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // mmkv is read before super.onCreate, so BaseActivity must make it usable before onCreate
        // runs. If the statement has not been agreed, the guide is started, but this activity
        // still finishes its own creation.
        LogUtils.d("onCreate isAgree = " + mmkv.decodeBool("IS_AGREE_STATEMENT", false));
        if (!mmkv.decodeBool("IS_AGREE_STATEMENT", false)) {
            startActivity(new Intent(this, GuideActivity.class));
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d("clickSure Firmware upgradeSuccess");
        if (!mmkv.decodeBool("IS_AGREE_STATEMENT", false)) {
            LogUtils.e("onNewIntent, is agree statement false, so return");
            return;
        }
        // After a firmware upgrade, the flag is cleared and the USB monitor service is unbound and
        // bound again with the same connection.
        if (FirmwareUpgradeManager.getInstance().upgradeStarted) {
            FirmwareUpgradeManager.getInstance().upgradeStarted = false;
            if (usbServiceConnection != null) {
                unbindService(usbServiceConnection);
            }
            bindService(new Intent(this, USBMonitorService.class), usbServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // With no saved value the flag reads false, as it does after a saved disconnect, and in
        // both cases the update popup is dismissed.
        if (!mmkv.decodeBool("save_usb_status")) {
            UpdateHelper.getInstance().dismissPop();
        }
    }

    /**
     * Device checks run in order, and the first match sets the plugin type. A P2 on a Google Play
     * build goes through handler message 1003 with the flag in obj, delayed 1200 ms on connect and
     * sent at once on disconnect. The bootloader type is used only when connecting; an unmatched
     * disconnect passes NONE with false, which shows the disconnected look.
     */
    public final void dispatchConnectState(boolean isConnect) {
        if (AppUtil.isP2Device()) {
            if (BaseApplication.getInstance().isGooglePlay()) {
                Message msg = handler.obtainMessage();
                msg.what = 1003;
                msg.obj = isConnect;
                handler.sendMessageDelayed(msg, isConnect ? 1200 : 0);
            } else {
                setConnectState(isConnect, PluginType.P2);
            }
        } else if (AppUtil.isP4Device()) {
            setConnectState(isConnect, PluginType.P4);
        } else if (AppUtil.isP2LDevice()) {
            setConnectState(isConnect, PluginType.P2L);
        } else if (AppUtil.isP1Device()) {
            setConnectState(isConnect, PluginType.P1);
        } else if (AppUtil.isP3Device()) {
            setConnectState(isConnect, PluginType.P3);
        } else if (isConnect && "Examplecam bootloader".equals(Constant.CURRENT_PRODUCT_NAME)) {
            setConnectState(true, PluginType.P_BOOTLOADER);
        } else {
            setConnectState(isConnect, PluginType.NONE);
        }
    }
}
