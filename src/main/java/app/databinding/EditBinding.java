/*
 * Inflates or wraps the IJPEG edit layout and resolves each of its eleven child views by id into a
 * final field. Both inflate overloads end in bind, which looks up every id through required. The
 * first id not found stops construction with an exception, so a binding made this way never holds
 * a missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.common.baselibrary.widget.HorizontalScrollPickView;
import com.common.baselibrary.widget.TemProgressbar;
import com.dalvitro.previewmodule.SensorSurfaceView;
import com.dalvitro.previewmodule.TemperatureView;
import views.ViewFinder;

/**
 * Binding of R.layout.activity_ijpeg_edit, the IJPEG edit screen: title bar with save and forward, the
 * picture (cameraView) with the measuring overlay (temperatureView) and the colour bar (progressBar),
 * the palette picker panel, the palette button and the container of the bottom bar (R.id.container).
 */
public final class EditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView imgSave;
    @NonNull
    public final ImageView imgForward;
    @NonNull
    public final RelativeLayout rlMiddleView;
    @NonNull
    public final RelativeLayout rlMainView;
    @NonNull
    public final SensorSurfaceView cameraView;
    @NonNull
    public final TemperatureView temperatureView;
    @NonNull
    public final TemProgressbar progressBar;
    @NonNull
    public final RelativeLayout rlValriRelPick;
    @NonNull
    public final HorizontalScrollPickView valriRelPicker;
    @NonNull
    public final LinearLayout llVideoOnModel;

    /**
     * Plain assignment. bind is the path that checks every view was found, so direct callers must
     * supply non-null views themselves.
     */
    public EditBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView imgSave, @NonNull ImageView imgForward, @NonNull RelativeLayout rlMiddleView, @NonNull RelativeLayout rlMainView, @NonNull SensorSurfaceView cameraView, @NonNull TemperatureView temperatureView, @NonNull TemProgressbar progressBar, @NonNull RelativeLayout rlValriRelPick, @NonNull HorizontalScrollPickView valriRelPicker, @NonNull LinearLayout llVideoOnModel) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.imgSave = imgSave;
        this.imgForward = imgForward;
        this.rlMiddleView = rlMiddleView;
        this.rlMainView = rlMainView;
        this.cameraView = cameraView;
        this.temperatureView = temperatureView;
        this.progressBar = progressBar;
        this.rlValriRelPick = rlValriRelPick;
        this.valriRelPicker = valriRelPicker;
        this.llVideoOnModel = llVideoOnModel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root's layout_ attributes have no
        // parent to build LayoutParams from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root, which bind needs; passing
        // true would return parent instead. The root is added afterwards by hand, so parent must
        // be non-null whenever attachToParent is true.
        View root = inflater.inflate(com.tm.p2s.R.layout.activity_ijpeg_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditBinding bind(@NonNull View rootView) {
        // The cast requires the layout's root to be a LinearLayout. Two ids differ from their
        // fields: R.id.llProgress feeds progressBar and R.id.mHorizontalPickValriRelView feeds
        // valriRelPicker. Arguments are evaluated left to right, so the first missing id is the
        // one reported.
        return new EditBinding((LinearLayout) rootView,
                required(rootView, com.tm.p2s.R.id.tvTitle),
                required(rootView, com.tm.p2s.R.id.imgSave),
                required(rootView, com.tm.p2s.R.id.imgForward),
                required(rootView, com.tm.p2s.R.id.rlMiddleView),
                required(rootView, com.tm.p2s.R.id.rlMainView),
                required(rootView, com.tm.p2s.R.id.cameraView),
                required(rootView, com.tm.p2s.R.id.temperatureView),
                required(rootView, com.tm.p2s.R.id.llProgress),
                required(rootView, com.tm.p2s.R.id.rlValriRelPick),
                required(rootView, com.tm.p2s.R.id.mHorizontalPickValriRelView),
                required(rootView, com.tm.p2s.R.id.llVideoOnModel));
    }

    /** The view under id, or the "Missing required view" error naming it. */
    private static <T extends View> T required(View rootView, int id) {
        // T is inferred from the constructor parameter each call feeds, so a view of another class
        // at that id fails with a ClassCastException in bind.
        T view = ViewFinder.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName gives the id's full package:type/name, so the message names exactly
            // which view the layout lacks.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
