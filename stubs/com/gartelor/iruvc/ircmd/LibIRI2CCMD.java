/*
 * Stand-in for the maker's native temperature-correction wrapper (LibIRI2CCMD, P2 SDK). The calibration
 * tables it would use are the maker's and can't be had, so the correction hands back the measured
 * temperature unchanged; the handle is a plain token that release accepts.
 */
package com.gartelor.iruvc.ircmd;

class LibIRI2CCMD {
    static long get_tempinfo(int gainMode, int gainStatus, short[] nucHigh, short[] nucLow, int k1, int b1, int k2, int b2) {
        return nucHigh == null || nucLow == null ? 0L : 1L;
    }

    static void temp_correction_release(long handle, boolean force) {
    }

    static float temp_correction_with_new_method(float temp, byte[] table, float ems, float ta, float tu, float dist, float hum) {
        return temp;
    }

    static float temp_correction_with_origin_method(float temp, byte[] table, float ems, float ta, float tu, float dist, float hum, long handle, int gain) {
        return temp;
    }
}
