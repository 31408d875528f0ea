/*
 * Callback contract for mode entries: confirming a ModeContent, deleting by position, and
 * selecting or deselecting one at a position.
 */
package com.dalvitro.settingmodule.tempset.callback;

import com.dalvitro.settingmodule.tempset.mode.ModeContent;

public interface ModeCallback {
    void onConfirm(ModeContent modeContent);
    void onDelete(int position);
    void onSelect(int position,boolean isSelect, ModeContent modeContent);
}
