/*
 * Gives the report form's views as typed fields: inflate builds the layout and hands its root to
 * bind, which looks up each id beneath the root, wraps the included head bar in its own binding
 * and passes everything to the constructor. A missing id throws from bind, so an instance built
 * that way has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import headbar.HeadbarBinding;
import views.ViewFinder;

/**
 * Binding of R.layout.activity_ijpeg_analysis, the report form of IJpegAnalysisActivity: report name,
 * the switches that choose what the report shows (date with its time row, author with its name
 * field, logo, ambient temperature, distance, emissivity), the analysis text with its counter and
 * the next button.
 */
public final class ActivityIjpegAnalysisBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind sets it by casting the inflated root, so the layout's top element
     * must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * A nested binding, built by HeadbarBinding.bind from the view with id stHeadbar.
     */
    @NonNull
    public final HeadbarBinding stHeadbar;
    @NonNull
    public final TextView tvReportInfo;
    @NonNull
    public final TextView tvReportName;
    @NonNull
    public final EditText etAnalysisName;
    @NonNull
    public final TextView tvCase;
    @NonNull
    public final TextView tvDate;
    /**
     * The switches are typed as CompoundButton, so any checkable button subclass in the layout
     * fits.
     */
    @NonNull
    public final CompoundButton swDate;
    /**
     * Typed as plain View, so only View methods such as visibility are available through it.
     */
    @NonNull
    public final View layoutTime;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final CompoundButton swName;
    @NonNull
    public final EditText etAuthor;
    @NonNull
    public final TextView tvPlace;
    @NonNull
    public final CompoundButton swPlace;
    @NonNull
    public final TextView tvTempe;
    @NonNull
    public final CompoundButton swTempe;
    @NonNull
    public final TextView tvDistach;
    @NonNull
    public final CompoundButton swDis;
    @NonNull
    public final TextView tvEms;
    @NonNull
    public final CompoundButton swEms;
    @NonNull
    public final TextView tvAnalysisConclusions;
    @NonNull
    public final EditText etAnalysis;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvNext;

    /**
     * Only stores the references; nothing here checks them, so callers other than bind must supply
     * the views of this layout.
     */
    public ActivityIjpegAnalysisBinding(@NonNull LinearLayout rootView, @NonNull HeadbarBinding stHeadbar, @NonNull TextView tvReportInfo, @NonNull TextView tvReportName, @NonNull EditText etAnalysisName, @NonNull TextView tvCase, @NonNull TextView tvDate, @NonNull CompoundButton swDate, @NonNull View layoutTime, @NonNull TextView tvTime, @NonNull ImageView ivArrow, @NonNull TextView tvName, @NonNull CompoundButton swName, @NonNull EditText etAuthor, @NonNull TextView tvPlace, @NonNull CompoundButton swPlace, @NonNull TextView tvTempe, @NonNull CompoundButton swTempe, @NonNull TextView tvDistach, @NonNull CompoundButton swDis, @NonNull TextView tvEms, @NonNull CompoundButton swEms, @NonNull TextView tvAnalysisConclusions, @NonNull EditText etAnalysis, @NonNull TextView tvNumber, @NonNull TextView tvCount, @NonNull TextView tvNext) {
        this.rootView = rootView;
        this.stHeadbar = stHeadbar;
        this.tvReportInfo = tvReportInfo;
        this.tvReportName = tvReportName;
        this.etAnalysisName = etAnalysisName;
        this.tvCase = tvCase;
        this.tvDate = tvDate;
        this.swDate = swDate;
        this.layoutTime = layoutTime;
        this.tvTime = tvTime;
        this.ivArrow = ivArrow;
        this.tvName = tvName;
        this.swName = swName;
        this.etAuthor = etAuthor;
        this.tvPlace = tvPlace;
        this.swPlace = swPlace;
        this.tvTempe = tvTempe;
        this.swTempe = swTempe;
        this.tvDistach = tvDistach;
        this.swDis = swDis;
        this.tvEms = tvEms;
        this.swEms = swEms;
        this.tvAnalysisConclusions = tvAnalysisConclusions;
        this.etAnalysis = etAnalysis;
        this.tvNumber = tvNumber;
        this.tvCount = tvCount;
        this.tvNext = tvNext;
    }

    /**
     * Covariant return, so callers get the LinearLayout without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout root's layout parameters are not resolved against a container and
     * the view stays detached.
     */
    @NonNull
    public static ActivityIjpegAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIjpegAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; when attachToParent is true the view is added with addView
        // instead, and parent must then be non-null.
        View root = inflater.inflate(com.tm.p2s.R.layout.activity_ijpeg_analysis, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing id throws while root is already in parent.
        return bind(root);
    }

    @NonNull
    public static ActivityIjpegAnalysisBinding bind(@NonNull View rootView) {
        // Lookups run in argument order, and the first missing id ends bind with the exception
        // from required.
        return new ActivityIjpegAnalysisBinding((LinearLayout) rootView,
                HeadbarBinding.bind(required(rootView, com.tm.p2s.R.id.stHeadbar)),
                required(rootView, com.tm.p2s.R.id.tvReportInfo),
                required(rootView, com.tm.p2s.R.id.tvReportName),
                required(rootView, com.tm.p2s.R.id.etAnalysisName),
                required(rootView, com.tm.p2s.R.id.tvCase),
                required(rootView, com.tm.p2s.R.id.tvDate),
                required(rootView, com.tm.p2s.R.id.swDate),
                required(rootView, com.tm.p2s.R.id.layoutTime),
                required(rootView, com.tm.p2s.R.id.tvTime),
                required(rootView, com.tm.p2s.R.id.ivArrow),
                required(rootView, com.tm.p2s.R.id.tvName),
                required(rootView, com.tm.p2s.R.id.swName),
                required(rootView, com.tm.p2s.R.id.etAuthor),
                required(rootView, com.tm.p2s.R.id.tvPlace),
                required(rootView, com.tm.p2s.R.id.swPlace),
                required(rootView, com.tm.p2s.R.id.tvTempe),
                required(rootView, com.tm.p2s.R.id.swTempe),
                required(rootView, com.tm.p2s.R.id.tvDistach),
                required(rootView, com.tm.p2s.R.id.swDis),
                required(rootView, com.tm.p2s.R.id.tvEms),
                required(rootView, com.tm.p2s.R.id.swEms),
                required(rootView, com.tm.p2s.R.id.tvAnalysisConclusions),
                required(rootView, com.tm.p2s.R.id.etAnalysis),
                required(rootView, com.tm.p2s.R.id.tvNumber),
                required(rootView, com.tm.p2s.R.id.tvCount),
                required(rootView, com.tm.p2s.R.id.tvNext));
    }

    /** The view under id, or the "Missing required view" error naming it. */
    private static <T extends View> T required(View rootView, int id) {
        // The view's class is checked only where bind passes the result to a constructor
        // parameter, which raises ClassCastException on a mismatch.
        T view = ViewFinder.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName returns the full name such as package:id/tvNext; an id with no
            // resource name makes it throw Resources.NotFoundException instead.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
