/*
 * Tests sending and opening a chat location under Robolectric, with the device position fixed
 * through Phone.locatedAt before any screen reads it. The first test goes from the chat's location
 * action to the picker, sends the place, checks the bubble, and opens the map screen; each next
 * screen is rebuilt from the intent the previous one started. The second test checks that the
 * picker's adapter keeps a tapped, added place as its selection. Both tests share one backend that
 * is started before the class and stopped after it.
 */
package com.torletor.hiyo.ui.location;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.location.ui.PoiAdapter;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import com.torletor.hiyo.Phone;
import com.torletor.hiyo.R;
import com.torletor.hiyo.nimkit.activity.NimP2PMessageActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/**
 * Location in chat: the chat's location action opens the picker at the device's fix;
 * sending the picked place shows a location bubble with its address (the map picture's URL is
 * not shown), and tapping the bubble opens the map screen at that place with that address.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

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
    public void sentLocationShowsAndOpens() throws Exception {
        // Bo is only the chat peer; Ann is the one who logs in and sends.
        String[] bo = Phone.member(server, "13800002301", "Bo", "MALE");
        Phone.logIn(Phone.member(server, "13800002302", "Ann", "FEMALE"));
        // Set before launch, so the picker's first list entry carries 31.23, 121.47.
        Phone.locatedAt(31.23, 121.47);
        Phone.launch();
        // The account extra names the peer, so the sent location goes into Bo's session.
        NimP2PMessageActivity chat = Phone.onTop(Robolectric.buildActivity(NimP2PMessageActivity.class,
                new Intent().putExtra("account", bo[0])).setup().get());
        Phone.tapId(R.id.buttonMoreFuntionInText);
        Phone.tap(RuntimeEnvironment.getApplication().getString(R.string.input_panel_location));

        LocationActivity picker = Phone.onTop(Robolectric.buildActivity(LocationActivity.class,
                Phone.started(LocationActivity.class)).setup().get());
        // Waiting for the coordinates in the list ensures there is a place to send before the
        // title bar is clicked.
        Phone.waitFor(() -> Phone.shows(picker.findViewById(R.id.lv_location_position), "31.23"));
        // the title bar's right part sends the picked place
        ((ViewGroup) picker.findViewById(R.id.tb_act_area_list_top)).getChildAt(2).performClick();

        ViewGroup list = chat.findViewById(R.id.messageListView);
        Phone.waitFor(() -> list.findViewById(R.id.tv_nim_msg_location_address) != null);
        TextView address = list.findViewById(R.id.tv_nim_msg_location_address);
        // The address is the fix written to six decimals: 31.23 becomes 31.230000 and 121.47
        // becomes 121.470000, joined by a comma and a space.
        assertEquals("31.230000, 121.470000", address.getText().toString());
        Phone.tapIn(list, "31.230000, 121.470000");
        // Tapping the bubble must have started ShowLocationActivity, whose extras carry the same
        // address and coordinates.
        Intent place = Phone.started(ShowLocationActivity.class);
        assertEquals("31.230000, 121.470000", place.getStringExtra("ShowLocationActivity.tag_address_key"));
        // The coordinates are compared within 1e-6 because they travel as doubles; a missing extra
        // reads as the 0 default and fails.
        assertEquals(31.23, place.getDoubleExtra("ShowLocationActivity.tag_latitude_key", 0), 1e-6);
        assertEquals(121.47, place.getDoubleExtra("ShowLocationActivity.tag_longitude_key", 0), 1e-6);
        // Only checks that the map screen sets up from that intent without throwing.
        Robolectric.buildActivity(ShowLocationActivity.class, place).setup();
    }

    @Test
    public void tappedPlaceStaysPicked() throws Exception {
        Phone.locatedAt(31.23, 121.47);
        // This picker is built without any chat behind it.
        LocationActivity picker = Robolectric.buildActivity(LocationActivity.class).setup().get();
        ListView places = picker.findViewById(R.id.lv_location_position);
        Phone.waitFor(() -> Phone.shows(places, "31.23"));
        PoiAdapter adapter = (PoiAdapter) places.getAdapter();
        PoiInfo park = new PoiInfo();
        park.name = "People's Park";
        park.location = new LatLng(31.232, 121.472);
        // The place is added straight to the adapter to give a second, distinct row to tap.
        adapter.add(park);
        Phone.waitFor(() -> Phone.shows(places, "People's Park"));
        Phone.tapIn(places, "People's Park"); // the map moves to it and the pick stays
        // After the tap, the selected position must point at the added place rather than at the
        // first row.
        assertEquals("People's Park", adapter.getItem(adapter.getSelectedPosition()).getName());
    }
}
