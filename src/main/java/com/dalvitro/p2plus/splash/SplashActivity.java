/*
 * Decides which screen follows the launch screen. initData sends first-time users to
 * GuideActivity; everyone else goes through checkStatementAndEnter, which opens HomePageActivity
 * directly once IS_AGREE_STATEMENT is set. Otherwise it first shows a StatementDialog whose
 * agreement callback opens the home screen. initView closes any extra instance that is not the
 * task root and sets up a full-screen status bar. onAttachedToWindow records whether the screen
 * has a notch, and onRestart runs the statement check again.
 */
package com.dalvitro.p2plus.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.global.Constant;
import com.gartelor.commonlibrary.util.NotchUtils;
import com.dalvitro.p2plus.guide.GuideActivity;
import com.dalvitro.p2plus.home.HomePageActivity;
import com.gartelor.commonlibrary.util.BarHelper;
import com.tm.p2s.R;

import views.ViewFinder;

import layouts.TopBarBinding;

import dialogs.StatementDialog;

public class SplashActivity extends BaseActivity {
    /**
     * Kept so that a later check can dismiss the dialog it showed before creating a new one.
     */
    public StatementDialog statementDialog;

    public TopBarBinding binding;


    @Override
    public final void updateFonts() {
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // A missing flag reads as false, so a fresh install goes to the guide. finish() takes the
        // splash off the back stack.
        if (!mmkv.decodeBool("IS_GUIDE_DISPLAYED", false)) {
            startActivity(new Intent(this, GuideActivity.class));
            finish();
        } else {
            checkStatementAndEnter();
        }
    }

    /**
     * Called from initData and again from onRestart, so it must cope with a dialog already on
     * screen.
     */
    public final void checkStatementAndEnter() {
        if (!mmkv.decodeBool("IS_AGREE_STATEMENT", false)) {
            // Dismissing the earlier dialog first means that at most one statement dialog from
            // this activity is open at a time.
            if (statementDialog != null) {
                statementDialog.dismiss();
            }
            statementDialog = new StatementDialog(this, 0);
            statementDialog.show();
            // On agreement the dialog closes and the home screen opens; this activity then
            // finishes so Back does not return to it.
            statementDialog.setAgreementListener(() -> {
                statementDialog.dismiss();
                startActivity(new Intent(this, HomePageActivity.class));
                // Zero enter and exit animations make the switch to the home screen instant.
                overridePendingTransition(0, 0);
                this.finish();
            });
        } else {
            startActivity(new Intent(this, HomePageActivity.class));
            overridePendingTransition(0, 0);
            this.finish();
        }
    }

    @Override
    public final void initView() {
        // An instance that is not the root of its task finishes at once, and return skips the flag
        // and status-bar setup.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        binding.childView.setVisibility(View.GONE);
        // A process-wide static flag, set only after the task-root check has passed.
        Constant.IS_SPLASH_ACTIVITY_HAS_LAUNCH = true;
        BarHelper.setStatusBarFullScreen(this);
        BarHelper.setStatusBar(this, true);
    }

    @Override
    public final View getContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        // tvCountDown is the only required child view; a missing one throws with its resource
        // name.
        TextView tvCountDown = (TextView) ViewFinder.findChildViewById(view, R.id.tvCountDown);
        if (tvCountDown == null) {
            String resourceName = view.getResources().getResourceName(R.id.tvCountDown);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ConstraintLayout root = (ConstraintLayout) view;
        binding = new TopBarBinding(root, tvCountDown, 3);
        return root;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.i("isNotchScreen : " + NotchUtils.hasNotchScreen(this));
        // Checked once the window is attached and stored in a static field; the call runs twice,
        // once for the log and once for the value.
        Constant.HAS_NOTCH_SCREEN = NotchUtils.hasNotchScreen(this);

    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Re-running the check after the activity comes back into view either shows a fresh dialog
        // or moves on to the home screen.
        checkStatementAndEnter();
    }
}
