package layouts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a ConstraintLayout root with one child view (activity_splash: tvCountDown).
 */
public final class TopBarBinding implements ViewBinding {
    // Selects which layout this binding was created for (3 = activity_splash).
    public final int variant;

    public final ConstraintLayout rootView;

    public final View childView;

    public TopBarBinding(ConstraintLayout rootView, View childView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.childView = childView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
