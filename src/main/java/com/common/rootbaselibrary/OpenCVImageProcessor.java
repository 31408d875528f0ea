/*
 * Scales thermal camera frames with OpenCV, either as raw 16-bit samples or as 8-bit grey images,
 * and can join two byte arrays into one buffer. Every resize method loads the input into a Mat of
 * the given height and width, calls Imgproc.resize with the width and height multiplied by the
 * factor, copies the result back into a Java array and then releases the Mats. initOpenCv has to
 * load the native OpenCV libraries before any Mat is created.
 */
package com.common.rootbaselibrary;

import com.blankj.utilcode.util.LogUtils;

import org.opencv.android.OpenCVLoader;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class OpenCVImageProcessor {
    public static void initOpenCv() {
        // 初始化 OpenCV
        if (!OpenCVLoader.initDebug()) {
            LogUtils.i("OpenCV", "Internal OpenCV library not found. Using OpenCV Manager for initialization");
        } else {
            LogUtils.i("OpenCV", "OpenCV library found inside package. Using it!");
        }
    }

    /**
     * 将获取的原始温度数据放大并输出 y16 数据
     *
     * @param src             原始温度数据
     * @param oPro            输出 y16 数据
     * @param srcWid          原始数据宽
     * @param srcHei          原始数据高
     * @param amplificationFc 放大系数
     */
    public static byte[] amplifyConvertTemperatureData(byte[] src, byte[] oPro, int srcWid, int srcHei, double amplificationFc) {

        // Builds each 16-bit sample from two bytes with the low byte first. For example, bytes
        // 0x34 and 0x12 give 0x1234. If src has an odd length, its last byte is dropped by the
        // integer division.
        short[] dataS = new short[src.length / 2];
        for (int j = 0; j < src.length / 2; j++) {
            short val = (short) ((((int) src[j * 2] & 0xff) | ((int) src[j * 2 + 1] & 0xff) << 8));
            dataS[j] = val;
        }

        // The Mat has rows equal to the height and columns equal to the width. src must therefore
        // hold 2*srcWid*srcHei bytes for put to fill the whole frame.
        Mat srcMat = new Mat(srcHei, srcWid, CvType.CV_16UC1);// 生成图像数据
        srcMat.put(0, 0, dataS);

        Mat disMat = new Mat();

        //执行放大
        org.opencv.imgproc.Imgproc.resize(srcMat, disMat, new org.opencv.core.Size(srcWid * amplificationFc, srcHei * amplificationFc), 0, 0, org.opencv.imgproc.Imgproc.INTER_LINEAR);
        // Releasing the Mat frees its native memory right away instead of leaving it to garbage
        // collection.
        srcMat.release();

        // 获取最终图像数据
        int resSize = (int) (disMat.total() * disMat.channels());
        short[] y16Res = new short[resSize];
        disMat.get(0, 0, y16Res);
        disMat.release();
        // Writes each sample back with the low byte first. oPro must hold at least 2*resSize
        // bytes, which is 393216 in the example above, or the loop throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < resSize; i++) {
            short ss = y16Res[i];
            oPro[i * 2] = (byte) (ss & 0xff);
            oPro[i * 2 + 1] = (byte) (((ss & 0xFFFF) >> 8) & 0xff);
        }

        return oPro;
    }


    /**
     * 将获取的原始温度数据转化为可视化图像数据
     *
     * @param src             原始温度数据
     * @param srcWid          原始数据宽
     * @param srcHei          原始数据高
     * @param amplificationFc 放大系数
     */
    public static byte[] amplifyTemperatureData(byte[] src, int srcWid, int srcHei, double amplificationFc) {
        // 生成图像数据
        Mat srcMat = new Mat(srcHei, srcWid, CvType.CV_16UC1);// 生成图像数据
        srcMat.put(0, 0, src);

        Mat y8 = new Mat();
        // Multiplies each 16-bit value by the fixed factor and saturates it to the 0..255 range of
        // an 8-bit image, so the frame can be shown as grey levels.
        srcMat.convertTo(y8, CvType.CV_8UC1, 0.015564914850759934);
        Mat disMat = new Mat();
        //执行放大
        Imgproc.resize(y8, disMat, new org.opencv.core.Size(srcWid * amplificationFc, srcHei * amplificationFc));

        // 获取最终图像数据
        byte[] y16Res = new byte[(int) (disMat.total() * disMat.channels())];
        disMat.get(0, 0, y16Res);
        srcMat.release();
        y8.release();
        disMat.release();

        return y16Res;
    }


    /**
     * dst must be at least arr.length + arr1.length long, or arraycopy throws. The same dst object
     * is returned, holding arr followed by arr1.
     */
    public static byte[] mergeArrays(byte[] arr, byte[] arr1, byte[] dst) {
        // 获取输入字节数组的长度
        int length1 = arr.length;
        int length2 = arr1.length;

        // 将字节数组 arr 复制到目标字节数组 dst 中
        System.arraycopy(arr, 0, dst, 0, length1);

        // 从 arr1 中复制字节数据到 dst 中，从 arr 的末尾开始
        System.arraycopy(arr1, 0, dst, length1, length2);

        // 返回合并后的字节数组
        return dst;
    }


    /**
     * 调整分辨率温度数组大小 使用最近邻插值
     *
     * @param srcW        原始宽度
     * @param srcH        原始高度
     * @param scaleFactor 缩放因子
     * @param srcArr      传入的数组
     * @return 温度数组
     */
    public static byte[] resizeTemperature(byte[] srcArr, int srcW, int srcH, int scaleFactor) {
        LogUtils.dTag("resizeTemperature", "tempData length is : " + srcArr.length);

        // 将原始图像数据转换为 Mat 对象
        Mat srcMat = new Mat(srcH, srcW, CvType.CV_16UC1);
        srcMat.put(0, 0, srcArr);
        Mat dstMat = new Mat();
        // 进行图像缩放
        Imgproc.resize(srcMat, dstMat, new org.opencv.core.Size(srcW * scaleFactor, srcH * scaleFactor), 0, 0, Imgproc.INTER_NEAREST);
        // 将 Mat 对象转换为 byte 数组

        byte[] finalArray = new byte[srcW * srcH * scaleFactor * scaleFactor * 2];
        dstMat.get(0, 0, finalArray);
        srcMat.release();
        dstMat.release();
        LogUtils.dTag("resizeTemperature", "tempData length is : " + 6);

        return finalArray;
    }


    public static byte[] resizeY16AndConvert(byte[] srcY16, int srcW, int srcH, int scaleFactor) {
        //  Y16扩大

        Mat srcMat = new Mat(srcH, srcW, CvType.CV_16UC1);
        srcMat.put(0, 0, srcY16);

        Mat dstMat = new Mat();
        // 进行图像缩放
        Imgproc.resize(srcMat, dstMat, new Size(srcW * scaleFactor, srcH * scaleFactor), 0, 0, Imgproc.INTER_LINEAR);

        byte[] y16Byte = new byte[srcW * srcH * scaleFactor * scaleFactor * 2];
        dstMat.get(0, 0, y16Byte);
        srcMat.release();
        dstMat.release();

        return y16Byte;
    }

    /**
     * 放大 y8 数据
     *
     * @return 放大后的 y8 数据
     */
    public static byte[] resizeY8AndConvert(byte[] srcY8, byte[] dstY8, int srcW, int srcH, int scaleFactor) {
        //  放大

        Mat srcMat = new Mat(srcH, srcW, CvType.CV_8UC1);
        srcMat.put(0, 0, srcY8);

        Mat dstMat = new Mat();
        // 进行图像缩放
        org.opencv.imgproc.Imgproc.resize(srcMat, dstMat, new org.opencv.core.Size(srcW * scaleFactor, srcH * scaleFactor));
        // The caller supplies dstY8, which must hold srcW*srcH*scaleFactor*scaleFactor bytes. The
        // same array is returned.
        dstMat.get(0, 0, dstY8);
        srcMat.release();
        dstMat.release();
        return dstY8;
    }

}
