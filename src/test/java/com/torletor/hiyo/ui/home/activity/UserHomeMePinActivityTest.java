/*
 * Checks on Robolectric, against a backend started once for the class, that the mine tab leads to
 * the user's own page. The signature is set through the backend before login. The test then
 * launches the main screen, clicks the tab and builds the page from the intent its icon started.
 * Finally it reads the name and signature from their views.
 */
package com.torletor.hiyo.ui.home.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.torletor.hiyo.Phone;
import com.torletor.hiyo.R;
import com.torletor.hiyo.ui.main.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/**
 * My page: the mine tab's "My home page" icon opens the logged-in user's own page, which
 * shows the name and the signature the backend holds for that user.
 */
@RunWith(RobolectricTestRunner.class)
public class UserHomeMePinActivityTest {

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
    public void mineTabOpensMyPage() throws Exception {
        String[] ann = Phone.member(server, "13800000711", "Ann", "FEMALE");
        // Set before login, so the page finds it on the backend when it loads.
        Phone.as(server, ann, "hiyo/user/update", "personalSignature", "Coffee first");
        Phone.logIn(ann);
        MainActivity main = (MainActivity) Phone.launch();
        ((ViewGroup) main.navigationBar.getChildAt(1)).getChildAt(4).performClick();
        // Runs the tab switch posted to the main looper, so iconView4 is present before it is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();

        Phone.tapId(R.id.iconView4);
        UserHomeMePinActivity page = Phone.onTop(Robolectric.buildActivity(UserHomeMePinActivity.class,
                Phone.started(UserHomeMePinActivity.class)).setup().get());
        Phone.waitFor(() -> Phone.shows(page.findViewById(R.id.tv_name), "Ann"));
        Phone.waitFor(() -> Phone.shows(page.findViewById(R.id.tv_personal_signature), "Coffee first"));
    }
}
