package com.dalvitro.updatelibrary.interfaces;

/**
 * Told whether the installed version is the latest one.
 */
public interface AppUpdateInfoListener {
    void isLatestVersion(boolean isLatest);
}
