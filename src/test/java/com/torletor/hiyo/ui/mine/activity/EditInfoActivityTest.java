/*
 * Exercises the profile editor against a backend started once for the class. A local waitFor
 * advances the main looper's clock and also sleeps in real time between checks, so replies
 * arriving on other threads can land. The first test types a signature, taps the header's right
 * text to save, waits for the editor to finish with RESULT_OK, then opens a fresh editor and reads
 * the signature back. The second test taps the job row and builds JobDataActivity from the intent
 * started for a result. It backs out of that picker and feeds the picker's result back to the
 * editor, which must stay open with the job unchanged.
 */
package com.torletor.hiyo.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.torletor.hiyo.Phone;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/**
 * The profile editor: a signature typed into EditInfoActivity is saved through its presenter to
 * the backend stand-in, and the editor opened again shows it from the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class EditInfoActivityTest {

    /**
     * Only the first test uses this number; the second test signs up its own number so the two
     * tests do not share one profile.
     */
    private static final String PHONE = "13800003333";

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
    public void signatureIsSavedAndShown() {
        Phone.logIn(Phone.signUp(server, PHONE));

        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        // The test treats the scroll view becoming visible as the sign that the profile has loaded
        // before it types anything.
        waitFor(() -> edit.scrollView.getVisibility() == View.VISIBLE);
        edit.etFriendSaid.setText("Likes long walks by the sea");
        edit.tvHeaderRightTxt.performClick();
        waitFor(edit::isFinishing);
        // Reads the result code set before finishing, so an editor that finished without setting
        // RESULT_OK fails here.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // A new activity instance carries no state from the first one, so the signature it shows
        // has to come from the backend.
        EditInfoActivity again = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        waitFor(() -> again.scrollView.getVisibility() == View.VISIBLE);
        assertEquals("Likes long walks by the sea", again.etFriendSaid.getText().toString());
    }

    @Test
    public void backFromJobPickerKeepsEditorOpen() {
        Phone.logIn(Phone.signUp(server, "13800003334"));

        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        waitFor(() -> edit.scrollView.getVisibility() == View.VISIBLE);
        // The job text is recorded first so the test can show that backing out of the picker
        // leaves it as it was.
        String job = edit.etJob.getText().toString();
        edit.llJobContainer.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(JobDataActivity.class.getName(), picker.intent.getComponent().getClassName());

        JobDataActivity jobs = Robolectric.buildActivity(JobDataActivity.class, picker.intent).setup().get();
        jobs.onBackPressed();
        assertTrue(jobs.isFinishing());
        // Robolectric does not pass results between these activities by itself, so receiveResult
        // hands the picker's result code and result intent, possibly null, to the editor.
        shadowOf(edit).receiveResult(picker.intent, shadowOf(jobs).getResultCode(), shadowOf(jobs).getResultIntent());
        assertFalse(edit.isFinishing());
        assertEquals(job, edit.etJob.getText().toString());
    }

    /**
     * Runs at most 100 rounds, each advancing looper time by 100 ms and sleeping 50 ms of real
     * time: about 10 s of simulated time and 5 s of wall clock. An interrupt restores the flag and
     * the loop goes on. The final assert fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
