/*
 * Stand-in for the maker's dual-camera GPU SDK callback (com.gartelor.ac020library.dual.IDualTempCallback).
 */
package com.gartelor.ac020library.dual;

public interface IDualTempCallback {
    void onFrame(byte[] temp);
}
