/*
 * Sets up process-wide libraries before any screen runs. attachBaseContext initializes MMKV and
 * hands the base class a context wrapped by LanguageUtil. Then, only in the main process, onCreate
 * configures the event bus, crash capture, routing, logging, color mapping, the update library and
 * OpenCV. Crash capture and logging depend on the debug flag. The update download folder is
 * recorded in fileDownloadDir and emptied on each start, and onTerminate releases the router.
 */
package com.dalvitro.p2plus;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.RouteRegistration;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.util.LanguageUtil;
import com.common.rootbaselibrary.OpenCVImageProcessor;
import com.gartelor.commonlibrary.util.ColorMappingUtil;
import com.dalvitro.updatelibrary.model.UpdateConfig;
import com.dalvitro.updatelibrary.util.AppUpdateUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.tm.p2s.R;

import xcrash.XCrash;

public class MyApplication extends BaseApplication {

    /**
     * Absolute path of the app-specific external "update" folder. It is set in onCreate and passed
     * to the update library, and it stays null in non-main processes.
     */
    public String fileDownloadDir;

    @Override
    public final void attachBaseContext(Context newBase) {
        Log.i("MyApplication", "attachBaseContext");
        // attachBaseContext has no process check, so MMKV is initialized in every process, and
        // before onCreate runs.
        MMKV.initialize(newBase);
        // The context passed up is the one from LanguageUtil.wrapContext, so resources resolved
        // through this Application use that wrapped configuration.
        super.attachBaseContext(LanguageUtil.wrapContext(newBase));
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Log.i("MyApplication", "onCreate");
        Log.i("MyApplication", "isMainProcess:" + isMainProcess);
        // Secondary processes return here, so none of the setup below runs in them.
        if (!isMainProcess) {
            return;
        }

        getApplicationContext();
        LiveEventBus
                .config()
                .autoClear(true)
                .lifecycleObserverAlwaysActive(false);


        //初始化
        Log.i("MyApplication", "initData");
        // Crash capture is turned on only for debug builds. Logs go under the external "xcrash"
        // folder, and setJavaRethrow(true) lets a Java exception go on to the default handler
        // after it is recorded.
        if (getInstance().isDebugVersion()) {
            XCrash.InitParameters parameters = new XCrash.InitParameters()
                    .setAppVersion(AppUtils.getAppVersionName())
                    .setLogDir(getExternalFilesDir("xcrash").getAbsolutePath())
                    .setJavaRethrow(true);
            XCrash.init(this, parameters);
        }
        //初始化路由
        RouteRegistration.register();
        // Routes are registered before ARouter.init so that the router starts with its table in
        // place.
        ARouter.init(this);
        Utils.init(this);

        // Console and file logging both follow the debug flag. Files go to DEVICE_DATA_SAVE_DIR
        // with the prefix ThermalLog, the file filter keeps only debug level and above, and files
        // older than three days are removed.
        LogUtils.Config logConfig = LogUtils.getConfig()
                .setLogSwitch(getInstance().isDebugVersion())
                .setLogHeadSwitch(true)
                .setLog2FileSwitch(getInstance().isDebugVersion())//布尔类型，true 表示日志写入文件
                .setDir(DEVICE_DATA_SAVE_DIR)//log文件保存路径
                .setFilePrefix("ThermalLog")
                .setFileExtension(".log")
                .setBorderSwitch(true)
                .setSingleTagSwitch(true)//true local_log 一标签的形式输出
                .setConsoleFilter(LogUtils.V)//设置 log 全局过滤器
                .setFileFilter(LogUtils.D)
                .setStackDeep(1)//显示的栈的层次
                .setStackOffset(0)//设置栈信息补偿
                .setSaveDays(3);//指定 日志文件去留时间
        //颜色风格初始化
        ColorMappingUtil.initColorMapping(getApplicationContext());
        //配置下载包存储路径
        fileDownloadDir = getExternalFilesDir("update").getAbsolutePath();
        Log.i("MyApplication", "fileDownloadDir=" + fileDownloadDir);
        // 初始化更新共用库
        AppUpdateUtils.init(this, new UpdateConfig()
                //是否开启调试
                .setDebug(getInstance().isDebugVersion())
                //下载包存储路径
                .setFileDownloadDir(fileDownloadDir)
                //FileProvider 配置
                .setAppProvider(getPackageName() + ".fileProvider")
                //请求类型
                .setMethodType(20)
                //数据源类型
                .setDataSourceType(11)
                //是否弹窗提示
                .setShowNotification(true)
                //通知图标
                .setNotificationIconRes(R.mipmap.app_icon)
                //升级UI样式风格
                .setUiThemeType(300)
                //请求附加头
                .setRequestHeaders(null)
                //请求附加参数
                .setRequestParams(null)

                //静默下载
                .setAutoDownloadBackground(false)
                //本地文件的MD5验证
                .setNeedFileMD5Check(false));
        // Runs after AppUpdateUtils.init and clears the download folder on each main-process
        // start, so no package from an earlier run is left behind.
        FileUtils.deleteAllInDir(fileDownloadDir);//初始化时，清除更新包文件缓存
        //初始化opencv
        OpenCVImageProcessor.initOpenCv();

        Log.e("MyApplication", "attachBaseContext language = "
                + getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
        // Releases the router that was initialized in onCreate.
        ARouter.getInstance().destroy();
    }

}
