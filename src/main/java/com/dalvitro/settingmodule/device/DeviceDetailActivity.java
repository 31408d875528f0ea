/*
 * Shows whether a supported USB device is attached and lists its software, firmware and serial
 * details on a settings screen. getContentView inflates the layout and fills binding, which
 * initView and updateConnectStatus rely on; initView also creates animatorSet, which
 * updateConnectStatus pauses or starts. Connection state arrives two ways: onResume reads the
 * saved USB flag and scans attached devices, and the sticky USB event subscribed in initData goes
 * through handleUsbState. Both routes end in updateConnectStatus, which switches images, labels,
 * the application-wide load view state and the arrow animation, then rebuilds the product rows.
 */
package com.dalvitro.settingmodule.device;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import headbar.HeadbarBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.global.Constant;
import com.common.baselibrary.global.PluginType;
import com.common.baselibrary.update.UpdateFromWhere;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.MMKVUtil;
import com.common.baselibrary.util.PublicModuleInfoUtils;
import com.common.rootbaselibrary.bean.SettingUiBean;
import com.common.rootbaselibrary.global.USBMonitorState;
import com.gartelor.commonlibrary.view.floatball.utils.DensityUtil;
import com.gartelor.reslibrary.R;
import com.dalvitro.updatelibrary.util.NetWorkUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.elbenex.album.global.LoadViewState;

import h5.SettingAdapter;
import h5.SettingGroup;

import views.ViewFinder;

import app.binding.DeviceDetailBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import listeners.LiveDataObserver;
import listeners.SettingItemClickListener;

@Route(path = "/setting/DeviceDetailActivity")
public class DeviceDetailActivity extends BaseActivity {

    /**
     * Set by the matched plugin branch in updateConnectStatus and shown as the product-name value;
     * it keeps its earlier value when no branch matches.
     */
    public String productName;

    /**
     * Saved USB flag read in onResume and passed on to AppUtil.getConnect.
     */
    public boolean isConnect;
    /**
     * The casts where it is read treat first as a Boolean match flag and second as the PluginType.
     */
    public Pair connectedDevice;
    /**
     * Moves the disconnect arrow from 0 up to -16dp and back, once every 2 s, with no end until
     * the set is paused.
     */
    public ObjectAnimator translationAnimator;
    /**
     * Holds only the product group built by the latest updateConnectStatus call, because that call
     * clears the list first.
     */
    public final ArrayList<SettingGroup> adapters = new ArrayList<>();


    public static final int DEFAULT_INT = 0; //默认值
    /**
     * Filled in getContentView; every other method that touches views reads it, so it must be set
     * before initView runs.
     */
    public DeviceDetailBinding binding;
    public SettingAdapter settingAdapter;
    /**
     * Rows of the version list; onDestroy drops this reference.
     */
    public ArrayList<SettingUiBean> settingList = new ArrayList<>();
    public long lastClickTime = 0;
    /**
     * Created in initView; paused while a device is shown and started again on disconnect.
     */
    public AnimatorSet animatorSet;

    /**
     * Returns the toolbar layout held by the included head bar binding.
     */
    @Override
    public final View findToolbarById() {
        return (RelativeLayout) ((HeadbarBinding) binding.deviceDetailToolbar).toolbarLayout;
    }

    /**
     * Sticky observation hands over the most recently posted USB state on subscribe, so a device
     * plugged in before this screen opened is still reported. Firmware version events go to a
     * LiveDataObserver built with code 0. Both subscriptions are tied to this activity's
     * lifecycle.
     */
    @Override
    public final void initData(Bundle savedInstanceState) {
        LiveEventBus.get("USB_DEVICE_STATE", USBMonitorState.class).observeSticky(this, usbState -> handleUsbState(this, usbState));

        LiveEventBus.get("CURRENT_UPDATE_FIRMWARE_VERSION", String.class)
                .observe(this, new LiveDataObserver(this, 0));
    }
    @Override
    public final void updateFonts() {

    }


