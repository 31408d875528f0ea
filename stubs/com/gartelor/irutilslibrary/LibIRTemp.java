/*
 * Stand-in for the maker's IR temperature library (com.gartelor.irutilslibrary.LibIRTemp): reads
 * the temperature of a point, line, rectangle or circle from a temperature frame (width x height
 * little-endian 16-bit values in kelvin x 64). The static correction needs the maker's calibration
 * tables, so it hands back the measured temperature.
 */
package com.gartelor.irutilslibrary;

import android.graphics.Point;
import android.graphics.Rect;

import com.gartelor.irutilslibrary.bean.Circle;
import com.gartelor.irutilslibrary.bean.GainStatus;
import com.gartelor.irutilslibrary.bean.IRCMDType;
import com.gartelor.irutilslibrary.bean.Line;
import com.gartelor.irutilslibrary.bean.LogLevel;
import com.gartelor.irutilslibrary.bean.ProductType;

public class LibIRTemp {

    public static class TemperatureSampleResult {
        public float maxTemperature;
        public float minTemperature;
        public float averageTemperature;
        public Point maxTemperaturePixel = new Point();
        public Point minTemperaturePixel = new Point();
    }

    private static volatile int logLevel;

    private final int width;
    private final int height;
    private final float[] celsius;

    public LibIRTemp(int width, int height) {
        this.width = width;
        this.height = height;
        this.celsius = new float[Math.max(0, width * height)];
    }

    public static void irtempLogRegister(LogLevel level) {
        logLevel = level.getLevel();
    }

    public static String getIRTempVersion() {
        return "libirtemp_standin_1.0.0";
    }

    public static float temperatureCorrection(IRCMDType type, ProductType product, float temp, byte[] tauHigh,
                                              byte[] tauLow, float ems, float ta, float tu, float dist, float hum,
                                              long handle, GainStatus gain) {
        if (ems < 0 || ems > 1) throw new IllegalArgumentException("The min ems is 0 and max is 1, your ems is " + ems);
        // Only the emissivity range is checked here: tauHigh, tauLow, ta, tu, dist, hum, handle
        // and gain have no effect on the result in this stub, whereas the library's correction
        // works from them.
        return temp;
    }

    /** The longer side of the frame. */
    public int getSideLength() {
        return Math.max(width, height);
    }

    public synchronized void setTempData(byte[] data) {
        if (data == null) return;
        int n = Math.min(celsius.length, data.length / 2);
        for (int i = 0; i < n; i++) {
            int v = (data[2 * i] & 0xFF) | (data[2 * i + 1] & 0xFF) << 8;
            celsius[i] = v / 64f - 273.15f;
        }
    }

    private static final class Acc {
        final TemperatureSampleResult r = new TemperatureSampleResult();
        double sum;
        int count;

        Acc() {
            r.maxTemperature = -Float.MAX_VALUE;
            r.minTemperature = Float.MAX_VALUE;
        }

        void add(float t, int x, int y) {
            if (t > r.maxTemperature) {
                r.maxTemperature = t;
                r.maxTemperaturePixel = new Point(x, y);
            }
            if (t < r.minTemperature) {
                r.minTemperature = t;
                r.minTemperaturePixel = new Point(x, y);
            }
            sum += t;
            count++;
        }

        TemperatureSampleResult done() {
            if (count == 0) {
                r.maxTemperature = r.minTemperature = r.averageTemperature = 0f;
            } else {
                r.averageTemperature = (float) (sum / count);
            }
            return r;
        }
    }

    private int cx(int x) {
        return Math.max(0, Math.min(width - 1, x));
    }

    private int cy(int y) {
        return Math.max(0, Math.min(height - 1, y));
    }

    /** Bounds included, clipped to the frame. */
    public synchronized TemperatureSampleResult getTemperatureOfRect(Rect rect) {
        Acc acc = new Acc();
        int x0 = cx(Math.min(rect.left, rect.right)), x1 = cx(Math.max(rect.left, rect.right));
        int y0 = cy(Math.min(rect.top, rect.bottom)), y1 = cy(Math.max(rect.top, rect.bottom));
        for (int y = y0; y <= y1; y++) {
            for (int x = x0; x <= x1; x++) {
                acc.add(celsius[y * width + x], x, y);
            }
        }
        return acc.done();
    }

    public synchronized TemperatureSampleResult getTemperatureOfPoint(Point p) {
        Acc acc = new Acc();
        int x = cx(p.x), y = cy(p.y);
        acc.add(celsius[y * width + x], x, y);
        return acc.done();
    }

    /** The pixels along the segment (one a step of the longer axis). */
    public synchronized TemperatureSampleResult getTemperatureOfLine(Line line) {
        Acc acc = new Acc();
        int dx = line.end.x - line.start.x, dy = line.end.y - line.start.y;
        int steps = Math.max(Math.abs(dx), Math.abs(dy));
        for (int i = 0; i <= steps; i++) {
            int x = cx(line.start.x + (steps == 0 ? 0 : Math.round(dx * (float) i / steps)));
            int y = cy(line.start.y + (steps == 0 ? 0 : Math.round(dy * (float) i / steps)));
            acc.add(celsius[y * width + x], x, y);
        }
        return acc.done();
    }

    /** The pixels within radius of the centre. */
    public synchronized TemperatureSampleResult getTemperatureOfCircle(Circle circle) {
        Acc acc = new Acc();
        int r = Math.max(0, circle.radius);
        int c0 = circle.center.x, r0 = circle.center.y;
        for (int y = cy(r0 - r); y <= cy(r0 + r); y++) {
            for (int x = cx(c0 - r); x <= cx(c0 + r); x++) {
                int ddx = x - c0, ddy = y - r0;
                if (ddx * ddx + ddy * ddy <= r * r) acc.add(celsius[y * width + x], x, y);
            }
        }
        if (acc.count == 0) acc.add(celsius[cy(r0) * width + cx(c0)], cx(c0), cy(r0));
        return acc.done();
    }
}
