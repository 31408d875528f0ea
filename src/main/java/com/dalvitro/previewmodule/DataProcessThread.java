/*
 * Holds the buffers, settings and worker executor for processing infrared camera frames. The
 * constructor records the raw sensor resolution in irImageRes, fills in the auto gain-switch
 * parameters and then calls allocateBuffers. allocateBuffers picks a scale factor of 4 or 1,
 * publishes it to Constant.ZOOM_X2 and sizes every output buffer from the scaled stream size.
 * startExecute hands this object to a DataProcessTask on a single worker thread, which is why the
 * state is kept in public fields, while setFramePaused only flips a flag. The three frame arrays
 * are volatile, so a reassignment on one thread is seen by the others.
 */
package com.dalvitro.previewmodule;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.global.Constant;
import com.common.baselibrary.util.AppUtil;
import com.common.rootbaselibrary.global.RotateFlipIRDegree;
import com.common.rootbaselibrary.global.ViewSource;
import com.gartelor.commonlibrary.util.ValrirelType;
import com.gartelor.irutilslibrary.LibIRProcess;
import com.gartelor.iruvc.ircmd.IRCMD;
import com.gartelor.iruvc.utils.AutoGainSwitchCallback;
import com.gartelor.iruvc.utils.AvoidOverexposureCallback;
import com.gartelor.iruvc.utils.CommonParams;
import com.dalvitro.previewmodule.listener.DataProcessCallback;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @describe 数据处理线程
 */
public final class DataProcessThread {
    private static final String TAG = "DataProcessThread";

    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    public IRCMD irCmd;

    /**
     * 原始帧yuv数据
     */
    public volatile byte[] rawFrame;
    /**
     * 测温帧yuv数据
     */
    public volatile byte[] tempFrame;

    /**
     * Two bytes per pixel at the scaled frame size, allocated in allocateBuffers rather than in
     * the constructor.
     */
    public volatile byte[] rgb565Frame;

    /**
     * 原始帧信息
     */
    public final com.gartelor.iruvc.sdkisp.LibIRProcess.ImageRes_t irImageRes;
    /**
     * 处理库转换过的信息
     */
    public LibIRProcess.ImageRes_t resizedImageRes;
    /**
     * One byte per pixel at the scaled size, reallocated together with the colour buffers below.
     */
    public byte[] yData;

    /**
     * 数据回调
     */
    public DataProcessCallback dataProcessCallback;


    /**
     * 温度测量
     */
    public float maxTempRange = 550f;
    /**
     * The default measurement span runs from -50 to 550, a width of 600.
     */
    public float minTempRange = -50f;

    /**
     * 增益相关
     */
    public CommonParams.GainStatus gainStatus = CommonParams.GainStatus.HIGH_GAIN;
    public AutoGainSwitchCallback autoGainCallback;
    /**
     * Both gain-switch structures are filled once in the constructor and kept for the life of this
     * object.
     */
    public final com.gartelor.iruvc.sdkisp.LibIRProcess.AutoGainSwitchInfo_t autoGainSwitchInfo = new com.gartelor.iruvc.sdkisp.LibIRProcess.AutoGainSwitchInfo_t();
    public final com.gartelor.iruvc.sdkisp.LibIRProcess.GainSwitchParam_t gainSwitchParam = new com.gartelor.iruvc.sdkisp.LibIRProcess.GainSwitchParam_t();

    /**
     * 自动快门相关
     */
    public AvoidOverexposureCallback overexposureCallback;