    @Override
    public final void initView() {
        setToolbarTitle(getString(R.string.device_setting));
        animatorSet = new AnimatorSet();
        // dip2px turns -16dp into pixels for this screen's density, so the bounce height looks the
        // same on every screen.
        translationAnimator = ObjectAnimator.ofFloat((ImageView) binding.ivDeviceDisconnectDown, "translationY", 0, DensityUtil.dip2px(this, -16), 0);
        translationAnimator.setDuration(2 * 1000);
        translationAnimator.setRepeatCount(ValueAnimator.INFINITE);

        ((RecyclerView) binding.rvProduct).setHasFixedSize(true);
        ((RecyclerView) binding.rvVersion).setHasFixedSize(true);
        ((RecyclerView) binding.rvDate).setHasFixedSize(true);


        // Rows go in this order: software version, then hardware version only if the firmware
        // string is non-empty, then firmware upgrade in every case, then serial number only if
        // non-empty. With an empty firmware version and an empty serial, the list has two rows:
        // software version and firmware upgrade, the second with an empty value.
        settingList.add(new SettingUiBean(R.mipmap.ic_soft_version,
                getString(R.string.soft_Version), AppUtils.getAppVersionName(),false));
        // isEmpty is called on the result directly, so a null firmware version or serial code
        // would throw here.
        String firmwareVersion = PublicModuleInfoUtils.getInstance().getFirmwareVersion();
        if (!firmwareVersion.isEmpty())
            settingList.add(new SettingUiBean(R.mipmap.ic_hard_version,
                    getString(R.string.hard_version), firmwareVersion,false));
        settingList.add(new SettingUiBean(R.drawable.firmware_upgrade,
                getString(R.string.firmware_upgrade), firmwareVersion, false));
        String snCode = PublicModuleInfoUtils.getInstance().getSnCode();
        if (!snCode.isEmpty())
            settingList.add(new SettingUiBean(R.mipmap.ic_serial_number,
                    getString(R.string.serial_number), snCode,false));
        settingAdapter = new SettingAdapter(settingList);
        // The listener gets 0 here and 1 for the restore group below.
        settingAdapter.setOnItemClickListener(new SettingItemClickListener(this, 0));

        // A separate single-row group for restoring settings, with no value text, bound to rvDate.
        ArrayList<SettingUiBean> newSettingList = new ArrayList<>();
        newSettingList.add(new SettingUiBean(R.mipmap.ic_restore_setting,
                getString(R.string.restore_setting), "", false));
        SettingGroup newSettingGroup = new SettingGroup(this, newSettingList);
        newSettingGroup.setOnItemClickListener(new SettingItemClickListener(this, 1));
        ((RecyclerView) binding.rvVersion).setAdapter(settingAdapter);
        ((RecyclerView) binding.rvDate).setAdapter(newSettingGroup);

        ((TextView) binding.tvCopy).setOnClickListener(new com.common.baselibrary.widget.ClickDispatcher(this, 7));
    }

