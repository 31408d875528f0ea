/*
 * Builds and drives a row of measurement tool toggles: ruler, rectangle, point, line and circle
 * tools, a global temperature switch, a delete entry and a font color entry. Each toggle keeps its
 * on or off state in its view tag as "selected" or "unselected", mirrors it in the icon's selected
 * flag and the label color, and reports changes through the CheckedCallback set by the host. The
 * four drawing tools are mutually exclusive, and turning any of them on also turns off the global
 * temperature switch, whose state is stored in MMKV under GLOBAL_TEMP_STATE. getContentView must
 * run before initView, because every listener and helper reads the binding it creates.
 */
package com.dalvitro.previewmodule.rs300;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import databinding.FragmentMeasureTemperatureProBinding;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseFragment;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.MMKVUtil;
import com.common.baselibrary.util.MyIJpegUtils;
import com.common.rootbaselibrary.global.ViewSource;
import com.common.rootbaselibrary.widget.MarqueeTextView;
import com.gartelor.commonlibrary.util.ValrirelType;
import com.gartelor.reslibrary.R.color;
import com.gartelor.reslibrary.R.string;
import com.dalvitro.previewmodule.R;
import com.dalvitro.previewmodule.listener.CheckedCallback;
import com.dalvitro.previewmodule.listener.IJpegBean0210Builder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import app.utils.AppUtils2;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class ProTemperatureMeasureFragment extends BaseFragment {

    /**
     * Created in getContentView and null until then; resetRuler checks for null, but the other
     * methods do not.
     */
    public FragmentMeasureTemperatureProBinding binding;
    /**
     * Label colors resolved in initView; they stay 0 until then, so a color applied before that
     * would be transparent.
     */
    private @ColorInt
    int defaultTextColor;
    private @ColorInt
    int selectTextColor;
    /**
     * Default MMKV instance; it holds GLOBAL_TEMP_STATE and the pseudo color mode keys read by the
     * ruler listener.
     */
    private final MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Defaults to SENSOR. Call setViewSource before initView if the global temperature entry's
     * visibility should follow the source, since that visibility is set only there.
     */
    private ViewSource viewSource = ViewSource.SENSOR;
    private CheckedCallback<String, Boolean> checkedCallback;
    /**
     * Direct children of the root, collected once by loopView and rotated together by
     * updateOrientation.
     */
    private final List<View> totalViews = new ArrayList<>();
    /**
     * The four mutually exclusive drawing tools, in order: rectangle, point, line and circle. The
     * ruler and global temperature entries are not in this list.
     */
    private final List<LinearLayout> pointLineRectCircleViews = new ArrayList<>();
    /**
     * Optional; when it is null, the ruler listener skips its image check.
     */
    private IJpegBean0210Builder builder;

    /**
     * Turns the ruler off without notifying the callback, unlike onResume. It does nothing before
     * the view exists because of the null check.
     */
    public void resetRuler() {
        if (binding != null) {
            binding.rulerField.setTag("unselected");
            binding.tvRuler.setTextColor(defaultTextColor);
            binding.imgRuler.setSelected(false);
        }
    }


    /**
     * Looks up each required child by id inside a labeled block. A missing view breaks out of the
     * block with id still holding the failed lookup, so the exception names exactly that view. The
     * binding is built and the root returned only when every lookup succeeds.
     */
    @Override
    public View getContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_measure_temperature_pro, container, false);
        int id;
        // 逐个查找必需的子控件，缺失时抛出异常
        missingId:
        {
            id = R.id.circleField;
            LinearLayout circleField = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (circleField == null) {
                break missingId;
            }
            // The root itself must be a LinearLayout, or this cast throws ClassCastException.
            LinearLayout llPseudoFunction = (LinearLayout) view;
            id = R.id.fontColor;
            LinearLayout fontColor = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (fontColor == null) {
                break missingId;
            }
            id = R.id.imgCircle;
            ImageView imgCircle = (ImageView) ViewFinder.findChildViewById(view, id);
            if (imgCircle == null) {
                break missingId;
            }
            id = R.id.imgFontColor;
            ImageView imgFontColor = (ImageView) ViewFinder.findChildViewById(view, id);
            if (imgFontColor == null) {
                break missingId;
            }
            id = R.id.imgPlane;
            ImageView imgPlane = (ImageView) ViewFinder.findChildViewById(view, id);
            if (imgPlane == null) {
                break missingId;
            }
            id = R.id.imgRuler;
            ImageView imgRuler = (ImageView) ViewFinder.findChildViewById(view, id);
            if (imgRuler == null) {
                break missingId;
            }
            id = R.id.imgTempDot;
            ImageView imgTempDot = (ImageView) ViewFinder.findChildViewById(view, id);
            if (imgTempDot == null) {
                break missingId;
            }
            id = R.id.imgTempLine;
            ImageView imgTempLine = (ImageView) ViewFinder.findChildViewById(view, id);
            if (imgTempLine == null) {
                break missingId;
            }
            id = R.id.ivDelete;
            ImageView ivDelete = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivDelete == null) {
                break missingId;
            }
            id = R.id.ivGlobalTemp;
            ImageView ivGlobalTemp = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivGlobalTemp == null) {
                break missingId;
            }
            id = R.id.llDelete;
            LinearLayout llDelete = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (llDelete == null) {
                break missingId;
            }
            id = R.id.llGlobalTemp;
            LinearLayout llGlobalTemp = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (llGlobalTemp == null) {
                break missingId;
            }
            id = R.id.planeField;
            LinearLayout planeField = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (planeField == null) {
                break missingId;
            }
            id = R.id.rulerField;
            LinearLayout rulerField = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (rulerField == null) {
                break missingId;
            }
            id = R.id.tempDotField;
            LinearLayout tempDotField = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (tempDotField == null) {
                break missingId;
            }
            id = R.id.tempLineField;
            LinearLayout tempLineField = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (tempLineField == null) {
                break missingId;
            }
            id = R.id.tvCircle;
            MarqueeTextView tvCircle = (MarqueeTextView) ViewFinder.findChildViewById(view, id);
            if (tvCircle == null) {
                break missingId;
            }
            id = R.id.tvClearDraw;
            MarqueeTextView tvClearDraw = (MarqueeTextView) ViewFinder.findChildViewById(view, id);
            if (tvClearDraw == null) {
                break missingId;
            }
            id = R.id.tvFontColor;
            MarqueeTextView tvFontColor = (MarqueeTextView) ViewFinder.findChildViewById(view, id);
            if (tvFontColor == null) {
                break missingId;
            }
            id = R.id.tv_global_temp;
            MarqueeTextView tvGlobalTemp = (MarqueeTextView) ViewFinder.findChildViewById(view, id);
            if (tvGlobalTemp == null) {
                break missingId;
            }
            id = R.id.tvPlane;
            MarqueeTextView tvPlane = (MarqueeTextView) ViewFinder.findChildViewById(view, id);
            if (tvPlane == null) {
                break missingId;
            }
            id = R.id.tvRuler;
            MarqueeTextView tvRuler = (MarqueeTextView) ViewFinder.findChildViewById(view, id);
            if (tvRuler == null) {
                break missingId;
            }
            id = R.id.tvTempDot;
            MarqueeTextView tvTempDot = (MarqueeTextView) ViewFinder.findChildViewById(view, id);
            if (tvTempDot == null) {
                break missingId;
            }
            id = R.id.tvTempLine;
            MarqueeTextView tvTempLine = (MarqueeTextView) ViewFinder.findChildViewById(view, id);
            if (tvTempLine == null) {
                break missingId;
            }
            binding = new FragmentMeasureTemperatureProBinding(llPseudoFunction, circleField, llPseudoFunction,
                    fontColor, imgCircle, imgFontColor, imgPlane, imgRuler,
                    imgTempDot, imgTempLine, ivGlobalTemp, llDelete, llGlobalTemp,
                    planeField, rulerField, tempDotField, tempLineField,
                    tvCircle, tvClearDraw, tvFontColor, tvGlobalTemp, tvPlane,
                    tvRuler, tvTempDot, tvTempLine);
            return llPseudoFunction;
        }
        // Reached only through a break, with id set to the lookup that returned null; for example,
        // if imgPlane were absent, the message would end with the imgPlane resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public void initData(Context context) {
        // Reacts to the color panel closing; observing with this fragment as owner ties the
        // subscription to its lifecycle.
        LiveEventBus.get("color_panel_dismiss", Boolean.class).observe(this, this::onColorPanelDismiss);
    }

    @Override
    public void initView(View rootView) {
        // Must run before updateOrientation is first used, because that method rotates only what
        // loopView collected.
        loopView();
        // Every entry starts unselected, and every click listener below reads the tag as the
        // current state.
        binding.rulerField.setTag("unselected");
        binding.planeField.setTag("unselected");
        binding.tempDotField.setTag("unselected");
        binding.tempLineField.setTag("unselected");
        binding.circleField.setTag("unselected");
        pointLineRectCircleViews.add(binding.planeField);
        pointLineRectCircleViews.add(binding.tempDotField);
        pointLineRectCircleViews.add(binding.tempLineField);
        pointLineRectCircleViews.add(binding.circleField);
        // Colors are resolved before updateGlobalTemp, which applies them.
        defaultTextColor = ContextCompat.getColor(requireActivity(), color.color_848796);
        selectTextColor = ContextCompat.getColor(requireActivity(), color.white);
        // Shows the stored global temperature state, which counts as on when nothing has been
        // saved.
        updateGlobalTemp();

        binding.rulerField.setOnClickListener(v -> {
            ValrirelType valrirelType;
            // Each source reads its own stored pseudo color mode key. A missing key falls back to
            // YP0100, which the next check rejects, so with nothing stored the ruler never turns
            // on.
            if (viewSource == ViewSource.IJPEG) {
                valrirelType = AppUtils2.stringToValrirelType(
                        mmkv.decodeString("IJ_CURRENT_PSEUDO_COLOR_MODE", ValrirelType.YP0100.getValue()));
            } else if (AppUtil.isP2LD()) {
                valrirelType = AppUtils2.stringToValrirelType(
                        mmkv.decodeString("CURRENT_PSEUDO_COLOR_MODE_FOR_DUAL", ValrirelType.YP0100.getValue()));
            } else {
                valrirelType = AppUtils2.stringToValrirelType(
                        mmkv.decodeString("CURRENT_PSEUDO_COLOR_MODE", ValrirelType.YP0100.getValue()));
            }
            // 这两种伪彩不支持色温条
            if (valrirelType == ValrirelType.YP0100 || valrirelType == ValrirelType.YP0200) {
                AppUtil.showCenterToast(string.pseudo_no_ruler);
                return;
            }
            // For IJPEG images, the ruler is also refused when MyIJpegUtils.isP2lDIjpeg is false
            // for the built bean and zeta zoom is in use; a null builder skips this check.
            if (viewSource == ViewSource.IJPEG && builder != null
                    && !MyIJpegUtils.isP2lDIjpeg(builder.build()) && AppUtil.isUseZetaZoom()) {
                AppUtil.showCenterToast(string.high_image_no_rule);
                return;
            }
            // A null tag would throw here; initView sets the tag before any click can arrive.
            String resultTag = v.getTag().toString();
            boolean newState = resultTag.equals("unselected");
            v.setTag(newState ? "selected" : "unselected");

            binding.imgRuler.setSelected(newState);
            binding.tvRuler.setTextColor(newState ? selectTextColor : defaultTextColor);

            if (checkedCallback != null) {
                checkedCallback.onCall(getString(string.pro_ruler), newState);
            }
        });


        // The tag is read once, before the other tools are cleared, so a second tap on an already
        // selected tool just turns it off and leaves the others alone.
        binding.planeField.setOnClickListener(v -> {
            String resultTag = binding.planeField.getTag().toString();
            if (resultTag.equals("unselected")) {
                // Clears the other three tools without notifying the callback, so the host hears
                // only about the tool just chosen. Example: with the point tool on, tapping here
                // turns off the point tag, icon and label, then turns this tool on and reports
                // pro_rect with true.
                cleanOtherLinearLayoutStatus(binding.planeField);
            }
            boolean newState = resultTag.equals("unselected");
            binding.planeField.setTag(newState ? "selected" : "unselected");

            binding.imgPlane.setSelected(newState);
            binding.tvPlane.setTextColor(newState ? selectTextColor : defaultTextColor);

            if (checkedCallback != null) {
                checkedCallback.onCall(getString(string.pro_rect), newState);
            }

            // Turning a tool on stores the global temperature switch as off and redraws it;
            // turning a tool off leaves the stored switch as it was.
            if (newState) {
                mmkv.encode("GLOBAL_TEMP_STATE", false);
                updateGlobalTemp();
            }
        });

        // Same toggle flow as the rectangle tool, reporting pro_point.
        binding.tempDotField.setOnClickListener(v -> {
            String resultTag = binding.tempDotField.getTag().toString();
            if (resultTag.equals("unselected")) {
                cleanOtherLinearLayoutStatus(binding.tempDotField);
            }
            boolean newState = resultTag.equals("unselected");
            binding.tempDotField.setTag(newState ? "selected" : "unselected");

            binding.imgTempDot.setSelected(newState);
            binding.tvTempDot.setTextColor(newState ? selectTextColor : defaultTextColor);

            if (checkedCallback != null) {
                checkedCallback.onCall(getString(string.pro_point), newState);
            }

            if (newState) {
                mmkv.encode("GLOBAL_TEMP_STATE", false);
                updateGlobalTemp();
            }
        });

        // Same toggle flow as the rectangle tool, reporting pro_line.
        binding.tempLineField.setOnClickListener(v -> {
            String resultTag = binding.tempLineField.getTag().toString();
            if (resultTag.equals("unselected")) {
                cleanOtherLinearLayoutStatus(binding.tempLineField);
            }
            boolean newState = resultTag.equals("unselected");
            binding.tempLineField.setTag(newState ? "selected" : "unselected");

            binding.imgTempLine.setSelected(newState);
            binding.tvTempLine.setTextColor(newState ? selectTextColor : defaultTextColor);

            if (checkedCallback != null) {
                checkedCallback.onCall(getString(string.pro_line), newState);
            }

            if (newState) {
                mmkv.encode("GLOBAL_TEMP_STATE", false);
                updateGlobalTemp();
            }
        });

        // Same toggle flow as the rectangle tool, reporting the circle string.
        binding.circleField.setOnClickListener(v -> {
            String resultTag = binding.circleField.getTag().toString();
            if (resultTag.equals("unselected")) {
                cleanOtherLinearLayoutStatus(binding.circleField);
            }
            boolean newState = resultTag.equals("unselected");
            binding.circleField.setTag(newState ? "selected" : "unselected");

            binding.imgCircle.setSelected(newState);
            binding.tvCircle.setTextColor(newState ? selectTextColor : defaultTextColor);

            if (checkedCallback != null) {
                checkedCallback.onCall(getString(string.circle), newState);
            }

            if (newState) {
                mmkv.encode("GLOBAL_TEMP_STATE", false);
                updateGlobalTemp();
            }
        });

        // Reports the tag of llDelete with false; nothing in this class sets that tag, so a null
        // tag would throw on toString. It then redraws the global temperature entry from the
        // stored value.
        binding.llDelete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (checkedCallback != null) {
                    checkedCallback.onCall(binding.llDelete.getTag().toString(), false);
                }
                updateGlobalTemp();
            }
        });
        // Hidden whatever the view source; its listener, resetRuler and onResume still keep its
        // tag, icon and label in step.
        binding.rulerField.setVisibility(View.GONE);

        // Only posts the current viewSource on color_panel_show and changes no state here; the
        // panel closing is handled by onColorPanelDismiss.
        binding.fontColor.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                LogUtils.d("click fontColor COLOR_PANEL_SHOW viewSource = " + viewSource);
                LiveEventBus.get("color_panel_show").post(viewSource);
            }
        });
        // Turning global temperature on clears all four drawing tools, since none shares its id,
        // and sends the delete tag with false. Either way, the new state is saved to
        // GLOBAL_TEMP_STATE.
        binding.llGlobalTemp.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String resultTag = v.getTag().toString();
                boolean newState = resultTag.equals("unselected");
                if (newState) {
                    cleanOtherLinearLayoutStatus(binding.llGlobalTemp);
                }
                v.setTag(newState ? "selected" : "unselected");
                binding.ivGlobalTemp.setSelected(newState);
                binding.tvGlobalTemp.setTextColor(newState ? selectTextColor : defaultTextColor);
                if (newState) {
                    if (checkedCallback != null) {
                        checkedCallback.onCall(binding.llDelete.getTag().toString(), false);
                    }
                    mmkv.encode("GLOBAL_TEMP_STATE", true);
                } else {
                    mmkv.encode("GLOBAL_TEMP_STATE", false);
                }
            }

        });
        // A source other than IJPEG or SENSOR keeps whatever visibility the layout gives.
        if (viewSource == ViewSource.IJPEG) {
            binding.llGlobalTemp.setVisibility(View.GONE);
        } else if (viewSource == ViewSource.SENSOR) {
            binding.llGlobalTemp.setVisibility(View.VISIBLE);
        }
    }


    /**
     * For sources other than IJPEG on P2L or P2 with zeta zoom, the ruler is forced off and,
     * unlike resetRuler, the host is told. The stored rotation is then reapplied.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (viewSource != ViewSource.IJPEG && (AppUtil.isP2L() || AppUtil.isP2()) && AppUtil.isUseZetaZoom()) {
            // 重置ruler色温条
            binding.rulerField.setTag("unselected");
            binding.imgRuler.setSelected(false);
            binding.tvRuler.setTextColor(defaultTextColor);
            if (checkedCallback != null) {
                checkedCallback.onCall(getString(string.pro_ruler), false);
            }
        }
        // A missing SCREEN_ROTATE_DEGREE means no rotation.
        int screenRotateDegree = MMKVUtil.getInstance().getInt("SCREEN_ROTATE_DEGREE", 0);
        updateOrientation(screenRotateDegree);
    }

    /**
     * Rotates each root child around its own pivot rather than the whole bar, so the row keeps its
     * layout while each entry turns; for example, 90 turns every entry a quarter turn.
     */
    public void updateOrientation(int degree) {
        for (View view : totalViews) {
            view.setRotation(degree);
        }
    }


    /**
     * Collects only direct children of the root; nested icons and labels rotate with their parent.
     */
    private void loopView() {
        ViewGroup viewGroup = binding.llPseudoFunction;
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = viewGroup.getChildAt(i);
            totalViews.add(childView);
        }
    }

    /**
     * The posted value is ignored; closing the panel always shows the font color entry as
     * unselected.
     */
    void onColorPanelDismiss(Boolean aBoolean) {
        binding.imgFontColor.setSelected(false);
        notifyTextColor(binding.tvFontColor, false);
    }

    private void notifyTextColor(MarqueeTextView textView, boolean state) {
        textView.setTextColor(state ? selectTextColor : defaultTextColor);
    }

    public void setViewSource(ViewSource viewSource) {
        LogUtils.d("viewSource = " + viewSource);
        this.viewSource = viewSource;
    }

    /**
     * Turns all four drawing tools off with no callbacks and no MMKV writes; the ruler and global
     * temperature entries are left as they are.
     */
    private void setLinearLayoutStatus() {
        if (!pointLineRectCircleViews.isEmpty()) {
            for (int i = 0; i < pointLineRectCircleViews.size(); i++) {
                toggleItem(pointLineRectCircleViews.get(i), false);
            }
        }
    }

    /**
     * Sets the tag and look of one entry. Every child must be an ImageView or a MarqueeTextView;
     * any other type throws ClassCastException at the cast.
     */
    private void toggleItem(LinearLayout linearLayout, boolean newState) {
        linearLayout.setTag(newState ? "selected" : "unselected");
        int childCount = linearLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = linearLayout.getChildAt(i);
            if (childView instanceof ImageView) {
                childView.setSelected(newState);
            } else {
                notifyTextColor((MarqueeTextView) childView, newState);
            }
        }
    }

    /**
     * Only redraws the entry from the stored value; it never writes that value or notifies the
     * callback.
     */
    private void updateGlobalTemp() {
        boolean globalTempOpen = mmkv.decodeBool("GLOBAL_TEMP_STATE", true);
        if (globalTempOpen) {
            binding.llGlobalTemp.setTag("selected");
            binding.ivGlobalTemp.setSelected(true);
            binding.tvGlobalTemp.setTextColor(selectTextColor);
        } else {
            binding.llGlobalTemp.setTag("unselected");
            binding.ivGlobalTemp.setSelected(false);
            binding.tvGlobalTemp.setTextColor(defaultTextColor);
        }

    }

    /**
     * Compares ids rather than references, so passing llGlobalTemp, which is not in the list,
     * clears all four tools.
     */
    private void cleanOtherLinearLayoutStatus(LinearLayout selectedLayout) {
        //遍历list然后更新所有状态
        if (!pointLineRectCircleViews.isEmpty()) {
            for (int i = 0; i < pointLineRectCircleViews.size(); i++) {
                if (selectedLayout.getId() != pointLineRectCircleViews.get(i).getId()) {
                    toggleItem(pointLineRectCircleViews.get(i), false);
                }
            }
        }
    }

    /**
     * May be null; every use in this class checks for null first.
     */
    public void setCheckedCallback(CheckedCallback<String, Boolean> checkedCallback) {
        this.checkedCallback = checkedCallback;
    }

    /**
     * The arguments are empty; view source, callback and builder are supplied through setters
     * instead.
     */
    public static ProTemperatureMeasureFragment newInstance() {
        Bundle args = new Bundle();
        ProTemperatureMeasureFragment fragment = new ProTemperatureMeasureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only disabling resets the drawing tools; enabling leaves their state as it is. It needs the
     * binding, so it must not run before getContentView.
     */
    public void enabledClear(boolean state) {
        binding.tvClearDraw.setEnabled(state);
        if (!state) {//如果禁用了就需要重置相关状态回退到默认状态
            setLinearLayoutStatus();
        }
    }

    public void setIJpegBean0210Builder(IJpegBean0210Builder builder) {
        this.builder = builder;
    }
}
