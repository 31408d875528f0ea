/*
 * Sets up a thermal camera for preview tests on top of Robolectric. feed() writes a synthetic
 * frame file, a uniform background with one hot square, and points ThermalScene.FRAMES_PROPERTY at
 * that file. plugIn() and unplug() add or remove a UsbDevice in the shadow UsbManager and
 * broadcast the matching attach or detach intent. celsius() reads one pixel back from a
 * little-endian 16-bit buffer, the same byte order feed() writes. bindable() and openLiveHost()
 * build the service and the HomeActivity that use the camera.
 */
package com.dalvitro.previewmodule;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.hardware.usb.IUsbSerialReader;

import com.dalvitro.p2plus.home.HomeActivity;
import com.gartelor.standin.ThermalScene;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Plugs a thermal camera into Robolectric's UsbManager and feeds it a known scene. */
public final class CameraRigAccess {
    /**
     * Frame size in pixels; feed() writes two bytes per pixel, so a frame is 256 × 192 × 2 = 98304
     * bytes.
     */
    public static final int WIDTH = 256, HEIGHT = 192;

    private CameraRigAccess() {
    }

    /**
     * A scene at background °C with a 5 x 5 spot centred on (hotX, hotY) at hot °C, as the
     * camera's frame file.
     */
    public static File feed(float background, int hotX, int hotY, float hot) throws IOException {
        byte[] frame = new byte[WIDTH * HEIGHT * 2];
        for (int i = 0; i < WIDTH * HEIGHT; i++) {
            // Pixel i is at x = i % WIDTH and y = i / WIDTH; for example i = 300 gives x = 44, y =
            // 1. A pixel is in the spot when it lies within 2 of the centre on both axes, so near
            // an edge the square is cut short.
            boolean spot = Math.abs(i % WIDTH - hotX) <= 2 && Math.abs(i / WIDTH - hotY) <= 2;
            int raw = ThermalScene.toRaw(spot ? hot : background);
            // The low byte is stored first and the high byte second, which is the order celsius()
            // reads back.
            frame[2 * i] = (byte) raw;
            frame[2 * i + 1] = (byte) (raw >> 8);
        }
        File file = File.createTempFile("scene", ".raw");
        file.deleteOnExit();
        Files.write(file.toPath(), frame);
        // Later frame reads find the file through this system property, so each call redirects
        // them to the newest scene.
        System.setProperty(ThermalScene.FRAMES_PROPERTY, file.getPath());
        return file;
    }

    public static UsbDevice plugIn(final int productId) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The device name ends in productId % 7 + 2, a single digit from 2 to 8; productId 5 gives
        // "/dev/bus/usb/001/007". The serial "SN" + productId matches what the reader below
        // returns.
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/00" + (productId % 7 + 2), 0x0BDA, productId, 0, 0, 0,
                "maker", "IR camera", "1.0", new UsbConfiguration[0], "SN" + productId, false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "SN" + productId;
                    }
                });
        // Passing true adds the device with permission already granted.
        shadowOf(usbManager()).addOrUpdateUsbDevice(device, true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED)
                .putExtra(UsbManager.EXTRA_DEVICE, device));
        // Idling the main looper runs the attach broadcast's receivers before the device is
        // returned.
        ShadowLooper.idleMainLooper();
        return device;
    }

    public static void unplug(UsbDevice device) {
        // The device leaves the manager before the detach broadcast, so receivers no longer find
        // it in the device list.
        shadowOf(usbManager()).removeUsbDevice(device);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED)
                .putExtra(UsbManager.EXTRA_DEVICE, device));
        ShadowLooper.idleMainLooper();
    }

    /** Robolectric runs no bound service: the service is created and its binder handed to whoever binds it, as Android does. */
    public static <T extends Service> ServiceController<T> bindable(Class<T> service) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, service);
        // create() runs the service's onCreate, so onBind below is called on a created service.
        ServiceController<T> controller = Robolectric.buildService(service, intent).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, service), controller.get().onBind(intent));
        return controller;
    }

    /** The live host as the home page's Camera button opens it. */
    public static ActivityController<HomeActivity> openLiveHost() {
        // setup() takes the activity to resumed; the "WHERE_FROM" extra is the one the home page's
        // Camera button sends.
        return Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("WHERE_FROM", "HomePageActivity")).setup();
    }

    public static UsbManager usbManager() {
        return (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
    }

    public static float celsius(byte[] temp, int x, int y, int width) {
        // Two bytes per pixel in row-major order; for x = 3, y = 1, width = 256 the index is (256
        // + 3) × 2 = 518.
        int i = (y * width + x) * 2;
        // Masking with 0xFF stops sign extension of bytes of 128 and above, and the shift binds
        // tighter than |, so the high byte lands in bits 8 to 15.
        return ThermalScene.toCelsius((temp[i] & 0xFF) | (temp[i + 1] & 0xFF) << 8);
    }
}
