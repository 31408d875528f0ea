/*
 * Throttles clicks: onClick forwards to onSingleClick only when at least intervalMillis (1000 by
 * default) has passed since the last forwarded click, and logs and drops the rest.
 */
package app.album2;

import android.util.Log;
import android.view.View;

public abstract class SingleClickListener implements View.OnClickListener {

    /**
     * Starts at 0, so the first click passes, and it moves only on forwarded clicks: with 1000 ms,
     * clicks at 5000, 5600 and 6100 forward the first and third (6100 − 5000 = 1100).
     */
    public long lastClickTime = 0;
    // 时间间隔/ms
    public final long intervalMillis;

    // 默认设置的时间间隔为 1s
    public SingleClickListener() {
        this.intervalMillis = 1000;
    }

    // 传入参数设置的时间间隔
    public SingleClickListener(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    @Override
    public final void onClick(View v) {
        // 获取当前系统时间
        long currentTimeMillis = System.currentTimeMillis();
        // 点击间隔不小于设定间隔
        if (currentTimeMillis - lastClickTime >= intervalMillis) {
            Log.i("ClickEvent", currentTimeMillis - lastClickTime + "");

            lastClickTime = currentTimeMillis;
            // 调用点击防抖方法
            onSingleClick(v);
        } else {
            Log.i("ClickEvent", "点击事件拦截=");
        }
    }

    // 用户需要重写的点击防抖方法
    public abstract void onSingleClick(View v);
}
