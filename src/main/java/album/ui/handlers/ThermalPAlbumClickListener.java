/*
 * Handles clicks on the thermal album screen. Code 0 confirms the selection and any other code
 * toggles select-all. Confirming hands the selected uris and paths to the listener in the
 * activity's appConfig, or shows a prompt when nothing is selected. Toggling copies the bottom
 * check box into the activity and its selection fragment, then sets the action buttons from
 * minCount or resets them.
 */
package album.ui.handlers;

import android.view.View;
import android.widget.Toast;

import album.config.AlbumOptions;
import app.album.ui.SelectedItemCollection;
import com.elbenex.album.ui.ThermalPAlbumActivity;

public final class ThermalPAlbumClickListener implements View.OnClickListener {

    public final ThermalPAlbumActivity activity;
    /**
     * 0 confirms; every other value toggles select-all.
     */
    public final int action;

    public ThermalPAlbumClickListener(ThermalPAlbumActivity activity, int action) {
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


    private static void confirmSelection(ThermalPAlbumActivity activity) {
        // A null selectedListener makes confirming a no-op, with no toast.
        final AlbumOptions config = activity.appConfig;
        if (config.selectedListener != null) {
            final SelectedItemCollection selectedItemCollection = activity.selectedCollection;
            if (selectedItemCollection.countSelected() > 0) {
                config.selectedListener.onSelected(activity, selectedItemCollection.asUriList(), selectedItemCollection.asPathList());
            } else {
                Toast.makeText(activity, com.elbenex.album.R.string.select_picture, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private static void toggleSelectAll(ThermalPAlbumActivity activity) {

        // The bottom check box state at click time is stored first, so the fragment and buttons
        // read the same value.
        activity.selectAllChecked = activity.bottomSelectBox.isChecked();

        if (activity.selectionFragment != null) {
            // A missing fragment is skipped; the flag and buttons are still updated.
            activity.selectionFragment.setAllSelected(activity.selectAllChecked);
        }

        if (activity.selectAllChecked) {
            // With everything selected, the action buttons are given minCount.
            activity.setActionButtonCounts(activity.minCount);
        } else {
            // 不select all 恢复状态
            activity.resetActionButtons();
        }
    }

}
