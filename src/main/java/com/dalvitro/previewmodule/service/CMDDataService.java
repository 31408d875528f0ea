package com.dalvitro.previewmodule.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseApplication;
import com.gartelor.iruvc.ircmd.IRCMD;
import com.gartelor.iruvc.utils.CommonParams;
import com.dalvitro.previewmodule.listener.CMDDataCallback;

import java.lang.ref.WeakReference;

import service.CMDDataInitTask;
import service.WeakBinder;

/**
 * Reads the P2 camera's command data (gain, tau tables, factory values, NUC tables) once the
 * preview asks for it with the "cmd.data.startThread" broadcast, on its own thread
 * (CMDDataInitTask), and hands it to cmdDataCallback. Bound by the live preview; its binder holds
 * it weakly.
 */
public class CMDDataService extends Service {
    public static final String ACTION_START = "cmd.data.startThread";

    public CMDDataCallback cmdDataCallback;
    public IRCMD ircmd;
    public CommonParams.GainStatus gainStatus = CommonParams.GainStatus.HIGH_GAIN;
    public CommonParams.GainMode calibrationType = CommonParams.GainMode.GAIN_MODE_HIGH_LOW;
    public byte[] tauDataHigh;
    public byte[] tauDataLow;
    public short[] nucTableHigh = new short[8192];
    public short[] nucTableLow = new short[8192];
    public long tempCalInfo;
    public volatile boolean initFinished;

    private final WeakBinder binder = new WeakBinder();
    private final BroadcastReceiver startReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            startInit();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        binder.listenerRef = new WeakReference<>(this);
        IntentFilter filter = new IntentFilter(ACTION_START);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(startReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(startReceiver, filter);
        }
    }

    /** Runs the init with the camera's current command channel. */
    public void startInit() {
        ircmd = BaseApplication.getInstance().ircmd;
        initFinished = false;
        LogUtils.d("CMDDataService start init");
        new Thread(new CMDDataInitTask(this), "CMDDataInit").start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(startReceiver);
        cmdDataCallback = null;
        super.onDestroy();
    }
}
