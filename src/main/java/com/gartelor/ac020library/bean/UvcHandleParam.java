/*
 * Carries the USB identity, frame rate, bandwidth and product name for opening a single UVC
 * device. setCtrlBlock clones the given block, copies vendor id, product id, file descriptor, bus
 * and device numbers and product name from the clone, then derives usbFSName by dropping the last
 * two segments of the device path. Frame rate and bandwidth are set separately through setFps and
 * setBandwidth.
 */
package com.gartelor.ac020library.bean;

import android.text.TextUtils;

import com.gartelor.iruvccamera.usb.USBMonitor.UsbControlBlock;

public class UvcHandleParam {
    //USB 设备控制块
    private UsbControlBlock ctrlBlock;
    private int venderId;
    private int productId;
    private int fileDescriptor;
    private int busNum;
    private int devNum;

    //USB 文件系统名称
    private String usbFSName;

    /**
     * mFps and mBandwidth are reached through getFps, setFps, getBandwidth and setBandwidth.
     */
    private int mFps;
    private float mBandwidth;
    /**
     * Copied from the cloned block by setCtrlBlock.
     */
    private String productName;

    public float getBandwidth() {
        return mBandwidth;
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

    public int getFileDescriptor() {
        return fileDescriptor;
    }

    public int getFps() {
        return mFps;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    // Device name without its last two path segments
    public String getUSBFSName(UsbControlBlock block) {
        // For "/dev/bus/usb/002/005" split gives ["", "dev", "bus", "usb", "002", "005"], and the
        // loop rebuilds "/dev/bus/usb"; names with two or fewer segments, or null or empty ones,
        // yield "".
        String deviceName = block.getDeviceName();
        String[] parts = TextUtils.isEmpty(deviceName) ? null : deviceName.split("/");
        String fsName = null;
        if (parts != null && parts.length > 2) {
            StringBuilder sb = new StringBuilder(parts[0]);
            for (int i = 1; i < parts.length - 2; ++i) {
                sb.append("/");
                sb.append(parts[i]);
            }
            fsName = sb.toString();
        }
        return TextUtils.isEmpty(fsName) ? "" : fsName;
    }

    public String getUsbFSName() {
        return usbFSName;
    }

    public int getVenderId() {
        return venderId;
    }


    public void setBandwidth(float bandwidth) {
        this.mBandwidth = bandwidth;
    }


    public void setBusNum(int busNum) {
        this.busNum = busNum;
    }

    public boolean setCtrlBlock(UsbControlBlock block) {
        boolean flag = false;
        try {
            // If cloning fails nothing is assigned and false is returned; a null block throws
            // NullPointerException, which is not caught.
            this.ctrlBlock = block.clone();
            this.setVenderId(this.ctrlBlock.getVenderId());
            this.setProductId(this.ctrlBlock.getProductId());
            this.setFileDescriptor(this.ctrlBlock.getFileDescriptor());
            this.setBusNum(this.ctrlBlock.getBusNum());
            this.setDevNum(this.ctrlBlock.getDevNum());
            // productName is copied here, which DualUvcHandleParam.setCtrlBlock does not do.
            this.setProductName(this.ctrlBlock.getProductName());
            this.setUsbFSName(this.getUSBFSName(this.ctrlBlock));
            flag = true;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return flag;
    }


    public void setDevNum(int devNum) {
        this.devNum = devNum;
    }

    public void setFileDescriptor(int fileDescriptor) {
        this.fileDescriptor = fileDescriptor;
    }

    public void setFps(int fps) {
        this.mFps = fps;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }


    /**
     * Stores the name without logging it.
     */
    public void setUsbFSName(String usbFSName) {
        this.usbFSName = usbFSName;
    }

    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }

    @Override
    public String toString() {
        // ctrlBlock and productName are left out of this text.
        return "UvcHandleParam{" +
                "venderId=" + venderId +
                ", productId=" + productId +
                ", fileDescriptor=" + fileDescriptor +
                ", busNum=" + busNum +
                ", devNum=" + devNum +
                ", usbFSName='" + usbFSName + '\'' +
                ", mFps=" + mFps +
                ", mBandwidth=" + mBandwidth +
                '}';
    }
}
