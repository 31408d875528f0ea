/*
 * Shows the other-settings screen: a toolbar, a language field and a list with two entries.
 * getContentView inflates the layout, checks that each required child exists and packs them into
 * an InputRowBinding. findToolbarById, updateFonts, initData and initView read that binding
 * afterwards. initData fills the list through a SettingGroup adapter with a DelegatingCallback as
 * the item-click handler, and initView sets the title and attaches a ClickListener to the view
 * held in layoutChooseAdvance. OtherSettingActivity$$ARouter$$Autowired fills isP2Pro from the
 * intent.
 */
package com.dalvitro.settingmodule.other;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.debug.MiscUtils;

import headbar.HeadbarBinding;

import app.util.DelegatingCallback;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.baselibrary.base.BaseActivity;
import com.common.rootbaselibrary.bean.SettingUiBean;

import g5.ClickListener;

import h5.SettingGroup;

import views.ViewFinder;

import app.binding.InputRowBinding;

import java.util.ArrayList;

@Route(path = "/setting/OtherSettingActivity")
public class OtherSettingActivity extends BaseActivity {

    public static final int defaultMode = 0;

    /**
     * Null until getContentView returns normally; every other override dereferences it.
     */
    public InputRowBinding binding;

    /**
     * The key "IS_P2_PRO" must match the extra name read by
     * OtherSettingActivity$$ARouter$$Autowired.inject. Without that extra, the field stays false.
     */
    @Autowired(name = "IS_P2_PRO")
    public boolean isP2Pro;

    @Override
    public final View findToolbarById(){
        // The field named fivView holds the toolbar's HeadbarBinding, and its root must be a
        // RelativeLayout.
        return (RelativeLayout) ((HeadbarBinding) binding.fivView).root;}

    @Override
    public final void updateFonts() {
        MiscUtils.applyAppTypeface(binding.tvAdvanceTo);
        MiscUtils.applyAppTypeface(binding.tvAdvanceTitle);
    }

    @Override
    public final View getContentView() {
        View view = getLayoutInflater().inflate(com.dalvitro.settingmodule.R.layout.activity_other_setting, null, false);
        // Each required child is looked up by id; the first missing one is reported by its resource name
        int id = com.dalvitro.settingmodule.R.id.clLanguageField;
        ConstraintLayout languageField = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
        if (languageField != null) {
            id = com.dalvitro.settingmodule.R.id.imgNext;
            // imgNext and imgSettingIcon are only checked for presence and are not kept. A layout
            // without either one still fails with the missing-view message.
            if ((ImageView) ViewFinder.findChildViewById(view, id) != null) {
                id = com.dalvitro.settingmodule.R.id.imgSettingIcon;
                if ((ImageView) ViewFinder.findChildViewById(view, id) != null) {
                    id = com.dalvitro.settingmodule.R.id.otherSettingToolbar;
                    View toolbarView = ViewFinder.findChildViewById(view, id);
                    if (toolbarView != null) {
                        HeadbarBinding toolbar = HeadbarBinding.bind(toolbarView);
                        id = com.dalvitro.settingmodule.R.id.rvOtherSetting;
                        RecyclerView settingList = (RecyclerView) ViewFinder.findChildViewById(view, id);
                        if (settingList != null) {
                            id = com.dalvitro.settingmodule.R.id.tvCurrentlanguage;
                            TextView currentLanguage = (TextView) ViewFinder.findChildViewById(view, id);
                            if (currentLanguage != null) {
                                id = com.dalvitro.settingmodule.R.id.tvSettingName;
                                TextView settingName = (TextView) ViewFinder.findChildViewById(view, id);
                                if (settingName != null) {
                                    // The layout's root must be a ConstraintLayout, or this cast
                                    // throws a ClassCastException instead of the missing-view
                                    // message.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    // The arguments are positional: the language field, toolbar,
                                    // list, two text views and a trailing 0. The fields layoutRoot
                                    // and layoutChooseAdvance are later cast to RecyclerView and
                                    // ConstraintLayout, so the order must keep those types aligned.
                                    binding = new InputRowBinding(root, languageField, toolbar, settingList, currentLanguage, settingName, 0);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // id names the first lookup that returned null, because it is reassigned just before each
        // lookup.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // Entries are added in this order, so the about_us1 entry comes before the user_xieyi
        // entry in the list.
        ArrayList<SettingUiBean> settingUiBeanList = new ArrayList<>();
        settingUiBeanList.add(new SettingUiBean(com.gartelor.reslibrary.R.mipmap.ic_about_us, getString(com.gartelor.reslibrary.R.string.about_us1)));
        settingUiBeanList.add(new SettingUiBean(com.gartelor.reslibrary.R.mipmap.ic_privacy_policy, getString(com.gartelor.reslibrary.R.string.user_xieyi)));
        // The adapter is attached to the RecyclerView held in layoutRoot before its click listener
        // is set. The DelegatingCallback is given this activity and the value 10.
        SettingGroup adapter = new SettingGroup(this, settingUiBeanList);
        ((RecyclerView) binding.layoutRoot).setAdapter(adapter);
        //设置点击事件
        adapter.setOnItemClickListener(new DelegatingCallback(this, 10));
    }

    @Override
    public final void initView() {
        // Sets the title from the other_setting string. The cast on the next line requires
        // layoutChooseAdvance to hold a ConstraintLayout, and its ClickListener is built with the
        // value 2.
        setToolbarTitle(getString(com.gartelor.reslibrary.R.string.other_setting));
        ((ConstraintLayout) binding.layoutChooseAdvance).setOnClickListener(new ClickListener(2));
    }

}
