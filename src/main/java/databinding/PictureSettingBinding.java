/*
 * Builds and holds the picture-settings panel. inflate creates the view tree from
 * fragment_settting_picture in the preview module's resources and hands it to bind. bind resolves
 * twenty-three child views by id in a fixed order, and the constructor stores them with the root.
 * If any id is absent, bind throws a NullPointerException naming the first one missing, so a
 * layout change that drops or renames an id fails at binding time rather than at first use.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.common.rootbaselibrary.widget.MarqueeTextView;
import com.dalvitro.previewmodule.R;
import com.gartelor.commonlibrary.view.rangeseekbar.RangeSeekBar;

/**
 * Binding of R.layout.fragment_settting_picture, the picture settings: rotate, mirror, brightness
 * and contrast with their sliders and resets, ruler and label colour.
 */
public final class PictureSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout bottomNav;
    @NonNull
    public final LinearLayout brightness;
    /**
     * brightnessField, ratioField, resetBrightness and resetRatio are typed as plain View, so only
     * View methods are available on them without a cast.
     */
    @NonNull
    public final View brightnessField;
    @NonNull
    public final TextView brightnessProgress;
    /**
     * brightnessSeekbar and ratioSeekbar are RangeSeekBars; this class only holds them and sets no
     * range, listener or value.
     */
    @NonNull
    public final RangeSeekBar brightnessSeekbar;
    @NonNull
    public final LinearLayout fontColor;
    @NonNull
    public final ImageView imgBrightness;
    @NonNull
    public final ImageView imgFontColor;
    @NonNull
    public final ImageView imgMirror;
    @NonNull
    public final ImageView imgRatio;
    @NonNull
    public final ImageView imgRuler;
    /**
     * Unlike brightness, ratio and fontColor, the ruler container keeps the ll prefix
     * (llRulerField) and its label the mt prefix (mtRuler).
     */
    @NonNull
    public final LinearLayout llRulerField;
    @NonNull
    public final MarqueeTextView mtRuler;
    @NonNull
    public final LinearLayout ratio;
    @NonNull
    public final View ratioField;
    @NonNull
    public final TextView ratioProgress;
    @NonNull
    public final RangeSeekBar ratioSeekbar;
    @NonNull
    public final View resetBrightness;
    @NonNull
    public final View resetRatio;
    @NonNull
    public final TextView tvBrightness;
    @NonNull
    public final MarqueeTextView tvFontColor;
    @NonNull
    public final TextView tvMirror;
    @NonNull
    public final TextView tvRatio;

    /**
     * Arguments are positional, in alphabetical order of the field names, and many share a type,
     * so a swapped pair still compiles; bind calls the constructor with the arguments in that
     * order.
     */
    public PictureSettingBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomNav, @NonNull LinearLayout brightness, @NonNull View brightnessField, @NonNull TextView brightnessProgress, @NonNull RangeSeekBar brightnessSeekbar, @NonNull LinearLayout fontColor, @NonNull ImageView imgBrightness, @NonNull ImageView imgFontColor, @NonNull ImageView imgMirror, @NonNull ImageView imgRatio, @NonNull ImageView imgRuler, @NonNull LinearLayout llRulerField, @NonNull MarqueeTextView mtRuler, @NonNull LinearLayout ratio, @NonNull View ratioField, @NonNull TextView ratioProgress, @NonNull RangeSeekBar ratioSeekbar, @NonNull View resetBrightness, @NonNull View resetRatio, @NonNull TextView tvBrightness, @NonNull MarqueeTextView tvFontColor, @NonNull TextView tvMirror, @NonNull TextView tvRatio) {
        this.rootView = rootView;
        this.bottomNav = bottomNav;
        this.brightness = brightness;
        this.brightnessField = brightnessField;
        this.brightnessProgress = brightnessProgress;
        this.brightnessSeekbar = brightnessSeekbar;
        this.fontColor = fontColor;
        this.imgBrightness = imgBrightness;
        this.imgFontColor = imgFontColor;
        this.imgMirror = imgMirror;
        this.imgRatio = imgRatio;
        this.imgRuler = imgRuler;
        this.llRulerField = llRulerField;
        this.mtRuler = mtRuler;
        this.ratio = ratio;
        this.ratioField = ratioField;
        this.ratioProgress = ratioProgress;
        this.ratioSeekbar = ratioSeekbar;
        this.resetBrightness = resetBrightness;
        this.resetRatio = resetRatio;
        this.tvBrightness = tvBrightness;
        this.tvFontColor = tvFontColor;
        this.tvMirror = tvMirror;
        this.tvRatio = tvRatio;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent,
     * parent.addView throws a NullPointerException.
     */
    @NonNull
    public static PictureSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets a non-null parent supply the root's
        // LayoutParams, and it returns the inflated root rather than the parent, which bind needs
        // as its root.
        View root = inflater.inflate(R.layout.fragment_settting_picture, parent, false);
        // Adding the root by hand afterwards gives the same attached result while root keeps
        // pointing at the inflated layout.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing id throws only once the view is already inside
        // parent.
        return bind(root);
    }

    /**
     * Takes a tree that is already inflated and casts it to ConstraintLayout only in the final
     * return, so a root of another type throws ClassCastException after all lookups succeed.
     */
    @NonNull
    public static PictureSettingBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that, after a break, it still holds the id that failed;
        // it is declared outside the block so the throw after the block can read it.
        int id;
        // The labeled block gives one exit for every missing view: success returns from inside, so
        // the code after the block runs only after a break.
        missingId:
        {
            id = R.id.bottomNav;
            // ViewBindings.findChildViewById searches the root's children and their descendants,
            // so an id set on the root view itself is not found here.
            LinearLayout bottomNav = ViewBindings.findChildViewById(rootView, id);
            if (bottomNav == null) {
                // Lookups stop at the first miss, so if both brightness and ratio are absent only
                // brightness is reported.
                break missingId;
            }
            id = R.id.brightness;
            LinearLayout brightness = ViewBindings.findChildViewById(rootView, id);
            if (brightness == null) {
                break missingId;
            }
            id = R.id.brightnessField;
            View brightnessField = ViewBindings.findChildViewById(rootView, id);
            if (brightnessField == null) {
                break missingId;
            }
            id = R.id.brightnessProgress;
            TextView brightnessProgress = ViewBindings.findChildViewById(rootView, id);
            if (brightnessProgress == null) {
                break missingId;
            }
            id = R.id.brightnessSeekbar;
            RangeSeekBar brightnessSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (brightnessSeekbar == null) {
                break missingId;
            }
            id = R.id.fontColor;
            LinearLayout fontColor = ViewBindings.findChildViewById(rootView, id);
            if (fontColor == null) {
                break missingId;
            }
            id = R.id.imgBrightness;
            ImageView imgBrightness = ViewBindings.findChildViewById(rootView, id);
            if (imgBrightness == null) {
                break missingId;
            }
            id = R.id.imgFontColor;
            ImageView imgFontColor = ViewBindings.findChildViewById(rootView, id);
            if (imgFontColor == null) {
                break missingId;
            }
            id = R.id.imgMirror;
            ImageView imgMirror = ViewBindings.findChildViewById(rootView, id);
            if (imgMirror == null) {
                break missingId;
            }
            id = R.id.imgRatio;
            ImageView imgRatio = ViewBindings.findChildViewById(rootView, id);
            if (imgRatio == null) {
                break missingId;
            }
            id = R.id.imgRuler;
            ImageView imgRuler = ViewBindings.findChildViewById(rootView, id);
            if (imgRuler == null) {
                break missingId;
            }
            id = R.id.llRulerField;
            LinearLayout llRulerField = ViewBindings.findChildViewById(rootView, id);
            if (llRulerField == null) {
                break missingId;
            }
            id = R.id.mtRuler;
            MarqueeTextView mtRuler = ViewBindings.findChildViewById(rootView, id);
            if (mtRuler == null) {
                break missingId;
            }
            id = R.id.ratio;
            LinearLayout ratio = ViewBindings.findChildViewById(rootView, id);
            if (ratio == null) {
                break missingId;
            }
            id = R.id.ratioField;
            View ratioField = ViewBindings.findChildViewById(rootView, id);
            if (ratioField == null) {
                break missingId;
            }
            id = R.id.ratioProgress;
            TextView ratioProgress = ViewBindings.findChildViewById(rootView, id);
            if (ratioProgress == null) {
                break missingId;
            }
            id = R.id.ratioSeekbar;
            RangeSeekBar ratioSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (ratioSeekbar == null) {
                break missingId;
            }
            id = R.id.resetBrightness;
            View resetBrightness = ViewBindings.findChildViewById(rootView, id);
            if (resetBrightness == null) {
                break missingId;
            }
            id = R.id.resetRatio;
            View resetRatio = ViewBindings.findChildViewById(rootView, id);
            if (resetRatio == null) {
                break missingId;
            }
            id = R.id.tvBrightness;
            TextView tvBrightness = ViewBindings.findChildViewById(rootView, id);
            if (tvBrightness == null) {
                break missingId;
            }
            id = R.id.tvFontColor;
            MarqueeTextView tvFontColor = ViewBindings.findChildViewById(rootView, id);
            if (tvFontColor == null) {
                break missingId;
            }
            id = R.id.tvMirror;
            TextView tvMirror = ViewBindings.findChildViewById(rootView, id);
            if (tvMirror == null) {
                break missingId;
            }
            id = R.id.tvRatio;
            TextView tvRatio = ViewBindings.findChildViewById(rootView, id);
            if (tvRatio == null) {
                break missingId;
            }
            // Reached only when all twenty-three lookups returned non-null.
            return new PictureSettingBinding((ConstraintLayout) rootView, bottomNav, brightness, brightnessField, brightnessProgress, brightnessSeekbar, fontColor, imgBrightness, imgFontColor, imgMirror, imgRatio, imgRuler, llRulerField, mtRuler, ratio, ratioField, ratioProgress, ratioSeekbar, resetBrightness, resetRatio, tvBrightness, tvFontColor, tvMirror, tvRatio);
        }
        // getResourceName gives the package:type/entry form of the failed id for the message; the
        // label missingId and the local missingId can share a name because Java keeps labels and
        // variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
