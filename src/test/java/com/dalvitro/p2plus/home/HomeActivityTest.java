package com.dalvitro.p2plus.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dalvitro.p2plus.usbstate.UsbNoDataFragment;
import com.tm.p2s.R;

import com.common.baselibrary.global.Constant;
import com.common.baselibrary.util.PublicModuleInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** Opened as the home page's camera button opens it; with no camera the host shows "no device". */
    @Test
    public void hostShowsNoDeviceWithoutCameraAndMenuOpensSettings() {
        // No camera: none attached (an earlier test in this JVM may leave its product id) and none reported its PN code.
        Constant.CURRENT_PID = 0;
        PublicModuleInfoUtils.getInstance().setPnCode(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("WHERE_FROM", "HomePageActivity");
        HomeActivity host = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment shown = host.getSupportFragmentManager().findFragmentById(R.id.flContentContainer);
        assertTrue(String.valueOf(shown), shown instanceof UsbNoDataFragment);

        host.activityHomeBinding.panel.performClick();
        Intent settings = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.dalvitro.settingmodule.SettingActivity", settings.getComponent().getClassName());
        assertEquals(false, settings.getBooleanExtra("IS_P2_PRO", true));
    }
}
