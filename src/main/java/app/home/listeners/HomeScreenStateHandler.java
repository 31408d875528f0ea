/*
 * Forwards screen broadcast events to HomeActivity. Screen off is only logged, screen on posts the
 * activity's screenOnRunnable to its handler, and user present cancels the activity's countdown
 * timer.
 */
package app.home.listeners;

import android.os.CountDownTimer;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.util.ScreenListener;
import com.dalvitro.p2plus.home.HomeActivity;
import com.elbenex.album.global.LoadViewState;

public final class HomeScreenStateHandler implements ScreenListener.ScreenStateListener {
    public final HomeActivity activity;

    public HomeScreenStateHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScreenOff() {
        LogUtils.i("ScreenBroadcastReceiver onScreenOff");
    }

    @Override
    public final void onScreenOn() {
        LogUtils.i("onScreenOn "
                + (LoadViewState.USB_IR_RS001_P2 == BaseApplication.getInstance().currentLoadViewState));
        // Posting instead of running the runnable here defers the work to the handler's looper
        // until after this callback returns.
        activity.handler.post(activity.screenOnRunnable);
    }

    @Override
    public final void onUserPresent() {
        LogUtils.i("ScreenBroadcastReceiver onUserPresent");
        CountDownTimer countDownTimer = activity.countDownTimer;
        // The timer may not have been created yet, hence the null check before cancelling.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
