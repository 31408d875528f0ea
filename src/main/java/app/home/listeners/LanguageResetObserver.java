/*
 * On a language-reset event, stops a camera preview according to AppUtil's checks. When isP2L is
 * true the CameraPreviewManager preview is destroyed, when isP2LD is true nothing happens, and
 * otherwise the Rs001 preview is stopped.
 */
package app.home.listeners;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.util.AppUtil;
import com.dalvitro.previewmodule.rs001.Rs001PreviewManager;
import com.dalvitro.previewmodule.rs300.CameraPreviewManager;

public final class LanguageResetObserver implements Observer {

    @Override
    public final void onChanged(Object arg) {
        LogUtils.d("LANGUAGE_RESET");
        if (AppUtil.isP2L()) {
            CameraPreviewManager.getInstance().destroyPreview();
        } else if (!AppUtil.isP2LD()) {
            Rs001PreviewManager.getInstance().stopPreview();
        }
    }
}
