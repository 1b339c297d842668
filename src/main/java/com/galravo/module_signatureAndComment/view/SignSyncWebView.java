/*
 * Hosts a full-size CustomWebView and asks the loaded page for signature data through JavaScript.
 * The page replies through a bridge named "messageHandlers", which parses the JSON into
 * SignCommentDataBean and delivers it to the listener on the UI thread. While autoReGetSign is
 * true, each request schedules a repeat 2000 ms later on a main-looper handler. A readable reply
 * cancels the pending repeat, and an unreadable one delivers null and re-requests at once.
 * destroy() and detaching from the window both cancel any pending request.
 */
package com.galravo.module_signatureAndComment.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.galravo.base.log.CLog;
import com.galravo.base.util.GsonUtils;
import com.galravo.module_base.view.CustomWebView;
import com.galravo.module_signatureAndComment.bean.SignCommentDataBean;

public class SignSyncWebView extends FrameLayout {
    private final String TAG = SignSyncWebView.class.getSimpleName();
    private CustomWebView webView;
    /**
     * Main-looper handler, so the repeated getSignatureData calls run on the UI thread that
     * WebView calls need.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoReGetSign = true;
    private Consumer<SignCommentDataBean> signSyncListener;

    public SignSyncWebView(Context context) {
        this(context, null);
    }

    public SignSyncWebView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignSyncWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        init(context);
    }

    public SignSyncWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView = new CustomWebView(context);
        webView.addJavascriptInterface(new messageHandlers(), "messageHandlers");
        addView(webView, params);
    }

    private void removeGetSignRunnable() {
        handler.removeCallbacks(reGetSign);
    }

    public class messageHandlers {

        private void postResult(SignCommentDataBean bean) {
            if (signSyncListener != null) {
                // JavascriptInterface methods run on a WebView background thread, so the listener
                // is posted to this view's UI thread.
                SignSyncWebView.this.post(() -> signSyncListener.accept(bean));
            }
        }

        @JavascriptInterface
        public void onSignatureSuccess(String string) {
            // Runs before parsing, so any reply stops the pending 2000 ms repeat.
            removeGetSignRunnable();
            try {
                SignCommentDataBean signCommentDataBean = GsonUtils.getInstance().fromJson(string, SignCommentDataBean.class);
                postResult(signCommentDataBean);
            } catch (Exception e) {
                CLog.e("SignSyncWebView onSignatureSuccess", "error:" + e.getMessage());
                // A null result tells the listener that a reply arrived but could not be parsed.
                postResult(null);
                if (autoReGetSign)
                    handler.postAtFrontOfQueue(reGetSign);
            }
        }

    }

    public void destroy() {
        removeGetSignRunnable();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        removeAllViews();
    }

    public void syncSignAndComment(String url) {
        if (webView != null) {
            webView.loadUrl(url);
            webView.evaluateJavascript("javascript:window.location.reload(true)", null);
            CLog.e(TAG, "url:" + url);
        }
    }

    /**
     * Each call removes any pending repeat and posts a new one, so at most one repeat is queued at
     * a time.
     */
    public void getSignatureData() {
        webView.evaluateJavascript("javascript:getSignatureData()", null);
        removeGetSignRunnable();
        if (autoReGetSign) {
            handler.postDelayed(reGetSign, 2000);
        }
    }

    /**
     * A single Runnable instance, so removeCallbacks matches the one posted earlier.
     */
    private final Runnable reGetSign = this::getSignatureData;

    public void loadBlank() {
        if (webView != null) {
            webView.loadUrl("about:blank");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeGetSignRunnable();
    }

    /**
     * Turning this off stops new repeats from being scheduled but leaves an already queued one in
     * place.
     */
    public void setAutoReGetSign(boolean autoReGetSign) {
        this.autoReGetSign = autoReGetSign;
    }

    public void setSignSyncListener(Consumer<SignCommentDataBean> listener) {
        this.signSyncListener = listener;
    }
}
