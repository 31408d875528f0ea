/*
 * Corrects and formats human body temperature readings, driven by two values in the default MMKV
 * store: the "isHumanTempMeaOpen" flag and the "humanTempProcessIndex" row selector. When the flag
 * is set, getHumanTempWithProcessWithUnitC replaces a Celsius reading between 25 and 40 with an
 * entry from one row of humanTempMap. The three format methods show a high or low text instead of
 * a number once the value leaves a band equal to 36–40 °C in their own unit. When the flag is
 * clear, the input passes through unchanged and every formatter simply appends its unit string.
 */
package com.common.baselibrary.util;

import com.blankj.utilcode.util.StringUtils;
import com.gartelor.reslibrary.R;
import com.tencent.mmkv.MMKV;

public class HumanTempUtil {

    /**
     * Lookup rows indexed by tenths of a degree above 25.0 °C, so 25.0 reads entry 0 and 40.0
     * reads entry 150; the first row holds 151 values. The third row starts at 30.0 and rises in
     * 0.1 steps, while the first two rise smoothly from 25.0.
     */
    public static final float[][] humanTempMap = {
            {
                    25.00f, 25.34372f, 25.68708f, 26.029728f, 26.37130f, 26.71144f, 27.049791f, 27.385994f, 27.719692f,
                    28.05053f, 28.378143f, 28.702179f, 29.022278f, 29.338083f, 29.649235f, 29.955378f, 30.25615f,
                    30.551197f, 30.84016f, 31.122683f, 31.398403f, 31.666967f, 31.928017f, 32.18119f, 32.426136f,
                    32.66249f, 32.889896f, 33.108f, 33.31654f, 33.515650f, 33.705570f, 33.886530f, 34.058773f, 34.22253f,
                    34.378036f, 34.525528f, 34.665240f, 34.797413f, 34.922270f, 35.040062f, 35.151012f, 35.255363f,
                    35.353344f, 35.445198f, 35.531155f, 35.611454f, 35.686325f, 35.756010f, 35.820740f, 35.880753f,
                    35.937443f, 35.982952f, 36.024450f, 36.062172f, 36.096350f, 36.127228f, 36.155037f, 36.180008f,
                    36.202385f, 36.222393f, 36.240276f, 36.256268f, 36.272167f, 36.287167f, 36.300980f, 36.313843f,
                    36.325993f, 36.337660f, 36.349400f, 36.360817f, 36.372772f, 36.378227f, 36.378994f, 36.38047800f,
                    36.390340f, 36.404472f, 36.418858f, 36.434547f, 36.450527f, 36.467850f, 36.485493f, 36.502743f,
                    36.51764f, 36.522370f, 36.533543f, 36.540120f, 36.558704f, 36.579853f, 36.60989f, 36.644897f, 36.676960f,
                    36.710064f, 36.744225f, 36.779465f, 36.819763f, 36.857210f, 36.895027f, 36.931725f, 36.969590f, 37.008636f,
                    37.048890f, 37.09036f, 37.133068f, 37.177030f, 37.222218f, 37.268612f, 37.31618f, 37.364906f, 37.412094f,
                    37.459496f, 37.507970f, 37.557490f, 37.608032f, 37.659570f, 37.712074f, 37.765522f, 37.819885f, 37.875137f,
                    37.9312550f, 37.989567f, 38.052760f, 38.116737f, 38.181473f, 38.246944f, 38.313120f, 38.379980f, 38.447490f,
                    38.515633f, 38.584373f, 38.653694f, 38.723560f, 38.792934f, 38.862465f, 38.933930f, 39.004380f, 39.075245f,
                    39.146507f, 39.21813200f, 39.291560f, 39.363842f, 39.436043f, 39.448690f, 39.518627f, 39.5887760f,
                    39.659107f, 39.7296f, 39.800217f, 39.870940f, 39.941742f, 40.0126f, 40.00f
            },

            {
                    25.00f, 25.33972f, 25.679081f, 26.017727f, 26.355299f, 26.691439f, 27.025791f, 27.357994f, 27.687693f,
                    28.014528f, 28.338142f, 28.658178f, 28.974277f, 29.286083f, 29.593235f, 29.895376f, 30.192150f,
                    30.483198f, 30.768162f, 31.046682f, 31.318403f, 31.582968f, 31.840017f, 32.089190f, 32.330135f,
                    32.562490f, 32.785896f, 33.0f, 33.204540f, 33.399650f, 33.585567f, 33.762530f, 33.930775f, 34.09053f,
                    34.242040f, 34.385530f, 34.521240f, 34.649410f, 34.77027f, 34.884060f, 34.991013f, 35.091362f, 35.185345f,
                    35.273197f, 35.355156f, 35.431454f, 35.502327f, 35.568010f, 35.628742f, 35.684753f, 35.736286f, 35.78357f,
                    35.826840f, 35.866337f, 35.90229f, 35.934940f, 35.96452300f, 35.99127f, 36.01542f, 36.0372f, 36.056858f,
                    36.074623f, 36.090733f, 36.10542f, 36.118920f, 36.131470f, 36.143307f, 36.154660f, 36.16577f, 36.176876f,
                    36.188206f, 36.20f, 36.212456f, 36.225624f, 36.239530f, 36.254185f, 36.269610f, 36.285828f, 36.302850f, 36.320694f,
                    36.33938f, 36.358925f, 36.379353f, 36.400673f, 36.422910f, 36.446075f, 36.470192f, 36.495277f, 36.521350f,
                    36.548428f, 36.576523f, 36.605663f, 36.635860f, 36.667133f, 36.69950f, 36.732983f, 36.76759f, 36.803350f,
                    36.840275f, 36.878384f, 36.917698f, 36.958230f, 37.0f, 37.043020f, 37.087270f, 37.132725f, 37.179356f,
                    37.227142f, 37.276050f, 37.326060f, 37.377144f, 37.429270f, 37.482420f, 37.536568f, 37.591682f, 37.647740f,
                    37.70471200f, 37.762573f, 37.821300f, 37.880863f, 37.941240f, 38.002400f, 38.064320f, 38.126972f, 38.190330f,
                    38.254370f, 38.319065f, 38.384388f, 38.450314f, 38.516815f, 38.58386200f, 38.651440f, 38.719510f, 38.788050f,
                    38.857040f, 38.926445f, 38.996246f, 39.066410f, 39.136917f, 39.207737f, 39.278843f, 39.350212f, 39.421818f,
                    39.49363300f, 39.565630f, 39.637787f, 39.710070f, 39.782463f, 39.854930f, 39.927452f, 40.0f,
            },

            {
                    30.0f, 31.0f, 31.9f, 32.1f, 32.2f, 32.3f, 32.4f, 32.5f, 32.6f, 32.6f, 32.7f, 32.7f, 32.8f, 32.8f, 32.9f, 33f, 33.1f,
                    33.2f, 33.3f, 33.3f, 33.4f, 33.5f, 33.6f, 33.6f, 33.7f, 33.8f, 33.9f, 34f, 34.1f, 34.2f, 34.3f, 34.3f, 34.4f,
                    34.4f, 34.5f, 34.5f, 34.6f, 34.6f, 34.7f, 34.8f, 34.9f, 35f, 35.1f, 35.1f, 35.2f, 35.2f, 35.3f, 35.4f, 35.4f, 35.5f,
                    36.0f, 36.0f, 36.0f, 36.0f, 36.1f, 36.1f, 36.1f, 36.1f, 36.1f, 36.1f, 36.1f, 36.2f, 36.2f, 36.2f, 36.2f, 36.2f,
                    36.2f, 36.2f, 36.3f, 36.3f, 36.3f, 36.3f, 36.3f, 36.3f, 36.3f, 36.4f, 36.4f, 36.4f, 36.4f, 36.4f, 36.4f, 36.4f,
                    36.5f, 36.5f, 36.5f, 36.5f, 36.5f, 36.5f, 36.5f, 36.6f, 36.6f, 36.6f, 36.6f, 36.6f, 36.6f, 36.6f, 36.7f, 36.7f,
                    36.7f, 36.7f, 36.7f, 36.7f, 36.7f, 36.8f, 36.8f, 36.8f, 36.8f, 36.8f, 36.8f, 36.8f, 36.9f, 36.9f, 36.9f, 36.9f,
                    36.9f, 36.9f, 36.9f, 37f, 37f, 37f, 37f, 37.1f, 37.2f, 37.3f, 37.4f, 37.5f, 37.6f, 37.7f, 37.8f, 37.9f, 38f, 38.1f,
                    38.2f, 38.3f, 38.4f, 38.5f, 38.6f, 38.7f, 38.8f, 38.9f, 39f, 39.1f, 39.2f, 39.3f, 39.4f, 39.5f, 39.6f, 39.7f,
                    39.8f, 39.9f, 40f
            }
    };

