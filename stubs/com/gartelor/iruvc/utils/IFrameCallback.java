/*
 * Stand-in for the maker's P2 camera SDK frame callback (com.gartelor.iruvc.utils.IFrameCallback).
 */
package com.gartelor.iruvc.utils;

public interface IFrameCallback {
    void onFrame(byte[] frame);
}
