/*
 * Checks that the verification link starts the face screen exactly once and that, because the face
 * check cannot succeed here, the screen asks the user to verify again. Camera and storage
 * permissions are granted up front so no permission request comes first. Activity starts made
 * during launch are drained from the shadow application's queue, leaving only those caused by the
 * link. Phone.started takes the face intent, a loop counts any further face starts, and that
 * intent is then built into a live activity.
 */
package com.torletor.hiyo.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.torletor.hiyo.Phone;
import com.torletor.hiyo.R;
import com.torletor.hiyo.ui.web.WebSchemeHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/**
 * Face liveness: the verification link opens one face screen; the face SDK cannot be
 * licensed here, so the check fails and the screen offers to try again.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomFaceLivenessActivityTest {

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
    public void linkOpensOneFaceScreenThatOffersRetry() throws Exception {
        Phone.logIn(Phone.member(server, "13800001901", "Ann", "FEMALE"));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity main = Phone.launch();
        // Empties the queue of activity starts made during launch, so the count below sees only
        // starts caused by the link.
        while (shadowOf(app).getNextStartedActivity() != null) {
            continue;
        }

        WebSchemeHandler.handleSkipUrl(main, "sjapp://third.auth.html", false);
        Intent face = Phone.started(CustomFaceLivenessActivity.class);
        int more = 0;
        // Every start still queued after the first face intent is checked, and each further face
        // start adds one to more, so any duplicate fails the assertion. next.getComponent()
        // expects every queued start to name its target class.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            more += CustomFaceLivenessActivity.class.getName().equals(next.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(0, more);

        CustomFaceLivenessActivity screen = Phone.onTop(Robolectric.buildActivity(CustomFaceLivenessActivity.class, face).setup().get());
        // The retry prompt is looked for by its string resource anywhere on screen, and it is how
        // the failed check shows.
        Phone.waitFor(() -> Phone.onScreen(screen.getString(R.string.are_you_want_to_reverfy)));
    }
}
