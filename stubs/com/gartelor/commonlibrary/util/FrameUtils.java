/*
 * Stand-in for the maker's common library frame-rate meter (com.gartelor.commonlibrary.util.FrameUtils):
 * counts frames and, every n frames, reports the rate over them.
 */
package com.gartelor.commonlibrary.util;

public class FrameUtils {
    public interface FPSCalculateListener {
        void onCalculate(double fps);
    }

    private static final FrameUtils INSTANCE = new FrameUtils();
    private int count;
    private long start;

    public static FrameUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void calculateFps(int n, FPSCalculateListener listener) {
        long now = System.currentTimeMillis();
        if (count == 0) start = now;
        if (++count > n) {
            long spent = Math.max(1, now - start);
            count = 1;
            start = now;
            if (listener != null) listener.onCalculate(n * 1000.0 / spent);
        }
    }
}
