/*
 * Holds a colour value string and whether it is selected, false by default.
 */
package com.common.rootbaselibrary.bean;

public class DefaultColors {

    public String colorValue;

    public boolean isSelected = false;

}
