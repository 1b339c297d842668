package com.galravo.module_videoRecordLocal;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.welvilio.sdk.agent.engine.external.BitmapFactoryInstrumentation;
import com.welvilio.sdk.agent.engine.external.GsonInstrumentation;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.google.gson.Gson;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.CLog;
import com.galravo.base.util.StFileUtil;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.BigPhase;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.Video;
import com.galravo.module_cardManager.util.CardFileNameCache;
import com.galravo.module_finish.activity.AiOrderFinishActivity;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_remote.service.BlinkAnimatorService;
import com.galravo.module_videoRecordBase.constant.FacesInSameFrameDetectionResult;
import com.galravo.module_videoRecordBase.helper.AiOrderInsuranceClauseQueryHelper;
import com.galravo.module_videoRecordBase.helper.FrameDetectionConfigHelper;
import com.galravo.module_videoRecordBase.ktv.audio.STAudioPlayer;
import com.galravo.module_videoRecordBase.listener.IAiOrderInsuranceClauseQueryListener;
import com.galravo.module_videoRecordBase.listener.IFrameDetectionConfigListener;
import com.galravo.module_videoRecordBase.result.FrameDetectionConfigResult;
import com.galravo.module_videoRecordBase.util.FileNameCache;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Base screen for local AI order recording. It loads the script (big and little phases), runs
 * steps against the recording clock, saves a picture per step into the order's picture folder, and
 * hands the finished video to the finish page.
 */
@Instrumented
public abstract class BaseAiOrderRecordActivity extends StBaseActivity implements BlinkAnimatorService {

    protected long lastPhaseTime;
    private int curVideoRecordingTime;
    protected Order order;
    protected Video video;
    protected BigPhase bigPhase;
    protected LittlePhase littlePhase;
    protected boolean isRecordingStarted;
    private TextView tvTimer;
    private TextView tvCountdown;
    private LinearLayout btnReTry;
    private TextView tvRecord;
    private TextView tvRecordEnd;
    private TextView tvClassifyHintAndResult;
    private TextView tvFacesInSameFrameDetectionResult;
    private TextView tvWarnInfo;
    private ConstraintLayout clFacePairLittlePhase;
    private ImageView ivFacePairHeadBox;
    protected final STAudioPlayer audioPlayer = new STAudioPlayer();
    /**
     * Filled from the queried video and walked when recording stops to derive audit and
     * additional-record state.
     */
    private final List<BigPhase> mBigPhaseList = Collections.synchronizedList(new ArrayList<>());
    protected FileNameCache fileNameCache = new FileNameCache();
    private boolean isGettingFace = false;
    private final HashMap<String, Bitmap> idCardBitmapMap = new HashMap<>();
    public Bitmap mBitmap;
    /**
     * -1 until a face-pair failure code is stored. Read by restartFacePair together with the input
     * type.
     */
    long facePairFailedCode = -1L;
    private final int inputInformationType = MainApplication.getGlobalConfig().getCustomInputInformationType();
    private boolean mFrameDetectionSwitch;//同框检测开关
    private int mDetectionDuration;//检测多长时间算作一次同框
    private double mPassRate;//一次录制过程中满足多少同框检测率才能通过
    String ttsVoice;
    boolean mOnlineTtsIsGenerating = false;
    protected boolean firstRecord;
    protected long recordId;
    protected ConstraintLayout clContainer;
    int restartTimes = 0;
    private final List<String> facesInSameFrameDetectionResultList = new ArrayList<>();

    private MyScreenRecordBroadcastReceiver myScreenRecordBroadcastReceiver;

