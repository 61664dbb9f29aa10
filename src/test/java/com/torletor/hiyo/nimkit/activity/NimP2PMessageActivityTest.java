package com.torletor.hiyo.nimkit.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.netease.nimlib.sdk.msg.MsgServiceImpl;
import com.torletor.hiyo.Phone;
import com.torletor.hiyo.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/**
 * The chat job (job 9): a logged-in user opens the chat with another user, types a text and
 * presses send; the text shows on the sent side. A reply the other user sends while the chat is
 * open shows at once on the received side.
 */
@RunWith(RobolectricTestRunner.class)
public class NimP2PMessageActivityTest {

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
    public void sentTextAndReplyShowOnTheirSides() throws Exception {
        String[] me = Phone.member(server, "13800000001", "Ann", "FEMALE");
        String[] peer = Phone.member(server, "13800000002", "Bo", "MALE");
        Phone.logIn(me);
        Phone.launch();

        Intent intent = new Intent().putExtra("account", peer[0]);
        NimP2PMessageActivity chat = Phone.onTop(
                Robolectric.buildActivity(NimP2PMessageActivity.class, intent).setup().get());
        EditText input = chat.findViewById(R.id.editTextMessage);
        input.setText("Hello from the test");
        chat.findViewById(R.id.buttonSendMessage).performClick();
        ViewGroup list = chat.findViewById(R.id.messageListView);
        Phone.waitFor(() -> Phone.shows(list, "Hello from the test"));
        assertEquals("", input.getText().toString());

        MsgServiceImpl.getInstance().serverSendText(peer[0], me[0], "Hi back");
        Phone.waitFor(() -> Phone.shows(list, "Hi back"));
        assertEquals(R.id.message_item_portrait_right, side(list, "Hello from the test"));
        assertEquals(R.id.message_item_portrait_left, side(list, "Hi back"));
    }

    /** Which avatar the message's row shows: the left one on the received side, the right one on the sent side. */
    private static int side(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Phone.shows(row, text)) {
                return row.findViewById(R.id.message_item_portrait_left).isShown()
                        ? R.id.message_item_portrait_left : R.id.message_item_portrait_right;
            }
        }
        return View.NO_ID;
    }
}
