/*
 * Base screen for the app's activities. onCreate applies the stored language, sets the content
 * view, shows an optional watermark, injects ARouter fields and finds the toolbar. It then calls
 * the subclass hooks initView, initData and updateFonts in that order. A version check chain also
 * lives here: dealVersionUpdateCheck posts a delayed start, startUpdateChain walks APP, FIRMWARE
 * and SYSTEM_CONFIG_PARAMS in order, and handleUpdateResult moves to the next type only when a
 * check reports failure. getResources resets any system font scaling to the default, and onDestroy
 * cancels an update start that is still pending.
 */
package com.common.baselibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.service.AutowiredService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.R;
import com.common.baselibrary.global.Constant;
import com.common.baselibrary.update.UpdateFromWhere;
import com.common.baselibrary.update.UpdateHelper;
import com.common.baselibrary.update.UpdateType;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.LanguageUtil;
import com.common.baselibrary.util.MMKVUtil;
import com.common.baselibrary.util.PublicModuleInfoUtils;
import com.common.rootbaselibrary.global.LanguageSet;
import com.gartelor.commonlibrary.view.WaterMark;
import com.gyf.immersionbar.ImmersionBar;
import com.dalvitro.updatelibrary.model.DownloadInfo;
import com.dalvitro.updatelibrary.util.NetWorkUtils;
import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity {
  	protected final String TAG = getClass().getSimpleName();
  
  public String channelName;
  public Context mContext; // 全局上下文
  public Activity mActivity; // 当前活动实例
  public final MMKV mmkv = MMKV.defaultMMKV(); // 全局 MMKV 存储实例
  
  /**
   * Bound to the looper of the thread that constructs the activity, normally the main looper.
   * handleMessage only delegates, because the handler is used just to post and cancel
   * homeRunnableThread.
   */
  private Handler mHandler =
          new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
              super.handleMessage(msg);
            }
          };
  
  /**
   * isFromMainPage, isShowToast and updateFromWhere are set by dealVersionUpdateCheck and read
   * each time startUpdateChain runs, so a later call changes them for any step still pending.
   */
  protected boolean isFromMainPage;
  private boolean isShowToast;
  protected UpdateFromWhere updateFromWhere; // 更新来源页面
  
  // 延迟执行函数
  private Runnable homeRunnableThread =
          new Runnable() {
            @Override
            public void run() {
              beginUpdateChain(BaseActivity.this);
            }
          };
  
  private static void beginUpdateChain(BaseActivity baseActivity) {
    baseActivity.startUpdateChain(0);
  }
  
  /**
   * Order matters here: index 0 is checked first, and handleUpdateResult advances to checkStep + 1
   * only on failure. A successful APP check therefore ends the chain before FIRMWARE is tried.
   */
  private final List<UpdateType> updateSteps = Arrays.asList(UpdateType.APP, UpdateType.FIRMWARE, UpdateType.SYSTEM_CONFIG_PARAMS);
  
  /**
   * 处理更新完成后的结果
   * 1.如果当前更新成功，停止后续更新，继续执行后面的逻辑
   * 2.如果当前更新失败，执行下一步的逻辑
   */
  void handleUpdateResult(UpdateType currentUpdate, int checkStep, UpdateType onlyUpdateType, boolean isSuccess, DownloadInfo downloadInfo) {
    LogUtils.iTag("updateHelper", currentUpdate + " check result: isSuccess = " + isSuccess);
    // Called from the checkVersion callback with the step that started the request. A failed
    // firmware check started from the device detail page clears the global SHOW_UPDATE_TOAST flag.
    if (UpdateFromWhere.DEVICE_DETAIL.equals(updateFromWhere) && !isSuccess && currentUpdate == UpdateType.FIRMWARE) {
      Constant.SHOW_UPDATE_TOAST = false;
    }
    // With that flag cleared and the chain started from a click, a firmware result turns
    // isShowToast on. This runs before the failure branch below, so the SYSTEM_CONFIG_PARAMS check
    // that follows is made with toasts on.
    if (!Constant.SHOW_UPDATE_TOAST && UpdateFromWhere.CLICK_UPDATE.equals(updateFromWhere) && currentUpdate == UpdateType.FIRMWARE) {
      isShowToast = true;
    }
    
    if (!isSuccess) {
      startUpdateChain(checkStep + 1);  // 只有失败时才调用下一步
    }
  }
  
    /**
     * An index of 3 or more ends the chain. A step whose version or conditions fail is skipped by
     * recursing to the next index within this same call. With no network, for example, all three
     * steps are skipped in one pass and nothing reaches UpdateHelper.
     */
    private void startUpdateChain(int checkStep) {
	    if (checkStep >= updateSteps.size()) {
		    LogUtils.e("updateHelper","All update steps completed.");
	        return;
	    }
	
	    UpdateType updateType = updateSteps.get(checkStep);
	    String versionName = getVersionByType(updateType);
	
	    if (!isValidUpdateCondition(updateType, versionName)) {
			LogUtils.e("updateHelper","Skip " + updateType + " due to invalid condition.");
	    	startUpdateChain(checkStep + 1);
			return;
	    }
	
	    // Stored on the application singleton before each request, so it holds the last type
	    // checked, not the last one that succeeded.
	    BaseApplication.getInstance().hasReadyToUpdateType = updateType;
	
	    LogUtils.d("startUpdateChain Checking update for: " + updateType + " | version = " + versionName);
	
	    // The callback captures this step's updateType and checkStep, so each result returns to
	    // the right position in updateSteps.
	    UpdateHelper.getInstance().checkVersion(isFromMainPage,
			isShowToast, updateType,
			BaseApplication.getInstance().currentLoadViewState, versionName,
		    new WeakReference<>(this),
		    (resultType, isSuccess, downloadInfo) ->
				    handleUpdateResult(updateType, checkStep, resultType, isSuccess, downloadInfo));
    }

    private String getVersionByType(UpdateType type) {
	    switch (type) {
	    	case APP:
			    return AppUtils.getAppVersionName();
		    case FIRMWARE:
		    	String firmwareVersion = PublicModuleInfoUtils.getInstance().getFirmwareVersion();
				return TextUtils.isEmpty(firmwareVersion) ? "0.0.0.0" : firmwareVersion;
		    case SYSTEM_CONFIG_PARAMS:
		    	String systemVersion = PublicModuleInfoUtils.getInstance().getSystemConfigParamsVersion();
			    // Example: "ABC-0012" contains a dash, getVersion finds "00" at index 4 and
			    // returns "0012", giving "00.00.0012". A value with a dash but no "00" yields
			    // "00.00.", which is not empty and so passes isValidUpdateCondition.
			    if (systemVersion == null || !systemVersion.contains("-")) return null;
			    return "00.00." + getVersion(systemVersion);
		    default:
		    	return null;
	    }
    }

    /**
     * Every type needs a network connection and a non-empty version. FIRMWARE and
     * SYSTEM_CONFIG_PARAMS also need the stored save_usb_status flag, which reads as false when it
     * was never written.
     */
    private boolean isValidUpdateCondition(UpdateType type, String version) {
	    if (!NetWorkUtils.isNetworkAvailable(mContext)) return false;
	    if (TextUtils.isEmpty(version)) return false;
	
	    switch (type) {
	    	case FIRMWARE:
			case SYSTEM_CONFIG_PARAMS:
	    	    return MMKVUtil.getInstance().getBoolean("save_usb_status", false);
		    default:
		    	return true;
	    }
    }

	/**
	 * Returns the suffix that starts at the first "00", or an empty string when there is none. The
	 * search covers the whole string, not only the part after the dash.
	 */
	private String getVersion(String originalVersion) {
		int index = originalVersion.indexOf("00");
		if (index != -1) {
			return originalVersion.substring(index);
		}
		return "";
	}
  
  public abstract View getContentView();
  
  public abstract void initView();
  
  public abstract void initData(Bundle savedInstanceState);
  
  public abstract void updateFonts();
  
  protected View toolbar; // 头 ToolBar
  
  /**
   * onCreate stores the result in toolbar. A null result makes onBack and setToolbarTitle do
   * nothing.
   */
  public View findToolbarById() {
    return null; // Subclasses should override this method.
  }
  
  @Override
  public void attachBaseContext(Context newBase) {
    // Every resource lookup of this activity goes through the context returned by
    // LanguageUtil.wrapContext.
    super.attachBaseContext(LanguageUtil.wrapContext(newBase));
  }
  
  /**
   * The delay is 2000 ms times secondOnce, truncated to int; 1.5 gives 3000 ms. Each call posts
   * its own delayed run, and a later call does not remove an earlier one; onDestroy removes any
   * that are still pending.
   */
  public void dealVersionUpdateCheck(boolean networkAvailable, float secondOnce, boolean showToast, boolean inMainPage, UpdateFromWhere from) {
    // These are stored before the post, so a delayed run uses the values of the latest call even
    // when it was posted by an earlier one.
    isFromMainPage = inMainPage;
    isShowToast = showToast;
    updateFromWhere = from;
    if (networkAvailable) {
      // 延迟 secondOnce * 2 秒后开始依次检查版本
      mHandler.postDelayed(homeRunnableThread, (int) (2000 * secondOnce));
    } else {
		LogUtils.d("network_not_available");
      	AppUtil.showCenterToast(getString(com.gartelor.reslibrary.R.string.network_not_available));
    }
  }
  
  /**
   * 设置字体大小为系统默认大小
   */
  @Override
  public Resources getResources() {
    Resources resources = super.getResources();
    Configuration configuration = resources.getConfiguration();
    // Any non-default font scale is replaced by a fresh default Configuration, so text sizes
    // ignore the system font setting. The check runs on every call to this method.
    if (configuration.fontScale != 1) {
      Configuration newConfig = new Configuration();
      newConfig.setToDefaults();
      resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
    }
    return resources;
  }
  
  /**
   * Without a toolbar this does nothing. A null callback makes the llForward area finish the
   * activity, and a non-null one runs instead of finishing. Each call replaces the listener set by
   * the previous call.
   */
  public void onBack(View.OnClickListener callback) {
    if (toolbarOrNull()) {
		LinearLayout llForward = toolbar.findViewById(R.id.llForward);
		llForward.setOnClickListener(v -> {
			if (callback != null) {
				callback.onClick(v);
			} else {
				finish();
			}
		});
    }
  }
  
  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    // Reapplies the default font scale through getResources before the framework handles the
    // change.
    if (newConfig.fontScale != 1) {// 非默认值
      getResources();
    }
    super.onConfigurationChanged(newConfig);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LogUtils.i("BaseActivity initView ");
    
    // 初始化营销渠道
    channelName = Constant.getChannelName();
  
    // 初始化语言
    initLanguage();
    
    // 添加布局文件
    View view = getContentView();
    // When getContentView returns null, no content view is set here.
    if (view != null) {
      setContentView(view);
    }
    
    // 全局上下文
    mContext = getApplicationContext();
    mActivity = this;
    
    // 水印显示
    if (getResources().getBoolean(R.bool.isShowWaterMark)) {
      try {
        // The watermark shows the installed version name. If the package lookup fails, the stack
        // trace is printed and creation continues without a watermark.
        WaterMark.getInstance().show(this,getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
    }
    
    // ARouter 参数注入
    AutowiredService autowiredService = (AutowiredService) ARouter.getInstance().build("/arouter/service/autowired").navigation();
    if (autowiredService != null) {
      autowiredService.autowire(this);
    }
    
    // 头部视图
    toolbar = findToolbarById();
    
    // 设置沉浸式标题样式
    setImmersionBar(com.gartelor.reslibrary.R.color.black);
    
    // 子类实现不同的页面效果
    initView();
    // initView runs before initData, and both run after the toolbar and status bar are set up.
    initData(savedInstanceState);
    
    // ToolBar 后退操作
    onBack(null);
    
    // 设置字体
    updateFonts();
  }

  
  private void initLanguage() {
    // Reads the stored language code, falling back to the channel's default. Each LanguageSet
    // value maps to one Locale, AUTO follows the system language, and an unmatched value leaves
    // the locale as it is.
    String isAppliedLanguage = mmkv.decodeString("LANGUAGE_SET", Constant.getDefaultLanguage());
    LogUtils.i("LanguageUtil isAppliedLanguage=" + isAppliedLanguage);
    if (LanguageSet.ZH.toString().equals(isAppliedLanguage)) {
      LanguageUtil.forceLocaleLanguage(new WeakReference<>(this), Locale.CHINESE);
    } else if (LanguageSet.EN.toString().equals(isAppliedLanguage)) {
      LanguageUtil.forceLocaleLanguage(new WeakReference<>(this), Locale.ENGLISH);
    } else if (LanguageSet.RUSSIA.toString().equals(isAppliedLanguage)) {
      LanguageUtil.forceLocaleLanguage(new WeakReference<>(this), new Locale("RU"));
    } else if (LanguageSet.GERMAN.toString().equals(isAppliedLanguage)) {
      LanguageUtil.forceLocaleLanguage(new WeakReference<>(this), Locale.GERMAN);
    } else if (LanguageSet.POLISH.toString().equals(isAppliedLanguage)) {
      LanguageUtil.forceLocaleLanguage(new WeakReference<>(this), new Locale("pl"));
    } else if (LanguageSet.SPANISH.toString().equals(isAppliedLanguage)) {
      LanguageUtil.forceLocaleLanguage(new WeakReference<>(this), new Locale("es"));
    } else if (LanguageSet.PORTUGUESE.toString().equals(isAppliedLanguage)) {
      LanguageUtil.forceLocaleLanguage(new WeakReference<>(this), new Locale("pt"));
    } else if (LanguageSet.ARABIC.toString().equals(isAppliedLanguage)) {
      LanguageUtil.forceLocaleLanguage(new WeakReference<>(this), new Locale("ar"));
    } else if (LanguageSet.FRENCH.toString().equals(isAppliedLanguage)) {
      LanguageUtil.forceLocaleLanguage(new WeakReference<>(this), new Locale("fr"));
    } else if (LanguageSet.KOREAN.toString().equals(isAppliedLanguage)) {
      LanguageUtil.forceLocaleLanguage(new WeakReference<>(this), new Locale("ko"));
    } else if (LanguageSet.DUTCH.toString().equals(isAppliedLanguage)) {
      LanguageUtil.forceLocaleLanguage(new WeakReference<>(this), new Locale("nl"));
    } else if (LanguageSet.CZECH.toString().equals(isAppliedLanguage)) {
      LanguageUtil.forceLocaleLanguage(new WeakReference<>(this), new Locale("cs"));
    } else if (LanguageSet.JAPANESE.toString().equals(isAppliedLanguage)) {
      LanguageUtil.forceLocaleLanguage(new WeakReference<>(this), new Locale("ja"));
    } else if (LanguageSet.ITALIAN.toString().equals(isAppliedLanguage)) {
      LanguageUtil.forceLocaleLanguage(new WeakReference<>(this), new Locale("it"));
    } else if (LanguageSet.ZH_TW.toString().equals(isAppliedLanguage)) {
      LanguageUtil.forceLocaleLanguage(new WeakReference<>(this), Locale.TAIWAN);
    } else if (LanguageSet.AUTO.toString().equals(isAppliedLanguage)) {
      LanguageUtil.followSystemLanguage(new WeakReference<>(this));
    }
  }
  
  
  @Override
  public void onDestroy() {
    // Cancels the delayed chain start if it has not run yet.
    mHandler.removeCallbacks(homeRunnableThread);
    super.onDestroy();
  }
  
  @Override
  public void onStart() {
    super.onStart();
  }
  
  @Override
  public void onStop() {
    super.onStop();
  }
  
  // 设置沉浸式标题
  public void setImmersionBar(int titleColor) {
    // Colors the status bar and makes the layout fit the system windows.
    ImmersionBar.with(this).statusBarColor(titleColor).fitsSystemWindows(true).init();
  }
  
  // titleText: 标题内容
  public void setToolbarTitle(String titleText) {
    if (toolbarOrNull()) {
      if (null == titleText) {
        LogUtils.d("titleText is null");
        return;
      }
      TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
      tvTitle.setText(titleText);
      // Uses the shared typeface that BaseApplication.onCreate loads.
      tvTitle.setTypeface(BaseApplication.getInstance().getCustomTypeface());
    }
  }
  
  public void setupMore(View.OnClickListener callback) {
    // Expects toolbar to be set and to contain tvMore; it shows that item and attaches the
    // callback to it.
    TextView tvMore = toolbar.findViewById(R.id.tvMore);
    tvMore.setVisibility(View.VISIBLE);
    tvMore.setOnClickListener(callback);
  }
  
  /**
   * 供 setToolbarTitle , onBack 调用, 避免重复检查
   */
  private boolean toolbarOrNull() {
    // Returns true only when a toolbar was found, and logs otherwise.
    if (null == toolbar) {
      LogUtils.d("toolbar is null");
      return false;
    }
    return true;
  }
  
  /**
   * Drops clicks that come less than 500 ms after the last accepted one. Example: clicks at 1000,
   * 1300 and 1600 ms run, drop and run. The dropped click does not update lastClickTime, so 1600
   * is measured from 1000.
   */
  public abstract static class NoDoubleClickListener implements View.OnClickListener {
    
    //两次点击按钮之间的点击间隔不能少于500毫秒
    private final static int MIN_CLICK_DELAY_TIME = 500;
    
    private long lastClickTime;
    
    @Override
    public void onClick(View v) {
      long currentTime = System.currentTimeMillis();
      long diff = currentTime - lastClickTime;
      if (diff >= MIN_CLICK_DELAY_TIME) {
        lastClickTime = currentTime;
        onNoDoubleClick(v);
      }
    }
    
    public abstract void onNoDoubleClick(View v);
    
  }
  
}
