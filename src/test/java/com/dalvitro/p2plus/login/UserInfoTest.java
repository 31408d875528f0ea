/*
 * Walks the user page through showing, renaming and logging out a logged-in user. UserInfoActivity
 * is opened by its ARouter path and fills its fields from the logged-in account. The rename dialog
 * is driven through the shared dialog's tv_content and tv_ok views. Logout is confirmed in an
 * AlertDialog and is seen through the "LOGIN_OUt" LiveEventBus event. Only after that event does
 * the test check that the cached user is gone and that the screen is closing.
 */
package com.dalvitro.p2plus.login;

import static com.dalvitro.p2plus.login.AccountStandIn.loggedIn;
import static com.dalvitro.p2plus.login.AccountStandIn.newEmail;
import static com.dalvitro.p2plus.login.AccountStandIn.opened;
import static com.dalvitro.p2plus.login.AccountStandIn.tap;
import static com.dalvitro.p2plus.login.AccountStandIn.type;
import static com.dalvitro.p2plus.login.AccountStandIn.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.baselibrary.R;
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

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
    @Before
    public void standIn() throws IOException {
        AccountStandIn.freshStart();
    }

    @Test
    public void showsTheUserRenamesAndLogsOut() throws IOException {
        String email = newEmail();
        loggedIn(email, "Passw0rd1");
        ARouter.getInstance().build("/app/UserInfoActivity").navigation();
        UserInfoActivity info = opened(UserInfoActivity.class);
        assertEquals(email, info.binding.tvEm.getText().toString());
        // Before any rename, the nickname field tvRemake shows the email.
        assertEquals(email, info.binding.tvRemake.getText().toString());

        tap(info.binding.clRemake);
        // The rename dialog is the latest shown dialog right after the tap on clRemake.
        Dialog nickname = ShadowDialog.getLatestDialog();
        type((EditText) nickname.findViewById(R.id.tv_content), "Ann Lee");
        tap(nickname.findViewById(R.id.tv_ok));
        // The dialog closing marks the end of the rename; the nickname label is only checked after
        // that.
        waitUntil(() -> !nickname.isShowing());
        assertEquals("Ann Lee", info.binding.tvRemake.getText().toString());

        List<Boolean> loggedOut = new ArrayList<>();
        // observeForever needs no lifecycle owner, so every value posted on the "LOGIN_OUt" key
        // lands in the list while the test runs.
        LiveEventBus.get("LOGIN_OUt", Boolean.class).observeForever(loggedOut::add);
        tap(info.binding.tvOut);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing the positive button confirms the logout; the tap on tvOut alone only opens this
        // dialog.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Logout has finished once the event has arrived at least once, and only then are the
        // cache and the screen checked.
        waitUntil(() -> !loggedOut.isEmpty());

        assertNull(MMKVUtil.getInstance().getUserInfo());
        assertTrue(info.isFinishing());
    }
}
