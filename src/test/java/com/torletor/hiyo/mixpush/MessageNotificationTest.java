/*
 * Checks that message notifications depend on whether the app is in the foreground. Both users are
 * registered on a test backend, and Ann is logged in with the app launched. A text from Bo is
 * pushed through MsgServiceImpl and the main looper is idled. The test then counts the
 * notifications posted to the shadowed NotificationManager, first while the app is on screen and
 * again after its activity is paused and stopped.
 */
package com.torletor.hiyo.mixpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.netease.nimlib.sdk.msg.MsgServiceImpl;
import com.torletor.hiyo.Phone;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/**
 * Message notifications: a message that arrives while the app is on screen posts no
 * status-bar notification; one that arrives with the app in the background does.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageNotificationTest {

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
    public void backgroundMessagePostsANotification() throws Exception {
        String[] me = Phone.member(server, "13800002501", "Ann", "FEMALE");
        String[] bo = Phone.member(server, "13800002502", "Bo", "MALE");
        Phone.logIn(me);
        // The app must be launched before the first message so that the first delivery happens
        // while it is on screen.
        Phone.launch();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        MsgServiceImpl.getInstance().serverSendText(bo[0], me[0], "Seen on screen");
        // Idling the main looper lets the message be delivered and handled before the notification
        // count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        // pause() and stop() move the launched activity into the background, which is the only
        // change between the two deliveries.
        Phone.launched.pause().stop();
        MsgServiceImpl.getInstance().serverSendText(bo[0], me[0], "Are you there?");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        // The posted notification carries the message text in EXTRA_TEXT; String.valueOf turns a
        // missing text into "null", so the contains check then fails instead of throwing.
        assertTrue(String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("Are you there?"));
    }
}
