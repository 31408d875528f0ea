/*
 * Stand-in helper (no counterpart in the maker's SDK): the scene the stand-in thermal cameras look
 * at. It makes temperature frames in the device's raw unit, 16-bit kelvin x 64, either from a plain
 * generated scene (a room-temperature background with a warm spot) or from a file of raw frames
 * named by the setting "gartelor.camera.frames" (system property) or GARTELOR_CAMERA_FRAMES
 * (environment). The file holds frames of width x height little-endian 16-bit kelvin x 64 values,
 * back to back; they are played in a loop.
 */
package com.gartelor.standin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class ThermalScene {
    public static final String FRAMES_PROPERTY = "gartelor.camera.frames";

    private final int width;
    private final int height;
    private byte[] fileFrames;
    private String fileName;
    private int next;

    public ThermalScene(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Kelvin x 64 for a temperature in degrees Celsius, as the sensor reports it. */
    public static int toRaw(float celsius) {
        return Math.round((celsius + 273.15f) * 64f);
    }

    public static float toCelsius(int raw) {
        return (raw & 0xFFFF) / 64f - 273.15f;
    }

    /** The file named by the setting, or null when none is set. */
    public static String framesFile() {
        String name = System.getProperty(FRAMES_PROPERTY);
        if (name == null || name.isEmpty()) {
            name = System.getenv("GARTELOR_CAMERA_FRAMES");
        }
        return (name == null || name.isEmpty()) ? null : name;
    }

    /**
     * Writes the next frame's temperatures (width x height, little-endian kelvin x 64) into out
     * at offset.
     */
    public synchronized void nextFrame(byte[] out, int offset) {
        int frameBytes = width * height * 2;
        String name = framesFile();
        if (name != null && !name.equals(fileName)) {
            fileName = name;
            fileFrames = null;
            next = 0;
            try {
                byte[] all = Files.readAllBytes(new File(name).toPath());
                if (all.length >= frameBytes) {
                    fileFrames = all;
                } else {
                    System.err.println("ThermalScene: " + name + " is shorter than one "
                            + width + "x" + height + " frame, using the generated scene");
                }
            } catch (IOException e) {
                System.err.println("ThermalScene: cannot read " + name + ": " + e);
            }
        } else if (name == null) {
            fileName = null;
            fileFrames = null;
        }
        if (fileFrames != null) {
            int count = fileFrames.length / frameBytes;
            System.arraycopy(fileFrames, (next % count) * frameBytes, out, offset, frameBytes);
            next++;
            return;
        }
        generate(out, offset);
    }

    /** Background 24-27 °C (a soft gradient), a warm spot peaking at 45 °C a little off-centre. */
    private void generate(byte[] out, int offset) {
        float cx = width * 0.6f, cy = height * 0.45f;
        float r = Math.max(4f, Math.min(width, height) / 8f);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float t = 24f + 3f * y / Math.max(1, height - 1);
                float dx = x - cx, dy = y - cy;
                float d2 = (dx * dx + dy * dy) / (r * r);
                t += 21f * (float) Math.exp(-d2);
                int raw = toRaw(t);
                int i = offset + (y * width + x) * 2;
                out[i] = (byte) raw;
                out[i + 1] = (byte) (raw >> 8);
            }
        }
    }
}
