/*
 * Drives the first-run guide under Robolectric by clicking its enter button through the pages and
 * then answering the statement dialog, checking what ends up stored in MMKV and which screen
 * starts next. Agreeing stores both flags, starts the home page with a WHERE_FROM extra and
 * finishes the guide. Refusing stores no agreement and starts nothing.
 */
package com.dalvitro.p2plus.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dalvitro.p2plus.home.HomePageActivity;
import com.tencent.mmkv.MMKV;
import com.tm.p2s.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import dialogs.StatementDialog;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    /** First run, as the splash opens it: four pages, then the statement, then the home page. */
    @Test
    public void guideThroughStatementToHomePage() {
        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class).setup();
        GuideActivity guide = controller.get();
        TextView enter = guide.guideViewBinding.enter;
        assertEquals(guide.getString(R.string.guide_next), enter.getText().toString());
        // Three clicks move from page 0 to page 3, so the loop counter is the expected page;
        // idling the main looper lets each page change land before currentPage is read.
        for (int page = 1; page <= 3; page++) {
            enter.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(page, guide.currentPage);
        }
        assertEquals(guide.getString(R.string.guide_enter), enter.getText().toString());
        // On the last page the guided flag is still unset; only the click that leaves the guide
        // writes it.
        assertFalse(MMKV.defaultMMKV().decodeBool("IS_GUIDE_DISPLAYED", false));

        enter.performClick();
        assertTrue(MMKV.defaultMMKV().decodeBool("IS_GUIDE_DISPLAYED", false));
        // The cast fails the test if the latest dialog is any kind other than StatementDialog.
        StatementDialog dialog = (StatementDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_agreement_agree).performClick();
        assertTrue(MMKV.defaultMMKV().decodeBool("IS_AGREE_STATEMENT", false));
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("GuideActivity", next.getStringExtra("WHERE_FROM"));
        assertTrue(guide.isFinishing());
    }

    /** Refusing the statement keeps the user on the guide, with nothing remembered as agreed. */
    @Test
    public void refusingTheStatementStaysOnTheGuide() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Calls the step the final enter click runs directly, skipping the page clicks, to bring
        // up the statement dialog.
        guide.showAgreementOrEnter();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agreement_disagree).performClick();
        assertFalse(MMKV.defaultMMKV().decodeBool("IS_AGREE_STATEMENT", false));
        assertEquals(null, shadowOf(guide).getNextStartedActivity());
        assertFalse(guide.isFinishing());
    }
}
