/*
 * Full-screen pop that shows an available update's version and change log and reports the user's
 * choice through UpdateSelectCallBack. The constructor inflates the layout, wires one click
 * handler to close, cancel, not-notice and update, and fills in the data. A forced update or a
 * damaged firmware system hides every way out except the update button. The content rotates with
 * ScreenDegreeHelper from construction until dismiss, and the title text depends on the UpdateType
 * passed in.
 */
package com.common.baselibrary.update;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.R;
import com.common.baselibrary.global.Constant;
import com.common.rootbaselibrary.base.NoDoubleClickListener;
import com.dalvitro.updatelibrary.model.DownloadInfo;
import com.dalvitro.updatelibrary.widget.UpdateProgressView;
import com.tencent.mmkv.MMKV;

public class UpdateCheckVersionPop extends PopupWindow implements ScreenDegreeHelper.ScreenDegreeChangeListener {

    private TextView tvTitle;
    private TextView tvVersion;
    private ImageView ivClose;
    private UpdateProgressView progressView;
    private LinearLayout llProgress;
    private TextView tvMsg;
    private TextView tvUpdateTitle;
    private TextView tvCancel;
    private TextView tvNotNotice;
    private View viewLine1, viewLine2;
    private TextView tvUpdate;
    private LinearLayout llUpdateNoticeContent;
    private UpdateType updateType;

