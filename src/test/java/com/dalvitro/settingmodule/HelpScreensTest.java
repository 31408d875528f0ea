/*
 * Opens the help screens and checks that their content comes from the assets and that their rows
 * lead to the right pages. showOff navigates through ARouter with the page under "SHOW_OFF_PAGE",
 * then builds the activity from the intent that navigation started; the other tests route or start
 * screens through Screens.
 */
package com.dalvitro.settingmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.rootbaselibrary.global.ShowOffState;
import com.dalvitro.settingmodule.help.HelpActivity;
import com.dalvitro.settingmodule.help.ShowOffActivity;
import com.dalvitro.settingmodule.help.VersionInfoActivity;
import com.dalvitro.settingmodule.problem.CommonProblemActivity;
import com.dalvitro.settingmodule.problem.CommonQuestionDetailActivity;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HelpScreensTest {
    /**
     * navigation starts no activity by itself here, so the intent it sent is taken and the
     * activity built from it.
     */
    private static ShowOffActivity showOff(ShowOffState page) {
        ARouter.getInstance().build("/setting/ShowOffActivity").withSerializable("SHOW_OFF_PAGE", page).navigation();
        return Screens.<ShowOffActivity>start(Screens.nextIntent()).get();
    }

    @Test
    public void helpDocumentIsShownFromThePdfInTheAssets() throws Exception {
        ShowOffActivity activity = showOff(ShowOffState.HELP_DOC);
        PDFView pdfView = activity.findViewById(R.id.pdfView);
        assertEquals(View.VISIBLE, pdfView.getVisibility());
        // Polls up to 50 × 20 ms, idling the main looper each step, until the PDF reports pages;
        // the help document has 2.
        for (int i = 0; i < 50 && pdfView.getPageCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, pdfView.getPageCount());
    }

    @Test
    public void userProtocolIsShownFromTheHtmlInTheAssets() {
        ShowOffActivity activity = showOff(ShowOffState.USER_PROTOCOL);
        WebView webView = activity.findViewById(R.id.wvCommon);
        // Only the prefix is checked, so the ending of the policy file's name may vary.
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("file:///android_asset/doc/user_policy_"));
    }

    @Test
    public void helpRowsOpenTheirPagesAndVersionInfoHidesWhatIsUnknown() {
        // Each row click starts a screen; nextScreen gives the class name of the one started.
        HelpActivity help = Screens.<HelpActivity>route("/setting/HelpActivity").get();
        help.findViewById(R.id.stAboutUs).performClick();
        assertEquals("com.dalvitro.settingmodule.help.AboutUsActivity", Screens.nextScreen());
        help.findViewById(R.id.stFeedback).performClick();
        assertEquals("com.dalvitro.settingmodule.help.FeedBackCenterActivity", Screens.nextScreen());
        help.findViewById(R.id.stVerInfo).performClick();
        // Version info is built from the intent its row started.
        VersionInfoActivity version = Screens.<VersionInfoActivity>start(Screens.nextIntent()).get();
        // Without a camera there is no firmware version or SN, so those rows are hidden.
        assertEquals(View.VISIBLE, version.findViewById(R.id.stAppVer).getVisibility());
        assertEquals(View.GONE, version.findViewById(R.id.stFirmwareVer).getVisibility());
        assertEquals(View.GONE, version.findViewById(R.id.stSNCode).getVisibility());
    }

    @Test
    public void aCommonQuestionOpensItsAnswer() {
        CommonProblemActivity activity = Screens.<CommonProblemActivity>route("/setting/CommonProblemActivity").get();
        // The third question opens the detail screen with question_3 and answer_3.
        activity.findViewById(R.id.ivCommonQuestion3).performClick();
        Intent intent = Screens.nextIntent();
        CommonQuestionDetailActivity detail = Screens.<CommonQuestionDetailActivity>start(intent).get();
        assertEquals(activity.getString(com.gartelor.reslibrary.R.string.question_3),
                ((TextView) detail.findViewById(R.id.tvCommonDetailQuestion)).getText().toString());
        assertEquals(activity.getString(com.gartelor.reslibrary.R.string.answer_3),
                ((TextView) detail.findViewById(R.id.tvCommonDetailAnswer)).getText().toString());
    }
}
