package com.dalvitro.p2plus.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.GsonUtils;
import com.common.baselibrary.http.ApiManager;
import com.common.baselibrary.http.requestbody.EmailRequest;
import com.common.baselibrary.http.requestbody.LoginRequest;
import com.common.baselibrary.http.requestbody.RegisterRequest;
import com.common.baselibrary.http.responsedata.LoginData;
import com.common.baselibrary.util.MMKVUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.account.AccountServer;

/**
 * The account server stand-in, started once on loopback and given to the app through the
 * p2plus.api.baseUrl setting before the app's first call, plus the steps the account tests share.
 */
final class AccountStandIn {
    private static AccountServer server;
    private static int count;

    private AccountStandIn() {
    }

    /** Starts the stand-in if needed and forgets any user an earlier test left stored. */
    static AccountServer freshStart() throws IOException {
        MMKVUtil.getInstance().cleanUserInfo();
        MMKVUtil.getInstance().putString("remember_password", "");
        return server();
    }

    static synchronized AccountServer server() throws IOException {
        if (server == null) {
            server = AccountServer.start(0);
        }
        System.setProperty("p2plus.api.baseUrl", server.baseUrl());
        return server;
    }

    static synchronized String newEmail() {
        return "user" + (++count) + "t" + System.currentTimeMillis() + "@example.com";
    }

    /** An account made through the app's own calls: preRegister, then register with the mailed code. */
    static void registered(String email, String password) throws IOException {
        server();
        ApiManager.getInstance().getEmailCode(new EmailRequest(email)).execute();
        ApiManager.getInstance().registerAccount(new RegisterRequest(email, email, password, server.mailedCode(email))).execute();
    }

    /** Logs in through the app's call, null when the server refuses. */
    static LoginData login(String email, String password) throws IOException {
        try {
            return (LoginData) ApiManager.getInstance().login(new LoginRequest(email, password)).execute().body();
        } catch (IOException refused) {
            return null;
        }
    }

    /** Logged in as the login screen leaves it: token and user info stored. */
    static void loggedIn(String email, String password) throws IOException {
        registered(email, password);
        LoginData data = login(email, password);
        assertNotNull(data);
        data.userAccount = email;
        MMKVUtil.getInstance().putString("user_token", data.token);
        MMKVUtil.getInstance().putJsonString("user_info_key", GsonUtils.toJson(data));
    }

    /** Runs the main looper until the condition holds (the server answers on another thread). */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A tap as a user makes it: the app's listeners drop taps closer than 500 ms. */
    static void tap(View view) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(TextView field, String text) {
        field.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the app started last (by route or intent), created as Android would. */
    static <T extends Activity> T opened(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The text of the last toast (utilcode's ToastUtils puts it in its own view). */
    static String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        TextView message = view == null ? null : view.findViewById(android.R.id.message);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }
}
