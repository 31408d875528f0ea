/*
 * Holds the settings used to open and configure a camera device as one mutable object. It covers
 * the USB identity (control block, bus and device numbers, file descriptor, vendor and product
 * ids, USB file-system name), driver, log and threading options, and separate size and rate groups
 * for the IR sensor, the VL-CMOS sensor, the VL image and the output stream. Every member is a
 * plain getter or setter with no validation, so fields keep Java defaults (0, 0.0f, null) until
 * set. Setting the control block does not fill in any other field, so the USB identity fields must
 * each be set on their own.
 */
package com.gartelor.ac020library.bean;

import com.gartelor.iruvccamera.usb.USBMonitor.UsbControlBlock;

public class DevHandleParam {
    //带宽
    private float bandwidth;
    /**
     * busNum, devNum and fileDescriptor are stored apart from ctrlBlock, and nothing here keeps
     * them in step with the block's own values.
     */
    private int busNum;
    //完整的 USB 设备控制块
    private UsbControlBlock ctrlBlock;
    private int devNum;
    //驱动类型
    private int driverType;
    /**
     * Only the integer is stored; this class never opens or closes the descriptor.
     */
    private int fileDescriptor;
    //帧率
    private int fps;
    //帧输出格式
    private int frameOutputFormat;
    //I2C 节点
    private String i2cNode;
    //---------------- IR Camera Config (IRCamera 探测器) ----------------
    private int irCameraFps;
    //IR 探测器分辨率
    private int irCameraHeight;
    //IR 传感器源 ID
    private int irCameraId;
    private int irCameraWidth;
    private int logLevel;
    /**
     * An int rather than the boolean used by DualUvcHandleParam, so callers pass a numeric flag
     * and no check limits it to 0 or 1.
     */
    private int multiThreadEnable;
    private int productId;
    /**
     * Stays null until setProductName is called, because setCtrlBlock here does not copy it from
     * the block.
     */
    private String productName;
    //---------------- Stream Config ----------------
    //流输出的高宽
    private int streamHeight;
    private int streamWidth;
    //USB 文件系统名称
    private String usbFSName;
    private int venderId;
    //---------------- VL Camera Config (VL-CMOS探测器) ----------------
    private int vlCameraFps;
    //VL-CMOS 分辨率
    private int vlCameraHeight;
    //VL-CMOS 传感器源 ID
    private int vlCameraId;
    private int vlCameraWidth;
    //---------------- VL Image Config ----------------
    //VL 图像高宽
    private int vlHeight;
    /**
     * vlWidth and vlHeight are a separate pair from vlCameraWidth and vlCameraHeight; setting one
     * pair leaves the other unchanged.
     */
    private int vlWidth;

    /**
     * Returns 0.0f until setBandwidth is called.
     */
    public float getBandwidth() {
        return bandwidth;
    }

    public int getBusNum() {
        return busNum;
    }

    public UsbControlBlock getCtrlBlock() {
        return ctrlBlock;
    }

    public int getDevNum() {
        return devNum;
    }

    public int getDriverType() {
        return driverType;
    }

    public int getFileDescriptor() {
        return fileDescriptor;
    }

    public int getFps() {
        return fps;
    }

    public int getFrameOutputFormat() {
        return frameOutputFormat;
    }

    public String getI2cNode() {
        return i2cNode;
    }

    public int getIrCameraFps() {
        return irCameraFps;
    }

    public int getIrCameraHeight() {
        return irCameraHeight;
    }

    public int getIrCameraId() {
        return irCameraId;
    }

    public int getIrCameraWidth() {
        return irCameraWidth;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public int getMultiThreadEnable() {
        return multiThreadEnable;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getStreamHeight() {
        return streamHeight;
    }

    public int getStreamWidth() {
        return streamWidth;
    }

    public String getUsbFSName() {
        return usbFSName;
    }

    public int getVenderId() {
        return venderId;
    }

    public int getVlCameraFps() {
        return vlCameraFps;
    }

    public int getVlCameraHeight() {
        return vlCameraHeight;
    }

    public int getVlCameraId() {
        return vlCameraId;
    }

    public int getVlCameraWidth() {
        return vlCameraWidth;
    }

    public int getVlHeight() {
        return vlHeight;
    }

    public int getVlWidth() {
        return vlWidth;
    }

    public void setBandwidth(float bandwidth) {
        this.bandwidth = bandwidth;
    }

    public void setBusNum(int busNum) {
        this.busNum = busNum;
    }

    /**
     * Stores the caller's block itself rather than a clone, so later changes to that block are
     * seen through getCtrlBlock.
     */
    public void setCtrlBlock(UsbControlBlock ctrlBlock) {
        this.ctrlBlock = ctrlBlock;
    }

    public void setDevNum(int devNum) {
        this.devNum = devNum;
    }

    public void setDriverType(int driverType) {
        this.driverType = driverType;
    }

    public void setFileDescriptor(int fileDescriptor) {
        this.fileDescriptor = fileDescriptor;
    }

    /**
     * fps is independent of irCameraFps and vlCameraFps; each has to be set on its own.
     */
    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setFrameOutputFormat(int frameOutputFormat) {
        this.frameOutputFormat = frameOutputFormat;
    }

    public void setI2cNode(String i2cNode) {
        this.i2cNode = i2cNode;
    }

    public void setIrCameraFps(int irCameraFps) {
        this.irCameraFps = irCameraFps;
    }

    public void setIrCameraHeight(int irCameraHeight) {
        this.irCameraHeight = irCameraHeight;
    }

    public void setIrCameraId(int irCameraId) {
        this.irCameraId = irCameraId;
    }

    public void setIrCameraWidth(int irCameraWidth) {
        this.irCameraWidth = irCameraWidth;
    }

    /**
     * Any int is accepted; no range is enforced here.
     */
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void setMultiThreadEnable(int multiThreadEnable) {
        this.multiThreadEnable = multiThreadEnable;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setStreamHeight(int streamHeight) {
        this.streamHeight = streamHeight;
    }

    public void setStreamWidth(int streamWidth) {
        this.streamWidth = streamWidth;
    }

    /**
     * Stores the name exactly as given, with none of the path trimming that the other handle
     * params apply.
     */
    public void setUsbFSName(String usbFSName) {
        this.usbFSName = usbFSName;
    }

    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }

    public void setVlCameraFps(int vlCameraFps) {
        this.vlCameraFps = vlCameraFps;
    }

    public void setVlCameraHeight(int vlCameraHeight) {
        this.vlCameraHeight = vlCameraHeight;
    }

    public void setVlCameraId(int vlCameraId) {
        this.vlCameraId = vlCameraId;
    }

    public void setVlCameraWidth(int vlCameraWidth) {
        this.vlCameraWidth = vlCameraWidth;
    }

    public void setVlHeight(int vlHeight) {
        this.vlHeight = vlHeight;
    }

    public void setVlWidth(int vlWidth) {
        this.vlWidth = vlWidth;
    }
}
