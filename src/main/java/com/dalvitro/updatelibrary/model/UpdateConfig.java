/*
 * Fluent settings object for the update library in which every setter returns this, so calls
 * chain. The debug switch and the download folder are static: setting either on any instance
 * changes it for all, and the static getters read it without an instance. The other settings
 * belong to each instance.
 */
package com.dalvitro.updatelibrary.model;

import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.util.Map;

/**
 * Settings of the update library, given once to AppUpdateUtils.init. The download folder and the
 * debug switch are read statically (AppUpdateUtils.download), so their setters write static state.
 */
public class UpdateConfig {
    /**
     * Static, so the last setDebug call on any instance wins. It stays false until one is called.
     */
    private static boolean debug;
    /**
     * Static and null until setFileDownloadDir runs, so getFileDownloadDir returns null before
     * that.
     */
    private static String fileDownloadDir;
    private String appProvider;
    private int methodType;
    private int dataSourceType;
    private boolean showNotification;
    /**
     * 0 means no icon was set, and UpdateReceiver then falls back to the system download icon.
     */
    private int notificationIconRes;
    private int uiThemeType;
    /**
     * The map is stored as given, so later changes to the caller's map show up here.
     */
    private Map<String, Object> requestHeaders;
    private Map<String, Object> requestParams;
    private boolean autoDownloadBackground;
    private boolean needFileMD5Check;
    private FileDownloadHelper.ConnectionCreator customDownloadConnectionCreator;

    public static boolean isDebug() {
        return debug;
    }

    /**
     * An instance method that writes the static field, so it can still sit in a chain of setter
     * calls.
     */
    public UpdateConfig setDebug(boolean isDebug) {
        debug = isDebug;
        return this;
    }

    public static String getFileDownloadDir() {
        return fileDownloadDir;
    }

    /**
     * Also writes static state, so a second UpdateConfig with another folder replaces the first
     * one's folder.
     */
    public UpdateConfig setFileDownloadDir(String dir) {
        fileDownloadDir = dir;
        return this;
    }

    public UpdateConfig setAppProvider(String appProvider) {
        this.appProvider = appProvider;
        return this;
    }

    public UpdateConfig setMethodType(int methodType) {
        this.methodType = methodType;
        return this;
    }

    public UpdateConfig setDataSourceType(int dataSourceType) {
        this.dataSourceType = dataSourceType;
        return this;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public UpdateConfig setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public int getNotificationIconRes() {
        return notificationIconRes;
    }

    public UpdateConfig setNotificationIconRes(int notificationIconRes) {
        this.notificationIconRes = notificationIconRes;
        return this;
    }

    public UpdateConfig setUiThemeType(int uiThemeType) {
        this.uiThemeType = uiThemeType;
        return this;
    }

    public UpdateConfig setRequestHeaders(Map<String, Object> requestHeaders) {
        this.requestHeaders = requestHeaders;
        return this;
    }

    public UpdateConfig setRequestParams(Map<String, Object> requestParams) {
        this.requestParams = requestParams;
        return this;
    }

    public UpdateConfig setAutoDownloadBackground(boolean autoDownloadBackground) {
        this.autoDownloadBackground = autoDownloadBackground;
        return this;
    }

    public UpdateConfig setNeedFileMD5Check(boolean needFileMD5Check) {
        this.needFileMD5Check = needFileMD5Check;
        return this;
    }

    public FileDownloadHelper.ConnectionCreator getCustomDownloadConnectionCreator() {
        return customDownloadConnectionCreator;
    }
}
