/*
 * Holds the panel's root and its five child views exactly as the constructor receives them; there
 * is no lookup or null check here, so the non-null annotations hold only if the caller passes real
 * views.
 */
package databinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.common.rootbaselibrary.widget.MarqueeTextView;
import com.gartelor.commonlibrary.view.rangeseekbar.RangeSeekBar;

/**
 * Binding of R.layout.fragment_control_picture_in_picture, the picture-in-picture panel: the phone camera
 * on/off and its opacity. PictureInPictureControlFragment looks the views up itself and calls the
 * constructor.
 */
public final class ControlPictureInPictureBinding implements ViewBinding {
    /**
     * Private, reached through getRoot, which returns it as a ConstraintLayout so callers need no
     * cast.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatCheckBox cBOpacityClose;
    @NonNull
    public final AppCompatCheckBox cBOpacityOpen;
    @NonNull
    public final MarqueeTextView topAnchor;
    /**
     * A RangeSeekBar from the common library, not the framework SeekBar.
     */
    @NonNull
    public final RangeSeekBar transparentSeek;
    @NonNull
    public final TextView tvProgress;

    /**
     * The fields are final, so the references set here last for the binding's life.
     */
    public ControlPictureInPictureBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatCheckBox cBOpacityClose, @NonNull AppCompatCheckBox cBOpacityOpen, @NonNull MarqueeTextView topAnchor, @NonNull RangeSeekBar transparentSeek, @NonNull TextView tvProgress) {
        this.rootView = rootView;
        this.cBOpacityClose = cBOpacityClose;
        this.cBOpacityOpen = cBOpacityOpen;
        this.topAnchor = topAnchor;
        this.transparentSeek = transparentSeek;
        this.tvProgress = tvProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
