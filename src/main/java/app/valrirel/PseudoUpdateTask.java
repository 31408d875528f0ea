/*
 * Background task doing the same work as PseudoRefreshTask: doInBackground renders one
 * PseudoTextureView frame and returns null, onSuccess ignores the result, and onCancel and onFail
 * each log a fixed error line without the throwable's details.
 */
package app.valrirel;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dalvitro.previewmodule.pseudo.PseudoTextureView;

public final class PseudoUpdateTask extends ThreadUtils.Task {
    public final PseudoTextureView textureView;

    public PseudoUpdateTask( PseudoTextureView textureView) {
        this.textureView = textureView;
    }

    @Override
    public final Object doInBackground() {
        int defaultMode = PseudoTextureView.DEFAULT_MODE;
        this.textureView.renderFrame();
        return null;
    }

    @Override
    public final void onSuccess(Object result) {
    }

    @Override
    public final void onCancel() {
        LogUtils.e(new Object[]{"Task onCancel"});
    }

    @Override
    public final void onFail( Throwable t) {
        LogUtils.e(new Object[]{"Task onFail"});
    }
}
