/*
 * Carries the USB identity and frame settings for a device that supplies both an IR and a
 * visible-light stream. setCtrlBlock is the main entry point: it clones the given block, copies
 * vendor id, product id, file descriptor, bus and device numbers from the clone, and derives
 * usbFSName by trimming the device path with getUSBFSName. IR and VL frame rates, VL size,
 * bandwidth and the multi-thread flag are set separately through their setters.
 */
package com.gartelor.ac020library.bean;

import android.text.TextUtils;
import android.util.Log;

import com.gartelor.iruvccamera.usb.USBMonitor.UsbControlBlock;

public class DualUvcHandleParam {
    private float bandwidth;
    private int busNum;
    private UsbControlBlock ctrlBlock;
    private int devNum;
    private int fileDescriptor;
    private int irFps;
    /**
     * Unlike DevHandleParam this flag is a boolean and defaults to false.
     */
    private boolean multiThreadEnable;
    private int productId;
    /**
     * Filled by setCtrlBlock through getUSBFSName, and otherwise null until set.
     */
    private String usbFSName;
    private int venderId;
    private int vlFps;
    private int vlHeight;
    private int vlWidth;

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

    public int getFileDescriptor() {
        return fileDescriptor;
    }

    public int getIrFps() {
        return irFps;
    }

    public boolean getMultiThreadEnable() {
        return multiThreadEnable;
    }

    public int getProductId() {
        return productId;
    }

    // Device name without its last two path segments
    public String getUSBFSName(UsbControlBlock block) {
        // For a device name of "/dev/bus/usb/001/002", split gives six parts ["", "dev", "bus",
        // "usb", "001", "002"]; the loop appends parts 1 to 3, giving "/dev/bus/usb".
        String deviceName = block.getDeviceName();
        String[] parts = TextUtils.isEmpty(deviceName) ? null : deviceName.split("/");
        String fsName = null;
        // With two or fewer parts there is nothing left after dropping the last two, so fsName
        // stays null.
        if (parts != null && parts.length > 2) {
            StringBuilder sb = new StringBuilder(parts[0]);
            for (int i = 1; i < parts.length - 2; ++i) {
                sb.append("/");
                sb.append(parts[i]);
            }
            fsName = sb.toString();
        }
        // Returns "" instead of null for a null or empty name, too few segments, or a result that
        // is itself empty, as with "/a/b".
        return TextUtils.isEmpty(fsName) ? "" : fsName;
    }

    public String getUsbFSName() {
        return usbFSName;
    }

    public int getVenderId() {
        return venderId;
    }

    public int getVlFps() {
        return vlFps;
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

    public boolean setCtrlBlock(UsbControlBlock block) {
        boolean flag = false;
        try {
            // The clone runs before any assignment, so CloneNotSupportedException leaves every
            // field unchanged and the method returns false; a null block throws
            // NullPointerException, which is not caught.
            this.ctrlBlock = block.clone();
            this.setVenderId(this.ctrlBlock.getVenderId());
            this.setProductId(this.ctrlBlock.getProductId());
            this.setFileDescriptor(this.ctrlBlock.getFileDescriptor());
            this.setBusNum(this.ctrlBlock.getBusNum());
            this.setDevNum(this.ctrlBlock.getDevNum());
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

    public void setIrFps(int fps) {
        this.irFps = fps;
    }

    public void setMultiThreadEnable(boolean multiThreadEnable) {
        this.multiThreadEnable = multiThreadEnable;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setUsbFSName(String usbFSName) {
        // Every value, including "" from getUSBFSName, is logged at debug level under the tag
        // "DualUvc".
        Log.d("DualUvc", "usbFSName = " + usbFSName);
        this.usbFSName = usbFSName;
    }

    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }

    public void setVlFps(int fps) {
        this.vlFps = fps;
    }

    public void setVlHeight(int height) {
        this.vlHeight = height;
    }

    public void setVlWidth(int width) {
        this.vlWidth = width;
    }

    @Override
    public String toString() {
        // Bandwidth, irFps, vlFps and multiThreadEnable are left out of this text.
        return "DualUvcHandleParam{" +
                "ctrlBlock=" + ctrlBlock +
                ", venderId=" + venderId +
                ", productId=" + productId +
                ", fileDescriptor=" + fileDescriptor +
                ", busNum=" + busNum +
                ", devNum=" + devNum +
                ", usbFSName='" + usbFSName + '\'' +
                ", mVlWidth=" + vlWidth +
                ", mVlHeight=" + vlHeight +
                '}';
    }
}
