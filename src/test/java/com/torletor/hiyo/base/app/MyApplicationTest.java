/*
 * Checks that a location fix reaches the backend only after a login, on an app that started with
 * location already in place. LocatedDevice sets up the device before MyApplication.onCreate runs,
 * and Robolectric starts it as the test application. The test logs in through LoginActivity with
 * the code the backend holds. It then feeds a new network fix through the shadowed LocationManager
 * and polls the account's profile on the backend until the new coordinates show up.
 */
package com.torletor.hiyo.base.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.torletor.hiyo.Phone;
import com.torletor.hiyo.ui.account.activity.LoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.BackendServer;

/**
 * The location report: on a device that has granted location and holds a fix when the
 * app starts, the user logs in, and the device's next fix reaches the backend as the account's
 * position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplicationTest.LocatedDevice.class)
public class MyApplicationTest {

    /** The app itself, started on a device that already has location granted and a fix (host set-up). */
    public static class LocatedDevice extends MyApplication {
        @Override
        public void onCreate() {
            // This runs before super.onCreate so the location state is already there when
            // MyApplication's own start-up code runs; moving it after the super call would defeat
            // the set-up.
            Phone.locatedAt(this, 31.23, 121.47);
            super.onCreate();
        }
    }

    /**
     * One backend serves every test in the class; it is started once before the first test and
     * stopped after the last.
     */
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
    public void positionReachesTheBackendAfterLogin() {
        // Element 0 of the returned array is used as the account id when the backend profile is
        // looked up below.
        String[] ann = Phone.member(server, "13800003101", "Ann", "FEMALE");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.etPhone.setText("13800003101");
        login.btnLogin.performClick();
        // The code row only becomes visible after the backend has answered the request for a code,
        // so the code cannot be read before this.
        Phone.waitFor(() -> login.rlReceiveCode.getVisibility() == View.VISIBLE);
        login.phoneCode.editText.setText(server.pendingCode("13800003101"));
        // The login screen finishes itself once the code is accepted; from then on the account is
        // logged in.
        Phone.waitFor(login::isFinishing);

        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.24);
        fix.setLongitude(121.48);
        fix.setTime(System.currentTimeMillis());
        // The fix (31.24, 121.48) differs from the start-up one (31.23, 121.47), so a matching
        // profile can only come from this fix and not from the one the app started with.
        shadowOf(locations).simulateLocation(fix);
        // The profile values are compared as strings, so "31.24" must match exactly the text the
        // backend stores.
        Phone.waitFor(() -> "31.24".equals(server.profile(ann[0]).get("latitude")));
        assertEquals("121.48", server.profile(ann[0]).get("longitude"));
    }
}
