package com.dalvitro.ijpeglibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.common.baselibrary.util.File2Gallery;
import com.common.baselibrary.util.MyIJpegUtils;
import com.common.baselibrary.util.PublicModuleInfoUtils;
import com.dalvitro.ijpeglibrary.util.CommonParams;
import com.dalvitro.ijpeglibrary.util.TempMeasure0210;
import com.elbenex.album.global.LoadViewState;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Writes a P2 photo the way the camera screen saves one (MyIJpegUtils' bean, File2Gallery). */
public final class TestPhotos {
    public static final int WIDTH = 256;
    public static final int HEIGHT = 192;
    public static final int HOT_X = 100;
    public static final int HOT_Y = 50;
    public static final float HOT_C = 80f;

    private TestPhotos() {
    }

    /** The scene: 20 °C at the left edge rising 0.1 °C a column, and one 80 °C pixel. */
    public static float celsiusAt(int x, int y) {
        return x == HOT_X && y == HOT_Y ? HOT_C : 20f + x / 10f;
    }

    /** Temperature frame as the camera sends it: little-endian kelvin × 64. */
    public static byte[] temperatureFrame() {
        byte[] frame = new byte[WIDTH * HEIGHT * 2];
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                int raw = Math.round((celsiusAt(x, y) + 273.15f) * 64f);
                int i = (y * WIDTH + x) * 2;
                frame[i] = (byte) raw;
                frame[i + 1] = (byte) (raw >> 8);
            }
        }
        return frame;
    }

    public static float celsiusOf(byte[] frame, int x, int y) {
        int i = (y * WIDTH + x) * 2;
        return ((frame[i] & 0xFF) | (frame[i + 1] & 0xFF) << 8) / 64f - 273.15f;
    }

    /** The infrared image: gray level in the first byte of each pixel. */
    public static byte[] imageFrame() {
        byte[] frame = new byte[WIDTH * HEIGHT * 2];
        for (int i = 0; i < WIDTH * HEIGHT; i++) {
            frame[i * 2] = (byte) (i % WIDTH);
        }
        return frame;
    }

    /** The measurements a TemperatureView reports for a point on the hot spot, a line and a box. */
    public static ArrayList<TempMeasure0210> measures() {
        ArrayList<TempMeasure0210> list = new ArrayList<>();
        list.add(measure(CommonParams.TempMeasureType.POINT, "P1:", HOT_C, 0f, 0f));
        list.add(measure(CommonParams.TempMeasureType.LINE, "L1:", 31.5f, 22.5f, 27.0f));
        list.add(measure(CommonParams.TempMeasureType.RECT, "R1:", 80.0f, 21.0f, 26.4f));
        return list;
    }

    private static TempMeasure0210 measure(CommonParams.TempMeasureType type, String label, float max, float min, float avg) {
        TempMeasure0210 m = new TempMeasure0210();
        m.setType(type);
        m.setLabel(label);
        m.setMax_temp(max);
        m.setMin_temp(min);
        m.setAvg_temp(avg);
        m.setDist(0.25f);
        m.setEms(0.95f);
        m.setRef_temp(25f);
        return m;
    }

    /** Saves a photo as a P2 capture does and returns its path once the save thread is done. */
    public static String capture(Context context) throws InterruptedException {
        return capture(context, "P2P0000001", LoadViewState.USB_IR_RS001_P2, new byte[2560 * 1920]);
    }

    /** Saves a photo as the camera with this serial number and view state does, with its visible-light data. */
    public static String capture(Context context, String sn, LoadViewState camera, byte[] visible) throws InterruptedException {
        MMKV.defaultMMKV().encode("TEMP_ZONE_SWITCH", "HIGH_GAIN");
        PublicModuleInfoUtils.getInstance().setSnCode(sn);
        Bitmap picture = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(200, 80, 40));
        // Tables sized as the camera hands them over: tau 8192 bytes, NUC 8192 entries per gain.
        byte[] tau = new byte[8192];
        short[] nuc = new short[8192];
        for (int i = 0; i < nuc.length; i++) {
            tau[i] = (byte) i;
            nuc[i] = (short) (i * 2);
        }
        IJpegBean0210 bean = MyIJpegUtils.getInstance().getMyIJpegBean((short) 1, camera, measures(), 300,
                tau, tau, nuc, nuc, false, 0f, 0f);
        String[] saved = new String[1];
        CountDownLatch done = new CountDownLatch(1);
        File2Gallery.saveIJpeg2Gallery(context, imageFrame(), temperatureFrame(), visible, picture, bean,
                camera, "test", path -> {
                    saved[0] = path;
                    done.countDown();
                });
        if (!done.await(20, TimeUnit.SECONDS)) {
            throw new AssertionError("the photo was not saved");
        }
        return saved[0];
    }
}
