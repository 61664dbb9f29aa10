/*
 * Hosts an in-app web page in a WebView built at runtime, opening only http(s) or file URLs and
 * sending custom-scheme links out through WebSchemeHandler. The static start methods record the
 * last http(s) URL in a shared static field and pass the URL, and optionally a pay order id, as
 * extras. initView then reads those extras, builds and configures the WebView, and loads the page
 * unless the device is offline. H5WebViewClient drives the loading indicator, title and error page
 * through the static handle helpers, and keeps a UrlInterceptor across navigations. Every resume
 * after the first posts the pay order id on EventBus and closes the screen.
 */
package com.torletor.hiyo.ui.web;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;

import webbridge.JsBridge;
import hybrid.UrlInterceptor;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import loading.LoadingHelper;

public class WebViewH5Activity extends BaseCustomActivity {
    /**
     * Intent extra key for the page URL; the pay order id travels under the literal key
     * "payOrderId" instead.
     */
    private static final String EXTRA_URL = "WebViewActivity.Tag.key";
    /**
     * Static, so it is shared by every instance; only the start methods write it, and only for
     * URLs OkHttp parses as http(s). shouldOverrideUrlLoading reads it back.
     */
    private static String sharedUrl;
    /**
     * Stays true until the first onResume, so the resume that follows creation neither posts nor
     * finishes.
     */
    private boolean first = true;
    private String url;
    private WebView webView;
    private String payOrderId;

    public static String getSharedUrl() {
        return sharedUrl;
    }

    /**
     * These static helpers give the inner WebViewClient access to the activity's private WebView
     * and its loading and error handling.
     */
    public static WebView getWebView(WebViewH5Activity activity) {
        return activity.webView;
    }

    public static void handlePageStarted(WebViewH5Activity activity) {
        activity.showLoading();
    }

    public static void handlePageFinished(WebViewH5Activity activity) {
        activity.hideLoading();
    }

    public static void handlePageError(WebViewH5Activity activity) {
        activity.showErrorPage();
    }

    public static void start(Context context, String url) {
        if (!TextUtils.isEmpty(url) && context != null && !WebSchemeHandler.handleSkipUrl(context, url, false)) {
            Intent intent;
            if (HttpUrl.parse(url) != null) {
                WebViewH5Activity.sharedUrl = url;
                intent = new Intent(context, WebViewH5Activity.class);
            } else {
                // only http(s) and local file urls are opened here
                if (!url.startsWith("file")) {
                    return;
                }
                intent = new Intent(context, WebViewH5Activity.class);
            }
            intent.putExtra(EXTRA_URL, url);
            context.startActivity(intent);
        }
    }

    /**
     * Same checks and branches as start, with the pay order id added as an extra that
     * readIntentExtras reads back.
     */
    public static void startWithPayOrder(Context context, String url, String payOrderId) {
        if (!TextUtils.isEmpty(url) && context != null && !WebSchemeHandler.handleSkipUrl(context, url, false)) {
            Intent intent;
            if (HttpUrl.parse(url) != null) {
                WebViewH5Activity.sharedUrl = url;
                intent = new Intent(context, WebViewH5Activity.class);
            } else {
                // only http(s) and local file urls are opened here
                if (!url.startsWith("file")) {
                    return;
                }
                intent = new Intent(context, WebViewH5Activity.class);
            }
            intent.putExtra(EXTRA_URL, url);
            intent.putExtra("payOrderId", payOrderId);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_h5_view;
    }


    private void readIntentExtras() {
        Intent intent = getIntent();
        url = intent.getStringExtra(EXTRA_URL);
        payOrderId = intent.getStringExtra("payOrderId");
    }

    private void createWebView() {
        // The WebView is created here and fills the container, so its lifetime matches this
        // activity and onDestroy can destroy it.
        webView = new WebView(this);
        ((LinearLayout) findViewById(R.id.ll_act_web_container)).addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.requestFocusFromTouch();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new H5WebViewClient());
        webView.setWebChromeClient(new H5WebChromeClient());
        // Page scripts reach JsBridge through a global object named "android".
        webView.addJavascriptInterface(new JsBridge(this), "android");
        // Downloads are not saved in the WebView; the URL is handed to another app through
        // openDownloadUrl.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> this.openDownloadUrl(url, userAgent, contentDisposition, mimetype, contentLength));
        boolean isLocalUrl = !TextUtils.isEmpty(url) && !url.startsWith("http");
        if (!NetworkUtil.isNetAvailable(this) && !isLocalUrl) {
            updateEmptyView(true);
        } else {
            hideLoading();
            webView.loadUrl(url);
        }

    }

