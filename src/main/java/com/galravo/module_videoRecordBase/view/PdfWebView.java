/*
 * Wraps a custom web view in a frame layout to show a PDF page, with a refresh panel that appears
 * after network failures. init inflates the layout, installs a client that shows or hides the
 * refresh panel and registers a JavaScript bridge. The page calls the bridge when the file is
 * ready or fully read, and each call is posted to the UI thread and passed to the listener from
 * setListener. After destroy, loadPdf, onHide and the refresh click do nothing.
 */
package com.galravo.module_videoRecordBase.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.X5WebViewInstrumentation;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.CLog;
import com.galravo.module_base.view.CustomWebView;
import com.galravo.module_videoRecordBase.listener.IPdfWebViewListener;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

/**
 * @desc webView加载PDF
 */
@Instrumented
public class PdfWebView extends FrameLayout {
    private final String TAG = PdfWebView.class.getSimpleName();
    private CustomWebView webView;
    private View llRefresh; // 刷新按钮布局
    private IPdfWebViewListener listener; // 事件监听
    public PdfWebView(Context context) {
        this(context,null);
    }

    public PdfWebView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PdfWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Passes 0 as the style resource, so this path matches the four-argument constructor with
        // no default style.
        super(context, attrs, defStyleAttr, 0);
        init(context);
    }

    public PdfWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // The inflated layout must contain pdfReader and ll_fresh, since later code calls methods
        // on both views.
        View view = XMLParseInstrumentation.inflate(context, R.layout.layout_pdf_webview, this);
        webView = view.findViewById(R.id.pdfReader);
        llRefresh =  view.findViewById(R.id.ll_fresh);
        X5WebViewInstrumentation.setsetWebViewClient(webView, new PdfReaderClient());
        // The page script reaches these methods through the global name messageHandlers.
        webView.addJavascriptInterface(new messageHandlers(), "messageHandlers");
        llRefresh.setOnClickListener(doubleClickListener);
    }

    /**
     * 销毁方法
     */
    public void destroy() {
        if(webView != null){
            webView.destroy();
            // Clearing the field is what makes the null checks elsewhere skip work after
            // destruction.
            webView = null;
        }
        removeAllViews();
    }

    /**
     * @desc 加载PDF
     * @param url {String} PDF 地址
     */
    public void loadPdf(String url) {
        if(webView != null) {
            webView.loadUrl(url);
            // Asks the current page to reload right after the load request has been issued.
            webView.evaluateJavascript("javascript:window.location.reload(true)",null);
            CLog.e(TAG,"url:"+url);
        }
    }

    /**
     * @desc 页面隐藏时调用
     */
    public void onHide() {
        // Stopping, then loading a blank page, ends pending requests and drops the PDF while the
        // view is hidden.
        if (null != webView) {
            // 取消所有的请求操作
            webView.stopLoading();
            // 然后加载空白页面
            webView.loadUrl("about:blank");
        }
    }

    /**
     * 点击事件监听
     */
    private final OnNonDoubleClickListener doubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View view) {
            int id = view.getId();
            // Reload requests the current URL again; onPageStarted then hides the refresh panel.
            if (id == R.id.ll_fresh && webView != null) {
                webView.reload();
            }
        }
    };

    /**
     * 设置监听
     * @param listener
     */
    public void setListener(IPdfWebViewListener listener) {
        this.listener = listener;
    }

    private class PdfReaderClient extends CustomWebView.CustomWebClient{
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Runs at the start of every page load, so a successful retry clears a panel shown by
            // an earlier error.
            llRefresh.setVisibility(View.GONE);
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only these two network errors show the panel; any other error leaves it hidden.
            if(description.contains("ERR_INTERNET_DISCONNECTED") || description.contains("ERR_CONNECTION_TIMED_OUT")) {
                llRefresh.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                        WebResourceResponse errorResponse) {
            // HTTP error responses never show the refresh panel.
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    /**
     * @desc H5页面和native通信
     */
    public class messageHandlers {
        @JavascriptInterface
        public void onFileReadComplete() {
            CLog.e(TAG,"onFileReadComplete");
            if(listener != null) {
                // Bridge calls arrive off the UI thread, so the listener is called through post.
                PdfWebView.this.post(() -> listener.onReadComplete());
            }
        }
        @JavascriptInterface
        public void onFileReady() {
            CLog.e(TAG,"onFileReady");
            if(listener != null) {
                PdfWebView.this.post(() -> listener.onLoadFirstPage());
            }
        }
    }
}
