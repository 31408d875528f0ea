package com.gartelor.irutilslibrary;

import android.util.Log;
import android.util.Pair;

import com.gartelor.irutilslibrary.bean.GainStatus;
import com.gartelor.irutilslibrary.bean.LogLevel;
import com.gartelor.irutilslibrary.bean.TempCalibParam_t;

/**
 * Static wrappers around the native library loaded below. The native methods are private, so
 * callers go through the public methods, which check arguments first.
 */
public class LibIRTempAC020 {
    static {
        // This runs once, when the class is first used. If the library cannot be found, class
        // initialisation fails with UnsatisfiedLinkError and nothing in this class is usable.
        System.loadLibrary("advirtempac020");
    }

    private native static String get_irtemp_ac020_version();


    public static String getIRTempVersion() {
        return get_irtemp_ac020_version();
    }

    private native static void irtemp_ac020_log_register(int logLevel);


    public static void irtempLogRegister(LogLevel logLevel) {
        irtemp_ac020_log_register(logLevel.getLevel());
    }

    private native static int multi_point_ktbt_nuc_t_calibration(byte[] ktbt_table, short[] temp_table, short[] kt_table, short[] bt_table, short[] nuc_offset_table, short[] nuc_offset_index_table, short[] nuc_mode_table, TempCalibParam_t para, float[][] Plot_x, float[][] Plot_y, int ImageWidth, int ImageHeight);

    private native static int multi_point_only_nuc_t_calibration(byte[] ktbt_table, short[] nuc_mode_table, short[] nuc_offset_index_table, float[][] Plot_x, float[][] Plot_y);

    private native static float temp_correction_with_new_method(float head_t, byte[] image_data, float emiss, float reflect_t, float ambient_t, float dist, float h);

    private native static int reverse_calc_NUC_with_nuc_t_table_advance(short[] nuc_t_table, float target_t, short[] ae_nuc);

    private native static int remap_temp_method(short[] raw_image_data, int ImageWidth, int[] remap_image_data);


    public static int multiPointKTBTNucTCalibration(byte[] ktbt_table, short[] temp_table, short[] kt_table, short[] bt_table, short[] nuc_offset_table, short[] nuc_offset_index_table, short[] nuc_mode_table, TempCalibParam_t para, float[][] Plot_x, float[][] Plot_y, int ImageWidth, int ImageHeight) {
        // Returns -1 without calling native code if any of these five arrays is null. kt_table,
        // bt_table, nuc_offset_index_table, nuc_mode_table and para are passed on as given.
        if (ktbt_table == null || temp_table == null || nuc_offset_table == null || Plot_x == null || Plot_y == null) {
            Log.e("LibIrTempAC020", "nuc_t_table is null or temp is null");
            return -1;
        }

        return multi_point_ktbt_nuc_t_calibration(ktbt_table, temp_table, kt_table, bt_table, nuc_offset_table, nuc_offset_index_table, nuc_mode_table, para, Plot_x, Plot_y, ImageWidth, ImageHeight);

    }

    public static int multiPointOnlyNucTCalibration(byte[] ktbt_table, short[] nuc_mode_table, short[] nuc_offset_index_table, float[][] Plot_x, float[][] Plot_y) {
        // Returns -1 without calling native code if any argument is null. Otherwise the native
        // result is returned unchanged.
        if (ktbt_table == null || nuc_mode_table == null || nuc_offset_index_table == null || Plot_x == null || Plot_y == null) {
            Log.e("LibIrTempAC020", "nuc_t_table is null or temp is null");
            return -1;
        }

        return multi_point_only_nuc_t_calibration(ktbt_table, nuc_mode_table, nuc_offset_index_table, Plot_x, Plot_y);
    }


    /**
     * Default head temperature limits in Celsius, checked by temperatureCorrection. Both fields
     * are static, so the setters below change them for every later call. With the defaults, 160 is
     * rejected in high gain but accepted in low gain.
     */
    private static Pair<Float, Float> highGainTempRange = new Pair<Float, Float>(-20f, 150f);
    private static Pair<Float, Float> lowGainTempRange = new Pair<Float, Float>(0f, 550f);

