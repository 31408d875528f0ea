/*
 * Runs one IRCMD maintenance command off the calling thread. Mode 0 asks the application's IRCMD
 * to perform a B update through updateOOCOrB.
 */
package com.dalvitro.previewmodule;

import com.common.baselibrary.base.BaseApplication;
import com.gartelor.iruvc.utils.CommonParams;
import com.elbenex.album.pdf.view.PdfRendererView;

public final class IrcUpdateTask implements Runnable {

    public final int mode;

    public IrcUpdateTask(int i) {
        this.mode = i;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // The IRCMD field may not be set yet, for example before a camera is connected. In
                // that case the update is skipped and nothing is reported.
                if (BaseApplication.getInstance().ircmd != null) {
                    BaseApplication.getInstance().ircmd.updateOOCOrB(CommonParams.UpdateOOCOrBType.B_UPDATE);
                }
                return;
            default:
                int i = PdfRendererView.renderFlag;
                return;
        }
    }
}
