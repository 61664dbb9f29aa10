package com.torletor.hiyo.ui.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torletor.hiyo.Phone;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.BackendServer;
import util.PreferenceHelper;

/**
 * The phone login: an 11-digit number typed into the screen asks the backend stand-in for a code;
 * a wrong code is refused with the server's message and nothing is stored; the code the stand-in
 * keeps logs the user in, and the screen stores the user it reads back.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String PHONE = "13800001111";

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = Phone.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void smsCodeLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.etPhone.setText(PHONE);
        assertTrue(login.btnLogin.isEnabled());
        login.btnLogin.performClick();
        waitFor(() -> login.rlReceiveCode.getVisibility() == View.VISIBLE);
        String code = server.pendingCode(PHONE);
        assertNotNull(code);

        login.phoneCode.editText.setText(code.equals("0000") ? "1111" : "0000");
        waitFor(() -> "Wrong verification code".equals(latestToastText()));
        assertTrue(TextUtils.isEmpty(PreferenceHelper.getInstance().getString("key_login_accountId")));
        assertFalse(login.isFinishing());

        login.phoneCode.editText.setText(code);
        waitFor(login::isFinishing);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        assertTrue(server.knowsAccount(accountId));
        assertFalse(TextUtils.isEmpty(PreferenceHelper.getInstance().getString("key_login_sessionId")));
        assertEquals(PHONE, PreferenceHelper.getInstance().getString("key_login_telephone"));
        // a new account has no profile yet, so registration comes next
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SexAgeAndNameActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The text of the last toast; utilcode's toasts carry it in their own view. */
    private static String latestToastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        TextView message = toast.getView().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
