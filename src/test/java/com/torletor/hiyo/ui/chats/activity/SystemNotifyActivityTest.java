/*
 * Checks on Robolectric, against a backend started once for the class, that IM notifications
 * delivered while the chats tab is open are counted and listed. Two notifications arrive: a SYSTEM
 * one, the only one carrying saveFlag, and a LIKED one. The system count must read 1. The system
 * list, opened with type SYSTEM, must show the first title and not the second.
 */
package com.torletor.hiyo.ui.chats.activity;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.MsgServiceImpl;
import com.torletor.hiyo.Phone;
import com.torletor.hiyo.R;
import com.torletor.hiyo.ui.main.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/**
 * System notices: a notice the IM service delivers while the main screen is open is
 * saved and counted on the chats tab's system row, and the system notices list it, while a like notice is kept for the likes and not
 * listed there.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemNotifyActivityTest {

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
    public void arrivingNoticeIsListed() throws Exception {
        String[] me = Phone.member(server, "13800009001", "Ann", "FEMALE");
        String[] bo = Phone.member(server, "13800009002", "Bo", "MALE");
        // Bo's text reaches Ann before she logs in, so the chats tab already has a session when it
        // opens.
        MsgServiceImpl.getInstance().serverSendText(bo[0], me[0], "Hi Ann");
        Phone.logIn(me);
        // The navigation bar's second child holds the tab buttons. Index 3 is clicked to open the
        // chats tab before any notice arrives.
        MainActivity main = (MainActivity) Phone.launch();
        ((ViewGroup) main.navigationBar.getChildAt(1)).getChildAt(3).performClick();

        MsgServiceImpl.getInstance().serverSendNotification("system", me[0],
                "{\"type\":\"SYSTEM\",\"saveFlag\":true,\"title\":\"Welcome aboard\",\"messageBody\":\"Say hello\"}");
        MsgServiceImpl.getInstance().serverSendNotification("system", me[0],
                "{\"type\":\"LIKED\",\"title\":\"Bo likes you\",\"messageBody\":\"Bo likes you\"}");
        // A count of 1 after two notices shows the LIKED notice was not added to the system count.
        Phone.waitFor(() -> {
            TextView count = main.findViewById(R.id.unread_chats_system_count);
            return count != null && "1".contentEquals(count.getText()) && count.getVisibility() == View.VISIBLE;
        });

        // The type extra SYSTEM chooses which notices this screen lists.
        SystemNotifyActivity notices = Robolectric.buildActivity(SystemNotifyActivity.class,
                new Intent(main, SystemNotifyActivity.class).putExtra("type", "SYSTEM")).setup().get();
        View list = notices.findViewById(R.id.rlv_act_system_notify);
        Phone.waitFor(() -> Phone.shows(list, "Welcome aboard"));
        // This is checked only after the SYSTEM title is listed, so the list has loaded when the
        // LIKED title is found absent.
        assertFalse(Phone.shows(list, "Bo likes you"));
    }
}
