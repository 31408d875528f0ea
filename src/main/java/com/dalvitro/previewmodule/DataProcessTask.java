/*
 * Runnable whose work is chosen by mode, with source cast to the type that mode expects. Mode 0
 * runs the fragment's shutter handling and queues message 3004 one second later. Mode 1 turns a
 * FrameProcessor's latest frame into an ARGB image, recolours it by a temperature window while
 * paused, rotates it together with the raw data and hands all of it to the callback. Mode 2 keeps
 * zooming temperature data while zoom is enabled, throttled to the frame interval. Any other mode
 * redraws a TemperatureView.
 */
package com.dalvitro.previewmodule;

import android.os.SystemClock;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.global.Constant;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.ValrirelModeTable;
import com.common.rootbaselibrary.OpenCVImageProcessor;
import com.common.rootbaselibrary.global.RotateFlipIRDegree;
import com.gartelor.commonlibrary.util.ColorMappingUtil;
import com.gartelor.commonlibrary.util.ValrirelType;
import com.gartelor.irutilslibrary.LibIRProcess;
import com.gartelor.irutilslibrary.bean.IRPROCSRCFMTType;
import com.dalvitro.previewmodule.listener.DataProcessCallback;

public final class DataProcessTask implements Runnable {
    /**
     * Cast in run according to mode, so its type must match: UsbCameraListener for 0,
     * FrameProcessor for 1, DataProcessThread for 2 and TemperatureView otherwise. A mismatch
     * throws ClassCastException.
     */
    public final Object source;
    public final int mode;
    
    public DataProcessTask(Object source, int mode) {
        this.mode = mode;
        this.source = source;
    }
    
