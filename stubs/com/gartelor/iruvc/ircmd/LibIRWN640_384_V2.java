/*
 * Stand-in for the maker's native temperature-correction wrapper (LibIRWN640_384_V2, WN SDK). The
 * calibration tables can't be had, so the correction hands back the measured temperature.
 */
package com.gartelor.iruvc.ircmd;

class LibIRWN640_384_V2 {
    static long get_tempinfo(int gainMode, int gainStatus, short[] nucHigh, short[] nucLow, int k, int b, int disCoe) {
        return nucHigh == null || nucLow == null ? 0L : 1L;
    }

    static void temp_correction_release(long handle) {
    }

    static float temp_correction_with_new_method(float temp, byte[] table, float ems, float ta, float tu, float dist, float hum) {
        return temp;
    }
}
