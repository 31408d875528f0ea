/*
 * Stand-in for the maker's dual-camera GPU SDK callback (com.gartelor.ac020library.dual.IDualCaptureCallback).
 */
package com.gartelor.ac020library.dual;

public interface IDualCaptureCallback {
    void onFrame(byte[] frame);
}
