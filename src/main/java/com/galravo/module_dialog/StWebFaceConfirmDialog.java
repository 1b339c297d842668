/*
 * Shows a confirmation dialog that can swap its face panel for an embedded web page the user must
 * read before confirming. showFaceUrl hides the face panel, shows the web panel and loads a
 * bundled asset page. The chrome client drives the progress bar, and when the page finishes, the
 * web client posts SHOW_BUTTON to a main-looper handler that reveals the read button. Clicking
 * that button swaps the panels back and enables the confirm button, while closeFaceUrl swaps back
 * without enabling it. The text and listener setters work only after initView has looked up the
 * views.
 */
package com.galravo.module_dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.X5WebViewInstrumentation;
import com.galravo.ai.R;
import com.galravo.base.widget.dialog.StBaseDialog;
import com.galravo.module_signatureAndComment.view.MyWebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

@Instrumented
public class StWebFaceConfirmDialog extends StBaseDialog {

    private TextView tvTitle;
    private TextView tvContent;
    private Button btnCancel;
    private Button btnConfirm;

    /**
     * Visible by default; loadFaceUrl hides it, and the read click or closeFaceUrl shows it again.
     */
    private LinearLayout ll_face;
    /**
     * Web panel, always toggled opposite to ll_face.
     */
    private RelativeLayout ll_urlview;
    ProgressBar pb_progress;
    /**
     * Refresh area, shown on disconnected or timed-out load errors and hidden again whenever a new
     * page load starts.
     */
    private LinearLayout ll_fresh;
    /**
     * Shown together with ll_fresh on those two network errors.
     */
    private LinearLayout ll_error;
    private MyWebView wv_content;
    private Button btn_read;
    // Message that reveals the "read" button once the page has finished loading
    private static final int SHOW_BUTTON = 0x29;


