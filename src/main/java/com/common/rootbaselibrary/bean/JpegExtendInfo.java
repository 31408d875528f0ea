/*
 * Holds a photo's zoom level and zeta Zoom flag and turns them into a JSON string through
 * GsonUtils.
 */
package com.common.rootbaselibrary.bean;

import com.blankj.utilcode.util.GsonUtils;

/**
 * <p>Description  : 拍照属性实体类，供json转换.</p>
 */
public class JpegExtendInfo {

    /**
     * 底片放大倍数
     */
    private int zoomLevel;

    /**
     * 是否使用zeta Zoom
     */
    private boolean isUseZetaZoom;


    public JpegExtendInfo(boolean isUseZetaZoom, int zoomLevel) {
        this.isUseZetaZoom = isUseZetaZoom;
        this.zoomLevel = zoomLevel;
    }


    public int getZoomLevel() {
        return zoomLevel;
    }

    public boolean isUseZetaZoom() {
        return isUseZetaZoom;
    }

    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public void setUseZetaZoom(boolean useZetaZoom) {
        this.isUseZetaZoom = useZetaZoom;
    }

    public String getExtendInfo() {
        return GsonUtils.toJson(obtainExtendInfo());
    }

    /**
     * Builds a new object with the same zoom level and flag; getExtendInfo hands this copy to
     * GsonUtils, so the JSON holds the values present at the time of the call.
     */
    public JpegExtendInfo obtainExtendInfo() {
        return new JpegExtendInfo(isUseZetaZoom, zoomLevel);
    }

}
