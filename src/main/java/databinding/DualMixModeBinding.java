/*
 * Binds the fusion panel layout: inflate builds it and hands the root to bind, which looks up
 * twenty-five child views in a fixed order and passes them with the root to the constructor. bind
 * stops at the first id it cannot find and throws naming that id, so a returned binding has every
 * field set. The fields are final and getRoot returns the root as a ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.common.rootbaselibrary.widget.CheckableImageView;
import com.dalvitro.previewmodule.R;
import com.gartelor.commonlibrary.view.rangeseekbar.RangeSeekBar;

/**
 * Binding of R.layout.fragment_dual_mix_mode, the dual camera's fusion panel: the five modes,
 * strength and distance sliders, auto-align, and the eraser with its pen size.
 */
public final class DualMixModeBinding implements ViewBinding {
    /**
     * Set by casting the inflated root in bind, so the layout's top element must be a
     * ConstraintLayout or bind throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView aiAuto;
    /**
     * This and the next four fields are typed as ViewGroup, so any container class in the layout
     * satisfies the lookup.
     */
    @NonNull
    public final ViewGroup clCleanEraser;
    @NonNull
    public final ViewGroup clFusionDistance;
    @NonNull
    public final ViewGroup clFusionMode;
    @NonNull
    public final ViewGroup clFusionStrength;
    @NonNull
    public final ViewGroup clMix;
    /**
     * Typed as plain View, like llMixDistance and llMixStrength, so only View methods reach it
     * through the binding.
     */
    @NonNull
    public final View distanceBg;
    @NonNull
    public final ImageView imgMixDistance;
    @NonNull
    public final ImageView imgMixStrength;
    /**
     * This and the next three fields are CheckableImageView from the common widget library; the
     * lookup fails with ClassCastException if the layout uses another class.
     */
    @NonNull
    public final CheckableImageView ivBackWord;
    @NonNull
    public final CheckableImageView ivCleanGlass;
    @NonNull
    public final CheckableImageView ivEraser;
    @NonNull
    public final CheckableImageView ivForward;
    @NonNull
    public final ImageView ivFusionIr;
    @NonNull
    public final ImageView ivFusionMix;
    @NonNull
    public final ImageView ivFusionPip;
    @NonNull
    public final ImageView ivFusionRgb;
    @NonNull
    public final ImageView ivFusionSpo;
    @NonNull
    public final View llMixDistance;
    @NonNull
    public final View llMixStrength;
    @NonNull
    public final TextView mtFusionStrength;
    /**
     * This and the next two sliders are the library RangeSeekBar, not the framework SeekBar.
     */
    @NonNull
    public final RangeSeekBar rsFusionDistance;
    @NonNull
    public final RangeSeekBar rsFusionStrength;
    @NonNull
    public final RangeSeekBar rsbPenSize;
    @NonNull
    public final TextView tvFusionStrengthProgress;

