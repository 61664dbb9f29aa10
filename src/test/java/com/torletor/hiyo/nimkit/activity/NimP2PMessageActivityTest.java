package com.torletor.hiyo.nimkit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.library.http.RetrofitWrapper;
import com.torletor.hiyo.model.User;
import com.torletor.hiyo.ui.chats.fragment.RecentChatsFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.api.HiyoApi;
import okhttp3.FormBody;
import server.BackendServer;
import util.PreferenceHelper;

/**
 * The chat job: a logged-in user opens the chat with another user, types a text and presses send;
 * the text shows in the chat's message list and as that user's last message in the recent chats.
 */
@RunWith(RobolectricTestRunner.class)
public class NimP2PMessageActivityTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = new BackendServer().start(0);
        System.setProperty(RetrofitWrapper.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(RetrofitWrapper.BASE_URL_PROPERTY);
        server.stop();
    }

    @Test
    public void sentTextShowsInChatAndRecentChats() throws Exception {
        User me = signUp("13800000001");
        User peer = signUp("13800000002");
        PreferenceHelper.getInstance().putString("key_login_accountId", me.getAccountId());
        PreferenceHelper.getInstance().putString("key_login_sessionId", me.getSessionId());
        MyApplication.loginNim(null);

        Intent intent = new Intent().putExtra("account", peer.getAccountId());
        NimP2PMessageActivity chat = Robolectric.buildActivity(NimP2PMessageActivity.class, intent).setup().get();
        settle();
        EditText input = chat.findViewById(R.id.editTextMessage);
        input.setText("Hello from the test");
        chat.findViewById(R.id.buttonSendMessage).performClick();
        for (int i = 0; i < 40 && !shows(chat.findViewById(R.id.messageListView), "Hello from the test"); i++) {
            settle();
        }
        assertTrue(shows(chat.findViewById(R.id.messageListView), "Hello from the test"));
        assertEquals("", input.getText().toString());

        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class);
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new RecentChatsFragment()).commitNow();
        View recent = host.get().findViewById(R.id.rlv_chats_recent);
        for (int i = 0; i < 40 && !shows(recent, "Hello from the test"); i++) {
            settle();
        }
        assertTrue(shows(recent, "Hello from the test"));
    }

    private static User signUp(String phone) {
        HiyoApi api = RetrofitWrapper.getInstance("https://api.service.example:553/").create(HiyoApi.class);
        api.sendUcMsg(new FormBody.Builder().add("mobile", phone).add("type", "LOGIN").build()).blockingFirst();
        ResultResponse<User> login = api.loginWithMobile(new FormBody.Builder().add("mobile", phone)
                .add("smsCode", server.pendingCode(phone)).build()).blockingFirst();
        return login.data;
    }

    private static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Thread.sleep(50);
    }

    /** Whether the view, or a view under it, is a visible TextView with the text. */
    private static boolean shows(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
