/*
 * Holds typed references to the views of the base_dialog_custom_layout layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the two inflate overloads or pass
 * an already inflated view to bind. Both paths end in bind, which looks up each required child by
 * ID through ViewFinder and builds the binding only when all nine are found. A missing child makes
 * bind throw a NullPointerException that names the absent resource, so no half-filled binding ever
 * escapes.
 */
package com.common.rootbaselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.rootbaselibrary.R;

import views.ViewFinder;

public final class BaseDialogCustomLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout dialogButton2Layout;

    @NonNull
    public final Button dialogButtonCenter;

    @NonNull
    public final Button dialogButtonLeft;

    @NonNull
    public final Button dialogButtonRight;

    @NonNull
    public final TextView dialogContent;

    @NonNull
    public final EditText dialogInput;

    @NonNull
    public final RelativeLayout dialogTitle;

    @NonNull
    public final TextView dialogTitleCenter;

    @NonNull
    public final TextView dialogTitleLeft;

    private BaseDialogCustomLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout dialogButton2Layout, @NonNull Button dialogButtonCenter,
            @NonNull Button dialogButtonLeft, @NonNull Button dialogButtonRight,
            @NonNull TextView dialogContent, @NonNull EditText dialogInput,
            @NonNull RelativeLayout dialogTitle, @NonNull TextView dialogTitleCenter,
            @NonNull TextView dialogTitleLeft) {
        this.rootView = rootView;
        this.dialogButton2Layout = dialogButton2Layout;
        this.dialogButtonCenter = dialogButtonCenter;
        this.dialogButtonLeft = dialogButtonLeft;
        this.dialogButtonRight = dialogButtonRight;
        this.dialogContent = dialogContent;
        this.dialogInput = dialogInput;
        this.dialogTitle = dialogTitle;
        this.dialogTitleCenter = dialogTitleCenter;
        this.dialogTitleLeft = dialogTitleLeft;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseDialogCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseDialogCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to supply layout params, and false stops the inflater from
        // attaching; attaching, when requested, happens by hand just below.
        View root = inflater.inflate(R.layout.base_dialog_custom_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseDialogCustomLayoutBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so after a break it holds exactly the first ID
        // whose view was not found.
        int id;
        // The labeled block gives every failed lookup one shared exit: a break skips the
        // constructor and falls through to the error after the block.
        missingId: {
            id = R.id.dialog_button_2_layout;
            LinearLayout dialogButton2Layout = ViewFinder.findViewById(rootView, id);
            if (dialogButton2Layout == null) {
                break missingId;
            }

            id = R.id.dialog_button_center;
            Button dialogButtonCenter = ViewFinder.findViewById(rootView, id);
            if (dialogButtonCenter == null) {
                break missingId;
            }

            id = R.id.dialog_button_left;
            Button dialogButtonLeft = ViewFinder.findViewById(rootView, id);
            if (dialogButtonLeft == null) {
                break missingId;
            }

            id = R.id.dialog_button_right;
            Button dialogButtonRight = ViewFinder.findViewById(rootView, id);
            if (dialogButtonRight == null) {
                break missingId;
            }

            id = R.id.dialog_content;
            TextView dialogContent = ViewFinder.findViewById(rootView, id);
            if (dialogContent == null) {
                break missingId;
            }

            id = R.id.dialog_input;
            EditText dialogInput = ViewFinder.findViewById(rootView, id);
            if (dialogInput == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            RelativeLayout dialogTitle = ViewFinder.findViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.dialog_title_center;
            TextView dialogTitleCenter = ViewFinder.findViewById(rootView, id);
            if (dialogTitleCenter == null) {
                break missingId;
            }

            id = R.id.dialog_title_left;
            TextView dialogTitleLeft = ViewFinder.findViewById(rootView, id);
            if (dialogTitleLeft == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed, and the cast requires the root passed to
            // bind to be a LinearLayout, otherwise ClassCastException is thrown.
            return new BaseDialogCustomLayoutBinding((LinearLayout) rootView, dialogButton2Layout,
                    dialogButtonCenter, dialogButtonLeft, dialogButtonRight, dialogContent,
                    dialogInput, dialogTitle, dialogTitleCenter, dialogTitleLeft);
        }
        // getResourceName turns the numeric ID into its full name for the message, for example a
        // missing dialog_input gives a name of the form package:id/dialog_input.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
