/*
 * Drives a VIP purchase through the app's link handler against a shared backend and checks that
 * nothing ends up paid. Both tests open the popup with handleSkipUrl from a launched main screen
 * and pick the 3-month option. They then read the member's orders straight from the backend. The
 * first test orders through the purchase button; the second goes through the web checkout and a
 * return to the H5 screen.
 */
package com.torletor.hiyo.ui.vip.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.torletor.hiyo.Phone;
import com.torletor.hiyo.R;
import com.torletor.hiyo.ui.web.WebSchemeHandler;
import com.torletor.hiyo.ui.web.WebViewH5Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import loading.LoadingHelper;
import server.BackendServer;
import util.PreferenceHelper;

/**
 * VIP purchase: the mine tab's VIP link opens the VIP popup; 3 months and the purchase
 * button place the order and hand it to the payment stand-in, which answers unpaid: the order
 * stays unpaid and the app records no VIP purchase. The web checkout, picked from the pay
 * methods, opens the H5 pay screen on the backend's checkout page of the order; when the user comes
 * back to that screen from elsewhere, it closes and the app re-checks the order, which stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyVipPopupWindowTest {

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
    public void vipPurchaseEndsUnpaid() throws Exception {
        String[] me = Phone.member(server, "13800007001", "Ann", "MALE");
        Phone.logIn(me);
        Activity main = Phone.launch();

        WebSchemeHandler.handleSkipUrl(main, "sjapp://vip.pop.html", false);
        Phone.waitFor(() -> Phone.onScreen("3months"));
        Phone.tap("3months");
        Phone.tapId(R.id.btn_buy_vip_purchase);
        Phone.waitFor(() -> !Phone.orders(server, me).isEmpty());
        // The order exists before the app has handled the payment answer; waiting for the loading
        // view to close keeps the asserts below from racing it.
        Phone.waitFor(() -> !LoadingHelper.isShowing());

        List<Map<String, Object>> orders = Phone.orders(server, me);
        assertEquals(1, orders.size());
        assertEquals("22", orders.get(0).get("productId"));
        assertEquals("UNPAID", orders.get(0).get("status"));
        assertFalse("支付成功".equals(Phone.toast()));
        // Read with default 1, so the check also passes when the key was never written.
        assertEquals(1, PreferenceHelper.getInstance().getInt("key_first_pay_vip_successful", 1));
    }

    @Test
    public void webCheckoutEndsUnpaid() throws Exception {
        String[] me = Phone.member(server, "13800007002", "Ann", "MALE");
        Phone.logIn(me);
        Activity main = Phone.launch();

        WebSchemeHandler.handleSkipUrl(main, "sjapp://vip.pop.html?from=mine", false);
        Phone.waitFor(() -> Phone.onScreen("3months"));
        Phone.tap("3months");
        Phone.tapId(R.id.ct_buy_vip_pay_method);
        Phone.waitFor(() -> Phone.onScreen("Web checkout"));
        Phone.tap("Web checkout");
        ActivityController<WebViewH5Activity> h5 = Robolectric.buildActivity(WebViewH5Activity.class,
                Phone.started(WebViewH5Activity.class)).setup();
        // The checkout URL ends with the backend order id prefixed by P; id 5 would give
        // /checkout/P5.
        String payOrderId = "P" + Phone.orders(server, me).get(0).get("id");
        assertTrue(shadowOf(WebViewH5Activity.getWebView(h5.get())).getLastLoadedUrl().endsWith("/checkout/" + payOrderId));

        // the user leaves the page (to a pay app) and comes back
        h5.pause().stop().restart().resume();
        // Coming back runs the H5 screen's order check, and for an unpaid order its answer is the
        // failure toast and finishing the screen.
        Phone.waitFor(() -> "支付失败".equals(Phone.toast()));
        assertTrue(h5.get().isFinishing());
        // The backend order is still unpaid after the re-check.
        assertEquals("UNPAID", Phone.orders(server, me).get(0).get("status"));
    }
}
