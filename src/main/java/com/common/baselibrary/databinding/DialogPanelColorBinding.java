/*
 * Exposes the seven child views of the dialog_panel_color layout under the private
 * ConstraintLayout root: a ConstraintLayout, a ContentLoadingProgressBar, two RecyclerViews and
 * three TextViews. bind resolves them by ID in declaration order and returns a holder only if all
 * are present. Both inflate overloads create the layout and always finish in bind.
 */
package com.common.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.common.baselibrary.R;

import views.ViewFinder;

public final class DialogPanelColorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bg;

    /**
     * Held as a ContentLoadingProgressBar, so the view under this ID must be that class or a
     * subclass.
     */
    @NonNull
    public final ContentLoadingProgressBar colorPanelLoading;

    @NonNull
    public final RecyclerView rvColorPicker;

    @NonNull
    public final RecyclerView rvFrequent;

    @NonNull
    public final TextView tvColorPanel;

    @NonNull
    public final TextView tvSaveColor;

    @NonNull
    public final TextView tvStandColor;

    /**
     * Private, so instances come only from bind, after each child has been null-checked.
     */
    private DialogPanelColorBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bg,
                                    @NonNull ContentLoadingProgressBar colorPanelLoading,
                                    @NonNull RecyclerView rvColorPicker, @NonNull RecyclerView rvFrequent,
                                    @NonNull TextView tvColorPanel, @NonNull TextView tvSaveColor,
                                    @NonNull TextView tvStandColor) {
        this.rootView = rootView;
        this.bg = bg;
        this.colorPanelLoading = colorPanelLoading;
        this.rvColorPicker = rvColorPicker;
        this.rvFrequent = rvFrequent;
        this.tvColorPanel = tvColorPanel;
        this.tvSaveColor = tvSaveColor;
        this.tvStandColor = tvStandColor;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogPanelColorBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller places the root into a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPanelColorBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params for the root, while attachToRoot false keeps the
        // result as the dialog's own root; addView below performs the attachment only on request.
        View root = inflater.inflate(R.layout.dialog_panel_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPanelColorBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up, so that after a null result it still names the missing
        // view.
        int id;
        missingId: {
            id = R.id.bg;
            ConstraintLayout bg = ViewFinder.find(rootView, id);
            if (bg != null) {
                id = R.id.colorPanelLoading;
                ContentLoadingProgressBar colorPanelLoading = ViewFinder.find(rootView, id);
                if (colorPanelLoading != null) {
                    id = R.id.rvColorPicker;
                    RecyclerView rvColorPicker = ViewFinder.find(rootView, id);
                    if (rvColorPicker != null) {
                        id = R.id.rvFrequent;
                        RecyclerView rvFrequent = ViewFinder.find(rootView, id);
                        if (rvFrequent != null) {
                            id = R.id.tvColorPanel;
                            TextView tvColorPanel = ViewFinder.find(rootView, id);
                            if (tvColorPanel != null) {
                                id = R.id.tvSaveColor;
                                TextView tvSaveColor = ViewFinder.find(rootView, id);
                                if (tvSaveColor != null) {
                                    id = R.id.tvStandColor;
                                    TextView tvStandColor = ViewFinder.find(rootView, id);
                                    if (tvStandColor != null) {
                                        // All seven children were found; the cast requires a
                                        // ConstraintLayout root.
                                        return new DialogPanelColorBinding((ConstraintLayout) rootView, bg, colorPanelLoading, rvColorPicker, rvFrequent, tvColorPanel, tvSaveColor, tvStandColor);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Worked case: if rvFrequent is missing, bg, colorPanelLoading and rvColorPicker resolve,
        // id becomes R.id.rvFrequent and its find returns null. The break lands here, and the
        // message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is an unchecked NullPointerException, so inflate and bind declare nothing,
        // and a caller that catches it finds the resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
