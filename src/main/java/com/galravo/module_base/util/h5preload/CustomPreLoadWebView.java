/*
 * A web view that records its own load state and the identityNum of the entry it holds, so the
 * container can match it to an entry and tell whether it loaded. The client callbacks set
 * mLoadingStatus to LOADING when a page starts. At page end it becomes FINISHED, unless an error
 * on the main page was seen meanwhile. show() and onLoadError() both call the registered
 * OnLoadNextCallBack, which the container uses to start the next page. reset() prepares the view
 * for reuse.
 */
package com.galravo.module_base.util.h5preload;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.URLUtil;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.X5WebViewInstrumentation;
import com.galravo.base.log.CLog;
import com.galravo.module_base.view.CustomWebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class CustomPreLoadWebView extends CustomWebView {

    /**
     * Holds the identityNum of the entry being loaded; reset sets it to -1.
     */
    private int mUniqueIdentification;

    /**
     * Starts at 0, which is LoadingStatus.IDEL, until the first page starts loading.
     */
    private int mLoadingStatus;

    private OnLoadNextCallBack mOnLoadNextCallBack;

    /**
     * Gates the log calls in CustomWebClient; false leaves them silent.
     */
    private boolean debug = false;

    public CustomPreLoadWebView(Context context) {
        this(context, null);
    }

    public CustomPreLoadWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPreLoadWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Installed in the constructor path, so every instance tracks its load status.
        setWebViewClient(new CustomWebClient());
        setWebChromeClient(new WebChromeClient());
    }

    /**
     * 获取加载状态
     */
    public int getLoadingStatus() {
        return mLoadingStatus;
    }

    public void setOnLoadNextCallBack(OnLoadNextCallBack mOnLoadNextCallBack) {
        this.mOnLoadNextCallBack = mOnLoadNextCallBack;
    }

    public int getUniqueIdentification() {
        return mUniqueIdentification;
    }

    public void setUniqueIdentification(int mUniqueIdentification) {
        this.mUniqueIdentification = mUniqueIdentification;
    }

    @Override
    protected void initSettings() {
        super.initSettings();
        WebSettings webSettings = getSettings();
        //禁用内置缩放控件
        webSettings.setBuiltInZoomControls(false);
        //不使用宽视口
        webSettings.setUseWideViewPort(false);
    }

    public void onLoadError() {
        if (mOnLoadNextCallBack != null) mOnLoadNextCallBack.onLoadNext();
    }

    public void reset() {
        //清除监听，重置标识
        setOnCustomScrollChangeListener(null);
        setUniqueIdentification(-1);
        // Loading about:blank makes onPageFinished mark the view ERROR. It stays that way until
        // the next real load resets it to LOADING in onPageStarted.
        loadUrl("about:blank");
    }

    public void show() {
        //显示后通知加载下一个
        if (mOnLoadNextCallBack != null) mOnLoadNextCallBack.onLoadNext();
    }

    public void refresh() {
        this.reload();
    }

    @Instrumented
    private class CustomWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (debug) CLog.d("onPageStarted:" + url);
            // Each page start resets the status, clearing an ERROR left by a previous page.
            mLoadingStatus = LoadingStatus.LOADING;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            X5WebViewInstrumentation.webViewPageFinished(webView, url);
            if (debug) CLog.d("onPageFinished:" + url);
            // An empty or blank page counts as a failed load, and an error reported during the
            // load stays.
            if (TextUtils.isEmpty(url) || TextUtils.equals(url, "about:blank")) {
                mLoadingStatus = LoadingStatus.ERROR;
            } else if (mLoadingStatus != LoadingStatus.ERROR) {
                mLoadingStatus = LoadingStatus.FINISHED;
            }

            // A finished page starts at its top even if the view was scrolled before.
            webView.scrollTo(0, 0);
            super.onPageFinished(webView, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (debug) CLog.d("shouldOverrideUrlLoading:" + url);
            // Returning true stops the engine from handling the link itself. Empty links are
            // refused and mark ERROR.
            if (TextUtils.isEmpty(url)) {
                mLoadingStatus = LoadingStatus.ERROR;
                return true;
            }
            // URLUtil.isNetworkUrl accepts only http and https. Any other scheme is refused and
            // marks ERROR, and network links are loaded in this same view.
            if (!URLUtil.isNetworkUrl(url)) {
                mLoadingStatus = LoadingStatus.ERROR;
                return true;
            }
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description,
                                    String failingUrl) {
            X5WebViewInstrumentation.onReceivedError(webView, errorCode, description, failingUrl);
            super.onReceivedError(webView, errorCode, description, failingUrl);
            if (debug) CLog.d("onReceivedError:" + errorCode + "," + description);
            // This callback reports only the main page's failures, as negative ERROR_* codes
            // (host lookup, connect, timeout...), and each one marks ERROR.
            mLoadingStatus = LoadingStatus.ERROR;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            // This overload only forwards the error; it leaves mLoadingStatus unchanged.
            super.onReceivedError(view, request, error);
            X5WebViewInstrumentation.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                        WebResourceResponse errorResponse) {
            X5WebViewInstrumentation.onReceivedHttpError(view, request, errorResponse);
            super.onReceivedHttpError(view, request, errorResponse);
            if (debug) CLog.d("onReceivedError:" + errorResponse);
            int errorCode = errorResponse.getStatusCode();
            // Only the main frame counts, and only for 404 or 500. Other status codes, and any
            // error on a subresource, leave the status unchanged.
            if (request.isForMainFrame()) {
                if (404 == errorCode || 500 == errorCode) {
                    mLoadingStatus = LoadingStatus.ERROR;
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            X5WebViewInstrumentation.onReceivedSslError(view, handler, error);
            //证书校验失败时不继续加载
            handler.cancel();
        }
    }
}
