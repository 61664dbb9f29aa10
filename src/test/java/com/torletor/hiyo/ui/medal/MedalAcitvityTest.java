/*
 * Checks the topic page and the add-medal popup under Robolectric against a shared backend. The
 * first test posts two entries as Bo under different tags, logs in as Ann, and routes a
 * custom-scheme link through WebSchemeHandler. It then rebuilds the started MedalAcitvity from its
 * intent and asserts that the Travel post shows and the Music post does not. The second test gives
 * AddMedalPop one MedalBean and waits for both of its tags on screen.
 */
package com.torletor.hiyo.ui.medal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torletor.hiyo.Phone;
import com.torletor.hiyo.R;
import com.torletor.hiyo.model.MedalBean;
import com.torletor.hiyo.ui.web.WebSchemeHandler;
import com.torletor.hiyo.widget.popup.AddMedalPop;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import server.BackendServer;

/**
 * Topics: the topic link opens the topic's page, titled with the topic, listing the
 * posts filed under it and none of another topic's. The add-medal popup offers each medal's tags.
 */
@RunWith(RobolectricTestRunner.class)
public class MedalAcitvityTest {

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
    public void topicLinkListsOnlyItsPosts() throws Exception {
        String[] bo = Phone.member(server, "13800002101", "Bo", "MALE");
        // Both posts share this image URL, so only their content and tag tell them apart.
        String photo = server.baseUrl() + "files/none.jpg";
        Phone.as(server, bo, "hiyo/tp/publish", "content", "Sunrise over the bay", "tags", "Travel", "imgUrls", photo);
        Phone.as(server, bo, "hiyo/tp/publish", "content", "New album out", "tags", "Music", "imgUrls", photo);
        Phone.logIn(Phone.member(server, "13800002102", "Ann", "FEMALE"));
        Activity main = Phone.launch();

        // medalId carries the tag name, so this page should list only the Travel post.
        WebSchemeHandler.handleSkipUrl(main, "sjapp://topic.list.html?medalId=Travel", false);
        MedalAcitvity topic = Phone.onTop(Robolectric.buildActivity(MedalAcitvity.class,
                Phone.started(MedalAcitvity.class)).setup().get());
        // The wait for the expected post comes first, so the absence check below runs on a loaded
        // list and not on an empty one.
        Phone.waitFor(() -> Phone.shows(topic.findViewById(R.id.rlv_medal_one_content), "Sunrise over the bay"));
        // The title is the tag prefixed with #.
        assertTrue(Phone.shows(topic.findViewById(R.id.tv_headerview_center_txt), "#Travel"));
        assertFalse(Phone.shows(topic.findViewById(R.id.rlv_medal_one_content), "New album out"));
    }

    @Test
    public void addMedalPopOffersEachMedalsTags() throws Exception {
        MedalBean medal = new MedalBean();
        medal.setTagType("Interests");
        medal.setTags(Arrays.asList("Travel", "Music"));
        // A bare Activity hosts the popup; the list holds one medal with two tags.
        AddMedalPop pop = new AddMedalPop(Robolectric.buildActivity(Activity.class).setup().get(),
                Collections.singletonList(medal));
        pop.showPopupWindow();
        Phone.waitFor(() -> Phone.onScreen("Travel") && Phone.onScreen("Music"));
    }
}
