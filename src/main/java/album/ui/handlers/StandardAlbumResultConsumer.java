/*
 * Receives the outcome of a delete on the standard album screen, reaching the activity through the
 * confirm listener's host. With action 0 the value is the Boolean delete result: true runs the
 * activity's post-delete step, and the loading dialog is dismissed in both cases. Any other action
 * treats the value as a Throwable, dismisses the dialog and logs the error.
 */
package album.ui.handlers;

import com.elbenex.album.internal.ui.ActivityClickListener;
import com.elbenex.album.ui.StandardAlbumActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class StandardAlbumResultConsumer implements Consumer {

    public final AlbumDeleteConfirmListener owner;
    public final int action;

    public StandardAlbumResultConsumer(AlbumDeleteConfirmListener owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void accept(Object s) {
        // 关闭 loading dialog
        if (action == 0) {
            // Unboxing throws on a null or non-Boolean value, so action 0 must be paired with the
            // success stream.
            boolean deleted = (Boolean) s;
            ActivityClickListener clickListener = (ActivityClickListener) owner.host;
            if (deleted) {
                StandardAlbumActivity activity = (StandardAlbumActivity) clickListener.activity;
                activity.afterDelete();
            }
            ((StandardAlbumActivity) clickListener.activity).dismissLoadingDialog();
        } else {
            // getMessage() may be null; the throwable itself is still handed to the logger.
            Throwable e = (Throwable) s;
            ActivityClickListener clickListener = (ActivityClickListener) owner.host;
            ((StandardAlbumActivity) clickListener.activity).dismissLoadingDialog();
            ((StandardAlbumActivity) clickListener.activity).config.logger.logE("AlbumActivity", e.getMessage(), e);
        }
    }

}
