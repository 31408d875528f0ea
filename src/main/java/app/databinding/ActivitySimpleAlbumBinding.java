/*
 * Holds the album screen's views as public final fields set once: the included top and bottom bar
 * bindings, a CardView and a count text. getRoot returns the ConstraintLayout root typed as View.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import databinding.BottomBarBinding;
import databinding.TopBarBinding;

/**
 * activity_simple_album (TemperaAlbumActivity).
 */
public final class ActivitySimpleAlbumBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final BottomBarBinding bottomBar;
    public final CardView cdFinish;
    public final TopBarBinding topBar;
    public final TextView tvNum;

    /**
     * Stores each argument as passed. Nothing is looked up or null-checked here, so the caller
     * must supply views it has already found.
     */
    public ActivitySimpleAlbumBinding(ConstraintLayout rootView, BottomBarBinding bottomBar, CardView cdFinish,
                                      TopBarBinding topBar, TextView tvNum) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.cdFinish = cdFinish;
        this.topBar = topBar;
        this.tvNum = tvNum;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
