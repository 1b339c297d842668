/*
 * Extends the smtt SDK WebView and applies fixed settings at construction: JavaScript, DOM
 * storage, zoom and file access on, no caching of loads, plus a custom client and a long-press
 * handler. The nested client passes page-finished and error callbacks to X5WebViewInstrumentation,
 * cancels every SSL error, and keeps every http or https navigation inside the view. Long presses
 * are swallowed unless setCanLongClick(true) is called, and scroll changes go to one optional
 * listener. destroy() detaches both clients and turns JavaScript off before the base teardown.
 */
package com.galravo.module_base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.URLUtil;

import androidx.annotation.CallSuper;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.X5WebViewInstrumentation;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

@Instrumented
public class CustomWebView extends WebView {
    /**
     * Read at every long press; both full constructors set it false, so presses are consumed until
     * setCanLongClick(true) is called.
     */
    private boolean canLongClick;
    /**
     * At most one listener is held; each set call replaces it, and null turns scroll reporting
     * off.
     */
    private OnScrollChangeListener mOnScrollChangeListener;

    public CustomWebView(Context context) {
        // Delegates to the two-argument constructor, so initSettings also runs on this path.
        this(context, null);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        canLongClick = false;
        // initSettings is overridable and runs inside the constructor, so a subclass override
        // executes before that subclass's own fields are initialised.
        initSettings();
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        canLongClick = false;
        initSettings();
    }

    @Override
    public void destroy() {
        // Clients are cleared and JavaScript disabled first, so later page events find no client
        // to call back into.
        try {
            stopLoading();
            setWebViewClient(null);
            setWebChromeClient(null);

            WebSettings webSettings = this.getSettings();
            webSettings.setJavaScriptEnabled(false);

            removeAllViewsInLayout();
            removeAllViews();
        } catch (Exception e) {
            CLog.e("");
        } finally {
            // The finally block makes the base destroy run even when a cleanup step above throws.
            super.destroy();
        }

    }

    public int getRealHeight() {

        final int height = getContentHeight();
        CLog.e("content height:" + height + ", computeVerticalScrollRange:" + computeVerticalScrollRange());
        // Returns the scroll range, not getContentHeight(); the content height is only logged
        // beside it.
        return computeVerticalScrollRange();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @CallSuper
    protected void initSettings() {
        WebSettings webSetting = getSettings();
        webSetting.setSupportZoom(true);
        webSetting.setSavePassword(false);
        //支持js
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持插件
        webSetting.setPluginState(WebSettings.PluginState.ON);
        //自适应屏幕
        webSetting.setLoadWithOverviewMode(true);
        //设置缓存方式
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //开启DOM storage API 功能
        webSetting.setDomStorageEnabled(true);
        //设置自动播放
        webSetting.setMediaPlaybackRequiresUserGesture(false);
        //设置 缓存数据的存储 路径
        webSetting.setAppCachePath(getContext().getApplicationContext().getCacheDir().getAbsolutePath());
        //允许访问文件
        webSetting.setAllowFileAccess(true);
        //开启 application Cache 功能
        webSetting.setAppCacheEnabled(true);
        // 针对缩放
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setBlockNetworkImage(false);
        // 允许加载http资源
        webSetting.setMixedContentMode(0);

        // Each view gets its own client instance, and navigation, error and SSL handling all come
        // from it.
        setWebViewClient(new CustomWebClient());

        // The listener reads canLongClick at press time, so setCanLongClick takes effect at once
        // without reinstalling anything.
        setOnLongClickListener(new CustomLongClick());

        AsyncLogger.Logging("CustomWebView", "初始化 agent = " + webSetting.getUserAgentString());
    }

    /**
     * 设置点击长按
     */
    public void setCanLongClick(boolean canLongClick) {
        this.canLongClick = canLongClick;
    }

    @Override
    public void loadUrl(String url) {
        // Instrumentation is notified before the base load starts.
        X5WebViewInstrumentation.loadUrlInOverride(this, url);
        super.loadUrl(url);
    }

    public void setOnCustomScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Base handling runs first, then the listener gets this view with the new (l, t) and
        // previous (oldl, oldt) offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (null != mOnScrollChangeListener) {
            mOnScrollChangeListener.onScrollChange(CustomWebView.this, l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangeListener {

        void onScrollChange(WebView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    private class CustomLongClick implements OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes the press, so the view's default long-press handling is
            // skipped while disabled; enabled presses return false and fall through to it.
            if (!canLongClick) return true;
            HitTestResult result = getHitTestResult();
            if (null == result) {
                return false;
            }
            result.getType();
            return false;
        }
    }


    @Instrumented
    public static class CustomWebClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            X5WebViewInstrumentation.webViewPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            X5WebViewInstrumentation.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // 客户端(本地)请求时的异常(连接超时、未连接网络、证书校验错误等)
            X5WebViewInstrumentation.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        // 服务端响应的异常(404、500等)
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse error) {
            super.onReceivedHttpError(view, request, error);
            X5WebViewInstrumentation.onReceivedHttpError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // The handler is always cancelled after reporting, so a page with a certificate error
            // never loads.
            X5WebViewInstrumentation.onReceivedSslError(webView, sslErrorHandler, sslError);
            sslErrorHandler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            CLog.e("shouldOverrideUrlLoading:" + url);
            AsyncLogger.Logging("CustomWebView", "shouldOverrideUrlLoading:" + url);
            // Every branch returns true, so the view never navigates by itself: empty and
            // non-http/https URLs are dropped, and network URLs are reloaded when equal to the
            // current URL or passed to view.loadUrl, which for a CustomWebView also goes through
            // the instrumented loadUrl.
            if (TextUtils.isEmpty(url)) {
                return true;
            } else if (!URLUtil.isNetworkUrl(url)) {
                return true;
            } else {
                if (TextUtils.equals(url, view.getUrl())) {
                    view.reload();
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        }


    }
}
