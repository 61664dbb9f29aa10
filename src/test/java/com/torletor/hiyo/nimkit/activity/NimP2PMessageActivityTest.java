package com.torletor.hiyo.nimkit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgServiceImpl;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.torletor.hiyo.Phone;
import com.torletor.hiyo.R;
import com.torletor.hiyo.nimkit.fragment.NimMessageFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.BackendServer;

/**
 * The chat: a logged-in user opens the chat with another user, types a text and
 * presses send; the text shows on the sent side. A reply the other user sends while the chat is
 * open shows at once on the received side, and once recalled names him. A man's WeChat request
 * shows in both chats and her answer in his; the WeChat a woman sends shows in his chat.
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
        ViewGroup list = chat.findViewById(R.id.messageListView);
        Phone.waitFor(() -> Phone.shows(list, "More") && !Phone.shows(list, "See when Bo")); // header up, notification bars hidden
        EditText input = chat.findViewById(R.id.editTextMessage);
        input.setText("Hello from the test");
        chat.findViewById(R.id.buttonSendMessage).performClick();
        Phone.waitFor(() -> Phone.shows(list, "Hello from the test"));
        assertEquals("", input.getText().toString());

        MsgServiceImpl.getInstance().serverSendText(peer[0], me[0], "Hi back");
        Phone.waitFor(() -> Phone.shows(list, "Hi back"));
        assertEquals(R.id.message_item_portrait_right, side(list, "Hello from the test"));
        assertEquals(R.id.message_item_portrait_left, side(list, "Hi back"));

        // Bo recalls it: the open chat names him where the text was
        NimMessageFragment fragment = (NimMessageFragment) chat.getSupportFragmentManager().findFragmentById(R.id.message_fragment_container);
        List<IMMessage> shown = fragment.messageListPanel.getMessageList();
        MsgServiceImpl.getInstance().serverRevoke(peer[0], shown.get(shown.size() - 1));
        Phone.waitFor(() -> Phone.shows(list, "Bo recalled a message") && !Phone.shows(list, "Hi back"));

        // Bo's phone, shown to her: calling it dials his number
        MsgServiceImpl.getInstance().serverSendCustom(peer[0], me[0],
                "{\"type\":1,\"data\":{\"contactType\":\"PHONE\",\"number\":\"5550100\",\"showStates\":1}}");
        Phone.waitFor(() -> Phone.shows(newest(list), "+1 5550100"));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        Phone.tap("+1 5550100");
        Phone.tap("Call Phone");
        assertEquals("tel:5550100", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void askedWechatIsAnsweredInBothChats() throws Exception {
        String[] bo = Phone.member(server, "13800000003", "Bo", "MALE");
        String[] ann = Phone.member(server, "13800000004", "Ann", "FEMALE");
        ViewGroup his = openChat(bo, ann);
        Phone.tapId(R.id.buttonMoreFuntionInText);
        Phone.tap(string(R.string.input_panel_wx_request));
        Phone.waitFor(() -> Phone.shows(his, "Bo asked Ann for WeChat"));

        ViewGroup hers = openChat(ann, bo);
        Phone.waitFor(() -> Phone.shows(newest(hers), "Bo asks for your WeChat") && Phone.shows(hers, string(R.string.agree)));
        Phone.tapIn(hers, string(R.string.disagree));
        Phone.waitFor(() -> Phone.shows(hers, "You declined Bo's WeChat request") && !Phone.shows(hers, string(R.string.agree)));
        ViewGroup again = openChat(bo, ann);
        Phone.waitFor(() -> Phone.shows(newest(again), "Ann declined your WeChat request"));
    }

    @Test
    public void sentWechatReachesTheMansChat() throws Exception {
        String[] ann = Phone.member(server, "13800000005", "Ann", "FEMALE");
        String[] bo = Phone.member(server, "13800000006", "Bo", "MALE");
        ViewGroup hers = openChat(ann, bo);
        Phone.tapId(R.id.buttonMoreFuntionInText);
        Phone.tap(string(R.string.input_panel_send_wechat));
        ((EditText) Phone.findId(R.id.et_pop_add_wechat)).setText("ann_wx01");
        Phone.tapId(R.id.btn_pop_add_wechat);
        Phone.waitFor(() -> Phone.shows(hers, "ann_wx01"));
        // agreeing to his request sends it too
        Phone.as(server, bo, "hiyo/msg/vMsg/req", "toAccountId", ann[0]);
        Phone.waitFor(() -> Phone.shows(hers, "Bo asks for your WeChat"));
        Phone.tapIn(hers, string(R.string.agree));
        Phone.tapId(R.id.buttonMoreFuntionInText); // the panel closes: the list has room for the request's row
        Phone.waitFor(() -> Phone.shows(newest(hers), "You answered Bo's WeChat request"));

        ViewGroup his = openChat(bo, ann);
        Phone.waitFor(() -> Phone.shows(newest(his), "My WeChat") && Phone.shows(his, string(R.string.input_panel_check_wx)));
        assertFalse(Phone.shows(his, "ann_wx01"));
    }

    /** The device logged in as the user, launched, with the chat with the peer open; its message list. */
    private static ViewGroup openChat(String[] me, String[] peer) throws Exception {
        Phone.logIn(me);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the last screens started is past
        }
        Phone.launch();
        Phone.waitFor(() -> me[0].equals(NIMClient.getCurrentAccount()));
        return Phone.onTop(Robolectric.buildActivity(NimP2PMessageActivity.class,
                new Intent().putExtra("account", peer[0])).setup().get()).findViewById(R.id.messageListView);
    }

    /** The list scrolled to its newest rows, as the user swipes to them under the peer's header. */
    private static ViewGroup newest(ViewGroup list) {
        ((RecyclerView) list).scrollToPosition(((RecyclerView) list).getAdapter().getItemCount() - 1);
        return list;
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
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
