package settinglisteners;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.baselibrary.util.MMKVUtil;

/** Settings home header: log in when no user is stored, else the user's page. */
public final class SimpleClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(MMKVUtil.getInstance().getJsonString("user_info_key"))) {
            ARouter.getInstance().build("/app/LoginActivity").navigation();
        } else {
            ARouter.getInstance().build("/app/UserInfoActivity").navigation();
        }
    }
}
