/*
 * Static helpers turn a fusion slider position into a distance, either by formula or by table
 * lookup.
 */
package com.dalvitro.previewmodule.dual;

import com.common.baselibrary.global.Constant;

public class DualCommonUtils {


    // Piecewise linear mapping from the slider progress to a fusion distance
    public static float mixDistanceFormula(float progress) {
        float distance;
        // Progress 8 gives 8.0001. Values of 76 and above, and values below 8, take the second
        // line, so 76 gives 31.9988.
        if (progress < 76 && progress >= 8) {
            distance = (float) (0.3433 * progress + 5.2537);
        } else {
            distance = (float) (1.6567 * progress - 93.9104);
        }
        return distance;
    }


    public static float mixDistanceMapping(float progress) {
        return Constant.DISTANCE_VALUE[(int) progress - 8];
    }


}
