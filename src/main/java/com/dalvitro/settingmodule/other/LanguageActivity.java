/*
 * Lets the user pick the app language from sixteen SuperTextView rows. getContentView inflates the
 * layout, checks that every row and the toolbar exist, and builds the TempCorrectBinding that the
 * other methods read through the binding field. initData reads the choice stored under the MMKV
 * key "LANGUAGE_SET" and marks the matching row, and initView registers this activity as the click
 * listener on every row. A tap on a row other than the stored one records that row's LanguageSet
 * string in currentLanguage and opens a notice dialog with a LanguageSwitchListener. Nothing in
 * this class writes the stored value.
 */
package com.dalvitro.settingmodule.other;

import app.debug.MiscUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import headbar.HeadbarBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.global.Constant;
import com.common.baselibrary.util.DialogUtil;
import com.common.rootbaselibrary.global.LanguageSet;
import com.tencent.mmkv.MMKV;

import views.ViewFinder;

import app.binding.TempCorrectBinding;

import app.language.ui.LanguageSwitchListener;

/**
 * ARouter resolves navigation to "/setting/LanguageActivity" to this class. Callers that navigate
 * by that path depend on the exact string, and changing it breaks them without a compile error.
 */
@Route(path = "/setting/LanguageActivity")
public class LanguageActivity extends BaseActivity implements SuperTextView.OnSuperTextViewClickListener {

    /**
     * Holds the views found in getContentView and stays null until that method returns normally.
     * findToolbarById, updateFonts, initData and initView all dereference it, so each of them
     * needs getContentView to have run first.
     */
    public TempCorrectBinding binding;

    /**
     * Created in the field initializer when the activity object is constructed, so MMKV has to be
     * initialized before this activity is instantiated. Both initData and onClickListener read the
     * same "LANGUAGE_SET" key through it.
     */
    public final MMKV mmkv=MMKV.defaultMMKV();

    /**
     * Starts as Constant.getDefaultLanguage(). Only onClickListener overwrites it, with the
     * LanguageSet string of the tapped row, just before the dialog opens. It is public, so code
     * outside this class can read the pending choice.
     */
    public String currentLanguage= Constant.getDefaultLanguage();

    /**
     * The toolbar layout's root must be a RelativeLayout, or the cast below throws
     * ClassCastException.
     */
    @Override
    public final View findToolbarById(){
        return (RelativeLayout) binding.toolbar.root;}

    @Override
    public final void updateFonts() {
        // All sixteen language rows pass their left TextView through MiscUtils.applyAppTypeface. A new row needs a
        // line here, as well as in initData, initView and onClickListener.
        MiscUtils.applyAppTypeface(((SuperTextView) binding.china).getLeftTextView());
        MiscUtils.applyAppTypeface(((SuperTextView) binding.english).getLeftTextView());
        MiscUtils.applyAppTypeface(((SuperTextView) binding.russia).getLeftTextView());
        MiscUtils.applyAppTypeface(((SuperTextView) binding.german).getLeftTextView());
        MiscUtils.applyAppTypeface(((SuperTextView) binding.polish).getLeftTextView());
        MiscUtils.applyAppTypeface(((SuperTextView) binding.spanish).getLeftTextView());
        MiscUtils.applyAppTypeface(((SuperTextView) binding.portuguese).getLeftTextView());
        MiscUtils.applyAppTypeface(((SuperTextView) binding.arabia).getLeftTextView());
        MiscUtils.applyAppTypeface(((SuperTextView) binding.korea).getLeftTextView());
        MiscUtils.applyAppTypeface(((SuperTextView) binding.czech).getLeftTextView());
        MiscUtils.applyAppTypeface(((SuperTextView) binding.italian).getLeftTextView());
        MiscUtils.applyAppTypeface(((SuperTextView) binding.france).getLeftTextView());
        MiscUtils.applyAppTypeface(((SuperTextView) binding.dutch).getLeftTextView());
        MiscUtils.applyAppTypeface(((SuperTextView) binding.japanese).getLeftTextView());
        MiscUtils.applyAppTypeface(((SuperTextView) binding.auto).getLeftTextView());
        MiscUtils.applyAppTypeface(((SuperTextView) binding.chinaTw).getLeftTextView());
    }

