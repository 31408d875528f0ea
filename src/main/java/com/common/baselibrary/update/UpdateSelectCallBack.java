/*
 * Receives the version-pop choice: update, or skip and possibly never notice.
 */
package com.common.baselibrary.update;

public interface UpdateSelectCallBack {
    void selectUpdateResult(boolean update, boolean notNotice);
}
