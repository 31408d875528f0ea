/*
 * Holds the views of activity_ts_palbum: the bottom bar, the finish card, the count text and the
 * top bar's tab labels as a nested binding. The constructor only stores the views, and getRoot
 * returns the root layout.
 */
package albumbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.binding.LabelGroupBinding;
import databinding.BottomBarBinding;

/**
 * activity_ts_palbum (TsPAlbumActivity); the top bar's tab labels are a LabelGroupBinding.
 */
public final class ActivityTsPAlbumBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final BottomBarBinding bottomBar;
    public final CardView cdFinish;
    public final LabelGroupBinding topBar;
    public final TextView tvNum;

    /**
     * The arguments are stored as given and are not checked.
     */
    public ActivityTsPAlbumBinding(ConstraintLayout rootView, BottomBarBinding bottomBar, CardView cdFinish,
                                   LabelGroupBinding topBar, TextView tvNum) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.cdFinish = cdFinish;
        this.topBar = topBar;
        this.tvNum = tvNum;
    }

    /**
     * The root is the ConstraintLayout given to the constructor.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
