/*
 * Stand-in for the maker's AC020 camera SDK (com.gartelor.ac020library.bean.AutoGainSwitchCallback).
 */
package com.gartelor.ac020library.bean;

public interface AutoGainSwitchCallback {
    void onAutoGainSwitchState(int selectMode);

    void onAutoGainSwitchResult(int selectMode, int resultCode);
}
