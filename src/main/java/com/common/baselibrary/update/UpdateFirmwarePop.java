/*
 * Full-screen pop that shows a message and a progress bar with status text while firmware
 * downloads or installs. The caller builds it with the message, calls startDownloading or
 * startUpdating to set a 0% status, then feeds setProgress or setUpdatingProgress. Rotation is
 * taken once from ScreenDegreeHelper when the pop is built.
 */
package com.common.baselibrary.update;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.R;
import com.common.baselibrary.util.AppUtil;

public class UpdateFirmwarePop extends PopupWindow {

    private final Context mContext;
    private ProgressBar progressBarUpdate;

    /**
     * The context is kept because every status update reads its string resource through it.
     */
    public UpdateFirmwarePop(Context context, String content) {
        this.mContext = context;
        LogUtils.i(" UpdateFirmwarePop create");
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_update_firware_pop, null);
        initView(context, view, content);
    }

    private void initView(Context context, View view, String content) {
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(false); //设置pop可获取焦点 false时，点击自身view 和 popView 以外的 peopView的展示和消失 需要手动控制
        this.setOutsideTouchable(false);//设置pop外部可点击 false不可点击
        this.setBackgroundDrawable(new ColorDrawable(context.getColor(com.gartelor.reslibrary.R.color.transparent)));
        progressBarUpdate = view.findViewById(R.id.progressBarUpdate);
        tvUpdateStatus = view.findViewById(R.id.tvUpdateStatus);
        tvContent = view.findViewById(R.id.tvContent);
        tvContent.setText(content);
        LinearLayout llUpdateFirmwareContent = view.findViewById(R.id.ll_update_firmware_content);
        // The degree is read only here, because this pop registers no rotation listener.
        llUpdateFirmwareContent.setRotation(ScreenDegreeHelper.getInstance().currentDegree);
    }

    private TextView tvUpdateStatus;
    private TextView tvContent;

    /**
     * Returns the bar's current value, for example the last value passed to setProgress or
     * setUpdatingProgress.
     */
    public int getCurrentProgress() {
        return progressBarUpdate.getProgress();
    }

    /**
     * The given resource text is used as a format string with "(0%)" as its argument. Only the
     * text changes; the bar keeps its value.
     */
    public void startUpdating(@StringRes int update_firmware_ing) {
        tvUpdateStatus.setText(String.format(AppUtil.getString(mContext, update_firmware_ing), "(" + 0 + "%)"));
    }

    public void startDownloading(@StringRes int downloading_firmware_ing) {
        tvUpdateStatus.setText(String.format(AppUtil.getString(mContext, downloading_firmware_ing), "(" + 0 + "%)"));
    }

    /**
     * Sets the bar and formats the downloading string with the value, so 42 passes "(42%)". The
     * null check skips the whole update, text included, when the bar was not found.
     */
    public void setProgress(int currentProgress) {
        LogUtils.i(currentProgress + "  progressBarUpdate =   " + progressBarUpdate);
        if (progressBarUpdate != null) {
            progressBarUpdate.setProgress(currentProgress);
            tvUpdateStatus.setText(String.format(AppUtil.getString(mContext, com.gartelor.reslibrary.R.string.downloading), "(" + currentProgress + "%)"));
        }
    }

    /**
     * Same as setProgress, but the status text uses the updating string, for example "(75%)" for
     * 75.
     */
    public void setUpdatingProgress(int currentProgress) {
        LogUtils.i(currentProgress + "  progressBarUpdate =   " + progressBarUpdate);
        if (progressBarUpdate != null) {
            progressBarUpdate.setProgress(currentProgress);
            tvUpdateStatus.setText(String.format(AppUtil.getString(mContext, com.gartelor.reslibrary.R.string.updating), "(" + currentProgress + "%)"));
        }
    }
}
