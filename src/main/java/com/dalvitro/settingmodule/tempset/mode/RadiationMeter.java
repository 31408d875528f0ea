/*
 * Plain data holder that pairs a name string with a date string and has no behavior.
 */
package com.dalvitro.settingmodule.tempset.mode;

public class RadiationMeter {
    public String name;
    public String date;

}
