/*
 * Stand-in for the maker's AC020 camera SDK (com.gartelor.ac020library.bean.AutoGainSwitchInfo).
 */
package com.gartelor.ac020library.bean;

public class AutoGainSwitchInfo {
    public int switch_frame_cnt;
    public int waiting_frame_cnt;
}
