package com.galravo.module_videoRecordLocal;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;
import com.galravo.base.util.GsonUtils;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StMd5Util;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.database.AiResourceFileManager;
import com.galravo.module_base.entity.AiOrderFileInfo;
import com.galravo.module_base.entity.BigPhase;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.helper.StFileDownloadHelper;
import com.galravo.module_base.helper.StFileListDownloadHelper;
import com.galravo.module_base.listener.IStFileDownloadListener;
import com.galravo.module_base.listener.IStFileListDownloadListener;
import com.galravo.module_base.mnn.ClassifierType;
import com.galravo.module_base.util.h5preload.H5PreLoadManager;
import com.galravo.module_orderCreatePaper.newOrder.view.PdfPictureViewV1;
import com.galravo.module_remote.service.BlinkAnimatorService;
import com.galravo.module_signatureAndComment.bean.SignConfirmResult;
import com.galravo.module_signatureAndComment.core.HualifeSignControl;
import com.galravo.module_videoRecordBase.helper.AiOrderInsuranceClauseMp3DownloadHelper;
import com.galravo.module_videoRecordBase.helper.KTVHelper;
import com.galravo.module_videoRecordBase.listener.IAiOrderInsuranceClauseMp3DownloadListener;
import com.galravo.module_videoRecordBase.util.CameraViewManager;
import com.galravo.module_videoRecordBase.util.RecordCheckUtil;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Instrumented
public abstract class BaseAiOrderRecordActivity extends StBaseActivity implements BlinkAnimatorService {
    private final KTVHelper ktvHelper = new KTVHelper();
    protected final CameraViewManager cameraViewManager = new CameraViewManager();

    private HualifeSignControl hualifeSignControl;
    private H5PreLoadManager mH5PreLoadManager;

    /**
     * 录制过程中检查本地录屏文件大小
     */
    private RecordCheckUtil<StBaseActivity> checkUtil;

    /**
     * Elapsed recording time in seconds, as the 5 to 300 second size check reads it; copied into
     * each phase as its begin time.
     */
    private int curVideoRecordingTime;

    protected File recordFile;

    //以下是小环节控件
    private ConstraintLayout clArtificialReadLittlePhase;
    private TextView tvArtificialReadLittlePhaseTitle;
    private NestedScrollView svArtificialReadLittlePhaseTtsContent;
    private TextView tvArtificialReadLittlePhaseTtsContent;

    //题目环节
    private ConstraintLayout clAskLittlePhase;
    private TextView tvAskLittlePhaseTitle;
    private NestedScrollView svAskLittlePhaseTtsContent;
    private TextView tvAskLittlePhaseTtsContent;
    private TextView tvAskLittlePhaseHint;

    //状态声明
    private ConstraintLayout clStateLittlePhase;
    private TextView tvStateLittlePhaseTitle;
    private NestedScrollView svStateLittlePhaseTtsContent;
    private TextView tvStateLittlePhaseTtsContent;

    //文件展示
    private ConstraintLayout clFileShowLittlePhase;
    private Group fileShowLittlePhaseGroup;
    protected PdfPictureViewV1 pdfPictureView;
    private TextView tvFileShowLittlePhaseTtsContent;
    private TextView tvFileShowRecognitionBox;

    private TextView tvCardShowRecognitionBox;

    //公用播报环节
    private ConstraintLayout clCommonLittlePhase;
    private TextView tvCommonLittlePhaseTtsContent;

    //核身环节
    private FrameLayout flFacePairLittlePhase;
    private ImageView ivFacePairHeadBox;
    TextView tvFacePairTip;

    private TextView tvFacePairLittlePhaseTtsContent;

    protected TextView signConfirmView;

    protected ConstraintLayout clContainer;

    protected List<AiOrderFileInfo> aiOrderFileInfoList;

    protected boolean isRecordingPaused;

    protected Order order;
    protected LittlePhase littlePhase;
    String ttsVoice;
    private int ttsSpeed;
    /**
     * Synchronized wrapper, so single add and get calls from different threads do not corrupt the
     * list.
     */
    private final List<BigPhase> mBigPhaseList = Collections.synchronizedList(new ArrayList<>());

