/*
 * Resolves a long press on the temperature view to one measurement entry and opens its settings
 * dialog through TempSettingManager. When run, it first returns early on any of four view states,
 * then recounts the view's points, lines and rectangles from temperatureResult into count fields
 * that it shares with TemperatureView. The screen degree picks which edge the hit strips run
 * along. There are up to three strips parallel to that edge, one per measurement type present, and
 * each has up to three slots counted from a corner. The strip and slot under the down position
 * select an entry of lines, points or rects, and that entry's id looks up the settings passed to
 * the dialog.
 */
package com.dalvitro.previewmodule;

import android.content.Context;

import app.debug.MiscUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.common.baselibrary.util.OrientationDegreeUtil;
import com.common.rootbaselibrary.global.TempInfoMode;
import com.common.rootbaselibrary.global.ViewSource;
import com.common.rootbaselibrary.widget.PointView;
import com.common.rootbaselibrary.widget.RectView;
import com.dalvitro.previewmodule.base.LineItem;
import com.dalvitro.previewmodule.base.TempMeasureInfo;
import com.dalvitro.previewmodule.base.TempSettingManager;

import java.util.ArrayList;

// Long-press handler of the temperature view: counts the point/line/rect
// measurements, finds the listed entry under the touch position for the
// current screen orientation and opens its settings dialog.
public final class LongPressActionRunnable implements Runnable {
    /**
     * Read afresh on every run, so the flags, down position, lists and sizes used are those
     * present when the runnable fires rather than when it was built; run also writes the view's
     * three count fields.
     */
    public final TemperatureView temperatureView;

    /**
     * Only stores the view; nothing is read or counted until run.
     */
    public LongPressActionRunnable(TemperatureView temperatureView) {
        this.temperatureView = temperatureView;
    }

