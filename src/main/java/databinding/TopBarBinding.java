/*
 * Wraps the top bar's root and its folder label, either through the constructor or through bind,
 * which insists that the label exists.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elbenex.album.R;

import views.ViewFinder;

/**
 * The album's top bar; the album code binds only its folder label (tv_path).
 */
public final class TopBarBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvPath;
    /** Which album screen's bar this is. */
    public final int variant;

    public TopBarBinding(ConstraintLayout rootView, TextView tvPath, int variant) {
        this.rootView = rootView;
        this.tvPath = tvPath;
        this.variant = variant;
    }

    /**
     * The root is cast to ConstraintLayout, so a root of another class fails with
     * ClassCastException; a missing tv_path fails with a NullPointerException naming the id.
     */
    public static TopBarBinding bind(View rootView) {
        TextView tvPath = ViewFinder.findChildViewById(rootView, R.id.tv_path);
        if (tvPath == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_path)));
        }
        // bind always records variant 0; any other variant comes only from calling the
        // constructor.
        return new TopBarBinding((ConstraintLayout) rootView, tvPath, 0);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
