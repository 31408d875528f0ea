/*
 * Stand-in for the maker's AC020 camera SDK (com.gartelor.ac020library.bean.AutoGainSwitchParam).
 */
package com.gartelor.ac020library.bean;

public class AutoGainSwitchParam {
    public float above_pixel_prop;
    public int above_temp_data;
    public float below_pixel_prop;
    public int below_temp_data;
}