    /**
     * The type is stored before initView because both the click handler and the title choice read
     * updateType.
     */
    public UpdateCheckVersionPop(Context context, DownloadInfo downloadInfo, UpdateType updateType_from, UpdateSelectCallBack updateSelectCallBack) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_update_check_version_pop, null);
        updateType = updateType_from;
        initView(context, view, downloadInfo, updateSelectCallBack);
    }

    private void initView(Context context, View view, DownloadInfo downloadInfo, UpdateSelectCallBack updateSelectCallBack) {
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(false); //设置pop可获取焦点 false时，点击自身view 和 popView 以外的 peopView的展示和消失 需要手动控制
        this.setOutsideTouchable(false);//设置pop外部可点击 false不可点击
        // A transparent background leaves the drawing of the whole screen to the inflated layout.
        this.setBackgroundDrawable(new ColorDrawable(context.getColor(com.gartelor.reslibrary.R.color.transparent)));
        tvUpdateTitle = view.findViewById(R.id.tvUpdateTitle);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvVersion = view.findViewById(R.id.tvVersion);
        ivClose = view.findViewById(R.id.ivClose);
        llProgress = view.findViewById(R.id.llProgress);
        progressView = view.findViewById(R.id.progressView);
        tvMsg = view.findViewById(R.id.tvMsg);
        tvCancel = view.findViewById(R.id.tvCancel);
        tvNotNotice = view.findViewById(R.id.tvNotNotice);
        viewLine1 = view.findViewById(R.id.viewLine1);
        viewLine2 = view.findViewById(R.id.viewLine2);
        tvUpdate = view.findViewById(R.id.tvUpdate);
        llUpdateNoticeContent = view.findViewById(R.id.ll_update_notice_content);
        // A single handler serves all four buttons and tells them apart by view id. Close and
        // cancel both dismiss and report (false, false).
        NoDoubleClickListener onClickListener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                int id = v.getId();
                if (id == R.id.ivClose) {
                    dismiss();
                    updateSelectCallBack.selectUpdateResult(false, false);
                } else if (id == R.id.tvCancel) {
                    dismiss();
                    updateSelectCallBack.selectUpdateResult(false, false);
                } else if (id == R.id.tvNotNotice) {
                    dismiss();
                    if (UpdateType.FIRMWARE == updateType) {
                        MMKV.defaultMMKV().encode("FIRMWARE_NOT_NOTICE_VERSION", downloadInfo.getProdVersionName());
                        LogUtils.d("UpdateHelper VersionName = " + downloadInfo.getProdVersionName());
                    } else if (UpdateType.APP == updateType) {
                        MMKV.defaultMMKV().encode("APP_NOT_NOTICE_VERSION", downloadInfo.getProdVersionName());
                    } else if (UpdateType.OTA == updateType) {
                        MMKV.defaultMMKV().encode("OTA_NOT_NOTICE_VERSION", downloadInfo.getProdVersionName());
                    } else if (UpdateType.SYSTEM_CONFIG_PARAMS == updateType) {
                        MMKV.defaultMMKV().encode("SYSTEM_CONFIG_PARAMS_NOT_NOTICE_VERSION", downloadInfo.getProdVersionName());
                    }
                    updateSelectCallBack.selectUpdateResult(false, true);
                } else if (id == R.id.tvUpdate) {
                    updateSelectCallBack.selectUpdateResult(true, false);
                }
            }
        };
        tvCancel.setOnClickListener(onClickListener);
        tvNotNotice.setOnClickListener(onClickListener);
        ivClose.setOnClickListener(onClickListener);
        tvUpdate.setOnClickListener(onClickListener);
        // The handler is also added as an observer of the activity lifecycle, but only when the
        // context is a ComponentActivity.
        if (context instanceof ComponentActivity) {
            ((ComponentActivity) context).getLifecycle().addObserver(onClickListener);
        }
        setDataAndListener(downloadInfo);
        //set rotation
        llUpdateNoticeContent.setRotation(ScreenDegreeHelper.getInstance().currentDegree);
        //rotate callback
        ScreenDegreeHelper.getInstance().addScreenDegreeChangeListener(this);
        //pop dismiss
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Removing the listener on dismiss stops the shared singleton from holding and
                // rotating this pop after it has gone.
                ScreenDegreeHelper.getInstance().removeScreenDegreeChangeListener(UpdateCheckVersionPop.this);
            }
        });
        // Starts from the default title and replaces it for FIRMWARE, APP, OTA and
        // SYSTEM_CONFIG_PARAMS, so WIFIBOX and NOTIFY show update_def.
        String string = context.getResources().getString(com.gartelor.reslibrary.R.string.update_def);
        if (UpdateType.FIRMWARE == updateType) {
            string = context.getResources().getString(com.gartelor.reslibrary.R.string.update_firmware);
        } else if (UpdateType.APP == updateType) {
            string = context.getResources().getString(com.gartelor.reslibrary.R.string.update_app);
        } else if (UpdateType.OTA == updateType) {
            string = context.getResources().getString(com.gartelor.reslibrary.R.string.update_ota);
        } else if (UpdateType.SYSTEM_CONFIG_PARAMS == updateType) {
            string = context.getResources().getString(com.gartelor.reslibrary.R.string.update_system_config_params);
        }
        tvUpdateTitle.setText(string);
    }

    /**
     * With a null downloadInfo the log, version and button visibility are left as the layout
     * defines them.
     */
    private void setDataAndListener(DownloadInfo downloadInfo) {
        if (downloadInfo == null) return;
        tvMsg.setText(downloadInfo.getUpdateLog());
        tvMsg.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Prefixes "V", so version name 1.2.3 shows as V1.2.3.
        tvVersion.setText("V" + downloadInfo.getProdVersionName());
        // A forced update or the global damaged-firmware flag hides cancel, not-notice, close and
        // both divider lines, leaving only update. The else branch changes only tvCancel, and the
        // other views keep their layout visibility.
        if (downloadInfo.isForceUpdateFlag() || Constant.FIRMWARE_SYSTEM_DAMAGED) {
            tvCancel.setVisibility(View.GONE);
            tvNotNotice.setVisibility(View.GONE);
            viewLine1.setVisibility(View.GONE);
            viewLine2.setVisibility(View.GONE);
            ivClose.setVisibility(View.GONE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by ScreenDegreeHelper on each rotation change; it rotates only the content layout,
     * not the full-screen pop.
     */
    @Override
    public void screenDegreeChange(int degree) {
        if (llUpdateNoticeContent != null) {
            llUpdateNoticeContent.setRotation(degree);
        }
    }
}
