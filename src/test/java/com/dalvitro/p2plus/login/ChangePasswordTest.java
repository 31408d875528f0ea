/*
 * Takes a signed-in user from the user info screen into the change-password screen and submits the
 * old and new passwords. Direct logins against the local account server then show that only the
 * new password works. Each screen is reached as the app reaches it, by route or by tap, and opened
 * builds it from the intent the previous step started.
 */
package com.dalvitro.p2plus.login;

import static com.dalvitro.p2plus.login.AccountStandIn.lastToast;
import static com.dalvitro.p2plus.login.AccountStandIn.loggedIn;
import static com.dalvitro.p2plus.login.AccountStandIn.login;
import static com.dalvitro.p2plus.login.AccountStandIn.newEmail;
import static com.dalvitro.p2plus.login.AccountStandIn.opened;
import static com.dalvitro.p2plus.login.AccountStandIn.tap;
import static com.dalvitro.p2plus.login.AccountStandIn.text;
import static com.dalvitro.p2plus.login.AccountStandIn.type;
import static com.dalvitro.p2plus.login.AccountStandIn.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvitro.settingmodule.userinfo.ChangePasswordActivity;
import com.gartelor.reslibrary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    @Before
    public void standIn() throws IOException {
        AccountStandIn.freshStart();
    }

    @Test
    public void changeThePasswordThenLogInAgain() throws IOException {
        String email = newEmail();
        loggedIn(email, "Passw0rd1");
        ARouter.getInstance().build("/app/UserInfoActivity").navigation();
        UserInfoActivity info = opened(UserInfoActivity.class);
        tap(info.binding.clPassword);
        ChangePasswordActivity change = opened(ChangePasswordActivity.class);

        type(change.binding.etPhone, email);
        type(change.binding.etPassword, "Passw0rd1");
        type(change.binding.etTwoNew, "NewPassw0rd");
        type(change.binding.etOnceMorePassword, "NewPassw0rd");
        tap(change.binding.tvOk);
        // Waiting for the screen to finish lets the server's reply run on the main looper before
        // the toast and the next screen are read.
        waitUntil(change::isFinishing);

        assertEquals(text(R.string.modified_successfully), lastToast());
        // A successful change leads to the login screen.
        opened(LoginActivity.class);
        assertNotNull(login(email, "NewPassw0rd"));
        assertNull(login(email, "Passw0rd1"));
    }
}
