/*
 * Opens another member's page against a shared backend. The test builds the started activity from
 * the intent that open queued, waits for the name to show and taps Chat. It then reads the chat
 * intent that the tap queued.
 */
package com.torletor.hiyo.ui.mvvm.page;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.torletor.hiyo.Phone;
import com.torletor.hiyo.nimkit.activity.NimP2PMessageActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/**
 * Another user's page: opened as a card or a list row opens it, it shows the user's name
 * and age, and its chat button opens the chat with that user.
 */
@RunWith(RobolectricTestRunner.class)
public class UserHomeOtherMvvmActivityTest {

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
    public void showsTheUserAndOpensTheChat() throws Exception {
        String[] bo = Phone.member(server, "13800000701", "Bo", "MALE");
        Phone.logIn(Phone.member(server, "13800000702", "Ann", "FEMALE"));
        Activity main = Phone.launch();

        UserHomeOtherMvvmActivity.open(main, bo[0]);
        // open only queues the start; building that intent into an activity and putting it on top
        // lets the name lookup and the tap reach its window.
        UserHomeOtherMvvmActivity page = Phone.onTop(Robolectric.buildActivity(UserHomeOtherMvvmActivity.class,
                Phone.started(UserHomeOtherMvvmActivity.class)).setup().get());
        Phone.waitFor(() -> Phone.shows(page.getWindow().getDecorView(), "Bo,"));
        Phone.tapIn(page.getWindow().getDecorView(), "Chat");
        // The chat intent must carry the shown member's id, the first element of the array
        // returned for that member, under the account extra.
        assertEquals(bo[0], Phone.started(NimP2PMessageActivity.class).getStringExtra("account"));
    }
}