    @Override
    public void run() {
        switch (mode) {
            case 0: {
                UsbCameraListener listener = (UsbCameraListener) source;
                listener.fragment.dealShutterEvent();
                // Message 3004 is queued 1000 ms after the shutter handling returns;
                // FusionBitmapTask's default mode does the same pair of steps.
                listener.fragment.mHandler.sendEmptyMessageDelayed(3004, 1000);
                break;
            }
            case 1: {
                FrameProcessor processor = (FrameProcessor) source;
                // Both arrays must be present. Otherwise the frame is skipped with an error log
                // and the callback is not called.
                if (processor.latestResult != null && processor.latestFrame != null) {
                    // One entry per pixel. For example, a 256x192 frame gives 49152.
                    int frameSize = processor.width * processor.height;

                    // 提取灰度值
                    for (int j = 0; j < frameSize; j++) {
                        // latestFrame holds two bytes per pixel and grayBuffer takes only the
                        // first of each pair, so pixel 3 reads byte 6. This gray image is then
                        // colour-mapped into argbBuffer by the current pseudo-color type.
                        processor.grayBuffer[j] = processor.latestFrame[j * 2];
                    }

                    // ARGB 映射
                    ColorMappingUtil.colorMappingStandAlone(processor.valrirelType, frameSize, processor.grayBuffer, processor.argbBuffer);

                    // 处理暂停状态
                    if (processor.paused) {
                        // While paused, every pixel is recoloured. argbBuffer advances 4 bytes,
                        // latestResult 2 bytes and grayBuffer 1 byte per pixel, so all three
                        // indexes stay on the same pixel.
                        int idx = 0;
                        int grayIdx = 0;
                        for (int i = 0; i < processor.argbBuffer.length; i += 4) {
                            // The temperature is the little-endian 16-bit value divided by 64
                            // (kelvin) minus 273.15. For example, bytes 0x00, 0x4A give 0x4A00 =
                            // 18944, and 18944 / 64 = 296, so 296 - 273.15 = 22.85 °C.
                            float temp = (float) (((processor.latestResult[idx + 1] & 0xFF) << 8 | (processor.latestResult[idx] & 0xFF)) / 64.0f - 273.15);
                            int grayValue = processor.grayBuffer[grayIdx] & 0xFF; // 直接使用灰度值

                            // The window is inclusive at both ends. Inside it, the pixel uses the
                            // table for the current type; a type not among the six listed keeps
                            // the colour colorMappingStandAlone already wrote. Outside it, the
                            // pixel always uses the BAIRE table.
                            if (temp >= processor.minTemp && temp <= processor.maxTemp) {
                                // 根据伪彩模式获取 RGB 值
                                if (processor.valrirelType == ValrirelType.YP0301) {
                                    // Each table is indexed by the 0-255 gray value and yields r,
                                    // g and b for the first three bytes of the pixel.
                                    int[] rgb = ValrirelModeTable.valrirelMapTableOfNUANSE[grayValue];
                                    processor.argbBuffer[i] = (byte) rgb[0];
                                    processor.argbBuffer[i + 1] = (byte) rgb[1];
                                    processor.argbBuffer[i + 2] = (byte) rgb[2];
                                } else if (processor.valrirelType == ValrirelType.YP0500) {
                                    int[] rgb = ValrirelModeTable.valrirelMapTableOfLENGSE[grayValue];
                                    processor.argbBuffer[i] = (byte) rgb[0];
                                    processor.argbBuffer[i + 1] = (byte) rgb[1];
                                    processor.argbBuffer[i + 2] = (byte) rgb[2];
                                } else if (processor.valrirelType == ValrirelType.YP0501) {
                                    int[] rgb = ValrirelModeTable.valrirelMapTableOfRUILI[grayValue];
                                    processor.argbBuffer[i] = (byte) rgb[0];
                                    processor.argbBuffer[i + 1] = (byte) rgb[1];
                                    processor.argbBuffer[i + 2] = (byte) rgb[2];
                                } else if (processor.valrirelType == ValrirelType.YP0502) {
                                    int[] rgb = ValrirelModeTable.valrirelMapTableOfCAIHONG[grayValue];
                                    processor.argbBuffer[i] = (byte) rgb[0];
                                    processor.argbBuffer[i + 1] = (byte) rgb[1];
                                    processor.argbBuffer[i + 2] = (byte) rgb[2];
                                } else if (processor.valrirelType == ValrirelType.YP0400) {
                                    int[] rgb = ValrirelModeTable.valrirelMapTableOfHUORE[grayValue];
                                    processor.argbBuffer[i] = (byte) rgb[0];
                                    processor.argbBuffer[i + 1] = (byte) rgb[1];
                                    processor.argbBuffer[i + 2] = (byte) rgb[2];
                                } else if (processor.valrirelType == ValrirelType.YP0200) {
                                    int[] rgb = ValrirelModeTable.valrirelMapTableOfMode8[grayValue];
                                    processor.argbBuffer[i] = (byte) rgb[0];
                                    processor.argbBuffer[i + 1] = (byte) rgb[1];
                                    processor.argbBuffer[i + 2] = (byte) rgb[2];
                                }
                            } else {
                                // 如果温度超出范围，使用背景色（例如白热）
                                int[] rgb = ValrirelModeTable.valrirelMapTableOfBAIRE[grayValue];
                                // Out-of-window pixels get the same gray-indexed lookup, only from
                                // the BAIRE table.
                                processor.argbBuffer[i] = (byte) rgb[0];
                                processor.argbBuffer[i + 1] = (byte) rgb[1];
                                processor.argbBuffer[i + 2] = (byte) rgb[2];
                            }
                            // Alpha is forced opaque for every pixel on the paused path, including
                            // pixels whose type matched no table.
                            processor.argbBuffer[i + 3] = (byte) 0xFF; // Alpha
                            idx += 2;
                            grayIdx++; // 灰度值缓冲区索引自增
                        }
                    }

                    // 旋转和回调等其他处理逻辑
                    if (RotateFlipIRDegree.DEGREE_0.toString().equals(processor.fileName)) {
                        // fileName selects the rotation. At 0 degrees, tempBuffer and pixelBuffer
                        // just point at argbBuffer and latestResult with no copy, so later writes
                        // to those arrays show through them.
                        processor.tempBuffer = processor.argbBuffer;
                        processor.pixelBuffer = processor.latestResult;
                    } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(processor.fileName)) {
                        // The ARGB image and the raw Y14 temperature data are rotated the same way
                        // so their pixel positions still line up. A fileName matching no case
                        // leaves tempBuffer and pixelBuffer holding whatever they held before.
                        LibIRProcess.rotateRight90(processor.argbBuffer, processor.imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, processor.tempBuffer);
                        LibIRProcess.rotateRight90(processor.latestResult, processor.imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, processor.pixelBuffer);
                    } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(processor.fileName)) {
                        LibIRProcess.rotate180(processor.argbBuffer, processor.imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, processor.tempBuffer);
                        LibIRProcess.rotate180(processor.latestResult, processor.imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, processor.pixelBuffer);
                    } else if (RotateFlipIRDegree.DEGREE_270.toString().equals(processor.fileName)) {
                        LibIRProcess.rotateLeft90(processor.argbBuffer, processor.imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, processor.tempBuffer);
                        LibIRProcess.rotateLeft90(processor.latestResult, processor.imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, processor.pixelBuffer);
                    }

                    // The callback is read once into a local, so the null check and the call see
                    // the same object. It receives the unrotated frame and result plus the rotated
                    // ARGB and raw buffers.
                    DataProcessCallback callback = processor.dataCallback;
                    if (null != callback) {
                        callback.onDataProcess(processor.latestFrame, processor.latestResult, processor.tempBuffer, processor.pixelBuffer);
                    }
                } else {
                    LogUtils.e("temperatureSrc or imageSrc is null, so return");
                }
                break;
            }
            case 2: {
                DataProcessThread processor = (DataProcessThread) source;
                // This task occupies its thread until zoom is turned off, because the loop below
                // only exits when isUseZetaZoom returns false.
                LogUtils.d("DataProcessThread", "dealWorkRunnable1 = " + AppUtil.isUseZetaZoom());
                // 放大温度数据，按帧间隔节流
                while (AppUtil.isUseZetaZoom()) {
                    // Each pass zooms tempFrame by ZOOM_X2 into rgb565Scratch at the IR stream
                    // size, then sleeps out the rest of frameIntervalMs. For example, a 12 ms pass
                    // with a 40 ms interval sleeps 28 ms, and a pass longer than the interval does
                    // not sleep.
                    long startTime = System.currentTimeMillis();
                    // With either buffer null, a pass neither converts nor sleeps, and the loop
                    // checks the zoom flag again at once.
                    if (processor.tempFrame != null && processor.rgb565Scratch != null) {
                        OpenCVImageProcessor.amplifyConvertTemperatureData(processor.tempFrame, processor.rgb565Scratch, Constant.irStreamWidth,
                                Constant.irStreamHeight, Constant.ZOOM_X2);
                        long elapsed = System.currentTimeMillis() - startTime;
                        long frameIntervalMs = processor.frameIntervalMs;
                        if (elapsed < frameIntervalMs) {
                            SystemClock.sleep(frameIntervalMs - elapsed);
                        }
                    }
                }
                break;
            }
            default:
                //刷新温度
                ((TemperatureView)source).drawFrame();
        }
    }
}
