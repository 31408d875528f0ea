/*
 * Stand-in for the maker's dual-camera GPU SDK callback (com.gartelor.ac020library.dual.IDualUpdateCallback):
 * told before and after each fused frame is drawn.
 */
package com.gartelor.ac020library.dual;

public interface IDualUpdateCallback {
    void onUpdateStart();

    void onUpdateEnd();
}
