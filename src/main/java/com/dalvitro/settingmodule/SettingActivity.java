/*
 * Hosts the settings screen. getContentView inflates activity_setting, checks that each required
 * child view exists and wraps them in a SettingsBinding, and initData fills the RecyclerView with
 * four setting categories. showUserInfo draws the user header. initView calls it with the
 * LoginData cached as JSON under user_info_key, and the login_success and LOGIN_OUt events on
 * LiveEventBus call it again later. A user-info request is also sent on each onResume with a
 * RegisterApiCallback holding this activity. binding stays null until getContentView succeeds, and
 * initData, initView, updateFonts, findToolbarById and showUserInfo all dereference it, so they
 * depend on it having run first.
 */
package com.dalvitro.settingmodule;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SettingsBinding;

import app.debug.MiscUtils;

import headbar.HeadbarBinding;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.http.ApiManager;
import com.common.baselibrary.http.responsedata.LoginData;
import com.common.baselibrary.util.GlideUtils;
import com.common.baselibrary.util.MMKVUtil;
import com.common.rootbaselibrary.bean.SettingUiBean;
import com.common.rootbaselibrary.widget.MarqueeTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import settinglisteners.IndexedClickListener;
import register.RegisterApiCallback;
import settinglisteners.SettingItemClickListener;
import settinglisteners.SimpleClickListener;
import settinglisteners.UserInfoClickListener;

import h5.SettingGroup;

import views.ViewFinder;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/setting/SettingActivity")
public class SettingActivity extends BaseActivity implements SuperTextView.OnSuperTextViewClickListener {
    /**
     * Assigned only in getContentView, after all required views are found.
     */
    public SettingsBinding binding;

    /**
     * The default MMKV store, fetched in the constructor; initView reads the TEMP_MEAS_PRO_MODE
     * switch state from it.
     */
    public final MMKV mmkv;

    public static final int DEFAULT_VALUE = 0;

    /**
     * Set from the IS_P2_PRO intent extra by SettingActivity$$ARouter$$Autowired; false when that
     * extra is absent and nothing set it earlier.
     */
    @Autowired(name = "IS_P2_PRO")
    public boolean isP2Pro;

    public SettingActivity() {
        // defaultMMKV is called during construction, so MMKV must be initialized in the process
        // before this activity is created.
        mmkv = MMKV.defaultMMKV();
    }

    @Override
    public final View findToolbarById() {
        // Hands the base class the toolbar layout held by the header binding, which getContentView
        // must already have created.
        return binding.toolbar.toolbarLayout;
    }

    /**
     * Switches the header between two states. Non-null data sets titleView to the account and
     * footerText to the name, shows rowFour and hides summaryView. Null does the reverse and
     * resets switchFour, used here as the avatar image, to the default head icon.
     */
    public final void showUserInfo(LoginData loginData) {
        if (loginData != null) {
            LogUtils.d("当前数据===：" + loginData.userName);
            binding.titleView.setText(loginData.userAccount);
            binding.footerText.setText(loginData.userName);
            binding.rowFour.setVisibility(View.VISIBLE);
            binding.summaryView.setVisibility(View.GONE);
            // The avatar is loaded as a circle only when headId is non-empty; an empty headId
            // leaves whatever image the view already shows, which may be the default icon from an
            // earlier logged-out call.
            if (!TextUtils.isEmpty(loginData.headId)) {
                GlideUtils.setCircleImage(mContext, loginData.headId,
                        (ImageView) binding.switchFour);
            }
        } else {
            binding.rowFour.setVisibility(View.GONE);
            binding.summaryView.setVisibility(View.VISIBLE);
            ((ImageView) binding.switchFour).setImageResource(com.gartelor.reslibrary.R.mipmap.icon_user_head_def);
        }
    }

