package v4;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of the USB state fragments' layouts: fragment_usb_loading (variant 0) and
 * fragment_usb_no_data (variant 1), each an album icon over a Lottie animation.
 */
public final class UsbStateBinding implements ViewBinding {
    // Selects which layout this binding was created for.
    public final int variant;

    public final ConstraintLayout rootView;

    public final ImageView ivAlbum;

    public final LottieAnimationView ltGift;

    public UsbStateBinding(ConstraintLayout rootView, ImageView ivAlbum, LottieAnimationView ltGift, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.ivAlbum = ivAlbum;
        this.ltGift = ltGift;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
