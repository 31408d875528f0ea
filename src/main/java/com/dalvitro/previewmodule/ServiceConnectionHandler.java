/*
 * ServiceConnection shared by two services and chosen by serviceType. Type 0 is CMDDataService,
 * reached through the reference a WeakBinder holds; any other value is AlarmService, taken
 * directly from an AlarmBinder. On connect, the service is stored on the fragment and marked
 * registered. On disconnect, only the registered flag is cleared and the stored service stays in
 * place.
 */
package com.dalvitro.previewmodule;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.previewmodule.service.AlarmService;
import com.dalvitro.previewmodule.service.CMDDataService;

import java.lang.ref.Reference;

import service.AlarmBinder;
import service.WeakBinder;

public final class ServiceConnectionHandler implements ServiceConnection {
    public final int serviceType;
    public final UsbIRFragment fragment;
    
    public ServiceConnectionHandler(UsbIRFragment fragment, int serviceType) {
        this.serviceType = serviceType;
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        switch (serviceType) {
            case 0:
                LogUtils.i("CMDDataService->onServiceConnected");
                // For type 0 the binder must be a WeakBinder or this cast throws. A null
                // reference, or one whose get returns null, leaves cmdDataService null.
                Reference serviceReference = ((WeakBinder) service).listenerRef;
                CMDDataService cmdDataService;
                if (serviceReference != null) {
                    cmdDataService = (CMDDataService) serviceReference.get();
                } else {
                    LogUtils.e("CMDDataService reference is null, return null");
                    cmdDataService = null;
                }
                UsbIRFragment.setCmdDataService(fragment, cmdDataService);
                // The registered flag is set true even when the service is null, so users must
                // null-check it. The callback back-pointer is set only when the service
                // exists.
                UsbIRFragment.setCMDDataServiceRegisted(fragment, true);
                // Setting the callback makes the fragment the receiver of this service's
                // cmdDataCallback calls.
                if (UsbIRFragment.getCmdDataService(fragment) != null) UsbIRFragment.getCmdDataService(fragment).cmdDataCallback = fragment;
                break;
            default:
                LogUtils.i("AlarmService->onServiceConnected");
                // Any non-zero type expects an AlarmBinder. Its service is stored and flagged
                // registered without a null check.
                AlarmBinder binder = (AlarmBinder) service;
                AlarmService service1 = binder.service;
                UsbIRFragment.setAlarmService(fragment, service1);
                UsbIRFragment.setAlarmServiceRegisted(fragment, true);
                break;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        switch (serviceType) {
            case 0:
                LogUtils.i("CMDDataService->onServiceDisconnected");
                // Only the flag changes; the stored service and its callback stay set until the
                // next connect replaces them.
                UsbIRFragment.setCMDDataServiceRegisted(fragment, false);
                break;
            default:
                LogUtils.i("AlarmService->onServiceDisconnected");
                UsbIRFragment.setAlarmServiceRegisted(fragment, false);
                break;
        }
    }
}
