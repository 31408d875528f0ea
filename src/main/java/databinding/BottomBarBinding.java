/*
 * Wraps the bottom bar after checking that all five required children exist; only the root, the
 * select box and a variant number are kept.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elbenex.album.R;

import views.ViewFinder;

/**
 * The album's bottom bar (bottom_bar): select-all box, share, delete, edit and report.
 */
public final class BottomBarBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatCheckBox cbSelect;
    /** Which album screen's bar this is. */
    public final int variant;

    public BottomBarBinding(ConstraintLayout rootView, AppCompatCheckBox cbSelect, int variant) {
        this.rootView = rootView;
        this.cbSelect = cbSelect;
        this.variant = variant;
    }

    public static BottomBarBinding bind(View rootView) {
        // The four ids besides cb_select are checked for presence only and not stored.
        int[] required = {R.id.cb_select, R.id.tv_delete, R.id.tv_edit, R.id.tv_report, R.id.tv_share};
        for (int id : required) {
            // The first missing id in array order is named in the error.
            if (ViewFinder.findChildViewById(rootView, id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
        }
        // cb_select is looked up a second time for the field, and bind always gives variant 0.
        return new BottomBarBinding((ConstraintLayout) rootView, ViewFinder.findChildViewById(rootView, R.id.cb_select), 0);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
