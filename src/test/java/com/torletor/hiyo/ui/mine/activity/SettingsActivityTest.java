/*
 * Covers the settings screen and the pages it opens. Each test registers its own member on the
 * shared backend, logs in and builds SettingsActivity. It then taps a row by id and builds the
 * next activity from the intent the shadow recorded. Outcomes are checked on screen through
 * Phone's polling and on the backend through its API or the server's helpers. The tests share one
 * backend, so each uses a distinct phone number.
 */
package com.torletor.hiyo.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.torletor.hiyo.Phone;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.ui.splash.activity.SplashLoginActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;
import util.PreferenceHelper;

/**
 * Settings and the block list it opens: a blocked user is listed and the
 * row's button unblocks them on the backend; logging out clears the login and returns to the
 * login screen; a feedback needs its text and is then acknowledged; the rate row opens the app's store page; removing the account, confirmed with the SMS code, removes it from the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = Phone.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** Lets a tap's pending work finish (ButterKnife takes taps again only after it), as time passing would. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void blockListUnblocks() {
        // Me blocks Bo on the backend before logging in, so the block list has exactly one entry
        // when it opens.
        String[] me = Phone.member(server, "13800005001", "Me", "MALE");
        String[] bo = Phone.member(server, "13800005002", "Bo", "FEMALE");
        Phone.as(server, me, "hiyo/user/loathe", "loatheAccountId", bo[0]);
        Phone.logIn(me);

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.tv_act_set_blocked).performClick();
        // The blocked row starts an activity, so its intent is taken from the shadow and built by
        // hand.
        Intent next = shadowOf(settings).getNextStartedActivity();
        LoatheActivity blocked = Robolectric.buildActivity(LoatheActivity.class, next).setup().get();
        Phone.waitFor(() -> Phone.shows(blocked.findViewById(R.id.rlv_act_loathe), "Bo"));

        // findViewById returns the first row's button, which is Bo's because Bo is the only entry.
        blocked.findViewById(R.id.tv_item_loathe_btn).performClick();
        Phone.waitFor(() -> !Phone.shows(blocked.findViewById(R.id.rlv_act_loathe), "Bo"));
        JsonObject loathes = Phone.as(server, me, "hiyo/user/loathes");
        // An empty data array shows that the unblock reached the backend, not only the screen.
        assertEquals("[]", loathes.get("data").toString());
    }

    @Test
    public void logoutReturnsToLogin() {
        Phone.logIn(Phone.member(server, "13800005003", "Me", "MALE"));
        // Checked first so that the later false proves it was the logout that cleared the login.
        assertTrue(MyApplication.isLoggedIn());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.tv_act_set_logout).performClick();

        // No waiting is needed here: the login state, the started login screen and finishing are
        // checked right after the tap.
        assertFalse(MyApplication.isLoggedIn());
        assertEquals(SplashLoginActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void feedbackIsSentAndAcknowledged() {
        Phone.logIn(Phone.member(server, "13800005006", "Me", "MALE"));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.tv_act_set_feedback).performClick();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class,
                Phone.started(FeedBackActivity.class)).setup().get();

        // The contact is filled but the feedback text is empty, so the first tap must be refused
        // with the hint toast.
        feedback.etContact.setText("13800005006");
        feedback.tvBtn.performClick();
        assertEquals(feedback.getString(R.string.feed_back_hint), Phone.toast());
        // Idled so the first tap's handling completes and the button accepts the next tap, the
        // same reason settle gives.
        shadowOf(Looper.getMainLooper()).idle();
        feedback.etFeedBack.setText("The map does not load");
        feedback.tvBtn.performClick();
        // The success toast is polled for rather than checked at once, because the test waits for
        // it to appear.
        Phone.waitFor(() -> feedback.getString(R.string.commit_successfully).equals(Phone.toast()));
    }

    @Test
    public void rateRowOpensTheStorePage() {
        Phone.logIn(Phone.member(server, "13800005005", "Me", "MALE"));
        // Registers an activity for this exact market link so the link resolves; the package and
        // class names given to it are arbitrary.
        Intent storeLink = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.torletor.hiyo"));
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.packageName = "store.example";
        storeApp.activityInfo.name = "store.example.Details";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(storeLink, storeApp);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View rate = settings.findViewById(R.id.tv_act_set_praise);
        // The rate row must be visible and laid out with a height, not merely present in the view
        // tree.
        assertTrue(rate.isShown() && rate.getHeight() > 0);
        rate.performClick();
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Matching the full data string ties the link to the app's own package id.
        assertEquals("market://details?id=com.torletor.hiyo", store.getDataString());
    }

    @Test
    public void accountRemovalRemovesItFromTheBackend() {
        String[] me = Phone.member(server, "13800005004", "Me", "MALE");
        Phone.logIn(me);
        // The SMS code is later read for this same number, so the stored login telephone is set to
        // it before the removal screen opens.
        PreferenceHelper.getInstance().putString("key_login_telephone", "13800005004");

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.tv_act_set_logout_accound).performClick();
        UnLoginActivity removal = Robolectric.buildActivity(UnLoginActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // Requests the code; the wait then polls pendingCode until the backend holds a code for
        // this number.
        removal.btnActUnloginJump.performClick();
        Phone.waitFor(() -> server.pendingCode("13800005004") != null);
        // Entering the code is what the next wait expects to bring up the popup.
        removal.inputActUnloginCode.editText.setText(server.pendingCode("13800005004"));
        Phone.waitFor(() -> Phone.findId(R.id.tv_popup_closeaccount_cancel) != null);
        // Tapping this popup view is what leads to the removal checked below.
        Phone.tapId(R.id.tv_popup_closeaccount_cancel);

        Phone.waitFor(removal::isFinishing);
        // The account is gone from the backend and the local login is cleared too.
        assertFalse(server.knowsAccount(me[0]));
        assertFalse(MyApplication.isLoggedIn());
    }
}
