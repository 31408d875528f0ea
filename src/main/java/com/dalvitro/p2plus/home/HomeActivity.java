/*
 * Hosts the main screen and reacts to USB device state, screen on/off, locale changes and device
 * orientation. initData registers a locale receiver, subscribes to several event-bus channels and
 * a screen listener, and builds a 15-second timer; if the USB monitor service is still bound when
 * that timer ends, the timer unbinds it and posts a detach event. screenOnRunnable binds the
 * service and starts that timer. onResume rechecks USB permission after an earlier denial and
 * loads either a dual fragment or the view chosen by currentLoadViewState. startHomePage is how
 * both the guide and this activity hand over to HomePageActivity, finishing the caller.
 */
package com.dalvitro.p2plus.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.common.baselibrary.base.BaseActivity;
import android.os.CountDownTimer;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.global.Constant;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.OSUtils;
import com.common.baselibrary.util.OrientationDegreeUtil;
import com.common.baselibrary.util.OrientationDetector;
import com.common.baselibrary.util.ScreenListener;
import com.common.rootbaselibrary.global.USBMonitorState;
import com.common.rootbaselibrary.global.ViewSource;
import com.common.rootbaselibrary.util.CustomDialog;
import com.dalvitro.previewmodule.UsbIRFragment;
import com.dalvitro.previewmodule.base.USBMonitorManager;
import com.dalvitro.previewmodule.base.USBMonitorService;
import com.dalvitro.previewmodule.dual.DualFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.gartelor.commonlibrary.util.BarHelper;
import com.tm.p2s.R;

import app.binding.PanelPairBinding;


import app.home.listeners.EsdStateObserver;
import app.home.listeners.HomeActivityObserver;
import app.home.listeners.HomeScreenStateHandler;
import app.home.listeners.LanguageResetObserver;
import app.home.listeners.LocaleReceiver;
import app.home.listeners.MonitorServiceConnection;
import app.home.listeners.NavBarHideListener;
import app.home.listeners.SideMenuClickListener;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.ref.WeakReference;

@Route(path = "/app/HomeActivity")
public class HomeActivity extends BaseActivity implements OrientationDetector.RefreshUIListener {
    public PanelPairBinding activityHomeBinding;
    public OrientationDetector orientationDetector;
    /**
     * The same connection object is used for binding in screenOnRunnable and unbinding in the
     * timer. The timer's onFinish only unbinds while serviceBound is true, and clears the flag
     * afterwards.
     */
    public final MonitorServiceConnection
            serviceConnection = new MonitorServiceConnection(this, 0);
    public Dialog disconnectDialog;
    /**
     * Created during construction, so it is tied to the looper of the thread that builds the
     * activity, which for an activity is the main thread.
     */
    public final Handler handler = new Handler(Looper.myLooper());
    public final LocaleReceiver localeReceiver = new LocaleReceiver();
    public final SideMenuClickListener sideMenuClickListener = new SideMenuClickListener();

    public CountDownTimer countDownTimer;
    public boolean serviceBound;

