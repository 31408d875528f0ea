/*
 * Check-change listener that only writes the new checked state to the error log and changes
 * nothing else.
 */
package album.ui.handlers;

import android.util.Log;
import android.widget.CompoundButton;

public final class TsPAlbumCheckedListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Log.e("tvSelectAll11111", "tvSelectAll = " + isChecked);
    }

}
