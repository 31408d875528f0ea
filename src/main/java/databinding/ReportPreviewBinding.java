/*
 * Gives typed, final references to each view of the report preview layout. bind walks the inflated
 * root once and resolves each id through required, which stops at the first id that is absent. The
 * header's nested views are wrapped in a separate HeadbarBinding built from the stHeadbar view.
 * All fields are set only in the constructor, so a binding never changes after it is created.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import headbar.HeadbarBinding;
import views.ViewFinder;

/**
 * Binding of R.layout.activity_report_preview: the photo with the logo, the title, author and time,
 * the conditions and results lists, the analysis text and the export bar (llBottom). ReportPreviewActivity
 * looks the views up itself and calls the constructor.
 */
public final class ReportPreviewBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, the ViewBinding entry point for the whole
     * layout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final RecyclerView rvConditions;
    @NonNull
    public final RecyclerView rvContent;
    @NonNull
    public final NestedScrollView scroll;
    @NonNull
    public final HeadbarBinding stHeadbar;
    @NonNull
    public final TextView tvAnalysis;
    @NonNull
    public final TextView tvAnalysisAndConclusion;
    @NonNull
    public final TextView tvAuthor;
    @NonNull
    public final TextView tvAuthorTitle;
    @NonNull
    public final TextView tvConditions;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPdf;
    @NonNull
    public final TextView tvResult;
    @NonNull
    public final TextView tvTimeTitle;

    /**
     * Stores the views exactly as passed and checks none of them, so a caller building the binding
     * directly must pass the right views in this parameter order, which bind follows.
     */
    public ReportPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage, @NonNull ImageView ivLogo, @NonNull LinearLayout llBottom, @NonNull RecyclerView rvConditions, @NonNull RecyclerView rvContent, @NonNull NestedScrollView scroll, @NonNull HeadbarBinding stHeadbar, @NonNull TextView tvAnalysis, @NonNull TextView tvAnalysisAndConclusion, @NonNull TextView tvAuthor, @NonNull TextView tvAuthorTitle, @NonNull TextView tvConditions, @NonNull TextView tvName, @NonNull TextView tvPdf, @NonNull TextView tvResult, @NonNull TextView tvTimeTitle) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.ivLogo = ivLogo;
        this.llBottom = llBottom;
        this.rvConditions = rvConditions;
        this.rvContent = rvContent;
        this.scroll = scroll;
        this.stHeadbar = stHeadbar;
        this.tvAnalysis = tvAnalysis;
        this.tvAnalysisAndConclusion = tvAnalysisAndConclusion;
        this.tvAuthor = tvAuthor;
        this.tvAuthorTitle = tvAuthorTitle;
        this.tvConditions = tvConditions;
        this.tvName = tvName;
        this.tvPdf = tvPdf;
        this.tvResult = tvResult;
        this.tvTimeTitle = tvTimeTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Java evaluates the arguments left to right, so the first missing id throws and the remaining
     * ids are never looked up. The root cast comes first, so a root of another view class fails
     * with ClassCastException before any lookup.
     */
    @NonNull
    public static ReportPreviewBinding bind(@NonNull View rootView) {
        return new ReportPreviewBinding((ConstraintLayout) rootView,
                required(rootView, com.tm.p2s.R.id.iv_image),
                required(rootView, com.tm.p2s.R.id.iv_logo),
                required(rootView, com.tm.p2s.R.id.ll_bottom),
                required(rootView, com.tm.p2s.R.id.rv_conditions),
                required(rootView, com.tm.p2s.R.id.rv_content),
                required(rootView, com.tm.p2s.R.id.scroll),
                HeadbarBinding.bind(required(rootView, com.tm.p2s.R.id.stHeadbar)),
                required(rootView, com.tm.p2s.R.id.tv_analysis),
                required(rootView, com.tm.p2s.R.id.tvAnalysisAndConclusion),
                required(rootView, com.tm.p2s.R.id.tv_author),
                required(rootView, com.tm.p2s.R.id.tv_author_title),
                required(rootView, com.tm.p2s.R.id.tvConditions),
                required(rootView, com.tm.p2s.R.id.tv_name),
                required(rootView, com.tm.p2s.R.id.tv_pdf),
                required(rootView, com.tm.p2s.R.id.tvResult),
                required(rootView, com.tm.p2s.R.id.tv_time_title));
    }

    /** The view under id, or the "Missing required view" error naming it. */
    private static <T extends View> T required(View rootView, int id) {
        // T is inferred from the constructor parameter that each call feeds. An id whose view is
        // of another class therefore passes the null check here and fails with ClassCastException
        // at the call site instead.
        T view = ViewFinder.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName turns the numeric id into its package:type/name form, so an absent
            // tv_pdf is reported by name rather than as a bare integer.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