    public CustomDialog permissionDeniedDialog;
    /**
     * Posted when the screen turns on: binds the USB monitor service again and starts the 15 s
     * countdown, which unbinds it and reports a detach unless the user unlocks the screen first.
     */
    public final Runnable screenOnRunnable = () -> {
        bindService(new Intent(this, USBMonitorService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        // countDownTimer is only assigned in initData, so this runnable must not run before
        // initData has completed its full path.
        countDownTimer.start();
    };


    @Override
    public final View getContentView() {
        activityHomeBinding =
                PanelPairBinding.inflate(getLayoutInflater());
        return activityHomeBinding.getRoot();
    }

    @Override
    public final void updateFonts() {

    }

    @Override
    public final void initData(Bundle bundle) {
        LogUtils.i("initData");
        // On Android 14 and later an export flag is passed. A not-exported receiver still gets the
        // system locale broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(localeReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(localeReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
        }

        // 启动页已启动过且不是从其他页面跳转而来时，直接关闭
        if (Constant.IS_SPLASH_ACTIVITY_HAS_LAUNCH && !getIntent().hasExtra("WHERE_FROM")) {
            LogUtils.e("IS_SPLASH_ACTIVITY_HAS_LAUNCH, unknown finish()");
            finish();
            return;
        }

        // Each observer is bound to this activity's lifecycle through observe(this, ...), so its
        // events stop once the activity is destroyed.
        LiveEventBus.get("USB_DEVICE_STATE", USBMonitorState.class).observe(this, new
                HomeActivityObserver(this, 0));

        LiveEventBus.get("SETTING_MENU_STATE", Boolean.class).observe(this, new EsdStateObserver(this, 0));

        LiveEventBus.get("LANGUAGE_RESET", Boolean.class).observe(this, new LanguageResetObserver());

        LiveEventBus.get("PERMISSION_DENIED", Boolean.class).observe(this, new
                HomeActivityObserver(this, 1));
        LiveEventBus.get("ESD_RECREATE", Boolean.class).observe(this, new EsdStateObserver(this, 1));

        ScreenListener.getInstance().init(getApplicationContext());
        // The listener is keyed by the simple class name; onDestroy removes it with the same key.
        ScreenListener.getInstance().addOnUSBConnectListener(getClass().
                getSimpleName(), new HomeScreenStateHandler(this));

        // 15000 ms in total with 1000 ms ticks. Ticks do nothing, so only onFinish acts: for
        // example, with the screen turned on at t=0, the service is unbound at t=15 s if it is
        // still bound.
        countDownTimer = new CountDownTimer(15000L, 1000L) {
            @Override public void onTick(long millisUntilFinished) {}

            @Override public void onFinish() {
                // Unbind the USB monitor service if it is still bound when the wait runs out
                if (serviceConnection != null && serviceBound) {
                    unbindService(serviceConnection);
                    serviceBound = false;
                    // Clearing serviceStarted and posting ONDETTACH makes observers of
                    // USB_DEVICE_STATE, including this activity's own, treat the device as
                    // detached.
                    BaseApplication.getInstance().serviceStarted = false;
                    LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONDETTACH);
                }
            }
        };
    }

