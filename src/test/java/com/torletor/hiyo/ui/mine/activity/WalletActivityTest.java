/*
 * Opens the wallet with the tag "gold" and waits for a zero balance. It then walks through a
 * purchase: the buy button, the 600-coin choice among the offered amounts, and then a payment
 * method. After the pay popup closes, the test checks that the success toast did not appear.
 * Through Phone's helpers it also checks that the backend holds one unpaid order and that the coin
 * balance is still zero.
 */
package com.torletor.hiyo.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.torletor.hiyo.Phone;
import com.torletor.hiyo.R;

import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/**
 * The wallet: it shows the balance; buying 600 coins with Alipay places the order and
 * hands it to the Alipay stand-in, which answers cancelled: the pay popup closes with no
 * success, and no coin is credited.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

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
    public void coinPurchaseEndsUnpaidAndCreditsNothing() throws Exception {
        String[] me = Phone.member(server, "13800006001", "Ann", "MALE");
        Phone.logIn(me);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class,
                new Intent().putExtra("tag", "gold")).setup().get();
        TextView balance = wallet.findViewById(R.id.tv_coin_current);
        // The null check lets the wait keep polling instead of throwing if the balance view is
        // absent.
        Phone.waitFor(() -> balance != null && "0".contentEquals(balance.getText()));

        wallet.findViewById(R.id.tv_coin_btn).performClick();
        // The 1300 amount showing is taken as the sign that the amount list has loaded before 600
        // is tapped.
        Phone.waitFor(() -> Phone.onScreen("1300"));
        Phone.tap("600");
        Phone.waitFor(() -> Phone.onScreen("Alipay"));
        Phone.tap("Alipay");
        // The popup closing marks the end of the payment attempt, after which the order and
        // balance are read.
        Phone.waitFor(() -> !Phone.onScreen("Alipay"));

        assertFalse("支付成功".equals(Phone.toast()));
        List<Map<String, Object>> orders = Phone.orders(server, me);
        assertEquals(1, orders.size());
        // The product id and the status are compared as strings, exactly as the order fields come
        // back from Phone.orders.
        assertEquals("12", orders.get(0).get("productId"));
        assertEquals("UNPAID", orders.get(0).get("status"));
        // leftCoin from the coin-info call confirms that no coins were credited for the order.
        assertEquals(0, Phone.as(server, me, "hiyo/user/coinInfo").get("leftCoin").getAsInt());
    }
}
