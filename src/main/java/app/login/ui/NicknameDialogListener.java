/*
 * Receives the result of the nickname edit dialog, and cancelling does nothing. On confirm, a
 * non-empty name goes to the server URL-encoded as UTF-8, while the callback gets the raw text in
 * mode 3. A null or empty result shows a prompt and sends nothing.
 */
package app.login.ui;

import app.account.RequestCallback;
import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.http.ApiManager;
import com.common.baselibrary.http.requestbody.ChangeNicknameRequest;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.DialogUtil;
import com.tm.p2s.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class NicknameDialogListener implements DialogUtil.OnEditDialogClickListener {
    public final NicknameClickListener owner;

    public NicknameDialogListener(NicknameClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancelClickListener() {
    }

    @Override
    public final void onSureClickListener(String content) {
        if (content != null && !content.isEmpty()) {
            String encoded;
            try {
                // For example, a space becomes + and non-ASCII characters become percent-escaped
                // UTF-8 bytes. Java always supports UTF-8, so the catch is not expected to run.
                encoded = URLEncoder.encode(content, "utf-8");
            } catch (UnsupportedEncodingException ex) {
                throw new RuntimeException(ex);
            }
            final String encodedValue = encoded;
            final ChangeNicknameRequest requestBody = new ChangeNicknameRequest(encodedValue);
            ApiManager.getInstance().changeNickname(requestBody).call(new RequestCallback(
                    3,
                    content,
                    this
            ));
        } else {
            AppUtil.showCenterToast(owner.activity.getResources().getString(R.string.nickName_null));
            LogUtils.i("content is null so return");
        }
    }
}
