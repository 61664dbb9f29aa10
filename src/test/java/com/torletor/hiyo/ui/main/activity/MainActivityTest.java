package com.torletor.hiyo.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.torletor.hiyo.library.http.RetrofitWrapper;
import com.torletor.hiyo.ui.mine.fragment.MineFragment;
import com.torletor.hiyo.ui.mvvm.page.ChatFragmentMvvm;
import com.torletor.hiyo.ui.mvvm.page.MainFragmentMvvm;
import com.torletor.hiyo.ui.mvvm.page.SeemeFragmentMvvm;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.BackendServer;

/**
 * The main screen opens on its home tab with the bottom tabs built from its fragments, and a tap
 * on the chats tab shows the chats fragment.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = new BackendServer().start(0);
        System.setProperty(RetrofitWrapper.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void opensWithTabsAndSwitchesToChats() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        List<Fragment> tabs = main.navigationBar.getFragmentList();
        assertEquals(4, tabs.size());
        assertTrue(tabs.get(0) instanceof MainFragmentMvvm);
        assertTrue(tabs.get(1) instanceof SeemeFragmentMvvm);
        assertTrue(tabs.get(2) instanceof ChatFragmentMvvm);
        assertTrue(tabs.get(3) instanceof MineFragment);
        assertEquals(0, main.navigationBar.getViewPager().getCurrentItem());
        assertTrue(tabs.get(0).isAdded());
        assertFalse(tabs.get(2).getUserVisibleHint());

        ViewGroup tabRow = (ViewGroup) main.navigationBar.getChildAt(1);
        assertEquals(4, tabRow.getChildCount());
        tabRow.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, main.getCurrentTab());
        assertEquals(2, main.navigationBar.getViewPager().getCurrentItem());
        Fragment chats = tabs.get(2);
        assertTrue(chats.isAdded());
        assertTrue(chats.getUserVisibleHint());
        assertTrue(chats.getView() != null && chats.getView().isShown());
    }
}
