package com.dalvitro.updatelibrary.interfaces;

/**
 * Hears one download of AppUpdateUtils: start, progress in percent, completion with the file's
 * path, failure with its message, pause and a restart.
 */
public interface AppDownloadListener {
    void downloadStart();

    void downloading(int progress);

    void downloadComplete(String path);

    void downloadFail(String msg);

    void pause();

    void reDownload();
}
