/*
 * Exposes the sixteen child views of the dialog_ijpeg_detail layout as fields, alongside the
 * private ConstraintLayout root. The children are a mix of MarqueeTextView, TextView, ImageView,
 * LinearLayout, RelativeLayout and a plain View. Inflation always passes through bind, which looks
 * the children up one by one by ID and returns a holder only when every lookup succeeds. The first
 * missing ID aborts construction with an exception that names it.
 */
package com.common.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.baselibrary.R;
import com.common.rootbaselibrary.widget.MarqueeTextView;

import views.ViewFinder;

public final class DialogIjpegDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Unlike the other et fields, this one is a MarqueeTextView, so the view with this ID in the
     * layout must be of that type for the assignment in bind to hold.
     */
    @NonNull
    public final MarqueeTextView etFileName;

    @NonNull
    public final TextView etFilePath;

    @NonNull
    public final TextView etFileSize;

    @NonNull
    public final TextView etFileTime;

    @NonNull
    public final ImageView ivCloseDetail;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final LinearLayout llName;

    @NonNull
    public final LinearLayout llPath;

    @NonNull
    public final LinearLayout llSize;

    @NonNull
    public final LinearLayout lltime;

    @NonNull
    public final RelativeLayout rlDetail;

    @NonNull
    public final MarqueeTextView tvName;

    @NonNull
    public final MarqueeTextView tvPath;

    @NonNull
    public final MarqueeTextView tvSize;

    @NonNull
    public final MarqueeTextView tvTime;

    @NonNull
    public final View vLine;

    /**
     * Private and all fields are final: every reference arrives already null-checked by bind and
     * never changes after construction.
     */
    private DialogIjpegDetailBinding(@NonNull ConstraintLayout rootView, @NonNull MarqueeTextView etFileName,
                                     @NonNull TextView etFilePath, @NonNull TextView etFileSize,
                                     @NonNull TextView etFileTime, @NonNull ImageView ivCloseDetail,
                                     @NonNull ImageView ivEdit, @NonNull LinearLayout llName,
                                     @NonNull LinearLayout llPath, @NonNull LinearLayout llSize,
                                     @NonNull LinearLayout lltime, @NonNull RelativeLayout rlDetail,
                                     @NonNull MarqueeTextView tvName, @NonNull MarqueeTextView tvPath,
                                     @NonNull MarqueeTextView tvSize, @NonNull MarqueeTextView tvTime,
                                     @NonNull View vLine) {
        this.rootView = rootView;
        this.etFileName = etFileName;
        this.etFilePath = etFilePath;
        this.etFileSize = etFileSize;
        this.etFileTime = etFileTime;
        this.ivCloseDetail = ivCloseDetail;
        this.ivEdit = ivEdit;
        this.llName = llName;
        this.llPath = llPath;
        this.llSize = llSize;
        this.lltime = lltime;
        this.rlDetail = rlDetail;
        this.tvName = tvName;
        this.tvPath = tvPath;
        this.tvSize = tvSize;
        this.tvTime = tvTime;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogIjpegDetailBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment; the caller must add the root
        // to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogIjpegDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only so the inflater can create matching layout params for the root.
        // attachToRoot is false so the returned view is the layout root itself rather than parent.
        View root = inflater.inflate(R.layout.dialog_ijpeg_detail, parent, false);
        // Attaching here, after inflation, keeps bind working on the layout root. A true flag
        // needs a non-null parent for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind performs all child lookups, so a layout that lacks any required ID makes inflate
        // throw instead of returning.
        return bind(root);
    }

    @NonNull
    public static DialogIjpegDetailBinding bind(@NonNull View rootView) {
        // Each step overwrites id before its lookup, so after any null result id identifies the
        // first absent view in declaration order.
        int id;
        // Sixteen nested null checks share one exit: any failure drops out of the nested ifs to
        // the break, and the error path follows the block.
        missingId: {
            id = R.id.etFileName;
            MarqueeTextView etFileName = ViewFinder.find(rootView, id);
            if (etFileName != null) {
                id = R.id.etFilePath;
                TextView etFilePath = ViewFinder.find(rootView, id);
                if (etFilePath != null) {
                    id = R.id.etFileSize;
                    TextView etFileSize = ViewFinder.find(rootView, id);
                    if (etFileSize != null) {
                        id = R.id.etFileTime;
                        TextView etFileTime = ViewFinder.find(rootView, id);
                        if (etFileTime != null) {
                            id = R.id.ivCloseDetail;
                            ImageView ivCloseDetail = ViewFinder.find(rootView, id);
                            if (ivCloseDetail != null) {
                                id = R.id.ivEdit;
                                ImageView ivEdit = ViewFinder.find(rootView, id);
                                if (ivEdit != null) {
                                    id = R.id.llName;
                                    LinearLayout llName = ViewFinder.find(rootView, id);
                                    if (llName != null) {
                                        id = R.id.llPath;
                                        LinearLayout llPath = ViewFinder.find(rootView, id);
                                        if (llPath != null) {
                                            id = R.id.llSize;
                                            LinearLayout llSize = ViewFinder.find(rootView, id);
                                            if (llSize != null) {
                                                id = R.id.lltime;
                                                LinearLayout lltime = ViewFinder.find(rootView, id);
                                                if (lltime != null) {
                                                    id = R.id.rlDetail;
                                                    RelativeLayout rlDetail = ViewFinder.find(rootView, id);
                                                    if (rlDetail != null) {
                                                        id = R.id.tvName;
                                                        MarqueeTextView tvName = ViewFinder.find(rootView, id);
                                                        if (tvName != null) {
                                                            id = R.id.tvPath;
                                                            MarqueeTextView tvPath = ViewFinder.find(rootView, id);
                                                            if (tvPath != null) {
                                                                id = R.id.tvSize;
                                                                MarqueeTextView tvSize = ViewFinder.find(rootView, id);
                                                                if (tvSize != null) {
                                                                    id = R.id.tvTime;
                                                                    MarqueeTextView tvTime = ViewFinder.find(rootView, id);
                                                                    if (tvTime != null) {
                                                                        id = R.id.vLine;
                                                                        View vLine = ViewFinder.find(rootView, id);
                                                                        if (vLine != null) {
                                                                            // Every child was found; the root must be a
                                                                            // ConstraintLayout, or this cast throws
                                                                            // ClassCastException.
                                                                            return new DialogIjpegDetailBinding((ConstraintLayout) rootView, etFileName, etFilePath, etFileSize, etFileTime, ivCloseDetail, ivEdit, llName, llPath, llSize, lltime, rlDetail, tvName, tvPath, tvSize, tvTime, vLine);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null, since the success path returns from
            // inside the nesting.
            break missingId;
        }
        // Worked case: if llPath is absent, the first seven finds return views, id is then
        // R.id.llPath and its find returns null. Control leaves the block, and this line converts
        // that ID into a full resource name of the form package:id/llPath for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The String named missingId here is a local separate from the block label of the same
        // name; Java keeps labels and variables in distinct namespaces.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