    /**
     * @param temp          head temperature obtained from temperature interface.unit:Celcius
     * @param highGainTable high gain calc corr table
     * @param lowGainTable  low gain calc corr table
     * @param ems           emission value between 0 and 1
     * @param ta            reflect temperature .Advice user to set as ambient temp.unit:Celcius
     * @param tu            ambient temperature.unit:Celcius
     * @param dist          distance between object and lens.unit:meter
     * @param hum           humidity value between 0 and 1
     * @param gainMode      high_gain or low_gain
     * @return the corrected temperature
     */
    public static float temperatureCorrection(float temp, byte[] highGainTable, byte[] lowGainTable, float ems, float ta, float tu, float dist, float hum, GainStatus gainMode) {
        // The bounds are inclusive, so ems of exactly 0 or 1 is accepted.
        if (ems < 0 || ems > 1) {
            throw new IllegalArgumentException("The min ems is 0 and max is 1, your ems is " + ems);
        }
        // gainMode is declared as GainStatus, so this check fails only for null, which throws
        // RuntimeException.
        if (!(gainMode instanceof GainStatus)) {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        int gainModeValue = gainMode.getValue();
        // Any status other than LOW_GAIN is checked against the high-gain limits.
        if (gainMode == GainStatus.LOW_GAIN) {
            // The limits come from whichever pair is set at call time, and both ends are
            // inclusive.
            if (temp < lowGainTempRange.first || temp > lowGainTempRange.second) {
                throw new IllegalArgumentException("The min temp is " + lowGainTempRange.first + " and max is " + lowGainTempRange.second + " in low gain with unit:Celcius");
            }
            // The ta and tu limits are fixed numbers and do not follow the configurable temp
            // ranges.
            if (ta < -43 || ta > 600) {
                throw new IllegalArgumentException("The min ta is -43 and max is 600 in low gain with unit:Celcius");
            }
            if (tu < -43 || tu > 600) {
                throw new IllegalArgumentException("The min tu is -43 and max is 600 in low gain with unit:Celcius");
            }
        } else {
            if (temp < highGainTempRange.first || temp > highGainTempRange.second) {
                throw new IllegalArgumentException("The min temp is " + highGainTempRange.first + " and max is " + highGainTempRange.second + " in high gain with unit:Celcius");
            }
            if (ta < -43 || ta > 157) {
                throw new IllegalArgumentException("The min ta is -43 and max is 157 in high gain with unit:Celcius");
            }
            if (tu < -43 || tu > 157) {
                throw new IllegalArgumentException("The min tu is -43 and max is 157 in high gain with unit:Celcius");
            }
        }
        // dist is in metres, and 0 through 50 inclusive is accepted.
        if (dist < 0 || dist > 50) {
            throw new IllegalArgumentException("The min dist is 0 and max is 50, your dist is " + dist);
        }
        if (hum < 0 || hum > 1) {
            throw new IllegalArgumentException("The hum dist is 0 and max is 1, your hum is " + hum);
        }

        // Only HIGH_GAIN selects highGainTable. Every other status uses lowGainTable.
        if (gainMode == GainStatus.HIGH_GAIN) {
            return temp_correction_with_new_method(temp, highGainTable, ems, ta, tu, dist, hum);
        }
        return temp_correction_with_new_method(temp, lowGainTable, ems, ta, tu, dist, hum);
    }


    /**
     * use nuc_t_table_advance revese calc out the nuc value by the target temperature
     *
     * @param nuc_t_table the advance nuc_t_table used for getting negative and positive temperature value
     * @param target_t    the target temperature which calc out the nuc value
     * @param nuc         get the nuc_offset_table value for calc temperature
     */
    public static int reverseCalcNucWithNucTTableAdvance(short[] nuc_t_table, float target_t, short[] nuc) {
        // -1 means a null argument. Otherwise the native result is returned as is.
        if (nuc_t_table == null || nuc == null) {
            Log.e("LibIrTempAC020", "nuc_t_table is null or nuc is null");
            return -1;

        }
        return reverse_calc_NUC_with_nuc_t_table_advance(nuc_t_table, target_t, nuc);
    }

    /**
     * sets the high gain temperature range
     *
     * @param highGainTempRange high gain temperature range (min, max)
     */
    public static void setHighGainTempRange(Pair<Float, Float> highGainTempRange) {
        // The new pair applies to all callers. A null pair makes the next high-gain
        // temperatureCorrection throw NullPointerException. A pair with first above second rejects
        // every temp.
        LibIRTempAC020.highGainTempRange = highGainTempRange;
    }

    /**
     * sets the low gain temperature range
     *
     * @param lowGainTempRange low gain temperature range (min, max)
     */
    public static void setLowGainTempRange(Pair<Float, Float> lowGainTempRange) {
        // Same rules as setHighGainTempRange, applied to the low-gain check.
        LibIRTempAC020.lowGainTempRange = lowGainTempRange;
    }

    /**
     * @param nuc_t_table      the temperature data to remap
     * @param ImageWidth       the image width
     * @param remap_image_data the map out array of temperature
     */
    public static int remapTemp(short[] nuc_t_table, int ImageWidth, int[] remap_image_data) {
        // Returns -1 on a null array. ImageWidth is passed to native code unchecked.
        if (nuc_t_table == null || remap_image_data == null) {
            Log.e("LibIrTempAC020", "nuc_t_table is null or temp is null");
            return -1;
        }

        return remap_temp_method(nuc_t_table, ImageWidth, remap_image_data);
    }
}
