/*
 * Deletes a signed-in account with the code the server mails. The test opens the delete screen
 * from user info, asks for a code, types the one the local account server recorded for the email,
 * confirms, and waits for the LOGIN_OUt event. It then checks that the screen closed, that no user
 * or token is stored, and that the old password no longer logs in.
 */
package com.dalvitro.p2plus.login;

import static com.dalvitro.p2plus.login.AccountStandIn.loggedIn;
import static com.dalvitro.p2plus.login.AccountStandIn.login;
import static com.dalvitro.p2plus.login.AccountStandIn.newEmail;
import static com.dalvitro.p2plus.login.AccountStandIn.opened;
import static com.dalvitro.p2plus.login.AccountStandIn.tap;
import static com.dalvitro.p2plus.login.AccountStandIn.type;
import static com.dalvitro.p2plus.login.AccountStandIn.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.baselibrary.util.MMKVUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import server.account.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {
    /**
     * Kept from freshStart so the test can read the code mailed to the email.
     */
    private AccountServer server;

    @Before
    public void standIn() throws IOException {
        server = AccountStandIn.freshStart();
    }

    @Test
    public void theMailedCodeDeletesTheAccount() throws IOException {
        String email = newEmail();
        loggedIn(email, "Passw0rd1");
        ARouter.getInstance().build("/app/UserInfoActivity").navigation();
        UserInfoActivity info = opened(UserInfoActivity.class);
        tap(info.binding.clLoginOut);
        LoginOutActivity delete = opened(LoginOutActivity.class);
        assertTrue(delete.binding.tvTips.getText().toString().contains(email));

        tap(delete.binding.tvSendCode);
        // Both the recorded code and a disabled send button are awaited, because the button stays
        // disabled while its label counts down, which the next line checks by the trailing s.
        waitUntil(() -> server.mailedCode(email) != null && !delete.binding.tvSendCode.isEnabled());
        assertTrue(delete.binding.tvSendCode.getText().toString().endsWith("s"));
        type(delete.binding.etCode, server.mailedCode(email));
        List<Boolean> loggedOut = new ArrayList<>();
        // Observed before the confirmation so the event posted after deletion is not missed;
        // observeForever needs no lifecycle owner.
        LiveEventBus.get("LOGIN_OUt", Boolean.class).observeForever(loggedOut::add);
        tap(delete.binding.tvOut);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !loggedOut.isEmpty());

        assertTrue(delete.isFinishing());
        assertNull(MMKVUtil.getInstance().getUserInfo());
        // The token counts as cleared when it reads as null or empty.
        assertFalse(MMKVUtil.getInstance().getString("user_token", "") != null
                && !MMKVUtil.getInstance().getString("user_token", "").isEmpty());
        assertNull(login(email, "Passw0rd1"));
    }
}
