/*
 * Stand-in for the maker's dual-camera GPU renderer (com.gartelor.ac020library.dual.DualGpuApi),
 * which fuses the IR and visible-light images on the GPU. This plain stand-in does it on the CPU:
 * each IR update is colour-mapped with the chosen palette (brightness, contrast, mirror applied),
 * blended with the visible image by the fusion mode and strength, drawn on the main surface when
 * one can be locked, and the fused temperature (960 x 1280 or 1280 x 960 by the rotation, 4 bytes
 * a pixel, the first two the little-endian kelvin x 64 value) goes to the temperature callback.
 */
package com.gartelor.ac020library.dual;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;

import com.common.baselibrary.util.ValrirelModeTable;
import com.gartelor.ac020library.bean.DualCommonParams;
import com.gartelor.standin.Palettes;

public class DualGpuApi {

    public enum NativeSetArgsType {
        SET_ARGS_TYPE_AUTO_ALIGN_ENABLE, SET_ARGS_TYPE_AUTO_ALIGN_TYPE, SET_ARGS_TYPE_SET_PSEDOCOLOR
    }

    private static final int FUSION_LONG = 1280, FUSION_SHORT = 960;

    private DualGpuParam param = new DualGpuParam();
    private Surface mainSurface, encoderSurface;
    private int displayWidth, displayHeight, dragWidth, dragHeight, dragX, dragY;
    private byte[] rectify = new byte[0];
    private String[] paletteNames = new String[0];
    private boolean autoAlign;
    private int autoAlignType;
    private int paletteIndex;
    private int brightness = 50, contrast = 50;
    private boolean mirror;
    private DualCommonParams.DualMixMode mixMode = DualCommonParams.DualMixMode.MODE_MIX;
    private float disp, mixStrength = 3.1f, spoStrength = 20f, scale = 1f;
    private float isoHigh, isoLow;
    private DualCommonParams.IsothermalMode isoMode;
    private DualCommonParams.IsothermalSwitchStatus isoSwitch = DualCommonParams.IsothermalSwitchStatus.OFF;
    private volatile boolean started, editStarted;
    private volatile IDualTempCallback tempCallback;
    private volatile IDualUpdateCallback updateCallback;
    private IDualCaptureCallback captureCallback;
    private byte[] lastData, editData, osd;
    private int[] lastArgb;
    private byte[] lastFusionTemp;

    public void createPreview(DualGpuParam param) {
        this.param = param;
        displayWidth = param.surfaceWidth;
        displayHeight = param.surfaceHeight;
    }

    public void setMainSurface(Surface surface) {
        this.mainSurface = surface;
    }

    public void setDisplaySize(int width, int height) {
        displayWidth = width;
        displayHeight = height;
    }

    public void setRectifyData(byte[] data) {
        rectify = data == null ? new byte[0] : data.clone();
    }

    public void updateRectifyData(byte[] data) {
        setRectifyData(data);
    }

    /** The fusion (registration) data in use, as far as out holds it. */
    public void getFusionData(byte[] out) {
        if (out != null) System.arraycopy(rectify, 0, out, 0, Math.min(out.length, rectify.length));
    }

    public void initCustomValriRel(String[] names) {
        paletteNames = names == null ? new String[0] : names.clone();
    }

    public void setAutoAlignEnable(boolean enable) {
        autoAlign = enable;
    }

    public void startPreview() {
        started = true;
    }

    public void stopPreview() {
        started = false;
    }

    public void startEditPreview() {
        editStarted = true;
    }

    public void stopEditPreview() {
        editStarted = false;
    }

    public void setEditData(byte[] data) {
        editData = data;
    }

    /** Draws the edit data once (the edit screen redraws after each change). */
    public void onEditDraw() {
        if (editStarted && editData != null) render(editData);
    }

    public boolean isStart() {
        return started;
    }

    public void setTempCallback(IDualTempCallback callback) {
        tempCallback = callback;
    }

    public void setUpdateCallback(IDualUpdateCallback callback) {
        updateCallback = callback;
    }

    public void setCaptureCallback(IDualCaptureCallback callback) {
        captureCallback = callback;
    }

