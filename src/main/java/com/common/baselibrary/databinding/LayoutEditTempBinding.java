/*
 * Binds R.layout.layout_edit_temp: a LinearLayout root with cancel and OK TextViews, a
 * DecimalEditText for the content and a MarqueeTextView title. inflate creates the tree and hands
 * it to bind. bind looks up tv_cancel, tv_content, tv_ok and tv_title in that order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.common.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.baselibrary.R;
import com.common.rootbaselibrary.widget.DecimalEditText;
import com.common.rootbaselibrary.widget.MarqueeTextView;

import views.ViewFinder;

public final class LayoutEditTempBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCancel;

    /**
     * Shares the tv_content id with other layouts here, but is cast to DecimalEditText, so this
     * layout must put that class under the id.
     */
    @NonNull
    public final DecimalEditText tvContent;

    @NonNull
    public final TextView tvOk;

    /**
     * The title is a MarqueeTextView here, unlike the plain TextView titles in the delete and
     * edit-label bindings.
     */
    @NonNull
    public final MarqueeTextView tvTitle;

    private LayoutEditTempBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
            @NonNull DecimalEditText tvContent, @NonNull TextView tvOk,
            @NonNull MarqueeTextView tvTitle) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEditTempBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEditTempBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout params only; attaching is done below so that bind
        // always receives the same root.
        View root = inflater.inflate(R.layout.layout_edit_temp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEditTempBinding bind(@NonNull View rootView) {
        int id;
        // Each step updates id before its lookup, so the throw below reports exactly the lookup
        // that returned null.
        missingId: {
            id = R.id.tv_cancel;
            TextView tvCancel = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_content;
            // A view of the wrong class under tv_content throws a ClassCastException, not the
            // missing-view error.
            DecimalEditText tvContent = (DecimalEditText) ViewFinder.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_title;
            // The title lookup is cast to MarqueeTextView, so a plain TextView under tv_title in
            // this layout fails here.
            MarqueeTextView tvTitle = (MarqueeTextView) ViewFinder.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; the root must be a LinearLayout for the
            // cast to work.
            return new LayoutEditTempBinding((LinearLayout) rootView, tvCancel, tvContent, tvOk,
                    tvTitle);
        }
        // If tv_content was absent, for example, id equals R.id.tv_content here and its resource
        // name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
