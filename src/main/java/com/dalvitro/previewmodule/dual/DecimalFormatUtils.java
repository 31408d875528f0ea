/*
 * Holds three shared DecimalFormat instances that print numbers with zero, one or two fraction
 * digits. The single instance is created when getInstance first loads SingletonHolder, and the
 * constructor sets US symbols and HALF_UP rounding on all three.
 */
package com.dalvitro.previewmodule.dual;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DecimalFormatUtils {

    //保留0位小数
    public DecimalFormat decimalFormat0;
    //保留1位小数
    public DecimalFormat decimalFormat00;
    //保留2位小数
    public DecimalFormat decimalFormat000;

    public static DecimalFormatUtils getInstance() {
        return DecimalFormatUtils.SingletonHolder.getInstance4();
    }

    public static class SingletonHolder {
        private static DecimalFormatUtils INSTANCE = new DecimalFormatUtils();

        public static DecimalFormatUtils getInstance4() {
            return INSTANCE;
        }

        private SingletonHolder() {
        }
    }

    private DecimalFormatUtils() {
        decimalFormat0 = new DecimalFormat("0");
        decimalFormat00 = new DecimalFormat("0.0");
        decimalFormat000 = new DecimalFormat("0.00");

        // The '.' separator applies whatever the device locale is, so 3.14 through decimalFormat00
        // prints "3.1" and never "3,1".
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.US);
        decimalFormatSymbols.setDecimalSeparator('.');

        decimalFormat0.setDecimalFormatSymbols(decimalFormatSymbols);
        // HALF_UP rounds ties away from zero. For example, 2.5 through decimalFormat0 gives "3",
        // where DecimalFormat's default HALF_EVEN would give "2".
        decimalFormat0.setRoundingMode(RoundingMode.HALF_UP);
        decimalFormat00.setDecimalFormatSymbols(decimalFormatSymbols);
        decimalFormat00.setRoundingMode(RoundingMode.HALF_UP);
        decimalFormat000.setDecimalFormatSymbols(decimalFormatSymbols);
        decimalFormat000.setRoundingMode(RoundingMode.HALF_UP);
    }

}
