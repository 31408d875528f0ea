/*
 * Refreshes the application-wide ircmd reference from the preview manager, reports success to an
 * optional callback, then applies one display setting to that reference, chosen by mode: 0 is
 * contrast, 1 is mirror/flip, and any other value is brightness. The callback fires before the
 * setting call runs, so a listener sees the new ircmd already stored but the setting not yet
 * applied.
 */
package com.dalvitro.previewmodule.base;

import com.common.rootbaselibrary.callback.CommonCallback;

/**
 * 获取ircmd的任务
 */
public final class IrCmdCallbackTask implements Runnable {
    /**
     * 回调
     */
    public final CommonCallback callback;
    public final int mode;
    public IrCmdCallbackTask(CommonCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The branches differ only in the TempUnitUtils call, so mode 5 and mode -1 both reach the
        // brightness branch.
        switch (mode) {
            case 0: {
                com.common.baselibrary.base.BaseApplication.getInstance().ircmd = com.dalvitro.previewmodule.rs001.Rs001PreviewManager.getInstance().getIRCMD();
                if (callback != null) {
                    callback.onSuccess(true);
                }
                TempUnitUtils.applyContrast(com.common.baselibrary.base.BaseApplication.getInstance().ircmd);
                break;
            }
            case 1: {
                com.common.baselibrary.base.BaseApplication.getInstance().ircmd = com.dalvitro.previewmodule.rs001.Rs001PreviewManager.getInstance().getIRCMD();
                if (callback != null) {
                    callback.onSuccess(true);
                }
                TempUnitUtils.applyMirrorFlip(com.common.baselibrary.base.BaseApplication.getInstance().ircmd);
                break;
            }
            default:
                com.common.baselibrary.base.BaseApplication.getInstance().ircmd = com.dalvitro.previewmodule.rs001.Rs001PreviewManager.getInstance().getIRCMD();
                if (callback != null) {
                    callback.onSuccess(true);
                }
                TempUnitUtils.applyBrightness(com.common.baselibrary.base.BaseApplication.getInstance().ircmd);
                break;
        }

    }
}
