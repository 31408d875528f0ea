/*
 * Handles the confirm dialog for switching the app language on LanguageActivity. Cancel does
 * nothing. Confirm calls one preview or reboot method on the cross-module service, chosen by
 * device checks, and stores the activity's currentLanguage in its mmkv under "LANGUAGE_SET". It
 * then finishes every other activity, opens the home page route through ARouter, applies the
 * matching locale and finally finishes the language screen. It reads only activity state, so
 * currentLanguage must be set before the dialog is confirmed.
 */
package app.language.ui;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.DialogUtil;
import com.common.rootbaselibrary.callback.CrossModuleFactory;
import com.common.rootbaselibrary.callback.CrossModuleService;
import com.common.rootbaselibrary.global.LanguageSet;
import com.dalvitro.settingmodule.other.LanguageActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Locale;

public final class LanguageSwitchListener implements DialogUtil.OnNoticeDialogClickListener {
    public final LanguageActivity activity;

    public LanguageSwitchListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelClickListener() {
    }

    @Override
    public void onSureClickListener() {
        final CrossModuleService crossModuleService =
            CrossModuleFactory.getService();
        // Exactly one of the three calls runs; isP2L is tested first, so it wins if both checks
        // hold.
        if (AppUtil.isP2L()) {
            crossModuleService.rs300DestroyPreview();
        } else if (AppUtil.isP2LD()) {
            crossModuleService.P4Reboot();
        } else {
            crossModuleService.rs001StopPreview();
        }
        // Stored before any locale is applied, and stored even when the value matches none of the
        // branches below.
        activity.mmkv.encode("LANGUAGE_SET", activity.currentLanguage);
        // LanguageActivity itself survives this call and is closed by activity.finish at the end.
        ActivityUtils.finishOtherActivities(LanguageActivity.class);
        ARouter.getInstance().build("/app/HomePageActivity").navigation();
        // Compares the stored string against the text of each LanguageSet constant; a value that
        // matches none, including null, applies no locale.
        if (LanguageSet.ZH.toString().equals(activity.currentLanguage)) {
            LanguageUtils.applyLanguage(Locale.CHINESE, false);
        } else if (LanguageSet.EN.toString()
            .equals(activity.currentLanguage)) {
            LanguageUtils.applyLanguage(Locale.ENGLISH, false);
        } else if (LanguageSet.RUSSIA.toString()
            .equals(activity.currentLanguage)) {
            // Locale lowercases the language code, so "RU" becomes "ru".
            LanguageUtils.applyLanguage(new Locale("RU"), false);
        } else if (LanguageSet.GERMAN.toString()
            .equals(activity.currentLanguage)) {
            LanguageUtils.applyLanguage(Locale.GERMAN, false);
        } else if (LanguageSet.POLISH.toString()
            .equals(activity.currentLanguage)) {
            LanguageUtils.applyLanguage(new Locale("pl"), false);
        } else if (LanguageSet.SPANISH.toString()
            .equals(activity.currentLanguage)) {
            LanguageUtils.applyLanguage(new Locale("es"), false);
        } else if (LanguageSet.PORTUGUESE.toString()
            .equals(activity.currentLanguage)) {
            LanguageUtils.applyLanguage(new Locale("pt"), false);
        } else if (LanguageSet.ARABIC.toString()
            .equals(activity.currentLanguage)) {
            LanguageUtils.applyLanguage(new Locale("ar"), false);
        } else if (LanguageSet.FRENCH.toString()
            .equals(activity.currentLanguage)) {
            LanguageUtils.applyLanguage(new Locale("fr"), false);
        } else if (LanguageSet.KOREAN.toString()
            .equals(activity.currentLanguage)) {
            LanguageUtils.applyLanguage(new Locale("ko"), false);
        } else if (LanguageSet.DUTCH.toString()
            .equals(activity.currentLanguage)) {
            LanguageUtils.applyLanguage(new Locale("nl"), false);
        } else if (LanguageSet.CZECH.toString()
            .equals(activity.currentLanguage)) {
            LanguageUtils.applyLanguage(new Locale("cs"), false);
        } else if (LanguageSet.JAPANESE.toString()
            .equals(activity.currentLanguage)) {
            LanguageUtils.applyLanguage(new Locale("ja"), false);
        } else if (LanguageSet.ITALIAN.toString()
            .equals(activity.currentLanguage)) {
            LanguageUtils.applyLanguage(new Locale("it"), false);
        } else if (LanguageSet.ZH_TW.toString()
            .equals(activity.currentLanguage)) {
            // Locale.TAIWAN is language zh with country TW.
            LanguageUtils.applyLanguage(Locale.TAIWAN, false);
        } else if (LanguageSet.AUTO.toString()
            .equals(activity.currentLanguage)) {
            // AUTO follows the device language instead of a fixed locale.
            LanguageUtils.applySystemLanguage(false);
        }
        activity.finish();

        // System.gc only requests a collection; the JVM may ignore it.
        System.gc();
    }
}
