/*
 * Manages a single in-app update download: init configures the file downloader once from the
 * Application, dealDownloadInfo shows the update popup, and download fetches the package into the
 * configured directory. Download events from the library listener pass through downloadStart,
 * downloading, downloadComplete and downloadError. Each of these updates the shared isDownloading
 * flag, broadcasts a progress value through UpdateReceiver and notifies registered listeners, and
 * completion and errors also reach the optional ApkDownloadListener. Most state sits in static
 * fields reached through the lazily created singleton, so init must succeed before download,
 * isDownloading, getContext or dealDownloadInfo, which throw otherwise.
 */
package com.dalvitro.updatelibrary.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.dalvitro.updatelibrary.appupdate.AppUpdatePopManager;
import com.dalvitro.updatelibrary.interfaces.AppDownloadListener;
import com.dalvitro.updatelibrary.interfaces.AppUpdateInfoListener;
import com.dalvitro.updatelibrary.model.DownloadInfo;
import com.dalvitro.updatelibrary.model.UpdateConfig;
import com.dalvitro.updatelibrary.service.UpdateReceiver;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.util.ArrayList;
import java.util.List;

public class AppUpdateUtils {
    private static final String TAG = "AppUpdateUtils";

    /**
     * Created on the first getInstance call without locking, and shared by every caller
     * afterwards.
     */
    private static AppUpdateUtils updateUtils;

    private static Application mApplication;
    private static UpdateConfig updateConfig;
    private DownloadInfo downloadInfo;
    private static boolean isInit;
    private static boolean isDownloading;
    /**
     * Target path of the current download, rebuilt from the download directory and file name by
     * both download and dealDownloadInfo; error cleanup deletes whatever path is stored here.
     */
    private static String downloadUpdateFileSavePath = "";
    private BaseDownloadTask downloadTask;
    /**
     * Both lists are created in the private constructor, so they exist only once getInstance has
     * run.
     */
    private static List<AppDownloadListener> appDownloadListenerList;
    private static List<AppUpdateInfoListener> appUpdateInfoListenerList;
    private static AppUpdatePopManager appUpdatePopManager;
    /**
     * Set by dealDownloadInfo and kept until the next call replaces it; it is told about
     * completion and errors only, never progress.
     */
    private static ApkDownloadListener mAppDownloadListener;

    private AppUpdateUtils(){
        appDownloadListenerList = new ArrayList<>();
        appUpdateInfoListenerList = new ArrayList<>();
    }

    public static AppUpdateUtils getInstance(){
        if(null == updateUtils){
            updateUtils = new AppUpdateUtils();
        }
        return updateUtils;
    }

    /**
     * 在Application中调用
     * @return 返回sha1是否校验成功
     */
    public static boolean init(Application application, UpdateConfig config){
        // If the check fails, the method returns false before isInit is set, so every
        // checkInit-guarded method keeps throwing.
        boolean sha1Valid = SigValidUtil.checkSha1FromNative(application.getApplicationContext());
        if(!sha1Valid){
            return false;
        }
        isInit = true;
        mApplication = application;
        updateConfig = config;

        ResUtils.init(application);
        FileDownloadHelper.ConnectionCreator creator;
        // A creator supplied by the config takes priority; otherwise a URL-connection creator with
        // 30 000 ms connect and read timeouts is used.
        if(updateConfig != null && null != updateConfig.getCustomDownloadConnectionCreator()){
            creator = updateConfig.getCustomDownloadConnectionCreator();
        }else{
            creator = new FileDownloadUrlConnection.Creator(new FileDownloadUrlConnection.Configuration()
                    .connectTimeout(30_000)
                    .readTimeout(30_000));
        }
        FileDownloader.setupOnApplicationOnCreate(mApplication)
                .connectionCreator(creator)
                .commit();
        return true;
    }

    private static void checkInit(){
        if(!isInit){
            throw new RuntimeException("AppUpdateUtils需要先调用init方法进行初始化才能使用");
        }
    }

