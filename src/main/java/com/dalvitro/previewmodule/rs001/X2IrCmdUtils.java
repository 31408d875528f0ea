/*
 * Static helpers that each read one value from an IRCMD into a one-element int array and return
 * it. TPD parameters are fetched by property key through getPropTPDParams, and the temperature
 * readers use the current and shutter temperature calls. No helper checks the status code, so a
 * call that leaves the array unwritten yields 0, the array's initial value. getFactStatusGain maps
 * a gain enum to 1 or 0 without touching a device.
 */
package com.dalvitro.previewmodule.rs001;

import com.gartelor.iruvc.ircmd.IRCMD;
import com.gartelor.iruvc.utils.CommonParams;

public class X2IrCmdUtils {

    public X2IrCmdUtils() {
    }

    public static short getFactDefEMS(IRCMD ircmd) {
        // ircmd must not be null, because every helper calls it directly;
        // Rs001PreviewManager.getIRCMD returns null while no camera exists.
        int[] value = new int[1];
        ircmd.getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_EMS, value);
        // The cast keeps only the low 16 bits, so 70000 would come back as 4464.
        return (short)value[0];
    }

    public static int getFactDefTA(IRCMD ircmd) {
        int[] value = new int[1];
        ircmd.getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_TA, value);
        return value[0];
    }

    public static short getFactDefTAU(IRCMD ircmd) {
        int[] value = new int[1];
        ircmd.getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_TAU, value);
        // Same 16-bit truncation as getFactDefEMS.
        return (short)value[0];
    }

    public static int getFactDefTU(IRCMD ircmd) {
        int[] value = new int[1];
        ircmd.getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_TU, value);
        return value[0];
    }

    public static int getFactRelSensorTemp(IRCMD ircmd) {
        int[] value = new int[1];
        ircmd.getCurrentVTemperature(value);
        return value[0];
    }

    public static int getFactRelShutterTemp(IRCMD ircmd) {
        int[] value = new int[1];
        ircmd.getShutterVTemperature(value);
        return value[0];
    }

    public static int getFactRelLensTemp(IRCMD ircmd) {
        int[] value = new int[1];
        ircmd.getShutterVTemperature(value);
        return value[0];
    }

    public static int getFactDefP0(IRCMD ircmd) {
        int[] value = new int[1];
        ircmd.getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_P0, value);
        return value[0];
    }

    public static int getFactDefP1(IRCMD ircmd) {
        int[] value = new int[1];
        ircmd.getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_P1, value);
        return value[0];
    }

    public static int getFactDefP2(IRCMD ircmd) {
        int[] value = new int[1];
        ircmd.getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_P2, value);
        return value[0];
    }

    public static int getFactDefDIST(IRCMD ircmd) {
        int[] value = new int[1];
        ircmd.getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_DISTANCE, value);
        return value[0];
    }

    // 低增益返回0，其余返回1
    public static short getFactStatusGain(CommonParams.GainStatus gain) {
        // A null argument also yields 1, since equals is called on the enum constants.
        return (short) (CommonParams.GainStatus.HIGH_GAIN.equals(gain) ? 1 : (CommonParams.GainStatus.LOW_GAIN.equals(gain) ? 0 : 1));
    }
}
