package com.galravo.module_videoRecordLocal;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.otaliastudios.cameraview.CameraView;
import com.galreza.asr.AsrHelper;
import com.galravo.base.helper.StCountdownHelper;
import com.galravo.base.helper.StTimerHelper;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.AiOrderFileInfo;
import com.galravo.module_base.entity.BigPhase;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.Video;
import com.galravo.module_base.listener.OnResourceReadyListener;
import com.galravo.module_base.mnn.ClassifierType;
import com.galravo.module_base.service.FloatCameraViewService;
import com.galravo.module_base.util.h5preload.H5PreLoadManager;
import com.galravo.module_dialog.StWebFaceConfirmDialog;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderCreatePaper.newOrder.view.PdfPictureViewV1;
import com.galravo.module_remote.service.BlinkAnimatorService;
import com.galravo.module_signatureAndComment.bean.SignConfirmData;
import com.galravo.module_signatureAndComment.core.HualifeSignControl;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_videoRecordBase.entity.AiOrderFile;
import com.galravo.module_videoRecordBase.helper.KTVHelper;
import com.galravo.module_videoRecordBase.ktv.audio.STAudioPlayer;
import com.galravo.module_videoRecordBase.util.CameraViewManager;
import com.galravo.module_videoRecordBase.util.FileNameCache;
import com.galravo.module_videoRecordBase.util.RecordCheckUtil;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Instrumented
public abstract class BaseAiOrderRecordActivity extends StBaseActivity implements
    BlinkAnimatorService
{
    private static final int RESUME_CAMERA      = 1;

    private static final int CHECK_CAMERA_STATUS = 2;

    private static final int MAX_RECORD_TIME    = 7200;

    private static final int SHOW_STATE_STOP    = 45;

    protected final        STAudioPlayer               audioPlayer                     = new STAudioPlayer();
    private final          KTVHelper                   ktvHelper            = new KTVHelper();
    protected final        CameraViewManager           cameraViewManager                = new CameraViewManager();
    protected              LinearLayout                llRecordRoot;
    protected              TextView                    tvTitle;
    protected              Button                      btnStartRecord;
    protected              ConstraintLayout            clContainer;
    protected              CameraView                  cameraView;
    protected boolean firstRecord;
    private                boolean                     classifyCompleted    = true;
    private                float                       ktvTransferedY;

    /**
     * 所有大流程
     */
    private final          List<BigPhase>              mBigPhaseList                   = Collections.synchronizedList(new ArrayList<>());
    protected              BigPhase                    bigPhase;
    /**
     * 具体阶段
     */
    protected              LittlePhase                 littlePhase;

    protected              Video                       video;
    protected              Order                       order;
    protected              FileNameCache               fileNameCache        = new FileNameCache();
    protected              long                        lastPhaseTime;
    protected              long                        recordStartTime;
    protected              ArrayList<AiOrderFile>      aiOrderFileList                 = new ArrayList<>();
    protected              List<AiOrderFileInfo>       aiOrderFileInfoList;
    private                LinearLayout                btnReTry;
    private                ImageView                   ivTitleLeft;
    private                boolean                     isReadToTakePicture;
    /**
     * 是否正在获取人脸信息
     */
    private                boolean                     isGettingFace           = false;
    private final          HashMap<String, Bitmap>     idCardBitmapMap         = new HashMap<>();
    protected final        Map<String, List<SignConfirmData>> signConfirmDataMap = new HashMap<>();

    /**
     * -1 means no face pairing failure code has been recorded.
     */
    long facePairFailedCode = -1;

    private int qualityTestTimes = 0;

    public boolean isBackGround = false;

    protected long           totalPausedTime          = 0;
    private   StTimerHelper  mTimerHelper;
    protected int            currentTtsIndex          = 0;

    private CheckBox cb_hide_and_show;

    private ConstraintLayout mCtlH5Preload;
    private ConstraintLayout      clStateLittlePhase;
    private LinearLayout          ll_ask_root;
    private ConstraintLayout      clAskLittlePhase;
    private ConstraintLayout      clCardShowLittlePhase;
    private Group                 fileShowLittlePhaseGroup;
    private ConstraintLayout      clSignatureLittlePhase;
    private TextView              tvAskLittlePhaseTitle;
    private NestedScrollView      svAskLittlePhaseTtsContent;
    private TextView              tvAskLittlePhaseTtsContent;
    protected TextView tvLittlePhaseHint;
    private TextView              tvStateLittlePhaseTtsContent;
    private NestedScrollView      svStateLittlePhaseTtsContent;
    private View                  v_background;
    private TextView              tvCardShowLittlePhaseTtsContent;
    private TextView              tvCardShowRecognitionBox;
    private TextView              tvFileShowLittlePhaseTtsContent;
    private TextView              tvFileShowRecognitionBox;
    private TextView              tvSignatureLittlePhaseTtsContent;
    private Button                btnNextStep;
    private TextView              tvCountdown;
    private StCountdownHelper     mCountdownHelper;
    private       int            ttsSpeed;
    private       double         mPassRate;
    private TextView tvWarnInfo;
    private TextView tvTimer;
    private TextView              tvAskLittlePhaseHint;
    private TextView              tvCommonLittlePhaseTtsContent;
    private ConstraintLayout      clFacePairLittlePhase;
    private FrameLayout           flFacePairLittlePhase;
    private ImageView             ivFacePairHeadBox;
    TextView tvFacePairTip;
    private TextView              tvFacePairLittlePhaseTtsContent;
    private int                   mDetectionDuration;
    private ConstraintLayout      clArtificialReadLittlePhase;
    private TextView              tvArtificialReadLittlePhaseTitle;
    private NestedScrollView      svArtificialReadLittlePhaseTtsContent;
    private TextView              tvArtificialReadLittlePhaseTtsContent;
    boolean isFaceDetected;
    private H5PreLoadManager      mH5PreLoadManager;
    String ttsVoice;
    private ImageView             ivLicenseBack;
    private boolean               mFrameDetectionSwitch;
    private RecordCheckUtil<StBaseActivity> checkUtil;
    private TextView              tvClassifyHintAndResult;
    private ImageView iv_check_quality_test_report;
    private ConstraintLayout clCommonLittlePhase;
    private LinearLayout ll_quality_test_result;
    private RecyclerView rcv_quality_test_root;
    private TextView tv_quality_check_passed;
    private TextView tv_additional_recording;
    private HualifeSignControl hualifeSignControl;
    protected TextView            signConfirmView;
    private ConstraintLayout clFileShowLittlePhase;
    protected boolean            isRecordingStarted;
    protected boolean            isRecordStopped;
    protected boolean            isSignatureCompleted;
    protected File               recordFile;

    protected long faceInScreenCount;

    protected long detectionFrameCount;
    private   int  curVideoRecordingTime;
    private   FloatCameraViewService.MyFloatViewServiceBinder myFloatViewServiceBinder;
    private MyFloatViewServiceConnection myFloatViewServiceConnection;
    protected boolean isRecordingPaused;
    public StWebFaceConfirmDialog stWebFaceConfirmDialog;
    protected PdfPictureViewV1 pdfPictureView;
    private TextView tvRecord;
    private TextView tv_progress;

    private TextView              tvFacesInSameFrameDetectionResult;
    private View v_black;
    private SignatureAndCommentBroadcastReceiver signatureAndCommentBroadcastReceiver;
    public Bitmap mBitmap;
    private MyScreenRecordBroadcastReceiver myScreenRecordBroadcastReceiver;
    private SignatureAndCommentDTO dto;
    private ObjectAnimator blinkAnima;
    private TextView tvTimeCost;
    private TextView              tvStateLittlePhaseTitle;
    private ImageView iv_sign;
    private TextView tvRecordEnd;

    /**
     * Read once from the global config when the activity is constructed; later config changes do
     * not reach this instance.
     */
    private final int inputInformationType = MainApplication.getGlobalConfig().getCustomInputInformationType();
    protected final int pdfReadType = MainApplication.getGlobalConfig().getPdfReadType();

    /**
     * 处理摄像头恢复、状态检查及提示显示
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler(Looper.getMainLooper())
    {

        @Override
        public void handleMessage(@NonNull Message msg)
        {
            super.handleMessage(msg);

            switch (msg.what)
            {
                case RESUME_CAMERA:
                    // While the float view holds the camera, a resume request is ignored, so the
                    // activity never reopens a camera it has handed over.
                    if (!cameraPausedForFloatView) {
                        isReadToTakePicture = true;
                        cameraViewManager.onResume();
                    }
                    break;
                case CHECK_CAMERA_STATUS:
                    // On the first run this pauses the camera, binds the float view service and
                    // sets the flag. While the flag stays set, the check re-posts itself every 500
                    // ms. Once the flag is cleared elsewhere, the next run hands the camera to the
                    // float view again.
                    if (!cameraPausedForFloatView) {
                        // Drops queued duplicates so that only this run pauses the camera and
                        // binds the service.
                        if (handler.hasMessages(CHECK_CAMERA_STATUS)) {
                            //移除任务
                            handler.removeMessages(CHECK_CAMERA_STATUS);
                        }
                        cameraViewManager.onPause();
                        bindFloatViewService();
                        // Set only after the bind, so both this handler and credentialsPop take
                        // the polling branch from now on instead of pausing and binding a second
                        // time.
                        cameraPausedForFloatView = true;
                    } else {
                        handler.sendEmptyMessageDelayed(CHECK_CAMERA_STATUS, 500);
                    }
                    break;

                case SHOW_STATE_STOP:
                    // Re-enables and shows the hint when a SHOW_STATE_STOP message arrives.
                    tvLittlePhaseHint.setEnabled(true);
                    tvLittlePhaseHint.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    boolean mOnlineTtsIsGenerating = false;
    private float mSpeed = 1.0f;
    private final        byte[]                 object                          = new byte[0];

    private final View.OnClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener()
    {
        @Override
        public void onNonDoubleClick(View v)
        {
            int i = v.getId();
            if (i == com.galravo.ai.R.id.iv_title_left || i == com.galravo.app.R.id.iv_license_back)
            {
                // Once at least 5 units of recording time have passed, leaving asks for
                // confirmation. A shorter or absent recording just closes the activity.
                if (isRecording() && curVideoRecordingTime >= 5)
                {
                    showDialogWhenGestureDownOrExit();
                } else
                {
                    finish();
                }
            } else if (i == com.galravo.app.R.id.tv_record)
            {
                // The same view both stops an active recording and, when idle, starts the flow
                // through preInitSign.
                if (isRecording())
                {
                    readyToStopRecordVideo();
                } else
                {
                    preInitSign();
                }
            } else if (i == com.galravo.app.R.id.btn_nextStep)
            {
                doNextStepLogicCheck();
            } else if (i == com.galravo.app.R.id.btn_reTry)
            {
                restartFacePair();
            } else if (i == com.galravo.app.R.id.iv_sign)
            {
                showCaBoard();
            } else if (i == com.galravo.app.R.id.tv_additional_recording)
            {
                startQualityCheckRecording();
            } else if (i == com.galravo.app.R.id.iv_check_quality_test_report)
            {
                showQualityTestResult();
            }
        }
    };
    private int clickTime = 0;
    private float actionDownY = 0;
    private float hasTransferedY = 0;

    int restartTimes = 0;

    private final List<String>   facesInSameFrameDetectionResultList = new ArrayList<>();

    private final List<Boolean>   recognitionResultList = new ArrayList<>();
    private final AsrHelper mAsrHelper        = AsrHelper.getInstance();
    String  lastAnswer = "";

    /**
     * 摄像头是否已暂停并交由悬浮窗使用
     */
    protected boolean cameraPausedForFloatView = false;


    private final CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener      = new CompoundButton.OnCheckedChangeListener()
    {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            // Toggles are ignored until a little phase exists. Only ASK, STATE and READ phases
            // react; other types keep their layout.
            if (littlePhase != null)
            {
                // Running scale animations are cleared first, so a quick double toggle does not
                // leave two animations on the same view.
                clearAnimation();
                if (littlePhase.getLittlePhaseType() == LittlePhase.PHASE_TYPE.ASK.getValue())
                {
                    scaleViewWithBackground(v_background, isChecked, tvAskLittlePhaseHint, littlePhase.getOslpId());
                    scaleViewVisibility(ll_ask_root, isChecked, littlePhase.getOslpId());

                } else if (littlePhase.getLittlePhaseType() == LittlePhase.PHASE_TYPE.STATE.getValue())
                {
                    scaleViewVisibility(clStateLittlePhase, isChecked, littlePhase.getOslpId());
                } else if (littlePhase.getLittlePhaseType() == LittlePhase.PHASE_TYPE.READ.getValue())
                {
                    scaleViewVisibility(clArtificialReadLittlePhase, isChecked, littlePhase.getOslpId());
                }
            }
        }
    };

    private final List<ScaleAnimation> scaleAnimationList = new ArrayList<>();

    private void cardShowRecognitionBoxWhenPassed() {
        tvCardShowRecognitionBox.setBackgroundResource(com.galravo.app.R.drawable.bg_recognition_box_passed_in_video_record);
    }

    private void cardShowRecognitionBoxWhenRejected() {
        tvCardShowRecognitionBox.setBackgroundResource(com.galravo.app.R.drawable.bg_recognition_box_failed_in_video_record);
    }

    /**
     * 展示证件出示小阶段界面
     */
    private void cardShowView()
    {
        clCardShowLittlePhase.setVisibility(View.VISIBLE);
        tvCardShowLittlePhaseTtsContent.setText(littlePhase.getLittlePhaseTtsContent());
        // The box starts in the rejected style and changes only when recognition passes.
        cardShowRecognitionBoxWhenRejected();
        tvCardShowRecognitionBox.setVisibility(View.VISIBLE);


    }

    /**
     * 切换到下一个小阶段，当前大阶段结束时进入下一个大阶段
     */
    @SuppressLint("SetTextI18n")
    private void checkNextPhaseStep()
    {
        if (littlePhase.isLastOne())
        {
            // getNextPhaseSequence() is used as a list index, so mBigPhaseList must be ordered by
            // sequence. This branch must not run on the last big phase, and every big phase needs
            // at least one little phase.
            bigPhase = mBigPhaseList.get(bigPhase.getNextPhaseSequence());
            littlePhase = bigPhase.getLittlePhaseList().get(0);
        } else
        {
            littlePhase = bigPhase.getLittlePhaseList().get(littlePhase.getNextPhaseSequence());
        }
        // The sequence is zero based and the int addition happens before the string join, so
        // sequence 2 of 5 big phases shows "3/5".
        tv_progress.setText(bigPhase.getBigPhaseSequence() + 1 + "/" + mBigPhaseList.size());
    }

    class MyScreenRecordBroadcastReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Only the "record.screen.error" action is handled. Confirming the dialog closes the
            // activity, so recording cannot go on without a working screen recorder.
            if (intent.getAction().equals("record.screen.error"))
            {
                String errorMsg = intent.getStringExtra("errorMsg");
                showAlertDialog("录屏初始化失败，原因：" + errorMsg + "请重新录制",new OnNonDoubleClickListener()
                {
                    @Override
                    public void onNonDoubleClick(View v)
                    {
                        finish();
                    }
                });
            }
        }
    }


    private SignatureAndCommentDTO buildDto()
    {
        SignatureAndCommentDTO dto = new SignatureAndCommentDTO();
        dto.setFaceHash("");
        dto.setSystemType(1);//标识业务类型
        // Marks the signature flow as local for this offline recording, matching the offline file
        // names and prompts taken below.
        dto.setLocal(true);
        dto.setFullName(littlePhase.getName());
        dto.setIdCardNum(littlePhase.getIdCardNum());
        dto.setIdCardType(littlePhase.getIdCardType());
        dto.setOriginFileName(littlePhase.getOfflineOriginalFileName());
        dto.setRelativeFileName(littlePhase.getOfflineFileName());
        dto.setPolicyNumber(order.getPolicyNo());
        dto.setIdentifyNumber(littlePhase.getIdentityNum());
        dto.setOrderRecordId(order.getOrderRecordId());
        dto.setSignatureObject(littlePhase.getOfflineSignatureObject());
        dto.setSignaturePrompt(littlePhase.getOfflineSignaturePrompt());
        dto.setSignatureRiskPrompt(littlePhase.getOfflineSignatureRiskPrompt());
        dto.setSignatureType(littlePhase.getOfflineSignatureType());
        dto.setUserRole(littlePhase.getUserRole());
        dto.setIpNumber(littlePhase.getIpNo());
        dto.setSystemSource(order.getSystemSource());

        // The identity number is used as a file name prefix, so each signer in the same order gets
        // separate temporary signature and comment images.
        File remoteSignatureTemporaryBitmapFile = AiOrderFileManager.getInstance().addFileInOrderRootDir(user, String.valueOf(order.getOrderRecordId()), littlePhase.getIdentityNum() + "remoteSignatureTemporaryBitmap.png");
        dto.setSignatureTemporaryFilePath(remoteSignatureTemporaryBitmapFile.getAbsolutePath());

        File remoteCommentTemporaryBitmapFile = AiOrderFileManager.getInstance().addFileInOrderRootDir(user, String.valueOf(order.getOrderRecordId()), littlePhase.getIdentityNum() + "remoteCommentTemporaryBitmap.png");
        dto.setCommentTemporaryFilePath(remoteCommentTemporaryBitmapFile.getAbsolutePath());
        return dto;
    }

    private void allBigPhaseCompleted()
    {
        // Additional-record flags are cleared before the record info is finished and the metadata
        // is saved.
        resetAllBigPhaseAdditionalRecordStatus();

        initClassifierType();//初始化分类器类型
        finishRecordInfo();
        saveRecordMetadata();

        hideAndDisAbleButtonOfNextStep();
        hideAllLittlePhaseView();
        video.checkOcrFlag();
        // With in-progress quality testing, the report button is shown instead of the end text,
        // and the hide/show button is turned off.
        if (MainApplication.getGlobalConfig().isNeedQualityTestWhenRecordingInProgress())
        {
            iv_check_quality_test_report.setVisibility(View.VISIBLE);
            isHideAndShowButtonNeeded(false);
        } else
        {
            tvRecordEnd.setVisibility(View.VISIBLE);
            showNormalEnd();
        }
    }

    /**
     * 检查当前大阶段之后是否还有需要补录的大阶段
     *
     * @return 没有则返回true
     */
    private boolean checkQualityBigPhaseState()
    {
        for (BigPhase phase : mBigPhaseList)
        {
            // Only big phases after the current one count, so bigPhase must be non-null. Earlier
            // flagged phases do not make this return false.
            if (phase.getBigPhaseSequence() > bigPhase.getBigPhaseSequence())
            {
                if (phase.isAdditionalRecord())
                {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 质检补录：定位第一个需要补录的大阶段
     */
    @SuppressLint("SetTextI18n")
    private void checkQualityTestFirstPhase()
    {
        // Cleared first so that a missing flagged phase is detected below; in that case
        // littlePhase and the progress text keep their old values.
        bigPhase = null;
        for (BigPhase phase : mBigPhaseList)
        {
            if (phase.isAdditionalRecord())
            {
                // Only the first flagged big phase is marked here; later ones are marked when
                // checkQualityTestNextPhase reaches them.
                phase.setRectifyFlag(1);
                bigPhase = phase;
                break;
            }
        }
        if (bigPhase == null)
        {
            return;
        }
        if (bigPhase.getLittlePhaseList() != null && bigPhase.getLittlePhaseList().size() > 0)
        {
            List<LittlePhase> littlePhaseList = bigPhase.getLittlePhaseList();
            for (LittlePhase phase : littlePhaseList)
            {
                // Each little phase gets status 11 and one more execution counted, so a repeated
                // supplementary recording raises executeTimes again.
                phase.setLittlePhaseStatus(11);
                int executeTimes = phase.getExecuteTimes();
                executeTimes += 1;
                phase.setExecuteTimes(executeTimes);
            }
            // With an empty little phase list, littlePhase still points into the previously
            // current big phase.
            littlePhase = bigPhase.getLittlePhaseList().get(0);
        }
        tv_progress.setText(bigPhase.getBigPhaseSequence() + 1 + "/" + mBigPhaseList.size());
    }

    /**
     * 质检补录：切换到下一个小阶段，当前大阶段结束时进入下一个需要补录的大阶段
     */
    @SuppressLint("SetTextI18n")
    private void checkQualityTestNextPhase()
    {
        LittlePhase phase;
        if (littlePhase.isLastOne())
        {
            // bigPhase is reassigned before the null check below. On the early return, littlePhase
            // and the progress text still belong to the previous big phase.
            bigPhase = findNextQualityTestBigPhase();
            if (bigPhase.getLittlePhaseList() == null)
            {
                return;
            }
            for (LittlePhase item : bigPhase.getLittlePhaseList())
            {
                item.setLittlePhaseStatus(11);
                // Same marking as in checkQualityTestFirstPhase, applied when the next flagged big
                // phase is entered.
                item.setExecuteTimes(item.getExecuteTimes() + 1);
            }
            phase = bigPhase.getLittlePhaseList().get(0);
        } else
        {
            phase = bigPhase.getLittlePhaseList().get(littlePhase.getNextPhaseSequence());
        }
        littlePhase = phase;
        tv_progress.setText(bigPhase.getBigPhaseSequence() + 1 + "/" + mBigPhaseList.size());
    }

    private void credentialsPop(String frontImagePath, String backImagePath, ClassifierType classifierType,
                                OnResourceReadyListener onResourceReadyListener) {
        // With no front image, the card show view is used instead of the image popup, and the
        // camera stays with the activity.
        if (!TextUtils.isEmpty(frontImagePath)) {
            // The TTS begin time is the recording time at the moment the popup opens, before the
            // sound starts.
            littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
            playNativeSoundInLicensePopupLittlePhase(0);
            showCredentialsImage(frontImagePath, backImagePath, onResourceReadyListener);
            // Same hand-over as CHECK_CAMERA_STATUS. If the camera is already paused for the float
            // view, the check is polled after 500 ms instead of binding again.
            if (!cameraPausedForFloatView) {
                cameraViewManager.onPause();
                bindFloatViewService();
                cameraPausedForFloatView = true;
            } else {
                handler.sendEmptyMessageDelayed(CHECK_CAMERA_STATUS, 500);
            }
        } else {
            cardShowView();
            littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
            playNativeSoundInCardShowLittlePhase(0, classifierType);
        }
    }

    private void bindFloatViewService() {
        // Any earlier connection is released first, so at most one binding to
        // FloatCameraViewService exists. Each bind uses a fresh connection object.
        unBindFloatViewService();
        Intent bindIntent = new Intent(this, FloatCameraViewService.class);
        myFloatViewServiceConnection = new MyFloatViewServiceConnection();
        bindService(bindIntent, myFloatViewServiceConnection, BIND_AUTO_CREATE);
    }
}
