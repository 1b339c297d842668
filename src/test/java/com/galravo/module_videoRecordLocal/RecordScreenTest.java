package com.galravo.module_videoRecordLocal;

import static com.galravo.module_videoRecordLocal.RecordUi.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galravo.app.R;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.module_signatureAndComment.activity.ThirdPartWebViewActivity;
import com.galravo.module_videoRecordBase.activity.AiOrderPrepareRecordActivity;
import com.galravo.testutil.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

/**
 * The on-site double recording screen, reached from the prepare screen, prepares its
 * session (frame detection setting, AI models, ASR resource, camera, script phases and TTS), then
 * takes the privacy policy, counts down and asks for screen capture.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordScreenTest {

    private ActivityController<AiOrderRecordScreenActivity> screen;

    @Before
    public void setUp() throws Exception {
        RecordPhases.device();
    }

    /** Closes the record screen, so that its timers stop before the next test. */
    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void preparesTheSessionThenCountsDownToTheScreenCaptureRequest() {
        AiOrderPrepareRecordActivity prepare = PrepareRecordTest.openFromWaitToRecordList();
        RecordUi.click(prepare, R.id.tv_local_record);
        ShadowActivity.IntentForResult started = waitStartedForResult(prepare, AiOrderRecordScreenActivity.class);
        assertEquals(AiOrderRecordScreenActivity.class.getName(), started.intent.getComponent().getClassName());

        screen = Robolectric.buildActivity(AiOrderRecordScreenActivity.class, started.intent).setup();
        AiOrderRecordScreenActivity activity = screen.get();
        // The screen fetches the frame-detection setting, the AI models and the ASR resource, opens
        // the camera, loads the script phases and their TTS, and then offers the record button.
        waitUntil("the record button", () -> activity.findViewById(R.id.tv_record).getVisibility() == View.VISIBLE);
        for (String api : new String[]{"auth/frameDetection", "order/download/packageZip", "order/download/asrZip",
                "order/phase/content/v3", "order/tts/v3"}) {
            assertFalse(api, Backend.requests(api).isEmpty());
        }
        assertEquals("请确保销售人员、投保人和被保人同框", RecordUi.text(activity, R.id.tv_warnInfo));

        // Recording asks for the privacy policy first; its page, opened from the link, returns OK.
        RecordUi.click(activity, R.id.tv_record);
        Dialog privacy = RecordUi.waitForDialog("个人信息保护隐私政策");
        assertFalse(Backend.requests("certCheck/queryAll").isEmpty());
        TextView content = spanned(privacy.getWindow().getDecorView());
        Spanned text = (Spanned) content.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        ShadowActivity.IntentForResult page = waitStartedForResult(activity, ThirdPartWebViewActivity.class);
        assertEquals("file:///android_asset/privacyPage.html", page.intent.getStringExtra("URL"));
        shadowOf(activity).receiveResult(page.intent, Activity.RESULT_OK, null);
        RecordUi.clickText(privacy, "同意");

        // The 3 s countdown, then the screen-capture request.
        waitUntil("the countdown", () -> activity.findViewById(R.id.tv_countdown).getVisibility() == View.VISIBLE);
        ShadowActivity.IntentForResult capture = waitStartedForResult(activity, null);
        MediaProjectionManager projection = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        assertEquals(projection.createScreenCaptureIntent().getComponent(), capture.intent.getComponent());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_countdown).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_timer).getVisibility());
    }

    /** The first text view under the view whose text carries spans (the dialog's linked text). */
    static TextView spanned(View view) {
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = spanned(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next activity started for a result: of the given class, or (null) one that is not an app screen. */
    static ShadowActivity.IntentForResult waitStartedForResult(Activity activity, Class<?> type) {
        final ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        waitUntil("an activity started for a result by " + activity.getClass().getSimpleName(), () -> {
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
                String cls = next.intent.getComponent() == null ? null : next.intent.getComponent().getClassName();
                if (type == null ? cls == null || !cls.startsWith("com.galravo") : type.getName().equals(cls)) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