    /**
     * 直接开始下载程序安装包
     */
    public void download(DownloadInfo downloadInfo) {
        checkInit();
        this.downloadInfo = downloadInfo;
        // For example, a download directory "/d" and a file name "app.apk" give "/d/app.apk".
        downloadUpdateFileSavePath = UpdateConfig.getFileDownloadDir() + "/" + downloadInfo.getFileNameWithExtra();
        
        FileDownloader.setup(mApplication);

        // Deleting both the finished file and the library's temp file makes every call start from
        // byte zero instead of resuming a partial file.
        AppUtils.deleteFile(downloadUpdateFileSavePath);
        AppUtils.deleteFile(FileDownloadUtils.getTempPath(downloadUpdateFileSavePath));

        // The task retries up to 3 times before error fires, and the identity encoding header asks
        // the server for an uncompressed body.
        downloadTask = FileDownloader.getImpl().create(downloadInfo.getApkUrl())
                .setPath(downloadUpdateFileSavePath)
                .addHeader("Accept-Encoding", "identity")
                .addHeader(
                        "User-Agent",
                        "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/37.0.2062.120 Safari/537.36")
                .setListener(fileDownloadListener)
                .setAutoRetryTimes(3);
        downloadTask.start();
    }

    /**
     * The large-file listener reports byte counts as long, so sizes above the int range do not
     * overflow.
     */
    private FileDownloadListener fileDownloadListener = new FileDownloadLargeFileListener(){
        @Override
        public void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            downloadStart();
            // A negative total means the length is unknown; pausing the task makes paused() run,
            // which forwards pause() to the listeners.
            if(totalBytes < 0){
                downloadTask.pause();
            }
        }

