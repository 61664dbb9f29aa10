/*
 * Shows one web page in a WebView that is created in code and added to the layout's linear
 * container, and switches between loading, content and error states as the page loads. Callers
 * start the screen through open(). open() first lets WebSchemeHandler consume the url, and it only
 * launches the screen for a parsable http(s) url or a file url, passing that url as an intent
 * extra. initView reads the extra, configures the WebView and loads the page. The inner
 * WebViewClientImpl then drives the view states from page callbacks through the static helpers,
 * and it routes custom schemes and exit urls before WebView handles them. JavaScript is enabled in
 * onResume and disabled in onStop.
 */
package com.torletor.hiyo.ui.web;

import android.annotation.SuppressLint;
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
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.base.app.MyApplication;

import webbridge.JsBridge;
import hybrid.UrlInterceptor;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import loading.LoadingHelper;

public class WebViewActivity extends BaseCustomActivity {

    /**
     * The url read from the launch intent; setupWebView decides from it whether to load or show
     * the network error.
     */
    private String url;

    /**
     * Created in initWebView rather than inflated from the layout; onDestroy detaches it, destroys
     * it and sets it to null, which is why several methods check for null before using it.
     */
    private WebView webView;
    private static String pendingUrl;

    @BindView(R.id.fl_web_container)
    public FrameLayout flWebContainer;

    @BindView(R.id.view_header_comment_root)
    public View headerVeiw;

    @BindView(R.id.ll_act_web_container)
    public LinearLayout llWebRoot;

    @BindView(R.id.ctl_empty_layout_root)
    public View errorViewContainer;

    @BindView(R.id.iv_empty_image)
    public ImageView ivError;

    @BindView(R.id.tv_empty_dir)
    public TextView tvErrorDesc;

    /**
     * Intent extra key written by open() and read back by readIntentUrl.
     */
    private static final String EXTRA_URL_KEY = "WebViewActivity.Tag.key";

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    /**
     * Order matters: the url must be read before setupWebView, which chooses between loading and
     * the error view from it, and the WebView must exist before it is configured.
     */
    @Override
    public void initView() {
        initTitleBar();
        readIntentUrl();
        initWebView();
        setupWebView();
        // An empty url closes the screen, but EventBus registration below still happens; onDestroy
        // undoes it.
        if (TextUtils.isEmpty(url)) {
            closeActivity();
        }
        // Paired with the unregister call at the start of onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initListener() {

    }

    private void readIntentUrl() {
        url = getIntent().getStringExtra(EXTRA_URL_KEY);
    }

    private void initTitleBar() {
        setCenterText("");
        setLeftIconRes(R.mipmap.ic_back_left_black, this::onBackClick);
        setRightIconRes(R.mipmap.ic_refresh_black, this::onRefreshClick);
    }

    private void initWebView() {
        // Uses MATCH_PARENT in both directions so the page fills llWebRoot.
        webView = new WebView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        llWebRoot.addView(webView);
    }

    /**
     * Walks back through history from the entry before the current one. If any earlier entry is a
     * network url that UrlInterceptor flags as an exit url, the screen finishes at once instead of
     * stepping back. Example: history [A, B, C] with C current; offset -1 checks B, -2 checks A,
     * and -3 fails canGoBackOrForward, so the loop ends and the base class handles back.
     */
    private void onBackClick(View view) {
        if (webView == null) {
            closeActivity();
            return;
        }
        WebBackForwardList history = webView.copyBackForwardList();
        int offset = -1;
        while (webView.canGoBackOrForward(offset)) {
            // getCurrentIndex() plus the negative offset is the same entry whose existence
            // canGoBackOrForward just confirmed.
            WebHistoryItem item = history.getItemAtIndex(history.getCurrentIndex() + offset);
            String itemUrl = item.getUrl();
            if (URLUtil.isNetworkUrl(itemUrl) && UrlInterceptor.isExitUrl(itemUrl)) {
                finish();
                return;
            }
            --offset;
        }
        super.onBackPressed();
    }

