/*
 * Called when the user confirms an update result notice.
 */
package com.common.baselibrary.update;

public interface UpdateResultClickSureListener {
    void clickSure();
}