    protected long timeMillis = 0;

    boolean mOnlineTtsIsGenerating = false;

    private int clickTime = 0;

    /**
     * Set on the first H5 pop-up phase so the camera is paused and the float view bound only once.
     */
    protected boolean cameraPausedForFloatView = false;

    private void dispatchLittlePhaseEvent(int mode) {
        AsyncLogger.Logging("现场双录", "环节开始：" + GsonUtils.getInstance().toJson(littlePhase));
        if (LittlePhase.PHASE_TYPE.ASK.getValue() == littlePhase.getLittlePhaseType()) {//提问环节，展示提问问题，展示播报和手动内容
            isHideAndShowButtonNeeded(true);
            clAskLittlePhase.setVisibility(View.VISIBLE);
            tvAskLittlePhaseTitle.setText(littlePhase.getLittlePhaseTitle());

            // Both the scroll view and the text view are reset so a new question never opens at
            // the scroll position left by the last phase.
            svAskLittlePhaseTtsContent.scrollTo(0, 0);
            tvAskLittlePhaseTtsContent.scrollTo(0, 0);
            tvAskLittlePhaseTtsContent.setText(littlePhase.getLittlePhaseTtsContent());

            tvAskLittlePhaseHint.setVisibility(View.INVISIBLE);//隐藏提示文字

            // The answer must hold at least two parts split by "/": array[0] is the agreeing reply
            // and array[1] the disagreeing one. For "是/否" the hint asks for "是" to agree and "否"
            // to refuse.
            String answer = littlePhase.getLittlePhaseAnswer();
            String[] array = answer.split("/");

            //提示语
            String userRoleStr = littlePhase.getUserRoleStr();

            String preHint = "";

            //有回答人时加上回答人前置提示语
            if (!TextUtils.isEmpty(userRoleStr)) {
                preHint = "请" + userRoleStr + "回答，";
            }

            String allHint =
                    preHint + "如您同意请大声回复<font><big>“"
                            + array[0]
                            + "”</big></font>，不同意请回复<font><big>“"
                            + array[1]
                            + "”</big></font>";

            // Html.fromHtml renders the big tags, so the two replies show larger than the rest of
            // the hint.
            tvAskLittlePhaseHint.setText(Html.fromHtml(allHint));
            // The karaoke helper is set up with this phase's MP3 duration before playback starts,
            // so the highlight pace matches the audio.
            ktvHelper.initData(tvAskLittlePhaseTtsContent, calculateCurrentPhaseMp3Duration());
            // Every branch stamps the begin time just before its playback call, so the phase marks
            // where its audio starts in the recording.
            littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
            playNativeSoundInAskLittlePhase(mode, 0, ktvHelper);

        } else if (LittlePhase.PHASE_TYPE.STATE.getValue() == littlePhase.getLittlePhaseType()) {//状态环节，展示陈述内容并播放

            isHideAndShowButtonNeeded(true);

            // When stopPlay is 1, message 45 is posted 20000 ms (20 s) after the phase starts.
            if (littlePhase.getStopPlay() == 1) {
                handler.sendEmptyMessageDelayed(45, 20000L);
            }

            clStateLittlePhase.setVisibility(View.VISIBLE);
            tvStateLittlePhaseTitle.setText(littlePhase.getLittlePhaseTitle());

            svStateLittlePhaseTtsContent.scrollTo(0, 0);
            tvStateLittlePhaseTtsContent.scrollTo(0, 0);
            tvStateLittlePhaseTtsContent.setText(littlePhase.getLittlePhaseTtsContent());

            ktvHelper.initData(tvStateLittlePhaseTtsContent, calculateCurrentPhaseMp3Duration());
            littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
            playNativeSoundInStateLittlePhase(mode, 0, ktvHelper);

        } else if (LittlePhase.PHASE_TYPE.FILE_SHOW.getValue() == littlePhase.getLittlePhaseType()) {//文件展示环节，
            isHideAndShowButtonNeeded(false);
            startBlink(tvFileShowRecognitionBox);
            clFileShowLittlePhase.setVisibility(View.VISIBLE);
            tvFileShowLittlePhaseTtsContent.setText(littlePhase.getLittlePhaseTtsContent());
            fileShowRecognitionBoxWhenRejected();

            // The result code is set to 1 only when the PDF is ready; the fallback view leaves it
            // unchanged.
            if (isFileShowPdfReady()) {
                setFileShowPdfVisible(true, calculateCurrentPhaseMp3Duration());
                showFileShowPdf();
                fileShowLittlePhaseGroup.setVisibility(View.GONE);
                littlePhase.setLittlePhaseResultCode(1);
            } else {
                onFileShowPdfUnavailable();
                showFileShowFallbackView();
                fileShowLittlePhaseGroup.setVisibility(View.VISIBLE);
            }
            littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
            playNativeSoundInFileShowLittlePhase(0);

        } else if (LittlePhase.PHASE_TYPE.CARD_SHOW.getValue() == littlePhase.getLittlePhaseType()) {//证件展示，展示证件读取页面，展示播报和证件读取环节
            startBlink(tvCardShowRecognitionBox);
            isHideAndShowButtonNeeded(false);
            resetLicenseStatus();
            // ID cards use the horizontal recognition box and business licences the vertical one.
            if (LittlePhase.ID_TYPE.ID_CARD_FRONT.getValue() == littlePhase.getLittlePhaseIdCardType()) {//身份证正面
                cardShowView();
                turnCardShowRecognitionBoxToHorizontal();
                littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
                playNativeSoundInCardShowLittlePhase(0, ClassifierType.ID_CARD_FRONT);

            } else if (LittlePhase.ID_TYPE.ID_CARD_BACK.getValue() == littlePhase.getLittlePhaseIdCardType()) {//身份证背面
                cardShowView();
                turnCardShowRecognitionBoxToHorizontal();
                littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
                playNativeSoundInCardShowLittlePhase(0, ClassifierType.ID_CARD_BACK);

            } else if (LittlePhase.ID_TYPE.LICENSE_FRONT.getValue() == littlePhase.getLittlePhaseIdCardType()) {//营业执照
                cardShowView();
                turnCardShowRecognitionBoxToVertical();
                littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
                playNativeSoundInCardShowLittlePhase(0, ClassifierType.LICENSE_FRONT);

            } else if (LittlePhase.ID_TYPE.LICENSE_BACK.getValue() == littlePhase.getLittlePhaseIdCardType()) {//营业执照背面
                cardShowView();
                turnCardShowRecognitionBoxToVertical();
                littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
                playNativeSoundInCardShowLittlePhase(0, ClassifierType.LICENSE_BACK);

            } else if (LittlePhase.ID_TYPE.LICENSE_ELEC.getValue() == littlePhase.getLittlePhaseIdCardType()) {//电子营业执照
                turnCardShowRecognitionBoxToVertical();
                credentialsPop(littlePhase.getSalesLicenseUrl(), littlePhase.getOslpId(), ClassifierType.LICENSE_FRONT,
                        bitmap -> saveElectronicBitmap(bitmap));
            } else if (LittlePhase.ID_TYPE.POP_ID_CARD_FRONT.getValue() == littlePhase.getLittlePhaseIdCardType()) {//弹窗身份证正面
                turnCardShowRecognitionBoxToHorizontal();
                credentialsPop(littlePhase.getIdCardFrontBackUrl(), littlePhase.getOslpId(), ClassifierType.ID_CARD_FRONT,
                        bitmap -> saveElectronicBitmap(bitmap));
            } else if (LittlePhase.ID_TYPE.POP_ID_CARD_BACK.getValue() == littlePhase.getLittlePhaseIdCardType()) {//弹窗身份证反面
                turnCardShowRecognitionBoxToHorizontal();
                credentialsPop(littlePhase.getIdCardFrontBackUrl(), littlePhase.getOslpId(), ClassifierType.ID_CARD_BACK,
                        bitmap -> saveElectronicBitmap(bitmap));
            }

        } else if (LittlePhase.PHASE_TYPE.COMMON.getValue() == littlePhase.getLittlePhaseType()) {//普通公用环节

            isHideAndShowButtonNeeded(false);
            clCommonLittlePhase.setVisibility(View.VISIBLE);
            tvCommonLittlePhaseTtsContent.setText(littlePhase.getLittlePhaseTtsContent());
            littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
            playNativeSoundInCommonLittlePhase(0);

        } else if (LittlePhase.PHASE_TYPE.RECOGNIZE.getValue() == littlePhase.getLittlePhaseType()) {//核身环节，
            isHideAndShowButtonNeeded(false);
            startBlink(flFacePairLittlePhase);
            ivFacePairHeadBox.startAnimation(AnimationUtils.loadAnimation(this, com.galravo.app.R.anim.anim_face_recognition_box));
            tvFacePairLittlePhaseTtsContent.setText(littlePhase.getLittlePhaseTtsContent());
            littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
            tvFacePairTip.setText("请确保您的人脸在框中");

            playNativeSoundInFacePairLittlePhase(0);

        } else if (LittlePhase.PHASE_TYPE.READ.getValue() == littlePhase.getLittlePhaseType()) {//人工阅读环节，开始5s倒计时
            isHideAndShowButtonNeeded(true);
            littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
            clArtificialReadLittlePhase.setVisibility(View.VISIBLE);
            tvArtificialReadLittlePhaseTitle.setText(littlePhase.getLittlePhaseTitle());
            svArtificialReadLittlePhaseTtsContent.scrollTo(0, 0);
            tvArtificialReadLittlePhaseTtsContent.setText(littlePhase.getLittlePhaseTtsContent());
            start5sCountdown();
        } else if (LittlePhase.PHASE_TYPE.SIGN.getValue() == littlePhase.getLittlePhaseType()) {//签署环节
            isHideAndShowButtonNeeded(false);
            littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);

            // Method 1 goes through the pre-sign control and waits for its result; any other value
            // opens the signature screen at once.
            if (littlePhase.getOfflineSignatureMethod() == 1) {
                hualifeSignControl.preSign(order, littlePhase, b -> onPreSignResult(b));
            } else {
                showSignatureAndComment();
            }

        } else if (LittlePhase.PHASE_TYPE.SIGN_SHOW.getValue() == littlePhase.getLittlePhaseType()) {//签署展示环节，展示文件
            isHideAndShowButtonNeeded(false);
            clFileShowLittlePhase.setVisibility(View.VISIBLE);
            tvFileShowLittlePhaseTtsContent.setText(littlePhase.getLittlePhaseTtsContent());
            fileShowRecognitionBoxWhenRejected();

            fileShowLittlePhaseGroup.setVisibility(View.GONE);
            getSignConfirmFile(calculateCurrentPhaseMp3Duration());

            littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
            playNativeSoundInSignShowLittlePhase(0);

        } else if (LittlePhase.PHASE_TYPE.H5_FILE_POP.getValue() == littlePhase.getLittlePhaseType()) {//H5弹窗环节
            isHideAndShowButtonNeeded(false);
            if (mH5PreLoadManager.show(littlePhase.getIdentityNum())) {
                littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
                playNativeSoundInH5FilePopLittlePhase(0, false);

                //首次进入时暂停Camera并绑定悬浮窗服务，之后只发送延时消息
                if (!cameraPausedForFloatView) {
                    cameraViewManager.onPause();
                    bindFloatViewService();
                    cameraPausedForFloatView = true;
                } else {
                    handler.sendEmptyMessageDelayed(2, 500L);
                }
            } else {
                littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
                playNativeSoundInH5FilePopLittlePhase(0, true);
                cancelPdfViewDisplay();
                showFileShowLogicWhenH5FilePopFailed();//h5展示失败，降级为普通文件展示模式
            }

        }

