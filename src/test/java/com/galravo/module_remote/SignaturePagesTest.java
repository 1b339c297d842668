package com.galravo.module_remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galravo.base.util.StBase64Util;
import com.galravo.module_signatureAndComment.activity.ThirdPartWebViewActivity;
import com.galravo.module_signatureAndComment.activity.ThirdPartWebViewShowSignatureAndCommentActivity;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.view.IndependentDevelopmentCommentBoardView;
import com.galravo.testutil.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The H5 signature page (JS bridge → sign → merge → result broadcast) and the "read" page. */
@RunWith(RobolectricTestRunner.class)
public class SignaturePagesTest {
    private static final String ACTION = "com.galravo.hualife.action.signature.and.comment.result";
    private static final String PERMISSION = "com.galravo.hualife.limited.broadcast.receiver.permission";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final List<Intent> results = new ArrayList<>();
    private long orderRecordId;

    @Before
    public void setUp() {
        RemoteUi.login();
        orderRecordId = RemoteUi.order().getOrderRecordId();
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(intent);
            }
        }, new IntentFilter(ACTION), PERMISSION, null);
    }

    private Activity startSignature(String url) throws Exception {
        SignatureAndCommentDTO dto = new SignatureAndCommentDTO().setDestinationUrl(url).setSignatureType(1)
                .setOrderRecordId(orderRecordId).setUserRole(1).setSignatureObject(3).setIdentifyNumber(5)
                .setOriginFileName("投保单").setLocal(false).setFullName("张三")
                .setSignatureTemporaryFilePath(new File(tmp.getRoot(), "sign.jpg").getAbsolutePath())
                .setCommentTemporaryFilePath(new File(tmp.getRoot(), "comment.jpg").getAbsolutePath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThirdPartWebViewShowSignatureAndCommentActivity.class)
                .putExtra("SIGNATURE_AND_COMMENT_DTO", dto);
        return Robolectric.buildActivity(ThirdPartWebViewShowSignatureAndCommentActivity.class, intent).setup().get();
    }

    @Test
    public void signedOnThePageIsUploadedMergedAndBroadcast() throws Exception {
        Activity activity = startSignature(Backend.baseUrl() + "h5/sign.html");
        WebView web = systemWebView(activity.findViewById(com.galravo.app.R.id.wv_content));
        assertEquals(Backend.baseUrl() + "h5/sign.html", shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("messageHandlers");
        Bitmap ink = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        ink.eraseColor(Color.BLACK);
        String picture = StBase64Util.bitmap2Base64(ink, true).replace("\n", "");
        String json = "{\"base64\":\"" + picture + "\",\"data\":\"" + picture + "\",\"signStrokeTime\":[]}";

        callJs(bridge, json);
        RemoteUi.waitUntil("the signature result broadcast", () -> !results.isEmpty());

        Intent result = results.get(0);
        assertEquals(1, result.getIntExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", -1));
        assertEquals(1, result.getIntExtra("SIGNATURE_AND_COMMENT_TYPE", -1));
        assertEquals(5, result.getIntExtra("IDENTIFY_NUMBER", -1));
        assertTrue(new File(result.getStringExtra("SIGNATURE_BITMAP_FILE_PATH")).length() > 0);
        assertEquals(1, Backend.requests("signature/sign").size());
        assertNotNull(Backend.storedFile("signature/merged/" + orderRecordId + "/3/1.jpg"));
        assertTrue(activity.isFinishing());
    }

    /** Leaving the page without signing reports a cancel for the page's own type (signature here). */
    @Test
    public void backWithoutSigningBroadcastsCancelOfThatType() throws Exception {
        Activity activity = startSignature(Backend.baseUrl() + "h5/sign.html");
        activity.onBackPressed();
        RemoteUi.waitUntil("the cancel broadcast", () -> !results.isEmpty());
        assertEquals(2, results.get(0).getIntExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", -1));
        assertEquals(1, results.get(0).getIntExtra("SIGNATURE_AND_COMMENT_TYPE", -1));
    }

    /** A page with no address cannot load: the screen closes and nothing is loaded. */
    @Test
    public void pageWithoutAddressClosesWithoutLoading() throws Exception {
        Activity activity = startSignature(" ");
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(systemWebView(activity.findViewById(com.galravo.app.R.id.wv_content))).getLastLoadedUrl());
    }

    /**
     * The page fails to load (the WebView reports the error): the page stays up with nothing
     * signed and no result; leaving it then reports the cancel, so the room does not wait.
     */
    @Test
    public void pageThatFailsToLoadReportsCancelOnLeaving() throws Exception {
        Activity activity = startSignature(Backend.baseUrl() + "h5/missing.html");
        WebView web = systemWebView(activity.findViewById(com.galravo.app.R.id.wv_content));
        shadowOf(web).getWebViewClient().onReceivedError(web, android.webkit.WebViewClient.ERROR_HOST_LOOKUP,
                "net::ERR_NAME_NOT_RESOLVED", Backend.baseUrl() + "h5/missing.html");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(!activity.isFinishing());
        assertTrue(results.isEmpty());

        activity.onBackPressed();
        RemoteUi.waitUntil("the cancel broadcast", () -> !results.isEmpty());
        assertEquals(2, results.get(0).getIntExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", -1));
        assertTrue(Backend.requests("signature/sign").isEmpty());
    }

    /** The server refuses an empty signature: nothing is merged and no result goes out. */
    @Test
    public void emptySignatureIsRefused() throws Exception {
        Activity activity = startSignature(Backend.baseUrl() + "h5/sign.html");
        Object bridge = shadowOf(systemWebView(activity.findViewById(com.galravo.app.R.id.wv_content)))
                .getJavascriptInterface("messageHandlers");
        callJs(bridge, "{\"base64\":\"\",\"data\":\"\",\"signStrokeTime\":[]}");
        RemoteUi.waitUntil("the sign request", () -> Backend.requests("signature/sign").size() == 1);
        RemoteUi.waitForDialog("提交失败");
        assertTrue(results.isEmpty());
        assertTrue(Backend.requests("signature/mergePicture/custom").isEmpty());
    }

    @Test
    public void readButtonReturnsOk() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThirdPartWebViewActivity.class)
                .putExtra("URL", Backend.baseUrl() + "h5/notice.html");
        Activity activity = Robolectric.buildActivity(ThirdPartWebViewActivity.class, intent).setup().get();
        RemoteUi.click(activity.findViewById(com.galravo.app.R.id.btn_read));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /** A word written on the comment board goes out once the finger has been up for a second. */
    @Test
    public void commentBoardSubmitsTheWordAfterTheLiftCountdown() {
        IndependentDevelopmentCommentBoardView board = new IndependentDevelopmentCommentBoardView(RuntimeEnvironment.getApplication(), null);
        board.layout(0, 0, 200, 100);
        board.setWidthAndHeight(50);
        List<String> traces = new ArrayList<>();
        board.setCallback(new IndependentDevelopmentCommentBoardView.ICommentCallback() {
            @Override
            public void onSuccess(Bitmap bitmap, String trace) {
                traces.add(trace);
            }

            @Override
            public void onError(String msg) {
            }
        });
        board.surfaceCreated(board.getHolder());
        board.startInput();
        board.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        board.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 20, 20, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        board.surfaceDestroyed(board.getHolder());
        assertEquals(1, traces.size());
    }

    /** What the page's script does: messageHandlers.onSignatureSuccess(json). */
    private static void callJs(Object bridge, String json) throws Exception {
        java.lang.reflect.Method m = bridge.getClass().getMethod("onSignatureSuccess", String.class);
        m.setAccessible(true);
        m.invoke(bridge, json);
    }

    private static WebView systemWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = systemWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
