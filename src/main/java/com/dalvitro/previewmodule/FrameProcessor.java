/*
 * Holds the size-bound work buffers and display settings for frame processing, and runs a
 * DataProcessTask built with this processor on its own single-thread scheduled executor.
 * latestFrame and latestResult are volatile, so a frame written on one thread is seen by the
 * executor thread.
 */
package com.dalvitro.previewmodule;

import com.gartelor.commonlibrary.util.ValrirelType;
import com.gartelor.irutilslibrary.LibIRProcess;
import com.dalvitro.previewmodule.listener.DataProcessCallback;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 图像处理器
 */
public final class FrameProcessor {
    public volatile byte[] latestFrame;
    public volatile byte[] latestResult;
    public final byte[] argbBuffer;
    public final byte[] grayBuffer;
    public final int width;
    public final int height;
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public byte[] tempBuffer;
    public byte[] pixelBuffer;
    public final LibIRProcess.ImageRes_t imageRes ;
    public boolean paused = false;
    public DataProcessCallback dataCallback;
    public FrameProcessor(int width, int height) {
        this.width = width;
        this.height = height;
        // Buffers are sized once from the frame size: 4 bytes per pixel for argbBuffer and
        // tempBuffer, 1 for grayBuffer and 2 for pixelBuffer, so 256x192 gives 196,608, 49,152 and
        // 98,304 bytes.
        argbBuffer = new byte[width * height * 4];
        tempBuffer = new byte[width * height * 4];
        grayBuffer = new byte[width * height];
        pixelBuffer = new byte[width * height * 2];
        LibIRProcess.ImageRes_t pixelRes = new LibIRProcess.ImageRes_t();
        pixelRes.height = (char) width;
        pixelRes.width = (char) width;
        imageRes = new LibIRProcess.ImageRes_t();
        // The char casts keep only the low 16 bits, so sizes above 65535 wrap.
        imageRes.width = (char) width;
        imageRes.height = (char) height;
    }
    public ScheduledFuture scheduledTask;
    public DataProcessTask focusTask;
    public float maxTemp = 550.0f;
    public float minTemp = -50.0f;
    public String fileName;
    public ValrirelType valrirelType = ValrirelType.YP0100;
    // Runs the processing task every 40 ms, unless one is already scheduled
    public final void scheduleFrameTask() {
        focusTask = new DataProcessTask(this,1);
        if (scheduledTask == null) {
            // With a fixed delay the first run starts at once and each later run starts 40 ms
            // after the previous one ends, so a slow run pushes the next one back instead of
            // overlapping it.
            scheduledTask = executor.scheduleWithFixedDelay(focusTask, 0, 40, TimeUnit.MILLISECONDS);
        } else if (scheduledTask.isCancelled()) {
            scheduledTask = executor.scheduleWithFixedDelay(focusTask, 0, 40, TimeUnit.MILLISECONDS);
        }
    }

}
