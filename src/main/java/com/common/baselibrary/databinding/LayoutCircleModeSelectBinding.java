/*
 * Wraps the circle mode selection layout, R.layout.layout_circle_mode_select, in typed references:
 * a middle item plus a two-by-two grid of items, each made of a LinearLayout container, an
 * ImageView and a MarqueeTextView. The constructor is private, so every instance comes out of
 * bind, either directly or through one of the inflate overloads. bind returns an instance only
 * after all fifteen child lookups have succeeded. The root view is exposed twice, through getRoot
 * and as llSceneMode, and both are the same LinearLayout object. When a child is missing, binding
 * stops with a NullPointerException that names that id.
 */
package com.common.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.baselibrary.R;
import com.common.rootbaselibrary.widget.MarqueeTextView;

import views.ViewFinder;

public final class LayoutCircleModeSelectBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts it to LinearLayout, so the layout's top element must
     * be a LinearLayout or binding fails with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The middle item uses snake-case ids (iv_middle, ll_middle, tv_middle), while the grid cells
     * use camel-case ids such as ivRow1Column1.
     */
    @NonNull
    public final ImageView ivMiddle;

    /**
     * Grid fields are named RowNColumnM, with rows 1 to 2 and columns 1 to 2, which gives four
     * cells for each view type.
     */
    @NonNull
    public final ImageView ivRow1Column1;

    @NonNull
    public final ImageView ivRow1Column2;

    @NonNull
    public final ImageView ivRow2Column1;

    @NonNull
    public final ImageView ivRow2Column2;

    @NonNull
    public final LinearLayout llMiddle;

    @NonNull
    public final LinearLayout llRow1Column1;

    @NonNull
    public final LinearLayout llRow1Column2;

    @NonNull
    public final LinearLayout llRow2Column1;

    @NonNull
    public final LinearLayout llRow2Column2;

    /**
     * Not a child lookup: bind assigns the root view here, so llSceneMode and getRoot() return the
     * same object.
     */
    @NonNull
    public final LinearLayout llSceneMode;

    @NonNull
    public final MarqueeTextView tvMiddle;

    @NonNull
    public final MarqueeTextView tvRow1Column1;

    @NonNull
    public final MarqueeTextView tvRow1Column2;

    @NonNull
    public final MarqueeTextView tvRow2Column1;

    @NonNull
    public final MarqueeTextView tvRow2Column2;

    /**
     * Only bind calls this, and only after every reference has been checked for null, so it stores
     * them without checking again.
     */
    private LayoutCircleModeSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMiddle,
            @NonNull ImageView ivRow1Column1, @NonNull ImageView ivRow1Column2,
            @NonNull ImageView ivRow2Column1, @NonNull ImageView ivRow2Column2,
            @NonNull LinearLayout llMiddle, @NonNull LinearLayout llRow1Column1,
            @NonNull LinearLayout llRow1Column2, @NonNull LinearLayout llRow2Column1,
            @NonNull LinearLayout llRow2Column2, @NonNull LinearLayout llSceneMode,
            @NonNull MarqueeTextView tvMiddle, @NonNull MarqueeTextView tvRow1Column1,
            @NonNull MarqueeTextView tvRow1Column2, @NonNull MarqueeTextView tvRow2Column1,
            @NonNull MarqueeTextView tvRow2Column2) {
        this.rootView = rootView;
        this.ivMiddle = ivMiddle;
        this.ivRow1Column1 = ivRow1Column1;
        this.ivRow1Column2 = ivRow1Column2;
        this.ivRow2Column1 = ivRow2Column1;
        this.ivRow2Column2 = ivRow2Column2;
        this.llMiddle = llMiddle;
        this.llRow1Column1 = llRow1Column1;
        this.llRow1Column2 = llRow1Column2;
        this.llRow2Column1 = llRow2Column1;
        this.llRow2Column2 = llRow2Column2;
        this.llSceneMode = llSceneMode;
        this.tvMiddle = tvMiddle;
        this.tvRow1Column1 = tvRow1Column1;
        this.tvRow1Column2 = tvRow1Column2;
        this.tvRow2Column1 = tvRow2Column1;
        this.tvRow2Column2 = tvRow2Column2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCircleModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCircleModeSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params suited to
        // parent, while attaching happens separately below so that bind runs on the same root
        // either way.
        View root = inflater.inflate(R.layout.layout_circle_mode_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCircleModeSelectBinding bind(@NonNull View rootView) {
        // id always holds the id of the current lookup, so after a break it names the view that
        // was not found.
        int id;
        // Labeled block: a null lookup breaks out, skips the constructor and falls through to the
        // throw below, and only a full pass reaches the return. For example, if iv_middle is found
        // but ivRow1Column1 is not, id equals R.id.ivRow1Column1 at the break and the message
        // names that resource.
        missingId: {
            id = R.id.iv_middle;
            // Each result is cast; if a view under this id has another class, binding fails with a
            // ClassCastException rather than the missing-view error.
            ImageView ivMiddle = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivMiddle == null) {
                break missingId;
            }

            id = R.id.ivRow1Column1;
            ImageView ivRow1Column1 = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivRow1Column1 == null) {
                break missingId;
            }

            id = R.id.ivRow1Column2;
            ImageView ivRow1Column2 = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivRow1Column2 == null) {
                break missingId;
            }

            id = R.id.ivRow2Column1;
            ImageView ivRow2Column1 = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivRow2Column1 == null) {
                break missingId;
            }

            id = R.id.ivRow2Column2;
            ImageView ivRow2Column2 = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivRow2Column2 == null) {
                break missingId;
            }

            id = R.id.ll_middle;
            LinearLayout llMiddle = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llMiddle == null) {
                break missingId;
            }

            id = R.id.llRow1Column1;
            LinearLayout llRow1Column1 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llRow1Column1 == null) {
                break missingId;
            }

            id = R.id.llRow1Column2;
            LinearLayout llRow1Column2 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llRow1Column2 == null) {
                break missingId;
            }

            id = R.id.llRow2Column1;
            LinearLayout llRow2Column1 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llRow2Column1 == null) {
                break missingId;
            }

            id = R.id.llRow2Column2;
            LinearLayout llRow2Column2 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llRow2Column2 == null) {
                break missingId;
            }

            // No lookup here: the root itself is reused as llSceneMode, so this step cannot fail.
            LinearLayout llSceneMode = (LinearLayout) rootView;

            id = R.id.tv_middle;
            MarqueeTextView tvMiddle = (MarqueeTextView) ViewFinder.findChildViewById(rootView, id);
            if (tvMiddle == null) {
                break missingId;
            }

            id = R.id.tvRow1Column1;
            MarqueeTextView tvRow1Column1 = (MarqueeTextView) ViewFinder.findChildViewById(rootView, id);
            if (tvRow1Column1 == null) {
                break missingId;
            }

            id = R.id.tvRow1Column2;
            MarqueeTextView tvRow1Column2 = (MarqueeTextView) ViewFinder.findChildViewById(rootView, id);
            if (tvRow1Column2 == null) {
                break missingId;
            }

            id = R.id.tvRow2Column1;
            MarqueeTextView tvRow2Column1 = (MarqueeTextView) ViewFinder.findChildViewById(rootView, id);
            if (tvRow2Column1 == null) {
                break missingId;
            }

            id = R.id.tvRow2Column2;
            MarqueeTextView tvRow2Column2 = (MarqueeTextView) ViewFinder.findChildViewById(rootView, id);
            if (tvRow2Column2 == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned non-null; the root is cast again for
            // the rootView field.
            return new LayoutCircleModeSelectBinding((LinearLayout) rootView, ivMiddle,
                    ivRow1Column1, ivRow1Column2, ivRow2Column1, ivRow2Column2, llMiddle,
                    llRow1Column1, llRow1Column2, llRow2Column1, llRow2Column2, llSceneMode,
                    tvMiddle, tvRow1Column1, tvRow1Column2, tvRow2Column1, tvRow2Column2);
        }
        // The numeric id of the failed lookup is turned into its resource name. The local variable
        // shares the label's name, which Java allows because labels have their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here keeps the @NonNull fields honest: a binding holding a null reference is
        // never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
