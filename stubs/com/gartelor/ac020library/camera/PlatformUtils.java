/*
 * Stand-in for the maker's AC020 library frame helper (com.gartelor.ac020library.camera.PlatformUtils)
 * that DualCamera2Controller reads its Camera2 frames through: the IR reader's image format, and
 * the bytes of an IR or visible-light Image. Only the members the controller calls.
 */
package com.gartelor.ac020library.camera;

import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

public final class PlatformUtils {
    private PlatformUtils() {
    }

    /** Format the IR ImageReader is created with. */
    public static int getImageFormat() {
        return ImageFormat.YUV_420_888;
    }

    /** The IR frame: the first plane's rows, packed without row padding. */
    public static byte[] getIrData(Image image) {
        Image.Plane plane = image.getPlanes()[0];
        int rowBytes = image.getWidth() * plane.getPixelStride();
        byte[] out = new byte[rowBytes * image.getHeight()];
        ByteBuffer buffer = plane.getBuffer();
        for (int row = 0; row < image.getHeight(); row++) {
            buffer.position(row * plane.getRowStride());
            buffer.get(out, row * rowBytes, Math.min(rowBytes, buffer.remaining()));
        }
        return out;
    }

    /** The visible-light frame (YUV_420_888) as NV21: the Y plane, then V and U interleaved. */
    public static byte[] getVLData(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] out = new byte[width * height * 3 / 2];
        Image.Plane[] planes = image.getPlanes();
        int pos = 0;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                out[pos++] = planes[0].getBuffer().get(row * planes[0].getRowStride() + col * planes[0].getPixelStride());
            }
        }
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                out[pos++] = planes[2].getBuffer().get(row * planes[2].getRowStride() + col * planes[2].getPixelStride());
                out[pos++] = planes[1].getBuffer().get(row * planes[1].getRowStride() + col * planes[1].getPixelStride());
            }
        }
        return out;
    }
}
