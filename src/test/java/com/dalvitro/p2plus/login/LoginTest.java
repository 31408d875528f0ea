/*
 * Exercises the login screen against the local account server that AccountStandIn starts. A good
 * login stores the user and token and posts the user on the login_success event. A wrong password
 * shows the app's message and stores no token, and an empty password turns the login button off.
 * The first test also checks that a remembered account is filled into a freshly opened screen.
 */
package com.dalvitro.p2plus.login;

import static com.dalvitro.p2plus.login.AccountStandIn.lastToast;
import static com.dalvitro.p2plus.login.AccountStandIn.newEmail;
import static com.dalvitro.p2plus.login.AccountStandIn.opened;
import static com.dalvitro.p2plus.login.AccountStandIn.registered;
import static com.dalvitro.p2plus.login.AccountStandIn.tap;
import static com.dalvitro.p2plus.login.AccountStandIn.text;
import static com.dalvitro.p2plus.login.AccountStandIn.type;
import static com.dalvitro.p2plus.login.AccountStandIn.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.baselibrary.http.responsedata.LoginData;
import com.common.baselibrary.util.MMKVUtil;
import com.gartelor.reslibrary.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void standIn() throws IOException {
        AccountStandIn.freshStart();
    }

    @Test
    public void loginStoresTheUserAndRemembersTheAccount() throws IOException {
        String email = newEmail();
        registered(email, "Passw0rd1");
        List<LoginData> posted = new ArrayList<>();
        // Observed before logging in so the post from the reply is caught; its arrival is what
        // waitUntil waits for.
        LiveEventBus.get("login_success", LoginData.class).observeForever(posted::add);

        ARouter.getInstance().build("/app/LoginActivity").navigation();
        LoginActivity login = opened(LoginActivity.class);
        type(login.binding.etPhone, email);
        type(login.binding.etPassword, "Passw0rd1");
        // Ticks the remember-password option, which the second screen below shows as kept.
        tap(login.binding.ivSelectPassword);
        tap(login.binding.tvLogin);
        waitUntil(() -> !posted.isEmpty());

        assertEquals(email, posted.get(0).userAccount);
        assertEquals(email, MMKVUtil.getInstance().getUserInfo().userAccount);
        assertFalse(MMKVUtil.getInstance().getString("user_token", "").isEmpty());
        // the remembered account comes back in the email field, not the password
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(email, again.binding.etPhone.getText().toString());
        // The newly built screen reads the remembered choice back as true.
        assertTrue(again.rememberPassword);
    }

    @Test
    public void wrongPasswordShowsTheServersError() throws IOException {
        String email = newEmail();
        registered(email, "Passw0rd1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login.binding.etPhone, email);
        type(login.binding.etPassword, "Wrong0pass");
        tap(login.binding.tvLogin);
        // Waits until the button is enabled again, which marks the failed reply as handled before
        // the toast is read.
        waitUntil(() -> login.binding.tvLogin.isEnabled());

        assertEquals(text(R.string.password_error), lastToast());
        assertTrue(MMKVUtil.getInstance().getString("user_token", "").isEmpty());
    }

    @Test
    public void clearingThePasswordDisablesLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login.binding.etPhone, newEmail());
        type(login.binding.etPassword, "Passw0rd1");
        // With both fields filled, the button is enabled by the text changes alone, without a tap.
        assertTrue(login.binding.tvLogin.isEnabled());

        type(login.binding.etPassword, "");
        // Emptying only the password is enough to disable it again.
        assertFalse(login.binding.tvLogin.isEnabled());
    }
}
