/*
 * Handles clicks on the standard album screen, choosing the behaviour from the action code given
 * at construction. Code 0 copies the select-all check box state into the activity and its
 * selection fragment, then refreshes the bottom buttons. Any other code passes the current
 * selection to the configured listener. It reads and writes the activity's fields directly, so
 * those fields must exist before a click arrives.
 */
package album.ui.handlers;

import android.view.View;
import android.widget.Toast;

import album.config.AlbumOptions;
import app.album.ui.SelectedItemCollection;
import com.elbenex.album.ui.StandardAlbumActivity;

public final class StandardAlbumClickListener implements View.OnClickListener {

    public final StandardAlbumActivity activity;
    /**
     * Only 0 is treated specially; every other value confirms the selection.
     */
    public final int action;

    public StandardAlbumClickListener(StandardAlbumActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                toggleSelectAll(activity);
                break;
            default:
                confirmSelection(activity);
                break;
        }
    }


    private static void toggleSelectAll(StandardAlbumActivity activity) {
        // The check box state at click time becomes the activity's select-all flag. It is stored
        // first so that later reads of allSelected agree with what the fragment is told.
        activity.allSelected = activity.selectAllCheckBox.isChecked();
        if (activity.mediaSelectionFragment != null) {
            // The fragment may not exist yet; the flag is still stored and the buttons are still
            // updated when it is null.
            activity.mediaSelectionFragment.setAllSelected(activity.allSelected);
        }
        if (activity.allSelected) {
            // With everything selected, the buttons show selectAllTarget.
            activity.updateSelectionCount(activity.selectAllTarget);
        } else {
            // Clearing select-all returns the buttons to their default look rather than to a
            // count.
            activity.resetBottomButtons();
        }
    }

    private static void confirmSelection(StandardAlbumActivity activity) {
        final AlbumOptions config = activity.config;
        // With no selection listener in the options, confirming does nothing, not even the prompt.
        if (config.selectedListener != null) {
            final SelectedItemCollection selectedItemCollection = activity.selectedCollection;
            // An empty selection only shows a short toast asking the user to pick a picture.
            if (selectedItemCollection.countSelected() > 0) {
                config.selectedListener.onSelected(activity, selectedItemCollection.asUriList(), selectedItemCollection.asPathList());
            } else {
                Toast.makeText(activity, com.elbenex.album.R.string.select_picture, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
