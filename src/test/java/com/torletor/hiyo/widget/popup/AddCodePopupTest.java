/*
 * Runs one flow against a backend started once for the class. Ann's invite code is read from the
 * backend and must appear on the main screen through the invite-code link. Bo then logs in on the
 * same activity and uses the share-code popup three times (empty, Ann's code, the same code
 * again), each judged by the toast that follows.
 */
package com.torletor.hiyo.widget.popup;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.torletor.hiyo.Phone;
import com.torletor.hiyo.R;
import com.torletor.hiyo.ui.web.WebSchemeHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/**
 * Invite and share: the invite link opens the share popup with the account's own code;
 * on another account the invite-code link takes that code once, and refuses an empty one.
 */
@RunWith(RobolectricTestRunner.class)
public class AddCodePopupTest {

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
    public void inviteCodeIsSharedAndEnteredOnce() throws Exception {
        String[] ann = Phone.member(server, "13800002901", "Ann", "FEMALE");
        String[] bo = Phone.member(server, "13800002902", "Bo", "MALE");
        // This is read from the backend as Ann, so the screen and the popup are both checked
        // against the code the server itself gives out.
        String code = Phone.as(server, ann, "hiyo/cm/share/config").get("code").getAsString();
        Phone.logIn(ann);
        Activity main = Phone.launch();
        WebSchemeHandler.handleSkipUrl(main, "sjapp://mine.invitecode.html", false);
        Phone.waitFor(() -> Phone.onScreen(code));

        Phone.logIn(bo);
        WebSchemeHandler.handleSkipUrl(main, "sjapp://share.code.pop.html", false);
        Phone.tapId(R.id.btn_pop_add_code);
        // This is checked at once with no wait, so the empty-input refusal must already be showing
        // when the tap returns.
        assertEquals(main.getString(R.string.invite_code_cannot_be_empty), Phone.toast());
        ((EditText) Phone.findId(R.id.et_pop_add_code)).setText(code);
        Phone.tapId(R.id.btn_pop_add_code);
        // This waits rather than asserting, since accepting the code takes a backend round trip.
        Phone.waitFor(() -> main.getString(R.string.fill_in_successfully).equals(Phone.toast()));

        // The popup is reopened for a second entry of the same code by the same account, which
        // must be refused.
        WebSchemeHandler.handleSkipUrl(main, "sjapp://share.code.pop.html", false);
        ((EditText) Phone.findId(R.id.et_pop_add_code)).setText(code);
        Phone.tapId(R.id.btn_pop_add_code);
        Phone.waitFor(() -> "You have already entered an invite code".equals(Phone.toast()));
    }
}
