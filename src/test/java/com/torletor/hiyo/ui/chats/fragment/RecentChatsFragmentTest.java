package com.torletor.hiyo.ui.chats.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgServiceImpl;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.torletor.hiyo.Phone;
import com.torletor.hiyo.R;
import com.torletor.hiyo.model.ChatPageBean;
import com.torletor.hiyo.ui.main.activity.MainActivity;
import com.torletor.hiyo.ui.mvvm.page.ChatFragmentMvvm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/**
 * The chats tab: messages other accounts sent while the user was away show after the
 * launch, newest first, each with its unread count; other accounts' sessions stay out. A system
 * notice arriving while the tab is open shows on its system row with its text and count. A
 * picture the user sends shows on the peer's row as the picture string.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentChatsFragmentTest {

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
    public void awayMessagesShowNewestFirstWithUnreadCounts() throws Exception {
        String[] me = Phone.member(server, "13800008001", "Ann", "FEMALE");
        String[] bo = Phone.member(server, "13800008002", "Bo", "MALE");
        String[] cy = Phone.member(server, "13800008003", "Cy", "MALE");
        MsgServiceImpl.getInstance().serverSendText(cy[0], me[0], "Hello from Cy");
        Thread.sleep(5);
        MsgServiceImpl.getInstance().serverSendText(bo[0], cy[0], "Not for Ann");
        MsgServiceImpl.getInstance().serverSendText(bo[0], me[0], "Hi Ann");
        Phone.logIn(me);

        MainActivity main = (MainActivity) Phone.launch();
        ((ViewGroup) main.navigationBar.getChildAt(1)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.rlv_chats_recent);
        Phone.waitFor(() -> Phone.shows(list, "Hello from Cy") && Phone.shows(list, "Hi Ann"));

        assertEquals("[Hi Ann 1, Hello from Cy 1]", rows(list));
        assertFalse(Phone.shows(list, "Not for Ann"));

        MsgServiceImpl.getInstance().serverSendNotification("system", me[0],
                "{\"type\":\"SYSTEM\",\"saveFlag\":true,\"title\":\"Welcome\",\"messageBody\":\"Say hello\"}");
        TextView systemCount = main.findViewById(R.id.unread_chats_system_count);
        Phone.waitFor(() -> Phone.shows(list, "Say hello") && Phone.shows(systemCount, "1"));

        // Ann sends Bo a picture as the chat's photo action does: his row reads the picture string
        MsgServiceImpl.getInstance().sendMessage(MessageBuilder.createImageMessage(bo[0], SessionTypeEnum.P2P, new File("sea.jpg"), "sea.jpg"), false);
        Phone.waitFor(() -> rows(list).startsWith("[Picture "));

        // a page whose likes come without their count still shows them
        ChatPageBean page = new ChatPageBean();
        page.setLike(new ChatPageBean.LikeBean());
        page.getLike().setText("New likes");
        ChatFragmentMvvm.applyChatPageFor((ChatFragmentMvvm) main.navigationBar.getFragmentList().get(3), page);
        Phone.waitFor(() -> Phone.onScreen("New likes"));
    }

    /** Each chat row's last message and unread count, top to bottom. */
    private static String rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView message = list.getChildAt(i).findViewById(R.id.tv_chats_list_msg);
            TextView unread = list.getChildAt(i).findViewById(R.id.unread_chats_list_count);
            if (message != null) {
                rows.add(message.getText() + " " + unread.getText());
            }
        }
        return rows.toString();
    }
}
