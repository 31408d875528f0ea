package com.dalvitro.previewmodule.base;

/**
 * Receives the TempSetInfo when the temperature settings are confirmed.
 */
public interface TempOperateSettingDialog$OnTempOperateSetListener {
        void onTempSetConfirm(TempSetInfo tempSetInfo);
    }