    private void hideLoading() {
        LoadingHelper.dismiss();
    }

    private void showErrorPage() {
        webView.stopLoading();
        setCenterText("");
        // The empty view is flagged as an error only when the network is down at that moment.
        updateEmptyView(!NetworkUtil.isNetAvailable(this));
    }

    private void updateEmptyView(boolean error) {
        LoadingHelper.dismiss();
    }

    private void closeWithAnimation() {
        finish();
        // The close animation is set right after finish, so it slides this screen out to the
        // right.
        overridePendingTransition(R.anim.activity_in_from_left, R.anim.activity_out_from_right);
    }

    private void openDownloadUrl(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLoading() {
        LoadingHelper.show(this);
    }

    @Override
    public void initView() {
        readIntentExtras();
        createWebView();
        setupWebView();
        // The WebView is already set up when an empty URL closes the screen. Registration below
        // still runs, so the unregister in onDestroy always has a matching registration.
        if (TextUtils.isEmpty(url)) {
            closeWithAnimation();
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onBackPressed() {
        if (webView == null) {
            closeWithAnimation();
        } else {
            // The loop walks back through history from index -1 while steps remain. If any earlier
            // http(s) entry matches UrlInterceptor.shouldIntercept, the screen finishes rather
            // than stepping back onto that page. If none matches, the default back handling runs.
            final WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
            int index = -1;
            while (webView.canGoBackOrForward(index)) {
                String previousUrl = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() + index).getUrl();
                if (URLUtil.isNetworkUrl(previousUrl)) {
                    if (UrlInterceptor.shouldIntercept(previousUrl)) {
                        finish();
                        return;
                    }
                }
                index--;
            }

            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops EventBus from delivering events to an activity that is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (webView != null) {
            // The page is stopped, scripts are disabled and history and child views are cleared
            // before destroy, so nothing keeps running on a WebView that is about to go.
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            try {
                // Whether or not destroy throws, the field ends up null, so later null checks see
                // the WebView as gone.
                webView.destroy();
                webView = null;
            } catch (Throwable local) {
                webView = null;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the WebView history first. Once there is no history left, it closes
        // with the slide animation, and the key is consumed in both cases.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeWithAnimation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(String paySuccess) {
        Log.e("TAG", "efw");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scripts are re-enabled here to undo the onStop change, so pages run JavaScript only
        // while the screen is visible.
        webView.getSettings().setJavaScriptEnabled(true);
        // on every resume after the first one, post the pay order id and close
        if (first) {
            first = false;
        } else {
            EventBus.getDefault().post(payOrderId);
            finish();
        }
    }

    @Override
    public void onStop() {
        webView.getSettings().setJavaScriptEnabled(false);
        super.onStop();
    }

    public class H5WebViewClient extends WebViewClient {
        /**
         * Holds one intercept flow across navigations. A flow starts on a URL matched by
         * shouldIntercept and ends on its isEndUrl, and any other http(s) URL in between drops it.
         */
        private UrlInterceptor interceptor;

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            handlePageFinished(WebViewH5Activity.this);
            if (getWebView(WebViewH5Activity.this) != null)
                getWebView(WebViewH5Activity.this).setVisibility(View.VISIBLE);
            // The page title becomes the header text, replacing the empty text that showErrorPage
            // sets.
            String title = view.getTitle();
            setCenterText(title);
            // Image auto-loading is turned back on if it was found off, so the finished page shows
            // its images.
            if (getWebView(WebViewH5Activity.this) != null &&
                    !getWebView(WebViewH5Activity.this).getSettings().getLoadsImagesAutomatically()) {
                getWebView(WebViewH5Activity.this).getSettings().setLoadsImagesAutomatically(true);
            }
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (getWebView(WebViewH5Activity.this) != null) {
                // The WebView stays hidden while the page loads and becomes visible again in
                // onPageFinished.
                getWebView(WebViewH5Activity.this).setVisibility(View.GONE);
                getWebView(WebViewH5Activity.this).removeAllViews();
            }
            handlePageStarted(WebViewH5Activity.this);
        }

        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            handlePageError(WebViewH5Activity.this);
        }

        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(WebViewH5Activity.this);
            String message = "SSL Certificate error.";
            // The primary error code picks the message: 0 not yet valid, 1 expired, 2 hostname
            // mismatch, 3 untrusted authority. Any other code keeps the generic text.
            switch (error.getPrimaryError()) {
                case 0:
                    message = "The certificate is not yet valid.";
                    break;
                case 1:
                    message = "The certificate has expired.";
                    break;
                case 2:
                    message = "The certificate Hostname mismatch.";
                    break;
                case 3:
                    message = "The certificate authority is not trusted.";
                    break;
                default:
                    break;
            }
            message = message + " Do you want to continue anyway?";
            builder.setTitle("SSL Certificate Error");
            builder.setMessage(message);
            // The request waits on the handler, so whether the page loads is decided by which
            // button the user taps.
            builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    handler.proceed();
                }
            });
            builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            builder.create().show();
        }

