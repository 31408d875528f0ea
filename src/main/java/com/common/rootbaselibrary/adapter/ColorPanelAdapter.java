/*
 * Shows a list of colour swatches in a RecyclerView and keeps one of them selected. The selection
 * lives in two places: each DefaultColors item's isSelected flag and the adapter's
 * selectedPosition. A click on a swatch goes through AdapterClickListener with type 0 to the
 * static onColorClick and then to handleColorClick. That method moves the flag, redraws the old
 * and new rows and reports the choice to the registered OnItemClickListener. RECT_COLOR_SHAPE
 * gives plain rectangles; any other shape string gives rounded 30dp swatches.
 */
package com.common.rootbaselibrary.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.common.rootbaselibrary.bean.DefaultColors;
import com.common.rootbaselibrary.callback.OnItemClickListener;
import com.common.rootbaselibrary.databinding.ItemColorPanelBinding;
import com.gartelor.reslibrary.R;

import java.util.List;

public class ColorPanelAdapter extends RecyclerView.Adapter<ColorPanelAdapter.ColorPanelViewHolder> {

    public static final String CIRCLE_COLOR_SHAPE = "circle_color_shape";
    public static final String RECT_COLOR_SHAPE = "rect_color_shape";
    /**
     * -1 means no width was given, so rectangle rows keep the height from the layout.
     */
    private int width = -1;
    /**
     * -1 means no item is selected yet.
     */
    private int selectedPosition = -1;
    private OnItemClickListener<DefaultColors> onItemClickListener;
    private final List<DefaultColors> defaultColors;
    public String colorShape = RECT_COLOR_SHAPE;

    public ColorPanelAdapter(List<DefaultColors> defaultColors, int width) {
        this.defaultColors = defaultColors;
        this.width = width;
        // The list must not be null here, because setDefaultPosition reads its size, even though
        // getItemCount allows null.
        setDefaultPosition(defaultColors);
    }

    public ColorPanelAdapter(List<DefaultColors> defaultColors, String shape) {
        this.defaultColors = defaultColors;
        this.colorShape = shape;
        setDefaultPosition(defaultColors);
    }

    private void setDefaultPosition(List<DefaultColors> defaultColors) {
        // Only the first item flagged isSelected is tracked. Any later flagged items keep their
        // flag, and handleColorClick does not clear them, since it only resets the tracked
        // position.
        for (int i = 0; i < defaultColors.size(); i++) {
            if (defaultColors.get(i).isSelected) {
                selectedPosition = i;
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return defaultColors == null ? 0 : defaultColors.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ColorPanelViewHolder holder, int position) {
        final DefaultColors defaultColor = defaultColors.get(position);
        // The position is captured at bind time and stored in the click listener. A click
        // therefore reports the position from the last bind.
        int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();

        holder.mBinding.tvColor.setSelected(defaultColor.isSelected);

        if (colorShape.equals(RECT_COLOR_SHAPE)) {
            if (width != -1) {
                // The row height is the given width divided by 11 in integer pixels. For example,
                // 1100 gives 110.
                int menuItemViewCellHeight = width / 11;
                ViewGroup.LayoutParams layoutParams = holder.mBinding.tvColor.getLayoutParams();
                layoutParams.height = menuItemViewCellHeight;
                holder.mBinding.tvColor.setLayoutParams(layoutParams);
            }

            GradientDrawable gradientDrawable = new GradientDrawable();
            // Color.parseColor throws IllegalArgumentException if colorValue is not a valid colour
            // string.
            gradientDrawable.setColor(Color.parseColor(defaultColor.colorValue));
            if (defaultColor.isSelected) {
                gradientDrawable.setStroke(1, Color.WHITE);
            } else {
                // A stroke width of 0 removes the border, so only the selected rectangle shows the
                // 1px white outline.
                gradientDrawable.setStroke(0, 0);
            }
            holder.mBinding.tvColor.setBackground(gradientDrawable);
        } else {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor(defaultColor.colorValue));
            gradientDrawable.setCornerRadius(18f);
            if (defaultColor.isSelected) {
                gradientDrawable.setStroke(SizeUtils.dp2px(3f), ContextCompat.getColor(holder.itemView.getContext(), R.color.color_0082ff));
                gradientDrawable.setSize(SizeUtils.dp2px(40f), SizeUtils.dp2px(40f));
            } else {
                gradientDrawable.setStroke(1, Color.WHITE);
            }

            // The cast needs tvColor's parent to be a LinearLayout, or it throws
            // ClassCastException.
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) holder.mBinding.tvColor.getLayoutParams();
            layoutParams1.width = SizeUtils.dp2px(30f);
            layoutParams1.height = SizeUtils.dp2px(30f);
            layoutParams1.setMarginEnd(SizeUtils.dp2px(20f));
            holder.mBinding.tvColor.setLayoutParams(layoutParams1);
            holder.mBinding.tvColor.setBackground(gradientDrawable);
        }

        holder.mBinding.tvColor.setOnClickListener(new AdapterClickListener(this, defaultColor, absoluteAdapterPosition, 0));
    }

    @NonNull
    @Override
    public ColorPanelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ColorPanelViewHolder(ItemColorPanelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public static class ColorPanelViewHolder extends RecyclerView.ViewHolder {
        private final ItemColorPanelBinding mBinding;

        public ColorPanelViewHolder(ItemColorPanelBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    public void setOnItemClickListener(OnItemClickListener<DefaultColors> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    private void handleColorClick(DefaultColors defaultColor, int absoluteAdapterPosition, View view) {
        // The old item is cleared before the new one is set. If the same swatch is clicked again,
        // it is cleared and then set back, so it stays selected. For example, with 2 selected and
        // 5 clicked, item 2 is redrawn unselected, item 5 becomes selected and redrawn, and the
        // listener receives 5.
        if (selectedPosition != -1) {
            defaultColors.get(selectedPosition).isSelected = false;
            notifyItemChanged(selectedPosition);
        }

        defaultColor.isSelected = true;
        selectedPosition = absoluteAdapterPosition;
        notifyItemChanged(selectedPosition);

        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(absoluteAdapterPosition, defaultColor);
        }
    }
    /**
     * The static bridge lets AdapterClickListener reach the private handleColorClick.
     */
    public static void onColorClick(ColorPanelAdapter colorPanelAdapter, DefaultColors defaultColor, int absoluteAdapterPosition, View view) {
        colorPanelAdapter.handleColorClick(defaultColor,absoluteAdapterPosition,view);
    }
}
