/*
 * Single callback for a USB disconnect, carrying a flag named close.
 */
package com.dalvitro.previewmodule.listener;

public interface OnUsbDisconnectListener {
    void disconnect(boolean close);
}
