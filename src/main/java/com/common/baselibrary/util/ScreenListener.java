/*
 * Listens for the screen turning on, turning off and being unlocked, and passes each event to
 * every listener registered under a string tag. A single shared instance holds one broadcast
 * receiver, which is created lazily by init and registered at most once. The isReceiveRegister
 * flag makes registration and unregistration idempotent, so repeated init or unregister calls do
 * nothing extra. Listeners live in a tag-keyed map that the receiver walks on each broadcast, so
 * reusing a tag replaces the earlier listener.
 */
package com.common.baselibrary.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * 屏幕熄灭，解锁监听
 */
public class ScreenListener {

    /**
     * Singleton wrapper around one screen broadcast receiver. Call init before anything else,
     * because unregisterListener uses the context that registered the receiver.
     */
    private ScreenBroadcastReceiver mScreenReceiver;
    /**
     * Created on the first getInstance call; the method is synchronized, so concurrent first calls
     * still yield one instance.
     */
    private static ScreenListener mInstance;
    /**
     * True between a successful registerReceiver and the matching unregisterReceiver; both methods
     * check it so neither runs twice in a row.
     */
    private boolean              isReceiveRegister = false;
    private Context mContext;
    /**
     * One listener per tag; HashMap gives no dispatch order between tags.
     */
    private final HashMap<String, ScreenStateListener> screenStateListenerHashMap = new HashMap<>();

    /**
     * Static accessor the inner receiver uses to reach the outer instance's map.
     */
    public static HashMap<String, ScreenStateListener> getScreenStateListenerMap(final ScreenListener screenListener) {
        return screenListener.screenStateListenerHashMap;
    }

    public static synchronized ScreenListener getInstance() {

        if (mInstance == null) {

            mInstance = new ScreenListener();
        }

        return mInstance;
    }

    public void init(Context context) {
        // While registered, a later init keeps the first context, so unregistration still goes
        // through the context that registered the receiver.
        if (!isReceiveRegister) {
            this.mContext = context;
        }
        if (mScreenReceiver == null) {
            mScreenReceiver = new ScreenBroadcastReceiver();
        }
        registerListener();
    }

    public void addOnUSBConnectListener(String tag, ScreenStateListener listener) {
        // A put under an existing tag silently replaces that tag's listener.
        screenStateListenerHashMap.put(tag, listener);
    }

    public void removeOnUSBConnectListener(String tag) {
        // Removing an unknown tag is a no-op.
        screenStateListenerHashMap.remove(tag);
    }


    private void registerListener() {
        if (!isReceiveRegister) {
            final IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            // On SDK 34 and above a runtime receiver must say whether it is exported.
            if (Build.VERSION.SDK_INT >= 34) {
                mContext.registerReceiver(mScreenReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                mContext.registerReceiver(mScreenReceiver, filter);
            }
            isReceiveRegister = true;
        }
    }

    /**
     * 停止屏幕监听
     */
    public void unregisterListener() {

        if (isReceiveRegister) {

            // Uses the stored context; after this, init registers again with whatever context it
            // is given then.
            mContext.unregisterReceiver(mScreenReceiver);
            isReceiveRegister = false;

        }

    }

    /**
     * 屏幕广播
     */
    public class ScreenBroadcastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {

            // Dispatch iterates the HashMap directly, so a listener must not add or remove tags
            // from inside these callbacks or the loop throws ConcurrentModificationException.
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                for (Map.Entry<String, ScreenStateListener> entry : getScreenStateListenerMap(
                        ScreenListener.this).entrySet()) {
                    entry.getValue().onScreenOn();
                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                for (Map.Entry<String, ScreenStateListener> entry : getScreenStateListenerMap(
                        ScreenListener.this).entrySet()) {
                    entry.getValue().onScreenOff();
                }
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                for (Map.Entry<String, ScreenStateListener> entry : getScreenStateListenerMap(
                        ScreenListener.this).entrySet()) {
                    entry.getValue().onUserPresent();
                }
            }

        }
    }


    /**
     * 屏幕状态监听接口
     */
    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

}