    @Override
    public final View getContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_setting, null, false);
        //逐个查找必需的子View，缺失时抛出异常
        int id;
        // Each step stores its ID in id before looking it up, so breaking out of this block leaves
        // id on the first missing view for the exception below. Views that are only null-checked,
        // such as cvVersioninfo or the two line views, are still required even though
        // SettingsBinding never receives them.
        missingView:
        {
            id = R.id.clCommon;
            ConstraintLayout clCommon = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (clCommon == null) {
                break missingView;
            }
            id = R.id.clCommonQuestion;
            ConstraintLayout clCommonQuestion = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (clCommonQuestion == null) {
                break missingView;
            }
            id = R.id.clUserManual;
            ConstraintLayout clUserManual = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (clUserManual == null) {
                break missingView;
            }
            id = R.id.cvVersioninfo;
            if ((CardView) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.ivCommonQuestion;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.ivFeed;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.ivFeedback;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.iv_head;
            ImageView ivHead = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivHead == null) {
                break missingView;
            }
            id = R.id.ivQuestion;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.ivUserManual;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.ivUserManualNext;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.ll_user_info;
            LinearLayout llUserInfo = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (llUserInfo == null) {
                break missingView;
            }
            id = R.id.loginField;
            LinearLayout loginField = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (loginField == null) {
                break missingView;
            }
            id = R.id.questionField;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.rvSetting;
            RecyclerView rvSetting = (RecyclerView) ViewFinder.findChildViewById(view, id);
            if (rvSetting == null) {
                break missingView;
            }
            id = R.id.settingToolbar;
            View settingToolbarView = ViewFinder.findChildViewById(view, id);
            if (settingToolbarView == null) {
                break missingView;
            }
            // The nested header view is bound separately into a HeadbarBinding, which the outer
            // binding then holds.
            HeadbarBinding settingToolbar = HeadbarBinding.bind(settingToolbarView);
            id = R.id.stTempMeaPro;
            SuperTextView stTempMeaPro = (SuperTextView) ViewFinder.findChildViewById(view, id);
            if (stTempMeaPro == null) {
                break missingView;
            }
            id = R.id.tv_account;
            TextView tvAccount = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvAccount == null) {
                break missingView;
            }
            id = R.id.tvCommonQuestion;
            MarqueeTextView tvCommonQuestion = (MarqueeTextView) ViewFinder.findChildViewById(view, id);
            if (tvCommonQuestion == null) {
                break missingView;
            }
            id = R.id.tvFeedback;
            MarqueeTextView tvFeedback = (MarqueeTextView) ViewFinder.findChildViewById(view, id);
            if (tvFeedback == null) {
                break missingView;
            }
            id = R.id.tv_login;
            TextView tvLogin = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvLogin == null) {
                break missingView;
            }
            id = R.id.tv_name;
            TextView tvName = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvName == null) {
                break missingView;
            }
            id = R.id.tvUserManual;
            MarqueeTextView tvUserManual = (MarqueeTextView) ViewFinder.findChildViewById(view, id);
            if (tvUserManual == null) {
                break missingView;
            }
            id = R.id.viewLine1;
            if (ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.viewLine2;
            if (ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            // The layout's root must itself be a ConstraintLayout; any other root type fails this
            // cast with ClassCastException.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new SettingsBinding(root, clCommon, clCommonQuestion, clUserManual,
                    ivHead, llUserInfo, loginField, rvSetting, settingToolbar,
                    stTempMeaPro, tvAccount, tvCommonQuestion, tvFeedback, tvLogin,
                    tvName, tvUserManual);
            return root;
        }
        // Example: if rvSetting is absent, id still holds R.id.rvSetting and the message ends with
        // its full resource name, in the form package:id/rvSetting.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initData(Bundle bundle) {
        setToolbarTitle(getString(com.gartelor.reslibrary.R.string.setting));

        // Entries are added in a fixed order (device, image, temperature, other), so adapter
        // positions 0 to 3 follow that order.
        List<SettingUiBean> settingList = new ArrayList<>();
        settingList.add(new SettingUiBean(com.gartelor.reslibrary.R.mipmap.ic_device_setting, getString(com.gartelor.reslibrary.R.string.device_setting)));
        settingList.add(new SettingUiBean(com.gartelor.reslibrary.R.mipmap.ic_image_setting, getString(com.gartelor.reslibrary.R.string.image_setting)));
        settingList.add(new SettingUiBean(com.gartelor.reslibrary.R.mipmap.ic_temp_setting, getString(com.gartelor.reslibrary.R.string.temp_setting)));
        settingList.add(new SettingUiBean(com.gartelor.reslibrary.R.mipmap.ic_other_setting, getString(com.gartelor.reslibrary.R.string.other_setting)));
        // The adapter is created before its click listener is set, and item taps go to a
        // SettingItemClickListener given this activity. Both LiveEventBus observers below use this
        // activity as lifecycle owner. The LOGIN_OUt payload is ignored, so any event on that key
        // clears the header. Both keys must match the senders' keys exactly, including case.
        SettingGroup settingGroup = new SettingGroup(this, settingList);
        ((RecyclerView) binding.rowSix).setAdapter(settingGroup);
        //点击子内容
        settingGroup.setOnItemClickListener(new SettingItemClickListener(this));
        //登录成功刷新信息
        LiveEventBus.get("login_success", LoginData.class).observe(this,
                loginData -> showUserInfo(loginData));
        //退出登录
        LiveEventBus.get("LOGIN_OUt", Boolean.class).observe(this
                , aBoolean -> showUserInfo(null));
    }

    /**
     * The switch starts off when TEMP_MEAS_PRO_MODE has never been written, and its changes go to
     * a SettingItemClickListener instance separate from the adapter's.
     */
    @Override
    public final void initView() {
        //温度测量专业模式开关
        ((SuperTextView) binding.rowSeven).setSwitchIsChecked(mmkv.decodeBool("TEMP_MEAS_PRO_MODE", false));

        ((SuperTextView) binding.rowSeven).setSwitchCheckedChangeListener(new SettingItemClickListener(this));

        // The two IndexedClickListener instances differ only by the index passed in: 0 for
        // switchTwo and 1 for switchOne.
        binding.switchTwo.setOnClickListener(new IndexedClickListener(0));

        binding.switchOne.setOnClickListener(new IndexedClickListener(1));

        binding.rowFive.setOnClickListener(new SimpleClickListener());

        //本地获取已经保存的用户信息
        String json = MMKVUtil.getInstance().getJsonString("user_info_key");
        // TextUtils.isEmpty treats both null and the empty string as never logged in; otherwise
        // the cached LoginData fills the header at once, without waiting for the request sent in
        // onResume.
        if (TextUtils.isEmpty(json)) {
            //没有登录过，都显示未登录
            showUserInfo(null);
        } else {
            //已经登录过
            showUserInfo(GsonUtils.fromJson(json, LoginData.class));
        }

        binding.switchThree.setOnClickListener(new UserInfoClickListener(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so coming back to this screen requests user
        // info again; the callback is handed this activity.
        ApiManager.getInstance().userInfo().call(new RegisterApiCallback(this));
    }

    @Override
    public final void updateFonts() {
        // Applies the app typeface to summaryView and rows one to three only; other text views
        // keep their default font.
        MiscUtils.applyAppTypeface(binding.summaryView);
        MiscUtils.applyAppTypeface(binding.rowOne);
        MiscUtils.applyAppTypeface(binding.rowTwo);
        MiscUtils.applyAppTypeface(binding.rowThree);
    }

    @Override
    public void onClickListener(SuperTextView superTextView) {

    }
}