    /**
     * Works by side effect rather than a return value: at most one showTempOperateDialog call per
     * run, and none when an early check fails or the touch falls outside every strip and slot.
     */
    @Override
    public final void run() {
        TemperatureView view = temperatureView;
        // Each of the four checks below ends the run before the counts are reset, so in those
        // cases the view's count fields keep their previous values. A set upReceived flag is the
        // first such exit.
        if (view.upReceived) {
            return;
        }
        // A set movedBeyondSlop flag also ends the run.
        if (view.movedBeyondSlop) {
            return;
        }
        // Any regionMode other than 0 ends the run.
        if (view.regionMode != 0) {
            return;
        }
        // Proceeds when the TEMP_MEAS_PRO_MODE key in mmkv is true, or else when the view source
        // is IJPEG; a missing key reads as false through the default argument.
        if (!view.mmkv.decodeBool("TEMP_MEAS_PRO_MODE", false) && ViewSource.IJPEG != view.viewSource) {
            return;
        }
        // Stays 0 without a refreshUIListener. Only 90, 270 and 180 have their own branch; 0 and
        // every other value take the final else, where the strips run along the left edge.
        int degree = 0;
        if (view.refreshUIListener != null)
            degree = OrientationDegreeUtil.getDegreeByOrientation(Utils.getApp(), view.refreshUIListener.getScreenDegree());
        // The counts are reset and rebuilt from temperatureResult on each run, and entries of any
        // other mode are skipped. For results POINT, LINE, POINT the counts end as 2 points, 1
        // line and 0 rectangles. The branches below bound each list index by these counts, so get
        // relies on lines, points and rects holding at least as many entries as temperatureResult
        // reports for their mode.
        view.pointCountField = 0;
        view.lineCountField = 0;
        view.rectCountField = 0;
        for (TempMeasureInfo tempMeasureInfo : view.temperatureResult) {
            if (tempMeasureInfo.mode == TempInfoMode.POINT) {
                view.pointCountField++;
            } else if (tempMeasureInfo.mode == TempInfoMode.LINE) {
                view.lineCountField++;
            } else if (tempMeasureInfo.mode == TempInfoMode.RECTANGLE) {
                view.rectCountField++;
            }
        }
        // Locals for the view's sizes, down position, counts and the three lists; the lists are
        // the same objects the view holds.
        TempSettingManager tempSettingManager = TempSettingManager.getInstance();
        Context context = view.context;
        int viewWidth = view.viewWidth;
        int viewHeight = view.viewHeight;
        // referenceWidth is a dp value; each strip is ConvertUtils.dp2px(referenceWidth) pixels
        // deep.
        final int referenceWidth = view.referenceWidthValue;
        final float startX = view.downX;
        final float startY = view.downY;
        final int lineCount = view.lineCountField;
        final int pointCount = view.pointCountField;
        final int rectCount = view.rectCountField;
        final ArrayList<PointView> points = view.points;
        final ArrayList<LineItem> lines = view.lines;
        final ArrayList<RectView> rects = view.rects;
        // Math.abs keeps each edge distance non-negative whatever the sign of the defaults. The
        // offsets and margins mark the far ends of entries 0, 1 and 2, at one, two and three
        // times the default.
        final int offset1 = Math.abs(0 - view.defaultOffset);
        final int offset2 = Math.abs(0 - view.defaultOffset * 2);
        final int offset3 = Math.abs(0 - view.defaultOffset * 3);
        final int margin1 = Math.abs(0 - view.defaultMargin);
        final int margin2 = Math.abs(0 - view.defaultMargin * 2);
        final int margin3 = Math.abs(0 - view.defaultMargin * 3);
        // Only the degree 90 branch uses screenWidth, measuring its slots from the screen's right
        // edge; screenHeight appears only in the log line.
        final int screenWidth = ScreenUtils.getScreenWidth();
        final int screenHeight = ScreenUtils.getScreenHeight();
        // Pitch between strip starts: the strip depth plus 10 dp, in pixels. Strip k, counting
        // from 0, starts k times this pitch from the edge. With referenceWidth 40 at 2 px per dp
        // the depth is 80 px and the pitch 100 px, giving strips 0 to 80, 100 to 180 and 200 to
        // 280.
        final int dp2px = ConvertUtils.dp2px(referenceWidth + 10);
        // Logging only; no value built here is read by the selection below.
        LogUtils.i(MiscUtils.builderOfIntPair(lineCount, "dealLongClickAction->lineCou = ", pointCount, " pointCou = ", "\nrectCou = ").append(rectCount).append(" degree = ").append(degree).append(" startX = ").append(startX).append(" startY = ").append(startY).append("\nscreenWidth = ").append(screenWidth).append(" screenHeight = ").append(screenHeight).append(" viewHeight=").append(viewHeight).append("\nviewWidth=").append(viewWidth).append(" interval = ").append(dp2px).append(" textWidth = ").append(ConvertUtils.dp2px((float) referenceWidth)).toString());
        // number of measurement types that have at least one entry
        int typeCount = 0;
        // typeCount ranges from 0 to 3 and gates the strips: the first needs more than 0, the
        // second more than 1 and the third more than 2. The third strip is therefore reached only
        // when lines, points and rectangles all exist.
        if (lineCount > 0) {
            typeCount = 1;
        }
        if (pointCount > 0) {
            typeCount++;
        }
        if (rectCount > 0) {
            typeCount++;
        }

        // At 90 degrees the strips run down from the top edge by startY, and slots are counted
        // leftwards from the screen's right edge by startX.
        if (degree == 90) {
            // First strip, startY below the strip depth: it belongs to the first present type in
            // the order lines, points, rectangles.
            if (startY < ((float) ConvertUtils.dp2px((float) referenceWidth)) && typeCount > 0) {
                int index = -1;
                if (lineCount > 0) {
                    // Slot bounds are strict on both sides. With screenWidth 1080 and
                    // defaultMargin 200, x above 880 gives 0, 680 to 880 gives 1 and 480 to 680
                    // gives 2. An x of exactly 880 or 680 matches no slot, and the count test
                    // stops a slot being chosen for an entry that does not exist.
                    if (startX > ((float) (screenWidth - margin1)) && lineCount > 0) {
                        index = 0;
                    } else if (startX > ((float) (screenWidth - margin2)) && startX < ((float) (screenWidth - margin1)) && lineCount > 1) {
                        index = 1;
                    } else if (startX > ((float) (screenWidth - margin3)) && startX < ((float) (screenWidth - margin2)) && lineCount > 2) {
                        index = 2;
                    }
                    if (index >= 0) {
                        // Lines are looked up by uuid, points and rectangles by getId; the
                        // settings found for that id are passed to the dialog together with the
                        // view.
                        tempSettingManager.showTempOperateDialog(context, tempSettingManager.getTempSetInfoById(lines.get(index).uuid), view);
                    }
                } else if (pointCount > 0) {
                    // Point slots use the defaultOffset multiples instead of the margin ones, so
                    // their width can differ from that of line and rectangle slots.
                    if (startX > ((float) (screenWidth - offset1)) && pointCount > 0) {
                        index = 0;
                    } else if (startX > ((float) (screenWidth - offset2)) && startX < ((float) (screenWidth - offset1)) && pointCount > 1) {
                        index = 1;
                    } else if (startX > ((float) (screenWidth - offset3)) && startX < ((float) (screenWidth - offset2)) && pointCount > 2) {
                        index = 2;
                    }
                    if (index >= 0) {
                        tempSettingManager.showTempOperateDialog(context, tempSettingManager.getTempSetInfoById(points.get(index).getId()), view);
                    }
                } else {
                    // Reached only with no lines and no points, and typeCount above 0 then means
                    // rectangles exist.
                    if (startX > ((float) (screenWidth - margin1)) && rectCount > 0) {
                        index = 0;
                    } else if (startX > ((float) (screenWidth - margin2)) && startX < ((float) (screenWidth - margin1)) && rectCount > 1) {
                        index = 1;
                    } else if (startX > ((float) (screenWidth - margin3)) && startX < ((float) (screenWidth - margin2)) && rectCount > 2) {
                        index = 2;
                    }
                    if (index >= 0) {
                        tempSettingManager.showTempOperateDialog(context, tempSettingManager.getTempSetInfoById(rects.get(index).getId()), view);
                    }
                }
            } else if (startY <= ((float) dp2px) || startY >= ((float) (ConvertUtils.dp2px((float) referenceWidth) + dp2px)) || typeCount <= 1) {
                // Third strip, only with all three types present, so its entries are always
                // rectangles.
                if (startY > ((float) (dp2px * 2)) && startY < ((float) (ConvertUtils.dp2px((float) referenceWidth) + (dp2px * 2))) && typeCount > 2) {
                    int index = -1;
                    if (startX > ((float) (screenWidth - margin1)) && rectCount > 0) {
                        index = 0;
                    } else if (startX > ((float) (screenWidth - margin2)) && startX < ((float) (screenWidth - margin1)) && rectCount > 1) {
                        index = 1;
                    } else if (startX > ((float) (screenWidth - margin3)) && startX < ((float) (screenWidth - margin2)) && rectCount > 2) {
                        index = 2;
                    }
                    if (index >= 0) {
                        // The returned dialog is stored in tempSettingManager.tempDialog.
                        tempSettingManager.tempDialog = tempSettingManager.showTempOperateDialog(context, tempSettingManager.getTempSetInfoById(rects.get(index).getId()), view);
                    }
                }
            } else {
                int index = -1;
                // Second strip, holding the second present type. With no lines, points took the
                // first strip, and typeCount above 1 means rectangles exist, so they are here.
                if (lineCount == 0) {
                    if (startX > ((float) (screenWidth - margin1)) && rectCount > 0) {
                        index = 0;
                    } else if (startX > ((float) (screenWidth - margin2)) && startX < ((float) (screenWidth - margin1)) && rectCount > 1) {
                        index = 1;
                    } else if (startX > ((float) (screenWidth - margin3)) && startX < ((float) (screenWidth - margin2)) && rectCount > 2) {
                        index = 2;
                    }
                    if (index >= 0) {
                        tempSettingManager.showTempOperateDialog(context, tempSettingManager.getTempSetInfoById(rects.get(index).getId()), view);
                    }
                } else if (pointCount > 0) {
                    // Lines took the first strip, so points come second whenever any exist.
                    if (startX > ((float) (screenWidth - offset1)) && pointCount > 0) {
                        index = 0;
                    } else if (startX > ((float) (screenWidth - offset2)) && startX < ((float) (screenWidth - offset1)) && pointCount > 1) {
                        index = 1;
                    } else if (startX > ((float) (screenWidth - offset3)) && startX < ((float) (screenWidth - offset2)) && pointCount > 2) {
                        index = 2;
                    }
                    if (index >= 0) {
                        tempSettingManager.tempDialog = tempSettingManager.showTempOperateDialog(context, tempSettingManager.getTempSetInfoById(points.get(index).getId()), view);
                    }
                } else {
                    // Lines but no points: typeCount above 1 leaves rectangles as the second type.
                    if (startX > ((float) (screenWidth - margin1)) && rectCount > 0) {
                        index = 0;
                    } else if (startX > ((float) (screenWidth - margin2)) && startX < ((float) (screenWidth - margin1)) && rectCount > 1) {
                        index = 1;
                    } else if (startX > ((float) (screenWidth - margin3)) && startX < ((float) (screenWidth - margin2)) && rectCount > 2) {
                        index = 2;
                    }
                    if (index >= 0) {
                        tempSettingManager.showTempOperateDialog(context, tempSettingManager.getTempSetInfoById(rects.get(index).getId()), view);
                    }
                }
            }
        } else if (degree == 270) {
            // At 270 degrees the strips run up from the bottom edge, the first covering startY
            // from viewHeight minus the depth downwards to the bottom. Slots are counted
            // rightwards from x = 0 in steps of the margin or offset.
            if (startY >= ((float) (viewHeight - ConvertUtils.dp2px((float) referenceWidth))) && typeCount > 0) {
                int index = -1;
                if (lineCount > 0) {
                    // Line slots are half-open: x below margin1 gives 0, margin1 up to below
                    // margin2 gives 1, and margin2 up to below margin3 gives 2. With defaultMargin
                    // 200, x 0 to 199 is slot 0, 200 to 399 slot 1 and 400 to 599 slot 2.
                    if (startX < ((float) margin1) && lineCount > 0) {
                        index = 0;
                    } else if (startX >= ((float) margin1) && startX < ((float) margin2) && lineCount > 1) {
                        index = 1;
                    } else if (startX >= ((float) margin2) && startX < ((float) margin3) && lineCount > 2) {
                        index = 2;
                    }
                    if (index >= 0) {
                        tempSettingManager.tempDialog = tempSettingManager.showTempOperateDialog(context, tempSettingManager.getTempSetInfoById(lines.get(index).uuid), view);
                    }
                } else if (pointCount > 0) {
                    // Point slots put a shared bound sometimes in the lower slot and sometimes in
                    // the upper one: x equal to offset1 is slot 0, while x equal to offset2 is
                    // slot 2.
                    if (startX <= ((float) offset1) && pointCount > 0) {
                        index = 0;
                    } else if (startX > ((float) offset1) && startX < ((float) offset2) && pointCount > 1) {
                        index = 1;
                    } else if (startX >= ((float) offset2) && startX < ((float) offset3) && pointCount > 2) {
                        index = 2;
                    }
                    if (index >= 0) {
                        tempSettingManager.tempDialog = tempSettingManager.showTempOperateDialog(context, tempSettingManager.getTempSetInfoById(points.get(index).getId()), view);
                    }
                } else {
                    // Rectangle slots follow the point pattern with margins, so x equal to margin1
                    // is slot 0 and x equal to margin2 is slot 2.
                    if (startX <= ((float) margin1) && rectCount > 0) {
                        index = 0;
                    } else if (startX > ((float) margin1) && startX < ((float) margin2) && rectCount > 1) {
                        index = 1;
                    } else if (startX >= ((float) margin2) && startX < ((float) margin3) && rectCount > 2) {
                        index = 2;
                    }
                    if (index >= 0) {
                        tempSettingManager.showTempOperateDialog(context, tempSettingManager.getTempSetInfoById(rects.get(index).getId()), view);
                    }
                }
            } else if (startY >= ((float) (viewHeight - dp2px)) - ((float) ConvertUtils.dp2px((float) referenceWidth)) && startY <= ((float) (viewHeight - dp2px)) && typeCount > 1) {
                int index = -1;
                // Types are assigned as in the other second strips: rectangles when there are no
                // lines, otherwise points if any exist, otherwise rectangles. Here each slot
                // includes its upper bound, so x equal to margin1 is slot 0 and x equal to margin2
                // is slot 1.
                if (lineCount == 0) {
                    if (startX <= ((float) margin1) && rectCount > 0) {
                        index = 0;
                    } else if (startX > ((float) margin1) && startX <= ((float) margin2) && rectCount > 1) {
                        index = 1;
                    } else if (startX > ((float) margin2) && startX <= ((float) margin3) && rectCount > 2) {
                        index = 2;
                    }
                    if (index >= 0) {
                        tempSettingManager.tempDialog = tempSettingManager.showTempOperateDialog(context, tempSettingManager.getTempSetInfoById(rects.get(index).getId()), view);
                    }
                } else if (pointCount > 0) {
                    if (startX <= ((float) offset1) && pointCount > 0) {
                        index = 0;
                    } else if (startX > ((float) offset1) && startX <= ((float) offset2) && pointCount > 1) {
                        index = 1;
                    } else if (startX > ((float) offset2) && startX <= ((float) offset3) && pointCount > 2) {
                        index = 2;
                    }
                    if (index >= 0) {
                        tempSettingManager.tempDialog = tempSettingManager.showTempOperateDialog(context, tempSettingManager.getTempSetInfoById(points.get(index).getId()), view);
                    }
                } else {
                    if (startX <= ((float) margin1) && rectCount > 0) {
                        index = 0;
                    } else if (startX > ((float) margin1) && startX <= ((float) margin2) && rectCount > 1) {
                        index = 1;
                    } else if (startX > ((float) margin2) && startX <= ((float) margin3) && rectCount > 2) {
                        index = 2;
                    }
                    if (index >= 0) {
                        tempSettingManager.tempDialog = tempSettingManager.showTempOperateDialog(context, tempSettingManager.getTempSetInfoById(rects.get(index).getId()), view);
                    }
                }
            } else {
                // Third strip: viewHeight minus twice the pitch minus the depth, up to viewHeight
                // minus twice the pitch, both inclusive, and only with all three types, so only
                // rectangles are looked up. Touches in neither strip, such as the gap between two
                // strips, open nothing.
                if (startY >= ((float) ((viewHeight - (dp2px * 2)) - ConvertUtils.dp2px((float) referenceWidth))) && startY <= ((float) (viewHeight - (dp2px * 2))) && typeCount > 2) {
                    int index = -1;
                    if (startX <= ((float) margin1) && rectCount > 0) {
                        index = 0;
                    } else if (startX > ((float) margin1) && startX <= ((float) margin2) && rectCount > 1) {
                        index = 1;
                    } else if (startX > ((float) margin2) && startX <= ((float) margin3) && rectCount > 2) {
                        index = 2;
                    }
                    if (index >= 0) {
                        tempSettingManager.tempDialog = tempSettingManager.showTempOperateDialog(context, tempSettingManager.getTempSetInfoById(rects.get(index).getId()), view);
                    }
                }
            }
        } else if (degree == 180) {
            // At 180 degrees the strips run in from the right edge, measured by startX against
            // viewWidth. Slots are counted upwards from the bottom by startY, so y from viewHeight
            // minus margin1 down to the bottom is slot 0.
            if (startX >= ((float) (viewWidth - ConvertUtils.dp2px((float) referenceWidth))) && typeCount > 0) {
                int index = -1;
                if (lineCount > 0) {
                    // Each lower slot bound is inclusive and each upper one exclusive. With
                    // viewHeight 1000 and defaultMargin 200, y of 800 and above is slot 0, 600 to
                    // below 800 slot 1, and 400 to below 600 slot 2.
                    if (startY >= ((float) (viewHeight - margin1)) && lineCount > 0) {
                        index = 0;
                    } else if (startY >= ((float) (viewHeight - margin2)) && startY < ((float) (viewHeight - margin1)) && lineCount > 1) {
                        index = 1;
                    } else if (startY >= ((float) (viewHeight - margin3)) && startY < ((float) (viewHeight - margin2)) && lineCount > 2) {
                        index = 2;
                    }
                    if (index >= 0) {
                        tempSettingManager.tempDialog = tempSettingManager.showTempOperateDialog(context, tempSettingManager.getTempSetInfoById(lines.get(index).uuid), view);
                    }
                } else if (pointCount > 0) {
                    if (startY >= ((float) (viewHeight - offset1)) && pointCount > 0) {
                        index = 0;
                    } else if (startY >= ((float) (viewHeight - offset2)) && startY < ((float) (viewHeight - offset1)) && pointCount > 1) {
                        index = 1;
                    } else if (startY >= ((float) (viewHeight - offset3)) && startY < ((float) (viewHeight - offset2)) && pointCount > 2) {
                        index = 2;
                    }
                    if (index >= 0) {
                        tempSettingManager.tempDialog = tempSettingManager.showTempOperateDialog(context, tempSettingManager.getTempSetInfoById(points.get(index).getId()), view);
                    }
                } else {
                    if (startY >= ((float) (viewHeight - margin1)) && rectCount > 0) {
                        index = 0;
                    } else if (startY >= ((float) (viewHeight - margin2)) && startY < ((float) (viewHeight - margin1)) && rectCount > 1) {
                        index = 1;
                    } else if (startY >= ((float) (viewHeight - margin3)) && startY < ((float) (viewHeight - margin2)) && rectCount > 2) {
                        index = 2;
                    }
                    if (index >= 0) {
                        tempSettingManager.tempDialog = tempSettingManager.showTempOperateDialog(context, tempSettingManager.getTempSetInfoById(rects.get(index).getId()), view);
                    }
                }
            } else if (startX >= ((float) (viewWidth - dp2px)) - ((float) ConvertUtils.dp2px((float) referenceWidth)) && startX <= ((float) (viewWidth - dp2px)) && typeCount > 1) {
                int index = -1;
                if (lineCount == 0) {
                    if (startY >= ((float) (viewHeight - margin1)) && rectCount > 0) {
                        index = 0;
                    } else if (startY >= ((float) (viewHeight - margin2)) && startY < ((float) (viewHeight - margin1)) && rectCount > 1) {
                        index = 1;
                    } else if (startY >= ((float) (viewHeight - margin3)) && startY < ((float) (viewHeight - margin2)) && rectCount > 2) {
                        index = 2;
                    }
                    if (index >= 0) {
                        tempSettingManager.tempDialog = tempSettingManager.showTempOperateDialog(context, tempSettingManager.getTempSetInfoById(rects.get(index).getId()), view);
                    }
                } else if (pointCount > 0) {
                    // Points use offset multiples here too, with the same inclusive lower and
                    // exclusive upper bounds as the line and rectangle slots.
                    if (startY >= ((float) (viewHeight - offset1)) && pointCount > 0) {
                        index = 0;
                    } else if (startY >= ((float) (viewHeight - offset2)) && startY < ((float) (viewHeight - offset1)) && pointCount > 1) {
                        index = 1;
                    } else if (startY >= ((float) (viewHeight - offset3)) && startY < ((float) (viewHeight - offset2)) && pointCount > 2) {
                        index = 2;
                    }
                    if (index >= 0) {
                        tempSettingManager.tempDialog = tempSettingManager.showTempOperateDialog(context, tempSettingManager.getTempSetInfoById(points.get(index).getId()), view);
                    }
                } else {
                    if (startY >= ((float) (viewHeight - margin1)) && rectCount > 0) {
                        index = 0;
                    } else if (startY >= ((float) (viewHeight - margin2)) && startY < ((float) (viewHeight - margin1)) && rectCount > 1) {
                        index = 1;
                    } else if (startY >= ((float) (viewHeight - margin3)) && startY < ((float) (viewHeight - margin2)) && rectCount > 2) {
                        index = 2;
                    }
                    if (index >= 0) {
                        tempSettingManager.tempDialog = tempSettingManager.showTempOperateDialog(context, tempSettingManager.getTempSetInfoById(rects.get(index).getId()), view);
                    }
                }
            } else {
                // Third strip: the end nearer the right edge, viewWidth minus twice the pitch, is
                // excluded, while the second strip includes its matching end. Only rectangles are
                // looked up here.
                if (startX >= ((float) ((viewWidth - (dp2px * 2)) - ConvertUtils.dp2px((float) referenceWidth))) && startX < ((float) (viewWidth - (dp2px * 2))) && typeCount > 2) {
                    int index = -1;
                    if (startY >= ((float) (viewHeight - margin1)) && rectCount > 0) {
                        index = 0;
                    } else if (startY >= ((float) (viewHeight - margin2)) && startY < ((float) (viewHeight - margin1)) && rectCount > 1) {
                        index = 1;
                    } else if (startY >= ((float) (viewHeight - margin3)) && startY < ((float) (viewHeight - margin2)) && rectCount > 2) {
                        index = 2;
                    }
                    if (index >= 0) {
                        tempSettingManager.tempDialog = tempSettingManager.showTempOperateDialog(context, tempSettingManager.getTempSetInfoById(rects.get(index).getId()), view);
                    }
                }
            }
        } else {
            // For 0 and any other degree the strips run in from the left edge by startX, and slots
            // are counted down from the top by startY. With defaultMargin 200, y below 200 is slot
            // 0, 200 to 399 slot 1 and 400 to 599 slot 2.
            if (startX < ((float) ConvertUtils.dp2px((float) referenceWidth)) && typeCount > 0) {
                int index = -1;
                if (lineCount > 0) {
                    if (startY < ((float) margin1) && lineCount > 0) {
                        index = 0;
                    } else if (startY >= ((float) margin1) && startY < ((float) margin2) && lineCount > 1) {
                        index = 1;
                    } else if (startY >= ((float) margin2) && startY < ((float) margin3) && lineCount > 2) {
                        index = 2;
                    }
                    if (index >= 0) {
                        tempSettingManager.tempDialog = tempSettingManager.showTempOperateDialog(context, tempSettingManager.getTempSetInfoById(lines.get(index).uuid), view);
                    }
                } else if (pointCount > 0) {
                    if (startY < ((float) offset1) && pointCount > 0) {
                        index = 0;
                    } else if (startY >= ((float) offset1) && startY < ((float) offset2) && pointCount > 1) {
                        index = 1;
                    } else if (startY >= ((float) offset2) && startY < ((float) offset3) && pointCount > 2) {
                        index = 2;
                    }
                    if (index >= 0) {
                        tempSettingManager.tempDialog = tempSettingManager.showTempOperateDialog(context, tempSettingManager.getTempSetInfoById(points.get(index).getId()), view);
                    }
                } else {
                    if (startY < ((float) margin1) && rectCount > 0) {
                        index = 0;
                    } else if (startY >= ((float) margin1) && startY < ((float) margin2) && rectCount > 1) {
                        index = 1;
                    } else if (startY >= ((float) margin2) && startY < ((float) margin3) && rectCount > 2) {
                        index = 2;
                    }
                    if (index >= 0) {
                        tempSettingManager.tempDialog = tempSettingManager.showTempOperateDialog(context, tempSettingManager.getTempSetInfoById(rects.get(index).getId()), view);
                    }
                }
            } else if (startX <= ((float) dp2px) || startX >= ((float) (ConvertUtils.dp2px((float) referenceWidth) + dp2px)) || typeCount <= 1) {
                // Third strip from the left: startX from twice the pitch, inclusive, to twice the
                // pitch plus the depth, exclusive, when all three types exist. With pitch 100 and
                // depth 80, that is 200 to below 280.
                if (startX >= ((float) (dp2px * 2)) && startX < ((float) (ConvertUtils.dp2px((float) referenceWidth) + (dp2px * 2))) && typeCount > 2) {
                    int index = -1;
                    if (startY < ((float) margin1) && rectCount > 0) {
                        index = 0;
                    } else if (startY >= ((float) margin1) && startY < ((float) margin2) && rectCount > 1) {
                        index = 1;
                    } else if (startY >= ((float) margin2) && startY < ((float) margin3) && rectCount > 2) {
                        index = 2;
                    }
                    if (index >= 0) {
                        tempSettingManager.tempDialog = tempSettingManager.showTempOperateDialog(context, tempSettingManager.getTempSetInfoById(rects.get(index).getId()), view);
                    }
                }
            } else {
                int index = -1;
                // Second strip: rectangles when there are no lines, points when both lines and
                // points exist, otherwise rectangles.
                if (lineCount == 0) {
                    if (startY < ((float) margin1) && rectCount > 0) {
                        index = 0;
                    } else if (startY >= ((float) margin1) && startY < ((float) margin2) && rectCount > 1) {
                        index = 1;
                    } else if (startY >= ((float) margin2) && startY < ((float) margin3) && rectCount > 2) {
                        index = 2;
                    }
                    if (index >= 0) {
                        tempSettingManager.tempDialog = tempSettingManager.showTempOperateDialog(context, tempSettingManager.getTempSetInfoById(rects.get(index).getId()), view);
                    }
                } else if (pointCount > 0) {
                    // Point slots use offset multiples: with defaultOffset 150, y below 150 is
                    // slot 0, 150 to below 300 slot 1, and 300 to below 450 slot 2.
                    if (startY < ((float) offset1) && pointCount > 0) {
                        index = 0;
                    } else if (startY >= ((float) offset1) && startY < ((float) offset2) && pointCount > 1) {
                        index = 1;
                    } else if (startY >= ((float) offset2) && startY < ((float) offset3) && pointCount > 2) {
                        index = 2;
                    }
                    if (index >= 0) {
                        tempSettingManager.tempDialog = tempSettingManager.showTempOperateDialog(context, tempSettingManager.getTempSetInfoById(points.get(index).getId()), view);
                    }
                } else {
                    // Reached with lines and rectangles but no points, so rectangles take the
                    // second strip.
                    if (startY < ((float) margin1) && rectCount > 0) {
                        index = 0;
                    } else if (startY >= ((float) margin1) && startY < ((float) margin2) && rectCount > 1) {
                        index = 1;
                    } else if (startY >= ((float) margin2) && startY < ((float) margin3) && rectCount > 2) {
                        index = 2;
                    }
                    if (index >= 0) {
                        tempSettingManager.tempDialog = tempSettingManager.showTempOperateDialog(context, tempSettingManager.getTempSetInfoById(rects.get(index).getId()), view);
                    }
                }
            }
        }
    }
}