    /**
     * Builds the TempCorrectBinding with one nested null check per required view. The innermost
     * block is the only path that assigns binding and returns; every other path falls through to
     * the throw at the end.
     */
    @Override
    public final View getContentView() {
        // Inflated without a parent and without attaching it, so the caller receives a detached
        // root view and decides where it goes.
        View view = getLayoutInflater().inflate(com.dalvitro.settingmodule.R.layout.activity_language, null, false);
        // Each required child is looked up by id; the first missing one is reported by its resource name
        int id = com.dalvitro.settingmodule.R.id.StDutch;
        // StDutch is checked first and the toolbar second, ahead of the remaining rows. When
        // several views are absent, the message names whichever comes earliest in this chain, not
        // in the layout file.
        SuperTextView dutch = (SuperTextView) ViewFinder.findChildViewById(view, id);
        if (dutch != null) {
            id = com.dalvitro.settingmodule.R.id.languageToolbar;
            View toolbarView = ViewFinder.findChildViewById(view, id);
            if (toolbarView != null) {
                HeadbarBinding toolbar = HeadbarBinding.bind(toolbarView);
                id = com.dalvitro.settingmodule.R.id.stArabia;
                SuperTextView arabia = (SuperTextView) ViewFinder.findChildViewById(view, id);
                if (arabia != null) {
                    id = com.dalvitro.settingmodule.R.id.stAuto;
                    SuperTextView auto = (SuperTextView) ViewFinder.findChildViewById(view, id);
                    if (auto != null) {
                        id = com.dalvitro.settingmodule.R.id.stChina;
                        SuperTextView china = (SuperTextView) ViewFinder.findChildViewById(view, id);
                        if (china != null) {
                            id = com.dalvitro.settingmodule.R.id.stChinaTW;
                            SuperTextView chinaTw = (SuperTextView) ViewFinder.findChildViewById(view, id);
                            if (chinaTw != null) {
                                id = com.dalvitro.settingmodule.R.id.stCzech;
                                SuperTextView czech = (SuperTextView) ViewFinder.findChildViewById(view, id);
                                if (czech != null) {
                                    id = com.dalvitro.settingmodule.R.id.stEnglish;
                                    SuperTextView english = (SuperTextView) ViewFinder.findChildViewById(view, id);
                                    if (english != null) {
                                        id = com.dalvitro.settingmodule.R.id.stFrance;
                                        SuperTextView france = (SuperTextView) ViewFinder.findChildViewById(view, id);
                                        if (france != null) {
                                            id = com.dalvitro.settingmodule.R.id.stGerman;
                                            SuperTextView german = (SuperTextView) ViewFinder.findChildViewById(view, id);
                                            if (german != null) {
                                                id = com.dalvitro.settingmodule.R.id.stItalian;
                                                SuperTextView italian = (SuperTextView) ViewFinder.findChildViewById(view, id);
                                                if (italian != null) {
                                                    id = com.dalvitro.settingmodule.R.id.stJapanese;
                                                    SuperTextView japanese = (SuperTextView) ViewFinder.findChildViewById(view, id);
                                                    if (japanese != null) {
                                                        id = com.dalvitro.settingmodule.R.id.stKorea;
                                                        SuperTextView korea = (SuperTextView) ViewFinder.findChildViewById(view, id);
                                                        if (korea != null) {
                                                            id = com.dalvitro.settingmodule.R.id.stPolish;
                                                            SuperTextView polish = (SuperTextView) ViewFinder.findChildViewById(view, id);
                                                            if (polish != null) {
                                                                id = com.dalvitro.settingmodule.R.id.stPortuguese;
                                                                SuperTextView portuguese = (SuperTextView) ViewFinder.findChildViewById(view, id);
                                                                if (portuguese != null) {
                                                                    id = com.dalvitro.settingmodule.R.id.stRussia;
                                                                    SuperTextView russia = (SuperTextView) ViewFinder.findChildViewById(view, id);
                                                                    if (russia != null) {
                                                                        id = com.dalvitro.settingmodule.R.id.stSpanish;
                                                                        SuperTextView spanish = (SuperTextView) ViewFinder.findChildViewById(view, id);
                                                                        if (spanish != null) {
                                                                            // The layout's root element must be a
                                                                            // ConstraintLayout. The cast runs only after all
                                                                            // seventeen children have been found, so a wrong
                                                                            // root type shows up as a ClassCastException rather
                                                                            // than as the missing-view message.
                                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                                            // Arguments are positional, and apart from the
                                                                            // toolbar they all have the same type. Swapping two
                                                                            // rows would still compile but bind a row to the
                                                                            // wrong field, so check marks and clicks would land
                                                                            // on the wrong language. The order here is dutch,
                                                                            // toolbar, arabia, auto, then the other rows.
                                                                            binding = new TempCorrectBinding(root, dutch, toolbar, arabia, auto,
                                                                                    china, chinaTw, czech, english, france,
                                                                                    german, italian, japanese, korea, polish,
                                                                                    portuguese, russia, spanish);
                                                                            return root;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the id assigned just before the failing lookup, and getResourceName turns
        // it into that view's full resource name. For example, if stAuto is absent, the message
        // ends with the resource name of stAuto.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        // Raised as a NullPointerException, and nothing in this method catches it, so setting up
        // the screen stops here.
        throw new NullPointerException(message);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // Used only as the fallback for the lookup below. It is computed apart from the
        // currentLanguage field, so the marked row reflects what is stored, not a pending tap.
        String language = Constant.getDefaultLanguage();
        // MMKV returns the string stored under "LANGUAGE_SET", or this fallback when there is no
        // entry. For example, with nothing stored, the row whose LanguageSet value equals
        // Constant.getDefaultLanguage() is the one that gets the selection icon below.
        String defaultlanguage = mmkv.decodeString("LANGUAGE_SET", language);
        ((SuperTextView) binding.china).setRightIcon(com.gartelor.reslibrary.R.color.transparent);
        ((SuperTextView) binding.english).setRightIcon(com.gartelor.reslibrary.R.color.transparent);
        ((SuperTextView) binding.russia).setRightIcon(com.gartelor.reslibrary.R.color.transparent);
        ((SuperTextView) binding.german).setRightIcon(com.gartelor.reslibrary.R.color.transparent);
        ((SuperTextView) binding.polish).setRightIcon(com.gartelor.reslibrary.R.color.transparent);
        ((SuperTextView) binding.spanish).setRightIcon(com.gartelor.reslibrary.R.color.transparent);
        ((SuperTextView) binding.portuguese).setRightIcon(com.gartelor.reslibrary.R.color.transparent);
        ((SuperTextView) binding.france).setRightIcon(com.gartelor.reslibrary.R.color.transparent);
        ((SuperTextView) binding.arabia).setRightIcon(com.gartelor.reslibrary.R.color.transparent);
        ((SuperTextView) binding.korea).setRightIcon(com.gartelor.reslibrary.R.color.transparent);
        ((SuperTextView) binding.italian).setRightIcon(com.gartelor.reslibrary.R.color.transparent);
        ((SuperTextView) binding.czech).setRightIcon(com.gartelor.reslibrary.R.color.transparent);
        ((SuperTextView) binding.japanese).setRightIcon(com.gartelor.reslibrary.R.color.transparent);
        ((SuperTextView) binding.dutch).setRightIcon(com.gartelor.reslibrary.R.color.transparent);
        ((SuperTextView) binding.chinaTw).setRightIcon(com.gartelor.reslibrary.R.color.transparent);
        ((SuperTextView) binding.auto).setRightIcon(com.gartelor.reslibrary.R.color.transparent);
        // All sixteen rows get com.gartelor.reslibrary.R.color.transparent first, then at most one gets
        // icon_selelct_circular. A stored string that matches no LanguageSet entry leaves every
        // row with only the transparent resource.
        if (LanguageSet.ZH.toString().equals(defaultlanguage)) {
            ((SuperTextView) binding.china).setRightIcon(com.gartelor.reslibrary.R.mipmap.icon_selelct_circular);
        } else if (LanguageSet.EN.toString().equals(defaultlanguage)) {
            ((SuperTextView) binding.english).setRightIcon(com.gartelor.reslibrary.R.mipmap.icon_selelct_circular);
        } else if (LanguageSet.RUSSIA.toString().equals(defaultlanguage)) {
            ((SuperTextView) binding.russia).setRightIcon(com.gartelor.reslibrary.R.mipmap.icon_selelct_circular);
        } else if (LanguageSet.GERMAN.toString().equals(defaultlanguage)) {
            ((SuperTextView) binding.german).setRightIcon(com.gartelor.reslibrary.R.mipmap.icon_selelct_circular);
        } else if (LanguageSet.POLISH.toString().equals(defaultlanguage)) {
            ((SuperTextView) binding.polish).setRightIcon(com.gartelor.reslibrary.R.mipmap.icon_selelct_circular);
        }else if (LanguageSet.SPANISH.toString().equals(defaultlanguage)) {
            ((SuperTextView) binding.spanish).setRightIcon(com.gartelor.reslibrary.R.mipmap.icon_selelct_circular);
        }else if (LanguageSet.PORTUGUESE.toString().equals(defaultlanguage)) {
            ((SuperTextView) binding.portuguese).setRightIcon(com.gartelor.reslibrary.R.mipmap.icon_selelct_circular);
        }else if (LanguageSet.ARABIC.toString().equals(defaultlanguage)) {
            ((SuperTextView) binding.arabia).setRightIcon(com.gartelor.reslibrary.R.mipmap.icon_selelct_circular);
        }else if (LanguageSet.FRENCH.toString().equals(defaultlanguage)) {
            ((SuperTextView) binding.france).setRightIcon(com.gartelor.reslibrary.R.mipmap.icon_selelct_circular);
        }else if (LanguageSet.KOREAN.toString().equals(defaultlanguage)) {
            ((SuperTextView) binding.korea).setRightIcon(com.gartelor.reslibrary.R.mipmap.icon_selelct_circular);
        }else if (LanguageSet.DUTCH.toString().equals(defaultlanguage)) {
            ((SuperTextView) binding.dutch).setRightIcon(com.gartelor.reslibrary.R.mipmap.icon_selelct_circular);
        }else if (LanguageSet.CZECH.toString().equals(defaultlanguage)) {
            ((SuperTextView) binding.czech).setRightIcon(com.gartelor.reslibrary.R.mipmap.icon_selelct_circular);
        }else if (LanguageSet.JAPANESE.toString().equals(defaultlanguage)) {
            ((SuperTextView) binding.japanese).setRightIcon(com.gartelor.reslibrary.R.mipmap.icon_selelct_circular);
        }else if (LanguageSet.ITALIAN.toString().equals(defaultlanguage)) {
            ((SuperTextView) binding.italian).setRightIcon(com.gartelor.reslibrary.R.mipmap.icon_selelct_circular);
        }else if (LanguageSet.AUTO.toString().equals(defaultlanguage)) {
            ((SuperTextView) binding.auto).setRightIcon(com.gartelor.reslibrary.R.mipmap.icon_selelct_circular);
        }else if (LanguageSet.ZH_TW.toString().equals(defaultlanguage)) {
            ((SuperTextView) binding.chinaTw).setRightIcon(com.gartelor.reslibrary.R.mipmap.icon_selelct_circular);
        }
    }

    /**
     * Sets the toolbar title from the langwage string and registers this activity on all sixteen
     * rows, so every row tap arrives in onClickListener. A row left out here would ignore taps,
     * even though initData would still mark it.
     */
    @Override
    public final void initView() {
        setToolbarTitle(getString(com.gartelor.reslibrary.R.string.langwage));
        ((SuperTextView) binding.china).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.english).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.russia).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.german).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.polish).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.spanish).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.portuguese).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.arabia).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.korea).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.czech).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.italian).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.france).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.dutch).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.japanese).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.auto).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.chinaTw).setOnSuperTextViewClickListener(this);
    }

    /**
     * Maps the tapped row's id to a LanguageSet value. If that value equals what is stored under
     * "LANGUAGE_SET" (read with the same default as initData), the method returns without a
     * dialog. Otherwise it copies the value into currentLanguage and shows the notice dialog.
     * Example: if LanguageSet.EN's string is stored, tapping the English row returns at once,
     * while tapping the German row sets currentLanguage to LanguageSet.GERMAN's string and opens
     * the dialog.
     */
    @Override
    public final void onClickListener(SuperTextView view) {
        // The branches compare view ids, not row objects, so each branch must use the same id that
        // getContentView looked up for that row.
        if (view.getId() == com.dalvitro.settingmodule.R.id.stChina) {
            // Storage is read again on every tap instead of reusing the value from initData, so a
            // choice saved elsewhere after the screen opened is respected.
            if ((LanguageSet.ZH.toString()).equals(mmkv.decodeString("LANGUAGE_SET", Constant.getDefaultLanguage()))){
                return;
            }
            // Assigned only after the equality check, so tapping the row that is already stored
            // leaves currentLanguage as it was.
            currentLanguage=LanguageSet.ZH.toString();
        }else if (view.getId() == com.dalvitro.settingmodule.R.id.stEnglish) {
            if ((LanguageSet.EN.toString()).equals(mmkv.decodeString("LANGUAGE_SET", Constant.getDefaultLanguage()))){
                return;
            }
            currentLanguage=LanguageSet.EN.toString();
        }else if (view.getId() == com.dalvitro.settingmodule.R.id.stRussia) {
            if ((LanguageSet.RUSSIA.toString()).equals(mmkv.decodeString("LANGUAGE_SET", Constant.getDefaultLanguage()))){
                return;
            }
            currentLanguage=LanguageSet.RUSSIA.toString();
        }else if (view.getId() == com.dalvitro.settingmodule.R.id.stGerman) {
            if ((LanguageSet.GERMAN.toString()).equals(mmkv.decodeString("LANGUAGE_SET", Constant.getDefaultLanguage()))){
                return;
            }
            currentLanguage=LanguageSet.GERMAN.toString();
        }else if (view.getId() == com.dalvitro.settingmodule.R.id.stPolish) {
            if ((LanguageSet.POLISH.toString()).equals(mmkv.decodeString("LANGUAGE_SET", Constant.getDefaultLanguage()))){
                return;
            }
            currentLanguage=LanguageSet.POLISH.toString();
        }
        else if (view.getId() == com.dalvitro.settingmodule.R.id.stSpanish) {
            if ((LanguageSet.SPANISH.toString()).equals(mmkv.decodeString("LANGUAGE_SET", Constant.getDefaultLanguage()))){
                return;
            }
            currentLanguage=LanguageSet.SPANISH.toString();
        }else if (view.getId() == com.dalvitro.settingmodule.R.id.stPortuguese) {
            if ((LanguageSet.PORTUGUESE.toString()).equals(mmkv.decodeString("LANGUAGE_SET", Constant.getDefaultLanguage()))){
                return;
            }
            currentLanguage=LanguageSet.PORTUGUESE.toString();
        }else if (view.getId() == com.dalvitro.settingmodule.R.id.stArabia) {
            if ((LanguageSet.ARABIC.toString()).equals(mmkv.decodeString("LANGUAGE_SET", Constant.getDefaultLanguage()))){
                return;
            }
            currentLanguage=LanguageSet.ARABIC.toString();
        }else if (view.getId() == com.dalvitro.settingmodule.R.id.stFrance) {
            if ((LanguageSet.FRENCH.toString()).equals(mmkv.decodeString("LANGUAGE_SET", Constant.getDefaultLanguage()))){
                return;
            }
            currentLanguage=LanguageSet.FRENCH.toString();
        }else if (view.getId() == com.dalvitro.settingmodule.R.id.stKorea) {
            if ((LanguageSet.KOREAN.toString()).equals(mmkv.decodeString("LANGUAGE_SET", Constant.getDefaultLanguage()))){
                return;
            }
            currentLanguage=LanguageSet.KOREAN.toString();
        }else if (view.getId() == com.dalvitro.settingmodule.R.id.StDutch) {
            // This branch is reached through R.id.StDutch, with a capital S, which is the same id
            // getContentView used for the Dutch row.
            if ((LanguageSet.DUTCH.toString()).equals(mmkv.decodeString("LANGUAGE_SET", Constant.getDefaultLanguage()))){
                return;
            }
            currentLanguage=LanguageSet.DUTCH.toString();
        }else if (view.getId() == com.dalvitro.settingmodule.R.id.stCzech) {
            if ((LanguageSet.CZECH.toString()).equals(mmkv.decodeString("LANGUAGE_SET", Constant.getDefaultLanguage()))){
                return;
            }
            currentLanguage=LanguageSet.CZECH.toString();
        }else if (view.getId() == com.dalvitro.settingmodule.R.id.stJapanese) {
            if ((LanguageSet.JAPANESE.toString()).equals(mmkv.decodeString("LANGUAGE_SET", Constant.getDefaultLanguage()))){
                return;
            }
            currentLanguage=LanguageSet.JAPANESE.toString();
        }else if (view.getId() == com.dalvitro.settingmodule.R.id.stItalian) {
            if ((LanguageSet.ITALIAN.toString()).equals(mmkv.decodeString("LANGUAGE_SET", Constant.getDefaultLanguage()))){
                return;
            }
            currentLanguage=LanguageSet.ITALIAN.toString();
        }else if (view.getId() == com.dalvitro.settingmodule.R.id.stChinaTW) {
            if ((LanguageSet.ZH_TW.toString()).equals(mmkv.decodeString("LANGUAGE_SET", Constant.getDefaultLanguage()))){
                return;
            }
            currentLanguage=LanguageSet.ZH_TW.toString();
        }else if (view.getId() == com.dalvitro.settingmodule.R.id.stAuto) {
            // AUTO is compared like any other language: tapping the auto row while AUTO's string
            // is stored returns without a dialog.
            if ((LanguageSet.AUTO.toString()).equals(mmkv.decodeString("LANGUAGE_SET", Constant.getDefaultLanguage()))){
                return;
            }
            currentLanguage=LanguageSet.AUTO.toString();
        }
        // The dialog takes the langwage string as its title and language_switch as its message,
        // and the LanguageSwitchListener is given this activity. This method itself writes nothing
        // under "LANGUAGE_SET".
        DialogUtil.showNoticeDialog(this, getString(com.gartelor.reslibrary.R.string.langwage), getString(com.gartelor.reslibrary.R.string.language_switch), new LanguageSwitchListener(this));
    }
}
