package com.gartelor.commonlibrary.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Exact decimal arithmetic; a scale rounds the result half up to that many decimals. */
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

    /** Float sum without binary drift, e.g. 1.0 + 0.035 gives 1.035. */
    public static float add(Float a, Float b) {
        return new BigDecimal(a.toString()).add(new BigDecimal(b.toString())).floatValue();
    }

    public static float subtract(Float a, Float b) {
        return new BigDecimal(a.toString()).subtract(new BigDecimal(b.toString())).floatValue();
    }
}