        /**
         * Returning true means the WebView does not load the URL itself; returning false lets it
         * load normally.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (TextUtils.isEmpty(url)) {
                return false;
            } else {
                try {
                    String scheme = getString(R.string.scheme_fdj);
                    Log.d("HTTP", "SkipUrl=" + url);
                    Uri uri = Uri.parse(url);
                    String uriScheme = uri.getScheme();
                    Uri sharedUri = Uri.parse(WebViewH5Activity.getSharedUrl());
                    sharedUri.getPath();
                    sharedUri.getScheme();
                    sharedUri.getAuthority();
                    String selectedUrl;
                    // The app's own scheme is routed by its scheme-specific part. For example, for
                    // "scheme:path" that part is "path", and an empty part falls back to normal
                    // loading.
                    if (scheme.equals(uriScheme)) {
                        selectedUrl = uri.getSchemeSpecificPart();
                        if (TextUtils.isEmpty(selectedUrl)) {
                            return false;
                        } else {
                            return WebSchemeHandler.handleDeepLinkPath(WebViewH5Activity.this, uri, selectedUrl, false);
                        }
                    } else if (!URLUtil.isNetworkUrl(url)) {
                        if (TextUtils.equals(uriScheme, "fdjweb") || TextUtils.equals(uriScheme, "fdjwebs")) {
                            return WebSchemeHandler.convertAndOpenWebScheme(WebViewH5Activity.this, url);
                        }
                        if (this.interceptor != null && this.interceptor.canHandle(url)) {
                            this.interceptor.handle(view, url);
                        }

                        // Returning true stops the WebView from trying to load any non-http(s)
                        // scheme itself.
                        return true;
                    } else if (UrlInterceptor.shouldIntercept(url)) {
                        // A new interceptor replaces any earlier one, and its start result decides
                        // whether this load is overridden.
                        this.interceptor = new UrlInterceptor();
                        return this.interceptor.start(url);
                    } else {
                        if (this.interceptor != null) {
                            // Reaching the end URL finishes the flow and clears the interceptor,
                            // and end's result decides the override.
                            if (this.interceptor.isEndUrl(url)) {
                                boolean ret = this.interceptor.end();
                                this.interceptor = null;
                                return ret;
                            }

                            this.interceptor = null;
                        }

                        return !android.text.TextUtils.equals(uriScheme, "fdjweb") && !android.text.TextUtils.equals(uriScheme, "fdjwebs") ? super.shouldOverrideUrlLoading(view, url) : WebSchemeHandler.convertAndOpenWebScheme(WebViewH5Activity.this, url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
    }

    /**
     * Both overrides only defer to the default WebChromeClient behaviour.
     */
    public class H5WebChromeClient extends WebChromeClient {

        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }
}
