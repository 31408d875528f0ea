/*
 * Click listener that forwards a click to onNoDoubleClick only when at least 400 ms have passed
 * since the last forwarded one; as a lifecycle observer it zeroes that time on resume, so the
 * first click afterwards always passes.
 */
package com.common.rootbaselibrary.base;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.LogUtils;

public abstract class NoDoubleClickListener implements View.OnClickListener, LifecycleObserver {

  public static final int MIN_CLICK_DELAY_TIME = 400;
  private long lastClickTime;

  public abstract void onNoDoubleClick(View v);

  @Override
  public void onClick(View v) {
    long currentTime = System.currentTimeMillis();
    if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
      // Dropped clicks leave the timestamp alone, so a tap every 300 ms is forwarded every other
      // time, e.g. at 0, 600 and 1200 ms.
      lastClickTime = currentTime;
      onNoDoubleClick(v);
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  public void resetLastClickTime() {
    LogUtils.i("Event.ON_RESUME  resetLastClickTime()");
    lastClickTime = 0;
  }

}
