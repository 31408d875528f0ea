/*
 * Callback for screen-on, screen-off and user-unlock events.
 */
package com.common.rootbaselibrary.callback;

public interface ScreenStateListener {
    void onScreenOn();
    void onScreenOff();
    void onUserPresent(); // 用户成功解锁
}
