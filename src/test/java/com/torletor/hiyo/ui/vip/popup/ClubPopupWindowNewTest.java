/*
 * Checks two prompts against a shared backend. One is opened by the app's club link from the main
 * screen. The other comes from a notification pushed to a logged-in member through the message
 * service's server side. Each test only waits for or reads texts on screen.
 */
package com.torletor.hiyo.ui.vip.popup;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.MsgServiceImpl;
import com.torletor.hiyo.Phone;
import com.torletor.hiyo.R;
import com.torletor.hiyo.ui.web.WebSchemeHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/**
 * In-app prompts: the club link asks the backend for the club popup's data and shows
 * the popup with the backend's text and button; a free-coin notice shows its subtitle and text
 * each in its own place.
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
        // Both the backend's heading and its button text must be on screen.
        Phone.waitFor(() -> Phone.onScreen("Join the club") && Phone.onScreen("Join"));
    }

    @Test
    public void freeCoinNoticeShowsSubtitleAndText() throws Exception {
        String[] ann = Phone.member(server, "13800002603", "Ann", "FEMALE");
        Phone.logIn(ann);
        Phone.launch();

        // The popMsg fields are what the test expects back: the title anywhere on screen, subTitle
        // and text each in its own view, so swapping the two views fails the asserts below.
        MsgServiceImpl.getInstance().serverSendNotification("system", ann[0],
                "{\"id\":2,\"type\":\"FREE_COIN\",\"popMsg\":{\"title\":\"Free coins\","
                        + "\"subTitle\":\"10 coins for you\",\"text\":\"Use them on gifts\"}}");
        Phone.waitFor(() -> Phone.onScreen("Free coins"));
        assertEquals("10 coins for you", ((TextView) Phone.findId(R.id.tv_pop_free_coin_get_subtitle)).getText().toString());
        assertEquals("Use them on gifts", ((TextView) Phone.findId(R.id.tv_pop_free_coin_get_desc)).getText().toString());
    }
}
