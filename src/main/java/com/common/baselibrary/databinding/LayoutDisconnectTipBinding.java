/*
 * Binds R.layout.layout_disconnect_tip, a LinearLayout root with a content TextView and a title
 * TextView. Both inflate overloads create the tree and pass it to bind. bind resolves tv_content
 * and then tv_title, and throws a NullPointerException naming the first one that is absent.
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

import views.ViewFinder;

public final class LayoutDisconnectTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    private LayoutDisconnectTipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDisconnectTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDisconnectTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_disconnect_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDisconnectTipBinding bind(@NonNull View rootView) {
        int id;
        // tv_content and tv_title are also used by other bindings here, but each lookup is given
        // this rootView, so the views returned come from this tree.
        missingId: {
            id = R.id.tv_content;
            TextView tvContent = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new LayoutDisconnectTipBinding((LinearLayout) rootView, tvContent, tvTitle);
        }
        // id still holds the id of the failed lookup, for example R.id.tv_title when only the
        // title is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
