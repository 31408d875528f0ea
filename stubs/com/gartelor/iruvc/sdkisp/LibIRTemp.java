/*
 * Stand-in for the maker's P2 SDK temperature library (com.gartelor.iruvc.sdkisp.LibIRTemp). The tau
 * tables it reads are the maker's calibration: the lookup gives full transmission (tau 1.0 as
 * x16384) and the correction the measured temperature.
 */
package com.gartelor.iruvc.sdkisp;

import com.gartelor.iruvc.utils.CommonParams;

public class LibIRTemp {
    public static int readTauWithTargetTempAndDist(CommonParams.GainStatus gain, byte[] highTable, byte[] lowTable,
                                                   float temp, float dist, int[] outTau) {
        outTau[0] = 16384;
        return 0;
    }

    public static int tempCorrect(float ems, int tau, float ta, float temp, float[] outT) {
        outT[0] = temp;
        return 0;
    }
}
