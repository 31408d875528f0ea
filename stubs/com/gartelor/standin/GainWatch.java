/*
 * Stand-in helper (no counterpart in the maker's SDK): the automatic gain switch the modules run
 * on each temperature frame. In high gain, when more than abovePixelProp of the pixels read above
 * aboveTemp (kelvin x 64) for switchFrames frames in a row, the camera goes to low gain; in low
 * gain, when more than belowPixelProp read below belowTemp for switchFrames frames, it goes back
 * to high gain. After a switch it waits waitFrames frames before judging again.
 */
package com.gartelor.standin;

public final class GainWatch {

    public interface Listener {
        void onState(boolean toHighGain);

        void onResult(boolean highGain, int resultCode);
    }

    private int streak;
    private int waiting;

    public void frame(StandInCamera camera, byte[] temp, int pixels, float abovePixelProp, int aboveTemp,
                      float belowPixelProp, int belowTemp, int switchFrames, int waitFrames, Listener listener) {
        if (camera == null || temp == null) return;
        if (waiting > 0) {
            waiting--;
            return;
        }
        int n = Math.min(pixels, temp.length / 2);
        if (n <= 0) return;
        int above = 0, below = 0;
        for (int i = 0; i < n; i++) {
            int v = (temp[2 * i] & 0xFF) | (temp[2 * i + 1] & 0xFF) << 8;
            if (v > aboveTemp) above++;
            if (v < belowTemp) below++;
        }
        boolean wantSwitch = camera.highGain ? (above / (float) n) > abovePixelProp
                : (below / (float) n) > belowPixelProp;
        streak = wantSwitch ? streak + 1 : 0;
        if (streak >= Math.max(1, switchFrames)) {
            streak = 0;
            waiting = waitFrames;
            boolean toHigh = !camera.highGain;
            listener.onState(toHigh);
            camera.highGain = toHigh;
            camera.setParam("TPD_PROP_GAIN_SEL", toHigh ? 1 : 0);
            camera.ffc();
            listener.onResult(toHigh, 0);
        }
    }
}
