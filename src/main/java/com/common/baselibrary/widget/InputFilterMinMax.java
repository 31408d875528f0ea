/*
 * Checks a typed temperature against a range. The range runs from -10 up to a given maximum, and
 * both bounds are passed through BaseTempUtil.dealTempWithUnit with the Celsius unit name. Short
 * prefixes such as a lone minus or one digit are let through without a range check. Longer text is
 * parsed as dest followed by source and checked with isInRange. A value outside the range shows a
 * toast but is still accepted. Only a parse failure returns an empty string, which drops the typed
 * characters.
 */
package com.common.baselibrary.widget;

import android.text.InputFilter;
import android.text.Spanned;

import com.blankj.utilcode.util.ToastUtils;
import com.common.baselibrary.util.BaseTempUtil;
import com.common.rootbaselibrary.global.TempUnit;
import com.gartelor.reslibrary.R;

/**
 * 限制输入温度范围的过滤器
 */
public class InputFilterMinMax implements InputFilter {
    private float min, max;

    public InputFilterMinMax(String max) {
        String unit = TempUnit.UNITC.toString();
        this.max = Float.parseFloat(BaseTempUtil.dealTempWithUnit(unit, max));
        this.min = Float.parseFloat(BaseTempUtil.dealTempWithUnit(unit, "-10"));
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // A lone minus in an empty field is allowed so a negative number can be started.
            if (source.equals("-") && dest.length() == 0) {
                return null;
            }
            String unit = BaseTempUtil.getTempUnit();
            // In Kelvin, typing a point is always allowed. Text up to 5 characters after a point,
            // or up to 3 without one, skips the range check.
            if (TempUnit.UNITK.toString().equals(unit)) {
                if (source.toString().contains(".")) {
                    return null;
                } else if (dest.toString().contains(".")) {
                    if (source.length() + dest.length() <= 5) {
                        return null;
                    }
                } else {
                    if (source.length() + dest.length() <= 3) {
                        return null;
                    }
                }
            } else {
                if (dest.toString().contains("-")) {
                    // With a minus already present, fewer than 3 characters skip the range check.
                    // For example, "-" plus "5" gives 2, so it is accepted unchecked.
                    if (source.length() + dest.length() < 3) {
                        return null;
                    }
                } else {
                    if (source.length() + dest.length() < 2) {
                        // 非数字输入在这里抛出异常，由外层处理
                        Float.valueOf(source.toString());
                        return null;
                    }
                }
            }
            float input = Float.valueOf(dest.toString() + source.toString());

            if (isInRange(min, max, input)) {
                return null;
            } else {
                ToastUtils.showShort(R.string.input_range, min, max);
                return null;
            }
        } catch (Exception e) {
            ToastUtils.showShort(R.string.input_range, min, max);
        }
        return "";
    }

    /**
     * The check works whichever bound is larger: isInRange(5, 1, 3) is true, the same as
     * isInRange(1, 5, 3).
     */
    private boolean isInRange(float a, float b, float c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
