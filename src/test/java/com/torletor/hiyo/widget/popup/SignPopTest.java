/*
 * Logs a new member in and gives the device a location fix before the launch, then waits for the
 * sign-in button and taps it. Success is judged three ways: the button leaves the screen, the
 * toast shows the success text, and the backend reports one day signed.
 */
package com.torletor.hiyo.widget.popup;

import static org.junit.Assert.assertEquals;


import com.torletor.hiyo.Phone;
import com.torletor.hiyo.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/**
 * Daily sign-in: a due sign-in arrives as the IM service's notice once the home tab
 * asks for cards (location granted, with a fix), the sign-in popup opens over the main screen, and its button signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignPopTest {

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
    public void dueSignInArrivesAndSigns() throws Exception {
        String[] me = Phone.member(server, "13800003001", "Ann", "FEMALE");
        Phone.logIn(me);
        Phone.locatedAt(31.23, 121.47);
        Phone.launch();

        Phone.waitFor(() -> Phone.findId(R.id.iv_sign_btn) != null);
        Phone.tapId(R.id.iv_sign_btn);
        Phone.waitFor(() -> Phone.findId(R.id.iv_sign_btn) == null);
        assertEquals("签到成功", Phone.toast());
        // This is read back from the backend as the same member, so the count shows the sign-in
        // was recorded, not just that the popup closed.
        assertEquals(1, Phone.as(server, me, "box/signin/pop").get("daysNum").getAsInt());
    }
}
