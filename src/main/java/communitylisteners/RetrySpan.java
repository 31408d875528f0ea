package communitylisteners;

import android.view.View;
import android.text.style.ClickableSpan;

import com.blankj.utilcode.util.NetworkUtils;
import com.dalvitro.settingmodule.community.CommunityActivity;

/**
 * The "retry" link of the community page's no-network notice: with a network the page at
 * show_Url_path is loaded and the notice hidden; without one the notice stays.
 */
public final class RetrySpan extends ClickableSpan {
    public final CommunityActivity activity;

    public RetrySpan(CommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        if (NetworkUtils.isConnected() && activity.showUrlPath != null) {
            activity.binding.rlBg.setVisibility(View.GONE);
            activity.binding.wbCommunity.loadUrl(activity.showUrlPath);
        }
    }
}
