/*
 * Exposes the views of the dialog_gain_switch layout as fields: two ConstraintLayouts, three
 * RelativeLayouts, three ImageViews, three TextViews and two plain Views, under a private
 * ConstraintLayout root. Callers get an instance from inflate or bind. bind looks up every child
 * by ID in a fixed order and either returns a holder whose child fields are all non-null or
 * throws.
 */
package com.common.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.baselibrary.R;

import views.ViewFinder;

public final class DialogGainSwitchBinding implements ViewBinding {
    /**
     * The dialog's outermost view, returned by getRoot; it is private, so callers reach it only
     * through that method.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clTop;

    @NonNull
    public final ImageView ivAutoSelected;

    @NonNull
    public final ImageView ivHighGainSelected;

    @NonNull
    public final ImageView ivLowGainSelected;

    @NonNull
    public final RelativeLayout rlAutoSwitch;

    @NonNull
    public final RelativeLayout rlHighGain;

    @NonNull
    public final RelativeLayout rlLowGain;

    @NonNull
    public final TextView tvAuto;

    @NonNull
    public final TextView tvHighGain;

    @NonNull
    public final TextView tvLowGain;

    @NonNull
    public final View viewLine1;

    @NonNull
    public final View viewLine2;

    /**
     * Private, so instances come only from bind, which has null-checked every child argument
     * first.
     */
    private DialogGainSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent,
                                    @NonNull ConstraintLayout clTop, @NonNull ImageView ivAutoSelected,
                                    @NonNull ImageView ivHighGainSelected, @NonNull ImageView ivLowGainSelected,
                                    @NonNull RelativeLayout rlAutoSwitch, @NonNull RelativeLayout rlHighGain,
                                    @NonNull RelativeLayout rlLowGain, @NonNull TextView tvAuto, @NonNull TextView tvHighGain,
                                    @NonNull TextView tvLowGain, @NonNull View viewLine1, @NonNull View viewLine2) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.clTop = clTop;
        this.ivAutoSelected = ivAutoSelected;
        this.ivHighGainSelected = ivHighGainSelected;
        this.ivLowGainSelected = ivLowGainSelected;
        this.rlAutoSwitch = rlAutoSwitch;
        this.rlHighGain = rlHighGain;
        this.rlLowGain = rlLowGain;
        this.tvAuto = tvAuto;
        this.tvHighGain = tvHighGain;
        this.tvLowGain = tvLowGain;
        this.viewLine1 = viewLine1;
        this.viewLine2 = viewLine2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogGainSwitchBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attachment; the root's layout attributes have
        // no container to apply to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGainSwitchBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the root layout params that match
        // parent's type but leaves it detached; the addView below attaches it only when asked.
        View root = inflater.inflate(R.layout.dialog_gain_switch, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end in bind, so a layout that lacks a required ID fails here at
        // inflation time rather than later, when a field is used.
        return bind(root);
    }

    @NonNull
    public static DialogGainSwitchBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. It is overwritten before each find, so on a null
        // result it names the first missing view in the order below.
        int id;
        // The labeled block lets a failed lookup at any depth fall out of the nested ifs to one
        // break and one shared error path.
        missingId: {
            id = R.id.clContent;
            ConstraintLayout clContent = ViewFinder.find(rootView, id);
            if (clContent != null) {
                id = R.id.cl_top;
                ConstraintLayout clTop = ViewFinder.find(rootView, id);
                if (clTop != null) {
                    id = R.id.ivAutoSelected;
                    ImageView ivAutoSelected = ViewFinder.find(rootView, id);
                    if (ivAutoSelected != null) {
                        id = R.id.ivHighGainSelected;
                        ImageView ivHighGainSelected = ViewFinder.find(rootView, id);
                        if (ivHighGainSelected != null) {
                            id = R.id.ivLowGainSelected;
                            ImageView ivLowGainSelected = ViewFinder.find(rootView, id);
                            if (ivLowGainSelected != null) {
                                id = R.id.rlAutoSwitch;
                                RelativeLayout rlAutoSwitch = ViewFinder.find(rootView, id);
                                if (rlAutoSwitch != null) {
                                    id = R.id.rlHighGain;
                                    RelativeLayout rlHighGain = ViewFinder.find(rootView, id);
                                    if (rlHighGain != null) {
                                        id = R.id.rlLowGain;
                                        RelativeLayout rlLowGain = ViewFinder.find(rootView, id);
                                        if (rlLowGain != null) {
                                            id = R.id.tvAuto;
                                            TextView tvAuto = ViewFinder.find(rootView, id);
                                            if (tvAuto != null) {
                                                id = R.id.tvHighGain;
                                                TextView tvHighGain = ViewFinder.find(rootView, id);
                                                if (tvHighGain != null) {
                                                    id = R.id.tvLowGain;
                                                    TextView tvLowGain = ViewFinder.find(rootView, id);
                                                    if (tvLowGain != null) {
                                                        id = R.id.viewLine1;
                                                        View viewLine1 = ViewFinder.find(rootView, id);
                                                        if (viewLine1 != null) {
                                                            id = R.id.viewLine2;
                                                            View viewLine2 = ViewFinder.find(rootView, id);
                                                            if (viewLine2 != null) {
                                                                // Reached only when all thirteen lookups succeeded;
                                                                // the cast requires the root to be a
                                                                // ConstraintLayout.
                                                                return new DialogGainSwitchBinding((ConstraintLayout) rootView, clContent, clTop, ivAutoSelected, ivHighGainSelected, ivLowGainSelected, rlAutoSwitch, rlHighGain, rlLowGain, tvAuto, tvHighGain, tvLowGain, viewLine1, viewLine2);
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
            break missingId;
        }
        // Worked case: if rlHighGain is absent, the first six finds succeed, id is set to
        // R.id.rlHighGain and its find returns null. Control then breaks out, and getResourceName
        // turns that ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is an unchecked NullPointerException, so callers of bind and inflate need no
        // throws clause for it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
