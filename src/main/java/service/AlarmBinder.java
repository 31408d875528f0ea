/*
 * Binder that carries an AlarmService reference so bound clients can reach it.
 */
package service;

import android.os.Binder;

import com.dalvitro.previewmodule.service.AlarmService;

public final class AlarmBinder extends Binder {

    public final AlarmService service;

    public AlarmBinder(AlarmService service) {
        this.service = service;
    }
}
