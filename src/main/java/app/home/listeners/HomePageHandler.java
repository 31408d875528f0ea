package app.home.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.common.baselibrary.global.PluginType;
import com.dalvitro.p2plus.home.HomeActivity;
import com.dalvitro.p2plus.home.HomePageActivity;

/**
 * The home page's handler: 1002 opens the live host (HomeActivity), telling it where it came from
 * (without WHERE_FROM the host finishes itself once the splash has run); 1003 applies a delayed P2
 * connect state.
 */
public final class HomePageHandler extends Handler {
    public final HomePageActivity activity;

    public HomePageHandler(HomePageActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1002: {
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.putExtra("WHERE_FROM", "HomePageActivity");
                activity.startActivity(intent);
                break;
            }
            case 1003:
                activity.setConnectState((Boolean) msg.obj, PluginType.P2);
                break;
            default:
                break;
        }
    }
}
