/*
 * Drives a one-second countdown whose target screen is picked by mode: 0 is the forget-password
 * screen, 1 the home screen, 2 the logout screen, and any other value the registration screen. On
 * each tick the chosen screen's send-code button is disabled, greyed and labelled with the seconds
 * left. On finish the button is re-enabled, recoloured and given the retry label. For the home
 * screen the ticks do nothing, and the finish unbinds the USB monitor service. The activity must
 * be of the class its mode casts to, or a ClassCastException is thrown.
 */
package app.account;

import android.os.CountDownTimer;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.base.BaseApplication;
import com.common.rootbaselibrary.global.USBMonitorState;
import com.common.rootbaselibrary.widget.MarqueeTextView;
import com.dalvitro.p2plus.home.HomeActivity;
import com.dalvitro.p2plus.login.LoginOutActivity;
import com.dalvitro.p2plus.login.RegisterActivity;
import com.dalvitro.settingmodule.userinfo.ForgetPasswordActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tm.p2s.R;

import app.debug.MiscUtils;
import app.home.listeners.MonitorServiceConnection;

public final class CodeCountDownTimer extends CountDownTimer {
    /**
     * Held as the base type and cast per mode in onTick and onFinish.
     */
    public final BaseActivity activity;
    public final int mode;

    /**
     * Sixty-second resend wait; mode chooses which screen is updated, so it has to match the class
     * of ac.
     */
    public CodeCountDownTimer(BaseActivity ac, int mode) {
        super(60000L, 1000L);
        this.mode = mode;
        activity = ac;
    }

    /**
     * Fifteen-second wait on the home screen with mode fixed to 1, whose only effect is the unbind
     * in onFinish.
     */
    public CodeCountDownTimer(HomeActivity ac) {
        super(15000L, 1000L);
        mode = 1;
        activity = ac;
    }

    private final void ignoreTick(long millisUntilFinished) {}

    @Override public final void onFinish() {
        // Each screen's button is put back to its ready state: enabled, with the retry text and
        // the accent colour replacing the grey set while ticking.
        switch (mode) {
            case 0: {
                LogUtils.e("zpan", "======onFinish=====");
                ForgetPasswordActivity ac = (ForgetPasswordActivity) activity;
                ac.binding.tvSend.setEnabled(true);
                ac.binding.tvSend.setText(ac.getString(com.gartelor.reslibrary.R.string.retrieve_again));
                ac.binding.tvSend.setTextColor(ContextCompat.getColor(ac.mContext, com.gartelor.reslibrary.R.color.color395ED1));
            } break;
            case 1: {
                // Unbind the USB monitor service if it is still bound when the wait runs out
                HomeActivity ac = (HomeActivity) activity;
                MonitorServiceConnection serviceConnection = ac.serviceConnection;
                // Unbinding only while the connection exists and is bound avoids the
                // IllegalArgumentException Android throws for an unbound connection; the flags are
                // cleared so later code sees the service as stopped.
                if (serviceConnection != null && ac.serviceBound) {
                    ac.unbindService(serviceConnection);
                    ac.serviceBound = false;
                    BaseApplication.getInstance().serviceStarted = false;
                    LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONDETTACH);
                }
            } break;
            case 2: {
                LogUtils.e("zpan", "======onFinish=====");
                LoginOutActivity ac = (LoginOutActivity) activity;
                ac.binding.tvSendCode.setEnabled(true);
                ac.binding.tvSendCode.setText(ac.getString(R.string.retrieve_again));
                ac.binding.tvSendCode.setTextColor(ContextCompat.getColor(ac.mContext, R.color.color395ED1));
            } break;
            // Reached for every mode other than 0, 1 and 2; RequestCallback starts it with 3, and
            // canSendCode goes back to true so new requests are allowed.
            default: {
                LogUtils.e("zpan", "======onFinish=====");
                RegisterActivity ac = (RegisterActivity) activity;
                ((MarqueeTextView) ac.binding.tvSendCode).setEnabled(true);
                ac.canSendCode = true;
                ((MarqueeTextView) ac.binding.tvSendCode).setText(ac.getString(R.string.retrieve_again));
                ((MarqueeTextView) ac.binding.tvSendCode).setTextColor(ContextCompat.getColor(ac.mContext, R.color.color395ED1));
            }
        }
    }

    @Override public final void onTick(long millisUntilFinished) {
        // Whole seconds, rounded down by integer division: 42,500 ms left gives 42, shown as the
        // retry label followed by "42s".
        int remainTime = (int) (millisUntilFinished / 1000);
        switch (mode) {
            case 0: {
                ForgetPasswordActivity ac = (ForgetPasswordActivity) activity;
                // While the screen is closing the views are left alone; the countdown itself keeps
                // running.
                if (ac.isFinishing()) break;
                LogUtils.e("zpan", MiscUtils.joinInt(remainTime, "======remainTime====="));
                ac.binding.tvSend.setEnabled(false);
                ac.binding.tvSend.setText(ac.getString(com.gartelor.reslibrary.R.string.retrieve_again) + remainTime + "s");
                ac.binding.tvSend.setTextColor(ContextCompat.getColor(ac.mContext, com.gartelor.reslibrary.R.color.color_c9c9c9));
            } break;
            case 1: {
                break;
            }
            case 2: {
                LoginOutActivity ac = (LoginOutActivity) activity;
                if (ac.isFinishing()) break;
                LogUtils.e("zpan", MiscUtils.joinInt(remainTime, "======remainTime====="));
                ac.binding.tvSendCode.setEnabled(false);
                ac.binding.tvSendCode.setText(ac.getString(R.string.retrieve_again) + remainTime + "s");
                ac.binding.tvSendCode.setTextColor(ContextCompat.getColor(ac.mContext, R.color.color_c9c9c9));
            } break;
            default: {
                RegisterActivity ac = (RegisterActivity) activity;
                if (ac.isFinishing()) break;
                LogUtils.e("zpan", MiscUtils.joinInt(remainTime, "======remainTime====="));
                ((MarqueeTextView) ac.binding.tvSendCode).setEnabled(false);
                // Cleared on every tick, so the screen refuses new requests for the whole
                // countdown; this label is only the seconds, e.g. "42s".
                ac.canSendCode = false;
                ((MarqueeTextView) ac.binding.tvSendCode).setText(remainTime + "s");
                ((MarqueeTextView) ac.binding.tvSendCode).setTextColor(ContextCompat.getColor(ac.mContext, R.color.color_c9c9c9));
            }
        }
    }
}