        @Override
        public void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            for(AppDownloadListener appDownloadListener : getAllAppDownloadListener()){
                appDownloadListener.pause();
            }
        }

        @Override
        public void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            downloading(soFarBytes, totalBytes);
            if(totalBytes < 0){
                downloadTask.pause();
            }
        }

        @Override
        public void completed(BaseDownloadTask task) {
            downloadComplete(task.getPath());
        }

        @Override
        public void error(BaseDownloadTask task, Throwable e) {
            // Both files are removed before failure is reported, so a later download cannot pick
            // up partial data.
            AppUtils.deleteFile(downloadUpdateFileSavePath);
            AppUtils.deleteFile(FileDownloadUtils.getTempPath(downloadUpdateFileSavePath));
            downloadError(e);
        }

        @Override
        public void warn(BaseDownloadTask task) {

        }
    };

    /**
     * 开始下载文件
     */
    private void downloadStart(){
        if(UpdateConfig.isDebug()) {
            Log.i(TAG, "文件开始下载");
        }
        // Sent as progress 0; later broadcasts carry the percentage, 100 on completion and -1 on
        // failure.
        isDownloading = true;
        UpdateReceiver.send(mApplication, 0);
        for(AppDownloadListener appDownloadListener : getAllAppDownloadListener()){
            appDownloadListener.downloadStart();
        }
    }

    /**
     * 正在下载中
     */
    private void downloading(long finishBytes, long totalByte){
        isDownloading = true;
        // For example, 512 000 of 1 024 000 bytes gives 50; a negative total such as -1 yields a
        // negative value, which is clamped to 0 below.
        int progress = (int) (finishBytes * 100.0 / totalByte);
        if(progress < 0){
            progress = 0;
        }
        UpdateReceiver.send(mApplication, progress);
        for(AppDownloadListener appDownloadListener : getAllAppDownloadListener()){
            appDownloadListener.downloading(progress);
        }
        if(UpdateConfig.isDebug()) {
            Log.i(TAG, "文件正在下载中，进度为" + progress + "%");
        }
    }

    /**
     * 下载完成
     */
    private void downloadComplete(String path){
        // Only the ApkDownloadListener from dealDownloadInfo and the registered listeners learn
        // the path; the flag is cleared first so isDownloading reads false inside their callbacks.
        isDownloading = false;
        UpdateReceiver.send(mApplication, 100);
        for(AppDownloadListener appDownloadListener : getAllAppDownloadListener()){
            appDownloadListener.downloadComplete(path);
        }
        if(null != mAppDownloadListener){
            mAppDownloadListener.onDownloadComplete(path);
        }
        if(UpdateConfig.isDebug()) {
            Log.i(TAG, "文件下载完成，准备安装，文件地址：" + downloadUpdateFileSavePath);
        }
    }

    /**
     * 下载错误
     */
    private void downloadError(Throwable e){
        isDownloading = false;
        //有异常则删除文件
        AppUtils.deleteFile(downloadUpdateFileSavePath);
        // -1 is the failure value for the receiver, outside the 0 to 100 range used for progress.
        UpdateReceiver.send(mApplication, -1);
        for(AppDownloadListener appDownloadListener : getAllAppDownloadListener()){
            appDownloadListener.downloadFail(e.getMessage());
        }
        if(null != mAppDownloadListener){
            mAppDownloadListener.onDownloadError(e);
        }
        if(UpdateConfig.isDebug()) {
            Log.i(TAG, "文件下载出错，异常信息为：" + e.getMessage());
        }
    }

    /**
     * 是否正在下载中
     */
    public static boolean isDownloading(){
        checkInit();
        return isDownloading;
    }

    /**
     * The loops iterate over this snapshot, so a listener can add listeners or clear them during a
     * callback without disturbing the loop.
     */
    private List<AppDownloadListener> getAllAppDownloadListener(){
        List<AppDownloadListener> downloadListeners = new ArrayList<>();
        downloadListeners.addAll(appDownloadListenerList);
        return downloadListeners;
    }

    public List<AppUpdateInfoListener> getAllAppUpdateInfoListener(){
        List<AppUpdateInfoListener> infoListeners = new ArrayList<>();
        infoListeners.addAll(appUpdateInfoListenerList);
        return infoListeners;
    }

    public AppUpdateUtils addAppDownloadListener(AppDownloadListener appDownloadListener){
        // Null and already-registered listeners are ignored, and returning this lets registrations
        // be chained.
        if(null != appDownloadListener && !appDownloadListenerList.contains(appDownloadListener)) {
            appDownloadListenerList.add(appDownloadListener);
        }
        return this;
    }

    public AppUpdateUtils addAppUpdateInfoListener(AppUpdateInfoListener appUpdateInfoListener){
        if(null != appUpdateInfoListener && !appUpdateInfoListenerList.contains(appUpdateInfoListener)) {
            appUpdateInfoListenerList.add(appUpdateInfoListener);
        }
        return this;
    }

    public Context getContext(){
        checkInit();
        return mApplication;
    }

    public void cancelTask(){
        // The task is paused, not removed, so its files remain until the next download deletes
        // them.
        isDownloading = false;
        if(downloadTask != null) {
            downloadTask.pause();
        }
        UpdateReceiver.cancelDownload(mApplication);
    }

    /**
     * Replays the DownloadInfo stored by the last download call; before any such call it is null
     * and download fails when it reads it.
     */
    public void reDownload(){
        for(AppDownloadListener appDownloadListener : getAllAppDownloadListener()){
            appDownloadListener.reDownload();
        }
        download(downloadInfo);
    }

    /**
     * 清除所有下载记录
     */
    public void clearAllData(){
        FileDownloader.getImpl().clearAllTaskData();
    }

    public void clearAllListener(){
        appUpdateInfoListenerList.clear();
        appDownloadListenerList.clear();
    }

    private void listenToUpdateInfo(boolean isLatest){
        for(AppUpdateInfoListener appUpdateInfoListener : getAllAppUpdateInfoListener()){
            appUpdateInfoListener.isLatestVersion(isLatest);
        }
    }

    public UpdateConfig getUpdateConfig() {
        // The default is not stored, so each call made without a config returns a new
        // UpdateConfig.
        return null != updateConfig ? updateConfig : new UpdateConfig();
    }

    /**
     * 提示用户更新程序版本，并提供立即更新的功能，由调用者监听下载进度
     */
    public AppUpdatePopManager dealDownloadInfo(Activity activity, DownloadInfo downloadInfo, ApkDownloadListener downloadListener){
        // Returns null when no info is given or external storage is not mounted; otherwise it
        // shows the popup and returns its manager.
        checkInit();
        if(null == downloadInfo){
            return null;
        }
        // The listener and save path are replaced before the storage check, so they stay changed
        // even when null is returned.
        mAppDownloadListener = downloadListener;
        downloadUpdateFileSavePath = UpdateConfig.getFileDownloadDir() + "/" + downloadInfo.getFileNameWithExtra();
        if(UpdateConfig.isDebug()) {
            Log.i(TAG, "downloadUpdateFileSavePath = "+downloadUpdateFileSavePath);
        }

        // Listeners are told the current version is not the latest before any other check runs.
        listenToUpdateInfo(false);

        //sdk卡没加载时
        if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            if(UpdateConfig.isDebug()) {
                Log.i(TAG, "sdk卡未加载");
            }
            return null;
        }

        //把之前的下载记录全删了
        AppUpdateUtils.getInstance().clearAllData();

        //显示更新弹窗
        if(null == appUpdatePopManager){
            appUpdatePopManager = new AppUpdatePopManager();
        }
        appUpdatePopManager.showAppUpdatePop(activity, downloadInfo);
        return appUpdatePopManager;
    }

    public interface ApkDownloadListener{
        void onDownloadError(Throwable e);
        void onDownloadComplete(String path);
    }
}
