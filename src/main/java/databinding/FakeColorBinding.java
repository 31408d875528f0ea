package databinding;

import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.common.baselibrary.widget.HorizontalScrollPickView;

/**
 * Binding of R.layout.fragment_color_fake, the palette picker. FakeColorFragment looks the view up
 * itself and calls the constructor.
 */
public final class FakeColorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final HorizontalScrollPickView fakeColorView;

    public FakeColorBinding(@NonNull LinearLayout rootView, @NonNull HorizontalScrollPickView fakeColorView) {
        this.rootView = rootView;
        this.fakeColorView = fakeColorView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
