/*
 * Checks the home page's buttons, its album guard and its back-key exit under Robolectric. Before
 * each test, MMKV marks the guide as seen and the statement as agreed, the monitor service's
 * binder is wired into the shadow application, and a fresh page is built. nextStarted looks at the
 * page's started intents first and then at the application's, so an intent is found whichever
 * context started it.
 */
package com.dalvitro.p2plus.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;

import com.common.baselibrary.util.PermissionHelper;
import com.dalvitro.previewmodule.base.USBMonitorService;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {
    private HomePageActivity page;

    @Before
    public void openHomePage() {
        MMKV.defaultMMKV().encode("IS_GUIDE_DISPLAYED", true);
        MMKV.defaultMMKV().encode("IS_AGREE_STATEMENT", true);
        // Robolectric runs no bound service: hand the page the monitor service's binder, as Android does.
        Application app = RuntimeEnvironment.getApplication();
        USBMonitorService service = Robolectric.buildService(USBMonitorService.class).create().get();
        // Any bindService call for this component now connects to the binder of a service that has
        // already been run through onCreate.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, USBMonitorService.class), service.onBind(null));
        page = Robolectric.buildActivity(HomePageActivity.class).setup().get();
    }

    private Intent nextStarted() {
        Intent intent = shadowOf(page).getNextStartedActivity();
        // A null from the activity means nothing was started there; the application's queue is
        // checked next, and null is returned if both are empty.
        return intent != null ? intent : shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void buttonsReachTheirScreens() {
        page.binding.stSetting.performClick();
        assertEquals("com.dalvitro.settingmodule.SettingActivity", nextStarted().getComponent().getClassName());

        page.binding.stCommunity.performClick();
        Intent community = nextStarted();
        assertEquals(Intent.ACTION_VIEW, community.getAction());

        page.binding.btCamera.performClick();
        // Advances the main looper's clock by 200 ms, so a start posted with a delay up to that
        // long has run before the intent is read.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent host = nextStarted();
        assertEquals(HomeActivity.class.getName(), host.getComponent().getClassName());
        assertEquals("HomePageActivity", host.getStringExtra("WHERE_FROM"));
    }

    /** The album stays behind the signature check: with storage allowed, the refusal is thrown. */
    @Test
    public void albumRefusedBySignatureCheck() {
        // Granting storage first gets past the permission request, so the click reaches the
        // signature check, whose exception comes out of performClick.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.storagePermissions());
        try {
            page.binding.stAlbum.performClick();
            fail("the album opened without a valid signature");
        } catch (RuntimeException e) {
            assertEquals("Invalid application signature, please replace it.", e.getMessage());
        }
    }

    @Test
    public void backTwiceExits() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and only arms the exit, so the page stays open.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(!page.isFinishing());
        SecurityManager previous = System.getSecurityManager();
        // System.exit would end the test JVM, so this manager turns the exit into a
        // SecurityException carrying the status. Its empty checkPermission allows everything else,
        // including restoring the previous manager in the finally block.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("the second back did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // Because this holds after the exception, finish must have been called before exit was
        // reached.
        assertTrue(page.isFinishing());
    }
}
