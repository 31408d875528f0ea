/*
 * Drives registration through the real login and register screens against the AccountServer that
 * AccountStandIn.freshStart() sets up. The test types an email, asks for a code, and then reads
 * that code back from the server. It completes the form, then proves the new account works by
 * logging in with it. Each helper (tap, type, opened, waitUntil) comes from AccountStandIn, and
 * the steps must run in this order: the code exists only after tvSendCode is pressed.
 */
package com.dalvitro.p2plus.login;

import static com.dalvitro.p2plus.login.AccountStandIn.lastToast;
import static com.dalvitro.p2plus.login.AccountStandIn.login;
import static com.dalvitro.p2plus.login.AccountStandIn.newEmail;
import static com.dalvitro.p2plus.login.AccountStandIn.opened;
import static com.dalvitro.p2plus.login.AccountStandIn.tap;
import static com.dalvitro.p2plus.login.AccountStandIn.type;
import static com.dalvitro.p2plus.login.AccountStandIn.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tm.p2s.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import server.account.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * Kept from setup so the test can read the code the server mailed for this email.
     */
    private AccountServer server;

    @Before
    public void standIn() throws IOException {
        // Runs before each test, so each test starts from a fresh server.
        server = AccountStandIn.freshStart();
    }

    @Test
    public void registerWithTheMailedCodeThenLogIn() throws IOException {
        String email = newEmail();
        // setup() takes LoginActivity through create, start and resume, so its binding is ready to
        // tap.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.binding.tvRegister);
        // opened() returns the RegisterActivity that the tap on tvRegister started.
        RegisterActivity register = opened(RegisterActivity.class);

        // The etPhone field is given an email here; the send-code step keys its request by
        // whatever this field holds.
        type(register.binding.etPhone, email);
        tap(register.binding.tvSendCode);
        // The code request has gone out once params holds an entry for this email, and only then
        // is the countdown on the button checked.
        waitUntil(() -> register.params.containsKey(email));
        // the 60 s countdown holds the button
        assertFalse(register.binding.tvSendCode.isEnabled());
        // The countdown text ends in a seconds suffix, so a label such as "59s" passes and the
        // original button text does not.
        assertTrue(register.binding.tvSendCode.getText().toString().endsWith("s"));

        // The code comes from the server for this exact email, so a code sent for any other
        // address would not match.
        type(register.binding.etCode, server.mailedCode(email));
        type(register.binding.etPassword, "Passw0rd1");
        type(register.binding.etOnceMorePassword, "Passw0rd1");
        tap(register.binding.ivSelect);
        tap(register.binding.tvRegister);
        // The screen finishing marks the end of a successful registration; the toast and login
        // checks below are only meaningful after it.
        waitUntil(register::isFinishing);

        assertEquals(register.getString(R.string.register_success), lastToast());
        // A non-null login result with the new password shows the account really exists on the
        // server.
        assertNotNull(login(email, "Passw0rd1"));
    }
}
