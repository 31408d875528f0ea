/*
 * Opens settings pages that no other navigation test reaches and checks their basic state. Three
 * pages must start without finishing, the universal page must hide its theme row and store the
 * logo watermark switch, and the other-devices list must hold three entries. Unlike the other
 * settings tests, this one does not clear MMKV before each test.
 */
package com.dalvitro.settingmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;


import com.dalvitro.settingmodule.community.CommunityActivity;
import com.dalvitro.settingmodule.device.OtherDevicesActivity;
import com.dalvitro.settingmodule.help.FeedBackActivity;
import com.dalvitro.settingmodule.tempset.EnvCorrectActivity;
import com.dalvitro.settingmodule.universal.UniversalActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OtherPagesTest {
    @Test
    public void pagesNothingNavigatesToOpen() {
        for (Class<? extends Activity> page : Arrays.asList(EnvCorrectActivity.class, FeedBackActivity.class, CommunityActivity.class)) {
            Activity activity = Screens.open(page).get();
            // The page's class name is the assertion message, so a failure names the page that
            // finished itself.
            assertFalse(page.getName(), activity.isFinishing());
        }
    }

    @Test
    public void universalPageHidesTheThemeRowAndStoresTheLogoWatermark() {
        UniversalActivity activity = Screens.open(UniversalActivity.class).get();
        assertEquals(View.GONE, activity.findViewById(R.id.stTheme).getVisibility());
        Screens.switchIn(activity.findViewById(R.id.stWaterMark)).performClick();
        // The fallback is false, so only a true value written by the click makes this pass.
        assertTrue(MMKV.defaultMMKV().decodeBool("LOGO_WATER_ENABLE", false));
    }

    @Test
    public void otherDevicesListsTheThreeModels() {
        OtherDevicesActivity activity = Screens.open(OtherDevicesActivity.class).get();
        assertEquals(3, activity.contentAdapter.getItemCount());
        // The third entry's name must equal the p2l_d string, read through the activity so that it
        // resolves in the current locale.
        assertEquals(activity.getString(com.gartelor.reslibrary.R.string.p2l_d), activity.contentAdapter.getData().get(2).name);
    }
}
