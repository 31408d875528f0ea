package com.dalvitro.updatelibrary.model;

/**
 * What one update download needs: the file's URL, the name to save it under, the version it
 * brings, its change log and whether the update is forced (flag 1).
 */
public class DownloadInfo {
    private String apkUrl;
    private String fileNameWithExtra;
    private String prodVersionName;
    private String updateLog;
    private int forceUpdateFlag;

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getFileNameWithExtra() {
        return fileNameWithExtra;
    }

    public void setFileNameWithExtra(String fileNameWithExtra) {
        this.fileNameWithExtra = fileNameWithExtra;
    }

    public String getProdVersionName() {
        return prodVersionName;
    }

    public void setProdVersionName(String prodVersionName) {
        this.prodVersionName = prodVersionName;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public void setForceUpdateFlag(int forceUpdateFlag) {
        this.forceUpdateFlag = forceUpdateFlag;
    }

    public boolean isForceUpdateFlag() {
        return forceUpdateFlag == 1;
    }
}
