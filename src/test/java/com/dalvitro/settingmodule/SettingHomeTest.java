/*
 * Checks the settings home screen, which is opened by its route. Its pro measuring switch must
 * write the key the preview reads. The header must fill from a user JSON stored in MMKV before the
 * screen starts. The first list row must open the device details screen.
 */
package com.dalvitro.settingmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvitro.settingmodule.device.DeviceDetailActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SettingHomeTest {
    @Before
    public void clear() {
        MMKV.defaultMMKV().clearAll();
    }

    @Test
    public void proMeasureSwitchIsStoredWhereThePreviewReadsIt() {
        SettingActivity activity = Screens.<SettingActivity>route("/setting/SettingActivity").get();
        Screens.switchIn(activity.findViewById(R.id.stTempMeaPro)).performClick();
        assertTrue(MMKV.defaultMMKV().decodeBool("TEMP_MEAS_PRO_MODE", false));
    }

    @Test
    public void headerShowsTheStoredUserAndTheDeviceGroupOpensItsScreen() {
        // The user is written before the route opens the screen, so the header has it available
        // when the screen is set up.
        MMKV.defaultMMKV().encode("user_info_key", "{\"userName\":\"Ada\",\"userAccount\":\"ada@example.org\"}");
        SettingActivity activity = Screens.<SettingActivity>route("/setting/SettingActivity").get();
        assertEquals("Ada", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        // With a user stored, the login prompt stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_login).getVisibility());

        Screens.clickRow((RecyclerView) activity.findViewById(R.id.rvSetting), 0);
        // nextScreen returns null if nothing was started, so a click that launches nothing fails
        // here as a mismatch.
        assertEquals(DeviceDetailActivity.class.getName(), Screens.nextScreen());
    }
}
