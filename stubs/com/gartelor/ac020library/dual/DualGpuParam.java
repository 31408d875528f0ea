/*
 * Stand-in for the maker's dual-camera GPU SDK settings (com.gartelor.ac020library.dual.DualGpuParam).
 */
package com.gartelor.ac020library.dual;

public class DualGpuParam {
    int irWidth, irHeight, vlWidth, vlHeight, surfaceWidth, surfaceHeight, rotate;
    boolean previewVlTextureEnable, irZoomX2Enable;
    String autoAlignMnnPath;

    public void setIrWidth(int v) { irWidth = v; }

    public void setIrHeight(int v) { irHeight = v; }

    public void setVlWidth(int v) { vlWidth = v; }

    public void setVlHeight(int v) { vlHeight = v; }

    public void setSurfaceWidth(int v) { surfaceWidth = v; }

    public void setSurfaceHeight(int v) { surfaceHeight = v; }

    public void setRotate(int v) { rotate = v; }

    public void setPreviewVlTextureEnable(boolean v) { previewVlTextureEnable = v; }

    public void setAutoAlignMnnPath(String v) { autoAlignMnnPath = v; }

    public void setIrZoomX2Enable(boolean v) { irZoomX2Enable = v; }
}
