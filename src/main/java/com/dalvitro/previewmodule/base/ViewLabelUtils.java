/*
 * Picks the next free label for circle, line, point and rectangle markers and builds the text
 * shown after a marker's label. Each next-label method scans the existing markers for labels that
 * start with its letter plus 1 or 2 and returns the lowest unused one, falling back to 3 once both
 * are taken. buildContentText reads the note from whichever view matches a TempMeasureInfo's mode.
 */
package com.dalvitro.previewmodule.base;

import com.blankj.utilcode.util.StringUtils;
import com.common.rootbaselibrary.global.TempInfoMode;
import com.common.rootbaselibrary.widget.CircleView;
import com.common.rootbaselibrary.widget.PointView;
import com.common.rootbaselibrary.widget.RectView;

import java.util.ArrayList;

public abstract class ViewLabelUtils {


    /**
     * An empty list gives "C1", ["C2"] gives "C1", and ["C1", "C2"] gives "C3"; a list that
     * already holds C3 also gives "C3", since only the first two slots are tracked.
     */
    public static String nextCircleLabel(ArrayList<CircleView> circleViews) {
        boolean containsC1 = false;
        boolean containsC2 = false;
        for (CircleView circleView : circleViews) {
            if (circleView.label.startsWith("C1")) {
                containsC1 = true;
            }
            if (circleView.label.startsWith("C2")) {
                containsC2 = true;
            }
        }

        String nextLabel;
        if (!containsC1) {
            nextLabel = "C1";
        } else if (!containsC2) {
            nextLabel = "C2";
        } else {
            nextLabel = "C3";
        }
        return nextLabel;
    }


    public static String nextLineLabel(ArrayList<LineItem> lineViews) {
        boolean containsL1 = false;
        boolean containsL2 = false;
        for (LineItem lineView : lineViews) {
            // The first two characters of name are compared, so every line name must be at least
            // two characters long; circles use startsWith and have no such requirement.
            if (lineView.name.substring(0, 2).equals("L1")) {
                containsL1 = true;
            }
            if (lineView.name.substring(0, 2).equals("L2")) {
                containsL2 = true;
            }
        }

        String nextLabel;
        if (!containsL1) {
            nextLabel = "L1";
        } else if (!containsL2) {
            nextLabel = "L2";
        } else {
            nextLabel = "L3";
        }
        return nextLabel;
    }

    public static String nextPointLabel(ArrayList<PointView> pointViews) {
        boolean containsP1 = false;
        boolean containsP2 = false;
        for (PointView pointView : pointViews) {
            // Each point label must likewise be at least two characters long for the substring
            // check.
            if (pointView.getmLabel().substring(0, 2).equals("P1")) {
                containsP1 = true;
            }
            if (pointView.getmLabel().substring(0, 2).equals("P2")) {
                containsP2 = true;
            }
        }

        String nextLabel;
        if (!containsP1) {
            nextLabel = "P1";
        } else if (!containsP2) {
            nextLabel = "P2";
        } else {
            nextLabel = "P3";
        }
        return nextLabel;
    }

    public static String nextRectLabel(ArrayList<RectView> rectViews) {
        boolean containsR1 = false;
        boolean containsR2 = false;
        for (RectView rectView : rectViews) {
            if (rectView.getmLabel().substring(0, 2).equals("R1")) {
                containsR1 = true;
            }
            if (rectView.getmLabel().substring(0, 2).equals("R2")) {
                containsR2 = true;
            }
        }

        String nextLabel;
        if (!containsR1) {
            nextLabel = "R1";
        } else if (!containsR2) {
            nextLabel = "R2";
        } else {
            nextLabel = "R3";
        }
        return nextLabel;
    }


    /**
     * The view field that is read depends on mode, so the matching view must be non-null. An empty
     * note returns "", a note "hot" returns ":hot", and modes outside the four listed also return
     * "".
     */
    public static String buildContentText(TempMeasureInfo report) {

        String source = "";
        if (report.mode == TempInfoMode.POINT) {
            source = report.point.getmContent();
        } else if (report.mode == TempInfoMode.LINE) {
            source = report.line.note;
        } else if (report.mode == TempInfoMode.RECTANGLE) {
            source = report.rect.getmContent();
        } else if (report.mode == TempInfoMode.CIRCLE) {
            source = report.circle.content;
        }

        if (StringUtils.isEmpty(source)) {

            return "";
        } else {

            return (":".concat(String.valueOf(source)));
        }
    }
}
