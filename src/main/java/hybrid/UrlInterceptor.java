/*
 * Decides which web view URLs belong to a WeChat payment and keeps one piece of state between
 * calls: the redirect_url captured by start, which isEndUrl compares against until end clears it.
 * shouldIntercept picks out the URLs, and canHandle with handle sends app links out. The start and
 * end pair brackets one checkout, and their false results mean the web view loads the page itself.
 */
package hybrid;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

/**
 * WeChat's web payment inside the app's web screens. Its checkout page (on wx.tenpay.com) starts an
 * interception: the page loads as usual, the "weixin://" link it then opens goes to the WeChat app,
 * and the checkout's redirect_url, when the web view reaches it, ends the interception. Going back
 * past a checkout page leaves the screen.
 */
public class UrlInterceptor {

    private static final String PAY_HOST = "wx.tenpay.com";
    private static final String APP_SCHEME = "weixin://";

    /**
     * The prefix the payment returns to. It is null when no checkout is in progress or when the
     * checkout URL had no redirect_url, and in that case isEndUrl is always false.
     */
    private String endUrl;

    /**
     * True for a WeChat checkout page or a link into the WeChat app.
     */
    public static boolean shouldIntercept(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.startsWith(APP_SCHEME)) {
            return true;
        }
        // Hosts compare case-insensitively, so WX.TENPAY.COM matches, while the app-scheme check
        // above is case-sensitive. A URL with no host gives null, which never matches.
        return PAY_HOST.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    public static boolean isExitUrl(String url) {
        return shouldIntercept(url);
    }

    /**
     * Starts intercepting at a checkout page and keeps its redirect_url; the page itself loads as
     * usual (false: the web view is not overridden).
     */
    public boolean start(String url) {
        endUrl = Uri.parse(url).getQueryParameter("redirect_url");
        return false;
    }

    public boolean startIntercept(String url) {
        return start(url);
    }

    public boolean canHandle(String url) {
        return url != null && url.startsWith(APP_SCHEME);
    }

    /**
     * Opens the link in the WeChat app; without it nothing opens.
     */
    public void handle(WebView view, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void interceptUrl(WebView view, String url) {
        handle(view, url);
    }

    public boolean isEndUrl(String url) {
        return endUrl != null && url != null && url.startsWith(endUrl);
    }

    public boolean matchesUrl(String url) {
        return isEndUrl(url);
    }

    /**
     * Ends the interception at the return page, which then loads as usual.
     */
    public boolean end() {
        endUrl = null;
        return false;
    }

    public boolean finishIntercept() {
        return end();
    }
}
