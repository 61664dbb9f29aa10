/*
 * Drives the main screen through Robolectric against a backend that is started once for the class.
 * Each test registers members on that backend, logs one of them in through Phone, launches the app
 * and inspects the activity it lands on. The first test reads the tab bar's fragment list and its
 * row of tab buttons, then taps a tab and idles the main looper so the switch takes effect. The
 * audit tests set a system property before the launch, and the property is cleared after every
 * test. row() walks a view tree depth-first to find the first bound audit row.
 */
package com.torletor.hiyo.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.torletor.hiyo.Phone;
import com.torletor.hiyo.databinding.ItemAuditHomeBinding;
import com.torletor.hiyo.ui.medal.fragment.MedalFragment2;
import com.torletor.hiyo.ui.mine.fragment.MineFragment;
import com.torletor.hiyo.ui.mvvm.page.ChatFragmentMvvm;
import com.torletor.hiyo.ui.mvvm.page.MainFragmentMvvm;
import com.torletor.hiyo.ui.mvvm.page.SeemeFragmentMvvm;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.BackendServer;

/**
 * The main screen: a logged-in user's launch opens it on its home tab with the bottom
 * tabs built from its fragments (the dynamics tab as the backend's init answer turns it on), and a tap on the chats tab shows the chats fragment. With the
 * backend's audit setting on, the launch lands on the audit screen instead, which lists users (those without photos too), each name apart from its age.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * All tests in the class share this backend, and members registered in one test stay on it, so
     * each test registers its own phone numbers.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = Phone.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /**
     * JUnit runs this after a failing test too, so an audit flag set by one test does not reach
     * the next test in the same run.
     */
    @After
    public void auditOff() {
        System.clearProperty("hiyo.server.auditStatus");
    }

    @Test
    public void opensWithTabsAndSwitchesToChats() throws Exception {
        Phone.logIn(Phone.member(server, "13800004001", "Ann", "FEMALE"));
        MainActivity main = (MainActivity) Phone.launch();
        // Idling runs the work that the launch posted, such as attaching the fragments, before the
        // tab list is read.
        shadowOf(Looper.getMainLooper()).idle();

        List<Fragment> tabs = main.navigationBar.getFragmentList();
        assertEquals(5, tabs.size());
        assertTrue(tabs.get(0) instanceof MainFragmentMvvm);
        assertTrue(tabs.get(1) instanceof MedalFragment2);
        assertTrue(tabs.get(2) instanceof SeemeFragmentMvvm);
        assertTrue(tabs.get(3) instanceof ChatFragmentMvvm);
        assertTrue(tabs.get(4) instanceof MineFragment);
        // The home tab starts selected and attached while the chats tab is not yet marked visible,
        // so the later check that the chats tab is visible shows that the tap caused it.
        assertEquals(0, main.navigationBar.getViewPager().getCurrentItem());
        assertTrue(tabs.get(0).isAdded());
        assertFalse(tabs.get(3).getUserVisibleHint());

        // The test takes child 1 of the navigation bar as the row of tab buttons, one per fragment
        // and in the order of the fragment list, so index 3 is the chats tab.
        ViewGroup tabRow = (ViewGroup) main.navigationBar.getChildAt(1);
        assertEquals(5, tabRow.getChildCount());
        tabRow.getChildAt(3).performClick();
        // Without this idle, the pager's page switch and the visibility hint change would still be
        // queued when the assertions run.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, main.getCurrentTab());
        Fragment chats = tabs.get(3);
        assertTrue(chats.getUserVisibleHint());
        // isShown is true only when the view is attached and it and every ancestor are visible, so
        // the test fails if the fragment got the hint without actually being on screen.
        assertTrue(chats.getView() != null && chats.getView().isShown());
    }

    @Test
    public void auditModeLandsOnTheAuditList() throws Exception {
        Phone.member(server, "13800004002", "Bo", "MALE");
        Phone.logIn(Phone.member(server, "13800004003", "Cat", "FEMALE"));
        // Turns the audit setting on for the launch that follows; auditOff clears it again.
        System.setProperty("hiyo.server.auditStatus", "1");

        Activity landed = Phone.launch();
        assertTrue(landed instanceof AuditActivity);
        // Cat is the viewer, so Bo showing means the list has loaded at least one other user's row
        // before that row is measured.
        Phone.waitFor(() -> Phone.shows(landed.getWindow().getDecorView(), "Bo"));
        ItemAuditHomeBinding row = row(landed.getWindow().getDecorView());
        Rect name = new Rect();
        Rect age = new Rect();
        // Both views report their hit rectangles, and the test fails if the name's rectangle and
        // the age's rectangle overlap.
        row.nickNameView.getHitRect(name);
        row.ageView.getHitRect(age);
        assertFalse(Rect.intersects(name, age));
    }

    @Test
    public void auditListShowsAUserWithoutPhotos() throws Exception {
        // Dee is created with signUp followed by a profile update that sets no picture, so finding
        // Dee shows that the list includes users without photos.
        String[] dee = Phone.signUp(server, "13800004004");
        Phone.as(server, dee, "hiyo/user/update", "nickName", "Dee", "sex", "MALE", "birthday", "1997-03-02");
        Phone.logIn(Phone.member(server, "13800004005", "Eve", "FEMALE"));
        System.setProperty("hiyo.server.auditStatus", "1");

        Activity landed = Phone.launch();
        assertTrue(landed instanceof AuditActivity);
        Phone.waitFor(() -> Phone.shows(landed.getWindow().getDecorView(), "Dee"));
    }

    /** The first audit list row under the view. */
    private static ItemAuditHomeBinding row(View view) {
        // The view itself is checked first. The root of an audit row returns its binding, and a
        // view that is not a group ends the search on this branch, returning its binding or null
        // when it has none.
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        if (binding instanceof ItemAuditHomeBinding || !(view instanceof ViewGroup)) {
            return (ItemAuditHomeBinding) binding;
        }
        // Children are searched in order and depth-first, so "first" means first in tree order,
        // which is not necessarily topmost on screen.
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            ItemAuditHomeBinding row = row(((ViewGroup) view).getChildAt(i));
            if (row != null) {
                return row;
            }
        }
        // Returned when no audit row exists anywhere under the view, which lets the caller's loop
        // move on to the next sibling.
        return null;
    }
}
