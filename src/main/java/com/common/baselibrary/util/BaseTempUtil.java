/*
 * Reads the temperature unit stored under "TEMP_UNIT" in MMKV, with Celsius as the default, and
 * maps it to a symbol or to a CommonParams enum. It converts value strings between Celsius,
 * Fahrenheit and Kelvin using BigDecimal steps, each rounded to 2 decimal places. Most readers use
 * MMKV.defaultMMKV() directly, while getTempUnit reads through MMKVUtil.
 */
package com.common.baselibrary.util;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.global.Constant;
import com.common.rootbaselibrary.global.TempUnit;
import com.gartelor.commonlibrary.util.BigDecimalUtil;
import com.dalvitro.ijpeglibrary.util.CommonParams;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class BaseTempUtil {
    /**
     * US symbols keep the decimal separator as '.' whatever the device locale is.
     */
    public static DecimalFormat decimalFormat00 = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
    public static DecimalFormat decimalFormat000 = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));


    /**
     * Each float becomes its exact binary value as a BigDecimal, so the comparison has no
     * tolerance.
     */
    public static int compareFloat(float a, float b) {
        return BigDecimalUtil.compareTo(new BigDecimal(a), new BigDecimal(b));
    }

    /**
     * An unknown stored value returns "" here, while getTempUnitString returns "℃" in that case.
     */
    public static String getCurrentTempUnitStr() {
        MMKV mmkv = MMKV.defaultMMKV();
        String unit = mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        String tunit = "";
        if (TempUnit.UNITC.toString().equals(unit)) {
            tunit = "℃";
        } else if (TempUnit.UNITF.toString().equals(unit)) {
            tunit = "℉";
        } else if (TempUnit.UNITK.toString().equals(unit)) {
            tunit = "K";
        }
        LogUtils.i("getCurrentTempUnitStr = " + tunit);
        return tunit;
    }

    public static String getTempUnit() {
        return MMKVUtil.getInstance().getString("TEMP_UNIT", TempUnit.UNITC.toString());
    }

    /**
     * A null or unknown unit falls back to "℃"; calling equals on the constant keeps a null unit
     * from throwing.
     */
    public static String getTempUnitString(String unit) {
        String tunit = "℃";
        if (TempUnit.UNITC.toString().equals(unit)) {
            tunit = "℃";
        } else if (TempUnit.UNITF.toString().equals(unit)) {
            tunit = "℉";
        } else if (TempUnit.UNITK.toString().equals(unit)) {
            tunit = "K";
        }
        LogUtils.i("getCurrentTempUnitStr = " + tunit);
        return tunit;
    }

    public static String dealTempWithUnit(String valueUnit, String data) {
        LogUtils.i("dealTempWithUnit->inputTempUnit = " + valueUnit +
                " inputTempValue = " + data);
        String needChange = MMKV.defaultMMKV().decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        return dealTempWithUnit(valueUnit, data, needChange);
    }

    /**
     * Data that fails to parse, including null, returns "0" before any conversion. A valueUnit or
     * needChange that matches no known unit returns "". When the units already match, data comes
     * back as given, for example "36.5" stays "36.5", while converted values carry two decimals.
     */
    public static String dealTempWithUnit(String valueUnit, String data, String needChange) {
        LogUtils.i("dealTempWithUnit->inputTempUnit = " + valueUnit +
                " inputTempValue = " + data + " outputTempUnit = " + needChange);
        String retTemp="";
        try{
            Double.parseDouble(data);
        }catch (Exception e){
            return "0";
        }
        if (needChange.equals(TempUnit.UNITC.toString())) {//摄氏度样式
            if (valueUnit.equals(TempUnit.UNITC.toString())) {
                retTemp = data;
            } else if (valueUnit.equals(TempUnit.UNITF.toString())) {
                // Computes (F − 32) / 1.8, so 212 gives about 100.
                retTemp = BigDecimalUtil.divide(new BigDecimal(Double.parseDouble(data) - 32.0), new BigDecimal(1.8), 2).toString();
            } else if (valueUnit.equals(TempUnit.UNITK.toString())) {
                retTemp = BigDecimalUtil.sub(new BigDecimal(Double.parseDouble(data)), new BigDecimal(273.15), 2).toString();
            }
        } else if (needChange.equals(TempUnit.UNITF.toString())) {//华氏度样式
            if (valueUnit.equals(TempUnit.UNITC.toString())) {
                retTemp = BigDecimalUtil.add(BigDecimalUtil.multiply(new BigDecimal(Double.parseDouble(data)), new BigDecimal(1.8), 2), new BigDecimal(32), 2).toString();
            } else if (valueUnit.equals(TempUnit.UNITF.toString())) {
                retTemp = data;
            } else if (valueUnit.equals(TempUnit.UNITK.toString())) {
                // Kelvin to Fahrenheit is rounded at each step. For example 300 becomes about
                // 26.85, then about 48.33, then about 80.33.
                retTemp = BigDecimalUtil.add(BigDecimalUtil.multiply(BigDecimalUtil.sub(new BigDecimal(Double.parseDouble(data)), new BigDecimal(273.15), 2), new BigDecimal(1.8), 2), new BigDecimal(32), 2).toString();
            }
        } else if (needChange.equals(TempUnit.UNITK.toString())) {//开尔文样式
            if (valueUnit.equals(TempUnit.UNITC.toString())) {
                retTemp = BigDecimalUtil.add(new BigDecimal(Double.parseDouble(data)), new BigDecimal(273.15), 2).toString();
            } else if (valueUnit.equals(TempUnit.UNITF.toString())) {
                // Computes (F − 32) / 1.8 + 273.15, rounding each step to two decimals.
                retTemp = BigDecimalUtil.add(BigDecimalUtil.divide(BigDecimalUtil.sub(new BigDecimal(Double.parseDouble(data)), new BigDecimal(32), 2), new BigDecimal(1.8), 2), new BigDecimal(273.15), 2).toString();
            } else if (valueUnit.equals(TempUnit.UNITK.toString())) {
                retTemp = data;
            }
        }
        return retTemp;
    }

    /**
     * When the stored unit already equals valueUnit, data is returned without validation, so a
     * non-numeric string passes through here but would become "0" in dealTempWithUnit.
     */
    public static String dealTempAdapterUnit(String valueUnit, String data) {
        LogUtils.i("dealTempWithUnit->inputTempUnit = " + valueUnit +
                " inputTempValue = " + data);
        String needChange = MMKV.defaultMMKV().decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        boolean eq = needChange.equals(valueUnit);
        if (eq)
            return data;
        else
            return dealTempWithUnit(valueUnit, data, needChange);
    }

    /**
     * Any stored value that is not one of the three units maps to UNIT_C.
     */
    public static CommonParams.TempUnit getCommonParams() {
        MMKV mmkv = MMKV.defaultMMKV();
        String unit = mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        CommonParams.TempUnit retTempUnit = CommonParams.TempUnit.UNIT_C;
        if (TempUnit.UNITC.toString().equals(unit)) {
            retTempUnit = CommonParams.TempUnit.UNIT_C;
        } else if (TempUnit.UNITF.toString().equals(unit)) {
            retTempUnit = CommonParams.TempUnit.UNIT_F;
        } else if (TempUnit.UNITK.toString().equals(unit)) {
            retTempUnit = CommonParams.TempUnit.UNIT_K;
        } else {
            retTempUnit = CommonParams.TempUnit.UNIT_C;
        }
        return retTempUnit;
    }

    public static float getTemCorrDefradi() {
        return MMKV.defaultMMKV().decodeFloat("TEMP_MODE_EMS_CUSTOM_VALUE", Constant.defTempMeaModeRadiCustom);
    }

    /**
     * Returns true for any string Float.parseFloat accepts, including "NaN", "Infinity",
     * surrounding spaces and a trailing "f". Null returns false because the thrown exception is
     * caught.
     */
    public static boolean isFloat(String tmpValue) {
        boolean bRet = false;
        try {
            Float.parseFloat(tmpValue);
            bRet = true;
        } catch (Exception exe) {
            bRet = false;
        }
        return bRet;
    }
}
