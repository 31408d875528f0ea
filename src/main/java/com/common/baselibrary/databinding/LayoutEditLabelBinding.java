/*
 * Binds R.layout.layout_edit_label: a LinearLayout root holding title, cancel and OK TextViews and
 * an EditText for the content. Callers either inflate a new tree or bind one that already exists.
 * bind resolves the four children in order and either returns a fully populated binding or throws
 * a NullPointerException with the name of the first missing id.
 */
package com.common.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.baselibrary.R;

import views.ViewFinder;

public final class LayoutEditLabelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCancel;

    /**
     * Typed as EditText even though the delete layout's binding uses the same tv_content id for a
     * plain TextView. bind casts to EditText, so this layout must place an EditText or a subclass
     * under that id.
     */
    @NonNull
    public final EditText tvContent;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvTitle;

    private LayoutEditLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
            @NonNull EditText tvContent, @NonNull TextView tvOk, @NonNull TextView tvTitle) {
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
    public static LayoutEditLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEditLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attaching is a separate step so that it happens
        // before bind and only when requested.
        View root = inflater.inflate(R.layout.layout_edit_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEditLabelBinding bind(@NonNull View rootView) {
        int id;
        // The order is cancel, content, OK, title. The first null ends the block and the remaining
        // lookups are skipped.
        missingId: {
            id = R.id.tv_cancel;
            TextView tvCancel = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_content;
            // If the view under tv_content is not an EditText, binding fails with a
            // ClassCastException rather than the missing-view error.
            EditText tvContent = (EditText) ViewFinder.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all four lookups return non-null; the root must be a LinearLayout
            // for this cast to succeed.
            return new LayoutEditLabelBinding((LinearLayout) rootView, tvCancel, tvContent, tvOk,
                    tvTitle);
        }
        // Resolves the name of the id that failed, for the exception message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
