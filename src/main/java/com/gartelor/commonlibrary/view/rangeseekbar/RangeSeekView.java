/*
 * Inflates its layout with attachToRoot true, so the binding's views become children of this
 * RelativeLayout. It then listens to the seek bar rsbHorizontal and rewrites tvZoom on every value
 * change; drag start and stop are ignored.
 */
package com.gartelor.commonlibrary.view.rangeseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.gartelor.commonlibrary.databinding.LayoutRangeSeekviewBinding;

import java.util.Locale;

/**
 * A zoom control: the horizontal seek bar of layout_range_seekview, with its value shown in the
 * zoom label (for example "1.5X").
 */
public class RangeSeekView extends RelativeLayout {
    private final LayoutRangeSeekviewBinding binding;

    public RangeSeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutRangeSeekviewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.rsbHorizontal.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Locale.US keeps a dot as the decimal separator on any device; 2.0 shows as
                // "2.0X". Both drags and setProgress calls update the label.
                binding.tvZoom.setText(String.format(Locale.US, "%.1fX", leftValue));
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });
    }
}
