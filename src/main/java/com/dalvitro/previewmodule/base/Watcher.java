/*
 * Observer callback; USBMonitorManager.notifyState passes its hasDisconnected flag as the
 * argument.
 */
package com.dalvitro.previewmodule.base;

public interface Watcher {
    public void update(Object object);
}
