/*
 * Resets a forgotten password. From the login screen the test opens the forgot screen, asks for a
 * code for a registered email, and enters the code in the same etPhone field, which the screen now
 * reads as the code. A wrong code is refused on the device with a toast, while the code the server
 * recorded opens the set-password screen for that email. After the new password is saved, only the
 * new one logs in.
 */
package com.dalvitro.p2plus.login;

import static com.dalvitro.p2plus.login.AccountStandIn.lastToast;
import static com.dalvitro.p2plus.login.AccountStandIn.login;
import static com.dalvitro.p2plus.login.AccountStandIn.newEmail;
import static com.dalvitro.p2plus.login.AccountStandIn.opened;
import static com.dalvitro.p2plus.login.AccountStandIn.registered;
import static com.dalvitro.p2plus.login.AccountStandIn.tap;
import static com.dalvitro.p2plus.login.AccountStandIn.text;
import static com.dalvitro.p2plus.login.AccountStandIn.type;
import static com.dalvitro.p2plus.login.AccountStandIn.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.dalvitro.settingmodule.userinfo.ForgetPasswordActivity;
import com.dalvitro.settingmodule.userinfo.SetPasswordActivity;
import com.gartelor.reslibrary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import server.account.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    private AccountServer server;

    @Before
    public void standIn() throws IOException {
        server = AccountStandIn.freshStart();
    }

    @Test
    public void theMailedCodeLetsTheUserSetANewPassword() throws IOException {
        String email = newEmail();
        registered(email, "Passw0rd1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.binding.tvForgot);
        ForgetPasswordActivity forget = opened(ForgetPasswordActivity.class);

        type(forget.binding.etPhone, email);
        tap(forget.binding.tvNext);
        // The code row becoming visible marks the code request as answered; waitUntil polls
        // because the reply comes on another thread.
        waitUntil(() -> forget.binding.clCode.getVisibility() == View.VISIBLE);
        // the code is checked as the screen checks it, against the one the server sent
        type(forget.binding.etPhone, "000000");
        tap(forget.binding.tvNext);
        assertEquals(text(R.string.input_code_error), lastToast());
        // The server's recorded code passes the screen's comparison and starts
        // SetPasswordActivity.
        type(forget.binding.etPhone, server.mailedCode(email));
        tap(forget.binding.tvNext);

        SetPasswordActivity set = opened(SetPasswordActivity.class);
        assertEquals(email, set.userEmail);
        type(set.binding.etTwoNew, "NewPassw0rd");
        type(set.binding.etOnceMorePassword, "NewPassw0rd");
        tap(set.binding.tvNext);
        waitUntil(set::isFinishing);

        // Saving the new password returns to the login screen.
        opened(LoginActivity.class);
        assertNotNull(login(email, "NewPassw0rd"));
        assertNull(login(email, "Passw0rd1"));
    }
}
