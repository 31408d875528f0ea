/*
 * Adapts a PermissionUtils SingleCallback to a SimpleCallback by passing the whole permission
 * result, including the granted, denied-forever and denied lists, to one of two static handlers.
 * Type 0 uses this package's storage-permission handler; any other value uses the read/write-file
 * handler from the root base library. The wrapped SimpleCallback is passed along so the chosen
 * handler can report the outcome through it.
 */
package com.common.baselibrary.util;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.List;

public final class PermissionCallbackAdapter implements PermissionUtils.SingleCallback {
    public final PermissionUtils.SimpleCallback simpleCallback;
    public final int type;

    public PermissionCallbackAdapter(PermissionUtils.SimpleCallback simpleCallback, int type) {
        this.type = type;
        this.simpleCallback = simpleCallback;
    }

    @Override // com.blankj.utilcode.util.PermissionUtils.SingleCallback
    public final void callback(boolean allGranted, List granted, List deniedForever, List denied) {
        switch (this.type) {
            case 0:
                PermissionHelper.onStoragePermissionResult(this.simpleCallback, allGranted, granted, deniedForever, denied);
                return;
            default:
                com.common.rootbaselibrary.util.PermissionHelper.onWriteReadFilePermissionResult(this.simpleCallback, allGranted, granted, deniedForever, denied);
                return;
        }
    }
}