    /**
     * Listens only for "record.screen.error". Confirming the dialog closes the recording page,
     * because recording cannot go on without screen capture.
     */
    private class MyScreenRecordBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //录屏是否成功
            if (intent.getAction().equals("record.screen.error")) {
                String errorMsg = intent.getStringExtra("errorMsg");
                showAlertDialog("录屏初始化失败，原因：" + errorMsg + "请重新录制", new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        finish();
                    }
                });
            }
        }
    }

    /**
     * The start time is taken once per attempt and passed both to the clause query and to the card
     * download. A retry from the failure dialog takes a new one.
     */
    private void queryAiOrderRecordDetail() {
        long downLoadStartTime = System.currentTimeMillis();

        AiOrderInsuranceClauseQueryHelper.config(this)
                .addListener(new IAiOrderInsuranceClauseQueryListener() {
                    @Override
                    public void onStart() {
                        showUploadOrDownloadDialog("话术准备中...");
                    }

                    @Override
                    public void onLoginTimeout() {
                        closeUploadOrDownloadDialog();
                        showLoginTimeoutDialog();
                    }

                    @Override
                    public void onFailure(long code, String errorMsg) {
                        closeUploadOrDownloadDialog();
                        showBackToPrePageOrRetryConfirmDialog(errorMsg, new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                queryAiOrderRecordDetail();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(Video result) {
                        video = result;
                        startPreLoad(video, false);
                        updateUploadOrDownloadDialog(100);
                        // Cleared before refilling so a retried query does not leave phases from
                        // an earlier result in the list.
                        mBigPhaseList.clear();
                        mBigPhaseList.addAll(video.getBigPhaseList());
                        GsonInstrumentation.toJson(new Gson(), video);
                        CLog.e("ws---->", "video.isOfflineTtsSwitch() ：" + video.isOfflineTtsSwitch());
                        mOnlineTtsIsGenerating = false;
                        downloadAiOrderCardFileList(downLoadStartTime);

                    }
                })
                .queryAiOrderInsuranceClause(order.getOrderRecordId(), downLoadStartTime, ttsVoice);
    }

    /**
     * User role 1 looks in the salesman card folder; every other role looks in this order's card
     * folder. Returns the first plain file whose name contains the step's ID number and is a front
     * side. Returns null when the list is null or nothing matches.
     */
    private File queryCurrentFrontIdCardFile() {
        List<File> frontIdCardFileList;
        if (littlePhase.getUserRole() != 1) {
            frontIdCardFileList = AiOrderFileManager.getInstance()
                    .queryCardListInOrderCardDir(super.user, String.valueOf(order.getOrderRecordId()));
        } else {
            frontIdCardFileList = AiOrderFileManager.getInstance().querySalesmanCardListInCardDir(super.user);
        }

        if (frontIdCardFileList == null) {
            return null;
        }
        for (File idCardFile : frontIdCardFileList) {
            boolean condition;
            if (!idCardFile.isDirectory() && idCardFile.getName().contains(littlePhase.getIdCardNum())) {
                condition = CardFileNameCache.isIdFront(idCardFile.getName());
            } else {
                condition = false;
            }
            if (condition) {
                return idCardFile;
            }
        }
        return null;
    }

    /**
     * Until onSuccess runs, the switch stays false and the duration and pass rate stay 0. A login
     * timeout is ignored and leaves them that way.
     */
    private void queryFrameDetectionConfig() {
        FrameDetectionConfigHelper.config(this)
                .addListener(new IFrameDetectionConfigListener() {
                    @Override
                    public void onStart() {
                        IFrameDetectionConfigListener.super.onStart();
                    }

                    @Override
                    public void onLoginTimeout() {

                    }

                    @Override
                    public void onFailure(long code, String errorMsg) {
                        IFrameDetectionConfigListener.super.onFailure(code, errorMsg);
                    }

                    @Override
                    public void onSuccess(FrameDetectionConfigResult result) {
                        mFrameDetectionSwitch = result.isSwitchOn();
                        mDetectionDuration = result.getDurationTime();
                        mPassRate = result.getPassRate();
                        CLog.f("同框检测图示弹窗配置 mFrameDetectionSwitch:" + mFrameDetectionSwitch + "    mDetectionDuration:" + mDetectionDuration + "   mPassRate:" + mPassRate);
                        CLog.e("lzh", "同框检测图示弹窗配置 mFrameDetectionSwitch:" + mFrameDetectionSwitch + "    mDetectionDuration:" + mDetectionDuration + "   mPassRate:" + mPassRate);
                    }
                })
                .frameDetectionConfig();
    }

    /**
     * The audit result is written only when the quality test runs during recording: 1 if no little
     * phase anywhere has code 2, else 2. The loading dialog opened here is closed on the
     * non-recording branch or in recordCompletion.
     */
    private void readyToStopRecordVideo() {
        if (MainApplication.getGlobalConfig().isNeedQualityTestWhenRecordingInProgress()) {
            boolean isAiFunctionsNormal = true;
            for (BigPhase bigPhase : mBigPhaseList) {
                for (LittlePhase littlePhase : bigPhase.getLittlePhaseList()) {
                    if (littlePhase.getLittlePhaseResultCode() == 2) {
                        isAiFunctionsNormal = false;
                        break;
                    }
                }
                if (!isAiFunctionsNormal) {
                    break;
                }
            }
            video.setAiAuditResult(isAiFunctionsNormal ? 1 : 2);
        }

        showLoadingDialog(getString(com.galravo.ai.R.string.msg_loading));

        // Runs before the video is filled and the next page opens, so the additional-record flags
        // reflect the final result codes.
        resetAllBigPhaseAdditionalRecordStatus();

        if (isRecording()) {
            stopRecordVideo();
            // These fields are set only when a recording was actually running; otherwise the video
            // is left as it was.
            video.setDoubleFaceDetectionList(facesInSameFrameDetectionResultList)
                    .setOrderRecordId(order.getOrderRecordId())
                    .setVideoDuration(curVideoRecordingTime)
                    .setVideoBeginTime(lastPhaseTime)
                    .setVideoEndTime(System.currentTimeMillis())
                    .setVideoCompleted(true)
                    .setVideoIndex(recordId)
                    .setRciId(0)
                    .setRemoteVideo(false)
                    .setFirstRecord(firstRecord)
                    .setRejected2ReRecord(isRecordingStarted);
        } else {
            closeLoadingDialog();
        }

        stopTimer();
        stopCountdown();

        jumpToNextActivity();
    }

    /**
     * Guarded so a second call while the page is closing does not open the finish page again. The
     * request code passed is 40.
     */
    private void recordCompletion() {
        if (isFinishing()) {
            return;
        }
        audioPlayer.stop();
        closeLoadingDialog();
        AiOrderFinishActivity.startActivityForResult(this, order, video, false, firstRecord, isRecordingStarted, 40);

        setResult(RESULT_OK);
        finish();
    }

    private void registerScreenRecordBroadcastReceiver() {
        // Registered at most once per activity, so repeated calls do not add duplicate receivers.
        if (myScreenRecordBroadcastReceiver == null) {
            myScreenRecordBroadcastReceiver = new MyScreenRecordBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("record.screen.error");
            registerReceiver(myScreenRecordBroadcastReceiver, intentFilter);
        }
    }

    /**
     * Returns the screen to its pre-recording look: step views, timers, hints and the next-step
     * button are hidden and playback stops.
     */
    private void reset2PrepareState() {
        hideAllLittlePhaseView();
        tvTimer.setVisibility(View.GONE);
        tvRecord.setVisibility(View.GONE);
        tvRecordEnd.setVisibility(View.GONE);
        hideAndDisAbleButtonOfNextStep();
        tvCountdown.setVisibility(View.GONE);
        audioPlayer.stop();
        tvFacesInSameFrameDetectionResult.setVisibility(View.GONE);
        tvWarnInfo.setVisibility(View.GONE);
        tvClassifyHintAndResult.setVisibility(View.GONE);
    }

    /**
     * A big phase needs additional recording exactly when one of its little phases has result code
     * 2. The flag is also cleared here when none does, and a phase with no little phases ends up
     * false.
     */
    private void resetAllBigPhaseAdditionalRecordStatus() {
        for (BigPhase bigPhase : mBigPhaseList) {
            boolean allLittlePhaseIsNormal = true;
            for (LittlePhase littlePhase : bigPhase.getLittlePhaseList()) {
                if (littlePhase.getLittlePhaseResultCode() != 2) {
                    continue;
                }
                allLittlePhaseIsNormal = false;
                break;
            }
            bigPhase.setAdditionalRecord(!allLittlePhaseIsNormal);
        }
    }

    private void restartFacePair() {
        btnReTry.setVisibility(View.INVISIBLE);
        tvClassifyHintAndResult.setVisibility(View.GONE);
        clFacePairLittlePhase.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, com.galravo.app.R.anim.anim_face_recognition_box);
        ivFacePairHeadBox.startAnimation(animation);
        // The retry counter goes up on every restart except when both the input type is 6 and the
        // last failure code is -13.
        if (inputInformationType != 6 || facePairFailedCode != -13L
        ) {
            restartTimes++;
        }
        isGettingFace = true;
    }

    private void saveBeginTimeOfCurrentStep() {
        // Sequence 0 is the first little phase of its big phase, so its start also marks the big
        // phase's start. Both times are seconds into the recording.
        if (littlePhase.getLittlePhaseSequence() == 0) {
            bigPhase.setBigPhaseBeginTime(curVideoRecordingTime);
        }
        littlePhase.setLittlePhaseBeginTime(curVideoRecordingTime);
        // Without TTS there is no playback to wait for, so the TTS finish time equals the step's
        // start time.
        if (!video.isTtsOpened()) {
            littlePhase.setLittlePhaseTTsFinishTime(curVideoRecordingTime);
        }
    }

    private void saveBitmapOfCurrentStep() {
        String saveFileName;
        if (LittlePhase.PHASE_TYPE.FILE_SHOW.getValue() == littlePhase.getLittlePhaseType()) {
            saveFileName = fileNameCache.putFileShowScreenShotPhotoNameInList(
                    bigPhase.getBigPhaseSequence()
                    , littlePhase.getLittlePhaseSequence()
                    , littlePhase.getExecuteTimes()
            );
            // Names come from the big and little sequence plus the execute count. A name already
            // in the list means this execution was saved before, so repeated calls write no second
            // file.
            if (!littlePhase.getLittlePhaseImageNameArray().contains(saveFileName)) {
                Bitmap sceenShotBitmap = BitmapFactoryInstrumentation.decodeResource(
                        this.getResources()
                        , com.galravo.app.R.drawable.ic_no_recognition_default
                );
                saveBitmapToVideoDir(sceenShotBitmap, saveFileName);
                littlePhase.addLittlePhaseImageNameToArray(saveFileName);
                littlePhase.setLittlePhasePhotoSaveTime(curVideoRecordingTime);
            }
        } else if (LittlePhase.PHASE_TYPE.CARD_SHOW.getValue() == littlePhase.getLittlePhaseType()) {
            if (LittlePhase.ID_TYPE.ID_CARD_FRONT.getValue() == littlePhase.getLittlePhaseIdCardType()) {
                saveFileName = fileNameCache.putIdCardFrontPhotoNameInList(littlePhase.getIdCardNum(), littlePhase.getUserRole(), littlePhase.getExecuteTimes());
                if (!littlePhase.getLittlePhaseImageNameArray().contains(saveFileName)) {
                    Bitmap idCardBitmap = BitmapFactoryInstrumentation.decodeResource(this.getResources(), com.galravo.app.R.drawable.ic_no_recognition_default);
                    saveBitmapToVideoDir(idCardBitmap, saveFileName);
                    littlePhase.setLittlePhasePhotoSaveTime(curVideoRecordingTime);

                    littlePhase.addLittlePhaseImageNameToArray(saveFileName);
                }
            } else if (LittlePhase.ID_TYPE.ID_CARD_BACK.getValue() == littlePhase.getLittlePhaseIdCardType()) {
                saveFileName = fileNameCache.putIdCardBackPhotoNameInList(littlePhase.getIdentityNum(), littlePhase.getIdCardNum(), littlePhase.getExecuteTimes());
                if (!littlePhase.getLittlePhaseImageNameArray().contains(saveFileName)) {
                    Bitmap idCardBitmap = BitmapFactoryInstrumentation.decodeResource(this.getResources(), com.galravo.app.R.drawable.ic_no_recognition_default);
                    saveBitmapToVideoDir(idCardBitmap, saveFileName);
                    littlePhase.setLittlePhasePhotoSaveTime(curVideoRecordingTime);
                    littlePhase.addLittlePhaseImageNameToArray(saveFileName);
                }
            } else if (LittlePhase.ID_TYPE.LICENSE_FRONT.getValue() == littlePhase.getLittlePhaseIdCardType()) {
                saveFileName = fileNameCache.putAgentLicenseFrontPhotoNameInList(littlePhase.getIdentityNum(), littlePhase.getExecuteTimes());
                if (!littlePhase.getLittlePhaseImageNameArray().contains(saveFileName)) {
                    Bitmap licenseBitmap = BitmapFactoryInstrumentation.decodeResource(this.getResources(), com.galravo.app.R.drawable.ic_no_recognition_default);
                    saveBitmapToVideoDir(licenseBitmap, saveFileName);
                    littlePhase.setLittlePhasePhotoSaveTime(curVideoRecordingTime);
                    littlePhase.addLittlePhaseImageNameToArray(saveFileName);
                }
            } else if (LittlePhase.ID_TYPE.LICENSE_BACK.getValue() == littlePhase.getLittlePhaseIdCardType()) {
                saveFileName = fileNameCache.putAgentLicenseBackPhotoNameInList(littlePhase.getIdentityNum(), littlePhase.getExecuteTimes());
                if (!littlePhase.getLittlePhaseImageNameArray().contains(saveFileName)) {
                    Bitmap licenseBitmap = BitmapFactoryInstrumentation.decodeResource(this.getResources(), com.galravo.app.R.drawable.ic_no_recognition_default);
                    saveBitmapToVideoDir(licenseBitmap, saveFileName);
                    littlePhase.setLittlePhasePhotoSaveTime(curVideoRecordingTime);
                    littlePhase.addLittlePhaseImageNameToArray(saveFileName);
                }
            } else if (LittlePhase.ID_TYPE.LICENSE_ELEC.getValue() == littlePhase.getLittlePhaseIdCardType()) {
                Bitmap electronicLicenseBitmap = BitmapFactoryInstrumentation.decodeResource(this.getResources(), com.galravo.app.R.drawable.ic_no_recognition_default);
                saveElectronicBitmap(electronicLicenseBitmap);
            } else if (LittlePhase.ID_TYPE.POP_ID_CARD_FRONT.getValue() == littlePhase.getLittlePhaseIdCardType()) {
                Bitmap electronicLicenseBitmap = BitmapFactoryInstrumentation.decodeResource(this.getResources(), com.galravo.app.R.drawable.ic_no_recognition_default);
                saveElectronicBitmap(electronicLicenseBitmap);
            } else if (LittlePhase.ID_TYPE.POP_ID_CARD_BACK.getValue() == littlePhase.getLittlePhaseIdCardType()) {
                Bitmap electronicLicenseBitmap = BitmapFactoryInstrumentation.decodeResource(this.getResources(), com.galravo.app.R.drawable.ic_no_recognition_default);
                saveElectronicBitmap(electronicLicenseBitmap);
            }
        } else if (LittlePhase.PHASE_TYPE.SIGN.getValue() == littlePhase.getLittlePhaseType() && mBitmap != null) {
            // Signature method 1 saves nothing here. For other methods, the image list is reset
            // first so only the latest signature or comment image stays attached to this step.
            if (littlePhase.getOfflineSignatureMethod() != 1) {
                littlePhase.resetLittlePhaseImageNameArray();
                if (littlePhase.getOfflineSignatureType() == 1) {
                    // 签名
                    saveFileName = fileNameCache.putCaOfSignaturePhotoNameInList();
                    saveBitmapToVideoDir(mBitmap, saveFileName);
                    littlePhase.addLittlePhaseImageNameToArray(saveFileName);
                } else {
                    saveFileName = fileNameCache.putCaOfCommentPhotoNameInList();
                    saveBitmapToVideoDir(mBitmap, saveFileName);
                    littlePhase.addLittlePhaseImageNameToArray(saveFileName);
                }
            }
        } else if (LittlePhase.PHASE_TYPE.H5_FILE_POP.getValue() == littlePhase.getLittlePhaseType()) {
            saveFileName = fileNameCache.putH5FilePopScreenShotPhotoNameInList(
                    littlePhase.getIdentityNum()
                    , littlePhase.getExecuteTimes()
            );
            if (!littlePhase.getLittlePhaseImageNameArray().contains(saveFileName)) {
                Bitmap sceenShotBitmap = BitmapFactoryInstrumentation.decodeResource(
                        this.getResources()
                        , com.galravo.app.R.drawable.ic_no_recognition_default
                );
                saveBitmapToVideoDir(sceenShotBitmap, saveFileName);
                // Marking this step with result code 2 makes
                // resetAllBigPhaseAdditionalRecordStatus flag its big phase for additional
                // recording. When the quality test is on, it also makes readyToStopRecordVideo set
                // the audit result to 2.
                littlePhase.setLittlePhaseResultCode(2);
                littlePhase.addLittlePhaseImageNameToArray(saveFileName);
                littlePhase.setLittlePhasePhotoSaveTime(curVideoRecordingTime);
            }
        }
    }

    private void saveBitmapToVideoDir(Bitmap bitmap, String fileName) {
        File picFile = AiOrderFileManager.getInstance()
                .addPicFileInAiOrderPicDir(super.user, String.valueOf(order.getOrderRecordId()), recordId, fileName);
        if (picFile != null) {
            if (StFileUtil.getInstance().saveBitmapToJPEGFile(bitmap, picFile.getAbsolutePath())) {
                // 身份证正面照片同时缓存在内存中
                if (fileName.contains("idCardFrontPhoto")) {
                    idCardBitmapMap.put(littlePhase.getIdCardNum(), bitmap);
                }
                CLog.e(fileName + "保存成功");
            } else {
                CLog.e(fileName + "保存失败");
            }
        } else {
            CLog.e(fileName + "图片文件创建失败");
        }
    }

    /**
     * Used when a step passed with a real captured bitmap, unlike the placeholder images in
     * saveBitmapOfCurrentStep. The save time is the current recording second.
     */
    private void saveCurrentStepPassedBitmap(Bitmap bitmap, String fileName) {
        saveBitmapToVideoDir(bitmap, fileName);
        littlePhase.addLittlePhaseImageNameToArray(fileName);
        littlePhase.setLittlePhasePhotoSaveTime(curVideoRecordingTime);
    }

    /**
     * Entries are "index-value" strings, and only changes of result are kept. A call is dropped
     * when the last entry has the same index or the same value. The very first entry is always
     * stored as index 0, whatever index was passed. Example: (3, exist) gives "0-" plus the exist
     * value; (7, exist) is dropped because the value repeats; (9, non-exist) adds "9-" plus the
     * non-exist value.
     */
    private void saveDoubleFaceDetectionResult(int index, boolean exist) {
        FacesInSameFrameDetectionResult result;
        if (exist) {
            result = FacesInSameFrameDetectionResult.RESULT_EXIST;
        } else {
            result = FacesInSameFrameDetectionResult.RESULT_NON_EXIST;
        }
        if (!facesInSameFrameDetectionResultList.isEmpty()) {
            int size = facesInSameFrameDetectionResultList.size();
            // 记录格式为 "序号-结果值"
            String lastResult = facesInSameFrameDetectionResultList.get(size - 1);
            // Reads both halves of the last entry, so the stored value must not itself contain
            // "-".
            if (TextUtils.equals(lastResult.split("-")[0], String.valueOf(index))
                    || TextUtils.equals(lastResult.split("-")[1], String.valueOf(result.getValue()))) {
                return;
            }
            facesInSameFrameDetectionResultList.add(index + "-" + result.getValue());
        } else {
            facesInSameFrameDetectionResultList.add("0-" + result.getValue());
        }
    }

    private void saveElectronicBitmap(Bitmap bitmap) {
        String saveFileName = fileNameCache.putElecLicensePhotoNameInList(
                bigPhase.getBigPhaseSequence()
                , littlePhase.getLittlePhaseSequence()
                , littlePhase.getExecuteTimes()
        );
        // The name is added only when the file could be created and a bitmap exists. Otherwise a
        // later call for the same step tries again.
        if (!littlePhase.getLittlePhaseImageNameArray().contains(saveFileName)) {
            File picFile = AiOrderFileManager.getInstance()
                    .addPicFileInAiOrderPicDir(super.user, String.valueOf(order.getOrderRecordId()), recordId, saveFileName);
            String picFilePath = picFile != null ? picFile.getAbsolutePath() : null;
            if (picFile != null && bitmap != null) {
                StFileUtil.getInstance().saveBitmapToJPEGFile(bitmap, picFilePath);
                littlePhase.addLittlePhaseImageNameToArray(saveFileName);
            }
        }
    }
}