    /**
     * 状态相关
     */
    public int frameWidth, frameHeight;
    /**
     * ARGB arrays take 4 bytes per pixel and RGB565 arrays take 2. For example, a 256 by 192
     * stream at scale 4 becomes 1024 by 768, so these arrays hold 3,145,728 and 1,572,864 bytes.
     */
    public byte [] rgb565Buffer,argbBuffer,rgb565Scratch,argbScratch;
    public boolean framePaused = false;
    /**
     * One worker thread with a one-slot queue and AbortPolicy, so at most one task runs and one
     * waits. Any further submit throws RejectedExecutionException.
     */
    public ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(1), new HeartbeatThreadFactory(0), new ThreadPoolExecutor.AbortPolicy());
    public Future executeFuture;
    public final ViewSource viewSource;

    /**
     * Starts at 0, and the constructor overwrites it before any task can be submitted.
     */
    public int stateCode = 0; // 数据处理状态码

    public final MMKV mmkv = MMKV.defaultMMKV();
    public String rotateDegree = RotateFlipIRDegree.DEGREE_90.toString();



    public ValrirelType valrirelType = ValrirelType.YP0100;
    public boolean enabledFlag = false;
    // pacing of the temperature upscaling task: one pass a frame at 25 fps
    public long frameIntervalMs = 40;

    /**
     * 构造函数
     *
     * @param pix_width  分辨率宽
     * @param pix_height 分辨率高
     */
    public DataProcessThread(int pix_width, int pix_height, ViewSource viewSource) {
        CommonParams.DataFlowMode dataFlowMode = CommonParams.DataFlowMode.IMAGE_AND_TEMP_OUTPUT;
        this.viewSource = viewSource;

        // Gain-switch thresholds passed to the ISP library: the pixel proportions 0.1 and 0.95,
        // each paired with a raw data limit.
        gainSwitchParam.above_pixel_prop = 0.1f;
        gainSwitchParam.above_temp_data = 25801;
        gainSwitchParam.below_pixel_prop = 0.95f;
        gainSwitchParam.below_temp_data = 24521;

        autoGainSwitchInfo.switch_frame_cnt = 75;
        autoGainSwitchInfo.waiting_frame_cnt = 105;
        irImageRes = new com.gartelor.iruvc.sdkisp.LibIRProcess.ImageRes_t();
        // ImageRes_t stores sizes as char, a 16-bit unsigned type, so a width or height above
        // 65535 would wrap.
        irImageRes.height = (char) pix_height;
        irImageRes.width = (char) pix_width;
        stateCode = 0x42;
        allocateBuffers();
    }

    /**
     * As a side effect this writes the global Constant.ZOOM_X2, so every other reader of that
     * field sees the new scale. Calling it again discards and reallocates every buffer.
     */
    public final void allocateBuffers() {

        if (AppUtil.isUseZetaZoom()) {
            Constant.ZOOM_X2 = 4;
        } else {
            Constant.ZOOM_X2 = 1;
        }
        // Scaling both sides by 4 multiplies the pixel count, and so every buffer size, by 16.
        frameWidth = Constant.irStreamWidth * Constant.ZOOM_X2;
        frameHeight = Constant.irStreamHeight * Constant.ZOOM_X2;
        yData = new byte[frameWidth * frameHeight];

        resizedImageRes = new LibIRProcess.ImageRes_t();
        resizedImageRes.width = (char)frameWidth;
        resizedImageRes.height = (char)frameHeight;

        argbBuffer = new byte[frameWidth * frameHeight * 4];

        argbScratch = new byte[frameWidth * frameHeight * 4];
        rgb565Buffer = new byte[frameWidth * frameHeight * 2];
        rgb565Scratch = new byte[frameWidth * frameHeight * 2];
        rgb565Frame = new byte[frameWidth * frameHeight * 2];

    }

    /**
     * 停止或开始取图执行线程
     */
    public final void setFramePaused(boolean framePaused) {
        LogUtils.d(TAG,"setFramePause: "+framePaused);
        this.framePaused = framePaused;
    }

    /**
     * 开启线程取图
     */
    public final void startExecute() {
        LogUtils.d(TAG, "startExecute");
        if (executor == null) {
            executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<>(1), new HeartbeatThreadFactory(0), new ThreadPoolExecutor.AbortPolicy());
        }
        try {
            // If one task is running and another is queued, this submit is rejected and only
            // logged, and executeFuture keeps pointing at the earlier task.
            executeFuture = executor.submit(new DataProcessTask(this, 2));
        } catch (RejectedExecutionException | NullPointerException e) {
            e.printStackTrace();
            LogUtils.e("startExecute future1 e: " + e.getMessage());
        }
    }
}
