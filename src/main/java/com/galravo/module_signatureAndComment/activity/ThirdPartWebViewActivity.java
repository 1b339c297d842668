/*
 * Shows the web page whose address arrives in the launching Intent's "URL" extra, in a full-screen
 * X5 web view. onCreate runs initLayout and then initEvent, which attaches the web clients and
 * loads the page. While the page loads, the web clients drive a progress bar. When a page
 * finishes, they post a message to a main-thread Handler that reveals a read button, and tapping
 * that button returns RESULT_OK to the caller. Disconnection or timeout errors show a refresh
 * panel that reloads the page, and onDestroy tears down both the web view and the Handler.
 */
package com.galravo.module_signatureAndComment.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.X5WebViewInstrumentation;
import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.CLog;
import com.galravo.base.util.StToastUtil;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_signatureAndComment.view.MyWebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class ThirdPartWebViewActivity extends StBaseActivity implements View.OnClickListener {

    private MyWebView wv_content;
    ProgressBar pb_progress;

    private LinearLayout ll_fresh;
    private LinearLayout ll_error;
    private Button btn_read;
    /**
     * Message code that the page-finished callback sends and mHandler turns into showing btn_read.
     */
    private static final int SHOW_BUTTON = 41;

    /**
     * Bound to the main looper, so btn_read is always changed on the UI thread, whichever thread
     * posts the message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            AsynchronousInstrumentation.handlerMessageBegin(this, msg);
            super.handleMessage(msg);
            if (msg.what == SHOW_BUTTON) btn_read.setVisibility(View.VISIBLE);
            AsynchronousInstrumentation.handlerMessageEnd();
        }
    };


    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing instance of the target activity forward and
     * closes the activities above it, instead of stacking a second copy.
     */
    public static void doStartActivity(Context context) {
        Intent intent = new Intent(context, ThirdPartWebViewShowSignatureAndCommentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_third_part_web_view;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData3() {

    }


    /**
     * Dereferences every view field, so it must run after initLayout. It also finishes the
     * activity early when the URL extra is unusable.
     */
    @SuppressLint({"ClickableViewAccessibility", "SetJavaScriptEnabled"})
    private void initEvent() {

        ll_fresh.setOnClickListener(this);
        btn_read.setOnClickListener(this);

        // Matches the 0 to 100 range that onProgressChanged reports.
        pb_progress.setMax(100);//初始状态

        wv_content.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {//动态监听网页加载情况
                X5WebViewInstrumentation.setProgressChanged(view, newProgress);
                //newProgress-当前网页的进度
                if (newProgress == 100) {
                    pb_progress.setVisibility(View.GONE);//设置进度条隐藏
                } else {
                    pb_progress.setVisibility(View.VISIBLE);//设置进度条显示
                }
                pb_progress.setProgress(newProgress);//设置进度值
            }
        });

        //设置webview的下载功能
        wv_content.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent=new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });

        WebViewClient webViewClient = new WebViewClient() {
            @SuppressLint("SetTextI18n")
            public void onPageFinished(WebView view, String url) {
                X5WebViewInstrumentation.webViewPageFinished(view, url);
                Handler handler = mHandler;
                if (!(handler instanceof Handler)) {
                    handler.sendEmptyMessage(SHOW_BUTTON);
                } else {
                    AsynchronousInstrumentation.sendEmptyMessage(handler, SHOW_BUTTON);
                }
                pb_progress.setVisibility(View.GONE);
            }

            @SuppressLint("SetTextI18n")
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pb_progress.setVisibility(View.VISIBLE);
                ll_fresh.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                X5WebViewInstrumentation.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
                X5WebViewInstrumentation.onReceivedHttpError(view, request, response);
                super.onReceivedHttpError(view, request, response);
            }

            // The load waits until the user chooses in the dialog. Cancel aborts the request and
            // closes the activity, and confirm continues loading despite the certificate error.
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                X5WebViewInstrumentation.onReceivedSslError(view, handler, error);
                showConfirmDialog("安全警告", "此网站的安全证书存在风险请问是否继续访问",
                        "取消","确定",new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                handler.cancel();
                                finish();
                            }
                        }, new OnNonDoubleClickListener() {
                            @SuppressLint("WebViewClientOnReceivedSslError")
                            @Override
                            public void onNonDoubleClick(View v) {
                                handler.proceed();
                            }
                        });
            }

            // Only descriptions containing the disconnected or timed-out codes show the refresh
            // and error panels. Every other error leaves the UI unchanged.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                X5WebViewInstrumentation.onReceivedError(view, errorCode, description, failingUrl);
                if (description.contains("ERR_INTERNET_DISCONNECTED")//协议超时异常和没网状态异常
                        || description.contains("ERR_CONNECTION_TIMED_OUT")) {
                    ll_fresh.setVisibility(View.VISIBLE);
                    ll_error.setVisibility(View.VISIBLE);
                }
            }

            // Returning false keeps every link navigation inside this web view instead of handing
            // it to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Nullable
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
                return super.shouldInterceptRequest(webView, request);

            }
        };
        WebView webView = wv_content;

        if (!(webView instanceof WebView)) {
            webView.setWebViewClient(webViewClient);
        } else {
            X5WebViewInstrumentation.setsetWebViewClient(webView, webViewClient);
        }

        // Removes spaces before the emptiness check. For example, "   " becomes "" and counts as
        // invalid, just like a missing extra, so a toast is shown and the activity closes without
        // loading.
        String url = getIntent().getStringExtra("URL");
        if (url == null || url.replace(" ", "").isEmpty()) {
            StToastUtil.showShort(this, "地址无效请稍后重试");
            finish();
            return;
        }
        CLog.e("webViewLoad:", url);

        wv_content.loadUrl(url);

    }

    @SuppressLint("ResourceAsColor")
    private void initLayout() {
        pb_progress = findViewById(R.id.pb_progress);
        ll_fresh = findViewById(R.id.ll_fresh);
        ll_error = findViewById(R.id.ll_error);
        wv_content = findViewById(R.id.wv_content);
        btn_read = findViewById(R.id.btn_read);
        btn_read.setVisibility(View.GONE);
    }

    /**
     * Back first walks the web view's history. The activity closes only when there is no earlier
     * page, or when onDestroy has already nulled the view.
     */
    @Override
    public void onBackPressed() {
        if (wv_content == null) {
            super.onBackPressed();
        } else {
            if (wv_content.canGoBack()) {
                wv_content.goBack();//返回上一次浏览的界面
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, this);
        // Every path, including the early return when the web view is gone, ends with
        // onClickEventEnd so the Enter/End calls stay paired.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_fresh:
                if (wv_content == null) {
                    MethodInfo.onClickEventEnd();
                    return;
                }
                // Reloading triggers onPageStarted, which hides the refresh panel. The error panel
                // is hidden here by hand.
                wv_content.reload();//刷新页面
                ll_error.setVisibility(View.GONE);
                break;
            case R.id.btn_read:
                // RESULT_OK tells a caller that started this screen for a result that the reader
                // finished the page via the read button.
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        ActivityInfo.startTraceActivity(getClass().getName());
        getWindow().setFlags(1024, 1024);
        super.onCreate(paramBundle);
        // Order matters: initEvent uses the views that initLayout looks up.
        initLayout();
        initEvent();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onDestroy() {

        // Nulling the field makes the later null checks in onBackPressed and onClick skip the
        // destroyed web view.
        if (wv_content != null) {
            wv_content.clearCache(true);
            wv_content.destroy();
            wv_content = null;
        }

        if (mHandler != null) {
            // Passing null removes all pending messages, so a queued SHOW_BUTTON can no longer
            // touch btn_read after the activity is gone.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        super.onDestroy();
    }


}
