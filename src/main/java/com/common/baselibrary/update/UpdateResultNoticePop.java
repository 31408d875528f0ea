/*
 * Full-screen pop that shows one update result message and a confirm button that dismisses it and
 * then calls the listener. The content follows ScreenDegreeHelper rotation from construction until
 * dismiss, when it unregisters. setNoticeContent replaces the message while the pop is alive.
 */
package com.common.baselibrary.update;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.baselibrary.R;

public class UpdateResultNoticePop extends PopupWindow implements ScreenDegreeHelper.ScreenDegreeChangeListener {
    private TextView tvNoticeContent;
    private TextView tvNoticeSubmit;
    private LinearLayout llUpdateResultContent;

    public UpdateResultNoticePop(Context context, String content, UpdateResultClickSureListener updateResultClickSureListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_update_result_notice_pop, null);
        tvNoticeContent = view.findViewById(R.id.tvNoticeContent);
        tvNoticeSubmit = view.findViewById(R.id.tvNoticeSubmit);
        llUpdateResultContent = view.findViewById(R.id.ll_update_result_content);

        // The listener is captured here, so the one given to the constructor is the only one ever
        // notified.
        tvNoticeSubmit.setOnClickListener(v -> dismissAndNotify(updateResultClickSureListener, v));
        tvNoticeContent.setText(content);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(false); //设置pop可获取焦点 false时，点击自身view 和 popView 以外的 peopView的展示和消失 需要手动控制
        this.setOutsideTouchable(false);//设置pop外部可点击 false不可点击
        this.setBackgroundDrawable(new ColorDrawable(context.getColor(com.gartelor.reslibrary.R.color.transparent)));
        //set rotation
        llUpdateResultContent.setRotation(ScreenDegreeHelper.getInstance().currentDegree);
        //rotate callback
        ScreenDegreeHelper.getInstance().addScreenDegreeChangeListener(this);
        //pop dismiss
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Without this removal the singleton would keep a reference to the dismissed pop
                // and keep rotating its views.
                ScreenDegreeHelper.getInstance().removeScreenDegreeChangeListener(UpdateResultNoticePop.this);
            }
        });
    }

    /**
     * Dismisses before notifying, so the pop is already gone and unregistered when clickSure runs.
     * A null listener just closes the pop.
     */
    private void dismissAndNotify(UpdateResultClickSureListener updateResultClickSureListener, View v) {
        dismiss();
        if (updateResultClickSureListener != null) {
            updateResultClickSureListener.clickSure();
        }
    }

    @Override
    public void screenDegreeChange(int degree) {
        // Rotates only the content layout to the new degree.
        if (llUpdateResultContent != null) {
            llUpdateResultContent.setRotation(degree);
        }
    }

    /**
     * Replaces the message set in the constructor.
     */
    public void setNoticeContent(String msg) {
        tvNoticeContent.setText(msg);
    }
}
