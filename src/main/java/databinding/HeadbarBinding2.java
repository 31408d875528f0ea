package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

/**
 * Binding of R.layout.layout_ijpeg_headbar, the head bar included as stHeadbar by the analysis and
 * report screens: a back area and the title.
 */
public final class HeadbarBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final View backLayout;

    public HeadbarBinding2(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull View backLayout) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.backLayout = backLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeadbarBinding2 bind(@NonNull View rootView) {
        return new HeadbarBinding2((LinearLayout) rootView,
                required(rootView, com.tm.p2s.R.id.titleView),
                required(rootView, com.tm.p2s.R.id.backLayout));
    }

    /** The view under id, or the "Missing required view" error naming it. */
    private static <T extends View> T required(View rootView, int id) {
        T view = ViewFinder.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