    /**
     * Hands the capture callback the fused picture (display size, RGBA), the IR image and the
     * temperature (2 bytes a pixel each, at the IR size) and the visible image (1280 x 960 RGBA).
     */
    public void setCapture() {
        IDualCaptureCallback cb = captureCallback;
        if (cb == null) return;
        int w = Math.max(1, displayWidth), h = Math.max(1, displayHeight);
        int ir = param.irWidth * param.irHeight * 2;
        int vl = FUSION_LONG * FUSION_SHORT * 4;
        byte[] out = new byte[w * h * 4 + ir * 2 + vl];
        byte[] data = lastData;
        int[] argb = lastArgb;
        if (argb != null && argb.length == w * h) {
            for (int i = 0; i < argb.length; i++) {
                int c = argb[i];
                out[4 * i] = (byte) (c >> 16);
                out[4 * i + 1] = (byte) (c >> 8);
                out[4 * i + 2] = (byte) c;
                out[4 * i + 3] = (byte) (c >>> 24);
            }
        }
        if (data != null) {
            System.arraycopy(data, 0, out, w * h * 4, Math.min(ir * 2, data.length));
            int vlIn = param.vlWidth * param.vlHeight;
            int base = w * h * 4 + ir * 2;
            for (int i = 0; i < Math.min(vlIn, FUSION_LONG * FUSION_SHORT) && ir * 2 + i * 3 + 2 < data.length; i++) {
                out[base + 4 * i] = data[ir * 2 + i * 3];
                out[base + 4 * i + 1] = data[ir * 2 + i * 3 + 1];
                out[base + 4 * i + 2] = data[ir * 2 + i * 3 + 2];
                out[base + 4 * i + 3] = (byte) 0xFF;
            }
        }
        cb.onFrame(out);
    }

    /** New frame: [IR w*h*2][temperature w*h*2][visible vlW*vlH*3], w*h the IR size of the param. */
    public void updateIrData(byte[] data) {
        if (started) render(data);
    }

    public void updateNormalIrData(byte[] data) {
        // used by the automatic alignment of the real renderer; the plain blend needs no more
    }

    public void setOSDData(byte[] data, int length) {
        osd = data == null ? null : java.util.Arrays.copyOf(data, Math.min(length, data.length));
    }

    public void setEncoderSurface(Surface surface) {
        encoderSurface = surface;
    }

    public void setArgsInt(NativeSetArgsType type, int value) {
        switch (type) {
            case SET_ARGS_TYPE_AUTO_ALIGN_ENABLE:
                autoAlign = value != 0;
                break;
            case SET_ARGS_TYPE_AUTO_ALIGN_TYPE:
                autoAlignType = value;
                break;
            case SET_ARGS_TYPE_SET_PSEDOCOLOR:
                paletteIndex = value;
                break;
        }
    }

    public void brightness(int value) {
        brightness = value;
    }

    public void contrast(int value) {
        contrast = value;
    }

    public void mirror(boolean enable) {
        mirror = enable;
    }

    public void setMixMode(DualCommonParams.DualMixMode mode) {
        mixMode = mode;
    }

    public void setDisp(float value) {
        disp = value;
    }

    public void setMixStrength(float value) {
        mixStrength = value;
    }

    public void setSpoStrength(float value) {
        spoStrength = value;
    }

    public void setScale(float value) {
        scale = value;
    }

    public void setIsothermalHighK(float value) {
        isoHigh = value;
    }

    public void setIsothermalLowK(float value) {
        isoLow = value;
    }

    public void setIsothermalMode(DualCommonParams.IsothermalMode mode) {
        isoMode = mode;
    }

    public void setIsothermalSwitch(DualCommonParams.IsothermalSwitchStatus status) {
        isoSwitch = status;
    }

    /** The palette in use, as the renderer's own palette type. */
    public DualCommonParams.DualValrirelType getValriRel() {
        DualCommonParams.DualValrirelType[] all = DualCommonParams.DualValrirelType.values();
        return all[Math.max(0, Math.min(all.length - 1, paletteIndex))];
    }

    public void setDragDisplaySize(int width, int height) {
        dragWidth = width;
        dragHeight = height;
    }

    public void setDragPointStart(int x, int y) {
        dragX = x;
        dragY = y;
    }

    private int[][] palette() {
        String name = paletteIndex >= 0 && paletteIndex < paletteNames.length ? paletteNames[paletteIndex] : null;
        return Palettes.of(Palettes.typeOf(name, paletteIndex));
    }