    /**
     * Hides both the page and the error view and shows the loading dialog before reloading;
     * onPageFinished or onReceivedError later replaces that state.
     */
    private void onRefreshClick(View view) {
        showLoadingState();
        webView.reload();

    }

    /**
     * Hands the url to an ACTION_VIEW intent so another app opens it; any exception, such as no
     * app being able to handle it, is printed and the screen stays as it is.
     */
    private void startDownload(String url, String userAgent,
                               String contentDisposition, String mimetype,
                               long contentLength) {
        try {
            Uri uri = Uri.parse(url);
            Intent download = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(download);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void open(Context context, String url) {
        if (TextUtils.isEmpty(url) || context == null) {
            return;
        } else {
            // Let the scheme handler take the url first; only open this screen if it did not
            if (WebSchemeHandler.handleSkipUrl(context, url, false)) {
                return;
            }

            Intent intent;
            // OkHttp's HttpUrl.parse returns non-null only for well-formed http or https urls.
            if (HttpUrl.parse(url) != null) {
                pendingUrl = url;
                intent = new Intent(context, WebViewActivity.class);
            } else if (url.startsWith("file")) {
                intent = new Intent(context, WebViewActivity.class);
            } else {
                return;
            }
            intent.putExtra(EXTRA_URL_KEY, url);
            context.startActivity(intent);
        }
    }

    /**
     * Finishes with a slide-out animation; used for the empty-url case and for the back key when
     * there is no page history.
     */
    private void closeActivity() {
        finish();
        overridePendingTransition(R.anim.activity_in_from_left, R.anim.activity_out_from_right);
    }


    /**
     * Needs webView from initWebView and url from readIntentUrl. The JsBridge is exposed to page
     * scripts under the name "android", and downloads are forwarded to startDownload.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.requestFocusFromTouch();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        // set app cache path
        String appCachePath = this.getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClientImpl());
        webView.setWebChromeClient(new WebChromeClientImpl());
        webView.addJavascriptInterface(new JsBridge(WebViewActivity.this), "android");
        webView.setDownloadListener(
                (url, userAgent, contentDisposition, mimetype, contentLength) -> startDownload(url, userAgent, contentDisposition, mimetype, contentLength)
        );
        // Any url not starting with "http", such as a file url, counts as local and is loaded even
        // offline. A remote url while offline shows the network error and is never loaded. An
        // empty url does not count as local.
        boolean isLocalUrl = !TextUtils.isEmpty(url) && !url.startsWith("http");
        if (!NetworkUtil.isNetAvailable(this) && !isLocalUrl) {
            showError(true);
        } else {
            showContent();
            webView.loadUrl(url);
        }

    }

    /**
     * One of three view states: content shows the page and hides the error view. Error does the
     * reverse, and loading hides both. Each state shows or dismisses the LoadingHelper dialog to
     * match.
     */
    private void showContent() {
        llWebRoot.setVisibility(View.VISIBLE);
        errorViewContainer.setVisibility(View.INVISIBLE);
        LoadingHelper.dismiss();
    }

    /**
     * Stops the load so the failed page does not finish over the error view, clears the title, and
     * picks the network or server message by checking connectivity at the moment of failure.
     */
    private void showLoadErrorPage() {
        webView.stopLoading();
        setCenterText("");
        showError(!NetworkUtil.isNetAvailable(this));
    }

    private void showError(boolean isNetError) {
        LoadingHelper.dismiss();
        llWebRoot.setVisibility(View.INVISIBLE);
        errorViewContainer.setVisibility(View.VISIBLE);
        tvErrorDesc.setText(isNetError ? R.string.net_error : R.string.server_error);
    }

    private void showLoadingState() {
        llWebRoot.setVisibility(View.INVISIBLE);
        errorViewContainer.setVisibility(View.INVISIBLE);
        LoadingHelper.show(this, null, false);
    }

    /**
     * Writes the account and session ids from MyApplication into the page's localStorage so page
     * scripts can read them; runs after every successful page finish. It skips when there is no
     * account id or the WebView is already destroyed; sessionId is written even when empty.
     */
    private void syncAccountToStorage() {
        String accountId = MyApplication.getAccountId();
        String sessionId = MyApplication.getSessionId();
        if (TextUtils.isEmpty(accountId)) {
            return;
        }
        if (webView == null) {
            return;
        }
        webView.evaluateJavascript("window.localStorage.setItem('accountId','" + accountId + "');", null);
        webView.evaluateJavascript("window.localStorage.setItem('sessionId','" + sessionId + "');", null);
    }

    @Override
    public void initData() {

    }

    /**
     * Receives String events posted to EventBus, delivered on the main thread while the activity
     * is registered (from initView to onDestroy).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String jsEvent) {
        Log.e("TAG", "efw");
    }

    /**
     * Same exit-url history scan as onBackClick, for back presses that reach this method; if no
     * exit url is found, the base activity's back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (webView == null) {
            closeActivity();
            return;
        }
        WebBackForwardList history = webView.copyBackForwardList();
        int offset = -1;
        while (webView.canGoBackOrForward(offset)) {
            WebHistoryItem item = history.getItemAtIndex(history.getCurrentIndex() + offset);
            String itemUrl = item.getUrl();
            if (URLUtil.isNetworkUrl(itemUrl) && UrlInterceptor.isExitUrl(itemUrl)) {
                finish();
                return;
            }
            --offset;
        }
        super.onBackPressed();
    }

    /**
     * Unregisters first. The WebView is removed from its parent and stopped before destroy.
     * destroy is wrapped because it can throw, and webView is set to null on both paths so later
     * null checks see it as gone.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            if (llWebRoot != null) {
                llWebRoot.removeView(webView);
            }

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            try {
                webView.destroy();
                webView = null;
            } catch (Throwable ex) {
                webView = null;
            }
        }
        super.onDestroy();
    }

    /**
     * The back key is consumed here: it steps one page back when possible, otherwise it closes the
     * screen. It does no exit-url scan, unlike onBackClick and onBackPressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
            // finish activity
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Together with onStop, keeps JavaScript enabled only between resume and stop.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onResume() {
        super.onResume();
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onStop() {
        webView.getSettings().setJavaScriptEnabled(false);
        super.onStop();
    }


    /**
     * Static accessors that give WebViewClientImpl access to the activity's private WebView and
     * view-state methods.
     */
    public static WebView getWebView(WebViewActivity activity) {
        return activity.webView;
    }

    public static void showLoading(WebViewActivity activity) {
        activity.showLoadingState();
    }

    public static void showContent(WebViewActivity activity) {
        activity.showContent();
    }

    public static void syncLocalStorage(WebViewActivity activity) {
        activity.syncAccountToStorage();
    }

    public static void showLoadError(WebViewActivity activity) {
        activity.showLoadErrorPage();
    }

    /**
     * mLoadFailed is set on error and reset when the next page starts. onPageFinished can still
     * fire after an error, so the flag keeps it from replacing the error view with content.
     */
    public class WebViewClientImpl extends WebViewClient {

        /**
         * Created when an exit url is intercepted and kept across later non-network urls until the
         * next network url arrives; that url either completes the intercept or discards it.
         */
        private UrlInterceptor mUrlHandler;

        private boolean mLoadFailed;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mLoadFailed) {
                return;
            }
            showContent(WebViewActivity.this);
            syncLocalStorage(WebViewActivity.this);

            if (getWebView(WebViewActivity.this) != null) {
                getWebView(WebViewActivity.this).setVisibility(View.VISIBLE);
            }
            String title = view.getTitle();
            setCenterText(title);

            // Re-enables automatic image loading after a finished page if it was turned off.
            if (getWebView(WebViewActivity.this) != null && !getWebView(WebViewActivity.this).getSettings().getLoadsImagesAutomatically()) {
                getWebView(WebViewActivity.this).getSettings().setLoadsImagesAutomatically(true);
            }
        }

        /**
         * Hides the WebView and clears its child views while the new page loads, and shows the
         * loading dialog.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mLoadFailed = false;
            if (getWebView(WebViewActivity.this) != null) {
                getWebView(WebViewActivity.this).setVisibility(View.GONE);
                getWebView(WebViewActivity.this).removeAllViews();
            }
            showLoading(WebViewActivity.this);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            mLoadFailed = true;
            showLoadError(WebViewActivity.this);
        }

        /**
         * Leaves the decision to the user: "continue" calls proceed on the handler and "cancel"
         * calls cancel. The message depends on the primary error, falling back to the generic text
         * for other codes.
         */
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
            String message = "SSL Certificate error.";
            switch (error.getPrimaryError()) {
                case SslError.SSL_UNTRUSTED:
                    message = "The certificate authority is not trusted.";
                    break;
                case SslError.SSL_EXPIRED:
                    message = "The certificate has expired.";
                    break;
                case SslError.SSL_IDMISMATCH:
                    message = "The certificate Hostname mismatch.";
                    break;
                case SslError.SSL_NOTYETVALID:
                    message = "The certificate is not yet valid.";
                    break;
            }
            message += " Do you want to continue anyway?";

            builder.setTitle("SSL Certificate Error");
            builder.setMessage(message);
            builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.proceed();
                }
            });
            builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.show();
        }

        /**
         * Returns true when the url has been dealt with here, false to let WebView load it. An
         * empty url, or an exception while parsing, falls through to false.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
                try {
                    String appScheme = WebViewActivity.this.getString(R.string.scheme_fdj);
                    Log.d("HTTP", "SkipUrl=" + url);
                    Uri startUrl = Uri.parse(url);
                    String scheme = startUrl.getScheme();
                    Uri skipUrl = Uri.parse(url);
                    String skippath = skipUrl.getPath();
                    String skipschem = skipUrl.getScheme();
                    String skipAuthdomain = skipUrl.getAuthority();
                    if (appScheme.equals(scheme)) {
                        // The scheme-specific part is everything after the first colon; for
                        // "<scheme>://home?id=1" it is "//home?id=1".
                        String path = startUrl.getSchemeSpecificPart();
                        if (TextUtils.isEmpty(path)) {
                            return false;
                        }
                        return WebSchemeHandler.handleDeepLinkPath(WebViewActivity.this,startUrl,path, false);
                    } else {
                        if (URLUtil.isNetworkUrl(url)) {
                            // An exit url starts a new intercept, replacing any earlier one;
                            // startIntercept's result decides whether WebView still loads it.
                            if (UrlInterceptor.isExitUrl(url)) {
                                mUrlHandler = new UrlInterceptor();
                                return mUrlHandler.startIntercept(url);
                            } else {
                                // The first network url after an exit url ends the intercept. If
                                // it matches, finishIntercept's result is returned; if it does not
                                // match, the interceptor is dropped and the url loads normally.
                                if (mUrlHandler != null) {
                                    if (mUrlHandler.matchesUrl(url)) {
                                        boolean result = mUrlHandler.finishIntercept();
                                        mUrlHandler = null;
                                        return result;
                                    }
                                    mUrlHandler = null;
                                }

                                return super.shouldOverrideUrlLoading(view, url);
                            }
                        } else {
                            // These two schemes are converted to web urls by WebSchemeHandler
                            // instead of being loaded directly.
                            if (TextUtils.equals(scheme, "fdjweb") || TextUtils.equals(scheme, "fdjwebs")) {
                                return WebSchemeHandler.convertAndOpenWebScheme(WebViewActivity.this, url);
                            }
                            // Any other non-network url may be passed to an active interceptor,
                            // but WebView never loads it.
                            if (mUrlHandler != null && mUrlHandler.shouldIntercept(url)) {
                                mUrlHandler.interceptUrl(view, url);
                            }
                            // return true to tell WebView don't handle this url
                            return true;
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return false;
        }
    }

    /**
     * Both overrides only call the default implementation, so progress and JavaScript alerts get
     * WebChromeClient's standard handling.
     */
    public class WebChromeClientImpl extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }
    }
}
