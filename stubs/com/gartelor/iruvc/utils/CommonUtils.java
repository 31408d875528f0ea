/*
 * Stand-in for the maker's P2 camera SDK utilities (com.gartelor.iruvc.utils.CommonUtils): reading
 * a part number (PN) and the tau tables shipped in the app's assets.
 */
package com.gartelor.iruvc.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CommonUtils {

    /**
     * A PN reads "product-resolution-lens-gain-measurement-focus-cameraNo", dash-separated; the
     * gain part is H (high only), L (low only) or HL (both).
     */
    public static PNInfo getPNInfo(DeviceType type, String pn) {
        PNInfo info = new PNInfo();
        info.setPartNo(pn);
        String[] parts = pn == null ? new String[0] : pn.trim().split("-");
        if (parts.length > 0) info.setProductName(parts[0]);
        if (parts.length > 1) info.setResolution(parts[1]);
        if (parts.length > 2) info.setCameraLens(parts[2]);
        if (parts.length > 3) {
            String gain = parts[3];
            info.setGainMode("HL".equals(gain) ? CommonParams.GainMode.GAIN_MODE_HIGH_LOW
                    : "L".equals(gain) ? CommonParams.GainMode.GAIN_MODE_LOW
                    : "H".equals(gain) ? CommonParams.GainMode.GAIN_MODE_HIGH : null);
        }
        if (parts.length > 4) info.setMeasurement(parts[4]);
        if (parts.length > 5) info.setFocusType(parts[5]);
        if (parts.length > 6) info.setCameraNo(parts[6]);
        return info;
    }

    /** The bytes of an asset, or null when it can't be read. */
    public static byte[] getTauData(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
