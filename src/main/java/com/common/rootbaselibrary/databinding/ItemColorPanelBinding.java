/*
 * Binds the item_color_panel layout: its root LinearLayout, which is also exposed as
 * itemContainer, and one required TextView, tvColor. Both inflate overloads end in bind, which
 * finds tvColor through ViewFinder. If tvColor is absent, bind throws a NullPointerException
 * naming its resource.
 */
package com.common.rootbaselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.rootbaselibrary.R;

import views.ViewFinder;

public final class ItemColorPanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout itemContainer;

    @NonNull
    public final TextView tvColor;

    private ItemColorPanelBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout itemContainer, @NonNull TextView tvColor) {
        this.rootView = rootView;
        this.itemContainer = itemContainer;
        this.tvColor = tvColor;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemColorPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemColorPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_color_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemColorPanelBinding bind(@NonNull View rootView) {
        // The root itself is the container, so no lookup is needed and rootView and itemContainer
        // refer to the same view; a root that is not a LinearLayout fails here with
        // ClassCastException before any lookup.
        LinearLayout itemContainer = (LinearLayout) rootView;

        int id;
        missingId: {
            id = R.id.tvColor;
            TextView tvColor = ViewFinder.findViewById(rootView, id);
            if (tvColor == null) {
                break missingId;
            }

            return new ItemColorPanelBinding((LinearLayout) rootView, itemContainer, tvColor);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