    @Override
    public final View getContentView() {
        // Inflated with no parent and not attached; the returned root becomes the content view.
        View view = getLayoutInflater().inflate(com.dalvitro.settingmodule.R.layout.activity_device_detail, null, false);
        int id = com.dalvitro.settingmodule.R.id.deviceDetailToolbar;
        // every required child view must exist, else the missing id is reported below
        missingId:
        {
            View toolbarView = ViewFinder.findChildViewById(view, id);
            if (toolbarView == null) break missingId;
            HeadbarBinding headbarBinding = HeadbarBinding.bind(toolbarView);
            // id is set before each lookup, so when a break leaves the block it still holds the id
            // of the missing view, which the exception turns into a resource name.
            id = com.dalvitro.settingmodule.R.id.homepageDeviceInfo;
            // These containers are only checked for presence; they are not kept in the binding.
            if ((RelativeLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.ivDevice;
            ImageView ivDevice = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivDevice == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.ivDeviceDisconnectDown;
            ImageView ivDeviceDisconnectDown = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivDeviceDisconnectDown == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.ivDeviceDisconnectUp;
            ImageView ivDeviceDisconnectUp = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivDeviceDisconnectUp == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.ivDeviceReName;
            TextView ivDeviceReName = (TextView) ViewFinder.findChildViewById(view, id);
            if (ivDeviceReName == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.productField;
            if ((CardView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.resisterField;
            if ((CardView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.rvDate;
            RecyclerView rvDate = (RecyclerView) ViewFinder.findChildViewById(view, id);
            if (rvDate == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.rvProduct;
            RecyclerView rvProduct = (RecyclerView) ViewFinder.findChildViewById(view, id);
            if (rvProduct == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.rvVersion;
            RecyclerView rvVersion = (RecyclerView) ViewFinder.findChildViewById(view, id);
            if (rvVersion == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.stConnectStatus;
            SuperTextView stConnectStatus = (SuperTextView) ViewFinder.findChildViewById(view, id);
            if (stConnectStatus == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.tvCopy;
            TextView tvCopy = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvCopy == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.versionField;
            if ((CardView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            // The cast assumes the layout's root is a LinearLayout.
            LinearLayout root = (LinearLayout) view;
            binding = new DeviceDetailBinding(root, headbarBinding, ivDevice, ivDeviceDisconnectDown,
                    ivDeviceDisconnectUp, ivDeviceReName, rvDate, rvProduct, rvVersion, stConnectStatus, tvCopy);
            return root;
        }
        // Reached only through a break, when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }


    /**
     * The connected branch shows the device picture, hides both arrows and sets image, label, load
     * view state and name for the matched type. The disconnected branch shows the arrows, sets
     * NO_DATA, greys the rename text and starts the bounce. Both branches then rebuild the product
     * rows.
     */
    public final void updateConnectStatus(boolean isConnect, PluginType type) {
        if (isConnect) {
            binding.ivDevice.setVisibility(View.VISIBLE);
            ((ImageView) binding.ivDeviceDisconnectDown).setVisibility(View.GONE);
            ((ImageView) binding.ivDeviceDisconnectUp).setVisibility(View.GONE);
            // Types are matched by identity. If no branch matches, productName
            // and the load view state keep their earlier values, which may be null on first use.
            if (type == PluginType.P2) {
                binding.ivDevice.setImageResource(R.mipmap.icon_p2_device_connect);
                binding.stConnectStatus.setLeftString(getString(R.string.device_connect) + getString(R.string.homepage_special) + getString(R.string.p2_pro));
                BaseApplication.getInstance().currentLoadViewState = LoadViewState.USB_IR_RS001_P2;
                productName = getString(R.string.p2_pro);
            } else if (type == PluginType.P2L) {
                binding.ivDevice.setImageResource(R.mipmap.icon_p2l_device_connect);
                binding.stConnectStatus.setLeftString(getString(R.string.device_connect) + getString(R.string.homepage_special) + getString(R.string.p2_lite));
                BaseApplication.getInstance().currentLoadViewState = LoadViewState.USB_IR_RS300_P2L;
                productName = getString(R.string.p2_lite);
            } else if (type == PluginType.P4) {
                binding.ivDevice.setImageResource(R.mipmap.icon_p2l_d_device_connect);
                binding.stConnectStatus.setLeftString(getString(R.string.device_connect) + getString(R.string.homepage_special) + getString(R.string.p2l_d));
                BaseApplication.getInstance().currentLoadViewState = LoadViewState.USB_IR_DUAL_P4;
                productName = getString(R.string.p2l_d);
            } else if (type == PluginType.P3) {
                binding.ivDevice.setImageResource(R.mipmap.icon_p3_device_connect);
                binding.stConnectStatus.setLeftString(getString(R.string.device_connect) + getString(R.string.homepage_special) + "P3");
                // P3 and P1 reuse the P2L load view state instead of having one of their own.
                BaseApplication.getInstance().currentLoadViewState = LoadViewState.USB_IR_RS300_P2L;
                productName = "P3";
            } else if (type == PluginType.P1) {
                binding.ivDevice.setImageResource(R.drawable.ic_p1);
                binding.stConnectStatus.setLeftString(getString(R.string.device_connect) + getString(R.string.homepage_special) + "P1");
                BaseApplication.getInstance().currentLoadViewState = LoadViewState.USB_IR_RS300_P2L;
                productName = "P1";
            } else if (type == PluginType.P_BOOTLOADER) {
                binding.ivDevice.setImageResource(R.drawable.ic_p1);
                binding.ivDevice.setVisibility(View.INVISIBLE);
                binding.stConnectStatus.setLeftString(getString(R.string.device_connect) + getString(R.string.homepage_special) + "BOOTLOADER");
                productName = "BOOTLOADER";
            }
            binding.stConnectStatus.setLeftIcon(R.mipmap.icon_connect);
            binding.ivDeviceReName.setTextColor(ContextCompat.getColor(this, R.color.setting_menu_text_color));
            if (!Constant.HAS_START_PREVIEW) {
                LogUtils.e("sendEmptyMessageDelayed");
            }
            LogUtils.d("pauseAnimator");
            // Stops the arrow bounce while a device is shown; the disconnect branch begins it
            // again with start().
            animatorSet.pause();
            if (AppUtil.isP3Device() || AppUtil.isP1Device()) {
                // The version check runs only when AppUtil reports a P3 or P1 device; it gets the
                // current network availability and DEVICE_DETAIL as its source.
                dealVersionUpdateCheck(NetWorkUtils.isNetworkAvailable(this), 0.0f, false, true, UpdateFromWhere.DEVICE_DETAIL);
            }

        } else {
            ((ImageView) binding.ivDeviceDisconnectDown).setVisibility(View.VISIBLE);
            ((ImageView) binding.ivDeviceDisconnectUp).setVisibility(View.VISIBLE);
            BaseApplication.getInstance().currentLoadViewState = LoadViewState.NO_DATA;
            binding.stConnectStatus.setLeftString(getString(R.string.device_disconnect));
            binding.stConnectStatus.setLeftIcon(R.mipmap.icon_disconnect);
            binding.ivDeviceReName.setTextColor(androidx.core.content.ContextCompat.getColor(this,R.color.color_626262));
            binding.ivDevice.setVisibility(View.GONE);
            LogUtils.d("playAnimator");
            // The set plays only translationAnimator; because that animator repeats without end,
            // the bounce runs until the next pause.
            animatorSet.playSequentially(translationAnimator);
            animatorSet.start();


        }
        LogUtils.i("setConnectStatue->currentLoadViewState：" + BaseApplication.getInstance().currentLoadViewState);
        LogUtils.e("productData name = " + productName);

        // Rebuilt on every call, so the product name row shows the latest productName, which is
        // null if no type has matched yet.
        ArrayList<SettingUiBean> newSettingList = new ArrayList<>();
        newSettingList.add(new SettingUiBean(R.mipmap.ic_product_name,
                getResources().getString(R.string.product_name), productName, false));
        newSettingList.add(new SettingUiBean(R.mipmap.ic_product_type,
                getString(R.string.product_type), getString(R.string.android), false));
        SettingGroup newSettingGroup = new SettingGroup(this, newSettingList);
        ((RecyclerView) binding.rvProduct).setAdapter(newSettingGroup);
        // Clearing first leaves only the group now bound to rvProduct in the list.
        adapters.clear();
        adapters.add(newSettingGroup);

    }

    /**
     * settingList is cleared and set to null only when it has rows; an empty list stays
     * referenced.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (settingList.size() != 0){
            settingList.clear();
            settingList = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A missing saved value reads as false, so a fresh install shows the disconnected state.
        boolean conn = MMKVUtil.getInstance().getBoolean("save_usb_status", false);
        isConnect = conn;
        LogUtils.d("isConnect = " + isConnect);
        if (conn){
            //isConnect为true
            UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
            // With no attached devices the map is empty, the loop is skipped and the screen is
            // left unchanged, even though the saved flag is true.
            HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
            LogUtils.d(TAG, "connect=====+conn==usbDevices.size()");
            Iterator<Map.Entry<String, UsbDevice>> deviceIterator = deviceList.entrySet().iterator();
            while (deviceIterator.hasNext()) {
                Map.Entry<String, UsbDevice> entry = deviceIterator.next();
                UsbDevice device = entry.getValue();
                // Overwritten for each device checked, so after the loop it holds the result for
                // the first match, or for the last device if none matched.
                connectedDevice = AppUtil.getConnect(isConnect, device.getProductId());
                if ((Boolean) connectedDevice.first) {
                    updateConnectStatus((Boolean) connectedDevice.first, (PluginType) connectedDevice.second);
                    break;
                }
            }
        }else{
            // With the flag false the screen is drawn as disconnected, with type NONE.
            updateConnectStatus(conn,PluginType.NONE);
        }
    }


    /**
     * Static and handed the activity explicitly. On ONCONNECT it scans attached devices like
     * onResume, but passes true to getConnect instead of the saved flag, and updates the screen
     * for the first match only. On ONDISCONNECT it shows the disconnected state. Any other state
     * is ignored.
     */
    public static void handleUsbState(DeviceDetailActivity activity, USBMonitorState usbMonitorState) {

        LogUtils.d(activity.TAG, "USBMonitorState = " + usbMonitorState);
        if (USBMonitorState.ONCONNECT == usbMonitorState) {

            UsbManager usbManager = (UsbManager) activity.getSystemService(Context.USB_SERVICE);
            HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
            LogUtils.d(activity.TAG, "connect=====+" + deviceList.size());
            Iterator<Map.Entry<String, UsbDevice>> deviceIterator = deviceList.entrySet().iterator();
            while (deviceIterator.hasNext()) {
                Map.Entry<String, UsbDevice> entry = deviceIterator.next();
                UsbDevice device = entry.getValue();
                activity.connectedDevice = AppUtil.getConnect(true, device.getProductId());
                if ((Boolean) activity.connectedDevice.first) {
                    LogUtils.d(activity.TAG, "connectedDevice = " + activity.connectedDevice.first + ", " +
                            "connectedDevice.second = " + activity.connectedDevice.second);
                    activity.updateConnectStatus((Boolean) activity.connectedDevice.first, (PluginType) activity.connectedDevice.second);
                    break;
                }

            }


        } else if (USBMonitorState.ONDISCONNECT == usbMonitorState) {
            activity.updateConnectStatus(false, PluginType.NONE);
        }

    }
}
