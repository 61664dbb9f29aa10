/*
 * Checks the see-me tab under Robolectric. Bo likes Ann through the backend, Ann logs in and opens
 * the tab at index 2, and the test waits for Bo's row under the date header. It then runs a
 * refresh and a load-more on the tab's SmartRefreshLayout, waiting for each to return to None.
 * Finally it drains the activities recorded so far and taps the row. The lock shows as a new
 * window appearing while no activity is started.
 */
package com.torletor.hiyo.ui.mvvm.page;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import androidx.databinding.DataBindingUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.torletor.hiyo.Phone;
import com.torletor.hiyo.databinding.FragmentSeeMeMvvmBinding;
import com.torletor.hiyo.ui.main.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/**
 * Who likes me: the see-me tab lists a liker under its date ("today"); for a user who has
 * paid nothing, the liker's row offers the purchase instead of opening the liker's page.
 */
@RunWith(RobolectricTestRunner.class)
public class SeemeFragmentMvvmTest {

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
    public void likersAreListedAndStayLocked() throws Exception {
        String[] me = Phone.member(server, "13800001001", "Ann", "FEMALE");
        String[] bo = Phone.member(server, "13800001002", "Bo", "MALE");
        // The like is posted as Bo, with Ann's account id as the target.
        Phone.as(server, bo, "hiyo/user/like", "likedAccountId", me[0]);
        Phone.logIn(me);
        MainActivity main = (MainActivity) Phone.launch();
        ((ViewGroup) main.navigationBar.getChildAt(1)).getChildAt(2).performClick();
        // Idles the main looper so the tab switch has run before the polling starts.
        shadowOf(Looper.getMainLooper()).idle();

        Phone.waitFor(() -> Phone.onScreen("Bo likes you") && Phone.onScreen("今天"));
        // a pull down, and a pull up at the list's end, each end when their answer arrives
        SmartRefreshLayout pull = ((FragmentSeeMeMvvmBinding) DataBindingUtil.getBinding(
                main.navigationBar.getFragmentList().get(2).getView())).rcvRefresh;
        // Each pull must go back to None; a state that stays otherwise means its answer never
        // ended the pull.
        pull.autoRefresh();
        Phone.waitFor(() -> pull.getState() == RefreshState.None);
        pull.autoLoadMore();
        Phone.waitFor(() -> pull.getState() == RefreshState.None);
        // Drains every activity recorded so far, so the null check at the end sees only starts
        // caused by the tap.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        // The window count before the tap; a popup or dialog adds a view root, which the wait
        // below detects.
        int windows = WindowManagerGlobal.getInstance().getViewRootNames().length;
        Phone.tap("Bo likes you");
        Phone.waitFor(() -> WindowManagerGlobal.getInstance().getViewRootNames().length > windows);
        // No activity was started, so the row did not open Bo's page.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
