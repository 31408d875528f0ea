/*
 * Interpolates a circular reveal linearly between two RevealInfo values, moving center x, center y
 * and radius each in proportion to the fraction. Every call writes into and returns the same
 * tempInfo, which is shared through EVALUATOR, so a caller that keeps a result must copy it before
 * the next evaluation.
 */
package app.animation.reveal;

import android.animation.TypeEvaluator;

import com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo;

public final class CircularRevealEvaluator implements TypeEvaluator {
    public static final CircularRevealEvaluator EVALUATOR = new CircularRevealEvaluator();

    public final RevealInfo tempInfo = new RevealInfo(0f, 0f, 0f);

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        RevealInfo startRevealInfo = (RevealInfo) startValue;
        RevealInfo endRevealInfo = (RevealInfo) endValue;
        float revealCx =
            lerp(startRevealInfo.centerX, endRevealInfo.centerX, fraction);
        float revealCy =
            lerp(startRevealInfo.centerY, endRevealInfo.centerY, fraction);
        float revealRadius =
            lerp(startRevealInfo.radius, endRevealInfo.radius, fraction);
        tempInfo.centerX = revealCx;
        tempInfo.centerY = revealCy;
        tempInfo.radius = revealRadius;
        return tempInfo;
    }

    private static float lerp(float startValue, float endValue, float fraction) {
        // Example: a radius from 0 to 100 at fraction 0.25 gives 100*0.25 + 0*0.75 = 25.
        return endValue * fraction + startValue * (1.0F - fraction);
    }
}