    /**
     * Only stores the references; bind is the path that checks each one for null first.
     */
    public DualMixModeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aiAuto, @NonNull ViewGroup clCleanEraser, @NonNull ViewGroup clFusionDistance, @NonNull ViewGroup clFusionMode, @NonNull ViewGroup clFusionStrength, @NonNull ViewGroup clMix, @NonNull View distanceBg, @NonNull ImageView imgMixDistance, @NonNull ImageView imgMixStrength, @NonNull CheckableImageView ivBackWord, @NonNull CheckableImageView ivCleanGlass, @NonNull CheckableImageView ivEraser, @NonNull CheckableImageView ivForward, @NonNull ImageView ivFusionIr, @NonNull ImageView ivFusionMix, @NonNull ImageView ivFusionPip, @NonNull ImageView ivFusionRgb, @NonNull ImageView ivFusionSpo, @NonNull View llMixDistance, @NonNull View llMixStrength, @NonNull TextView mtFusionStrength, @NonNull RangeSeekBar rsFusionDistance, @NonNull RangeSeekBar rsFusionStrength, @NonNull RangeSeekBar rsbPenSize, @NonNull TextView tvFusionStrengthProgress) {
        this.rootView = rootView;
        this.aiAuto = aiAuto;
        this.clCleanEraser = clCleanEraser;
        this.clFusionDistance = clFusionDistance;
        this.clFusionMode = clFusionMode;
        this.clFusionStrength = clFusionStrength;
        this.clMix = clMix;
        this.distanceBg = distanceBg;
        this.imgMixDistance = imgMixDistance;
        this.imgMixStrength = imgMixStrength;
        this.ivBackWord = ivBackWord;
        this.ivCleanGlass = ivCleanGlass;
        this.ivEraser = ivEraser;
        this.ivForward = ivForward;
        this.ivFusionIr = ivFusionIr;
        this.ivFusionMix = ivFusionMix;
        this.ivFusionPip = ivFusionPip;
        this.ivFusionRgb = ivFusionRgb;
        this.ivFusionSpo = ivFusionSpo;
        this.llMixDistance = llMixDistance;
        this.llMixStrength = llMixStrength;
        this.mtFusionStrength = mtFusionStrength;
        this.rsFusionDistance = rsFusionDistance;
        this.rsFusionStrength = rsFusionStrength;
        this.rsbPenSize = rsbPenSize;
        this.tvFusionStrengthProgress = tvFusionStrengthProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * There is no one-argument overload here, so callers always state a parent and whether to
     * attach.
     */
    @NonNull
    public static DualMixModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached even when attachToParent is true; the view is then added with
        // addView, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.fragment_dual_mix_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing id throws while root is already inside parent.
        return bind(root);
    }

    @NonNull
    public static DualMixModeBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so it still holds the last id tried after a break.
        int id;
        // Each break jumps past the return to the error code below; the block itself always ends
        // in a return, so the code after it runs only after a break.
        missingId:
        {
            // Each id is stored before its lookup, so when the lookup gives null the error names
            // that id. For example, if ai_auto is found but cl_clean_eraser is not, id holds
            // R.id.cl_clean_eraser and the message ends in id/cl_clean_eraser.
            id = R.id.ai_auto;
            // ViewBindings.findChildViewById searches the children of rootView and not rootView
            // itself; the result type comes from the local variable, so a view of another class
            // throws ClassCastException here.
            ImageView aiAuto = ViewBindings.findChildViewById(rootView, id);
            if (aiAuto == null) {
                break missingId;
            }
            id = R.id.cl_clean_eraser;
            ViewGroup clCleanEraser = ViewBindings.findChildViewById(rootView, id);
            if (clCleanEraser == null) {
                break missingId;
            }
            // Ids are used exactly as the layout names them, mixing camel case and underscores, so
            // renaming one in the layout means changing it here too.
            id = R.id.clFusionDistance;
            ViewGroup clFusionDistance = ViewBindings.findChildViewById(rootView, id);
            if (clFusionDistance == null) {
                break missingId;
            }
            id = R.id.clFusionMode;
            ViewGroup clFusionMode = ViewBindings.findChildViewById(rootView, id);
            if (clFusionMode == null) {
                break missingId;
            }
            id = R.id.clFusionStrength;
            ViewGroup clFusionStrength = ViewBindings.findChildViewById(rootView, id);
            if (clFusionStrength == null) {
                break missingId;
            }
            id = R.id.cl_mix;
            ViewGroup clMix = ViewBindings.findChildViewById(rootView, id);
            if (clMix == null) {
                break missingId;
            }
            id = R.id.distance_bg;
            View distanceBg = ViewBindings.findChildViewById(rootView, id);
            if (distanceBg == null) {
                break missingId;
            }
            id = R.id.img_mix_distance;
            ImageView imgMixDistance = ViewBindings.findChildViewById(rootView, id);
            if (imgMixDistance == null) {
                break missingId;
            }
            id = R.id.img_mix_strength;
            ImageView imgMixStrength = ViewBindings.findChildViewById(rootView, id);
            if (imgMixStrength == null) {
                break missingId;
            }
            // The four CheckableImageView lookups run in field order, so with several missing only
            // the first is reported.
            id = R.id.iv_back_word;
            CheckableImageView ivBackWord = ViewBindings.findChildViewById(rootView, id);
            if (ivBackWord == null) {
                break missingId;
            }
            id = R.id.iv_clean_glass;
            CheckableImageView ivCleanGlass = ViewBindings.findChildViewById(rootView, id);
            if (ivCleanGlass == null) {
                break missingId;
            }
            id = R.id.iv_eraser;
            CheckableImageView ivEraser = ViewBindings.findChildViewById(rootView, id);
            if (ivEraser == null) {
                break missingId;
            }
            id = R.id.iv_forward;
            CheckableImageView ivForward = ViewBindings.findChildViewById(rootView, id);
            if (ivForward == null) {
                break missingId;
            }
            // A failure here means all lookups above succeeded; views after it are never searched.
            id = R.id.ivFusionIr;
            ImageView ivFusionIr = ViewBindings.findChildViewById(rootView, id);
            if (ivFusionIr == null) {
                break missingId;
            }
            id = R.id.ivFusionMix;
            ImageView ivFusionMix = ViewBindings.findChildViewById(rootView, id);
            if (ivFusionMix == null) {
                break missingId;
            }
            id = R.id.ivFusionPip;
            ImageView ivFusionPip = ViewBindings.findChildViewById(rootView, id);
            if (ivFusionPip == null) {
                break missingId;
            }
            id = R.id.ivFusionRgb;
            ImageView ivFusionRgb = ViewBindings.findChildViewById(rootView, id);
            if (ivFusionRgb == null) {
                break missingId;
            }
            id = R.id.ivFusionSpo;
            ImageView ivFusionSpo = ViewBindings.findChildViewById(rootView, id);
            if (ivFusionSpo == null) {
                break missingId;
            }
            id = R.id.ll_mix_distance;
            View llMixDistance = ViewBindings.findChildViewById(rootView, id);
            if (llMixDistance == null) {
                break missingId;
            }
            id = R.id.ll_mix_strength;
            View llMixStrength = ViewBindings.findChildViewById(rootView, id);
            if (llMixStrength == null) {
                break missingId;
            }
            // mtFusionStrength is typed as TextView here, so any TextView subclass in the layout
            // fits.
            id = R.id.mtFusionStrength;
            TextView mtFusionStrength = ViewBindings.findChildViewById(rootView, id);
            if (mtFusionStrength == null) {
                break missingId;
            }
            id = R.id.rsFusionDistance;
            RangeSeekBar rsFusionDistance = ViewBindings.findChildViewById(rootView, id);
            if (rsFusionDistance == null) {
                break missingId;
            }
            id = R.id.rsFusionStrength;
            RangeSeekBar rsFusionStrength = ViewBindings.findChildViewById(rootView, id);
            if (rsFusionStrength == null) {
                break missingId;
            }
            // The pen size slider is found through the same library RangeSeekBar type as the two
            // fusion sliders.
            id = R.id.rsb_pen_size;
            RangeSeekBar rsbPenSize = ViewBindings.findChildViewById(rootView, id);
            if (rsbPenSize == null) {
                break missingId;
            }
            id = R.id.tvFusionStrengthProgress;
            TextView tvFusionStrengthProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvFusionStrengthProgress == null) {
                break missingId;
            }
            // Reached only when all twenty-five lookups succeeded; the root cast is the last check
            // and fails with ClassCastException for any other top element.
            return new DualMixModeBinding((ConstraintLayout) rootView, aiAuto, clCleanEraser, clFusionDistance, clFusionMode, clFusionStrength, clMix, distanceBg, imgMixDistance, imgMixStrength, ivBackWord, ivCleanGlass, ivEraser, ivForward, ivFusionIr, ivFusionMix, ivFusionPip, ivFusionRgb, ivFusionSpo, llMixDistance, llMixStrength, mtFusionStrength, rsFusionDistance, rsFusionStrength, rsbPenSize, tvFusionStrengthProgress);
        }
        // getResourceName gives the full name, such as package:id/ai_auto; an id with no resource
        // name throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException with this message is the only outcome when a lookup fails;
        // nothing is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
