/*
 * Handles clicks on the tempera album screen. Here code 0 confirms the selection and any other
 * code toggles select-all, the reverse of the standard screen. Toggling reaches into the media
 * fragment's adapter directly. It sets the adapter's restore flag, either rebuilds or empties its
 * selected collection, and redraws it. It then updates the share and delete buttons from the new
 * state.
 */
package album.ui.handlers;

import android.view.View;
import android.widget.Toast;

import album.config.AlbumOptions;
import app.album.ui.SelectedItemCollection;
import adapter.SimpleMediaAdapter;
import com.elbenex.album.internal.ui.SimpleMediaSelectionFragment;
import com.elbenex.album.ui.TemperaAlbumActivity;

public final class TemperaAlbumClickListener implements View.OnClickListener {

    public final TemperaAlbumActivity activity;
    /**
     * 0 means confirm here; every other value toggles select-all.
     */
    public final int action;

    public TemperaAlbumClickListener(TemperaAlbumActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (action == 0) {
            confirmSelection(activity);
        } else {
            toggleSelectAll(activity);
        }
    }

    private static void confirmSelection(TemperaAlbumActivity activity) {
        // The options live in selectionSpec on this activity. A null selectedListener makes
        // confirming a no-op.
        final AlbumOptions config = activity.selectionSpec;
        if (config.selectedListener != null) {
            final SelectedItemCollection selectedItemCollection = activity.selectedCollection;
            if (selectedItemCollection.countSelected() > 0) {
                config.selectedListener.onSelected(activity, selectedItemCollection.asUriList(), selectedItemCollection.asPathList());
            } else {
                Toast.makeText(activity, com.elbenex.album.R.string.select_picture, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private static void toggleSelectAll(TemperaAlbumActivity activity) {

        // The check box state at click time is the new select-all state; it is kept in the
        // activity before the adapter is touched.
        boolean checked = activity.selectAllCheckBox.isChecked();
        activity.allSelected = checked;

        SimpleMediaSelectionFragment fragment = activity.mediaFragment;
        if (fragment != null) {
            SimpleMediaAdapter adapter = fragment.adapter;
            // The adapter's restoreSelection flag mirrors the check box.
            adapter.restoreSelection = checked;
            SelectedItemCollection collection = adapter.selectedCollection;
            if (checked) {
                // The adapter's own collection is set back as its selection manager, and
                // rebuildSelection then recomputes the selection from it.
                adapter.selectionManager = collection;
                adapter.rebuildSelection();
            } else {
                // Unchecking empties the collection before it is reattached, so the adapter is
                // left with no selected items.
                collection.clearAll();
                adapter.selectionManager = collection;
            }
            // A full refresh is needed so every bound row is redrawn from the changed selection.
            adapter.notifyDataSetChanged();
        }

        if (activity.allSelected) {
            // With everything selected, the buttons are labelled using minCheckedCount.
            activity.updateButtons(activity.minCheckedCount);
        } else {
            // 不select all 恢复状态
            activity.shareButton.setText(com.elbenex.album.R.string.button_share_default);
            // Both buttons get their default text back and are re-enabled, whatever the selection
            // count.
            activity.shareButton.setEnabled(true);
            activity.deleteButton.setText(com.elbenex.album.R.string.button_delete_default);
            activity.deleteButton.setEnabled(true);
        }
    }

}
