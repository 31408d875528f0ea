/*
 * Keeps direct references to the RelativeLayout root, one ImageView and two Buttons of the
 * activity_myerror layout. Either inflate overload builds the layout and passes its root to bind.
 * bind resolves each child by ID and returns a holder only when all three exist; otherwise it
 * throws, naming the first missing ID.
 */
package com.common.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.baselibrary.R;

import views.ViewFinder;

public final class ActivityMyerrorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView customactivityoncrashErrorActivityImage;

    @NonNull
    public final Button customactivityoncrashErrorActivityMoreInfoButton;

    @NonNull
    public final Button customactivityoncrashErrorActivityRestartButton;

    private ActivityMyerrorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView customactivityoncrashErrorActivityImage, @NonNull Button customactivityoncrashErrorActivityMoreInfoButton, @NonNull Button customactivityoncrashErrorActivityRestartButton) {
        this.rootView = rootView;
        this.customactivityoncrashErrorActivityImage = customactivityoncrashErrorActivityImage;
        this.customactivityoncrashErrorActivityMoreInfoButton = customactivityoncrashErrorActivityMoreInfoButton;
        this.customactivityoncrashErrorActivityRestartButton = customactivityoncrashErrorActivityRestartButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityMyerrorBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the caller must place the returned root into a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyerrorBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater generate layout params for the
        // root that match parent's type, while still returning the layout root itself; addView
        // below attaches it only on request.
        View root = inflater.inflate(R.layout.activity_myerror, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyerrorBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so after a null result it still holds the ID of the view
        // that was not found.
        int id;
        missingId: {
            id = R.id.customactivityoncrash_error_activity_image;
            ImageView customactivityoncrashErrorActivityImage = ViewFinder.find(rootView, id);
            if (customactivityoncrashErrorActivityImage != null) {
                id = R.id.customactivityoncrash_error_activity_more_info_button;
                Button customactivityoncrashErrorActivityMoreInfoButton = ViewFinder.find(rootView, id);
                if (customactivityoncrashErrorActivityMoreInfoButton != null) {
                    id = R.id.customactivityoncrash_error_activity_restart_button;
                    Button customactivityoncrashErrorActivityRestartButton = ViewFinder.find(rootView, id);
                    if (customactivityoncrashErrorActivityRestartButton != null) {
                        // The root must be a RelativeLayout, or this cast throws
                        // ClassCastException.
                        return new ActivityMyerrorBinding((RelativeLayout) rootView, customactivityoncrashErrorActivityImage, customactivityoncrashErrorActivityMoreInfoButton, customactivityoncrashErrorActivityRestartButton);
                    }
                }
            }
            break missingId;
        }
        // Reached only through the break. Example: if the image is found but the more-info button
        // is absent, id holds that button's ID, and getResourceName turns it into the full name
        // shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
