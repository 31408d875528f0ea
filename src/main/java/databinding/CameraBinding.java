package databinding;

import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of R.layout.fragment_camera, the camera bar: gallery thumbnail, shutter and record buttons.
 * CameraFragment looks the views up itself and calls the constructor.
 */
public final class CameraBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView imgGalley;
    @NonNull
    public final ImageView imgStartup;
    @NonNull
    public final ImageView imgTakeVideo;

    public CameraBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgGalley, @NonNull ImageView imgStartup, @NonNull ImageView imgTakeVideo) {
        this.rootView = rootView;
        this.imgGalley = imgGalley;
        this.imgStartup = imgStartup;
        this.imgTakeVideo = imgTakeVideo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