    /**
     * 获取工具模块配置处理后的温度数据
     */
    public static float getHumanTempWithProcessWithUnitC(float temp) {
        // Sends the reading through BaseTempUtil.decimalFormat00 and parses it back, so the range
        // check and the table index both use the formatted value rather than the raw float.
        float unitCValue = Float.parseFloat(BaseTempUtil.decimalFormat00.format(temp));
        MMKV kv = MMKV.defaultMMKV();
        // The flag defaults to false, so without a stored setting the method returns its input
        // unchanged.
        boolean isHumanTempMeaOpen = kv.getBoolean("isHumanTempMeaOpen", false);
        if (isHumanTempMeaOpen) {
            if (unitCValue >= 25f && unitCValue <= 40.0f) {
                // Selects the humanTempMap row and defaults to row 1 when nothing is stored.
                int circleSectionIndex = kv.getInt("humanTempProcessIndex", 1);
                // Converts the reading to tenths of a degree and subtracts 250 to get the column;
                // for example 36.57 gives round(365.7) = 366 and column 116, and 40.0 gives 150,
                // the last entry in the first row.
                temp = humanTempMap[circleSectionIndex][Math.round(unitCValue * 10) - 250] ;
            }
        }

        // Returns the raw input rather than the formatted unitCValue whenever the flag is off or
        // the reading falls outside 25–40.
        return  temp;
    }

