/*
 * Publishes a post as one member, then logs in as a second member and opens the dynamics tab by
 * tapping button 1 of the tab row. The test waits for the post to appear in the list, taps its
 * like button, and then polls the backend's topic list as the viewer until the post reports that
 * it is liked.
 */
package com.torletor.hiyo.ui.medal.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.torletor.hiyo.Phone;
import com.torletor.hiyo.R;
import com.torletor.hiyo.ui.main.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/**
 * The dynamics list: the dynamics tab lists another user's post, and its like button
 * likes the post at the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class MedalFragment2Test {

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
    public void listsAPostAndLikesIt() throws Exception {
        String[] bo = Phone.member(server, "13800002011", "Bo", "MALE");
        Phone.as(server, bo, "hiyo/tp/publish", "content", "Sunrise over the bay", "tags", "Travel",
                "imgUrls", server.baseUrl() + "files/none.jpg");
        String[] ann = Phone.member(server, "13800002012", "Ann", "FEMALE");
        Phone.logIn(ann);
        MainActivity main = (MainActivity) Phone.launch();
        ((ViewGroup) main.navigationBar.getChildAt(1)).getChildAt(1).performClick();

        // The tap on tab button 1 just before this line opens the dynamics tab, whose post list
        // this id names.
        ViewGroup list = main.findViewById(R.id.rlv_fg_dynamic_content);
        Phone.waitFor(() -> Phone.shows(list, "Sunrise over the bay"));
        // findViewById returns the first like button in the list, which belongs to the single post
        // published in this test.
        View like = list.findViewById(R.id.iv_item_moving_zan);
        like.performClick();
        // Polled as Ann, so userLiked reflects her like. The wait ends once the first topic
        // reports true and fails the test if that never happens.
        Phone.waitFor(() -> Phone.as(server, ann, "hiyo/tp/list").getAsJsonArray("topics").get(0)
                .getAsJsonObject().get("userLiked").getAsBoolean());
    }
}
