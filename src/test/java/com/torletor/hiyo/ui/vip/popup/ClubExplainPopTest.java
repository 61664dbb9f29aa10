/*
 * Shows the club explanation popup over a plain Activity under a plain Application, so neither the
 * backend nor the app's start-up is involved. It checks that the popup's view is attached and that
 * a click on its content closes it.
 */
package com.torletor.hiyo.ui.vip.popup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.torletor.hiyo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The club explanation popup shows its layout over the activity and a tap on it closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClubExplainPopTest {
    @Test
    public void showsItsContentAndClosesOnTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClubExplainPop pop = new ClubExplainPop(activity, "");
        pop.showPopupWindow();
        // Runs queued main-thread work so that showing, and below dismissing, have finished before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(pop.isShowing());
        assertNotNull(pop.getContentView().findViewById(R.id.iv_pop_club_explain));
        assertTrue(pop.getContentView().isAttachedToWindow());

        // The click goes to the content container, not to the image inside it.
        pop.getContentView().findViewById(R.id.ctl_pop_club_explain_content).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(pop.isShowing());
    }
}
