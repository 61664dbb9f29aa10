/*
 * Checks on Robolectric, against a backend started once for the class, the home tab's Nearby page.
 * With a location set before launch, the test waits for the list to hold one row. It clicks that
 * row and reads the account extra of the user-page intent it started.
 */
package com.torletor.hiyo.ui.home.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.hiyo.Phone;
import com.torletor.hiyo.R;
import com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/**
 * The nearby list: the home tab's second page lists the one other user near the located
 * user, and the row opens that user's page.
 */
@RunWith(RobolectricTestRunner.class)
public class NearByFragmentTest {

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
    public void nearbyRowOpensTheUser() throws Exception {
        String[] bo = Phone.member(server, "13800000601", "Bo", "MALE");
        Phone.logIn(Phone.member(server, "13800000602", "Ann", "FEMALE"));
        Phone.locatedAt(31.23, 121.47);
        Activity main = Phone.launch();
        Phone.tap("Nearby");
        RecyclerView list = main.findViewById(R.id.csv_fg_nearby_content);
        // One row, because Bo is the only other member near the set location and the logged-in
        // user is not listed.
        Phone.waitFor(() -> list.getChildCount() == 1);

        list.getChildAt(0).performClick();
        Intent page = Phone.started(UserHomeOtherMvvmActivity.class);
        // The extra must carry Bo's account id, the first element of his member record.
        assertEquals(bo[0], page.getExtras().getString("tag_user_home_other_accountId"));
    }
}