    public StWebFaceConfirmDialog(Context mContext) {
        super(mContext, R.style.StDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.st_dialog_web_face_confirm;
    }

    public Button getBtnConfirm() {
        return this.btnConfirm;
    }

    public TextView getTvContent() {
        return this.tvContent;
    }

    public TextView getTvTitle() {
        return this.tvTitle;
    }

    @Override
    public void initView() {
        this.tvTitle = (TextView) this.findViewById(R.id.tv_title);
        this.tvContent = (TextView) this.findViewById(R.id.tv_content);
        this.btnConfirm = (Button) this.findViewById(R.id.btn_confirm);
        this.btnCancel = (Button) this.findViewById(R.id.btn_cancel);

        // Ids for the face flow come from the app module's R class, while the title, content and
        // button ids come from the R class imported at the top.
        this.ll_face = (LinearLayout) this.findViewById(com.galravo.app.R.id.ll_face);
        this.ll_urlview = (RelativeLayout) this.findViewById(com.galravo.app.R.id.ll_urlview);
        this.pb_progress = (ProgressBar) this.findViewById(com.galravo.app.R.id.pb_progress);
        this.ll_fresh = (LinearLayout) this.findViewById(com.galravo.app.R.id.ll_fresh);
        this.ll_error = (LinearLayout) this.findViewById(com.galravo.app.R.id.ll_error);
        this.wv_content = (MyWebView) this.findViewById(com.galravo.app.R.id.wv_content);
        this.btn_read = (Button) this.findViewById(com.galravo.app.R.id.btn_read);
        // Hidden until the asset page finishes loading, so the return path that enables confirm is
        // not offered before then.
        this.btn_read.setVisibility(View.GONE);
    }

    public void setBtnConfirm(Button btnConfirm) {
        this.btnConfirm = btnConfirm;
    }

    public StWebFaceConfirmDialog setCancelListener(View.OnClickListener cancelListener) {
        if (cancelListener != null) {
            this.btnCancel.setOnClickListener(cancelListener);
        }
        return this;
    }

    public StWebFaceConfirmDialog setConfirmListener(View.OnClickListener confirmListener) {
        if (confirmListener != null) {
            this.btnConfirm.setOnClickListener(confirmListener);
        }
        return this;
    }

    public StWebFaceConfirmDialog setContent(CharSequence content) {
        if (!TextUtils.isEmpty(content)) {
            this.tvContent.setText(content);
        }
        return this;
    }

    public StWebFaceConfirmDialog setLeftButtonText(CharSequence leftButtonText) {
        if (TextUtils.isEmpty(leftButtonText)) {
            leftButtonText = this.getContext().getString(R.string.cancel);
        }
        this.btnCancel.setText(leftButtonText);
        return this;
    }

    public StWebFaceConfirmDialog setRightButtonText(CharSequence rightButtonText) {
        if (TextUtils.isEmpty(rightButtonText)) {
            rightButtonText = this.getContext().getString(R.string.confirm);
        }
        this.btnConfirm.setText(rightButtonText);
        return this;
    }

    public StWebFaceConfirmDialog setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            title = this.getContext().getString(R.string.tip);
        }
        this.tvTitle.setText(title);
        return this;
    }

    /**
     * Each call installs fresh clients and a new read listener and reloads the page.
     */
    public StWebFaceConfirmDialog showFaceUrl() {
        loadFaceUrl();
        return this;
    }

    /**
     * Restores the face panel but leaves btnConfirm's enabled state alone, unlike the read
     * button's click handler.
     */
    public StWebFaceConfirmDialog closeFaceUrl() {
        this.ll_face.setVisibility(View.VISIBLE);
        this.ll_urlview.setVisibility(View.GONE);
        return this;
    }

    private void loadFaceUrl() {
        this.ll_face.setVisibility(View.GONE);
        this.ll_urlview.setVisibility(View.VISIBLE);
        // Color 0 is fully transparent, so the panel behind the web view shows through while the
        // page renders.
        this.wv_content.setBackgroundColor(0);
        // In the shown code, this click is the only path that enables btnConfirm.
        this.btn_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, StWebFaceConfirmDialog.class);
                ll_face.setVisibility(View.VISIBLE);
                ll_urlview.setVisibility(View.GONE);
                btnConfirm.setEnabled(true);
                MethodInfo.onClickEventEnd();
            }
        });

        // Progress arrives on a 0 to 100 scale, so a max of 100 maps it directly: 40 shows the bar
        // at 40 percent, and 100 hides it.
        this.pb_progress.setMax(100);
        this.wv_content.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                X5WebViewInstrumentation.setProgressChanged(webView, i);
                if (i == 100) {
                    pb_progress.setVisibility(View.GONE);
                } else {
                    pb_progress.setVisibility(View.VISIBLE);
                }
                pb_progress.setProgress(i);
            }
        });
        WebViewClient webViewClient = new WebViewClient() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onPageFinished(WebView webView, String str) {
                X5WebViewInstrumentation.webViewPageFinished(webView, str);
                // The button is revealed through mHandler on the main looper rather than here. A
                // page that finishes more than once sends repeated messages, and each one sets the
                // same visible state.
                AsynchronousInstrumentation.sendEmptyMessage(mHandler, SHOW_BUTTON);
                pb_progress.setVisibility(View.GONE);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                // A new load hides the refresh area left from an earlier failure but leaves
                // ll_error as it is.
                pb_progress.setVisibility(View.VISIBLE);
                ll_fresh.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                X5WebViewInstrumentation.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                X5WebViewInstrumentation.onReceivedError(webView, errorCode, description, failingUrl);
                // Only these two network failures reveal the refresh and error areas; any other
                // error is passed to the instrumentation hook and leaves the panels unchanged.
                if (description.contains("ERR_INTERNET_DISCONNECTED") || description.contains("ERR_CONNECTION_TIMED_OUT")) {
                    ll_fresh.setVisibility(View.VISIBLE);
                    ll_error.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                X5WebViewInstrumentation.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                X5WebViewInstrumentation.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            // Returning false lets the web view load each navigated URL itself instead of handing
            // it to the host.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                return false;
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }
        };
        if (!(this.wv_content instanceof WebView)) {
            this.wv_content.setWebViewClient(webViewClient);
        } else {
            X5WebViewInstrumentation.setsetWebViewClient(this.wv_content, webViewClient);
        }
        this.wv_content.loadUrl("file:///android_asset/realname.html");
    }

    /**
     * Bound to the main looper, so messages are handled on the UI thread whichever thread posts
     * them. As a field initializer, it exists before the constructor body runs and before any call
     * to loadFaceUrl.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            AsynchronousInstrumentation.handlerMessageBegin(this, msg);
            super.handleMessage(msg);
            // Only SHOW_BUTTON is handled; any other code does nothing beyond the instrumentation
            // calls.
            switch (msg.what) {
                case SHOW_BUTTON:
                    btn_read.setVisibility(View.VISIBLE);

                    break;
            }
            AsynchronousInstrumentation.handlerMessageEnd();
        }
    };

    /**
     * Replaces the stored reference only, so setContent and getTvContent then use the new view.
     */
    public void setTvContent(TextView tvContent) {
        this.tvContent = tvContent;
    }

    public void setTvTitle(TextView tvTitle) {
        this.tvTitle = tvTitle;
    }
}
