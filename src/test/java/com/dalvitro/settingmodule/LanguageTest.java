package com.dalvitro.settingmodule;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.blankj.utilcode.util.LanguageUtils;
import com.dalvitro.settingmodule.other.LanguageActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LanguageTest {
    private final MMKV mmkv = MMKV.defaultMMKV();

    @Before
    public void clear() {
        mmkv.clearAll();
    }

    @Test
    public void confirmedChoiceIsSavedAndTheAppReopensInThatLocale() {
        LanguageActivity activity = Screens.open(LanguageActivity.class).get();
        assertEquals(16, ((ViewGroup) activity.findViewById(R.id.stAuto).getParent()).getChildCount());
        activity.findViewById(R.id.stGerman).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.common.baselibrary.R.id.tv_ok).performClick();

        assertEquals("GERMAN", mmkv.decodeString("LANGUAGE_SET"));
        assertEquals("de", LanguageUtils.getAppliedLanguage().getLanguage());
        assertEquals("com.dalvitro.p2plus.home.HomePageActivity", Screens.nextScreen());
    }
}
