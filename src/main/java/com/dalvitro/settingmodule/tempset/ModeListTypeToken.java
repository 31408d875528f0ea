/*
 * Declares the generic type List<ModeContent> as a Gson TypeToken, so Gson can parse JSON into a
 * typed list.
 */
package com.dalvitro.settingmodule.tempset;

import com.google.gson.reflect.TypeToken;
import com.dalvitro.settingmodule.tempset.mode.ModeContent;

import java.util.List;

class ModeListTypeToken extends TypeToken<List<ModeContent>> {
    // Type token for List<ModeContent>
    public ModeListTypeToken() {}
}