    /**
     * With the flag on, readings above 40 show the high text and readings below 36 show the low
     * text; 36.0 and 40.0 themselves still print as numbers with the Celsius suffix.
     */
    public static String formatHumanTempWithProcessWithUnitC(float temp) {
        MMKV kv = MMKV.defaultMMKV();
        boolean isHumanTempMeaOpen = kv.getBoolean("isHumanTempMeaOpen", false);
        if (isHumanTempMeaOpen) {
            if (temp > 40f) {
                return StringUtils.getString(R.string.temp_high);
            } else if (temp < 36f) {
                return StringUtils.getString(R.string.temp_low);
            } else {
                return BaseTempUtil.decimalFormat00.format(temp) + StringUtils.getString(R.string.Celsius);
            }
        } else {
            return BaseTempUtil.decimalFormat00.format(temp) + StringUtils.getString( R.string.Celsius);
        }
    }

    /**
     * Uses the Fahrenheit equivalents of the Celsius band: 104 °F is 40 °C, and 96.799995 is 36 °C
     * (96.8 °F) as it comes out in float arithmetic.
     */
    public static String formatHumanTempWithProcessWithUnitF(float temp) {
        MMKV kv = MMKV.defaultMMKV();
        boolean isHumanTempMeaOpen = kv.getBoolean("isHumanTempMeaOpen", false);
        if (isHumanTempMeaOpen) {
            if (temp > 104f) {
                return StringUtils.getString(R.string.temp_high);
            } else if (temp < 96.799995f) {
                return StringUtils.getString(R.string.temp_low);
            } else {
                return BaseTempUtil.decimalFormat00.format(temp) + StringUtils.getString(R.string.Felsius);
            }
        } else {
            return BaseTempUtil.decimalFormat00.format(temp) + StringUtils.getString( R.string.Felsius);
        }
    }

    /**
     * Uses the Kelvin equivalents of the same band: 313.15 K is 40 °C and 309.15 K is 36 °C.
     */
    public static String formatHumanTempWithProcessWithUnitK(float temp) {
        MMKV kv = MMKV.defaultMMKV();
        boolean isHumanTempMeaOpen = kv.getBoolean("isHumanTempMeaOpen", false);
        if (isHumanTempMeaOpen) {
            if (temp > 313.15F) {
                return StringUtils.getString(R.string.temp_high);
            } else if (temp < 309.15F) {
                return StringUtils.getString(R.string.temp_low);
            } else {
                return BaseTempUtil.decimalFormat00.format(temp) + StringUtils.getString(R.string.Kelsius);
            }
        } else {
            return BaseTempUtil.decimalFormat00.format(temp) + StringUtils.getString( R.string.Kelsius);
        }
    }
}
