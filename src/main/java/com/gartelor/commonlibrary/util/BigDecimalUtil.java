package com.gartelor.commonlibrary.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic for temperatures and zoom steps: results are rounded half-up to the
 * scale asked for.
 */
public class BigDecimalUtil {

    public static BigDecimal add(BigDecimal a, BigDecimal b, int scale) {
        return a.add(b).setScale(scale, RoundingMode.HALF_UP);
    }

    public static BigDecimal sub(BigDecimal a, BigDecimal b, int scale) {
        return a.subtract(b).setScale(scale, RoundingMode.HALF_UP);
    }

    public static BigDecimal multiply(BigDecimal a, BigDecimal b, int scale) {
        return a.multiply(b).setScale(scale, RoundingMode.HALF_UP);
    }

    public static BigDecimal divide(BigDecimal a, BigDecimal b, int scale) {
        return a.divide(b, scale, RoundingMode.HALF_UP);
    }

    public static int compareTo(BigDecimal a, BigDecimal b) {
        return a.compareTo(b);
    }

    /** a + b without float rounding noise (0.1f + 0.2f gives 0.3f). */
    public static float add(Float a, Float b) {
        return new BigDecimal(a.toString()).add(new BigDecimal(b.toString())).floatValue();
    }

    public static float subtract(Float a, Float b) {
        return new BigDecimal(a.toString()).subtract(new BigDecimal(b.toString())).floatValue();
    }
}
