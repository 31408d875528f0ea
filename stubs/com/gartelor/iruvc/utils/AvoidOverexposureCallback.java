/*
 * Stand-in for the maker's P2 camera SDK callback (com.gartelor.iruvc.utils.AvoidOverexposureCallback).
 */
package com.gartelor.iruvc.utils;

public interface AvoidOverexposureCallback {
    void onAvoidOverexposureState(boolean overexposed);
}
