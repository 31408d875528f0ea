/*
 * Keeps the latest screen rotation in degrees as one shared value and broadcasts each change to
 * registered listeners. Update pops read currentDegree once when built, then register to follow
 * later changes and unregister when dismissed.
 */
package com.common.baselibrary.update;

import java.util.ArrayList;

public class ScreenDegreeHelper {

    private static ScreenDegreeHelper screenDegreeHelper;

    public int currentDegree = 0;

    private ArrayList<ScreenDegreeChangeListener> screenDegreeChangeListeners = new ArrayList<>();

    public interface ScreenDegreeChangeListener {
        void screenDegreeChange(int degree);
    }

    /**
     * Double-checked locking creates the single instance lazily, so every caller shares one degree
     * value and one listener list.
     */
    public static ScreenDegreeHelper getInstance() {
        if (screenDegreeHelper == null) {
            synchronized (ScreenDegreeHelper.class) {
                if (screenDegreeHelper == null) {
                    screenDegreeHelper = new ScreenDegreeHelper();
                }
            }
        }
        return screenDegreeHelper;
    }

    public void addScreenDegreeChangeListener(ScreenDegreeChangeListener listener) {
        screenDegreeChangeListeners.add(listener);
    }

    /**
     * The degree is stored before listeners run, so a pop built inside a callback already reads
     * the new value. Null entries in the list are skipped.
     */
    public void notifyScreeDegreeChange(int degree) {
        currentDegree = degree;
        for (ScreenDegreeChangeListener screenDegreeChangeListener : screenDegreeChangeListeners) {
            if (screenDegreeChangeListener != null) {
                screenDegreeChangeListener.screenDegreeChange(degree);
            }
        }
    }

    public void removeScreenDegreeChangeListener(ScreenDegreeChangeListener listener) {
        screenDegreeChangeListeners.remove(listener);
    }

}
