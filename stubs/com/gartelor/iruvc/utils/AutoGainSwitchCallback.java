/*
 * Stand-in for the maker's P2 camera SDK callback (com.gartelor.iruvc.utils.AutoGainSwitchCallback).
 */
package com.gartelor.iruvc.utils;

public interface AutoGainSwitchCallback {
    void onAutoGainSwitchState(CommonParams.PropTPDParamsValue.GAINSELStatus status);

    void onAutoGainSwitchResult(CommonParams.PropTPDParamsValue.GAINSELStatus status, int result);
}
