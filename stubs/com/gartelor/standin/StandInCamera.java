/*
 * Stand-in helper (no counterpart in the maker's SDK): one attached USB thermal camera as the
 * stand-in SDK classes see it. It keeps the settings a real module keeps (gain, automatic shutter,
 * brightness, contrast, mirror/flip, palette, scene mode, sun detection, TPD parameters, OSD and
 * EEPROM data) and streams frames from a ThermalScene on its own thread, in the layout the stream
 * was opened with: image rows (YUYV, luma from the temperatures), info rows, temperature rows
 * (little-endian kelvin x 64), then any extra bytes (the dual module's visible-light image).
 */
package com.gartelor.standin;

import android.hardware.usb.UsbDevice;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class StandInCamera {

    /** Receives one frame: the buffer is reused for the next frame. */
    public interface FrameSink {
        void onFrame(byte[] frame, int length);
    }

    private static final Map<Long, StandInCamera> BY_HANDLE = new HashMap<>();
    private static final Map<String, StandInCamera> BY_DEVICE = new HashMap<>();
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(0x5100);

    public final long handle;
    public final int vendorId;
    public final int productId;
    public final String productName;
    public final String deviceName;
    public final int sensorWidth;
    public final int sensorHeight;

    // settings, as the module keeps them
    public volatile boolean highGain = true;
    public volatile boolean autoShutter = true;
    public volatile int brightness = 50;
    public volatile int contrast = 50;
    public volatile boolean flip;
    public volatile boolean mirror;
    public volatile boolean sunDetect = true;
    public volatile boolean shutterClosed;
    public volatile int paletteIndex;
    public volatile int sceneMode;
    public volatile int ffcCount;
    public final Map<String, Integer> params = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    public byte[] osd = new byte[0];

    private final ThermalScene scene;
    private Thread streamThread;
    private volatile boolean streaming;
    private volatile boolean paused;
    private volatile int frameCount;

    private StandInCamera(UsbDevice device) {
        handle = NEXT_HANDLE.getAndIncrement();
        vendorId = device == null ? 0 : device.getVendorId();
        productId = device == null ? 0 : device.getProductId();
        productName = device == null ? null : device.getProductName();
        deviceName = device == null ? "/dev/bus/usb/001/002" : device.getDeviceName();
        // the small P1 module (17858) has a 160x120 sensor, the others 256x192
        sensorWidth = productId == 17858 ? 160 : 256;
        sensorHeight = productId == 17858 ? 120 : 192;
        scene = new ThermalScene(sensorWidth, sensorHeight);
        // factory TPD values: emissivity 1.0 (x128), tau 1.0 (x128), ambient and reflected 300 K
        // (25 °C plus the module's offset), distance 0.25 m (x128 / 100), calibration points
        params.put("TPD_PROP_EMS", 128);
        params.put("TPD_PROP_TAU", 128);
        params.put("TPD_PROP_TA", 300);
        params.put("TPD_PROP_TU", 300);
        params.put("TPD_PROP_DISTANCE", 32);
        params.put("TPD_PROP_P0", 0);
        params.put("TPD_PROP_P1", 1 << 13);
        params.put("TPD_PROP_P2", 0);
    }

    /** The camera behind an attached device (one per device name), made on first use. */
    public static synchronized StandInCamera of(UsbDevice device) {
        String key = device == null ? "" : device.getDeviceName();
        StandInCamera camera = BY_DEVICE.get(key);
        if (camera == null) {
            camera = new StandInCamera(device);
            BY_DEVICE.put(key, camera);
            BY_HANDLE.put(camera.handle, camera);
        }
        return camera;
    }

    public static synchronized StandInCamera byHandle(long handle) {
        return BY_HANDLE.get(handle);
    }

    /** Forgets a detached device, so a new attach starts from the factory settings. */
    public static synchronized void forget(UsbDevice device) {
        StandInCamera camera = BY_DEVICE.remove(device == null ? "" : device.getDeviceName());
        if (camera != null) {
            camera.stopStream();
            BY_HANDLE.remove(camera.handle);
        }
    }

    public String serialNumber() {
        // P2 serials: "P2", material number, year code, then the unit number
        String unit = String.format(java.util.Locale.US, "%08d", handle % 100000000L);
        if (productId == 22592 || productId == 22576) {
            return "P200036F" + unit;
        }
        return "TS" + String.format(java.util.Locale.US, "%05d", productId) + "F" + unit;
    }

    public String partNumber() {
        String res = sensorWidth + "x" + sensorHeight;
        if (productId == 22592 || productId == 22576) {
            return "P2-" + res + "-3.2mm-HL-T-F-0001";
        }
        return "P" + productId + "-" + res + "-4.3mm-HL-T-F-0001";
    }

    public String firmwareVersion() {
        return "1.02.03.04";
    }

    public int getParam(String name) {
        synchronized (params) {
            Integer v = params.get(name);
            return v == null ? 0 : v;
        }
    }

    public void setParam(String name, int value) {
        synchronized (params) {
            params.put(name, value);
        }
    }

    /** Shutter (FFC) now: counted and reported in the info rows. */
    public void ffc() {
        ffcCount++;
    }

    public boolean isStreaming() {
        return streaming;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Starts streaming frames of streamWidth x streamHeight 2-byte pixels plus extraBytes (and a
     * trailing flag byte when flagByte is set, as the P2 module sends). withTemperature selects the
     * image + info + temperature layout; otherwise the frame is image rows only.
     */
    public synchronized void startStream(final int streamWidth, final int streamHeight, final boolean withTemperature,
                                         final int extraBytes, final boolean flagByte, final int fps, final FrameSink sink) {
        stopStream();
        streaming = true;
        paused = false;
        final int w = Math.min(streamWidth, sensorWidth);
        final int length = streamWidth * streamHeight * 2 + extraBytes + (flagByte ? 1 : 0);
        streamThread = new Thread(() -> {
            byte[] frame = new byte[length];
            byte[] temp = new byte[sensorWidth * sensorHeight * 2];
            long interval = 1000L / Math.max(1, fps);
            while (streaming) {
                long start = System.currentTimeMillis();
                if (!paused) {
                    buildFrame(frame, temp, streamWidth, streamHeight, w, withTemperature, extraBytes);
                    try {
                        sink.onFrame(frame, length);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                long wait = interval - (System.currentTimeMillis() - start);
                try {
                    Thread.sleep(Math.max(1, wait));
                } catch (InterruptedException e) {
                    break;
                }
            }
        }, "StandInCamera-" + productId);
        streamThread.setDaemon(true);
        streamThread.start();
    }

    public synchronized void stopStream() {
        streaming = false;
        Thread t = streamThread;
        streamThread = null;
        if (t != null && t != Thread.currentThread()) {
            t.interrupt();
            try {
                t.join(500);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void buildFrame(byte[] frame, byte[] temp, int streamWidth, int streamHeight, int w,
                            boolean withTemperature, int extraBytes) {
        scene.nextFrame(temp, 0);
        int h = sensorHeight;
        int n = sensorWidth * h;
        // the gain range clips what the sensor can report: high gain -20..150 °C, low 0..550 °C
        int lo = ThermalScene.toRaw(highGain ? -20f : 0f);
        int hi = ThermalScene.toRaw(highGain ? 150f : 550f);
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE, minAt = 0, maxAt = 0;
        int[] raw = new int[n];
        for (int i = 0; i < n; i++) {
            int src = i;
            if (flip || mirror) {
                int x = i % sensorWidth, y = i / sensorWidth;
                if (mirror) x = sensorWidth - 1 - x;
                if (flip) y = h - 1 - y;
                src = y * sensorWidth + x;
            }
            int v = (temp[src * 2] & 0xFF) | (temp[src * 2 + 1] & 0xFF) << 8;
            v = Math.max(lo, Math.min(hi, v));
            raw[i] = v;
            if (v < min) { min = v; minAt = i; }
            if (v > max) { max = v; maxAt = i; }
        }
        java.util.Arrays.fill(frame, (byte) 0);
        // image rows: YUYV, luma stretched over the frame's range, then brightness and contrast
        float span = Math.max(1, max - min);
        float gainC = contrast / 50f;
        int offsetB = (brightness - 50) * 2;
        int rows = Math.min(h, streamHeight);
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < w; x++) {
                int v = raw[y * sensorWidth + x];
                int g = Math.round(((v - min) / span * 255f - 128f) * gainC + 128f) + offsetB;
                g = Math.max(0, Math.min(255, g));
                int i = (y * streamWidth + x) * 2;
                frame[i] = (byte) g;
                frame[i + 1] = (byte) 128;
            }
        }
        if (!withTemperature) {
            frameCount++;
            return;
        }
        int infoRows = Math.max(0, streamHeight - 2 * h);
        int infoOffset = streamWidth * h * 2;
        if (infoRows > 0) {
            int[] words = {frameCount & 0xFFFF, frameCount >>> 16, shutterClosed ? 1 : 0, ffcCount & 0xFFFF,
                    0, sunDetect && ThermalScene.toCelsius(max) >= 500f ? 1 : 0,
                    max, maxAt % sensorWidth, maxAt / sensorWidth, min, minAt % sensorWidth, minAt / sensorWidth,
                    sensorWidth, h};
            for (int k = 0; k < words.length && k < streamWidth * infoRows; k++) {
                frame[infoOffset + k * 2] = (byte) words[k];
                frame[infoOffset + k * 2 + 1] = (byte) (words[k] >> 8);
            }
        }
        int tempOffset = infoOffset + streamWidth * infoRows * 2;
        int tempRows = Math.min(h, streamHeight - h - infoRows);
        for (int y = 0; y < tempRows; y++) {
            for (int x = 0; x < w; x++) {
                int v = raw[y * sensorWidth + x];
                int i = tempOffset + (y * streamWidth + x) * 2;
                frame[i] = (byte) v;
                frame[i + 1] = (byte) (v >> 8);
            }
        }
        if (extraBytes > 0) {
            // the visible-light camera: an RGB image of the same scene in grey, filling extraBytes
            int vlPixels = extraBytes / 3;
            int vlWidth = vlPixels >= 1280 * 960 ? 1280 : (int) Math.sqrt(vlPixels * 4 / 3.0);
            int vlHeight = Math.max(1, vlPixels / Math.max(1, vlWidth));
            int base = streamWidth * streamHeight * 2;
            for (int y = 0; y < vlHeight; y++) {
                int sy = y * h / vlHeight;
                for (int x = 0; x < vlWidth; x++) {
                    int sx = x * sensorWidth / vlWidth;
                    int g = frame[(sy * streamWidth + Math.min(sx, w - 1)) * 2] & 0xFF;
                    int i = base + (y * vlWidth + x) * 3;
                    if (i + 2 >= frame.length) break;
                    frame[i] = (byte) g;
                    frame[i + 1] = (byte) g;
                    frame[i + 2] = (byte) g;
                }
            }
        }
        frameCount++;
    }

    /** Parses the info rows this camera writes (see buildFrame) into [flag..] words. */
    public static int infoWord(byte[] info, int index) {
        if (info == null || info.length < index * 2 + 2) return 0;
        return (info[index * 2] & 0xFF) | (info[index * 2 + 1] & 0xFF) << 8;
    }
}
