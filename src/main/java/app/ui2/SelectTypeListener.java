/*
 * Radio-group listener that turns the checked media-type button into a type bitmask and hands it
 * to one of two targets, chosen by kind.
 */
package app.ui2;

import android.widget.RadioGroup;

import album.config.AlbumDefaults;
import com.elbenex.album.R;
import com.elbenex.album.ui.StandardAlbumActivity;

public final class SelectTypeListener implements RadioGroup.OnCheckedChangeListener {

	public final int kind;
	public final Object target;

	public SelectTypeListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	// Media type bits: 1 = picture, 2 = video, 4 = pdf, 8 = gif
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// kind 0 expects target to be a SelectTypePopupWindow and any other value a
		// StandardAlbumActivity; a mismatch makes the cast throw.
		switch (kind) {
			case 0:
				SelectTypePopupWindow selectTypePopWindow = (SelectTypePopupWindow)target;
				int type;
				if (checkedId == R.id.rb_select_pic) {
					type = 1;
				} else if (checkedId == R.id.rb_select_video) {
					type = 2;
				} else if (checkedId == R.id.rb_select_pdf) {
					type = 4;
				} else if (checkedId == R.id.rb_select_gif) {
					type = 8;
				} else {
					// Any id not matched above, such as rb_select_all, selects
					// AlbumDefaults.DEFAULT_OPTIONS.allTypes.
					type = AlbumDefaults.DEFAULT_OPTIONS.allTypes;
				}
				// The popup's listener must already be set; it is notified before the popup
				// closes.
				selectTypePopWindow.listener.onSelect(type);
				selectTypePopWindow.dismiss();
				break;

			default:
				StandardAlbumActivity albumActivity = (StandardAlbumActivity)target;
				int mediaType;
				if (checkedId == R.id.rb_tc2c_select_pic) {
					mediaType = 1;
				} else if (checkedId == R.id.rb_tc2c_select_video) {
					mediaType = 2;
				} else if (checkedId == R.id.rb_tc2c_select_pdf) {
					mediaType = 4;
				} else if (checkedId == R.id.rb_tc2c_select_gif) {
					mediaType = 8;
				} else {
					mediaType = AlbumDefaults.DEFAULT_OPTIONS.allTypes;
				}
				// The activity gets the same bit values, then hideSelectAll runs after the
				// selection is applied.
				albumActivity.onSelect(mediaType);
				albumActivity.hideSelectAll();
				break;
		}
	}
}
