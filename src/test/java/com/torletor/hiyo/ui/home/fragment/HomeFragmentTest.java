/*
 * Checks on Robolectric, against a backend started once for the class, the home tab's swipe cards.
 * A location is set before launch, and the test waits on the cards view until Bo shows. drag then
 * sends it a touch sequence, and Bo's visitors list on the backend is checked for Ann's visit.
 */
package com.torletor.hiyo.ui.home.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.torletor.hiyo.Phone;
import com.torletor.hiyo.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/**
 * Home cards: with a location fix the home tab shows the backend's users as cards, and a
 * card dragged off to the right is reported to the backend, which counts it as a visit.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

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
    public void swipedCardReachesTheBackend() throws Exception {
        String[] bo = Phone.member(server, "13800000501", "Bo", "MALE");
        Phone.logIn(Phone.member(server, "13800000502", "Ann", "FEMALE"));
        Phone.locatedAt(31.23, 121.47);
        Activity main = Phone.launch();
        View cards = main.findViewById(R.id.csv_fg_home_content);
        // The drag is sent only after a card shows, so the view has its laid-out width.
        Phone.waitFor(() -> Phone.shows(cards, "Bo"));

        // Three quarters of the width to the right; for a view 400 wide that is 300 pixels.
        drag(cards, cards.getWidth() * 3 / 4);
        Phone.waitFor(() -> Phone.as(server, bo, "visited/visitors").toString().contains("Ann visited you"));
    }

    /** A finger pressed on the middle of the view and moved dx to the side before it lifts. */
    private static void drag(View view, int dx) {
        // All events share this down time; moves are 16 ms apart and the lift comes at 200 ms.
        long start = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves walk the finger in even tenths of dx. From centre 200 with dx 300 it goes 230,
        // 260 and on to 500.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 16, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y, 0));
        }
        // Lifts at the full offset, then runs what the gesture posted to the main looper.
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 200, MotionEvent.ACTION_UP, x + dx, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
