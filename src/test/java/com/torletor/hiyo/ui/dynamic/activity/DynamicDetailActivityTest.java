/*
 * Checks on Robolectric, against a backend started once for the class, the path from a topic page
 * to a post's detail page. Each test publishes a post as one member through the backend and logs
 * in as another. It then opens the topic page through WebSchemeHandler with the post's tag, clicks
 * the first post row and builds the detail screen from the intent that click started. The two
 * tests use different tags, Travel and Food, so each topic page holds only its own test's post.
 * likes reads the like count of the poster's first post from the backend.
 */
package com.torletor.hiyo.ui.dynamic.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import com.torletor.hiyo.Phone;
import com.torletor.hiyo.R;
import com.torletor.hiyo.ui.medal.MedalAcitvity;
import com.torletor.hiyo.ui.web.WebSchemeHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/**
 * A post's detail: a post on its topic's page opens the detail page, which shows the
 * poster's name and the post's text; a like there stays a like when the heart is tapped again.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailActivityTest {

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
    public void postOpensItsDetail() throws Exception {
        String[] bo = Phone.member(server, "13800002021", "Bo", "MALE");
        // Published directly through the backend as Bo, so the post exists before Ann's app
        // starts.
        Phone.as(server, bo, "hiyo/tp/publish", "content", "Sunrise over the bay", "tags", "Travel",
                "imgUrls", server.baseUrl() + "files/none.jpg");
        Phone.logIn(Phone.member(server, "13800002022", "Ann", "FEMALE"));
        Activity main = Phone.launch();

        // The link's medalId carries the tag that selects the topic page's posts.
        WebSchemeHandler.handleSkipUrl(main, "sjapp://topic.list.html?medalId=Travel", false);
        MedalAcitvity topic = Phone.onTop(Robolectric.buildActivity(MedalAcitvity.class,
                Phone.started(MedalAcitvity.class)).setup().get());
        ViewGroup list = topic.findViewById(R.id.rlv_medal_one_content);
        Phone.waitFor(() -> Phone.shows(list, "Sunrise over the bay"));
        // findViewById returns the first matching row, which is this test's post because the
        // Travel topic holds only that one.
        list.findViewById(R.id.rl_item_moving).performClick();

        DynamicDetailActivity detail = Phone.onTop(Robolectric.buildActivity(DynamicDetailActivity.class,
                Phone.started(DynamicDetailActivity.class)).setup().get());
        Phone.waitFor(() -> Phone.shows(detail.getWindow().getDecorView(), "Sunrise over the bay"));
        // The poster's name Bo must show on the detail page as well as the post text.
        Phone.waitFor(() -> Phone.shows(detail.getWindow().getDecorView(), "Bo"));
    }

    @Test
    public void secondTapKeepsTheLike() throws Exception {
        String[] cy = Phone.member(server, "13800002023", "Cy", "MALE");
        Phone.as(server, cy, "hiyo/tp/publish", "content", "Night market lights", "tags", "Food",
                "imgUrls", server.baseUrl() + "files/none.jpg");
        Phone.logIn(Phone.member(server, "13800002024", "Di", "FEMALE"));
        Activity main = Phone.launch();

        WebSchemeHandler.handleSkipUrl(main, "sjapp://topic.list.html?medalId=Food", false);
        MedalAcitvity topic = Phone.onTop(Robolectric.buildActivity(MedalAcitvity.class,
                Phone.started(MedalAcitvity.class)).setup().get());
        ViewGroup list = topic.findViewById(R.id.rlv_medal_one_content);
        Phone.waitFor(() -> Phone.shows(list, "Night market lights"));
        list.findViewById(R.id.rl_item_moving).performClick();
        DynamicDetailActivity detail = Phone.onTop(Robolectric.buildActivity(DynamicDetailActivity.class,
                Phone.started(DynamicDetailActivity.class)).setup().get());
        Phone.waitFor(() -> Phone.shows(detail.getWindow().getDecorView(), "Night market lights"));

        // The first heart tap must raise the backend's count to 1 and show 1 on the page.
        Phone.tapId(R.id.iv_act_dynamic_detail_like);
        Phone.waitFor(() -> likes(cy) == 1 && Phone.shows(detail.findViewById(R.id.tv_act_dynamic_detail_like_num), "1"));
        Phone.tapId(R.id.iv_act_dynamic_detail_like);
        // A one-slot array is used because the lambda can only capture an effectively final local.
        // Its counter lets the wait below end even when nothing changes.
        int[] rounds = {0};
        // The condition turns true either when the like count moves off 1 or on the eleventh
        // check. A second tap that changes nothing therefore still lets the test go on.
        Phone.waitFor(() -> ++rounds[0] > 10 || likes(cy) != 1);
        // After that bounded wait the count must still be 1, so the second tap did not remove the
        // like.
        assertEquals(1, likes(cy));
    }

    private static int likes(String[] poster) {
        // Asks the backend, as the poster, for their posts and takes likeNum from the first; each
        // poster here has published exactly one post.
        return Phone.as(server, poster, "hiyo/user/topics").getAsJsonArray("data").get(0).getAsJsonObject()
                .get("likeNum").getAsInt();
    }
}
