/*
 * Validates arguments and routes temperature-correction work for several IR device types to the
 * matching native binding class. The getTemperatureCorrectionTempCalInfo overloads turn K/B
 * parameters and two 8192-entry NUC tables into a long value via get_tempinfo.
 * temperatureCorrection passes that value as parame on the origin-method path, and
 * releaseTemperatureCorrection hands it back to the same library. Creating, using and releasing
 * that value must therefore use the same IRCMDType, since each type is routed to its own library.
 */
package com.gartelor.iruvc.ircmd;

import com.gartelor.iruvc.sdkisp.LibIRTemp;
import com.gartelor.iruvc.utils.CommonParams.GainMode;
import com.gartelor.iruvc.utils.CommonParams.GainStatus;
import com.gartelor.iruvc.utils.CommonParams.ProductType;

public class IRUtils {
    /**
     * get temperature cal info
     *
     * @param ircmdType
     * @param gainMode
     * @param gainStatus
     * @param nucTableHigh 8192 field
     * @param nucTableLow  8192 field
     * @param K1           param
     * @param B1           param
     * @param K2           param
     * @param B2           param
     * @return
     */
    public static long getTemperatureCorrectionTempCalInfo(IRCMDType ircmdType, GainMode gainMode, GainStatus gainStatus, short[] nucTableHigh, short[] nucTableLow, int K1, int B1, int K2, int B2) {
        // instanceof is false for null, so a null ircmdType throws this RuntimeException instead
        // of a NullPointerException later.
        if (!(ircmdType instanceof IRCMDType)) {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        // This overload, with two K/B pairs, is only for the 256/384 types; the WN types use the
        // single K/B overload below.
        if (!IRCMDType.USB_IR_256_384.equals(ircmdType) && !IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            throw new RuntimeException("Param ircmdType must be USB_IR_256_384 or SPI_IR_256_384");
        }
        if (!(gainMode instanceof GainMode)) {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        int gainModeValue = gainMode.getValue();
        if (!(gainStatus instanceof GainStatus)) {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        int gainStatusValue = gainStatus.getValue();
        // Lengths must be exactly 8192; a null table has no null check and throws
        // NullPointerException at this line.
        if (nucTableHigh.length != 8192) {
            throw new RuntimeException("The nuc_table_high array length must be 8192.");
        }
        if (nucTableLow.length != 8192) {
            throw new RuntimeException("The nuc_table_low array length must be 8192.");
        }
        // USB goes to LibIRCMD and SPI to LibIRI2CCMD, with identical arguments.
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.get_tempinfo(gainModeValue, gainStatusValue, nucTableHigh, nucTableLow, K1, B1, K2, B2);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.get_tempinfo(gainModeValue, gainStatusValue, nucTableHigh, nucTableLow, K1, B1, K2, B2);

        } else {
            // Reached only if the type check above is widened without adding a matching branch
            // here.
            throw new RuntimeException("This method has not been implemented under this IRCMDType.");

        }
    }

    /**
     * get temperature cal info
     *
     * @param ircmdType
     * @param gainMode
     * @param gainStatus
     * @param nucTableHigh 8192 field
     * @param nucTableLow  8192 field
     * @param K            param
     * @param B            param
     * @return
     */
    public static long getTemperatureCorrectionTempCalInfo(IRCMDType ircmdType, GainMode gainMode, GainStatus gainStatus, short[] nucTableHigh, short[] nucTableLow, int K, int B, int dis_coe) {
        // WN overload: one K/B pair plus dis_coe, forwarded unchanged to the WN library's
        // get_tempinfo.
        if (!(ircmdType instanceof IRCMDType)) {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        // Accepts only the four WN types; any other type, including the 256/384 ones, is rejected
        // before the tables are checked.
        if (!IRCMDType.USB_WN_640_512.equals(ircmdType) && !IRCMDType.USB_WN_384_288.equals(ircmdType) && !IRCMDType.USB_WN_640_512_V2.equals(ircmdType) && !IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            throw new RuntimeException("Param ircmdType must be USB_WN_640_512 or USB_WN_384_288 orUSB_WN_640_512_V2 or USB_WN_384_288_V2");
        }
        if (!(gainMode instanceof GainMode)) {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        int gainModeValue = gainMode.getValue();
        if (!(gainStatus instanceof GainStatus)) {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        int gainStatusValue = gainStatus.getValue();
        if (nucTableHigh.length != 8192) {
            throw new RuntimeException("The nuc_table_high array length must be 8192.");
        }
        if (nucTableLow.length != 8192) {
            throw new RuntimeException("The nuc_table_low array length must be 8192.");
        }
        // The original WN types and their V2 variants use different libraries, so the V2 suffix
        // decides the target.
        if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.get_tempinfo(gainModeValue, gainStatusValue, nucTableHigh, nucTableLow, K, B, dis_coe);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            return LibIRWN640_384_V2.get_tempinfo(gainModeValue, gainStatusValue, nucTableHigh, nucTableLow, K, B, dis_coe);

        } else {
            throw new RuntimeException("This method has not been implemented under this IRCMDType.");

        }
    }

    /**
     * Releases the long value from getTemperatureCorrectionTempCalInfo in the library chosen by
     * ircmdType. isForceRelease is forwarded only for the 256/384 types and ignored for WN types.
     * A null ircmdType matches no equals check and throws.
     */
    public static void releaseTemperatureCorrection(IRCMDType ircmdType, long tempParam, boolean isForceRelease) {
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            LibIRCMD.temp_correction_release(tempParam, isForceRelease);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            LibIRI2CCMD.temp_correction_release(tempParam, isForceRelease);

        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            LibIRWN640_384.temp_correction_release(tempParam);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            LibIRWN640_384_V2.temp_correction_release(tempParam);
        } else {
            throw new RuntimeException("This method has not been implemented under this IRCMDType.");

        }
    }

    /**
     * Checks ranges, then picks the correction routine by ircmdType and productType. The temp
     * limits here are fixed literals and do not follow LibIRTempAC020's range setters. parame is
     * used only on the origin-method path.
     */
    public static float temperatureCorrection(IRCMDType ircmdType, ProductType productType, float temp, byte[] highGainTable, byte[] lowGainTable, float ems, float ta, float tu, float dist, float hum, long parame, GainStatus gainMode) {
        if (ems < 0 || ems > 1) {
            throw new IllegalArgumentException("The min ems is 0 and max is 1, your ems is " + ems);
        }
        // Also rejects a null gainMode; gainModeValue is the GainStatus value and is sent to the
        // origin method.
        if (!(gainMode instanceof GainStatus)) {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        int gainModeValue = gainMode.getValue();
        // Anything other than LOW_GAIN is checked against the high-gain limits. For example, temp
        // 200 passes with LOW_GAIN (0 to 550) but throws with HIGH_GAIN (-20 to 150).
        if (gainMode == GainStatus.LOW_GAIN) {
            if (temp < 0 || temp > 550) {
                throw new IllegalArgumentException("The min temp is 0 and max is 550 in low gain with unit:Celcius");
            }
            if (ta < -43 || ta > 600) {
                throw new IllegalArgumentException("The min ta is -43 and max is 600 in low gain with unit:Celcius");
            }
            if (tu < -43 || tu > 600) {
                throw new IllegalArgumentException("The min tu is -43 and max is 600 in low gain with unit:Celcius");
            }
        } else {
            if (temp < -20 || temp > 150) {
                throw new IllegalArgumentException("The min temp is -20 and max is 150 in high gain with unit:Celcius");
            }
            if (ta < -43 || ta > 157) {
                throw new IllegalArgumentException("The min ta is -43 and max is 157 in high gain with unit:Celcius");
            }
            if (tu < -43 || tu > 157) {
                throw new IllegalArgumentException("The min tu is -43 and max is 157 in high gain with unit:Celcius");
            }
        }
        // Bounds are inclusive and apply to every type, even the original WN path, which never
        // passes tu or hum on.
        if (dist < 0 || dist > 50) {
            throw new IllegalArgumentException("The min dist is 0 and max is 50, your dist is " + dist);
        }
        if (hum < 0 || hum > 1) {
            throw new IllegalArgumentException("The hum dist is 0 and max is 1, your hum is " + hum);
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            // These product types are refused on the 256/384 interfaces before any native call.
            if (productType == ProductType.TC1_B || productType == ProductType.WN384 || productType == ProductType.WN640) {
                throw new RuntimeException("The method only support TC1-C or TC1-BE or WN256 or P2.");
            }
            // The new method takes only the gain-specific table and the environment values, not
            // parame.
            if (productType == ProductType.P2 || productType == ProductType.WN256_ADVANCED) {
                if (gainMode == GainStatus.LOW_GAIN) {
                    return LibIRCMD.temp_correction_with_new_method(temp, lowGainTable, ems, ta, tu, dist, hum);
                }

                return LibIRCMD.temp_correction_with_new_method(temp, highGainTable, ems, ta, tu, dist, hum);
            }
            // The origin method also needs parame from getTemperatureCorrectionTempCalInfo. A
            // productType that matches none of the listed values leaves this branch without
            // returning and reaches the final throw.
            if (productType == ProductType.TC1_C || productType == ProductType.TC1_BE || productType == ProductType.WN256) {
                if (gainMode == GainStatus.LOW_GAIN) {
                    return LibIRCMD.temp_correction_with_origin_method(temp, lowGainTable, ems, ta, tu, dist, hum, parame, gainModeValue);
                }
                return LibIRCMD.temp_correction_with_origin_method(temp, highGainTable, ems, ta, tu, dist, hum, parame, gainModeValue);
            }
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            // The SPI branch mirrors the USB one but calls LibIRI2CCMD.
            if (productType == ProductType.TC1_B || productType == ProductType.WN384 || productType == ProductType.WN640) {
                throw new RuntimeException("The method only support TC1-C or TC1-BE or WN256 or P2.");
            }
            if (productType == ProductType.P2 || productType == ProductType.WN256_ADVANCED) {
                if (gainMode == GainStatus.LOW_GAIN) {
                    return LibIRI2CCMD.temp_correction_with_new_method(temp, lowGainTable, ems, ta, tu, dist, hum);
                }

                return LibIRI2CCMD.temp_correction_with_new_method(temp, highGainTable, ems, ta, tu, dist, hum);
            }
            if (productType == ProductType.TC1_C || productType == ProductType.TC1_BE || productType == ProductType.WN256) {
                if (gainMode == GainStatus.LOW_GAIN) {
                    return LibIRI2CCMD.temp_correction_with_origin_method(temp, lowGainTable, ems, ta, tu, dist, hum, parame, gainModeValue);
                }
                return LibIRI2CCMD.temp_correction_with_origin_method(temp, highGainTable, ems, ta, tu, dist, hum, parame, gainModeValue);
            }
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            // The original WN types accept only products not listed here and never use parame, tu
            // or hum.
            if (productType == ProductType.TC1_B || productType == ProductType.TC1_C ||
                    productType == ProductType.TC1_BE || productType == ProductType.WN256 || productType == ProductType.P2) {
                throw new RuntimeException("The method only support WN384 or WN640.");
            }
            // Single-element arrays act as out-parameters for the LibIRTemp calls.
            int[] taup = new int[1];
            // The first tau lookup uses the uncorrected temp as the target temperature.
            LibIRTemp.readTauWithTargetTempAndDist(gainMode, highGainTable, lowGainTable, temp, dist, taup);
            float[] tobj = new float[1];
            // Produces a first corrected estimate in tobj[0] from ems, tau, ta and the raw temp.
            LibIRTemp.tempCorrect(ems, taup[0], ta, temp, tobj);

            // tau is looked up again using the first estimate as the target, so it reflects the
            // corrected rather than the raw temperature.
            LibIRTemp.readTauWithTargetTempAndDist(gainMode, highGainTable, lowGainTable, tobj[0], dist, taup);//第二次查表
            // Correction is rerun from the raw temp with the refined tau, overwriting tobj[0];
            // only two passes are made.
            LibIRTemp.tempCorrect(ems, taup[0], ta, temp, tobj);
            return tobj[0];
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            if (productType == ProductType.TC1_B || productType == ProductType.TC1_C ||
                    productType == ProductType.TC1_BE || productType == ProductType.WN256 || productType == ProductType.P2) {
                throw new RuntimeException("The method only support WN384 or WN640.");
            }
            // WN V2 types use the native new method with the table that matches the gain, as on
            // the P2 path.
            if (gainMode == GainStatus.LOW_GAIN) {
                return LibIRWN640_384_V2.temp_correction_with_new_method(temp, lowGainTable, ems, ta, tu, dist, hum);
            }

            return LibIRWN640_384_V2.temp_correction_with_new_method(temp, highGainTable, ems, ta, tu, dist, hum);

        }
        // Reached for a null or unmatched ircmdType, or for an unlisted productType on the 256/384
        // branches.
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");

    }

}