    @Override
    public final void initView() {
        // Writes device capability results into global state each time the view is initialised.
        Constant.SUPPORT_NATIVE_WINDOW = AppUtil.supportNativeWindow();
        OSUtils.mediaEncodeNeedI420();

        activityHomeBinding.panel.setOnClickListener(sideMenuClickListener);

        orientationDetector = new
                OrientationDetector(Utils.getApp(), this);
        BarHelper.setStatusBarFullScreen(this);
        BarHelper.setStatusBar(this, true);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new
                NavBarHideListener(this, 0));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.i("onNewIntent");
    }

    @Override
    public final void onStart() {
        super.onStart();
        LogUtils.i("onStart");
    }

    @Override
    public final void onResume() {
        super.onResume();
        LogUtils.i("onResume\u7528\u6237\u6743\u9650====" + mmkv.decodeBool("PERMISSION_DENIED", false)
                + ":\u5bf9\u8c61\u662f\u5426\u4e3a\u7a7a++=" + (USBMonitorManager.baseUSBMonitorManager != null));
        if (orientationDetector != null) {
            orientationDetector.enable();
        }
        // After a recorded denial, each resume (for example on return from system settings) calls
        // checkPermissionAfterSystemSet on the static manager, if one exists.
        if (mmkv.decodeBool("PERMISSION_DENIED", false)) {
            LogUtils.i("onResume \u7528\u6237\u62d2\u7edd\u6743\u9650\u4ee5\u540e \u91cd\u56de\u6b21\u9875\u9762\u518d\u6b21\u68c0\u67e5\u6743\u9650");

            USBMonitorManager baseUSBMonitorManager = USBMonitorManager.baseUSBMonitorManager;
            if (baseUSBMonitorManager != null) {
                baseUSBMonitorManager.checkPermissionAfterSystemSet();
            }
        }
        BarHelper.setStatusBarFullScreen(this);
        // A DualFragment that is already attached is reused through its tag; otherwise the router
        // builds one with a 256×384 sensor size and a sensor source. Replacing with the same tag
        // lets the next resume find it again.
        if (AppUtil.isP4Device()) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            DualFragment fragment =
                    (DualFragment) getSupportFragmentManager().findFragmentByTag("/usbir/DualFragment");

            if (fragment == null) {
                ARouter.getInstance();
                fragment = (DualFragment) ARouter.getInstance().build("/usbir/DualFragment")
                        .withInt("P2_SENSOR_WIDTH", 256)
                        .withInt("P2_SENSOR_HEIGHT", 384)
                        .withSerializable("VIEW_SOURCE", ViewSource.SENSOR)
                        .navigation();
            }
            transaction.replace(R.id.flContentContainer, fragment, "/usbir/DualFragment");
            // commitAllowingStateLoss does not throw if the state has already been saved, at the
            // cost of losing this change on restore.
            transaction.commitAllowingStateLoss();
            BaseApplication.getInstance().setCurrentFragment(fragment);
        } else {
            AppUtil.switchLoadView(this, R.id.flContentContainer, BaseApplication.getInstance().currentLoadViewState);
        }

    }

    @Override
    public final void onStop() {
        super.onStop();
        if (orientationDetector != null) {
            orientationDetector.disable();
        }
        // Cancelling here means a countdown started by screenOnRunnable does not finish while the
        // activity is stopped, so the service is not unbound in that time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Acts only when the disconnect dialog is showing: it closes the dialog, opens the home page
     * and finishes. Both onUsbAttached and onDestroy call it.
     */
    public final void dismissDialogAndFinish() {
        if (disconnectDialog != null) {
            if (disconnectDialog.isShowing()) {
                disconnectDialog.dismiss();
                WeakReference weakReference = new WeakReference(this);
                startHomePage(weakReference, "HomeActivity");
                finish();
            }
        }
    }


    /**
     * The device came back: a showing disconnect dialog is closed and the home page takes over.
     */
    public final void onUsbAttached() {
        dismissDialogAndFinish();
    }

    @Override
    public final void onRefresh(int orientation) {
        // Only the side panel is rotated to follow the device; the activity's own orientation is
        // read separately through getCurrentRequestedOrientation.
        int degree = OrientationDegreeUtil.getDegreeByOrientation(Utils.getApp(),
                orientation);

        activityHomeBinding.panel.setRotation(degree);

    }

    @Override
    public final int getCurrentRequestedOrientation() {
        return getRequestedOrientation();
    }

    @Override
    public final int getScreenDegree() {
        // Before initView creates the detector, this reports 0.
        if (orientationDetector != null) {
            return orientationDetector.getCurrentNormalizedOrientation();
        }
        return 0;
    }

    @Override
    public final void onDestroy() {
        LogUtils.i("onDestroy");
        super.onDestroy();
        unregisterReceiver(localeReceiver);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        ScreenListener.getInstance().removeOnUSBConnectListener(getClass().
                getSimpleName());
        ScreenListener.getInstance().unregisterListener();
        // Clearing the static manager means later readers, such as a new instance's onResume, find
        // no manager left from this activity.
        USBMonitorManager.baseUSBMonitorManager = null;
        dismissDialogAndFinish();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.e("newConfig = " + newConfig.toString());
    }


    @Override
    public final void onBackPressed() {
        Fragment currentFragment = BaseApplication.getInstance()
                .getCurrentFragment();
        // The command-service check applies only on P2 while a UsbIRFragment is current; in every
        // other case back behaves normally.
        if (!AppUtil.isP2() || (!(currentFragment instanceof
                UsbIRFragment))) {
            super.onBackPressed();
            return;
        }
        // 命令数据服务未完成时不允许返回
        if (!((UsbIRFragment)
                currentFragment).isCMDDataServiceComplete) {
            // Back is swallowed here, with only a toast, until the command data service reports
            // completion.
            AppUtil.showCenterToast(R.string.cmd_service_processing_notice);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * The reference is read on each use, so it must still hold a live activity. WHERE_FROM carries
     * the caller's name, overridePendingTransition(0, 0) turns off the switch animation, and the
     * caller is finished.
     */
    public static void startHomePage(WeakReference<Activity> weakReference, String
            from) {
        LogUtils.e("jumpHomePageActivity finish current activity");
        Intent intent = new Intent(weakReference.get(), HomePageActivity.class);
        intent.putExtra("WHERE_FROM", from);
        weakReference.get().startActivity(intent);
        weakReference.get().overridePendingTransition(0, 0);
        weakReference.get().finish();
    }
}
