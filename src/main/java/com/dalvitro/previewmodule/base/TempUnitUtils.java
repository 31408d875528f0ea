/*
 * Converts temperature strings between Celsius, Fahrenheit and Kelvin and pushes saved display
 * settings to the thermal camera through IRCMD. The unit preference and the image settings are
 * read from the default MMKV store under fixed keys, with Celsius as the fallback unit, so the
 * conversion helpers and the apply methods all follow whatever value was last saved.
 * readSensorInfo pulls firmware, SN and PN data from the device into PublicModuleInfoUtils and
 * announces it on the event bus. Every method that takes an IRCMD does nothing, or returns false,
 * when given null.
 */
package com.dalvitro.previewmodule.base;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.common.baselibrary.global.Constant;
import com.common.baselibrary.util.PublicModuleInfoUtils;
import com.common.rootbaselibrary.global.TempUnit;
import com.gartelor.commonlibrary.util.BigDecimalUtil;
import com.gartelor.iruvc.ircmd.IRCMD;
import com.gartelor.iruvc.utils.CommonParams;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class TempUnitUtils {


    /**
     * Reads the saved unit on every call, so a changed preference takes effect on the next
     * conversion without any caching.
     */
    public static String convertTempWithCurrentUnit(String inputTempUnit, String inputTempValue) {
        LogUtils.i("dealTempWithUnit->inputTempUnit = " + inputTempUnit + " inputTempValue = " + inputTempValue);
        // default C
        String currentTempUnit = MMKV.defaultMMKV().decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        return convertTemp(inputTempUnit, inputTempValue, currentTempUnit);
    }


    /**
     * Determine the optional conversion units for
     * different units
     *
     * @param inputTempUnit  original unit
     * @param inputTempValue original value
     * @param outputUnit     Expected conversion unit
     * @return result
     */
    public static String convertTemp(String inputTempUnit, String inputTempValue, String outputUnit) {


        // An empty value or the literal text "NaN" short-circuits to "0" before any parsing; other
        // non-numeric text still reaches parseFloat or parseDouble and throws
        // NumberFormatException.
        if (StringUtils.isEmpty(inputTempValue) || inputTempValue.equals("NaN")) {
            return "0";
        }
        // Stays empty when either unit string matches none of the three TempUnit names, so callers
        // get "" for an unknown unit.
        String result = "";
        // Same-unit C and K values are reformatted to two decimals with US symbols, so "25"
        // becomes "25.00" with a dot separator in any locale, while F to F returns the input text
        // unchanged. Cross-unit paths chain BigDecimalUtil calls, passing 2 at every step; for C
        // to F with "36.6", mathematically 36.6 × 1.8 = 65.88, plus 32 gives 97.88.
        if (outputUnit.equals(TempUnit.UNITC.toString())) {
            if (inputTempUnit.equals(TempUnit.UNITC.toString())) {
                // original unit == outputUnit
                result = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Float.parseFloat(inputTempValue));
            } else if (inputTempUnit.equals(TempUnit.UNITF.toString())) {
                // F to C
                result = BigDecimalUtil.divide(new BigDecimal(Double.parseDouble(inputTempValue) - 32), new BigDecimal(1.8), 2).toString();
            } else if (inputTempUnit.equals(TempUnit.UNITK.toString())) {
                // K to C
                // c = k - 273.15
                result = BigDecimalUtil.sub(new BigDecimal(Double.parseDouble(inputTempValue)), new BigDecimal(273.15), 2).toString();
            }
        } else if (outputUnit.equals(TempUnit.UNITF.toString())) {
            // UNITF
            if (inputTempUnit.equals(TempUnit.UNITC.toString())) {
                // C to F
                result = BigDecimalUtil.add(BigDecimalUtil.multiply(new BigDecimal(Double.parseDouble(inputTempValue)), new BigDecimal(1.8), 2), new BigDecimal(32), 2).toString();
            } else if (inputTempUnit.equals(TempUnit.UNITF.toString())) {
                // original unit == outputUnit
                result = inputTempValue;
            } else if (inputTempUnit.equals(TempUnit.UNITK.toString())) {
                // 华氏温度 = （开尔文温度 - 273.15） * 1.8 + 32
                result = BigDecimalUtil.add(BigDecimalUtil.multiply(BigDecimalUtil.sub(new BigDecimal(Double.parseDouble(inputTempValue)), new BigDecimal(273.15), 2), new BigDecimal(1.8), 2), new BigDecimal(32), 2).toString();
            }
        } else if (outputUnit.equals(TempUnit.UNITK.toString())) {
            // UNITK
            if (inputTempUnit.equals(TempUnit.UNITC.toString())) {
                // 1 开尔文温度 = 摄氏温度 + 273.15
                result = BigDecimalUtil.add(new BigDecimal(Double.parseDouble(inputTempValue)), new BigDecimal(273.15), 2).toString();
            } else if (inputTempUnit.equals(TempUnit.UNITF.toString())) {
                // 2. 开尔文温度 = （华氏温度 - 32） / 1.8 + 273.15
                result = BigDecimalUtil.add(BigDecimalUtil.divide(BigDecimalUtil.sub(new BigDecimal(Double.parseDouble(inputTempValue)), new BigDecimal(32), 2), new BigDecimal(1.8), 2), new BigDecimal(273.15), 2).toString();
            } else if (inputTempUnit.equals(TempUnit.UNITK.toString())) {
                // original unit == outputUnit
                result = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Float.parseFloat(inputTempValue));
            }
        }
        return result;
    }

    /**
     * get current temp unit
     *
     * @return unit
     */
    public static String getCurrentTempUnitStr() {
        // A stored value that matches none of the three units falls through to an empty symbol
        // rather than to a default.
        String tempUnit = MMKV.defaultMMKV().decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        String unitStr = "";
        if (TempUnit.UNITC.toString().equals(tempUnit)) {
            unitStr = "℃";
        } else if (TempUnit.UNITF.toString().equals(tempUnit)) {
            unitStr = "℉";
        } else if (TempUnit.UNITK.toString().equals(tempUnit)) {
            unitStr = "K";
        }
        LogUtils.i("getCurrentTempUnitStr = ".concat(unitStr));
        return unitStr;
    }

    /**
     * Returns false for a null command object or when isInRussiaFilterList matches the trimmed SN,
     * and true otherwise.
     */
    public static boolean readSensorInfo(IRCMD ircmd) {

        if (ircmd == null) {
            LogUtils.e("getSensorInfo ircmd is null so return");
            return false;
        } else {
            // The buffer sizes fix how many bytes each getDeviceInfo call fills: 4 for project
            // info, 16 for SN and 48 for PN.
            byte[] projectInfoByte = new byte[4];
            byte[] snCodeByte = new byte[16];
            byte[] pnCodeByte = new byte[48];
            ircmd.getDeviceInfo(CommonParams.DeviceInfoType.DEV_INFO_PROJECT_INFO, projectInfoByte);
            ircmd.getDeviceInfo(CommonParams.DeviceInfoType.DEV_INFO_GET_SN, snCodeByte);
            ircmd.getDeviceInfo(CommonParams.DeviceInfoType.DEV_INFO_GET_PN, pnCodeByte);
            String FirmwareVersion = String.format(Locale.US, "%1d.%02d.%02d.%02d", (projectInfoByte[1] & 0XFF), (projectInfoByte[0] & 0XFF), (projectInfoByte[2] & 0XFF), (projectInfoByte[3] & 0XFF));
            PublicModuleInfoUtils.getInstance().setFirmwareVersion((FirmwareVersion));

            StringBuilder sn = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                // Each byte becomes one char, so all 16 positions are copied; trim then strips
                // leading and trailing characters up to the space character, which removes NUL
                // padding.
                sn.append((char) snCodeByte[i]);
            }
            PublicModuleInfoUtils.getInstance().setSnCode(sn.toString().trim());

            StringBuilder pn = new StringBuilder();
            for (int i = 0; i < 48; i++) {
                pn.append((char) pnCodeByte[i]);
            }
            PublicModuleInfoUtils.getInstance().setPnCode(pn.toString().trim());

            LogUtils.i("getSensorInfo->FirmwareVersion = " + PublicModuleInfoUtils.getInstance().getFirmwareVersion()
                    + " SnCode = " + PublicModuleInfoUtils.getInstance().getSnCode() + " PnCode = "
                    + PublicModuleInfoUtils.getInstance().getPnCode()
            );
            // This post happens before the filter check, so subscribers learn about new sensor
            // data even when the method goes on to return false.
            LiveEventBus.get("SENSOR_INFO").post(true);

            // a sensor whose SN is in the Russia filter list is rejected
            if (PublicModuleInfoUtils.getInstance().isInRussiaFilterList(sn.toString().trim())) {
                LogUtils.e("SensorInfo is wrong so return false");
                return false;
            } else {
                LogUtils.d("Init PublicModuleInfoUtils success");
                return true;
            }
        }
    }


    public static void applyMirrorFlip(IRCMD ircmd) {

        if (ircmd == null) {
            return;
        }
        // A saved true selects flip-only; false, or a missing key, clears both mirror and flip.
        boolean isLeftRightFlipIR = MMKV.defaultMMKV().decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", false);
        if (isLeftRightFlipIR) {
            ircmd.setPropImageParams(
                    CommonParams.PropImageParams.IMAGE_PROP_SEL_MIRROR_FLIP,
                    CommonParams.PropImageParamsValue.MirrorFlipType.ONLY_FLIP);
        } else {
            ircmd.setPropImageParams(
                    CommonParams.PropImageParams.IMAGE_PROP_SEL_MIRROR_FLIP,
                    CommonParams.PropImageParamsValue.MirrorFlipType.NO_MIRROR_FLIP);
        }
    }


    public static void applyBrightness(IRCMD ircmd) {

        if (ircmd == null) {
            return;
        }
        // The saved value is inverted before sending: a stored 200 is sent as "55", and a stored 0
        // as "255".
        int brightValue = MMKV.defaultMMKV().decodeInt("VIEW_BRIGHTNESS", Constant.VIEW_BRIGHTNESS_DEF);

        ircmd.setPropImageParams(
                CommonParams.PropImageParams.IMAGE_PROP_LEVEL_BRIGHTNESS,
                new CommonParams.PropImageParamsValue.NumberType("" + (255 - brightValue))
        );
    }

    public static void applyContrast(IRCMD ircmd) {

        if (ircmd == null) {
            return;
        }
        // Unlike brightness, contrast is sent exactly as stored.
        int contrastValue = MMKV.defaultMMKV().decodeInt("VIEW_CONTRAST", Constant.VIEW_CONTRAST_DEF);
        LogUtils.i(("setViewContrast->" + "contastValue = ").concat(String.valueOf(contrastValue)));
        ircmd.setPropImageParams(
                CommonParams.PropImageParams.IMAGE_PROP_LEVEL_CONTRAST,
                new CommonParams.PropImageParamsValue.NumberType("" + contrastValue)
        );
    }

    public static float toKelvinFromCelsius(float celTemp) {
        // The value goes through the string-based converter and back, so it carries the
        // two-decimal handling of the Kelvin branch; 25f becomes "25.0", then mathematically 25 +
        // 273.15 = 298.15.
        return Float.parseFloat(convertTemp(TempUnit.UNITC.toString(), String.valueOf(celTemp), TempUnit.UNITK.toString()));
    }
}
