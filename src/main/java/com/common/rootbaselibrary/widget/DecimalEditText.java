package com.common.rootbaselibrary.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.math.BigDecimal;

/**
 * A signed decimal number field limited to a range. Typing is refused when it makes the number
 * larger than the maximum (for positive numbers) or smaller than the minimum (for negative
 * numbers); a value still outside the range when the field loses focus is set to the nearest
 * bound.
 */
public class DecimalEditText extends AppCompatEditText {
    private double minDouble = -Double.MAX_VALUE;
    private double maxDouble = Double.MAX_VALUE;

    public DecimalEditText(Context context) {
        this(context, null);
    }

    public DecimalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
    }

    public void setRange(float min, float max) {
        // Through the float's decimal text, so that 0.01f is kept as 0.01 and not 0.0099999998.
        minDouble = Double.parseDouble(Float.toString(min));
        maxDouble = Double.parseDouble(Float.toString(max));
        setFilters(new InputFilter[]{new RangeFilter()});
    }

    public double getMinDouble() {
        return minDouble;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (!focused && getText() != null) {
            try {
                double value = Double.parseDouble(getText().toString());
                if (value < minDouble) {
                    setText(BigDecimal.valueOf(minDouble).stripTrailingZeros().toPlainString());
                } else if (value > maxDouble) {
                    setText(BigDecimal.valueOf(maxDouble).stripTrailingZeros().toPlainString());
                }
            } catch (NumberFormatException ignored) {
                // empty or a lone sign: left for the caller to reject
            }
        }
    }

    private class RangeFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            if (result.isEmpty() || result.equals(".") || result.equals("-.") || (result.equals("-") && minDouble < 0)) {
                return null;
            }
            double value;
            try {
                value = Double.parseDouble(result);
            } catch (NumberFormatException e) {
                return "";
            }
            // More digits only move a positive number up and a negative number down, so only those
            // two cases can be refused while typing.
            if ((value > 0 && value > maxDouble) || (value < 0 && value < minDouble)) {
                return "";
            }
            return null;
        }
    }
}
