/*
 * Exercises the web page screens under Robolectric with a shared backend. In two tests, the
 * settings agreement row starts WebViewActivity, which is rebuilt from that intent; its WebView is
 * then found with the recursive webView helper. One of these tests checks the loaded URL and the
 * fdjwebs-to-https rewrite through the client's shouldOverrideUrlLoading, and the other drives the
 * client callbacks for a failed load. The third starts WebViewH5Activity through its static start
 * and checks that the WebView found is the one the activity exposes.
 */
package com.torletor.hiyo.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torletor.hiyo.Phone;
import com.torletor.hiyo.R;
import com.torletor.hiyo.ui.mine.activity.SettingsActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/**
 * Web pages: the settings agreement row opens the web page screen on its page, an
 * fdjwebs link tapped in a page opens as the https page it stands for, and a page that fails to
 * load keeps showing the error view; the H5 page screen shows its web view.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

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
    public void agreementRowOpensItsPageAndWebLinksOpenAsHttps() {
        // Each test logs in its own member before opening settings.
        Phone.logIn(Phone.member(server, "13800002201", "Ann", "FEMALE"));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.tv_act_set_user_agreement).performClick();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                Phone.started(WebViewActivity.class)).setup().get();
        WebView web = webView(page.getWindow().getDecorView());
        // getLastLoadedUrl reports the URL the page was last told to load.
        assertEquals("https://static.example/nfop/service1_app/index.htm", shadowOf(web).getLastLoadedUrl());

        // true means the client takes the link itself instead of letting the WebView load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "fdjwebs://help.example/faq?q=1"));
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // Only the scheme changes: fdjwebs becomes https, and the host, path and query are kept.
        assertEquals("https://help.example/faq?q=1", opened.getDataString());
    }

    @Test
    public void aPageThatFailsToLoadKeepsItsErrorView() {
        Phone.logIn(Phone.member(server, "13800002202", "Bea", "FEMALE"));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.tv_act_set_user_agreement).performClick();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                Phone.started(WebViewActivity.class)).setup().get();
        WebView web = webView(page.getWindow().getDecorView());
        String url = shadowOf(web).getLastLoadedUrl();

        // The page cannot be reached: the WebView starts it, reports the error, then finishes it.
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, url, null);
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
        client.onPageFinished(web, url);

        // The error container is still visible after onPageFinished, so finishing the page does
        // not clear the error state.
        assertEquals(View.VISIBLE, page.errorViewContainer.getVisibility());
        // INVISIBLE rather than GONE, so the root keeps its layout space while hidden.
        assertEquals(View.INVISIBLE, page.llWebRoot.getVisibility());
    }

    @Test
    public void anH5PageShowsItsWebView() {
        // start is called on a throwaway host activity; the intent it records is what builds the
        // H5 screen below.
        WebViewH5Activity.start(Robolectric.buildActivity(Activity.class).setup().get(), "https://wx.pay.example/checkout/P1");
        WebViewH5Activity page = Robolectric.buildActivity(WebViewH5Activity.class,
                Phone.started(WebViewH5Activity.class)).setup().get();
        WebView web = webView(page.getWindow().getDecorView());
        // Equality confirms that the first WebView in the tree is the one the activity reports.
        assertEquals(WebViewH5Activity.getWebView(page), web);
    }

    /**
     * Depth-first search in child order; returns the first WebView found, or null if the tree
     * holds none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                // A null from one child moves on to the next sibling instead of ending the search.
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
