/*
 * Stand-in for the maker's common library native-window transform constants (com.gartelor.commonlibrary.view.Transform).
 */
package com.gartelor.commonlibrary.view;

public enum Transform {
    ANATIVEWINDOW_TRANSFORM_NONE, ANATIVEWINDOW_TRANSFORM_MIRROR_HORIZONTAL, ANATIVEWINDOW_TRANSFORM_MIRROR_VERTICAL,
    ANATIVEWINDOW_TRANSFORM_ROTATE_90, ANATIVEWINDOW_TRANSFORM_ROTATE_180, ANATIVEWINDOW_TRANSFORM_ROTATE_270
}
