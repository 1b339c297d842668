package com.galravo.module_videoRecordLocal;

import static com.galravo.module_videoRecordLocal.RecordUi.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.galravo.app.R;
import com.galravo.cv.classifier.ClassifierBox;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.mnn.ClassifierCode;
import com.galravo.module_base.mnn.ClassifierEntity;
import com.galravo.module_base.mnn.ClassifierResult;
import com.galravo.module_base.mnn.ClassifierType;
import com.galravo.module_base.mnn.IClassifierListener;
import com.galravo.module_base.mnn.MnnHelperManager;
import com.galravo.module_signatureAndComment.activity.ThirdPartWebViewActivity;
import com.galravo.module_signatureAndComment.activity.ThirdPartWebViewShowSignatureAndCommentActivity;
import com.galravo.module_videoRecordBase.activity.AiOrderPrepareRecordActivity;
import com.galreza.asr.AsrHelper;
import com.mobvoi.speech.sds.Parameter;
import com.mobvoi.speech.sds.Service;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Brings the on-site record screen, opened from the prepare screen, to a running recording. */
final class RecordPhases {

    private RecordPhases() {
    }

    /**
     * A logged-in salesman with local orders in Beijing, and a phone with a front camera (CameraView's
     * Camera1 engine also reads its camcorder profiles), the media volume up and the permissions granted.
     */
    static void device() throws ReflectiveOperationException {
        RecordUi.login();
        RecordUi.localOrdersInBeijing();
        PrepareRecordTest.config("isDeviceCheck", false);
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, front);
        for (int quality : new int[]{android.media.CamcorderProfile.QUALITY_HIGH, android.media.CamcorderProfile.QUALITY_720P,
                android.media.CamcorderProfile.QUALITY_LOW}) {
            org.robolectric.shadows.ShadowCamcorderProfile.addProfile(0, quality, org.robolectric.shadows.ShadowCamcorderProfile.createProfile(
                    0, quality, android.media.MediaRecorder.OutputFormat.MPEG_4, android.media.MediaRecorder.VideoEncoder.H264,
                    1677721, 30, 1280, 720, android.media.MediaRecorder.AudioEncoder.AAC, 96000, 44100, 1));
        }
        android.media.AudioManager audio = (android.media.AudioManager) RecordUi.app().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 8, 0);
        shadowOf(RecordUi.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** Opens the record screen from the prepare screen (local recording) and waits for its record button. */
    static ActivityController<AiOrderRecordScreenActivity> open() {
        AiOrderPrepareRecordActivity prepare = PrepareRecordTest.openFromWaitToRecordList();
        RecordUi.click(prepare, R.id.tv_local_record);
        ShadowActivity.IntentForResult started = RecordScreenTest.waitStartedForResult(prepare, AiOrderRecordScreenActivity.class);
        ActivityController<AiOrderRecordScreenActivity> screen = Robolectric.buildActivity(AiOrderRecordScreenActivity.class, started.intent).setup();
        AiOrderRecordScreenActivity activity = screen.get();
        waitUntil("the record button", () -> activity.findViewById(R.id.tv_record).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** Records: taps 开始录制 where it is on the screen, agrees to the privacy policy (after reading its page), and grants the screen capture. */
    static void record(AiOrderRecordScreenActivity activity) {
        View start = activity.findViewById(R.id.tv_record);
        RecordUi.assertOnScreen(start);
        RecordUi.tap(start);
        Dialog privacy = RecordUi.waitForDialog("个人信息保护隐私政策");
        TextView content = RecordScreenTest.spanned(privacy.getWindow().getDecorView());
        Spanned text = (Spanned) content.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        ShadowActivity.IntentForResult page = RecordScreenTest.waitStartedForResult(activity, ThirdPartWebViewActivity.class);
        shadowOf(activity).receiveResult(page.intent, Activity.RESULT_OK, null);
        RecordUi.clickText(privacy, "同意");
        ShadowActivity.IntentForResult capture = RecordScreenTest.waitStartedForResult(activity, null);
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
    }

    /** The offline ASR engine hears the words: it reports them as the final transcript, as Mobvoi's engine does. */
    static void say(String words) throws ReflectiveOperationException {
        java.lang.reflect.Field f = AsrHelper.class.getDeclaredField("mService");
        f.setAccessible(true);
        Service engine = (Service) f.get(AsrHelper.getInstance());
        Parameter result = new Parameter("MOBVOI_SDS_CALLBACK");
        result.setParam("MOBVOI_SDS_CB_TYPE", "MOBVOI_SDS_CB_FINAL_TRANSCRIPT");
        result.setParam("MOBVOI_SDS_CB_INFO", words);
        engine.getCallback().callback(result);
    }

    /** Adds a phase to the stand-in's script: {type, title, ttsContent, answer[, JSON of further fields]}. */
    static void script(String... phase) {
        stand.backend.RecordHandlers.record(com.galravo.testutil.Backend.state()).phases.add(phase);
    }

    /** A private field the record screen's base class keeps. */
    static <T> T field(Object activity, String name) {
        try {
            java.lang.reflect.Field f = BaseAiOrderRecordActivity.class.getDeclaredField(name);
            f.setAccessible(true);
            @SuppressWarnings("unchecked") T value = (T) f.get(activity);
            return value;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Face phase: the customer reads the real-name policy and agrees in the face dialog. */
    static void agreeToFaceCheck(AiOrderRecordScreenActivity activity) {
        Dialog face = field(activity, "stWebFaceConfirmDialog");
        TextView content = RecordScreenTest.spanned(face.getWindow().getDecorView());
        Spanned text = (Spanned) content.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        RecordUi.click(face.findViewById(R.id.btn_read));
        RecordUi.click(face.findViewById(R.id.btn_confirm));
    }

    /** The cv helpers report a camera frame with a face in it (the MNN stand-in finds none in a real frame). */
    static void faceInFrame(AiOrderRecordScreenActivity activity) {
        LittlePhase phase = field(activity, "littlePhase");
        Map<Integer, ClassifierBox> faces = new HashMap<>();
        faces.put(1, new ClassifierBox(40, 40, 200, 240));
        Bitmap frame = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xFF8899AA);
        classifierListener().onResult(new ClassifierResult().setBitmap(frame)
                .setClassifierBoxHashMap(faces).setClassifierEntityMap(new HashMap<>())
                .setHeadNumInScreen(2).setUniqueIdentifier(phase.getIdentityNum()));
    }

    /**
     * Plays the recording on until done: answers "是" to questions, agrees to the face check and
     * shows a face, signs at the sign button, and takes the next-step button otherwise.
     */
    static void playUntil(AiOrderRecordScreenActivity activity, String what, BooleanSupplier done) {
        try {
            play(activity, what, done);
        } catch (AssertionError e) {
            LittlePhase phase = field(activity, "littlePhase");
            throw new AssertionError(e.getMessage() + " (phase " + phase.getLittlePhaseType() + ", status " + phase.getLittlePhaseStatus()
                    + "; screen: " + RecordUi.texts(activity.getWindow().getDecorView()).replace('\n', '|') + ")");
        }
    }

    private static void play(AiOrderRecordScreenActivity activity, String what, BooleanSupplier done) {
        waitUntil(what, () -> {
            if (done.getAsBoolean()) {
                return true;
            }
            LittlePhase phase = field(activity, "littlePhase");
            Dialog face = field(activity, "stWebFaceConfirmDialog");
            View next = activity.findViewById(R.id.btn_nextStep);
            try {
                if (phase.getLittlePhaseType() == 1 && AsrHelper.getInstance().isAsrRunning()) {
                    say("是");
                } else if (face != null && face.isShowing()) {
                    agreeToFaceCheck(activity);
                } else if (phase.getLittlePhaseType() == 6 && RecordPhases.<Boolean>field(activity, "isGettingFace")) {
                    faceInFrame(activity);
                } else if (phase.getLittlePhaseType() == 8 && activity.findViewById(R.id.iv_sign).isShown()
                        && activity.findViewById(R.id.iv_sign).isEnabled()) {
                    sign(activity);
                } else if (phase.getLittlePhaseType() == 10 && activity.findViewById(R.id.clt_h5_preload).isShown()) {
                    readH5Page(activity.findViewById(R.id.clt_h5_preload));
                } else if (next.isShown() && next.isEnabled()) {
                    RecordUi.click(next);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return done.getAsBoolean();
        });
    }

    private static IClassifierListener classifierListener() {
        try {
            java.lang.reflect.Field f = MnnHelperManager.class.getDeclaredField("mClassifierListener");
            f.setAccessible(true);
            return (IClassifierListener) f.get(MnnHelperManager.mnnHelperManager);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sign phase: opens the signature board from the sign button, and the board's page script hands
     * its signature to the page's bridge (uploaded and merged into the signed file, as on a device).
     */
    static void sign(AiOrderRecordScreenActivity activity) throws ReflectiveOperationException {
        RecordUi.click(activity, R.id.iv_sign);
        Intent board = RecordUi.waitForStarted(activity);
        ThirdPartWebViewShowSignatureAndCommentActivity page =
                Robolectric.buildActivity(ThirdPartWebViewShowSignatureAndCommentActivity.class, board).setup().get();
        Bitmap signature = Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888);
        String picture = com.galravo.base.util.StBase64Util.bitmap2Base64(signature, true);
        Object bridge = shadowOf(webView(page.findViewById(R.id.wv_content))).getJavascriptInterface("messageHandlers");
        java.lang.reflect.Method send = bridge.getClass().getMethod("onSignatureSuccess", String.class);
        send.setAccessible(true);
        send.invoke(bridge, "{\"base64\":\"" + picture + "\",\"data\":\"" + picture + "\",\"signStrokeTime\":[]}");
        waitUntil("the signature board to close", page::isFinishing);
        RecordUi.settle();
    }

    /** H5 page phase: scrolls the preloaded page to its end, then (after its 5 s) ticks the read note and takes "我已阅读". */
    private static void readH5Page(View h5) {
        View read = h5.findViewById(R.id.btn_read);
        if (read.isShown()) {
            if (!read.isEnabled()) {
                RecordUi.click(h5.findViewById(R.id.tv_read_note));
            }
            RecordUi.click(read);
            return;
        }
        WebView page = webView(h5);
        if (page != null) {
            page.scrollBy(0, 1);
        }
    }

    private static WebView webView(View view) {
        if (view instanceof WebView && view.isShown()) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A camera frame handed to the cv helpers, as the camera listener does (the MNN stand-in sees nobody in it). */
    static void cameraFrame(AiOrderRecordScreenActivity activity) {
        LittlePhase phase = field(activity, "littlePhase");
        Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        MnnHelperManager.mnnHelperManager.identify(phase.getIdentityNum(), frame, RecordPhases.<Integer>field(activity, "curVideoRecordingTime"));
    }

    /** The cv helpers' verdict on a camera frame showing an ID card front: recognised (clear), or not. */
    static void idCardFrontInFrame(AiOrderRecordScreenActivity activity, boolean recognised) {
        LittlePhase phase = field(activity, "littlePhase");
        Map<Integer, ClassifierEntity> verdicts = new HashMap<>();
        verdicts.put(ClassifierType.ID_CARD_FRONT.getValue(),
                new ClassifierEntity(recognised, recognised));
        Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        classifierListener().onResult(new ClassifierResult().setBitmap(frame)
                .setClassifierEntityMap(verdicts).setHeadNumInScreen(2).setUniqueIdentifier(phase.getIdentityNum())
                .setClassifierBox(recognised ? new ClassifierBox(20, 20, 300, 200) : null)
                .setResultCode(recognised ? ClassifierCode.ID_CARD_FRONT.getValue() : -1));
    }
}
