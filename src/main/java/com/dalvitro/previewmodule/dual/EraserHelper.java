/*
 * Lazily created singleton that only declares two frame callbacks, IRFrameCallback and
 * IVLFrameCallback, each receiving a byte array and its length.
 */
package com.dalvitro.previewmodule.dual;

public class EraserHelper {

    private static EraserHelper eraserHelper;

    public static EraserHelper getInstance(){
        if (eraserHelper==null){
            synchronized (EraserHelper.class){
                if (eraserHelper==null){
                    eraserHelper=new EraserHelper();
                }
            }
        }
        return eraserHelper;
    }

    public interface IRFrameCallback {
        void onFrame(byte[] irData, int length);
    }
    public interface IVLFrameCallback {
        void onFrame(byte[] vlData, int length);
    }
}
