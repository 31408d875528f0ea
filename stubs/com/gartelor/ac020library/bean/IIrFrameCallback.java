/*
 * Stand-in for the maker's AC020 camera SDK (com.gartelor.ac020library.bean.IIrFrameCallback).
 */
package com.gartelor.ac020library.bean;

public interface IIrFrameCallback {
    void onFrame(byte[] frame, int length);
}
