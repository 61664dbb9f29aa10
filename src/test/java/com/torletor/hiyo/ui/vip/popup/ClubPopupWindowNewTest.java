package com.torletor.hiyo.ui.vip.popup;

import android.app.Activity;

import com.torletor.hiyo.Phone;
import com.torletor.hiyo.ui.web.WebSchemeHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/**
 * In-app prompts (job 26): the club link asks the backend for the club popup's data and shows
 * the popup with the backend's text and button.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubPopupWindowNewTest {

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
    public void clubLinkShowsTheBackendsClubOffer() throws Exception {
        Phone.member(server, "13800002601", "Bo", "MALE");
        Phone.logIn(Phone.member(server, "13800002602", "Ann", "FEMALE"));
        Activity main = Phone.launch();

        WebSchemeHandler.handleSkipUrl(main, "sjapp://club.pop.html", false);
        Phone.waitFor(() -> Phone.onScreen("Join the club") && Phone.onScreen("Join"));
    }
}