        int currentDuration = curVideoRecordingTime;

        //录制5秒后至300秒内检查本地录屏文件大小
        if (currentDuration >= 5) {
            if (currentDuration < 300) {
                if (checkUtil != null) {
                    checkUtil.checkLocalScreenFileSize(recordFile);
                }
            }
        }

    }


    /**
     * Acts only while clickTime is 0. Synchronized so calls on this activity run one at a time;
     * the button is hidden before the next step runs.
     */
    private synchronized void doNextStepLogicCheck() {

        if (clickTime == 0) {
            AsyncLogger.Logging("现场双录", "点击下一步按钮");
            hideAndDisAbleButtonOfNextStep();
            executeNextStep(littlePhase.getIdentityNum());
        }
    }

    /**
     * Downloads the signed PDF into the order's file folder as "sign_" plus the result title, so a
     * second download with the same title lands on the same path. The phase result code is set to
     * 1 only on success.
     */
    private void downSignPdf(SignConfirmResult result, int duration) {

        File signFile = AiOrderFileManager.getInstance().
                addFileInAiOrderFileDir(SharedPreferenceUtil.getInstance(BaseAiOrderRecordActivity.this).getUsr(), String.valueOf(order.getOrderRecordId()), "sign_" + result.getTitle());

        StFileDownloadHelper.config(this).addListener(new IStFileDownloadListener() {
            @Override
            public void onStart() {
                showLoadingDialog("加载中");
            }

            @Override
            public void onProgress(int progress) {

            }

            // On success the main container is hidden, isRecordingPaused is set and the camera
            // shrinks to a small window so the sign confirm PDF fills the screen.
            @Override
            public void onSuccess() {
                closeLoadingDialog();
                clContainer.setVisibility(View.INVISIBLE);
                isRecordingPaused = true;
                signConfirmView.setVisibility(View.VISIBLE);
                turnCameraViewToSmallScreen(false);
                changeSmallScreenPosition(true);
                showSignConfirmPdf(signFile, duration);
                littlePhase.setLittlePhaseResultCode(1);
            }

            // On failure the phase falls back to the plain file show view and the next step button
            // is shown again, so the user can still move on without the PDF.
            @Override
            public void onFailure(long id, String msg) {
                closeLoadingDialog();
                showAlertDialog(msg, new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        onFileShowPdfUnavailable();
                        showFileShowFallbackView();
                        pdfPictureView.setVisibility(View.GONE);
                        fileShowLittlePhaseGroup.setVisibility(View.VISIBLE);
                        showAndEnableButtonOfNextStep();
                    }
                });
            }
        }).download(signFile.getAbsolutePath(), result.getPdfUrl());

    }

    /**
     * 下载AI环节依赖的弹窗证件文件列表
     */
    final void downloadAiOrderCardFileList(long duration) {
        // The list is rebuilt on every call. Only pop-up and electronic card phases with a
        // non-empty URL get a file, named oslpId plus ".jpg" in the order's folder.
        aiOrderFileInfoList = new ArrayList<>();
        int L1 = LittlePhase.ID_TYPE.LICENSE_ELEC.getValue();//电子营业执照
        int ID_CARD_FRONT = LittlePhase.ID_TYPE.POP_ID_CARD_FRONT.getValue();//身份证正面
        int ID_CARD_BACK = LittlePhase.ID_TYPE.POP_ID_CARD_BACK.getValue();//身份证反面
        for (BigPhase bigPhase : mBigPhaseList) {
            // This loop variable hides the littlePhase field inside the loop.
            for (LittlePhase littlePhase : bigPhase.getLittlePhaseList()) {
                int littlePhaseIdCardType = littlePhase.getLittlePhaseIdCardType();
                if (TextUtils.isEmpty(littlePhase.getIdCardFrontBackUrl())) {
                    continue;
                }
                if (L1 == littlePhaseIdCardType || ID_CARD_FRONT == littlePhaseIdCardType || ID_CARD_BACK == littlePhaseIdCardType) {
                    File file = AiOrderFileManager.getInstance().addFileInAiOrderFileDir(SharedPreferenceUtil.getInstance(BaseAiOrderRecordActivity.this).getUsr(), String.valueOf(order.getOrderRecordId()), littlePhase.getOslpId() + ".jpg");
                    aiOrderFileInfoList.add(new AiOrderFileInfo().setFile(file).setDownloadLink(littlePhase.getIdCardFrontBackUrl()));
                }
            }
        }
        // With no card files to fetch, it goes straight to the MP3 step; otherwise the MP3 step
        // runs only after all card files complete.
        if (aiOrderFileInfoList.size() == 0) {
            downloadMp3Zip(duration, ttsVoice);
            return;
        }
        showUploadOrDownloadDialog("证件下载中...");
        StFileListDownloadHelper.config(this).addListener(new IStFileListDownloadListener() {

            @Override
            public void onFailure(int resultCode, String message) {
                closeLoadingDialog();
                showAlertDialog(message, new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        finish();
                    }
                });
            }

            @Override
            public void onComplete() {
                closeLoadingDialog();
                downloadMp3Zip(duration, ttsVoice);
            }

        }).download(aiOrderFileInfoList);
    }


    /**
     * 下载MP3合成依赖的zip文件
     */
    final void downloadMp3Zip(long duration, String voice) {
        // Returns without downloading while online TTS is being generated; nothing here schedules
        // a later try.
        if (mOnlineTtsIsGenerating) {
            return;
        }


        CLog.e("ws----->", "在线");
        File zipFileDir = AiOrderFileManager.getInstance().addMp3ZipFile(user, String.valueOf(order.getOrderRecordId()));

        File mp3FileDir = AiOrderFileManager.getInstance().addMp3Dir(user, String.valueOf(order.getOrderRecordId()));

        AiOrderInsuranceClauseMp3DownloadHelper.config(this).addListener(new IAiOrderInsuranceClauseMp3DownloadListener() {

            @Override
            public void onFailure(int resultCode, String message) {
                closeLoadingDialog();
                // Retry calls this method again with the same duration and voice.
                showBackToPrePageOrRetryConfirmDialog(message, new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        downloadMp3Zip(duration, voice);
                    }
                });
            }

            @Override
            public void onAiOrderInsuranceClauseMp3Finish() {
                closeLoadingDialog();
                // The MP3 folder path is stored on the order before recording starts, so the
                // recording reads the extracted clause audio from there.
                order.setInsuranceClauseMp3DirPath(mp3FileDir.getAbsolutePath());
                executeRecord(duration);
            }

        }).downloadAiOrderInsuranceClauseMp3(order.getOrderRecordId(), duration, ttsSpeed, zipFileDir, voice);


    }


    /**
     * 下载语音识别资源包
     */
    final void downloadResourceZipFile(String url) {
        //resource存在且md5校验成功时不再下载，否则删除资源目录后重新下载
        File aiResourceFile = AiResourceFileManager.getInstance().queryAsrFileInFileDir();
        // The download is skipped only when the ASR file exists and its MD5 equals the fixed
        // digest; a missing file or any other digest forces a fresh download.
        if (null != aiResourceFile && aiResourceFile.exists() && TextUtils.equals("4343b32d16f148ba151bdf4b1df99d3f", StMd5Util.getFileMd5(aiResourceFile))) {
            initAsrService();
        } else {
            // The whole resource folder is cleared first so old files cannot mix with the newly
            // downloaded package.
            AiResourceFileManager.getInstance().deleteResourceDir();//删除resource文件夹内部所有文件
            File resourceZipFile = AiResourceFileManager.getInstance().addResourceZipFileInFileDir();
            if (null != resourceZipFile) {
                StFileDownloadHelper.config(this).addListener(new IStFileDownloadListener() {

                    @Override
                    public void onStart() {
                        // onStart is posted to the UI thread before any dialog is shown. A paused
                        // recording gets the plain loading dialog, otherwise the download dialog.
                        runOnUiThread(
                                () -> {
                                    if (!isRecordingPaused) {
                                        showUploadOrDownloadDialog("语音识别资源包下载中...");
                                    } else {
                                        showLoadingDialog("语音识别资源包下载中...");
                                    }
                                }
                        );
                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onSuccess() {
                        closeLoadingDialog();
                        initAsrService();
                    }

                    @Override
                    public void onFailure(long actionId, String msg) {
                        closeLoadingDialog();
                        showBackToPrePageOrRetryConfirmDialog(msg, new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                downloadResourceZipFile(url);
                            }
                        });
                    }
                }).download(resourceZipFile.getAbsolutePath(), url);
            } else {
                // If the zip file cannot be created, the user can go back or retry the whole check
                // and download.
                showBackToPrePageOrRetryConfirmDialog("资源包文件创建失败", new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        downloadResourceZipFile(url);
                    }
                });
            }
        }
    }


}
