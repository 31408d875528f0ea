/*
 * Handles clicks on the TsP album screen within one method. Code 0 copies the select check box
 * into the activity and its selection fragment, then enables the share and delete buttons. Any
 * other code hands the selected uris and paths to the configured listener, or shows a prompt when
 * nothing is selected.
 */
package album.ui.handlers;

import android.view.View;
import android.widget.Toast;

import album.config.AlbumOptions;
import app.album.ui.SelectedItemCollection;
import com.elbenex.album.ui.TsPAlbumActivity;

public final class TsPAlbumClickListener implements View.OnClickListener {

    public final TsPAlbumActivity activity;
    public final int action;

    public TsPAlbumClickListener(TsPAlbumActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (action == 0) {

            // The check box state at click time becomes the select-all flag and is stored before
            // the fragment reads it.
            activity.selectAllChecked = activity.cbSelect.isChecked();

            // A missing fragment is skipped; the button updates still run.
            if (activity.mediaSelectionFragment != null) {
                activity.mediaSelectionFragment.setAllSelected(activity.selectAllChecked);
            }

            // Both outcomes enable share and delete. Only the fragment's state differs between
            // them.
            if (activity.selectAllChecked) {
                activity.tvShare.setEnabled(true);
                activity.tvDelete.setEnabled(true);
            } else {
                // 不select all 恢复状态
                activity.tvShare.setEnabled(true);
                activity.tvDelete.setEnabled(true);
            }
        } else {
            final AlbumOptions config = activity.config;
            // With no selectedListener configured, confirming does nothing, not even the prompt.
            if (config.selectedListener != null) {
                final SelectedItemCollection selectedItemCollection = activity.selectedItemCollection;
                if (selectedItemCollection.countSelected() > 0) {
                    config.selectedListener.onSelected(activity, selectedItemCollection.asUriList(), selectedItemCollection.asPathList());
                } else {
                    Toast.makeText(activity, com.elbenex.album.R.string.select_picture, Toast.LENGTH_SHORT).show();
                }
            }
        }

    }


}
