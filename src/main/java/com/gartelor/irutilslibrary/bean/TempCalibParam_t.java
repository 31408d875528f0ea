/*
 * Mutable holder of three ints with plain getters and setters and no validation; an instance is
 * passed as the para argument of the native multi-point KTBT calibration.
 */
package com.gartelor.irutilslibrary.bean;

public class TempCalibParam_t {
    private int AddressCA;
    private int Btemp;
    private int Ktemp;

    public int getAddressCA() {
        return this.AddressCA;
    }

    public int getBtemp() {
        return this.Btemp;
    }

    public int getKtemp() {
        return this.Ktemp;
    }

    public void setAddressCA(int addressCA) {
        this.AddressCA = addressCA;
    }

    public void setBtemp(int bt) {
        this.Btemp = bt;
    }

    public void setKtemp(int kt) {
        this.Ktemp = kt;
    }
}
