package app.home.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * The live host's receiver for a change of the system language: it posts LANGUAGE_RESET, whose
 * observer stops the running preview before the screen is rebuilt in the new language.
 */
public final class LocaleReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
            LogUtils.d("ACTION_LOCALE_CHANGED");
            LiveEventBus.get("LANGUAGE_RESET").post(true);
        }
    }
}
