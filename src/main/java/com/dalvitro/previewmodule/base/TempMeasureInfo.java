/*
 * Bundles one temperature-measurement marker: its mode, its label, the view or line item it
 * belongs to, and the sampled temperatures. Each constructor rewrites the max, average and min
 * fields of the passed sample result in place through TempSettingManager.getFormattedTemp. It then
 * keeps that same object, so the caller's result is changed too. The circle constructor fills only
 * the circle field. The other constructor fills point, line and rect and leaves circle null, so
 * readers pick the view by mode.
 */
package com.dalvitro.previewmodule.base;

import com.common.rootbaselibrary.global.TempInfoMode;
import com.common.rootbaselibrary.widget.CircleView;
import com.common.rootbaselibrary.widget.PointView;
import com.common.rootbaselibrary.widget.RectView;
import com.gartelor.irutilslibrary.LibIRTemp;

public final class TempMeasureInfo {
    public final TempInfoMode mode;
    public final String name;
    /**
     * Only the view matching mode is expected to be set: ViewLabelUtils.buildContentText
     * dereferences the field chosen by mode, so a mode paired with the wrong view leads to a
     * NullPointerException.
     */
    public RectView rect;
    public PointView point;
    public LineItem line;

    public final LibIRTemp.TemperatureSampleResult sampleResult;

    public CircleView circle;


    // Constructor for CircleView
    public TempMeasureInfo(
            TempInfoMode mode,
            String label,
            CircleView circle,
            LibIRTemp.TemperatureSampleResult op2
    ) {
        this.name = label;
        this.circle = circle;
        this.mode = mode;


        // Circles always convert all three statistics; passing the same result object to a second
        // constructor call applies getFormattedTemp to it twice.
        op2.maxTemperature = TempSettingManager.getInstance().getFormattedTemp(op2.maxTemperature);
        op2.averageTemperature = TempSettingManager.getInstance().getFormattedTemp(op2.averageTemperature);
        op2.minTemperature = TempSettingManager.getInstance().getFormattedTemp(op2.minTemperature);

        sampleResult = op2;
    }

    public TempMeasureInfo(
            String name,
            TempInfoMode mode,
            PointView point,
            LineItem line,
            RectView newrect,
            LibIRTemp.TemperatureSampleResult viewTemperatureSampleResult
    ) {
        this.name = name;
        this.mode = mode;
        this.point = point;
        this.line = line;
        this.rect = newrect;
        // Points convert only the max value, lines and rectangles convert all three, and any other
        // mode, such as CIRCLE, passes the result through untouched.
        if (mode == TempInfoMode.POINT) {
            viewTemperatureSampleResult.maxTemperature = TempSettingManager.getInstance().getFormattedTemp(viewTemperatureSampleResult.maxTemperature);

        } else if (mode == TempInfoMode.LINE) {
            viewTemperatureSampleResult.maxTemperature = TempSettingManager.getInstance().getFormattedTemp(viewTemperatureSampleResult.maxTemperature);
            viewTemperatureSampleResult.averageTemperature = TempSettingManager.getInstance().getFormattedTemp(viewTemperatureSampleResult.averageTemperature);
            viewTemperatureSampleResult.minTemperature = TempSettingManager.getInstance().getFormattedTemp(viewTemperatureSampleResult.minTemperature);
        } else if (mode == TempInfoMode.RECTANGLE) {
            viewTemperatureSampleResult.maxTemperature = TempSettingManager.getInstance().getFormattedTemp(viewTemperatureSampleResult.maxTemperature);
            viewTemperatureSampleResult.averageTemperature = TempSettingManager.getInstance().getFormattedTemp(viewTemperatureSampleResult.averageTemperature);
            viewTemperatureSampleResult.minTemperature = TempSettingManager.getInstance().getFormattedTemp(viewTemperatureSampleResult.minTemperature);
        }

        sampleResult = viewTemperatureSampleResult;
    }
}
