/*
 * Shows a signing web page in a web view and relays what the user signs on it back to the app as a
 * broadcast. `onCreate` runs `initLayout`, `initData` and `initEvent` in that order, because
 * `initEvent` needs both the views and the DTO read from the intent before it loads the DTO's
 * destination URL. The page reports a finished signature as JSON through the `messageHandlers`
 * JavaScript bridge. From there `uploadSignComment` sends the stroke data through
 * `UploadSignatureAndCommentHelper`, then `sendSignCommentResult` posts the decoded image to
 * `signature/mergePicture/custom`, and on success `sendAction` saves the image and broadcasts
 * result type 1 before the activity finishes. Leaving by back with no web history, or by the close
 * button, broadcasts result type 2 through `cancelSign` instead.
 */
package com.galravo.module_signatureAndComment.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.X5WebViewInstrumentation;
import com.google.gson.JsonObject;
import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.CLog;
import com.galravo.base.util.GsonUtils;
import com.galravo.base.util.StBase64Util;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_base.entity.EventInfo;
import com.galravo.module_base.net.STNetHelper;
import com.galravo.module_base.net.STNetListener;
import com.galravo.module_base.net.bean.STNetBaseBean;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_signatureAndComment.bean.SignCommentDataBean;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.helper.UploadSignatureAndCommentHelper;
import com.galravo.module_signatureAndComment.listener.IUploadSignatureAndCommentDataListener;
import com.galravo.module_signatureAndComment.view.MyWebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Locale;
import java.util.List;

/**
 * Implements `View.OnClickListener` only for the close button; the web view's own events go
 * through the clients set up in `initEvent`.
 */
public class ThirdPartWebViewShowSignatureAndCommentActivity extends StBaseActivity implements View.OnClickListener {

    private ImageView iv_close;
    /**
     * Set once in `initData` from the launching intent and read by `initEvent`, both upload
     * methods, `sendAction` and `cancelSign`, so it must be assigned before `initEvent` runs.
     */
    SignatureAndCommentDTO dto;
    private MyWebView wv_content;

    ProgressBar pb_progress;

    /**
     * Puts the DTO in as a Serializable extra under the key `initData` reads back. `CLEAR_TOP`
     * with `SINGLE_TOP` brings an existing instance of this activity to the top instead of
     * stacking a second one.
     */
    public static void doStartActivity(Context context, SignatureAndCommentDTO signatureAndCommentDTO) {
        Intent intent = new Intent(context, ThirdPartWebViewShowSignatureAndCommentActivity.class);
        intent.putExtra("SIGNATURE_AND_COMMENT_DTO", signatureAndCommentDTO);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    private void initData() {
        dto = (SignatureAndCommentDTO) getIntent().getSerializableExtra("SIGNATURE_AND_COMMENT_DTO");
    }

    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings("ConstantConditions")
    private void initEvent() {

        iv_close.setOnClickListener(this);

        // Matches the 0 to 100 range that `onProgressChanged` reports, so the reported value can
        // be set on the bar unchanged.
        pb_progress.setMax(100);

        wv_content.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {

                X5WebViewInstrumentation.setProgressChanged(webView,i);
                // The bar stays visible for every value below 100; for example a report of 40
                // shows it at 40 percent, and only exactly 100 hides it.
                if (i == 100) {//当进度条加载完时隐藏该进度条

                    pb_progress.setVisibility(View.GONE);
                } else {
                    pb_progress.setVisibility(View.VISIBLE);//显示该进度条

                }
                pb_progress.setProgress(i);
            }

        });

