/*
 * Checks the update offer from start to finish. System properties describe a release with version
 * code 2, a description and an APK whose bytes the test writes to a temp file. The app is launched
 * for a logged-in member, and the test waits for the description to show before it taps the
 * popup's update button. It then polls the activities the application started for the install
 * intent and checks that the downloaded file holds exactly the bytes written at the start.
 */
package com.torletor.hiyo.widget.popup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.torletor.hiyo.Phone;
import com.torletor.hiyo.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.BackendServer;
import update.ApkInstaller;
import util.StorageUtils;

/**
 * The update check: with a newer release kept by the backend, the main screen offers
 * it at the launch; the update downloads the backend's APK and hands it to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdatePopTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = Phone.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        // System properties outlive this class in the same JVM, so the APK path the test set is
        // cleared here.
        System.clearProperty("hiyo.server.releaseApk");
    }

    @Test
    public void newerReleaseIsOfferedDownloadedAndInstalled() throws Exception {
        byte[] release = "release 2 of the app".getBytes(StandardCharsets.UTF_8);
        File apk = File.createTempFile("release", ".apk");
        Files.write(apk.toPath(), release);
        System.setProperty("hiyo.server.releaseApk", apk.getPath());
        System.setProperty("hiyo.server.releaseVersionCode", "2");
        System.setProperty("hiyo.server.releaseDesc", "Faster chats");
        Phone.logIn(Phone.member(server, "13800002701", "Ann", "MALE"));

        Phone.launch();
        Phone.waitFor(() -> Phone.onScreen("Faster chats"));
        Phone.tapId(R.id.tv_pop_update_btn);

        Application app = RuntimeEnvironment.getApplication();
        // This is a one-element holder, because the polling lambda can capture only effectively
        // final locals; it keeps the install intent once found.
        Intent[] install = new Intent[1];
        Phone.waitFor(() -> {
            // Robolectric removes each returned intent from its queue, so intents of other types
            // are passed over and dropped while polling.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && ApkInstaller.APK_MIME_TYPE.equals(next.getType())) {
                install[0] = next;
            }
            return install[0] != null;
        });
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        File downloaded = new File(StorageUtils.getDownloadPath(app), "release-2.apk");
        // Either location is accepted: the app's download path first, then the root of external
        // storage.
        if (!downloaded.exists()) {
            downloaded = new File(Environment.getExternalStorageDirectory(), "release-2.apk");
        }
        assertArrayEquals(release, Files.readAllBytes(downloaded.toPath()));
    }
}
