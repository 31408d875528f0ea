/*
 * Holds the root LinearLayout of the measuring-tools panel and one reference per control, all
 * passed in by the caller and stored unchanged; nothing here inflates or searches the view tree.
 * Most tools come as a trio of container, icon and MarqueeTextView label, so changing how one tool
 * looks means touching the three fields of its trio.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.common.rootbaselibrary.widget.MarqueeTextView;

/**
 * Binding of R.layout.fragment_measure_temperature_pro, the measuring tools: point, line, rectangle,
 * circle, delete, global temperature, ruler and label colour. ProTemperatureMeasureFragment looks
 * the views up itself and calls the constructor.
 */
public final class FragmentMeasureTemperatureProBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * circleField pairs with imgCircle and tvCircle; planeField, rulerField, tempDotField and
     * tempLineField pair the same way with their img and tv fields.
     */
    @NonNull
    public final LinearLayout circleField;
    /**
     * llPseudoFunction has no matching icon or label field in this binding.
     */
    @NonNull
    public final LinearLayout llPseudoFunction;
    /**
     * fontColor pairs with imgFontColor and tvFontColor.
     */
    @NonNull
    public final LinearLayout fontColor;
    @NonNull
    public final ImageView imgCircle;
    @NonNull
    public final ImageView imgFontColor;
    @NonNull
    public final ImageView imgPlane;
    @NonNull
    public final ImageView imgRuler;
    @NonNull
    public final ImageView imgTempDot;
    @NonNull
    public final ImageView imgTempLine;
    @NonNull
    public final ImageView ivGlobalTemp;
    /**
     * llDelete has no icon field and its label is tvClearDraw; llGlobalTemp's icon uses the iv
     * prefix (ivGlobalTemp) where the other icons use img.
     */
    @NonNull
    public final LinearLayout llDelete;
    @NonNull
    public final LinearLayout llGlobalTemp;
    @NonNull
    public final LinearLayout planeField;
    @NonNull
    public final LinearLayout rulerField;
    @NonNull
    public final LinearLayout tempDotField;
    @NonNull
    public final LinearLayout tempLineField;
    @NonNull
    public final MarqueeTextView tvCircle;
    @NonNull
    public final MarqueeTextView tvClearDraw;
    @NonNull
    public final MarqueeTextView tvFontColor;
    @NonNull
    public final MarqueeTextView tvGlobalTemp;
    @NonNull
    public final MarqueeTextView tvPlane;
    @NonNull
    public final MarqueeTextView tvRuler;
    @NonNull
    public final MarqueeTextView tvTempDot;
    @NonNull
    public final MarqueeTextView tvTempLine;

    public FragmentMeasureTemperatureProBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout circleField, @NonNull LinearLayout llPseudoFunction, @NonNull LinearLayout fontColor, @NonNull ImageView imgCircle, @NonNull ImageView imgFontColor, @NonNull ImageView imgPlane, @NonNull ImageView imgRuler, @NonNull ImageView imgTempDot, @NonNull ImageView imgTempLine, @NonNull ImageView ivGlobalTemp, @NonNull LinearLayout llDelete, @NonNull LinearLayout llGlobalTemp, @NonNull LinearLayout planeField, @NonNull LinearLayout rulerField, @NonNull LinearLayout tempDotField, @NonNull LinearLayout tempLineField, @NonNull MarqueeTextView tvCircle, @NonNull MarqueeTextView tvClearDraw, @NonNull MarqueeTextView tvFontColor, @NonNull MarqueeTextView tvGlobalTemp, @NonNull MarqueeTextView tvPlane, @NonNull MarqueeTextView tvRuler, @NonNull MarqueeTextView tvTempDot, @NonNull MarqueeTextView tvTempLine) {
        this.rootView = rootView;
        this.circleField = circleField;
        this.llPseudoFunction = llPseudoFunction;
        this.fontColor = fontColor;
        this.imgCircle = imgCircle;
        this.imgFontColor = imgFontColor;
        this.imgPlane = imgPlane;
        this.imgRuler = imgRuler;
        this.imgTempDot = imgTempDot;
        this.imgTempLine = imgTempLine;
        this.ivGlobalTemp = ivGlobalTemp;
        this.llDelete = llDelete;
        this.llGlobalTemp = llGlobalTemp;
        this.planeField = planeField;
        this.rulerField = rulerField;
        this.tempDotField = tempDotField;
        this.tempLineField = tempLineField;
        this.tvCircle = tvCircle;
        this.tvClearDraw = tvClearDraw;
        this.tvFontColor = tvFontColor;
        this.tvGlobalTemp = tvGlobalTemp;
        this.tvPlane = tvPlane;
        this.tvRuler = tvRuler;
        this.tvTempDot = tvTempDot;
        this.tvTempLine = tvTempLine;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout so callers can use layout methods
     * without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
