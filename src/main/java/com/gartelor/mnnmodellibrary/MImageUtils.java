/*
 * Exposes the native mnnmodel library to Java by loading it when the class initializes and
 * forwarding model, rotation and run calls to native methods, with enums passed as their integer
 * values. The USB overload of initMNNModelModule first asks the connected device for a model name
 * by control transfer. When the name matches, it marks the shared DeviceVerifier singleton as
 * supported, then releases the verifier's readyLatch before starting the native module. MRun3
 * fetches the same singleton before it runs.
 */
package com.gartelor.mnnmodellibrary;

import android.content.Context;
import android.hardware.usb.UsbDeviceConnection;

import device.DeviceVerifier;

public class MImageUtils {

    /**
     * Passed to native_mnn_rotate as its integer value: 0 for horizontal, 1 for vertical.
     */
    public enum Direction {
        DIRECTION_HORIZONTAL(0),
        DIRECTION_VERTICAL(1);

        private int value;

        Direction(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Pairs each model's native id, sent by the MRun methods, with a multiple. For example,
     * MNN_SR_E5_4X has id 0 and multiple 4, while MNN_NONE has id -1 and multiple 0.
     */
    public enum ModelName {
        MNN_NONE(-1, 0),
        MNN_SR_E5_4X(0, 4),
        MNN_SR_DINGJIANG_NEW(1, 2),
        MNN_SR_P1_X2B(2, 2),
        MNN_SR_P1_DNX2B(3, 2),
        MNN_SR_P3_X4A(4, 4),
        MNN_SR_P3_1_DN(5, 1);
        
        private int multiple;
        private int name;

        ModelName(int name, int multiple) {
            this.name = name;
            this.multiple = multiple;
        }

        public int getValue() {
            return this.name;
        }

        public int getMultiple() {
            return this.multiple;
        }
    }

    static {
        System.loadLibrary("mnnmodel");
    }

    public static int initMNNModelModule(Context ctx) {
        return native_init_mnn_model_module(ctx);
    }

    public static int initMNNModelModule(Context ctx, UsbDeviceConnection connection) {
        DeviceVerifier verifier;
        // Creates the process-wide verifier lazily under the class lock, so that concurrent
        // callers share one instance.
        synchronized (DeviceVerifier.class) {
            if (DeviceVerifier.instance == null) {
                DeviceVerifier.instance = new DeviceVerifier();
            }
            verifier = DeviceVerifier.instance;
        }
        // Skips the USB query when the verifier already reports this connection as checked.
        if (!verifier.isChecked(connection)) {
            // vendor-specific control requests; the reply holds a zero-terminated model name
            connection.controlTransfer(65, 32, 0, 0,
                    new byte[]{1, 1, -127, 0, 6, 0, 0, 0, 0, 0, 0, 0, 64, 0, 0, 0, 101, 79}, 18, 1000);
            byte[] response = new byte[]{0, 0, 0, 0, 0, 0, 40, 63, 55, 91, -121, 35, 77, 21, -128, 21, -48, -7, 127, 0,
                    0, 0, -124, -29, 91, -118, 113, 0, 0, 0, -16, 30, -48, -7, 127, 0, 0, 0, -128, -33, 22, 0, 112, 0,
                    0, 0, 112, -21, 103, -38, 112, 0, 0, -76, 24, -21, 103, -38, 112, 0, 0, -76, 1, 0};
            // Reads up to 64 bytes back. A return of zero or less, as from a failed transfer,
            // leaves supported unchanged.
            if (connection.controlTransfer(193, 33, 0, 0, response, 64, 1000) > 0) {
                StringBuilder builder = new StringBuilder();
                // Stops at the first zero byte, or after 64 bytes, and turns each byte into one
                // character.
                for (int i = 0; i < 64; i++) {
                    byte b = response[i];
                    if (b == 0) {
                        break;
                    }
                    builder.append((char) b);
                }
                // Lower-casing makes the prefix test case-insensitive, so a reply starting with
                // TC2_C also sets supported.
                String model = builder.toString().toLowerCase();
                if (model.startsWith("tc2_c") || model.startsWith("tiny2_c")) {
                    verifier.supported = true;
                }
            }
        }
        // Counted down whether or not the query ran or matched, so that threads waiting on the
        // latch are released before native init.
        verifier.readyLatch.countDown();
        return native_init_mnn_model_module(ctx);
    }

    public static int MRun1(ModelName modelName, int width, int height, int channel, int id) {
        // Rethrows a SecurityException from native code with a support message instead of the
        // original one.
        try {
            return native_mnn_run_1(modelName.getValue(), width, height, channel, id);
        } catch (SecurityException se) {
            throw new SecurityException("Can not init ZetaZoom. Please contact technical support.");
        }
    }

    public static int MRun2(ModelName modelName, byte[] in, byte[] out) {
        return native_mnn_run_2(modelName.getValue(), in, out);
    }

    public static int MRun3(ModelName modelName) {
        DeviceVerifier verifier;
        synchronized (DeviceVerifier.class) {
            if (DeviceVerifier.instance == null) {
                DeviceVerifier.instance = new DeviceVerifier();
            }
            verifier = DeviceVerifier.instance;
        }
        verifier.getClass();
        DeviceVerifier verifierAgain;
        synchronized (DeviceVerifier.class) {
            if (DeviceVerifier.instance == null) {
                DeviceVerifier.instance = new DeviceVerifier();
            }
            verifierAgain = DeviceVerifier.instance;
        }
        verifierAgain.getClass();
        return native_mnn_run_3(modelName.getValue());
    }

    public static native int native_init_mnn_model_module(Context ctx);
    public static native int native_mnn_run_1(int id, int width, int height, int channel, int threadId);
    public static native int native_mnn_run_2(int id, byte[] in, byte[] out);
    public static native int native_mnn_run_3(int id);
    public static int mRotate(Direction direction) {
        return native_mnn_rotate(direction.getValue());
    }
    public static native int native_mnn_rotate(int dirValue);
}
