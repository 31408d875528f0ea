/*
 * Holds the album screen's root, the top and bottom bar bindings, the finish card and the count
 * text exactly as the constructor receives them; with no bind or inflate here, whoever builds it
 * finds the views, and getRoot hands back rootView.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * activity_album (StandardAlbumActivity).
 */
public final class AlbumActivityBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final BottomBarBinding bottomBar;
    public final CardView finishCard;
    public final TopBarBinding topBar;
    public final TextView numText;

    public AlbumActivityBinding(ConstraintLayout rootView, BottomBarBinding bottomBar, CardView finishCard,
                                TopBarBinding topBar, TextView numText) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.finishCard = finishCard;
        this.topBar = topBar;
        this.numText = numText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
