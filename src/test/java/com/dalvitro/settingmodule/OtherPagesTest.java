package com.dalvitro.settingmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvitro.settingmodule.other.OtherSettingActivity;
import com.dalvitro.settingmodule.universal.UniversalActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherPagesTest {
    @Test
    public void pagesNothingNavigatesToOpenByTheirRoute() {
        for (String path : new String[]{"/setting/EnvCorrectActivity", "/setting/FeedBackActivity", "/setting/CommunityActivity"}) {
            Activity activity = Screens.open(path).get();
            assertFalse(path, activity.isFinishing());
        }
    }

    @Test
    public void universalPageStoresTheLogoWatermarkAndOpensTheLanguages() {
        UniversalActivity activity = Screens.<UniversalActivity>open("/setting/UniversalActivity").get();
        assertEquals(View.GONE, activity.findViewById(R.id.stTheme).getVisibility());
        Screens.switchIn(activity.findViewById(R.id.stWaterMark)).performClick();
        assertTrue(MMKV.defaultMMKV().decodeBool("LOGO_WATER_ENABLE", false));
        activity.findViewById(R.id.stLanguage).performClick();
        assertEquals("com.dalvitro.settingmodule.other.LanguageActivity", Screens.nextScreen());
    }

    @Test
    public void otherSettingsOpensAboutUs() {
        OtherSettingActivity activity = Screens.<OtherSettingActivity>open("/setting/OtherSettingActivity").get();
        Screens.clickRow((RecyclerView) activity.findViewById(R.id.rvOtherSetting), 0);
        Activity aboutUs = Screens.start(Screens.nextIntent()).get();
        assertEquals("com.dalvitro.settingmodule.help.AboutUsActivity", aboutUs.getClass().getName());
    }
}
