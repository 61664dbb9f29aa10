/*
 * Three Robolectric tests of the photo preview screen share one backend, started once before the
 * class and stopped after it. Each test builds the activity from an Intent made by
 * BGAPhotoPreviewActivity.IntentBuilder, and most drive it through the Phone helpers. Those
 * helpers poll the UI until a condition holds, so asynchronous loads and server answers are
 * awaited rather than assumed.
 */
package com.torletor.hiyo.bingoogolapple.photopicker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import server.BackendServer;

/**
 * Photo preview: a post's second photo, tapped, opens the preview on that photo, each
 * photo a full page, numbered "2/2"; under a post, the comment's gift quick reply opens the chat
 * with that gift; an upload that ends while the preview has no photo changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class BGAPhotoPreviewActivityTest {

    /**
     * Static so the class-level start and stop methods can reach it; each test registers its
     * members under phone numbers no other test here uses.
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
    public void opensOnTheTappedPhoto() {
        Phone.logIn(Phone.member(server, "13800002401", "Ann", "FEMALE"));
        // Both photos are served from the backend's files path; with two photos, position 1 is the
        // last one.
        ArrayList<String> photos = new ArrayList<>(Arrays.asList(server.baseUrl() + "files/a.jpg", server.baseUrl() + "files/b.jpg"));
        // The current position is zero-based, so 1 opens the second photo; the label shows
        // position + 1 over the count, 1 + 1 = 2 of 2, giving "2/2".
        Activity preview = Robolectric.buildActivity(BGAPhotoPreviewActivity.class,
                new BGAPhotoPreviewActivity.IntentBuilder(RuntimeEnvironment.getApplication())
                        .setPhotos(photos).setFrom("topic").setCurrentPosition(1).build()).setup().get();

        ViewPager2 pager = preview.findViewById(R.id.hvp_photo_preview_content);
        // The number label may appear only after the pager settles, so its text is polled instead
        // of read once.
        Phone.waitFor(() -> Phone.findId(R.id.tv_photo_preview_num) != null
                && "2/2".contentEquals(((TextView) Phone.findId(R.id.tv_photo_preview_num)).getText()));
        // The pager must sit on the index passed to the builder, not on the first page.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void giftQuickReplyOpensTheChatWithTheGift() {
        String[] ann = Phone.member(server, "13800002402", "Ann", "FEMALE");
        String[] bo = Phone.member(server, "13800002403", "Bo", "MALE");
        // As the sender, an order for the COIN product is created through the order API, and the
        // server marks its payOrderId paid before the sender logs in.
        server.markPaid(Phone.as(server, bo, "hiyo/order/add", "productId", "11", "productType", "COIN", "payType", "1")
                .get("payOrderId").getAsString());
        Phone.logIn(bo);
        // The post's author becomes the chat partner that the gift quick reply must open.
        DynamicBean post = new DynamicBean();
        post.setAccountId(ann[0]);
        post.setNickName("Ann");
        post.setCreateTimeMillis(System.currentTimeMillis());
        ArrayList<String> photos = new ArrayList<>(Arrays.asList(server.baseUrl() + "files/a.jpg"));
        Robolectric.buildActivity(BGAPhotoPreviewActivity.class,
                new BGAPhotoPreviewActivity.IntentBuilder(RuntimeEnvironment.getApplication())
                        .setPhotos(photos).setFrom("topic").setDynamic(post, 0).build()).setup();

        // The input is tapped only while the quick-reply list is absent, so the tap is retried
        // until the list shows and is not repeated afterwards.
        Phone.waitFor(() -> {
            if (Phone.findId(R.id.rv_chat_edit) == null) {
                Phone.tapId(R.id.et_photo_preview);
            }
            return Phone.findId(R.id.rv_chat_edit) != null;
        });
        RecyclerView quickReplies = (RecyclerView) Phone.findId(R.id.rv_chat_edit);
        // Scrolls the quick replies 100 px right on each round until a row showing the gift's name
        // is on screen.
        Phone.waitFor(() -> {
            quickReplies.scrollBy(100, 0);
            return Phone.shows(quickReplies, "Rose");
        });
        Phone.tap("Rose");
        // The chat must open with the post's author as the account extra and the tapped gift as
        // the topic_gift extra.
        Intent chat = Phone.started(NimP2PMessageActivity.class);
        assertEquals(ann[0], chat.getStringExtra("account"));
        assertEquals("Rose", ((GiftVoBean) chat.getSerializableExtra("topic_gift")).getName());
    }

    @Test
    public void uploadEndingWithNoPhotoChangesNothing() {
        // An empty photo list: the preview starts with nothing to show.
        ArrayList<String> photos = new ArrayList<>();
        BGAPhotoPreviewActivity preview = Robolectric.buildActivity(BGAPhotoPreviewActivity.class,
                new BGAPhotoPreviewActivity.IntentBuilder(RuntimeEnvironment.getApplication())
                        .setPhotos(photos).setFrom("topic").build()).setup().get();

        // An upload result arriving now must not put its file into the list passed in.
        preview.onUploadSuccess(Collections.singletonList(server.baseUrl() + "files/c.jpg"));
        assertTrue(photos.isEmpty());
    }
}
