/*
 * Holds the bottom bar's root ConstraintLayout and its four CheckableImageView toggles; bind
 * builds the holder from an already inflated tree by resolving each id through required, and the
 * constructor only stores what it is given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.common.rootbaselibrary.widget.CheckableImageView;
import views.ViewFinder;

/**
 * Binding of R.layout.fragment_navigation_edit_dual, the edit screen's bottom bar: the ruler toggle and
 * the palette, picture-in-picture and measuring tabs above the panel container. DualEditNavigationFragment
 * looks the views up itself and calls the constructor.
 */
public final class FragmentNavigationEditDualBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CheckableImageView cbImgRuler;
    @NonNull
    public final CheckableImageView imgFakeColor;
    @NonNull
    public final CheckableImageView imgPictureInPicture;
    @NonNull
    public final CheckableImageView imgPro;

    public FragmentNavigationEditDualBinding(@NonNull ConstraintLayout rootView, @NonNull CheckableImageView cbImgRuler, @NonNull CheckableImageView imgFakeColor, @NonNull CheckableImageView imgPictureInPicture, @NonNull CheckableImageView imgPro) {
        this.rootView = rootView;
        this.cbImgRuler = cbImgRuler;
        this.imgFakeColor = imgFakeColor;
        this.imgPictureInPicture = imgPictureInPicture;
        this.imgPro = imgPro;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNavigationEditDualBinding bind(@NonNull View rootView) {
        // Arguments are evaluated left to right, so the ConstraintLayout cast comes first and a
        // root of another type throws ClassCastException before any lookup; after that, the first
        // id missing in the order cbImgRuler, imgFakeColor, imgPictureInPicture, imgPro is the one
        // reported.
        return new FragmentNavigationEditDualBinding((ConstraintLayout) rootView,
                required(rootView, com.tm.p2s.R.id.cbImgRuler),
                required(rootView, com.tm.p2s.R.id.imgFakeColor),
                required(rootView, com.tm.p2s.R.id.imgPictureInPicture),
                required(rootView, com.tm.p2s.R.id.imgPro));
    }

    /** The view under id, or the "Missing required view" error naming it. */
    private static <T extends View> T required(View rootView, int id) {
        T view = ViewFinder.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName turns the int id into its package:type/entry name for the message,
            // and throws Resources.NotFoundException if rootView's resources do not know the id.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
