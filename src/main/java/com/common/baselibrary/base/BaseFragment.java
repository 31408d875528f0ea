/*
 * Base fragment whose onCreateView takes its view from the subclass, injects ARouter fields and
 * reads the channel name. It then calls initView and initData, in that order, before returning the
 * view.
 */
package com.common.baselibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.service.AutowiredService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.global.Constant;

public abstract class BaseFragment extends Fragment {
	public final String TAG = getClass().getSimpleName();
  
  public String channelName;
  
  public abstract View getContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);
  
  public abstract void initView(View contentView);
  
  public abstract void initData(Context context);
  
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
  }
  
  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View contentView = getContentView(inflater, container);
  
    // ARouter 参数注入
    AutowiredService autowiredService = (AutowiredService) ARouter.getInstance().build("/arouter/service/autowired").navigation();
    if (autowiredService != null) autowiredService.autowire(this);
  
    // 初始化渠道
    channelName = Constant.getChannelName();
    initView(contentView);
    // initData runs after initView, so views looked up in initView are already set when it runs.
    initData(requireContext());
    return contentView;
  }
  
  /**
   * Unlike the activity version, the minimum gap can be set through the constructor, with 500 ms
   * as the default. A dropped click does not move lastClickTime.
   */
  public abstract static class NoDoubleClickListener implements View.OnClickListener {
    //两次点击按钮之间的点击间隔不能少于500毫秒
    private long timeDelay = 500;
    private long lastClickTime;

    public NoDoubleClickListener() {

    }

    public NoDoubleClickListener(long timeDelay) {
      this.timeDelay = timeDelay;
    }

    @Override
    public void onClick(View v) {
      long currentTime = System.currentTimeMillis();
      LogUtils.i("NoDoubleClickListener " + (currentTime - lastClickTime));
      if (currentTime - lastClickTime >= timeDelay) {
        lastClickTime = currentTime;
        onNoDoubleClick(v);
      }
    }

    public abstract void onNoDoubleClick(View v);
  }
  
}
