/*
 * Stand-in for the maker's AC020 camera SDK (com.gartelor.ac020library.bean.IUpgradeCallback).
 */
package com.gartelor.ac020library.bean;

public interface IUpgradeCallback {
    void onProgress(float percent);

    void onStatus(int status);
}
