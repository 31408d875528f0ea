/*
 * Process-wide application object that other code reaches through getInstance and uses as shared
 * state. It holds save paths, encryption strings read from native code, USB and update flags, the
 * current load state and a custom typeface. attachBaseContext initializes MMKV first, and onCreate
 * does the rest of the setup only in the main process. When registered as lifecycle callbacks, it
 * counts started activities to keep the static isForeground flag. It also relaunches the app when
 * an activity other than the splash or home screen is created while isKilled is still true.
 */
package com.common.baselibrary.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.common.baselibrary.R;
import com.common.baselibrary.global.Constant;
import com.common.baselibrary.update.UpdateType;
import com.common.baselibrary.util.AppUtil;
import com.gartelor.commonlibrary.encrypt.EncryptUtil;
import com.gartelor.iruvc.ircmd.IRCMD;
import com.tencent.mmkv.MMKV;
import com.elbenex.album.global.LoadViewState;

import java.io.File;
import java.util.Objects;

public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private final String TAG = "BaseApplication";

    /**
     * Set by onCreate in the main process through setApplication.
     */
    private static BaseApplication sInstance;
    public IRCMD ircmd; //红外设备通信命令
    public static String DATA_FILE_SAVE_PATH;
    public static String DEVICE_DATA_SAVE_DIR;
    public static final String DALVITRO_DIR_ABROAD = "ThermalMaster";
    public static final String DALVITRO_DIR = "dalvitro";
    public String DALVITRO_SAVE_DIR; //DCIM 下的照片保存目录
    protected boolean isMainProcess;
    public static boolean isForeground = false;
    private int activityCount;

    public String nowProjectChannelName;
    public MMKV mmkv;
    private Fragment currentFragment;
    // 判断是否连接usb
    public boolean isOTGAttached = false;
    public boolean isOTGAttachedBeforeOpen = false;

    public String fileProvider = "com.dalvitro.p2plus.fileProvider";
    public String encryptKey;
    public String encryptTransformation;
    public String encryptIV;

    public boolean serviceStarted = false;
    // 加载Fragment状态区分
    public LoadViewState currentLoadViewState = LoadViewState.NO_DATA;

    public static Typeface customTypeface; //DouyinSansBold
    // 宽高
    public int cameraWidth = 256, cameraHeight = 192;
    public double FPS = 0;
    /**
     * Starts true in each new process and is cleared only in onActivityCreated by the splash or
     * home screen.
     */
    public boolean isKilled = true;

    // 判断是不是有新版本升级
    public boolean hasNewVersion_FIRMWARE = false;
    public boolean hasNewVersion_APP = false;
    public boolean hasNewVersion_SYSTEM_CONFIG_PARAMS = false;

    // 当前可以更新的类型
    public UpdateType hasReadyToUpdateType = UpdateType.APP;

    /**
     * Returns the instance that onCreate registered. If called before that, it creates and stores
     * a plain BaseApplication object in its place.
     */
    public static BaseApplication getInstance() {
        if (null == sInstance) {
            synchronized (BaseApplication.class) {
                if (null == sInstance) {
                    setApplication(new BaseApplication());
                }
            }
        }
        return sInstance;
    }

    public static synchronized BaseApplication setApplication(@NonNull BaseApplication app) {
        sInstance = app;
        return sInstance;
    }

    @Override
    public void attachBaseContext(Context base) {
        // Runs before super and before onCreate, so MMKV.defaultMMKV() works in onCreate and in
        // BaseActivity's field initializer.
        MMKV.initialize(base);
        super.attachBaseContext(base);
    }

    public boolean isInfiRay() {
        return Objects.equals(Constant.channelName, "INFIRAY");
    }

    public boolean isGooglePlay() {
		return Objects.equals(Constant.channelName, "GOOGLEPLAY");
    }
    
    
    
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate");

        // A WebView is created and destroyed at once; a failure here is only printed, so startup
        // continues.
        try {
            WebView webView = new WebView(this);
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        isMainProcess = ProcessUtils.isMainProcess();
        Log.i(TAG, "isMainProcess:" + isMainProcess);

        // Secondary processes stop here. In them the channel, paths, encryption strings, mmkv
        // field and typeface stay unset, and setApplication is not called.
        if (!isMainProcess)  return;

        // 初始化渠道
        Constant.channelName = Constant.getChannelName();
        Log.i(TAG, "channelName:" + Constant.channelName);

        //设置 app 上下文
        setApplication(this);

        // 初始化加密库
        initEncrypt();

        // Photos go under DCIM plus the app's basic file path. The two static paths point at the
        // app-specific external Documents and Pictures folders.
        DALVITRO_SAVE_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + AppUtil.getBasicFilePath();

        DEVICE_DATA_SAVE_DIR = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();

        DATA_FILE_SAVE_PATH = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();

        //参数存储
        mmkv = MMKV.defaultMMKV();

        // 是否需要虚拟数据
        Constant.TEST_NO_USB_DEVICE = getResources().getBoolean(R.bool.noUsbDevice);

        // 自动对齐模型文件路径
        Constant.AUTO_ALIGN_MNN_PATH = DEVICE_DATA_SAVE_DIR + "/" + "Reg_zj_two_way_crop.mnn";

        // 定制字体
        customTypeface = Typeface.createFromAsset(getAssets(), "fonts/DouyinSansBold.otf");

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Log.i(TAG, "onTerminate");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.i(TAG, "onLowMemory");
    }

    @Override
    public void onTrimMemory(int i) {
        super.onTrimMemory(i);
        Log.e(TAG, "onTrimMemory");
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i(TAG, "onConfigurationChanged");
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        LogUtils.v(TAG, "-----onActivityCreated=" + activityCount + "--name:" + activity.getClass().getSimpleName());
        // Example: in a new process where the first activity created is SplashActivity with
        // activityCount 0, isKilled becomes false and stays false. If another screen is created
        // first, isKilled is still true and the app is relaunched.
        if (activity.getClass().getSimpleName().equals("SplashActivity") || activity.getClass().getSimpleName().equals("HomeActivity")) {
            if (activityCount == 0 || activity.isTaskRoot()) {
                isKilled = false;
            }
        }
        if (isKilled) {
            LogUtils.d(TAG, "onActivityCreated isKilled == true, start restartApp");
            AppUtils.relaunchApp(true);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // activityCount goes up on start and down on stop, so it counts activities that have
        // started and not yet stopped. isForeground is recomputed on resume and stop, not on
        // start.
        activityCount++;
        LogUtils.d(TAG, "-------onActivityStarted=" + activityCount);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        LogUtils.v(TAG, "-------onActivityResumed=" + activityCount);
        isForeground();
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        LogUtils.v(TAG, "-------onActivityPaused=" + activityCount);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        activityCount--;
        LogUtils.d(TAG, "-------onActivityStopped=" + activityCount);
        isForeground();
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        LogUtils.v(TAG, "-------onActivitySaveInstanceState=" + activityCount);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        LogUtils.v(TAG, "-------onActivityDestroyed=" + activityCount);
    }

    private void isForeground() {
        // A count of zero or less marks the app as in the background.
        if (activityCount > 0) {
            isForeground = true;
        } else {
            isForeground = false;
        }
        LogUtils.d(TAG, "-------activityCount=" + activityCount + "-------isForeground=" + isForeground);
    }

    public boolean isDebugVersion() {
        // Debug means the isReleaseVersion resource is false.
        return !getResources().getBoolean(R.bool.isReleaseVersion);
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public void setCurrentFragment(Fragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    public Typeface getCustomTypeface() {
        return customTypeface;
    }

    private void initEncrypt() {
        // EncryptUtil is initialized with this context before the key, transformation and IV are
        // read; only the transformation is logged.
        EncryptUtil.init(this);
        encryptKey = EncryptUtil.getEncrptKeyFromNative();
        encryptTransformation = EncryptUtil.getEncrptyTransformationFromNative();
        encryptIV = EncryptUtil.getEncrptyIVCBCFromNative();
        LogUtils.d("encryptTransformation = " + encryptTransformation);
    }

}
