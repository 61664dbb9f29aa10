package com.torletor.hiyo.ui.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.torletor.hiyo.Phone;
import com.torletor.hiyo.R;
import com.torletor.hiyo.model.MineBriefBean;
import com.torletor.hiyo.ui.main.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import server.BackendServer;

/**
 * The mine tab: it shows the user's name and the VIP label, the customer-service row
 * shows the backend's service email, and the VIP row opens the VIP popup through its sjapp link;
 * the second mine page shows the verified badge once a brief says verified, after one that said unverified.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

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
    public void showsNameAndVipLabelAndOpensTheVipPopup() throws Exception {
        Phone.logIn(Phone.member(server, "13800001301", "Ann", "FEMALE"));
        MainActivity main = (MainActivity) Phone.launch();
        ((ViewGroup) main.navigationBar.getChildAt(1)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Phone.waitFor(() -> Phone.shows(main.findViewById(R.id.textView1), "Ann"));
        Phone.tap(main.getString(R.string.customer_service_email));
        Phone.waitFor(() -> Phone.onScreen("support@example.com"));
        Phone.tap(main.getString(R.string.ensure));
        Phone.tap("Get Platinum");
        Phone.waitFor(() -> Phone.onScreen("3months"));
    }

    @Test
    public void verifiedBadgeShowsAfterAnUnverifiedBrief() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment2 mine = new MineFragment2();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        MineBriefBean brief = new MineBriefBean();
        brief.setAllVisitedNum("0");
        brief.setMineShortCutList(new ArrayList<>());
        brief.setRealPersonStatus("UNCHECKED");
        mine.showBrief(brief);
        brief.setRealPersonStatus("PASS");
        mine.showBrief(brief);
        assertEquals(View.VISIBLE, mine.ivFgMineRealVerify.getVisibility());
    }
}