        // Only the first argument, the download URL, is used; the download is handed to an outside
        // browsable activity rather than handled inside this view.
        wv_content.setDownloadListener((s, s1, s2, s3, l) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            Uri url = Uri.parse(s);
            intent.setData(url);
            startActivity(intent);
        });

        @SuppressLint("SetJavaScriptEnabled")
        WebViewClient webViewClient = new WebViewClient() {

            @Override
            @SuppressLint("SetTextI18n")
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Together with `onPageFinished` and `onProgressChanged`, this keeps the bar
                // visible for the whole time a page is loading.
                pb_progress.setVisibility(View.VISIBLE);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onPageFinished(WebView webView, String url) {
                X5WebViewInstrumentation.webViewPageFinished(webView, url);
                pb_progress.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false lets the web view load each link itself, so navigation stays in
                // this view and builds the history that `onBackPressed` walks back through.
                return false;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {

                X5WebViewInstrumentation.onReceivedError(webView, errorCode, description, failingUrl);

            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {

                X5WebViewInstrumentation.onReceivedHttpError(webView, request, errorResponse);

                super.onReceivedHttpError(webView, request, errorResponse);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {

                super.onReceivedError(webView, request, error);
                X5WebViewInstrumentation.onReceivedError(webView, request, error);
            }

            @Override
            public void onReceivedSslError(WebView web, SslErrorHandler handler, SslError error) {

                X5WebViewInstrumentation.onReceivedSslError(web, handler, error);

                // Loading is held until the user answers: the cancel button cancels the request
                // and closes the activity, while the confirm button lets the load continue.
                showConfirmDialog("安全警告", "此网站的安全证书存在风险请问是否继续访问",
                        "取消", "确定", new OnNonDoubleClickListener() {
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

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
                return super.shouldInterceptRequest(webView, request);
            }

        };

        // The client is set through `X5WebViewInstrumentation.setsetWebViewClient` when
        // `wv_content` is a `WebView`, and directly otherwise; in both cases it is the same client
        // object.
        if (wv_content instanceof WebView) {

            X5WebViewInstrumentation.setsetWebViewClient(wv_content, webViewClient);
        } else {

            wv_content.setWebViewClient(webViewClient);
        }
        // Only plain spaces are stripped before the empty check, so a URL of "   " counts as
        // empty. The `return` skips registering the bridge and loading any page once `finish` has
        // been called.
        if (dto.getDestinationUrl() == null || dto.getDestinationUrl().replace(" ", "").isEmpty()) {
            StToastUtil.showShort(this, "地址无效请稍后重试");
            finish();
            return;
        } else {
            CLog.e("webUrlAddress", dto.getDestinationUrl());
        }
        // Registered before `loadUrl` so the bridge already exists when the page's scripts run;
        // the page reaches it as `messageHandlers.onSignatureSuccess(json)`.
        wv_content.addJavascriptInterface(new SignCommentSyncInterface(), "messageHandlers");
        CLog.e("webViewLoad:", dto.getDestinationUrl());
        wv_content.loadUrl(dto.getDestinationUrl());

    }

    @SuppressWarnings("ConstantConditions")
    @SuppressLint("ResourceAsColor")
    private void initLayout() {

        iv_close = findViewById(R.id.iv_close);
        pb_progress = findViewById(R.id.pb_progress);
        wv_content = findViewById(R.id.wv_content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_third_part_web_view_show_signature_and_comment;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData3() {

    }

    @Override
    protected boolean isFullScreenEnabled() {
        return true;
    }

    /**
     * Last step of a successful signing. It writes the bitmap as a JPEG to the temporary path that
     * matches the signature type and names that path in the broadcast. For `signatureType` 1,
     * `SIGNATURE_BITMAP_FILE_PATH` carries `getSignatureTemporaryFilePath()` and
     * `COMMENT_BITMAP_FILE_PATH` is "". Any other type does the reverse with the comment path.
     */
    final void sendAction(Bitmap bitmap) {

        Intent intent = new Intent();
        String resultText = (dto.getSignatureType() == 1 ? "签字" : "抄录风险提示语") + "完成";
        intent.setAction("com.galravo.hualife.action.signature.and.comment.result")
                .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 1)
                .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", resultText)
                .putExtra("SIGNATURE_AND_COMMENT_TYPE", dto.getSignatureType())
                .putExtra("IDENTIFY_NUMBER", dto.getIdentifyNumber());
        if (dto.getSignatureType() == 1) {

            StFileUtil.getInstance().saveBitmapToJPEGFile(bitmap, dto.getSignatureTemporaryFilePath());
            intent.putExtra("SIGNATURE_BITMAP_FILE_PATH", dto.getSignatureTemporaryFilePath());
            intent.putExtra("COMMENT_BITMAP_FILE_PATH", "");
        } else {

            StFileUtil.getInstance().saveBitmapToJPEGFile(bitmap, dto.getCommentTemporaryFilePath());
            intent.putExtra("SIGNATURE_BITMAP_FILE_PATH", "");
            intent.putExtra("COMMENT_BITMAP_FILE_PATH", dto.getCommentTemporaryFilePath());
        }
        // Only receivers that hold the named permission get this broadcast; it uses the same
        // action that `cancelSign` uses, and `SIGNATURE_AND_COMMENT_RESULT_TYPE` tells the two
        // results apart.
        sendBroadcast(intent, "com.galravo.hualife.limited.broadcast.receiver.permission");
    }

    /**
     * Second request of the flow, reached only after `uploadSignComment` succeeds. It sends the
     * image as Base64 together with the DTO's order, file and role fields as a JSON body.
     */
    final void sendSignCommentResult(final Bitmap bitmap) {

        JsonObject requestParam = new JsonObject();
        requestParam.addProperty("signImage", StBase64Util.bitmap2Base64(bitmap, true));
        requestParam.addProperty("fileName", dto.getOriginFileName());
        // A local DTO maps to `systemType` 1 and a non-local one to 2.
        requestParam.addProperty("systemType", !dto.isLocal() ? 2 : 1);
        requestParam.addProperty("orderRecordId", dto.getOrderRecordId());
        requestParam.addProperty("fileType", dto.getSignatureObject());
        requestParam.addProperty("signType", dto.getSignatureType());
        requestParam.addProperty("userRole", dto.getUserRole());

        STNetHelper.with(this)
                .postRequest("signature/mergePicture/custom",
                        requestParam.toString(), new STNetListener<STNetBaseBean<?>>() {

                            @Override
                            public void onLogUploadFailed(boolean result, List<EventInfo> eventInfoList) {
                                // Not a log upload: never called for this request.
                            }

                            @Override
                            public void onJsonResult(String result) {
                                // postRequest answers through onSuccess, not with the raw text.
                            }

                            @Override
                            public void onFailed(int code, String error_msg) {
                                closeLoadingDialog();
                                // Each retry re-sends the whole request with the same bitmap, so
                                // the loading dialog and callbacks run again from `onStart`.
                                showAlertDialog("失败：" + error_msg,"重试", new OnNonDoubleClickListener() {
                                    @Override
                                    public void onNonDoubleClick(View v) {
                                        sendSignCommentResult(bitmap);
                                    }
                                });
                            }

                            @Override
                            public void onStart() {
                                showLoadingDialog("加载中");
                            }

                            @Override
                            public void onSuccess(@NonNull STNetBaseBean<?> bean) {
                                closeLoadingDialog();
                                // The image file is written and the broadcast is sent before
                                // `finish`, while the activity is still available as the broadcast
                                // context.
                                sendAction(bitmap);
                                closeLoadingDialog();
                                finish();

                            }
                        });
    }

    /**
     * First network step after the page reports a signature. The helper gets this activity and a
     * listener, then uploads the bean's stroke data, Base64 image and stroke time together with
     * the DTO's identifiers. On success, the image passed to `sendSignCommentResult` is decoded
     * from the bean's own Base64, not taken from the callback's arguments.
     */
    final void uploadSignComment(final SignCommentDataBean bean) {

        UploadSignatureAndCommentHelper.config(ThirdPartWebViewShowSignatureAndCommentActivity.this)
                .addListener(new IUploadSignatureAndCommentDataListener() {

                    @Override
                    public void onFailure(long code, String msg) {
                        closeLoadingDialog();

                        String typeName = dto.getSignatureType() == 1 ? "签字" : "抄录";
                        // Code 5002 shows the server's message after the type name; any other code
                        // shows a fixed request to sign again. For example, code 5002 with msg "X"
                        // gives the type name, the failure text, then "X".
                        String failMessage = String.format(Locale.getDefault(), typeName + "提交失败，%s", code == 5002 ? msg : "请重新签名");
                        showAlertDialog(failMessage, "重试", new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                // Retrying repeats the whole upload with the same parsed bean, so
                                // the page does not need to send the signature again.
                                uploadSignComment(bean);
                            }
                        });
                    }

                    @Override
                    public void onStart() {
                        showLoadingDialog(getResources().getString(com.galravo.ai.R.string.msg_loading));
                    }

                    @Override
                    public void onSuccess(String signatureName, int signatureType) {

                        Bitmap bitmap = StBase64Util.base642Bitmap(bean.getBase64());

                        sendSignCommentResult(bitmap);

                    }
                })
                .uploadSignAndCommentData(dto.getSignatureObject(), String.valueOf(dto.getOrderRecordId()),
                        bean.getData(), bean.getBase64(), bean.getSignStrokeTime(),
                        dto.getUserRole(), dto.getSignatureType(), dto.getIdentifyNumber());
    }

    private class SignCommentSyncInterface {

        @SuppressWarnings({"unused", "ConstantConditions"})
        @JavascriptInterface
        public void onSignatureSuccess(String webData) {

            // A failure while parsing the JSON, or while starting the upload, ends here with a
            // toast asking the user to sign again and a log line, and no request is made.
            try {

                SignCommentDataBean bean = GsonUtils.getInstance().fromJson(webData, SignCommentDataBean.class);
                uploadSignComment(bean);

            } catch (Exception e) {
                StToastUtil.showShort(ThirdPartWebViewShowSignatureAndCommentActivity.this, "请重新签字");
                CLog.e("signatureException", e.getMessage());
            }

        }

    }

    @SuppressWarnings("SwitchIntDef")
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Portrait swaps the fullscreen flag for force-not-fullscreen, and landscape swaps them
        // back; any other orientation value leaves the window flags as they are.
        switch (newConfig.orientation) {

            case Configuration.ORIENTATION_PORTRAIT:

                getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

                break;
            case Configuration.ORIENTATION_LANDSCAPE:

                getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        // The fullscreen flag is set before `super.onCreate`, so it is already on the window when
        // the base class sets up the activity.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        // The order matters: `initEvent` reads the views from `initLayout` and the DTO from
        // `initData`, and it may call `finish` when the URL is empty.
        initLayout();

        initData();

        initEvent();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    public void onBackPressed() {

        // Covers a back press after `onDestroy` has cleared the field.
        if (wv_content == null) {
            super.onBackPressed();
            return;
        }
        // Back first walks the web history; the cancel broadcast is sent only when there is no
        // earlier page, so stepping back within the page never cancels the signing.
        if (wv_content.canGoBack()) {
            wv_content.goBack();
        } else {

            cancelSign();
            super.onBackPressed();
        }
    }

    /**
     * Sends result type 2 with the same action, type and identify-number extras as `sendAction`,
     * but with no file paths. It is sent through the application instance, so it does not rely on
     * this activity, which is closing.
     */
    private void cancelSign() {
        Intent intent = new Intent();
        String resultText = (dto.getSignatureType() == 1 ? "签字" : "抄录风险提示语") + "已取消";
        intent.setAction("com.galravo.hualife.action.signature.and.comment.result")
                .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 2)
                .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", resultText)
                .putExtra("SIGNATURE_AND_COMMENT_TYPE", dto.getSignatureType())
                .putExtra("IDENTIFY_NUMBER", dto.getIdentifyNumber());
        MainApplication.getInstance().sendBroadcast(intent,
                "com.galravo.hualife.limited.broadcast.receiver.permission");
    }

    @Override
    protected void onDestroy() {

        if (wv_content != null) {

            // Passing true clears the disk cache as well as the memory cache before the view is
            // destroyed.
            wv_content.clearCache(true);

            wv_content.destroy();

            // Nulling the field lets the null check in `onBackPressed` see that the view is gone.
            wv_content = null;
        }


        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        // The `MethodInfo` enter and end calls wrap every click, including ids other than the
        // close button.
        MethodInfo.onClickEventEnter(v, ThirdPartWebViewShowSignatureAndCommentActivity.this);
        if (v.getId() == R.id.iv_close) {
            // Closing cancels directly, without walking the web history the way the back button
            // does.
            cancelSign();
            finish();
        }
        MethodInfo.onClickEventEnd();
    }
}
