/*
 * Checks the language flow, first by reaching the language screen from the other-settings page and
 * then by confirming a language. Confirming stores the choice in MMKV, applies its locale and
 * restarts the app at the home screen in that locale. Screens.route navigates through ARouter and
 * starts whatever activity the router launched. nextIntent idles the main looper first, so a
 * pending start has been recorded before it is read.
 */
package com.dalvitro.settingmodule;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.LanguageUtils;
import com.dalvitro.previewmodule.CameraRigAccess;
import com.dalvitro.previewmodule.base.USBMonitorService;
import com.dalvitro.settingmodule.help.AboutUsActivity;
import com.dalvitro.settingmodule.other.LanguageActivity;
import com.dalvitro.settingmodule.other.OtherSettingActivity;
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
        // Clearing the store keeps a language stored by an earlier test out of this one.
        mmkv.clearAll();
    }

    @Test
    public void otherSettingsOpensAboutUsAndTheLanguageChoices() {
        OtherSettingActivity other = Screens.<OtherSettingActivity>route("/setting/OtherSettingActivity").get();
        // clickRow lays the list out 1080 pixels wide and at most 1920 high, so the view holder at
        // position 0 exists before the click.
        Screens.clickRow((RecyclerView) other.findViewById(R.id.rvOtherSetting), 0);
        assertEquals(AboutUsActivity.class.getName(), Screens.nextScreen());

        other.findViewById(R.id.clLanguageField).performClick();
        LanguageActivity activity = Screens.<LanguageActivity>start(Screens.nextIntent()).get();
        // The language rows share one parent with the automatic row, so counting that parent's
        // children counts the choices: 16, the automatic row included.
        assertEquals(16, ((ViewGroup) activity.findViewById(R.id.stAuto).getParent()).getChildCount());
    }

    @Test
    public void confirmedChoiceIsSavedAndTheAppReopensInThatLocale() {
        LanguageActivity activity = Screens.<LanguageActivity>route("/setting/LanguageActivity").get();
        activity.findViewById(R.id.stGerman).performClick();
        // The choice takes effect only after the OK button in the dialog is pressed.
        ShadowDialog.getLatestDialog().findViewById(com.common.baselibrary.R.id.tv_ok).performClick();

        assertEquals("GERMAN", mmkv.decodeString("LANGUAGE_SET"));
        assertEquals("de", LanguageUtils.getAppliedLanguage().getLanguage());
        CameraRigAccess.bindable(USBMonitorService.class);
        Activity home = Screens.start(Screens.nextIntent()).get();
        assertEquals("com.dalvitro.p2plus.home.HomePageActivity", home.getClass().getName());
        // The settings label on the restarted home screen is in German, which shows the locale
        // reached newly created screens and not only the stored key.
        assertEquals("Einstellungen", ((SuperTextView) home.findViewById(com.dalvitro.p2plus.R.id.stSetting)).getLeftTextView().getText().toString());
    }
}
