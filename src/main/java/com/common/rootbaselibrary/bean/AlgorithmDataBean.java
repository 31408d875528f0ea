/*
 * Process-wide holder for the two byte arrays tau_L and tau_H, reached through getInstance so that
 * writers and readers share one object; setters store the given array references as they are.
 */
package com.common.rootbaselibrary.bean;

import android.graphics.Bitmap;

public class AlgorithmDataBean {
    /*
    高低增益
     */
    private static final AlgorithmDataBean instance = new AlgorithmDataBean();
    public byte[] tau_L;
    public byte[] tau_H;

    private AlgorithmDataBean() {
    }


    public static AlgorithmDataBean getInstance(){
        return instance;
    }

    public byte[] getTau_H() {
        return tau_H;
    }

    public byte[] getTau_L() {
        return tau_L;
    }

    public void setTau_H(byte[] tau_H) {
        this.tau_H = tau_H;
    }

    public void setTau_L(byte[] tau_L) {
        this.tau_L = tau_L;
    }

    /**
     * This public constructor builds an object separate from the shared instance, so values passed
     * here are not seen through getInstance.
     */
    public AlgorithmDataBean(Bitmap bmp, byte[] tau_H, byte[] tau_L) {
        this.tau_H = tau_H;
        this.tau_L = tau_L;
    }


}
