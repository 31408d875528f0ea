/*
 * Stand-in for the maker's AC020 camera SDK (com.gartelor.ac020library.bean.AutoGainImageRes).
 */
package com.gartelor.ac020library.bean;

public class AutoGainImageRes {
    public int width;
    public int height;
}
