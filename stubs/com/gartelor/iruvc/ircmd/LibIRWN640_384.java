/*
 * Stand-in for the maker's native temperature-correction wrapper (LibIRWN640_384, WN SDK): gives a
 * plain handle token and releases it.
 */
package com.gartelor.iruvc.ircmd;

class LibIRWN640_384 {
    static long get_tempinfo(int gainMode, int gainStatus, short[] nucHigh, short[] nucLow, int k, int b, int disCoe) {
        return nucHigh == null || nucLow == null ? 0L : 1L;
    }

    static void temp_correction_release(long handle) {
    }
}
