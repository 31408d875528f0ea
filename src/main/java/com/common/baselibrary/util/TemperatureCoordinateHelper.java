/*
 * Moves a point that lies near an edge or corner of a width-by-height area, with separate rules
 * for each of four rotations. The tests use two thresholds: margin, which is textHeight plus both
 * offsets, and padding. Corner cases are tested first and leave the switch early with break, so a
 * corner point never reaches the single-edge rules. In rotations 0 and 90 an interior point keeps
 * y and only has x shifted right by offset. Rotations 180 and 270 move an interior point
 * differently, shifting x left or shifting y.
 */
package com.common.baselibrary.util;

public class TemperatureCoordinateHelper {
    /**
     * Returns the adjusted {x, y} pair for the given rotation (0, 90, 180 or 270);
     * any other rotation leaves x and y unchanged.
     */
    public static float[] calculateCoordinate(int rotation, int targetWidth, int targetHeight, float x, float y, float textHeight, float padding, float offset2, float offset) {
        // Example: textHeight 20, offset2 4 and offset 6 give a margin of 30.
        float margin = textHeight + offset2 + offset;
        switch (rotation) {
            case 90: {
                // Every test in this rotation uses x already shifted right by offset.
                float shiftedX = x + offset;
                // Top-left corner. Example: with margin 30, padding 8, offset 6, x 10 and y 5,
                // shiftedX is 16, which is at most 30, and y is at most 8, so the result is (16,
                // 8).
                if (shiftedX <= margin && y <= padding) {
                    x = shiftedX;
                    y = padding;
                } else {
                    // Bottom-left corner: x is pinned to offset2 + offset and y is lifted to
                    // height - margin. The break keeps every later rule from overriding this.
                    if (shiftedX <= margin) {
                        float height = targetHeight;
                        if (y >= height - padding) {
                            x = offset2 + offset;
                            y = height - margin;
                            break;
                        }
                    }
                    float width = targetWidth;
                    float right = width - offset2;
                    // Top-right corner: x is pulled back to width - offset2 - offset and y is
                    // snapped to padding.
                    if (shiftedX >= right && y <= padding) {
                        x = right - offset;
                        y = padding;
                    } else {
                        if (shiftedX >= right) {
                            float bottom = targetHeight - margin;
                            if (y >= bottom) {
                                x = right - offset;
                                y = bottom;
                                break;
                            }
                        }
                        // A point along the top, with shiftedX above margin and at most width -
                        // padding, only has y snapped to padding. Next, a point in the middle of
                        // the right edge is pulled in and moved down by offset.
                        if (!(shiftedX > margin) || !(shiftedX <= width - padding) || !(y <= padding)) {
                            if (!(shiftedX >= right) || !(y > padding) || !(y <= targetHeight - padding)) {
                                // Only a point with shiftedX between margin and right whose y is
                                // within margin of the bottom is lifted by margin. Every other
                                // point, including one in the middle of the left edge, just takes
                                // the shifted x.
                                if (shiftedX <= margin && y > padding && y <= targetHeight - padding
                                        || !(shiftedX > margin) || !(shiftedX <= right) || !(y >= targetHeight - margin)) {
                                    x = shiftedX;
                                } else {
                                    y -= margin;
                                    x = shiftedX;
                                }
                            } else {
                                x = right - offset;
                                y += offset;
                            }
                        } else {
                            y = padding;
                        }
                    }
                }
                break;
            }
            case 180: {
                // Unlike rotations 0, 90 and 270, x is tested unshifted here, and both left
                // corners push x right by margin.
                if (x <= margin && y <= padding) {
                    x += margin;
                    y += offset;
                } else {
                    if (x <= margin) {
                        float height = targetHeight;
                        if (y >= height - padding) {
                            x += margin;
                            y = height - offset2 - padding;
                            break;
                        }
                    }
                    float width = targetWidth;
                    float right = width - margin;
                    // The else branch handles the top-right corner, setting x to width - offset
                    // and y to padding.
                    if (!(x >= right) || !(y <= padding)) {
                        if (x >= right) {
                            float height = targetHeight;
                            if (y >= height - padding) {
                                x = width - offset2 - offset;
                                y = height - offset2 - padding;
                                break;
                            }
                        }
                        if (x > margin && x <= width - padding && y <= padding) {
                            y = offset2 + offset;
                        } else if (x >= right && y > padding && y <= targetHeight - padding) {
                            x = width - offset2 - offset;
                        } else if (x <= margin && y > padding && y <= targetHeight - padding) {
                            x += margin;
                        } else if (!(x > margin) || !(x <= right) || !(y >= targetHeight - padding)) {
                            x = x - offset2 - offset;
                        } else {
                            y -= padding;
                        }
                    } else {
                        x = width - offset;
                        y = padding;
                    }
                }
                break;
            }
            case 270: {
                float shiftedX = x + offset;
                // In this rotation padding bounds x near the left and right edges, while margin
                // bounds y near the top, the reverse of rotation 90.
                if (shiftedX <= padding && y <= margin) {
                    x = shiftedX + padding;
                    y += margin;
                } else {
                    if (shiftedX <= padding) {
                        float bottom = targetHeight - padding;
                        if (y >= bottom) {
                            x = offset2 + offset;
                            y = bottom;
                            break;
                        }
                    }
                    float width = targetWidth;
                    float right = width - padding;
                    if (shiftedX >= right && y <= margin) {
                        x = width - offset2 - offset;
                        y += margin;
                        y += offset;
                    } else if (shiftedX >= right && y >= targetHeight - padding) {
                        x = width - offset2 - offset;
                        y -= padding;
                    } else if (!(shiftedX > padding) || !(shiftedX <= right) || !(y <= margin)) {
                        if (shiftedX >= right && y > padding && y <= targetHeight - padding) {
                            x = width - offset;
                            y -= offset;
                        } else if (shiftedX <= margin && y > padding && y <= targetHeight - padding) {
                            x = shiftedX + offset;
                        } else {
                            // Fallback for everything else: y moves up by offset and x takes the
                            // shifted value.
                            y -= offset;
                            x = shiftedX;
                        }
                    } else {
                        y += margin;
                    }
                }
                break;
            }
            case 0: {
                float shiftedX = x + offset;
                // The top-left corner is handled in the final else branch; every other position
                // goes through the nested tests.
                if (!(shiftedX <= margin) || !(y <= padding)) {
                    float bottom;
                    if (shiftedX <= margin) {
                        bottom = targetHeight - padding;
                        if (y >= bottom) {
                            x = offset2 + offset;
                            y = bottom;
                            break;
                        }
                    }
                    float width = targetWidth;
                    float right = width - margin;
                    // The right-side corners set x exactly to width - margin, without the extra
                    // offset subtraction that rotation 90 applies.
                    if (shiftedX >= right && y <= padding) {
                        y = padding;
                        x = right;
                    } else {
                        if (shiftedX >= right) {
                            bottom = targetHeight - padding;
                            if (y >= bottom) {
                                x = right;
                                y = bottom;
                                break;
                            }
                        }
                        if (!(shiftedX > margin) || !(shiftedX <= width - padding) || !(y <= padding)) {
                            if (!(shiftedX >= right) || !(y > padding) || !(y <= targetHeight - padding)) {
                                x = shiftedX;
                            } else {
                                x = right;
                            }
                        } else {
                            y = padding;
                        }
                    }
                } else {
                    x = shiftedX;
                    y = padding;
                }
                break;
            }
        }
        // A new two-element array is allocated on every call.
        return new float[]{x, y};
    }
}
