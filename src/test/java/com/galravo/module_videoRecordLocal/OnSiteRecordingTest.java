package com.galravo.module_videoRecordLocal;

import static com.galravo.module_videoRecordLocal.RecordUi.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.galravo.app.R;
import com.galreza.asr.AsrHelper;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.entity.Video;
import com.galravo.module_base.mnn.MnnHelperManager;
import com.galravo.module_finish.activity.AiOrderFinishActivity;
import com.galravo.testutil.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaCodec;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * On-site recording past the screen-capture grant: the screen recording service records while the phase
 * engine runs the stand-in's script (TTS, ASR answers, camera frames, face pairing, signature),
 * and the recording ends on the finish screen with its video record in the order's files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowProjectionManager.class, ShadowSurfaceEncoder.class})
public class OnSiteRecordingTest {

    private ActivityController<AiOrderRecordScreenActivity> screen;
    private ActivityController<AiOrderFinishActivity> finish;

    @Before
    public void setUp() throws Exception {
        // bindService creates and binds the app's own service, as on a device.
        System.setProperty("robolectric.bindRealServices", "true");
        RecordPhases.device();
        // The AAC encoder takes a whole microphone frame per input buffer, as device encoders do.
        org.robolectric.shadows.ShadowMediaCodec.addEncoder(android.media.MediaFormat.MIMETYPE_AUDIO_AAC,
                new org.robolectric.shadows.ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024, (in, out) -> out.put(in)));
        // The ID card photo the face is compared with comes from the card phase of the script.
        PrepareRecordTest.config("isNeedCardUploadBeforeRecord", true);
    }

    @After
    public void tearDown() {
        if (finish != null) {
            finish.pause().stop().destroy();
        }
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        System.clearProperty("robolectric.bindRealServices");
        ShadowMediaCodec.clearCodecs();
    }

    private static final String ID_FRONT = "{\"littlePhaseIdCardType\":1}";

    @Test
    public void recordsEveryPhaseAndEndsOnTheFinishScreenWithTheVideoRecord() throws Exception {
        // The script: statement and question (the stand-in's own), then reading, file, ID card,
        // face and signature phases.
        RecordPhases.script("7", "阅读", "请阅读以下内容。", "");
        long order = Backend.orders(stand.backend.OrderHandlers.WAIT2RECORD).get(0).orderRecordId;
        RecordPhases.script("3", "文件展示", "请阅读投保条款。", "", "{\"pdfFileName\":\"clause_" + order + ".pdf\"}");
        RecordPhases.script("4", "证件展示", "请出示身份证正面。", "", ID_FRONT);
        RecordPhases.script("6", "人脸识别", "请进行人脸识别。", "");
        RecordPhases.script("8", "签名", "请签名。", "", "{\"offlineSignatureMethod\":1,\"offlineSignatureType\":1}");
        RecordPhases.script("10", "电子投保单", "请查看投保单。", "");
        screen = RecordPhases.open();
        AiOrderRecordScreenActivity activity = screen.get();
        RecordPhases.record(activity);
        // The grant binds the screen recording service (its MediaCodec engine) to the order's video file.
        java.lang.reflect.Field service = AiOrderRecordScreenActivity.class.getDeclaredField("mIService");
        service.setAccessible(true);
        waitUntil("the screen recording service", () -> {
            try {
                return service.get(activity) != null;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });

        RecordPhases.playUntil(activity, "the end of the script", () -> "结束录制".equals(RecordUi.text(activity, R.id.tv_record)));
        assertEquals(1, Backend.requests("order/face-pair").size());
        RecordUi.click(activity, R.id.tv_record);
        Intent done = RecordScreenTest.waitStartedForResult(activity, AiOrderFinishActivity.class).intent;
        assertTrue(activity.isFinishing());

        // The finish screen writes the video record beside the recorded video file.
        finish = Robolectric.buildActivity(AiOrderFinishActivity.class, done).setup();
        File video = RecordPhases.field(activity, "recordFile");
        File record = new File(video.getParentFile(), "json.txt");
        waitUntil("the video record", record::exists);
        Video saved = Video.json2Video(new String(Files.readAllBytes(record.toPath()), StandardCharsets.UTF_8));
        assertTrue(video.length() > 0);
        assertTrue(saved.isVideoCompleted());
        assertEquals(((Long) RecordPhases.field(activity, "recordId")).longValue(), saved.getVideoIndex());
        java.util.List<LittlePhase> phases = saved.getBigPhaseList().get(0).getLittlePhaseList();
        assertEquals(8, phases.size());
        // The face matched the ID card shown before it, and the signature photo is kept with its phase.
        assertEquals(1, phases.get(5).getLittlePhaseResultCode());
        assertTrue(phases.get(4).getLittlePhaseImageNameArray(), phases.get(4).getLittlePhaseImageNameArray().contains("idCardFront"));
        assertTrue(phases.get(6).getLittlePhaseImageNameArray(), !phases.get(6).getLittlePhaseImageNameArray().isEmpty());
    }

    @Test
    public void eachPhaseKeepsItsTtsBeginTimeWhenTheVideoRecordIsWrittenAgain() throws Exception {
        AiOrderRecordScreenActivity activity = recordToTheCardPhase();
        // The card is shown once the recording is a second in, so the next phase begins later.
        waitUntil("a second of recording", () -> RecordPhases.<Integer>field(activity, "curVideoRecordingTime") > 0);
        for (int frame = 0; frame < 3; frame++) {
            RecordPhases.idCardFrontInFrame(activity, true);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        RecordPhases.playUntil(activity, "the end of the script", () -> "结束录制".equals(RecordUi.text(activity, R.id.tv_record)));
        RecordUi.click(activity, R.id.tv_record);
        finish = Robolectric.buildActivity(AiOrderFinishActivity.class,
                RecordScreenTest.waitStartedForResult(activity, AiOrderFinishActivity.class).intent).setup();
        File record = new File(RecordPhases.<File>field(activity, "recordFile").getParentFile(), "json.txt");
        waitUntil("the video record", record::exists);

        // Read from json.txt and written again (as before an upload), each phase keeps its TTS and photo times.
        Video rewritten = Video.json2Video(Video.video2Json(Video.json2Video(
                new String(Files.readAllBytes(record.toPath()), StandardCharsets.UTF_8))));
        java.util.List<LittlePhase> recorded = RecordPhases.<java.util.List<com.galravo.module_base.entity.BigPhase>>field(
                activity, "mBigPhaseList").get(0).getLittlePhaseList();
        java.util.List<LittlePhase> phases = rewritten.getBigPhaseList().get(0).getLittlePhaseList();
        assertEquals(2, phases.size());
        assertTrue(recorded.get(1).getLittlePhaseTtsBeginTime() > 0);
        assertTrue(recorded.get(0).getLittlePhasePhotoSaveTime() > 0);
        for (int i = 0; i < phases.size(); i++) {
            assertEquals(recorded.get(i).getLittlePhaseTtsBeginTime(), phases.get(i).getLittlePhaseTtsBeginTime());
            assertEquals(recorded.get(i).getLittlePhaseTtsEndTime(), phases.get(i).getLittlePhaseTtsEndTime());
            assertEquals(recorded.get(i).getLittlePhasePhotoSaveTime(), phases.get(i).getLittlePhasePhotoSaveTime());
        }
    }

    @Test
    public void theClassifiersLoadTheModelsTheAiInitDownloaded() {
        // No classifiers from an earlier screen: this screen builds them once the models are downloaded.
        MnnHelperManager.mnnHelperManager = null;
        screen = RecordPhases.open();
        for (String model : new String[]{"id_card.mnn", "head.mnn", "hand.mnn", "license.mnn", "doc.mnn", "face.mnn",
                "clearly.mnn", "gesture.mnn"}) {
            assertTrue(model, com.galravo.ai.util.ModelFileManager.getInstance(RecordUi.app()).addModelFile(model).length() > 0);
        }
        Bitmap frame = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        assertTrue(MnnHelperManager.mnnHelperManager.mIdHelper.identify(frame));
        assertTrue(MnnHelperManager.mnnHelperManager.mnnFaceDetHelper.identify(frame));
    }

    /** On a 1080×1920 phone: the retry, the report's rows, 补录, 质检通过 and 结束录制 are seen and tapped there. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aFaceMismatchIsRetriedThenReRecordedFromTheQualityReport() throws Exception {
        PrepareRecordTest.config("isNeedQualityTestWhenRecordingInProgress", true);
        // Without the preparation page, the face is compared with the ID card kept before recording.
        PrepareRecordTest.config("isNeedPreparationBeforeRecording", false);
        stand.backend.RecordHandlers.Record script = stand.backend.RecordHandlers.record(Backend.state());
        // The stand-in's statement and question, and a reading, come before the face check in its
        // big phase, so on the report the failed phase sits below three others.
        RecordPhases.script("7", "阅读", "请阅读以下内容。", "");
        RecordPhases.script("6", "人脸识别", "请进行人脸识别。", "");
        script.samePerson = false;
        screen = RecordPhases.open();
        AiOrderRecordScreenActivity activity = screen.get();
        RecordPhases.record(activity);

        // A different person: the check fails and offers a retry, twice; the third failure lets
        // the salesman go on.
        View retry = activity.findViewById(R.id.btn_reTry);
        View next = activity.findViewById(R.id.btn_nextStep);
        for (int attempt = 1; attempt <= 3; attempt++) {
            final int requests = attempt;
            RecordPhases.playUntil(activity, "face check " + attempt, () -> Backend.requests("order/face-pair").size() == requests
                    && (retry.isShown() || next.isShown()));
            assertEquals(2, RecordPhases.<LittlePhase>field(activity, "littlePhase").getLittlePhaseResultCode());
            assertEquals(attempt < 3, retry.isShown());
            assertEquals(attempt == 3, next.isShown());
            if (attempt < 3) {
                RecordUi.assertOnScreen(retry);
                RecordUi.click(retry);
            }
        }
        // The quality report lists the failed phase; its re-record runs the big phase again.
        script.samePerson = true;
        View report = activity.findViewById(R.id.iv_check_quality_test_report);
        RecordPhases.playUntil(activity, "the quality report", report::isShown);
        RecordUi.click(report);
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.rcv_quality_test_root);
        RecordUi.assertOnScreen(list);
        // the report comes once the script has ended, with the failed big phase ticked and 补录 shown;
        // the failed phase's mark, below the phases before it, can be scrolled to, as can the tick
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        android.widget.ListView littlePhases = row.findViewById(R.id.mlv_root);
        int failed = littlePhases.getCount() - 1;
        assertEquals(2, ((LittlePhase) littlePhases.getItemAtPosition(failed)).getLittlePhaseResultCode());
        RecordUi.assertOnScreen(littlePhases.getChildAt(failed).findViewById(R.id.iv_result));
        android.widget.CheckBox tick = row.findViewById(R.id.cb_select);
        RecordUi.assertOnScreen(tick);
        assertTrue(tick.isChecked());
        View additional = activity.findViewById(R.id.tv_additional_recording);
        RecordUi.assertOnScreen(additional);
        RecordUi.tap(additional);
        RecordPhases.playUntil(activity, "the second quality report", report::isShown);
        assertEquals(4, Backend.requests("order/face-pair").size());
        RecordUi.click(report);
        RecordUi.assertOnScreen(activity.findViewById(R.id.tv_quality_check_passed));
        View end = activity.findViewById(R.id.tv_record);
        assertEquals("结束录制", RecordUi.text(activity, R.id.tv_record));
        RecordUi.assertOnScreen(end);
        RecordUi.tap(end);
        assertNotNull(RecordScreenTest.waitStartedForResult(activity, AiOrderFinishActivity.class));
    }

    @Test
    public void aNegativeAnswerAsksWhetherToStopAndContinuingListensAgain() throws Exception {
        screen = RecordPhases.open();
        AiOrderRecordScreenActivity activity = screen.get();
        RecordPhases.record(activity);
        RecordPhases.playUntil(activity, "the question", () -> AsrHelper.getInstance().isAsrRunning());
        RecordPhases.say("否");
        RecordUi.clickText(RecordUi.waitForDialog("检测到否定回复，是否终止录制？"), "继续");
        // The retry prompt plays, then recognition starts again and takes the agreeing answer.
        waitUntil("recognition again", () -> AsrHelper.getInstance().isAsrRunning());
        RecordPhases.say("是");
        waitUntil("the end of the script", () -> "结束录制".equals(RecordUi.text(activity, R.id.tv_record)));
    }

    @Test
    public void framesWithoutTheCustomerInThemStopTheRecording() throws Exception {
        // The stand-in's frame detection: 5 frames, at least 60 % with both people in them.
        screen = RecordPhases.open();
        AiOrderRecordScreenActivity activity = screen.get();
        RecordPhases.record(activity);
        for (int frame = 0; frame < 5; frame++) {
            RecordPhases.cameraFrame(activity);
            final int seen = frame + 1;
            waitUntil("frame " + seen, () -> RecordPhases.<Long>field(activity, "detectionFrameCount") == seen);
        }
        assertEquals("未同框", RecordUi.text(activity, R.id.tv_facesInSameFrameDetectionResult));
        RecordUi.clickText(RecordUi.waitForDialog("未检测到对应人员入镜，双录终止"), "确定");
        assertTrue(activity.isFinishing());
        assertNotNull(RecordScreenTest.waitStartedForResult(activity,
                com.galravo.module_videoRecordBase.activity.AiOrderPrepareRecordActivity.class));
    }

    @Test
    public void leavingTheRecordingForOverAMinuteEndsIt() throws Exception {
        screen = RecordPhases.open();
        AiOrderRecordScreenActivity activity = screen.get();
        RecordPhases.record(activity);
        waitUntil("the recording", activity::isRecording);
        // Half a minute away: the recording goes on.
        screen.pause();
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(30));
        screen.resume();
        RecordUi.settle();
        assertTrue(activity.isRecording());
        screen.pause();
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(61));
        screen.resume();
        RecordUi.clickText(RecordUi.waitForDialog("退出超时，双录终止，请重新录制"), "确认");
        assertTrue(activity.isFinishing());
        assertTrue(!activity.isRecording());
    }

    @Test
    public void anIdCardPassesOnlyAfterThreeRecognisedFramesInARow() throws Exception {
        AiOrderRecordScreenActivity activity = recordToTheCardPhase();
        LittlePhase card = RecordPhases.field(activity, "littlePhase");
        // Two recognised frames, one not: the count starts again.
        for (boolean recognised : new boolean[]{true, true, false, true, true}) {
            RecordPhases.idCardFrontInFrame(activity, recognised);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(12, card.getLittlePhaseStatus());
        RecordPhases.idCardFrontInFrame(activity, true);
        waitUntil("the next phase", () -> card.getLittlePhaseStatus() == 13);
        assertEquals(1, card.getLittlePhaseResultCode());
        assertTrue(card.getLittlePhaseImageNameArray(), card.getLittlePhaseImageNameArray().contains("idCardFront"));
    }

    /** Applicant and insured sign the proposal form; on a 1080×1920 phone its confirm phase shows the form with both merged pages. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theSignatureConfirmPhaseShowsTheSignedDocumentToReadAndConfirm() throws Exception {
        String form = "\"offlineSignatureObject\":3,\"offlineOriginalFileName\":\"投保单\"";
        RecordPhases.script("8", "签名", "请投保人签名。", "", "{\"offlineSignatureMethod\":1,\"offlineSignatureType\":1," + form + "}");
        RecordPhases.script("8", "签名", "请被保人签名。", "", "{\"offlineSignatureMethod\":1,\"offlineSignatureType\":1,\"userRole\":2," + form + "}");
        RecordPhases.script("9", "签名确认", "请确认签署的投保单。", "", "{" + form + "}");
        screen = RecordPhases.open();
        AiOrderRecordScreenActivity activity = screen.get();
        RecordPhases.record(activity);
        View confirm = activity.findViewById(R.id.sign_confirm_view);
        TextView page = confirm.findViewById(R.id.tvCurrentPage);
        RecordPhases.playUntil(activity, "the signed form", () -> confirm.isShown() && "1/2".contentEquals(page.getText()));

        // Read to its end: the note and 确 认 show; ticked and confirmed, the phase ends.
        View reader = confirm.findViewById(R.id.signPdfReader);
        long t = android.os.SystemClock.uptimeMillis();
        reader.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 400, 0));
        reader.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 500, android.view.MotionEvent.ACTION_MOVE, 100, -4000, 0));
        assertEquals("2/2", page.getText().toString());
        View read = confirm.findViewById(R.id.btn_read);
        waitUntil("确 认", read::isShown);
        RecordUi.assertOnScreen(read);
        RecordUi.tap(confirm.findViewById(R.id.tv_read_note));
        RecordUi.tap(read);
        RecordPhases.playUntil(activity, "the end of the script", () -> "结束录制".equals(RecordUi.text(activity, R.id.tv_record)));
    }

    /** A script of an ID-card phase and a plain one, recorded until the card phase is shown. */
    private AiOrderRecordScreenActivity recordToTheCardPhase() {
        stand.backend.RecordHandlers.record(Backend.state()).phases.clear();
        RecordPhases.script("4", "证件展示", "请出示身份证正面。", "", ID_FRONT);
        RecordPhases.script("5", "普通", "请看镜头。", "");
        screen = RecordPhases.open();
        AiOrderRecordScreenActivity activity = screen.get();
        RecordPhases.record(activity);
        waitUntil("the card phase", () -> RecordPhases.<LittlePhase>field(activity, "littlePhase").getLittlePhaseStatus() == 12);
        return activity;
    }

    /** A room at a steady level of 59, under the limit of 60: the noise check passes without its warning. */
    @Test
    public void aRoomUnderTheNoiseLimitIsNotWarnedAbout() {
        // Every microphone read has amplitude 891, a level of 20·log10(891) ≈ 59.
        AtomicInteger reads = new AtomicInteger();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                reads.incrementAndGet();
                Arrays.fill(data, offset, offset + size, (short) 891);
                return size;
            }
        });
        try {
            // The check runs before the record button shows; a warning would hold the button back.
            screen = RecordPhases.open();
            assertTrue(reads.get() >= 30);
        } finally {
            ShadowAudioRecord.clearSource();
        }
    }

    @Test
    public void aQuestionWithASingleReplyGoesOnByTheNextStepButton() throws Exception {
        stand.backend.RecordHandlers.record(Backend.state()).phases.clear();
        RecordPhases.script("1", "投保确认", "您是否已了解本次投保的内容？", "明白");
        screen = RecordPhases.open();
        AiOrderRecordScreenActivity activity = screen.get();
        RecordPhases.record(activity);
        RecordPhases.playUntil(activity, "the end of the script", () -> "结束录制".equals(RecordUi.text(activity, R.id.tv_record)));
    }
}
