/*
 * Shows a right-anchored color chooser and saves the chosen color. It offers two lists: a fixed
 * row of six frequent colors and a square grid built from a color array resource. The constructor
 * reads the last saved color and its source list from MMKV, marks the matching entry in each list
 * and builds the views; the grid adapter is created only when update() is called. Taps in either
 * list go through the apply methods, which track one selection across both lists with colorShape
 * and selectedPosition. Saving notifies the listener, writes MMKV, posts a bus event and
 * dismisses, and every dismissal posts a second bus event.
 */
package com.common.baselibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.common.baselibrary.R;
import com.common.rootbaselibrary.adapter.ColorPanelAdapter;
import com.common.rootbaselibrary.bean.DefaultColors;
import com.common.rootbaselibrary.callback.OnSelectedListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class ColorPanelDialog extends Dialog {
    private final List<DefaultColors> defaultColors = new ArrayList<>(), frequentColors = new ArrayList<>();
    /**
     * Fixed colors for the circular frequent row, shown in this order; a saved color is matched
     * against them by exact string equality, so case must agree.
     */
    private final String[] defaultFrequentColor = new String[]{"#FFFFFF", "#FE2C03", "#FDE644", "#0CCA79", "#FF00F6", "#00A1FF"};
    /**
     * Stored under saved_color_type to record which list the saved color came from.
     */
    private static final String FROM_DEFAULT = "from_default", FROM_FREQUENT = "from_frequent";
    private MMKV mmkv = MMKV.defaultMMKV();
    private OnSelectedListener<String> onSelectedListener;
    private Context mContext;
    private ContentLoadingProgressBar colorPanelLoading;
    private RecyclerView rvPicker;
    private ColorPanelAdapter colorPickAdapter, frequentAdapter;
    /**
     * colorShape names the list that holds the current selection: rect_color_shape for the grid,
     * circle_color_shape for the frequent row, or null before any match or tap.
     */
    private String colorShape, colorType, selectedColor;
    private TextView tvColorPanel, tvStandColor, tvSaveColor;
    /**
     * selectedPosition indexes into whichever list colorShape names; colorPickerWidth stays 0
     * until the first layout pass measures the grid.
     */
    private int selectedPosition, colorPickerWidth;

    public ColorPanelDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        // With no saved value this may be null, and then no entry equals it, so nothing is marked
        // and colorShape stays null.
        String selectedColor = mmkv.decodeString("saved_selected_color");
        String colorType = mmkv.decodeString("saved_color_type", FROM_DEFAULT);
        this.selectedColor = selectedColor;
        this.colorType = colorType;
        // The frequent row is scanned second, so a color present in both lists leaves colorShape
        // and selectedPosition pointing at the frequent row.
        defaultColors(selectedColor);
        frequentColors(selectedColor);
        initView();
    }

    private void defaultColors(String selectedColor) {
        String[] defaultColor = getContext().getResources().getStringArray(com.gartelor.reslibrary.R.array.color_array);
        for (int i = 0; i < defaultColor.length; i++) {
            DefaultColors data = new DefaultColors();
            data.colorValue = defaultColor[i];
            if (data.colorValue.equals(selectedColor)) {
                data.isSelected = true;
                this.colorShape = "rect_color_shape";
                this.selectedPosition = i;
            }
            defaultColors.add(data);
        }
    }

    private void frequentColors(String selectedColor) {
        for (int i = 0; i < defaultFrequentColor.length; i++) {
            DefaultColors data = new DefaultColors();
            data.colorValue = defaultFrequentColor[i];
            if (data.colorValue.equals(selectedColor)) {
                data.isSelected = true;
                this.colorShape = "circle_color_shape";
                this.selectedPosition = i;
            }
            frequentColors.add(data);
        }
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.dialog_panel_color, null);
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.RIGHT);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // For example, a 1080 px wide app screen gives a 864 px dialog.
        layoutParams.width = (int) (ScreenUtils.getAppScreenWidth() * 0.80);
        window.setAttributes(layoutParams);
        rvPicker = view.findViewById(R.id.rvColorPicker);
        ViewTreeObserver viewTreeObserver = rvPicker.getViewTreeObserver();
        // Makes the grid square by copying its measured width into its height, once the width is
        // known.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                colorPickerWidth = rvPicker.getWidth();
                // The cast requires the picker's parent to supply MarginLayoutParams (its
                // ConstraintLayout does); any other type throws ClassCastException.
                ViewGroup.MarginLayoutParams linearParams = (ViewGroup.MarginLayoutParams) rvPicker.getLayoutParams();
                linearParams.height = colorPickerWidth;
                rvPicker.setLayoutParams(linearParams);
                // Removed after the first pass, so the height change does not feed back into
                // further layout callbacks.
                rvPicker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        setupFrequent(view.findViewById(R.id.rvFrequent));
        colorPanelLoading = view.findViewById(R.id.colorPanelLoading);
        onDismissEvent();
        bindClose(view);
        bindSave(view);

        tvColorPanel = view.findViewById(R.id.tvColorPanel);
        tvStandColor = view.findViewById(R.id.tvStandColor);
        tvSaveColor = view.findViewById(R.id.tvSaveColor);
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/DouyinSansBold.otf");
        tvColorPanel.setTypeface(typeface);
        tvStandColor.setTypeface(typeface);
        tvSaveColor.setTypeface(typeface);
    }

    public void setOnSelectedListener(OnSelectedListener<String> onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * 加载颜色面板
     */
    public void update() {
        // Call after the first layout pass: setupColorPicker hands colorPickerWidth to the
        // adapter, and before the global layout listener has run that width is still 0.
        colorPanelLoading.setVisibility(View.GONE);
        setupColorPicker();
    }

    private void setupFrequent(RecyclerView rvFrequent) {
        // The frequent row gets its adapter right away, while the grid waits for update().
        frequentAdapter = new ColorPanelAdapter(frequentColors, "circle_color_shape");
        frequentAdapter.setOnItemClickListener((position, data) -> applyFrequentSelection(position, data));
        rvFrequent.setAdapter(frequentAdapter);
    }

    private void setupColorPicker() {
        rvPicker.setVisibility(View.VISIBLE);
        colorPickAdapter = new ColorPanelAdapter(defaultColors, colorPickerWidth);
        colorPickAdapter.setOnItemClickListener((position, data) -> applyColorPickerSelection(position, data));
        rvPicker.setAdapter(colorPickAdapter);
    }

    private void bindClose(View view) {
    }

    private void bindSave(View view) {
        TextView onSave = view.findViewById(R.id.tvSaveColor);
        onSave.setOnClickListener(v -> {
            saveSelection(v);
        });
    }

    private void saveSelection(View v) {
        // Without any saved or tapped color, the save button does nothing and the dialog stays
        // open.
        if (selectedColor != null) {
            if (onSelectedListener != null) {
                onSelectedListener.onSelected(selectedColor);
            }
            // These two keys are read back by the constructor the next time the dialog is built.
            mmkv.encode("saved_selected_color", selectedColor);
            mmkv.encode("saved_color_type", colorType);
            LiveEventBus.get("color_panel_modify").post(selectedColor);
            // Dismissing also fires the dismiss listener, so a save posts color_panel_modify
            // followed by color_panel_dismiss.
            dismiss();
        }
    }

    /**
     * Clears the old mark only when it sat in the grid, then records the frequent-row index. The
     * rect branch calls colorPickAdapter, which exists only after update() has run.
     */
    void applyFrequentSelection(int position, DefaultColors defaultColors) {
        selectedColor = defaultColors.colorValue;
        if ("rect_color_shape".equals(this.colorShape)) {
            ColorPanelDialog.this.defaultColors.get(this.selectedPosition).isSelected = false;
            colorPickAdapter.notifyItemChanged(this.selectedPosition);
        }
        this.colorShape = "circle_color_shape";
        this.selectedPosition = position;
        this.colorType = FROM_FREQUENT;
    }

    /**
     * Example: the saved color is frequent entry 2 (circle, position 2), then grid item 5 is
     * tapped, so frequent entry 2 is unmarked and refreshed, and the state becomes rect, 5,
     * FROM_DEFAULT.
     */
    void applyColorPickerSelection(int position, DefaultColors defaultColors) {
        selectedColor = defaultColors.colorValue;
        if ("circle_color_shape".equals(this.colorShape)) {
            ColorPanelDialog.this.frequentColors.get(this.selectedPosition).isSelected = false;
            frequentAdapter.notifyItemChanged(this.selectedPosition);
        }
        this.colorShape = "rect_color_shape";
        this.selectedPosition = position;
        this.colorType = FROM_DEFAULT;
    }

    private void onDismissEvent() {
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogPostDismissEvent(dialogInterface);
            }
        });
    }

    /**
     * Posts on every dismissal, whether it comes from saving or from cancelling the dialog.
     */
    static void dialogPostDismissEvent(DialogInterface dialogInterface) {
        LiveEventBus.get("color_panel_dismiss").post(true);
    }
}
