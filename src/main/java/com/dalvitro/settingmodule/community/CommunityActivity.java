/*
 * Shows the community screen. getContentView inflates activity_community, requires seven child
 * views to exist and builds a CommunityBinding from the root, background layout, header, retry
 * text and WebView. initData builds a no-network message whose trailing retry word is clickable
 * through RetrySpan and coloured. initView sends header back clicks to BackClickListener. Both
 * initData and initView dereference binding, so getContentView has to have run first.
 */
package com.dalvitro.settingmodule.community;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.CommunityBinding;
import headbar.HeadbarBinding;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.baselibrary.base.BaseActivity;
import com.dalvitro.settingmodule.R;

import communitylisteners.BackClickListener;
import communitylisteners.RetrySpan;

import views.ViewFinder;

@Route(path = "/setting/CommunityActivity")
public class CommunityActivity extends BaseActivity {

    public CommunityBinding binding;
    /**
     * Filled from the show_Url_path extra by CommunityActivity$$ARouter$$Autowired; null when no
     * such extra was passed.
     */
    @Autowired(name = "show_Url_path")
    public String showUrlPath;

    @Override
    public final void updateFonts() {

    }

    @Override
    public final View getContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_community, null, false);
        //逐个查找必需的子View，缺失时抛出异常
        int id;
        // id is assigned before each lookup, so a break leaves it on the missing view named in the
        // exception below; iv_content, iv_network and tv_network are checked but not passed to
        // CommunityBinding.
        missingView:
        {
            id = R.id.iv_content;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.iv_network;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.rl_bg;
            RelativeLayout rlBg = (RelativeLayout) ViewFinder.findChildViewById(view, id);
            if (rlBg == null) {
                break missingView;
            }
            id = R.id.stHeadbar;
            View headbarView = ViewFinder.findChildViewById(view, id);
            if (headbarView == null) {
                break missingView;
            }
            // The nested header view is bound separately into a HeadbarBinding before the outer
            // binding is built.
            HeadbarBinding stHeadbar = HeadbarBinding.bind(headbarView);
            id = R.id.tv_network;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.tv_retry;
            TextView tvRetry = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvRetry == null) {
                break missingView;
            }
            id = R.id.wb_community;
            WebView wbCommunity = (WebView) ViewFinder.findChildViewById(view, id);
            if (wbCommunity == null) {
                break missingView;
            }
            // The root of activity_community must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new CommunityBinding(root, rlBg, stHeadbar, tvRetry, wbCommunity);
            return root;
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // 创建SpannableStringBuilder来构建最终的字符串
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Example: with retry_network as "No network, " and retry as "Retry", noNetText is "No
        // network, Retry", and both spans cover index 12 inclusive to 17 exclusive.
        String retry = getString(com.gartelor.reslibrary.R.string.retry);
        // 添加固定文本
        String noNetText = getString(com.gartelor.reslibrary.R.string.retry_network) + retry;
        builder.append(noNetText);

        // 设置"重试"文本的点击事件
        RetrySpan clickableSpan = new RetrySpan(this);
        // indexOf returns the first match, so if retry_network itself contains the retry text,
        // both spans land on that earlier copy.
        int startIndex = noNetText.indexOf(retry);
        builder.setSpan(clickableSpan, startIndex, startIndex + retry.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvNetwork.setText(builder);
        // 设置"重试"文本的颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#409EFF"));
        int nettingStartIndex = noNetText.indexOf(retry);
        // The colour span is added after the first setText, and the builder is set on the TextView
        // again below so the view gets both spans.
        builder.setSpan(foregroundColorSpan, nettingStartIndex, nettingStartIndex + retry.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod makes the TextView pass taps on the span range to RetrySpan.
        binding.tvNetwork.setMovementMethod(LinkMovementMethod.getInstance());
        // 将SpannableStringBuilder设置到TextView
        binding.tvNetwork.setText(builder);
    }

    @Override
    public final void initView() {
        binding.stHeadbar.backView.setOnClickListener(new BackClickListener(this));
    }
}
