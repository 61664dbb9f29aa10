package com.torletor.hiyo.ui.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.torletor.hiyo.Phone;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import server.BackendServer;

/**
 * A new account's profile (job 3): after the first login the user picks a sex, types a name,
 * takes the birthday, picks an avatar from the gallery, and starts: the backend then holds the
 * name, the sex and the uploaded avatar.
 */
@RunWith(RobolectricTestRunner.class)
public class SexAgeAndNameActivityTest {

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
    public void newAccountGetsNameSexAndAvatar() throws Exception {
        String[] me = Phone.signUp(server, "13800000301");
        Phone.logIn(me);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);

        SexAgeAndNameActivity steps = Phone.onTop(Robolectric.buildActivity(SexAgeAndNameActivity.class).setup().get());
        tap(steps.rlLoginSexMale);
        tap(steps.btnLoginJump);
        steps.etLoginName.setText("Dan");
        tap(steps.btnLoginJump);
        tap(steps.btnLoginJump);

        UpLoadHeadActivity upload = Phone.onTop(Robolectric.buildActivity(UpLoadHeadActivity.class,
                Phone.started(UpLoadHeadActivity.class)).setup().get());
        tap(upload.rlUploadHead);
        ShadowActivity.IntentForResult gallery = shadowOf(upload).getNextStartedActivityForResult();
        File picked = new File(upload.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(upload).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Phone.waitFor(() -> upload.ctUploadComplete.isShown());
        tap(upload.tvUploadHeadStart);

        Phone.waitFor(() -> server.profile(me[0]).containsKey("avatarGif"));
        Map<String, String> profile = server.profile(me[0]);
        assertEquals("Dan", profile.get("nickName"));
        assertEquals("MALE", profile.get("sex"));
        assertTrue(profile.get("avatarGif").startsWith(server.baseUrl() + "files/"));
    }

    /** A tap, and the moment after it in which the screen takes the next tap. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
