/*
 * Callback that passes a login flag for updating home-page connection state.
 */
package com.common.rootbaselibrary.callback;

public interface UpDateHomePageListener {
    void upDateConnectState(boolean isLogin);
}
