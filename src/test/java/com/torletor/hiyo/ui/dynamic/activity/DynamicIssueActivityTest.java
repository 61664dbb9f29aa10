/*
 * Checks the Post screen on Robolectric, against a backend started once for the class. The first
 * test opens the dynamics tab, taps Post and builds the publish screen from the started intent. It
 * fills in text, a topic and one gallery photo, presses the title bar's Post, and reads the
 * account's posts back from the backend. The second test keeps the ActivityController so it can
 * recreate the screen, then checks that the new instance stays open and shows the topics again.
 * Each test uses its own member, so the posts read back belong to that test alone.
 */
package com.torletor.hiyo.ui.dynamic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torletor.hiyo.Phone;
import com.torletor.hiyo.R;
import com.torletor.hiyo.ui.main.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import server.BackendServer;

/**
 * Dynamics: from the dynamics tab's Post, the user types a text, picks a topic in the
 * topics panel and a photo from the gallery, and posts; the backend then holds the post with that text, topic and
 * the uploaded photo. Turning the phone (the screen is made anew) keeps the Post screen and its
 * topics.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicIssueActivityTest {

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
    public void postsTextTopicAndPhoto() throws Exception {
        String[] ann = Phone.member(server, "13800002001", "Ann", "FEMALE");
        Phone.logIn(ann);
        // Storage access is granted before the screen opens, ahead of the gallery pick below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The bar's second child holds the tab buttons. Index 1 opens the dynamics tab, where the
        // Post button is.
        MainActivity main = (MainActivity) Phone.launch();
        ((ViewGroup) main.navigationBar.getChildAt(1)).getChildAt(1).performClick();
        Phone.tap("Post");
        DynamicIssueActivity issue = Phone.onTop(Robolectric.buildActivity(DynamicIssueActivity.class,
                Phone.started(DynamicIssueActivity.class)).setup().get());

        ((EditText) issue.findViewById(R.id.et_dynamic_issue_input)).setText("Sunrise over the bay");
        // The topics panel fills from the backend, so the test waits for #Travel before tapping
        // it.
        Phone.waitFor(() -> Phone.shows(issue.findViewById(R.id.rv_dynamic_issue_expand), "#Travel"));
        Phone.tapIn(issue.findViewById(R.id.rv_dynamic_issue_expand), "#Travel");
        // The picked topic shows in the selected-label area without the # mark.
        Phone.waitFor(() -> Phone.shows(issue.findViewById(R.id.rl_moment_label_seleted), "Travel"));
        ((RecyclerView) issue.findViewById(R.id.rlv_moment_add_photos)).getChildAt(0).performClick();
        // The click on the photo grid's first cell above starts the gallery for a result, which is
        // read here.
        ShadowActivity.IntentForResult gallery = shadowOf(issue).getNextStartedActivityForResult();
        File picked = new File(issue.getCacheDir(), "bay.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A blank 300 by 400 PNG written to the cache is the picked photo.
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns RESULT_OK with the file URI as the gallery's answer.
        shadowOf(issue).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The picture counter starts with 1/ once one photo is held.
        Phone.waitFor(() -> Phone.shows(issue.findViewById(R.id.tv_dynamic_issue_pics), "1/"));
        // Post is searched for only inside the title bar, where the publish action sits.
        Phone.tapIn(issue.findViewById(R.id.tb_fg_home_top), "Post");

        // The screen finishing is taken as the sign that publishing has returned.
        Phone.waitFor(issue::isFinishing);
        JsonArray posts = Phone.as(server, ann, "hiyo/user/topics").getAsJsonArray("data");
        // Exactly one post, since this member was created in this test.
        assertEquals(1, posts.size());
        JsonObject post = posts.get(0).getAsJsonObject();
        assertEquals("Sunrise over the bay", post.get("content").getAsString());
        // tags is a JSON array, so its text form is ["Travel"].
        assertEquals("[\"Travel\"]", post.get("tags").toString());
        assertEquals(1, post.getAsJsonArray("imgList").size());
        // The photo URL lies in the test backend's files path, so the photo was uploaded before
        // the post was saved.
        assertTrue(post.getAsJsonArray("imgList").get(0).getAsString().startsWith(server.baseUrl() + "files/"));
    }

    @Test
    public void postScreenStaysWhenRecreated() throws Exception {
        Phone.logIn(Phone.member(server, "13800002002", "Bea", "FEMALE"));
        MainActivity main = (MainActivity) Phone.launch();
        ((ViewGroup) main.navigationBar.getChildAt(1)).getChildAt(1).performClick();
        Phone.tap("Post");
        // The controller is kept because recreate is called on it; get returns whichever instance
        // is current.
        ActivityController<DynamicIssueActivity> screen = Robolectric.buildActivity(DynamicIssueActivity.class,
                Phone.started(DynamicIssueActivity.class)).setup();
        Phone.onTop(screen.get());
        Phone.waitFor(() -> Phone.shows(screen.get().findViewById(R.id.rv_dynamic_issue_expand), "#Travel"));

        // recreate tears the screen down and creates it afresh, as a rotation does, and the
        // controller then holds the new instance.
        screen.recreate();
        DynamicIssueActivity issue = Phone.onTop(screen.get());
        // The new instance must not close itself on creation.
        assertFalse(issue.isFinishing());
        Phone.waitFor(() -> Phone.shows(issue.findViewById(R.id.rv_dynamic_issue_expand), "#Travel"));
    }
}
