/*
 * Starts a background thread that runs through loadData to intiIspModule, which reports success to
 * an IspInitCallback.
 */
package com.dalvitro.previewmodule.rs300;

public class IspHelper {

    private final static String TAG = "IspHelper";


    private byte[] tau_data_L;
    private byte[] tau_data_H;
    private short[] nuc_table_low = new short[(8 * 1024)];
    private short[] nuc_table_high = new short[(8 * 1024)];

    private int gainStatus = 1;

    public interface IspInitCallback {
        void onSuccess();
        void onFail();
    }

    public void initIsp(){
    }

    private static void runLoadData(IspHelper ispHelper, IspInitCallback ispInitCallback){
        ispHelper.loadData(ispInitCallback);
    }

    private void loadData(IspInitCallback callback) {
        intiIspModule(callback);
    }


    private void intiIspModule(IspInitCallback ispInitCallback) {
        // A null callback is simply skipped, and onFail is never called here.
        if(ispInitCallback != null){
            ispInitCallback.onSuccess();
        }
    }


    /**
     * Returns at once. The callback fires on the new thread, not the caller's, so UI work inside
     * it has to be posted back to the main thread.
     */
    public void loadIspData(IspInitCallback ispInitCallback) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                runLoadData(IspHelper.this, ispInitCallback);
            }
        }).start();
    }
}
