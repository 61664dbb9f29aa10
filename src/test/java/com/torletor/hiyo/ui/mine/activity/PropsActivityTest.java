/*
 * Logs a new member in and builds the props page. The test waits until the list shows the greeting
 * prop with a zero count, then taps that row's button and waits for the VIP popup, which it
 * recognises by its "3months" text.
 */
package com.torletor.hiyo.ui.mine.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.hiyo.Phone;
import com.torletor.hiyo.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/**
 * Props: the props page lists each prop with what is left of it, and a prop that is
 * used up offers to get more through the VIP purchase popup.
 */
@RunWith(RobolectricTestRunner.class)
public class PropsActivityTest {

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
    public void usedUpPropOffersMore() {
        Phone.logIn(Phone.member(server, "13800001801", "Ann", "FEMALE"));
        PropsActivity props = Phone.onTop(Robolectric.buildActivity(PropsActivity.class).setup().get());
        RecyclerView list = props.findViewById(R.id.rv_act_props);
        // Both texts must show: the name proves the list has loaded, and "0 left" shows that a new
        // member has none of this prop.
        Phone.waitFor(() -> Phone.shows(list, "Greeting") && Phone.shows(list, "0 left"));

        // Child 0 is taken to be the greeting row, and the assertion confirms it by name before
        // its button is tapped.
        View greeting = list.getChildAt(0);
        assertEquals("Greeting", ((TextView) greeting.findViewById(R.id.tv_item_props_name)).getText().toString());
        greeting.findViewById(R.id.tv_item_props_btn).performClick();
        Phone.waitFor(() -> Phone.onScreen("3months"));
    }
}
