/*
 * Shows a four-page first-run guide, then sends the user to the home page once the statement is
 * agreed and, when required, camera permission is handled. initData chooses Chinese or English
 * page layouts from the app language and hands them to the pager container. Page selection events
 * keep currentPage, the dots and the texts in step. The button either advances the pager or, on
 * the last page, marks the guide as seen and runs the agreement check. The mmkv flags
 * IS_GUIDE_DISPLAYED and IS_AGREE_STATEMENT decide whether onRestart repeats that check and
 * whether the statement dialog appears at all.
 */
package com.dalvitro.p2plus.guide;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.global.Constant;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.PermissionHelper;
import com.dalvitro.p2plus.home.HomeActivity;
import com.tm.p2s.R;

import java.lang.ref.WeakReference;

import v4.ImageProcessState;

import w4.PermissionCallback;

import dialogs.StatementDialog;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    // 默认页面（第一页）
    public static final int INITIAL_PAGE = 0;
    /**
     * Mirrors the pager's selected page through onPageSelected; the button handler reads it to
     * choose between advancing and finishing, so it must stay within 0..3 to match the four
     * layouts.
     */
    public int currentPage = INITIAL_PAGE;

    // 引导视图的绑定对象，用于访问布局中的视图元素
    public ImageProcessState guideViewBinding;

    /**
     * Kept so a repeated agreement check can dismiss the old dialog before showing another, and so
     * onDestroy can dismiss it.
     */
    public StatementDialog dialog;

    public long lastTimeMillis;

    /**
     * initData, initView and updateDots all dereference guideViewBinding, so this assignment must
     * run before them.
     */
    @Override
    public final View getContentView() {
        // 加载引导页面的布局文件，并初始化视图绑定
        return (guideViewBinding = ImageProcessState.inflate(getLayoutInflater())).getRoot();
    }

    @Override
    public final void updateFonts() {
        // 更新字体，此方法体为空，如果需要可以添加字体更新的逻辑
    }

    @Override
    public final void initData(Bundle bundle) {
        // 初始化数据和界面
        if (AppUtil.isCurrentLanguageZh(LanguageUtils.getAppContextLanguage().getLanguage())) {
            //中文
            guideViewBinding.contentFrameLayout.setupPages(
                    this,
                    new int[]{R.layout.guide_page_0, R.layout.guide_page_1, R.layout.guide_page_2, R.layout.guide_page_3},
                    this);
        } else {
            //英文
            guideViewBinding.contentFrameLayout.setupPages(
                    this,
                    new int[]{R.layout.guide_page_0_en,
                            R.layout.guide_page_1_en, R.layout.guide_page_2_en, R.layout.guide_page_3_en},
                    this);
        }
        // 更新导航点的显示
        updateDots(currentPage);
    }

    @Override
    public final void initView() {
        // 初始化视图组件和事件监听
        // 设置“进入应用”或“下一页”按钮的点击事件监听器
        guideViewBinding.enter.setOnClickListener(v -> {
                    // Page 3 is the last of the four. For example, a tap on page 2 moves the pager
                    // to 3; onPageSelected then relabels the button as enter, and the next tap
                    // lands here.
                    if (currentPage == 3) {
                        // The guide has been seen through: the next start skips it.
                        mmkv.encode("IS_GUIDE_DISPLAYED", true);
                        showAgreementOrEnter();
                    } else {
                        currentPage += 1;
                        // setCurrentItem fires onPageSelected, which writes the same value back
                        // into currentPage and refreshes the dots and button text.
                        guideViewBinding.contentFrameLayout.setPageSelect(currentPage);
                    }
                }
        );
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Coming back after the guide was finished runs the agreement check again, so a user who
        // has already agreed is sent on without tapping.
        if (mmkv.decodeBool("IS_GUIDE_DISPLAYED", false)) {
            showAgreementOrEnter();
        }
    }

    /**
     * If the statement was agreed earlier, this goes straight on; otherwise it shows a fresh
     * StatementDialog. That dialog's listener enters home on agreement, while a refusal only shows
     * a toast and leaves the user on the guide.
     */
    public final void showAgreementOrEnter() {
        boolean agree = mmkv.decodeBool("IS_AGREE_STATEMENT", false);
        if (agree) {
            enterHomeWithPermission();
        } else {
            // Dismissing the previous dialog first keeps two statement dialogs from stacking when
            // this runs again, for example from onRestart.
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = new StatementDialog(this, 0);
            dialog.show();
            dialog.setAgreementListener(is_agree -> {
                LogUtils.d("isAgree -> " + is_agree);
                if (is_agree) {
                    enterHomeWithPermission();
                } else {
                    AppUtil.showCenterToast(R.string.need_agree_statement);
                }
            });
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 页面滚动回调（未使用）
    }

    @Override
    public final void onPageSelected(int position) {
        // 页面选中回调
        LogUtils.i("onPageSelected->position=" + position);
        // Syncing on swipes makes the button continue from the swiped page rather than from the
        // last tapped one.
        currentPage = position;
        updateDots(position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // 页面滚动状态改变回调（未使用）
    }

    /**
     * Resets all four dots, then lights the one for index and sets its text; only index 3 switches
     * the button label to enter. An index outside 0..3 leaves every dot off and the texts
     * unchanged.
     */
    public final void updateDots(int index) {
        // 更新导航点的图片，通过将所有点设置为灭状态后，设置特定点为亮状态来实现
        guideViewBinding.dot0.setImageResource(R.mipmap.dot_off);
        guideViewBinding.dot1.setImageResource(R.mipmap.dot_off);
        guideViewBinding.dot2.setImageResource(R.mipmap.dot_off);
        guideViewBinding.dot3.setImageResource(R.mipmap.dot_off);

        if (index == 0) {
            guideViewBinding.dot0.setImageResource(R.mipmap.dot_on);
            guideViewBinding.content.setText(R.string.guide_0_new_content);
            guideViewBinding.enter.setText(R.string.guide_next);
        } else if (index == 1) {
            guideViewBinding.dot1.setImageResource(R.mipmap.dot_on);
            guideViewBinding.content.setText(R.string.guide_1_new_content);
            guideViewBinding.enter.setText(R.string.guide_next);
        } else if (index == 2) {
            guideViewBinding.dot2.setImageResource(R.mipmap.dot_on);
            guideViewBinding.content.setText(R.string.guide_2_new_content);
            guideViewBinding.enter.setText(R.string.guide_next);
        } else if (index == 3) {
            guideViewBinding.dot3.setImageResource(R.mipmap.dot_on);
            guideViewBinding.content.setText(R.string.guide_3_new_content);
            guideViewBinding.enter.setText(R.string.guide_enter);
        }
    }

    public final void enterHomeWithPermission() {
        // With TEST_NO_USB_DEVICE set, camera permission gates entry: a granted permission goes
        // home at once, otherwise PermissionUtils requests it and PermissionCallback receives the
        // result. Without the flag the home page opens directly, and in both direct cases
        // startHomePage finishes this activity.
        if (Constant.TEST_NO_USB_DEVICE) {
            WeakReference weakReference = new WeakReference(this);
            String[] permissions = PermissionHelper.cameraPermission;
            if (PermissionUtils.isGranted(permissions)) { // 是否已有权限，用来判断显不显示UI

                HomeActivity.startHomePage(weakReference, "GuideActivity");
            } else {
                PermissionUtils
                        .permission(permissions)
                        .callback(new PermissionCallback(this))
                        .request();
            }
        } else {
            WeakReference weakReference = new WeakReference(this);
            HomeActivity.startHomePage(weakReference, "GuideActivity");
        }
    }

    @Override
    public final void onDestroy() {
        // 在活动销毁时进行必要的清理工作
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field stops a later check from dismissing a dialog that belongs to a
            // destroyed activity.
            dialog = null;
        }
    }

}