    private void render(byte[] data) {
        int irW = param.irWidth, irH = param.irHeight;
        int n = irW * irH;
        if (n <= 0 || data == null || data.length < n * 4) return;
        IDualUpdateCallback up = updateCallback;
        if (up != null) up.onUpdateStart();
        lastData = data.clone();
        int deg = param.rotate <= 3 ? param.rotate * 90 : param.rotate;
        boolean portrait = deg == 90 || deg == 270;
        // temperatures: min and max for the isotherm and the grey stretch
        int[] raw = new int[n];
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        for (int i = 0; i < n; i++) {
            raw[i] = (data[n * 2 + 2 * i] & 0xFF) | (data[n * 2 + 2 * i + 1] & 0xFF) << 8;
            min = Math.min(min, raw[i]);
            max = Math.max(max, raw[i]);
        }
        // fused temperature
        int fw = portrait ? FUSION_SHORT : FUSION_LONG, fh = portrait ? FUSION_LONG : FUSION_SHORT;
        byte[] fusionTemp = lastFusionTemp != null && lastFusionTemp.length == fw * fh * 4 ? lastFusionTemp : new byte[fw * fh * 4];
        for (int y = 0; y < fh; y++) {
            for (int x = 0; x < fw; x++) {
                int src = sourceIndex(x, y, fw, fh, irW, irH, deg);
                int o = (y * fw + x) * 4;
                fusionTemp[o] = (byte) raw[src];
                fusionTemp[o + 1] = (byte) (raw[src] >> 8);
            }
        }
        lastFusionTemp = fusionTemp;
        // fused picture at the display size
        int w = Math.max(1, displayWidth), h = Math.max(1, displayHeight);
        int[] argb = lastArgb != null && lastArgb.length == w * h ? lastArgb : new int[w * h];
        int[][] pal = palette();
        float span = Math.max(1, max - min);
        float gainC = contrast / 50f;
        int offB = (brightness - 50) * 2;
        float alphaIr;
        switch (mixMode) {
            case SINGLE_VL: alphaIr = 0f; break;
            case SINGLE_IR: alphaIr = 1f; break;
            case MODE_SPO: alphaIr = Math.max(0f, Math.min(1f, spoStrength / 100f)); break;
            default: alphaIr = Math.max(0f, Math.min(1f, 1f - mixStrength / 6.2f)); break;
        }
        int vlW = param.vlWidth, vlH = param.vlHeight;
        int vlBase = n * 4;
        boolean iso = isoSwitch == DualCommonParams.IsothermalSwitchStatus.ON;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int fx = x * fw / w, fy = y * fh / h;
                int src = sourceIndex(fx, fy, fw, fh, irW, irH, deg);
                int v = raw[src];
                int g = Math.round(((v - min) / span * 255f - 128f) * gainC + 128f) + offB;
                g = Math.max(0, Math.min(255, g));
                int[] rgb = pal[g];
                if (iso) {
                    float t = v / 64f - 273.15f;
                    if (t < isoLow || t > isoHigh) rgb = ValrirelModeTable.valrirelMapTableOfBAIRE[g];
                }
                int r = rgb[0], gg = rgb[1], b = rgb[2];
                if (alphaIr < 1f && vlW > 0 && vlH > 0 && data.length >= vlBase + vlW * vlH * 3) {
                    int sx = (src % irW) * vlW / irW, sy = (src / irW) * vlH / irH;
                    int vi = vlBase + (sy * vlW + sx) * 3;
                    if (mixMode == DualCommonParams.DualMixMode.MODE_VL_IN_IR && !(inDrag(x, y))) {
                        // picture in picture: the visible image only inside the drag window
                    } else {
                        r = Math.round(r * alphaIr + (data[vi] & 0xFF) * (1 - alphaIr));
                        gg = Math.round(gg * alphaIr + (data[vi + 1] & 0xFF) * (1 - alphaIr));
                        b = Math.round(b * alphaIr + (data[vi + 2] & 0xFF) * (1 - alphaIr));
                    }
                }
                argb[y * w + (mirror ? w - 1 - x : x)] = 0xFF000000 | r << 16 | gg << 8 | b;
            }
        }
        lastArgb = argb;
        draw(mainSurface, argb, w, h);
        draw(encoderSurface, argb, w, h);
        IDualTempCallback tc = tempCallback;
        if (tc != null) tc.onFrame(fusionTemp);
        if (up != null) up.onUpdateEnd();
    }

    private boolean inDrag(int x, int y) {
        return dragWidth > 0 && x >= dragX && x < dragX + dragWidth && y >= dragY && y < dragY + dragHeight;
    }

    /** The IR pixel seen at (x, y) of an fw x fh picture turned by deg (clockwise). */
    private static int sourceIndex(int x, int y, int fw, int fh, int irW, int irH, int deg) {
        int sx, sy;
        switch (deg) {
            case 90:
                sx = y * irW / fh;
                sy = irH - 1 - x * irH / fw;
                break;
            case 180:
                sx = irW - 1 - x * irW / fw;
                sy = irH - 1 - y * irH / fh;
                break;
            case 270:
                sx = irW - 1 - y * irW / fh;
                sy = x * irH / fw;
                break;
            default:
                sx = x * irW / fw;
                sy = y * irH / fh;
        }
        return Math.max(0, Math.min(irH - 1, sy)) * irW + Math.max(0, Math.min(irW - 1, sx));
    }

    private static void draw(Surface surface, int[] argb, int w, int h) {
        if (surface == null || !surface.isValid()) return;
        try {
            Canvas canvas = surface.lockCanvas(null);
            if (canvas == null) return;
            try {
                Bitmap bitmap = Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
                canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
            } finally {
                surface.unlockCanvasAndPost(canvas);
            }
        } catch (RuntimeException e) {
            // a surface that is gone or not drawable from here: the frame is skipped
        }
    }
}
