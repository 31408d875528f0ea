/*
 * Holds the album screen's root, its two separately bound top bars, its bottom bar, the finish
 * card and the count label behind the ViewBinding interface, all set once in the constructor.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * thermalp_activity_album (ThermalPAlbumActivity), with one top bar per model.
 */
public final class ThermalpActivityAlbumBinding implements ViewBinding {
    /**
     * Public as well as returned by getRoot; the constructor checks none of its arguments, so a
     * null passes through unnoticed.
     */
    public final ConstraintLayout rootView;
    public final BottomBarBinding bottomBar;
    public final CardView cdFinish;
    /**
     * Both bars share the TopBarBinding type, and nothing in this class chooses between them.
     */
    public final TopBarBinding topBarAufc;
    public final TopBarBinding topBarP;
    public final TextView tvNum;

    public ThermalpActivityAlbumBinding(ConstraintLayout rootView, BottomBarBinding bottomBar, CardView cdFinish,
                                        TopBarBinding topBarAufc, TopBarBinding topBarP, TextView tvNum) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.cdFinish = cdFinish;
        this.topBarAufc = topBarAufc;
        this.topBarP = topBarP;
        this.tvNum = tvNum;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
