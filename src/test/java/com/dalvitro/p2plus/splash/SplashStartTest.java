/*
 * Checks how the app starts. The manifest's launcher intent must resolve to SplashActivity, and
 * the splash sends the user on according to two MMKV flags. With no flags set it goes to
 * GuideActivity. With "IS_GUIDE_DISPLAYED" set it first shows a statement dialog, and agreeing
 * stores "IS_AGREE_STATEMENT" and opens HomePageActivity. With both flags set it goes straight to
 * the home page. Each test launches through launch(), which also checks the manifest, and reads
 * the destination with nextStarted().
 */
package com.dalvitro.p2plus.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.dalvitro.p2plus.MyApplication;
import com.dalvitro.p2plus.guide.GuideActivity;
import com.dalvitro.p2plus.home.HomePageActivity;
import com.tencent.mmkv.MMKV;
import com.tm.p2s.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start: the manifest's Application and launcher activity, and where the splash sends the user. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
    private SplashActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager's launch intent comes from the manifest, so the assertion below
        // checks the declared launcher activity.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        // The splash is built with the manifest's own intent and run through setup(), which takes
        // it to resumed.
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    private String nextStarted(SplashActivity splash) {
        // Robolectric removes the returned intent from its queue; if the splash started nothing,
        // the value is null and getComponent() fails the test.
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void appStartsOnTheSplashScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // Finding tvCountDown shows that the launched screen really inflated the splash layout.
        assertNotNull(launch().findViewById(R.id.tvCountDown));
    }

    @Test
    public void firstRunGoesToTheGuide() {
        SplashActivity splash = launch();
        assertEquals(GuideActivity.class.getName(), nextStarted(splash));
        // The splash finishes itself after sending the user to the guide.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void seenGuideAsksForTheStatementAndAgreeingOpensTheHomePage() {
        // Marks the guide as seen, so the splash shows the statement dialog instead of the guide.
        MMKV.defaultMMKV().encode("IS_GUIDE_DISPLAYED", true);
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_agreement_agree).performClick();
        // Agreeing stores the flag, so the next start skips the dialog, as the test below assumes.
        assertTrue(MMKV.defaultMMKV().decodeBool("IS_AGREE_STATEMENT", false));
        assertEquals(HomePageActivity.class.getName(), nextStarted(splash));
    }

    @Test
    public void agreedStatementGoesStraightToTheHomePage() {
        MMKV.defaultMMKV().encode("IS_GUIDE_DISPLAYED", true);
        // With both flags set, no dialog is shown and the home page opens directly.
        MMKV.defaultMMKV().encode("IS_AGREE_STATEMENT", true);
        assertEquals(HomePageActivity.class.getName(), nextStarted(launch()));
    }
}
