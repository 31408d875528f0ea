/*
 * Binds R.layout.layout_disconnect, which exposes two MarqueeTextView children, a title and a tip,
 * under a LinearLayout root. Either inflate overload creates the tree and calls bind. bind checks
 * mtDisconnectTip and then mtDisconnectTitle, returns a binding once both are found, and otherwise
 * throws a NullPointerException naming the missing id.
 */
package com.common.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.baselibrary.R;
import com.common.rootbaselibrary.widget.MarqueeTextView;

import views.ViewFinder;

public final class LayoutDisconnectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MarqueeTextView mtDisconnectTip;

    @NonNull
    public final MarqueeTextView mtDisconnectTitle;

    private LayoutDisconnectBinding(@NonNull LinearLayout rootView,
            @NonNull MarqueeTextView mtDisconnectTip, @NonNull MarqueeTextView mtDisconnectTitle) {
        this.rootView = rootView;
        this.mtDisconnectTip = mtDisconnectTip;
        this.mtDisconnectTitle = mtDisconnectTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDisconnectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDisconnectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_disconnect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDisconnectBinding bind(@NonNull View rootView) {
        int id;
        // The tip is checked before the title, so when both are missing the message names
        // mtDisconnectTip.
        missingId: {
            id = R.id.mtDisconnectTip;
            // The cast assumes the view under this id is a MarqueeTextView; another class throws a
            // ClassCastException instead of the missing-view error.
            MarqueeTextView mtDisconnectTip = (MarqueeTextView) ViewFinder.findChildViewById(rootView, id);
            if (mtDisconnectTip == null) {
                break missingId;
            }

            id = R.id.mtDisconnectTitle;
            MarqueeTextView mtDisconnectTitle = (MarqueeTextView) ViewFinder.findChildViewById(rootView, id);
            if (mtDisconnectTitle == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, as this cast requires.
            return new LayoutDisconnectBinding((LinearLayout) rootView, mtDisconnectTip,
                    mtDisconnectTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
