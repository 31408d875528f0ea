/*
 * Checks the login, registration and sign-out screens against the local account server that
 * AccountStandIn starts. It covers field checks that toast before any request, server error
 * numbers mapped to the app's own messages, and a refused token that clears the stored user. The
 * @Before step forgets any stored user and points the app at the server, so each test starts
 * signed out. Fields are filled with type and pressed with tap, which waits past the app's click
 * debounce; lastToast then reads the message shown.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.GsonUtils;
import com.common.baselibrary.http.responsedata.LoginData;
import com.common.baselibrary.util.MMKVUtil;
import com.gartelor.reslibrary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
    @Before
    public void standIn() throws IOException {
        AccountStandIn.freshStart();
    }

    @Test
    public void loginChecksTheEmailAndThePasswordLength() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login.binding.etPhone, "not-an-email");
        type(login.binding.etPassword, "Passw0rd1");
        tap(login.binding.tvLogin);
        // An address that fails the email check is refused on the device with the email-format
        // message.
        assertEquals(text(R.string.feedback_emai_wrong), lastToast());

        type(login.binding.etPhone, newEmail());
        // With a valid email, a seven-character password draws the length message, and the login
        // button is left enabled.
        type(login.binding.etPassword, "Pass0rd");
        tap(login.binding.tvLogin);
        assertEquals(text(R.string.input_psd), lastToast());
        assertTrue(login.binding.tvLogin.isEnabled());
    }

    @Test
    public void registerChecksThePasswordsAndTheAgreement() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register.binding.etPhone, newEmail());
        type(register.binding.etCode, "123456");
        type(register.binding.etPassword, "Passw0rd1");
        // The mismatch between the two entries is reported before the password's own content is
        // judged.
        type(register.binding.etOnceMorePassword, "Passw0rd2");
        tap(register.binding.tvRegister);
        assertEquals(text(R.string.two_inputs_are_inconsistent), lastToast());

        // The entries match, but the password is all lowercase with no digit, so it fails the
        // password rule and its tip is shown.
        type(register.binding.etPassword, "password");
        type(register.binding.etOnceMorePassword, "password");
        tap(register.binding.tvRegister);
        assertEquals(text(R.string.password_check_tips), lastToast());

        // This valid matching pair passes every field check; ivSelect was never tapped, so the
        // unticked agreement is what stops the registration.
        type(register.binding.etPassword, "Passw0rd1");
        type(register.binding.etOnceMorePassword, "Passw0rd1");
        tap(register.binding.tvRegister);
        assertEquals(text(R.string.agree_to_the_service_agreement), lastToast());
    }

    @Test
    public void theServersErrorNumbersShowTheAppsMessages() throws IOException {
        String taken = newEmail();
        // The account is made through the app's own API calls before the screen opens, so the code
        // request below meets an email that already has an account.
        registered(taken, "Passw0rd1");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // 100003: the email already has an account
        type(register.binding.etPhone, taken);
        tap(register.binding.tvSendCode);
        // The send button is enabled again once the server's answer has been handled, so waitUntil
        // polls for that state.
        waitUntil(() -> register.binding.tvSendCode.isEnabled());
        assertEquals(text(R.string.registered), lastToast());

        // 100019: no code was asked for this email
        type(register.binding.etPhone, newEmail());
        type(register.binding.etCode, "123456");
        type(register.binding.etPassword, "Passw0rd1");
        type(register.binding.etOnceMorePassword, "Passw0rd1");
        // Ticking the agreement lets this attempt pass the device checks and reach the server,
        // whose refusal is shown as the code message.
        tap(register.binding.ivSelect);
        tap(register.binding.tvRegister);
        waitUntil(() -> register.binding.tvRegister.isEnabled());
        assertEquals(text(R.string.code_effect), lastToast());
    }

    @Test
    public void aRefusedTokenClearsTheUserAndOpensLogin() {
        LoginData stored = new LoginData();
        stored.userAccount = newEmail();
        stored.userName = stored.userAccount;
        // A user and a token the server never issued are stored as after a login, so the screen
        // opens signed in and the sign-out call carries that token.
        MMKVUtil.getInstance().putJsonString("user_info_key", GsonUtils.toJson(stored));
        MMKVUtil.getInstance().putString("user_token", "expired-token");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        tap(info.binding.tvOut);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The stored user is cleared only after the server's refusal arrives on the main looper,
        // so the test polls for the cleared state before reading the toast.
        waitUntil(() -> MMKVUtil.getInstance().getUserInfo() == null);

        assertEquals(text(R.string.account_login_anomalous), lastToast());
        opened(LoginActivity.class);
        assertNull(MMKVUtil.getInstance().getUserInfo());
    }
}
