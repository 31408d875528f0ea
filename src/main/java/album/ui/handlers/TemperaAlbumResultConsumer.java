/*
 * Handles the result of a delete on the tempera album screen, where the confirm listener's host is
 * the activity itself. With action 0 it dismisses the loading dialog. Below API level 30 it also
 * reloads the current album, empties the selection and refreshes the selection UI. Any other
 * action treats the value as a Throwable, dismisses the dialog and logs it.
 */
package album.ui.handlers;

import android.os.Build;

import com.elbenex.album.ui.TemperaAlbumActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;

public final class TemperaAlbumResultConsumer implements Consumer {

    public final AlbumDeleteConfirmListener owner;
    public final int action;

    public TemperaAlbumResultConsumer(AlbumDeleteConfirmListener owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void accept(Object s) {
        if (action == 0) {
            TemperaAlbumActivity activity = (TemperaAlbumActivity) owner.host;
            activity.dismissLoadingDialog();
            // The value is not read on this path. From API 30 up, only the dialog is dismissed,
            // with no reload or reset.
            if (Build.VERSION.SDK_INT < 30) {
                activity.selectAlbumAt(activity.selectionState.loaderIndex);
                // A new empty list replaces the selected items so nothing stays selected after the
                // reload.
                activity.selectedCollection.setItems(new ArrayList<>());
                activity.updateSelectionUi();
            }
        } else {
            Throwable e = (Throwable) s;
            TemperaAlbumActivity activity = (TemperaAlbumActivity) owner.host;
            activity.dismissLoadingDialog();
            activity.selectionSpec.logger.logE("AlbumActivity", e.getMessage(), e);
        }

    }

}
