/*
 * Exercises the gift popup against a shared backend in three ways: through the chat's
 * more-functions panel, through a chat opened with the popup up front, and by building the popup
 * directly with a dynamic. Coins come from a coin order placed through the backend API and marked
 * paid, with no UI involved. sendRose drives the sending side's UI, and received reads a member's
 * gift count back from the backend.
 */
package com.torletor.hiyo.ui.vip.popup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.torletor.hiyo.Phone;
import com.torletor.hiyo.R;
import com.torletor.hiyo.model.DynamicBean;
import com.torletor.hiyo.model.GiftVoBean;
import com.torletor.hiyo.nimkit.activity.NimP2PMessageActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.chat.ChatIntentBuilder;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.BackendServer;

/**
 * Gifts: in the chat, the gift action opens the gift popup; a user with coins (bought
 * and paid) sends a rose, which the receiver then counts among the gifts received. A user without
 * enough coins is offered coins instead (code 112). A rose picked from a dynamic's gift icon opens
 * the chat with the dynamic's author, with the rose.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftPopupNewTest {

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
    public void sentRoseIsReceived() throws Exception {
        String[] ann = Phone.member(server, "13800001801", "Ann", "FEMALE");
        String[] bo = Phone.member(server, "13800001802", "Bo", "MALE");
        // A COIN order placed as the sender and marked paid on the server gives the sender coins,
        // so the rose below can be afforded.
        server.markPaid(Phone.as(server, bo, "hiyo/order/add", "productId", "11", "productType", "COIN", "payType", "1")
                .get("payOrderId").getAsString());

        sendRose(bo, ann);
        // Polls the receiver's backend count until exactly this one rose has arrived.
        Phone.waitFor(() -> received(ann, "Rose") == 1);
    }

    @Test
    public void withoutCoinsOffersCoins() throws Exception {
        String[] ann = Phone.member(server, "13800001803", "Ann", "FEMALE");
        String[] bo = Phone.member(server, "13800001804", "Bo", "MALE");

        sendRose(bo, ann);
        // The balance label followed by a colon and a space marks the coin offer on screen.
        Phone.waitFor(() -> Phone.onScreen(RuntimeEnvironment.getApplication().getString(R.string.balance) + ": "));
        assertEquals("Not Enough Coins", Phone.toast());
        assertEquals(0, received(ann, "Rose"));
    }

    /**
     * A user page's gift icon opens the chat with the popup, which shows the gifts and the balance
     * also when their answer comes after showPopupWindow() but before the chat's window is up.
     */
    @Test
    public void giftIconShowsGiftsAndBalance() throws Exception {
        String[] ann = Phone.member(server, "13800001805", "Ann", "FEMALE");
        Phone.logIn(Phone.member(server, "13800001806", "Bo", "MALE"));
        new ChatIntentBuilder(Phone.launch(), ann[0]).withFrom("otherview").withGiftPopImmediately(true).open();
        Intent intent = Phone.started(NimP2PMessageActivity.class);
        // Runs IO-scheduled work at once on the calling thread while the chat is created and
        // started, so the gift data arrives after showPopupWindow but before the window is up. The
        // handler is reset right after.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        ActivityController<NimP2PMessageActivity> chat = Robolectric.buildActivity(NimP2PMessageActivity.class, intent).create().start();
        RxJavaPlugins.setIoSchedulerHandler(null);
        shadowOf(Looper.getMainLooper()).idle();
        // postCreate, resume and visible run only after that early answer was handled, so the
        // chat's window comes up last.
        Phone.onTop(chat.postCreate(null).resume().visible().get());
        Phone.waitFor(() -> Phone.onScreen("Rose"));
        // The new member has bought nothing, so the balance reads 0.
        assertEquals("0", ((TextView) Phone.findId(R.id.tv_pop_gift_remain)).getText().toString());
    }

    /**
     * A dynamic's gift icon opens the popup in direct-send mode: the rose picked there opens the
     * chat with the dynamic's author, carrying the rose and the dynamic for the chat to send.
     */
    @Test
    public void roseFromADynamicOpensTheChatWithIt() throws Exception {
        String[] ann = Phone.member(server, "13800001807", "Ann", "FEMALE");
        String[] bo = Phone.member(server, "13800001808", "Bo", "MALE");
        server.markPaid(Phone.as(server, bo, "hiyo/order/add", "productId", "11", "productType", "COIN", "payType", "1")
                .get("payOrderId").getAsString());
        // The receiver publishes a dynamic; the sender reads it back from the topic list as the
        // DynamicBean the popup takes.
        Phone.as(server, ann, "hiyo/tp/publish", "content", "Sunny day", "imgUrls", "http://img.example/1.png");
        DynamicBean dynamic = new Gson().fromJson(Phone.as(server, bo, "hiyo/tp/list")
                .getAsJsonArray("topics").get(0), DynamicBean.class);
        Phone.logIn(bo);
        AppCompatActivity main = (AppCompatActivity) Phone.launch();

        new GiftPopupNew(main, ann[0], true, dynamic).showPopupWindow();
        // the gift page is the pager's first; the bag page beside it may list a rose sooner
        Phone.waitFor(() -> Phone.shows(((ViewGroup) Phone.findId(R.id.vp_pop_gift)).getChildAt(0), "Rose"));
        Phone.tapIn(((ViewGroup) Phone.findId(R.id.vp_pop_gift)).getChildAt(0), "Rose");
        Phone.tapId(R.id.tv_pop_gift_send);

        Intent chat = Phone.started(NimP2PMessageActivity.class);
        assertEquals(ann[0], chat.getStringExtra("account"));
        // The picked gift and the dynamic travel as serializable extras and are matched by name
        // and topic id.
        assertEquals("Rose", ((GiftVoBean) chat.getSerializableExtra("topic_gift")).getName());
        assertEquals(dynamic.getTopicId(), ((DynamicBean) chat.getSerializableExtra("topic_bean")).getTopicId());
    }

    /** The sender opens the chat with the receiver, the gift action, picks the rose and sends it. */
    private static void sendRose(String[] from, String[] to) throws Exception {
        Phone.logIn(from);
        Phone.launch();
        Phone.onTop(Robolectric.buildActivity(NimP2PMessageActivity.class,
                new Intent().putExtra("account", to[0])).setup().get());
        Phone.tapId(R.id.buttonMoreFuntionInText);
        Phone.tap(RuntimeEnvironment.getApplication().getString(R.string.input_panel_send_gift));
        // the gift page is the pager's first; the bag page beside it may list a rose sooner
        Phone.waitFor(() -> Phone.shows(((ViewGroup) Phone.findId(R.id.vp_pop_gift)).getChildAt(0), "Rose"));
        Phone.tapIn(((ViewGroup) Phone.findId(R.id.vp_pop_gift)).getChildAt(0), "Rose");
        Phone.tapId(R.id.tv_pop_gift_send);
    }

    private static int received(String[] user, String gift) {
        // Scans the member's received-gift rows by name and returns that row's count; an absent
        // gift gives 0, the same as a zero count.
        for (JsonElement row : Phone.as(server, user, "hiyo/gf/received").getAsJsonArray("data")) {
            if (gift.equals(row.getAsJsonObject().get("name").getAsString())) {
                return row.getAsJsonObject().get("receivedCount").getAsInt();
            }
        }
        return 0;
    }
}
