/*
 * Drives the new-account onboarding screens under Robolectric against one backend that is started
 * before the class and stopped after it. The first test steps through the sex, name and birthday
 * screen with tap, builds the upload screen from the intent recorded for it, answers its gallery
 * request through pickFromGallery, and then polls the backend profile. The second test fills the
 * one-page form and checks that its submit control turns on only after the birthday dialog is
 * confirmed. Both tests share the static server, so each signs up its own phone number to keep the
 * accounts apart.
 */
package com.torletor.hiyo.ui.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
 * A new account's profile: after the first login the user picks a sex, types a name,
 * takes the birthday, picks an avatar from the gallery, and starts: the backend then holds the
 * name, the sex and the uploaded avatar. Each step shows alone; the one-page form's submit waits
 * for a birthday.
 */
@RunWith(RobolectricTestRunner.class)
public class SexAgeAndNameActivityTest {

    /**
     * Shared by both tests; startBackend sets it before any test runs.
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
    public void newAccountGetsNameSexAndAvatar() throws Exception {
        // A distinct number per test keeps this account apart on the shared backend; me[0] is
        // later used as the key into the server's profiles.
        String[] me = Phone.signUp(server, "13800000301");
        Phone.logIn(me);
        // The storage and media-image permissions are granted before any screen opens;
        // pickFromGallery then expects a for-result intent to be waiting after the avatar tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);

        SexAgeAndNameActivity steps = Phone.onTop(Robolectric.buildActivity(SexAgeAndNameActivity.class).setup().get());
        assertTrue(Phone.shows(steps.getWindow().getDecorView(), "Male"));
        // The sex is picked before the first jump, and the sex row must then be hidden, which
        // shows that the steps appear one at a time.
        tap(steps.rlLoginSexMale);
        tap(steps.btnLoginJump);
        assertFalse(steps.rlLoginSexMale.isShown());
        assertTrue(steps.etLoginName.isShown());
        steps.etLoginName.setText("Dan & Bo");
        tap(steps.btnLoginJump);
        // The third step shows the birthday picker with the name field gone; no date is set before
        // the jump that follows.
        assertTrue(steps.pickerLoginBirthdayRight.isShown() && !steps.etLoginName.isShown());
        tap(steps.btnLoginJump);

        // The upload screen is built from the intent the step screen started, so it receives
        // whatever extras that screen passed.
        UpLoadHeadActivity upload = Phone.onTop(Robolectric.buildActivity(UpLoadHeadActivity.class,
                Phone.started(UpLoadHeadActivity.class)).setup().get());
        tap(upload.rlUploadHead);
        pickFromGallery(upload);
        // Completion is awaited by polling rather than asserted right after the pick.
        Phone.waitFor(() -> upload.ctUploadComplete.isShown());
        tap(upload.tvUploadHeadStart);

        // Waits on avatarGif alone; once it is present, the name and sex are read from one fresh
        // profile map.
        Phone.waitFor(() -> server.profile(me[0]).containsKey("avatarGif"));
        Map<String, String> profile = server.profile(me[0]);
        assertEquals("Dan & Bo", profile.get("nickName"));
        assertEquals("MALE", profile.get("sex"));
        // The avatar URL must sit under this backend's own files path.
        assertTrue(profile.get("avatarGif").startsWith(server.baseUrl() + "files/"));
    }

    @Test
    public void createAccountSubmitWaitsForBirthday() throws Exception {
        Phone.logIn(Phone.signUp(server, "13800000302"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        // Built without an intent, unlike the upload screen above.
        CreatAccountIdActivity form = Phone.onTop(Robolectric.buildActivity(CreatAccountIdActivity.class).setup().get());
        form.etName.setText("Eve");
        tap(form.ivHead);
        pickFromGallery(form);
        // hasHeadImage is polled because the picked picture is not checked at once.
        Phone.waitFor(form::hasHeadImage);
        tap(form.crMale);
        // With the name, photo and sex set but no birthday, submit stays disabled.
        assertFalse(form.tvBtn.isEnabled());
        tap(form.tvBirthday);
        // Confirms the date dialog as it opens, with no date changed, and that alone turns submit
        // on.
        Phone.tap("OK");
        assertTrue(form.tvBtn.isEnabled());
    }

    /** The gallery's answer: a picture the user picked. */
    private static void pickFromGallery(Activity screen) throws Exception {
        // Takes the for-result intent the preceding tap started; if nothing was started this is
        // null and the next use fails.
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        File picked = new File(screen.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // Writes a real 300 by 400 PNG to the screen's cache, so any code that decodes the
            // picked URI finds a valid image.
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result answers the screen's own request intent, so it arrives as the answer to that
        // request.
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    /** A tap, and the moment after it in which the screen takes the next tap. */
    private static void tap(View view) {
        view.performClick();
        // Runs the queued main-looper tasks, so view changes posted by the click are applied
        // before the next tap or assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
