package com.welvilio.sdk.agent.engine.external;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/** X5 WebView hooks; setsetWebViewClient installs the client, the rest record nothing yet. */
public class X5WebViewInstrumentation {

    public static void setsetWebViewClient(WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }

    public static void setProgressChanged(WebView webView, int progress) {
    }

    public static void webViewPageFinished(WebView webView, String url) {
    }

    public static void loadUrlInOverride(WebView webView, String url) {
    }

    public static void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
    }

    public static void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
    }

    public static void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse response) {
    }

    public static void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
    }
}
