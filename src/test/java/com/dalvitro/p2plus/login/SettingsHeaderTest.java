/*
 * Checks that the settings header reflects the user the server returns, not whatever is cached.
 * The logged-in test renames the user through ApiManager, then overwrites the cached user info
 * with a wrong name. The cache therefore only ends up with the right name if opening
 * SettingActivity fetches the user again and stores the result. The logged-out test checks that
 * the screen shows its log-in prompt without forcing the login screen open and without caching a
 * user.
 */
package com.dalvitro.p2plus.login;

import static com.dalvitro.p2plus.login.AccountStandIn.loggedIn;
import static com.dalvitro.p2plus.login.AccountStandIn.newEmail;
import static com.dalvitro.p2plus.login.AccountStandIn.opened;
import static com.dalvitro.p2plus.login.AccountStandIn.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.common.baselibrary.http.ApiManager;
import com.common.baselibrary.http.requestbody.ChangeNicknameRequest;
import com.common.baselibrary.http.responsedata.LoginData;
import com.common.baselibrary.util.MMKVUtil;
import com.dalvitro.settingmodule.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SettingsHeaderTest {
    @Before
    public void standIn() throws IOException {
        AccountStandIn.freshStart();
    }

    @Test
    public void theHeaderShowsTheUserTheServerReturns() throws IOException {
        String email = newEmail();
        // Logs in through AccountStandIn, so ApiManager calls below carry this user's token.
        loggedIn(email, "Passw0rd1");
        // the nickname as the user page sends it, URL-encoded
        ApiManager.getInstance().changeNickname(new ChangeNicknameRequest("Mira+Lee")).execute();
        // Reads back the cached user and changes only its name, so every other field still matches
        // the logged-in user.
        LoginData stale = MMKVUtil.getInstance().getUserInfo();
        stale.userName = "stale name";
        // Written under "user_info_key", the key read back by MMKVUtil.getUserInfo() in the wait
        // below, so the cache now holds "stale name".
        MMKVUtil.getInstance().putJsonString("user_info_key", GsonUtils.toJson(stale));

        ARouter.getInstance().build("/setting/SettingActivity").navigation();
        SettingActivity settings = opened(SettingActivity.class);
        // Passes only once the cache holds the server's name, which proves the screen refetched
        // the user and overwrote the stale copy.
        waitUntil(() -> "Mira Lee".equals(MMKVUtil.getInstance().getUserInfo().userName));

        assertEquals(email, settings.binding.titleView.getText().toString());
        assertEquals("Mira Lee", settings.binding.footerText.getText().toString());
        // rowFour is expected to be visible for a logged-in user.
        assertEquals(View.VISIBLE, settings.binding.rowFour.getVisibility());
    }

    @Test
    public void loggedOutTheHeaderAsksToLogIn() throws IOException {
        ARouter.getInstance().build("/setting/SettingActivity").navigation();
        SettingActivity settings = opened(SettingActivity.class);
        // No user is logged in here, so the wait is for the logged-out header to show summaryView.
        waitUntil(() -> settings.binding.summaryView.getVisibility() == View.VISIBLE);

        // a call without a token is not a refused token: no login screen is forced open
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A call made without a token leaves no user info in the cache.
        assertNull(MMKVUtil.getInstance().getUserInfo());
    }
}
