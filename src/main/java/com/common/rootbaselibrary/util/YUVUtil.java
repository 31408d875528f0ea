package com.common.rootbaselibrary.util;

/**
 * Every method writes into a new array of the same length and only reads the input.
 */
public class YUVUtil {

    /**
     * 水平镜像 Y14 或 Y16 图像（16-bit灰度图）
     *
     * @param input  原始图像数据
     * @param width  图像宽度
     * @param height 图像高度
     * @return 镜像后的图像数据
     */
    public static byte[] mirrorY14OrY16(byte[] input, int width, int height) {
        int pixelSize = 2; // Y14/Y16每个像素2字节
        // Two bytes per pixel. For example, 4 x 3 needs 24 bytes.
        if (input.length != width * height * pixelSize) {
            throw new IllegalArgumentException("Invalid input data size");
        }

        byte[] output = new byte[input.length];

        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // For example, width 4, row 1, col 0: source byte 8, destination byte 14.
                int originalIndex = (row * width + col) * pixelSize;
                int mirroredIndex = (row * width + (width - 1 - col)) * pixelSize;

                // 每个像素有两个字节，需要成对拷贝
                output[mirroredIndex] = input[originalIndex];
                output[mirroredIndex + 1] = input[originalIndex + 1];
            }
        }
        return output;
    }

    /**
     * 垂直翻转 YUV422 图像（YUYV 格式）
     *
     * @param input  原始 YUV422 图像数据
     * @param width  图像宽度
     * @param height 图像高度
     * @return 翻转后的图像数据
     */
    public static byte[] flipYUV422Vertical(byte[] input, int width, int height) {
        int bytesPerPixel = 2; // YUYV 中每2个字节表示一个像素（Y U 或 Y V 共 2字节）
        int stride = width * bytesPerPixel;

        // The buffer must hold exactly height rows of stride bytes.
        if (input.length != stride * height) {
            throw new IllegalArgumentException("Input YUV422 buffer size mismatch");
        }

        byte[] output = new byte[input.length];

        // Whole rows are copied. For example, with height 3, row 0 goes to row 2 and row 1 stays
        // in place.
        for (int row = 0; row < height; row++) {
            System.arraycopy(
                    input, row * stride,
                    output, (height - 1 - row) * stride,
                    stride
            );
        }
        return output;
    }

    /**
     * 垂直翻转 Y14 或 Y16 图像
     *
     * @param input  原始图像数据
     * @param width  图像宽度
     * @param height 图像高度
     * @return 翻转后的图像数据
     */
    public static byte[] flipY14Vertical(byte[] input, int width, int height) {
        // Y14/Y16 also uses 2 bytes per pixel, so this flip is the same row copy as the YUV422
        // one.
        int bytesPerPixel = 2;
        int stride = width * bytesPerPixel;

        if (input.length != width * height * bytesPerPixel) {
            throw new IllegalArgumentException("Invalid Y14 buffer size");
        }

        byte[] output = new byte[input.length];

        for (int row = 0; row < height; row++) {
            System.arraycopy(
                    input, row * stride,
                    output, (height - 1 - row) * stride,
                    stride
            );
        }

        return output;
    }

    /**
     * 水平镜像 YUV422 YUYV 格式的图像数据
     *
     * @param input  原始 YUYV 图像数据
     * @param width  图像宽度（必须为偶数）
     * @param height 图像高度
     * @return 镜像后的图像数据
     */
    public static byte[] mirrorYUV422(byte[] input, int width, int height) {
        if (width % 2 != 0) {
            throw new IllegalArgumentException("Width must be even for YUYV format");
        }

        int rowStride = width * 2; // 每行字节数
        byte[] output = new byte[input.length];

        for (int row = 0; row < height; row++) {
            int rowStart = row * rowStride;

            // Each 4-byte group covers two pixels that share U and V. Mirroring moves the group
            // and swaps only its two Y bytes.
            for (int col = 0; col < width; col += 2) {
                // 取出当前像素组（Y0 U Y1 V）
                int srcIndex = rowStart + col * 2;
                byte y0 = input[srcIndex];
                byte u = input[srcIndex + 1];
                byte y1 = input[srcIndex + 2];
                byte v = input[srcIndex + 3];

                // 写入镜像后的像素位置，交换 Y0 和 Y1
                int dstIndex = rowStart + (width - col - 2) * 2;
                output[dstIndex] = y1;
                output[dstIndex + 1] = u;
                output[dstIndex + 2] = y0;
                output[dstIndex + 3] = v;
            }
        }
        return output;
    }

}
