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
import com.galreza.asr.AsrLoadListenerStub;
import com.galravo.base.helper.StCountdownHelper;
import com.galravo.base.helper.StTimerHelper;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.AiOrderFileInfo;
import com.galravo.module_base.entity.BigPhase;
import com.galravo.module_base.entity.EventInfo;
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
import com.galravo.base.helper.StNoiseDetectionHelper;
import com.galravo.base.log.CLog;
import com.galravo.base.util.StDeviceInfoUtil;
import com.galravo.module_base.listener.ToastListener;
import com.galravo.module_base.mnn.ClassifierEntity;
import callback.ShowCallbackHelper;
import android.text.Html;
import android.view.animation.AnimationUtils;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.util.GsonUtils;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StMd5Util;
import com.galravo.module_base.database.AiResourceFileManager;
import com.galravo.module_base.helper.StFileDownloadHelper;
import com.galravo.module_base.helper.StFileListDownloadHelper;
import com.galravo.module_base.listener.IStFileDownloadListener;
import com.galravo.module_base.listener.IStFileListDownloadListener;
import com.galravo.module_signatureAndComment.bean.SignConfirmResult;
import com.galravo.module_videoRecordBase.helper.AiOrderInsuranceClauseMp3DownloadHelper;
import com.galravo.module_videoRecordBase.listener.IAiOrderInsuranceClauseMp3DownloadListener;
import androidx.core.content.ContextCompat;
import com.google.gson.JsonObject;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.galreza.asr.IAsrLoadListener;
import com.galravo.ai.IAiInitListener;
import com.galravo.ai.StAi;
import com.galravo.cv.classifier.ClassifierBox;
import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.listener.IBaseResultListener;
import com.galravo.module_base.mnn.MnnHelperManager;
import com.galravo.module_base.net.STNetHelper;
import com.galravo.module_base.net.STNetListener;
import com.galravo.module_base.net.bean.STNetBaseBean;
import com.galravo.module_videoRecordBase.helper.AiOrderRecordGetAsrHelper;
import com.galravo.module_videoRecordBase.helper.GetFilePopInformationHelper;
import com.galravo.module_videoRecordBase.listener.IAiOrderRecordGetAsrListener;
import com.galravo.module_videoRecordBase.result.GetFilePopInformationResult;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import android.view.MotionEvent;
import com.galravo.base.util.StToastUtil;
import com.galravo.cv.util.BitmapUtil;
import com.galravo.module_base.helper.EnvironmentHelper;
import com.galravo.module_base.mnn.ClassifierCode;
import com.galravo.module_base.mnn.ClassifierResult;
import com.galravo.module_base.mnn.IClassifierListener;
import com.galravo.module_launcher.util.SinosigJumpUtil;
import com.galravo.module_remote.helper.InitSignHelper;
import com.galravo.module_remote.listener.IInitSignListener;
import com.galravo.module_videoRecordBase.activity.AiOrderPrepareRecordActivity;
import com.galravo.app.R;
import com.galravo.base.listener.OnAudioPlayListener;
import com.galravo.base.util.StFileUtil;
import android.content.IntentFilter;
import android.view.animation.Animation;
import com.welvilio.sdk.agent.engine.external.BitmapFactoryInstrumentation;
import com.welvilio.sdk.agent.engine.external.GsonInstrumentation;
import com.google.gson.Gson;
import com.galravo.module_cardManager.util.CardFileNameCache;
import com.galravo.module_finish.activity.AiOrderFinishActivity;
import com.galravo.module_videoRecordBase.constant.FacesInSameFrameDetectionResult;
import com.galravo.module_videoRecordBase.helper.AiOrderInsuranceClauseQueryHelper;
import com.galravo.module_videoRecordBase.helper.FrameDetectionConfigHelper;
import com.galravo.module_videoRecordBase.listener.IAiOrderInsuranceClauseQueryListener;
import com.galravo.module_videoRecordBase.listener.IFrameDetectionConfigListener;
import com.galravo.module_videoRecordBase.result.FrameDetectionConfigResult;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.galravo.constants.GlobalConfig;
import com.galravo.module_base.util.LogUploadUtil;
import com.galravo.module_remote.adapter.RecordQualityTestResultAdapter;
import java.util.Locale;
import android.os.Build;
import android.webkit.URLUtil;
import com.galravo.base.util.StImageUtil;
import com.galravo.module_base.helper.UnZippingFileHelper;
import com.galravo.module_remote.helper.RemoteFacePairHelper;
import com.galravo.module_videoRecordBase.helper.FacePairHelper;
import java.util.Objects;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.graphics.Matrix;
import android.os.IBinder;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Toast;
import com.galravo.app.databinding.ToastClassifierSuccessBinding;
import com.galravo.base.util.StAppUtil;
import com.galravo.module_base.util.ContextUtil;

/**
 * Subclasses supply the recording itself through the abstract hooks at the end; this class tracks
 * the phases, the classifier and the audio, and calls finishRecordInfo followed by
 * saveRecordMetadata whenever a phase starts, falls back or the session ends.
 */
@Instrumented
public abstract class BaseAiOrderRecordActivity extends StBaseActivity implements
    BlinkAnimatorService
{
    /**
     * Message code for the delayed camera resume that onResume posts one second later. When it
     * arrives, snapshots are enabled again and the preview resumes, but only while the camera has
     * not been handed to the floating view service.
     */
    private static final int RESUME_CAMERA      = 1;

    /**
     * Message code polled every 500 ms while the floating view still holds the camera. Once
     * cameraPausedForFloatView is false again, the handler pauses the preview, binds the floating
     * view service again and marks the camera as handed over. The literal 2 used in
     * dispatchLittlePhaseEvent and executeNextLittlePhase is this same code.
     */
    private static final int CHECK_CAMERA_STATUS = 2;

    /**
     * Two hours in seconds (7200); startRecordingTimer sets the same limit written as 120 * 60 and
     * stops the recording when it is reached.
     */
    private static final int MAX_RECORD_TIME    = 7200;

    /**
     * Message code for showing the STATE phase hint. dispatchLittlePhaseEvent posts it 20 s after
     * a STATE phase starts when stopPlay is 1; the end of that phase's audio and
     * hideAllLittlePhaseView remove it. Elsewhere the literal 45 stands for this code.
     */
    private static final int SHOW_STATE_STOP    = 45;

    /**
     * One player shared by every phase. hideAllLittlePhaseView stops it, so a phase started
     * through executeNextLittlePhase cuts off whatever the previous phase was still playing.
     */
    protected final        STAudioPlayer               audioPlayer                     = new STAudioPlayer();
    /**
     * Scrolls the ASK or STATE text while its audio plays. It is initialised again for each such
     * phase with the summed audio length and destroyed when the phase views are hidden or the
     * audio ends without segments.
     */
    private final          KTVHelper                   ktvHelper            = new KTVHelper();
    protected final        CameraViewManager           cameraViewManager                = new CameraViewManager();
    protected              LinearLayout                llRecordRoot;
    protected              TextView                    tvTitle;
    protected              Button                      btnStartRecord;
    protected              ConstraintLayout            clContainer;
    protected              CameraView                  cameraView;
    /**
     * Forwarded to the prepare and finish screens when this screen leaves; this class only reads
     * it.
     */
    protected boolean firstRecord;
    /**
     * Gate for the classifier: onPictureTaken submits a frame only while this is true and clears
     * it on submission. The result handling in parseClassifierResult, the classifier's onError and
     * the pass toasts set it back. A new result path that leaves it false stops every later frame
     * from being classified.
     */
    private                boolean                     classifyCompleted    = true;
    /**
     * Translation of the ASK text at the moment its last audio segment finished;
     * handleNestedScrollTouch treats it as the furthest upward offset a drag may reach.
     */
    private                float                       ktvTransferedY;

    /**
     * 所有大流程
     */
    private final          List<BigPhase>              mBigPhaseList                   = Collections.synchronizedList(new ArrayList<>());
    /**
     * Current big phase. executeFirstLittlePhase and the next-phase methods move it;
     * checkQualityTestFirstPhase leaves it null when no big phase is flagged.
     */
    protected              BigPhase                    bigPhase;
    /**
     * 具体阶段
     */
    protected              LittlePhase                 littlePhase;

    protected              Video                       video;
    protected              Order                       order;
    /**
     * Builds the file names for saved photos and keeps the failure photo names of the running step
     * until saveRecognizeFailurePhotoNameOfCurrentStep copies and resets them.
     */
    protected              FileNameCache               fileNameCache        = new FileNameCache();
    protected              long                        lastPhaseTime;
    protected              long                        recordStartTime;
    /**
     * PDF files known to be on disk; isPdfFileDownloaded matches a phase's PDF name against it
     * when pdfReadType is 0. This class does not fill it.
     */
    protected              ArrayList<AiOrderFile>      aiOrderFileList                 = new ArrayList<>();
    protected              List<AiOrderFileInfo>       aiOrderFileInfoList;
    private                LinearLayout                btnReTry;
    private                ImageView                   ivTitleLeft;
    /**
     * The timer takes classifier snapshots only while this is true. The delayed resume message and
     * the floating view callback set it; onStop and showCaBoard clear it.
     */
    private                boolean                     isReadToTakePicture;
    /**
     * 是否正在获取人脸信息
     */
    private                boolean                     isGettingFace           = false;
    /**
     * ID card front bitmaps keyed by ID number. saveBitmapToVideoDir adds every saved image whose
     * file name contains idCardFrontPhoto, and startNativeFacePair takes its ID image from here
     * when no preparation step supplies a file.
     */
    private final          HashMap<String, Bitmap>     idCardBitmapMap         = new HashMap<>();
    /**
     * Signature and comment placements grouped by original file name; the signature receiver adds
     * to it only when inputInformationType is 6.
     */
    protected final        Map<String, List<SignConfirmData>> signConfirmDataMap = new HashMap<>();

    /**
     * Last face comparison failure code. Both pairing starts reset it to -1; restartFacePair does
     * not count a retry when it is -13 and inputInformationType is 6.
     */
    long facePairFailedCode = -1;

    /**
     * How many times the failed quality result list was shown in this activity; compared with the
     * configured re-record notice count in showQualityTestResult.
     */
    private int qualityTestTimes = 0;

    /**
     * When true, onStop keeps the countdown running, and keeps the audio and timer running too.
     */
    public boolean isBackGround = false;

    protected long           totalPausedTime          = 0;
    private   StTimerHelper  mTimerHelper;
    /**
     * Reset to 0 by resetLicenseStatus. When the license pop-up audio ends with a non-zero value,
     * the start button is shown.
     */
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
    /**
     * Holds whichever of the 3 s or 5 s countdowns was started last, so stopCountdown cancels that
     * one.
     */
    private StCountdownHelper     mCountdownHelper;
    /**
     * Speed code from the rate extra, -1 when absent. It is sent unchanged to the audio download
     * and mapped to mSpeed in onCreate.
     */
    private       int            ttsSpeed;
    /**
     * Minimum share of classified frames with enough faces, from the frame detection config; a
     * lower share at the check frame ends the recording with a dialog.
     */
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
    /**
     * Classified frame count at which parseClassifierResult checks the face share, from the same
     * config.
     */
    private int                   mDetectionDuration;
    private ConstraintLayout      clArtificialReadLittlePhase;
    private TextView              tvArtificialReadLittlePhaseTitle;
    private NestedScrollView      svArtificialReadLittlePhaseTtsContent;
    private TextView              tvArtificialReadLittlePhaseTtsContent;
    /**
     * Set only by tapping the agreement link in the face dialog; the agree button refuses to start
     * face capture until it is true.
     */
    boolean isFaceDetected;
    private H5PreLoadManager      mH5PreLoadManager;
    String ttsVoice;
    private ImageView             ivLicenseBack;
    /**
     * Frame detection switch from the config. It stays false until that request succeeds, and
     * while false both the same-frame reminder dialog and the face share check are skipped.
     */
    private boolean               mFrameDetectionSwitch;
    /**
     * Created in initViews; dispatchLittlePhaseEvent uses it to check the size of the local screen
     * recording file.
     */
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
    /**
     * Local screen recording file measured by checkUtil; this class reads it but never assigns it.
     */
    protected File               recordFile;

    /**
     * Classified frames in which at least two heads, or the required head count, were seen;
     * divided by detectionFrameCount and compared with mPassRate.
     */
    protected long faceInScreenCount;

    /**
     * Raised by one for every classifier result that reaches the same-frame counting.
     */
    protected long detectionFrameCount;
    /**
     * Elapsed recording seconds written by the timer. Every phase begin, end, TTS and photo time
     * stamp is taken from it, and the exit button asks for confirmation once it reaches 5.
     */
    private   int  curVideoRecordingTime;
    private   FloatCameraViewService.MyFloatViewServiceBinder myFloatViewServiceBinder;
    /**
     * Current floating view connection. bindFloatViewService replaces it and
     * unBindFloatViewService clears it, so at most one binding is held at a time.
     */
    private MyFloatViewServiceConnection myFloatViewServiceConnection;
    /**
     * Set when the signature confirmation PDF is shown; nothing in this class clears it.
     */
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
     * Read once from the global config when the activity is constructed. The values 1, 6, 7 and 9
     * change how signatures are saved, which face photo names are recorded and which retries
     * count.
     */
    private final int inputInformationType = MainApplication.getGlobalConfig().getCustomInputInformationType();
    /**
     * 0 means a phase's PDF must already be in aiOrderFileList; any other value means a network
     * URL for it is enough.
     */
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
                // Resumes only if the floating view does not own the camera; otherwise the service
                // callback resumes the preview later.
                case RESUME_CAMERA:
                    if (!cameraPausedForFloatView) {
                        isReadToTakePicture = true;
                        cameraViewManager.onResume();
                    }
                    break;
                case CHECK_CAMERA_STATUS:
                    if (!cameraPausedForFloatView) {
                        if (handler.hasMessages(CHECK_CAMERA_STATUS)) {
                            //移除任务
                            handler.removeMessages(CHECK_CAMERA_STATUS);
                        }
                        // The preview is paused before the floating view service is bound, and the
                        // flag records that the camera now belongs to that service.
                        cameraViewManager.onPause();
                        bindFloatViewService();
                        cameraPausedForFloatView = true;
                    } else {
                        // Still handed over: the check is repeated in 500 ms until the service
                        // gives the camera back.
                        handler.sendEmptyMessageDelayed(CHECK_CAMERA_STATUS, 500);
                    }
                    break;

                case SHOW_STATE_STOP:
                    // Reached 20 s after a STATE phase with stopPlay 1 started, unless its audio
                    // ended first.
                    tvLittlePhaseHint.setEnabled(true);
                    tvLittlePhaseHint.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Makes downloadMp3Zip return at once while a generation is in progress;
     * queryAiOrderRecordDetail resets it to false for every newly loaded script.
     */
    boolean mOnlineTtsIsGenerating = false;
    /**
     * Playback speed from the rate extra: 75, 100 and 125 map to 1.0, 1.25 and 1.5, and any other
     * code keeps 1.0.
     */
    private float mSpeed = 1.0f;
    /**
     * Lock for executeNextStep, so a toast callback, a broadcast and a button tap cannot advance
     * phases at the same time.
     */
    private final        byte[]                 object                          = new byte[0];

    private final View.OnClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener()
    {
        @Override
        public void onNonDoubleClick(View v)
        {
            int i = v.getId();
            // Both back buttons exit. Once 5 or more seconds have been recorded the user must
            // confirm; before that the activity just finishes.
            if (i == com.galravo.ai.R.id.iv_title_left || i == com.galravo.app.R.id.iv_license_back)
            {
                if (isRecording() && curVideoRecordingTime >= 5)
                {
                    showDialogWhenGestureDownOrExit();
                } else
                {
                    finish();
                }
            } else if (i == com.galravo.app.R.id.tv_record)
            {
                // The record button either stops a running recording or starts the pre-recording
                // chain: sign initialisation if a method-1 sign phase exists, then the pop-up
                // information, then the privacy page.
                if (isRecording())
                {
                    readyToStopRecordVideo();
                } else
                {
                    preInitSign();
                }
            } else if (i == com.galravo.app.R.id.btn_nextStep)
            {
                // Acts only when the next button is in its enabled state; see
                // doNextStepLogicCheck.
                doNextStepLogicCheck();
            } else if (i == com.galravo.app.R.id.btn_reTry)
            {
                // Retrying re-arms face capture in the same RECOGNIZE phase.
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
    /**
     * 0 while the next button is enabled and 1 while it is hidden; doNextStepLogicCheck ignores
     * taps while it is 1.
     */
    private int clickTime = 0;
    /**
     * Drag start Y, updated during the drag; reset to 0 when ASK or STATE audio begins.
     */
    private float actionDownY = 0;
    /**
     * Translation already applied to the dragged text when the current drag step began.
     */
    private float hasTransferedY = 0;

    /**
     * Face pairing retries counted by restartFacePair; facePairFailed offers the next button
     * instead of another retry once it reaches 2, and resets it.
     */
    int restartTimes = 0;

    /**
     * Same-frame detection changes stored as index-value strings, written into the Video when the
     * recording stops.
     */
    private final List<String>   facesInSameFrameDetectionResultList = new ArrayList<>();

    /**
     * Consecutive passes for the phase id kept in streakIdentifier; three in a row complete a
     * recognition step.
     */
    private final List<Boolean>   recognitionResultList = new ArrayList<>();
    private int streakIdentifier;
    /**
     * Shared speech recognizer instance; onPause removes its listener when the activity is no
     * longer alive.
     */
    private final AsrHelper mAsrHelper        = AsrHelper.getInstance();
    String  lastAnswer = "";

    /**
     * 摄像头是否已暂停并交由悬浮窗使用
     */
    protected boolean cameraPausedForFloatView = false;


    /**
     * Collapses or expands the ASK, STATE or READ panel with a scale animation. Each animation
     * carries the phase's oslpId, so an animation that ends after the phase changed does not touch
     * the new phase's views.
     */
    private final CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener      = new CompoundButton.OnCheckedChangeListener()
    {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            if (littlePhase != null)
            {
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

    /**
     * Every scale animation started; clearAnimation cancels and empties it before a phase changes.
     */
    private final List<ScaleAnimation> scaleAnimationList = new ArrayList<>();

    /**
     * Draws the card box as passed; the rejection path and cardShowView switch it back.
     */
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
        // A card phase starts with its box drawn as rejected until a frame passes.
        clCardShowLittlePhase.setVisibility(View.VISIBLE);
        tvCardShowLittlePhaseTtsContent.setText(littlePhase.getLittlePhaseTtsContent());
        cardShowRecognitionBoxWhenRejected();
        tvCardShowRecognitionBox.setVisibility(View.VISIBLE);


    }

    /**
     * 切换到下一个小阶段，当前大阶段结束时进入下一个大阶段
     */
    @SuppressLint("SetTextI18n")
    private void checkNextPhaseStep()
    {
        // When the last little phase of a big phase ends, the big phase's getNextPhaseSequence is
        // used as the list index of the next big phase, whose first little phase becomes current.
        // The progress label shows the one-based sequence: sequence 2 in a list of 5 shows 3/5.
        if (littlePhase.isLastOne())
        {
            bigPhase = mBigPhaseList.get(bigPhase.getNextPhaseSequence());
            littlePhase = bigPhase.getLittlePhaseList().get(0);
        } else
        {
            littlePhase = bigPhase.getLittlePhaseList().get(littlePhase.getNextPhaseSequence());
        }
        tv_progress.setText(bigPhase.getBigPhaseSequence() + 1 + "/" + mBigPhaseList.size());
    }

    /**
     * Receives the screen recording error broadcast registered in onCreate.
     */
    class MyScreenRecordBroadcastReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            // The dialog offers only one action, which finishes the activity, because a recording
            // without the screen capture cannot continue.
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
        // Collects the signer's name, ID, file, prompts and roles from the current phase plus the
        // order's policy and system data for the signature board.
        SignatureAndCommentDTO dto = new SignatureAndCommentDTO();
        dto.setFaceHash("");
        dto.setSystemType(1);//标识业务类型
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

        // The two temporary image paths are named from the phase identity number plus a fixed
        // suffix in the order root directory, so each signer gets separate files.
        File remoteSignatureTemporaryBitmapFile = AiOrderFileManager.getInstance().addFileInOrderRootDir(user, String.valueOf(order.getOrderRecordId()), littlePhase.getIdentityNum() + "remoteSignatureTemporaryBitmap.png");
        dto.setSignatureTemporaryFilePath(remoteSignatureTemporaryBitmapFile.getAbsolutePath());

        File remoteCommentTemporaryBitmapFile = AiOrderFileManager.getInstance().addFileInOrderRootDir(user, String.valueOf(order.getOrderRecordId()), littlePhase.getIdentityNum() + "remoteCommentTemporaryBitmap.png");
        dto.setCommentTemporaryFilePath(remoteCommentTemporaryBitmapFile.getAbsolutePath());
        return dto;
    }

    private void allBigPhaseCompleted()
    {
        // Big phases with a failed little phase are flagged first, so the quality report reads
        // current flags; the classifier then returns to face detection only and metadata is saved.
        resetAllBigPhaseAdditionalRecordStatus();

        initClassifierType();//初始化分类器类型
        finishRecordInfo();
        saveRecordMetadata();

        hideAndDisAbleButtonOfNextStep();
        hideAllLittlePhaseView();
        video.checkOcrFlag();
        // With the in-recording quality test, only the report icon appears and the panel toggle is
        // hidden; otherwise the end button appears.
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
        // Used while re-recording: true when no big phase after the current one is still flagged
        // for additional recording, which, together with the current phase being done, ends the
        // session.
        for (BigPhase phase : mBigPhaseList)
        {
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
        // Starts a re-record pass at the first flagged big phase and marks it rectified. With no
        // flagged phase bigPhase stays null, the progress label is left alone, and
        // executeQualityTestNextLittlePhase does nothing.
        bigPhase = null;
        for (BigPhase phase : mBigPhaseList)
        {
            if (phase.isAdditionalRecord())
            {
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
                // Each little phase goes back to ready (11) and its executeTimes rises by one;
                // that raised count is what the photo name calls receive for the new attempt.
                phase.setLittlePhaseStatus(11);
                int executeTimes = phase.getExecuteTimes();
                executeTimes += 1;
                phase.setExecuteTimes(executeTimes);
            }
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
        // Inside a big phase the next little phase is taken by its sequence. At the end of one,
        // findNextQualityTestBigPhase gives the next flagged big phase, or the current one when
        // none follows, and all its little phases are reset to ready with executeTimes raised
        // before the first one becomes current.
        LittlePhase phase;
        if (littlePhase.isLastOne())
        {
            bigPhase = findNextQualityTestBigPhase();
            if (bigPhase.getLittlePhaseList() == null)
            {
                return;
            }
            for (LittlePhase item : bigPhase.getLittlePhaseList())
            {
                item.setLittlePhaseStatus(11);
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
        // With an image URL, the popup audio plays, the image is shown and the camera is handed to
        // the floating view; if it is already handed over, the status check is polled instead.
        // Without a URL the phase falls back to the in-camera card view, and its audio end starts
        // the classifier for classifierType.
        if (!TextUtils.isEmpty(frontImagePath)) {
            littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
            playNativeSoundInLicensePopupLittlePhase(0);
            showCredentialsImage(frontImagePath, backImagePath, onResourceReadyListener);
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
        // Unbinding first keeps a single connection; BIND_AUTO_CREATE starts the service when it
        // is not running.
        unBindFloatViewService();
        Intent bindIntent = new Intent(this, FloatCameraViewService.class);
        myFloatViewServiceConnection = new MyFloatViewServiceConnection();
        bindService(bindIntent, myFloatViewServiceConnection, BIND_AUTO_CREATE);
    }


    /**
     * AI image recognition failed
     *
     * @param currentShotMap AI image recognition results of all types of the current image, keyed by classifier type value
     * @param currentBitmap  The bitmap of the current image
     */
    private void dealFailureRecognizePhoto(Map<Integer, ClassifierEntity> currentShotMap, Bitmap currentBitmap) {
        // ID card front image
        ClassifierEntity idCardFrontEntity = currentShotMap.get(ClassifierType.ID_CARD_FRONT.getValue());
        // Entities are checked in a fixed order: ID front, ID back, license front, license back,
        // file show; the first present one decides and the rest are ignored. A failure photo is
        // saved only if the type or the clarity check failed, and its name is built from both
        // flags.
        if (idCardFrontEntity != null) {
            if (idCardFrontEntity.isTypeResult() && idCardFrontEntity.isClearlyResult()) {
                return;
            }
            saveBitmapToVideoDir(currentBitmap, fileNameCache.putIdCardFrontPhotoFailureNameInList(littlePhase.getIdCardNum(), idCardFrontEntity.isTypeResult(), idCardFrontEntity.isClearlyResult()));
            return;
        }

        // ID card back image
        ClassifierEntity idCardBackEntity = currentShotMap.get(ClassifierType.ID_CARD_BACK.getValue());
        if (idCardBackEntity != null) {
            if (idCardBackEntity.isTypeResult() && idCardBackEntity.isClearlyResult()) {
                return;
            }
            saveBitmapToVideoDir(currentBitmap, fileNameCache.putIdCardBackPhotoFailureNameInList(littlePhase.getIdCardNum(), idCardBackEntity.isTypeResult(), idCardBackEntity.isClearlyResult()));
            return;
        }

        // Agent license front image
        ClassifierEntity agentLicenseFrontEntity = currentShotMap.get(ClassifierType.LICENSE_FRONT.getValue());
        if (agentLicenseFrontEntity != null) {
            if (agentLicenseFrontEntity.isTypeResult() && agentLicenseFrontEntity.isClearlyResult()) {
                return;
            }
            saveBitmapToVideoDir(currentBitmap, fileNameCache.putAgentLicenseFrontPhotoFailureNameInList(agentLicenseFrontEntity.isTypeResult(), agentLicenseFrontEntity.isClearlyResult()));
            return;
        }

        // Agent license back image
        ClassifierEntity agentLicenseBackEntity = currentShotMap.get(ClassifierType.LICENSE_BACK.getValue());
        if (agentLicenseBackEntity != null) {
            if (agentLicenseBackEntity.isTypeResult() && agentLicenseBackEntity.isClearlyResult()) {
                return;
            }
            saveBitmapToVideoDir(currentBitmap, fileNameCache.putAgentLicenseBackPhotoFailureNameInList(agentLicenseBackEntity.isTypeResult(), agentLicenseBackEntity.isClearlyResult()));
            return;
        }

        // File show image
        ClassifierEntity fileShowEntity = currentShotMap.get(ClassifierType.FILE_SHOW.getValue());
        if (fileShowEntity != null) {
            if (fileShowEntity.isTypeResult() && fileShowEntity.isClearlyResult()) {
                return;
            }
            saveBitmapToVideoDir(currentBitmap, fileNameCache.putFileShowPhotoFailureNameInList(bigPhase.getBigPhaseSequence(), littlePhase.getLittlePhaseSequence(), fileShowEntity.isTypeResult(), fileShowEntity.isClearlyResult()));
            return;
        }
    }


    /**
     * Deal with a passed ID card front recognition; after 3 consecutive passes the step is completed
     */
    private void dealIdCardFrontWith3SecondEvent(final int currentStepIndex, Bitmap currentBitmap, String currentBitmapNameStr) {
        // A result from a different phase id starts a new streak, so passes from an earlier phase
        // never count here.
        if (currentStepIndex != streakIdentifier) {
            recognitionResultList.clear();
            streakIdentifier = currentStepIndex;
        }
        recognitionResultList.add(true);
        // The third pass completes the step. A failed frame clears the same list (dealWith3SecondEvent),
        // so the three passes must be consecutive. Only the third frame's bitmap is saved.
        if (3 == recognitionResultList.size()) {
            saveCurrentStepPassedBitmap(currentBitmap, currentBitmapNameStr);
            hideAndDisAbleButtonOfNextStep();
            littlePhase.setAiRecognizeSuccessTime(curVideoRecordingTime);
            showClassifySuccessToast("识别通过", new ToastListener() {
                @Override
                public void onShow() {
                    ShowCallbackHelper.notifyShow(this);
                }

                @Override
                public void onCancel() {
                    classifyCompleted = true;
                    CLog.e("证件识别成功 toast消失");
                    littlePhase.setLittlePhaseResultCode(1);
                    initClassifierType();
                    executeNextStep(currentStepIndex);
                }
            });
            recognitionResultList.clear();
        } else {
            // Fewer than three passes: this frame is done and the next snapshot may be classified.
            classifyCompleted = true;
        }
    }


    /**
     * Deal with a recognition result; after 3 consecutive passes the step is completed
     */
    private void dealWith3SecondEvent(final int currentStepIndex, boolean isPassed) {
        // Example: pass, pass, fail, pass leaves a streak of one. Three passes in a row show the
        // toast, and its cancel two seconds later sets result code 1 and advances that phase.
        if (currentStepIndex != streakIdentifier) {
            recognitionResultList.clear();
            streakIdentifier = currentStepIndex;
        }
        // A failed recognition resets the consecutive pass count
        if (!isPassed) {
            recognitionResultList.clear();
            classifyCompleted = true;
        } else {
            recognitionResultList.add(true);

            if (3 == recognitionResultList.size()) {
                // The next button is hidden so a tap cannot advance the phase while the pass toast
                // is still showing.
                hideAndDisAbleButtonOfNextStep();
                littlePhase.setAiRecognizeSuccessTime(curVideoRecordingTime);
                showClassifySuccessToast("识别通过", new ToastListener() {
                    @Override
                    public void onShow() {
                        hideAndDisAbleButtonOfNextStep();
                        CLog.e("证件识别成功 toast出现");
                    }

                    @Override
                    public void onCancel() {
                        classifyCompleted = true;
                        CLog.e("证件识别成功 toast消失");
                        littlePhase.setLittlePhaseResultCode(1);
                        initClassifierType();
                        executeNextStep(currentStepIndex);
                    }
                });
                recognitionResultList.clear();
            } else {
                classifyCompleted = true;
            }
        }
    }


    /**
     * Check whether the device is muted
     */
    private void deviceMuteEnvironmentCheck() {
        // Last of the pre-recording checks, after noise and headset. If the device is muted a
        // warning must be dismissed first; both paths show the same-frame reminder when detection
        // is on and then show the record button.
        if (StDeviceInfoUtil.checkIsMute(this)) {
            showAlertDialog("音量提示", "请将手机音量调大一些，声音太小可能导致质检驳回", null, new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    if (mFrameDetectionSwitch) {
                        showAlertDialog("请确保销售人员与客户同框");
                    }
                    prepareCompletedBeforeRecord();
                }
            });
        } else {
            if (mFrameDetectionSwitch) {
                showAlertDialog("请确保销售人员与客户同框");
            }
            prepareCompletedBeforeRecord();
        }
    }


    /**
     * Check current ambient noise
     */
    final void deviceNoiseEnvironmentCheck() {
        // Measures ambient volume for 3000 ms. A result above 60 shows a warning that goes on to
        // the headset check after dismissal; 60 or below, or a failed measurement, goes straight
        // there.
        StNoiseDetectionHelper.config(this)
                .setDurationTime(3000)
                .addListener(new StNoiseDetectionHelper.IStNoiseDetectionListener() {
                    @Override
                    public void onStart() {
                        closeUploadOrDownloadDialog();
                        showLoadingDialog("录前检测，请稍后...");
                    }

                    @Override
                    public void onCompletion(int volume) {
                        closeLoadingDialog();
                        CLog.d("volume:" + volume);
                        if (volume > 60) {
                            showAlertDialog("外部环境过于嘈杂，请移步安静环境录制，否则可能影响录制质量", new OnNonDoubleClickListener() {
                                @Override
                                public void onNonDoubleClick(View v) {
                                    deviceWiredEnvironmentCheck();
                                }
                            });
                        } else {
                            deviceWiredEnvironmentCheck();
                        }
                    }

                    @Override
                    public void onFailure() {
                        // A failed measurement goes on with the headset check.
                        closeLoadingDialog();
                        deviceWiredEnvironmentCheck();
                    }

                }).start();
    }


    /**
     * Check whether a headset is currently connected
     */
    private void deviceWiredEnvironmentCheck() {
        // While a headset is detected, the retry button repeats this check, so preparation cannot
        // finish until the audio plays through the speaker.
        if (StDeviceInfoUtil.checkIsWired(this)) {
            showAlertDialog("请不要佩戴耳机，保持手机音频外放，否则可能导致录制结果无声音。请拔出耳机/关闭蓝牙后重试。", "重试", new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    deviceWiredEnvironmentCheck();
                }
            });
        } else {
            deviceMuteEnvironmentCheck();
        }
    }


    protected long timeMillis = 0;


    /**
     * Shows the view for the current little phase type and starts its audio; how the audio ends
     * decides the next move for each type. mode is the phase identity number, passed to the ASK
     * and STATE audio so their completion advances or listens only for that phase.
     */
    private void dispatchLittlePhaseEvent(int mode) {
        AsyncLogger.Logging("现场双录", "环节开始：" + GsonUtils.getInstance().toJson(littlePhase));
        if (LittlePhase.PHASE_TYPE.ASK.getValue() == littlePhase.getLittlePhaseType()) {//提问环节，展示提问问题，展示播报和手动内容
            isHideAndShowButtonNeeded(true);
            clAskLittlePhase.setVisibility(View.VISIBLE);
            tvAskLittlePhaseTitle.setText(littlePhase.getLittlePhaseTitle());

            svAskLittlePhaseTtsContent.scrollTo(0, 0);
            tvAskLittlePhaseTtsContent.scrollTo(0, 0);
            tvAskLittlePhaseTtsContent.setText(littlePhase.getLittlePhaseTtsContent());

            tvAskLittlePhaseHint.setVisibility(View.INVISIBLE);//隐藏提示文字

            // The answer holds the agree and disagree words separated by '/', as in 'A/B'; the
            // hint is built only with two parts, and the same split feeds startAsrService later.
            // getLittlePhaseAnswer must not be null for an ASK phase.
            String answer = littlePhase.getLittlePhaseAnswer();
            String[] array = answer.split("/");

            //提示语
            String userRoleStr = littlePhase.getUserRoleStr();

            String preHint = "";

            //有回答人时加上回答人前置提示语
            if (!TextUtils.isEmpty(userRoleStr)) {
                // With an answering role set, the hint starts with a request for that role to
                // answer.
                preHint = "请" + userRoleStr + "回答，";
            }

            if (array.length > 1) {
            String allHint =
                    preHint + "如您同意请大声回复<font><big>“"
                            + array[0]
                            + "”</big></font>，不同意请回复<font><big>“"
                            + array[1]
                            + "”</big></font>";

            tvAskLittlePhaseHint.setText(Html.fromHtml(allHint));
            }
            // The subtitle scroll runs over the total length from
            // calculateCurrentPhaseMp3Duration, so the text moves at the pace of the speech.
            ktvHelper.initData(tvAskLittlePhaseTtsContent, calculateCurrentPhaseMp3Duration());
            littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
            playNativeSoundInAskLittlePhase(mode, 0, ktvHelper);

        } else if (LittlePhase.PHASE_TYPE.STATE.getValue() == littlePhase.getLittlePhaseType()) {//状态环节，展示陈述内容并播放

            isHideAndShowButtonNeeded(true);

            // With stopPlay 1 the phase hint appears after 20 s even if the audio is still
            // playing.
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

            // With a usable PDF, the reader opens, the recognition group is hidden and the phase
            // is marked passed (1) up front. Otherwise metadata is saved, the recognition group is
            // shown, and file recognition starts when the audio ends.
            if (isPdfAvailable()) {
                openPdfReader(true, calculateCurrentPhaseMp3Duration());
                showPdfButton();
                fileShowLittlePhaseGroup.setVisibility(View.GONE);
                littlePhase.setLittlePhaseResultCode(1);
            } else {
                finishRecordInfo();
                saveRecordMetadata();
                fileShowLittlePhaseGroup.setVisibility(View.VISIBLE);
            }
            littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
            playNativeSoundInFileShowLittlePhase(0);

        } else if (LittlePhase.PHASE_TYPE.CARD_SHOW.getValue() == littlePhase.getLittlePhaseType()) {//证件展示，展示证件读取页面，展示播报和证件读取环节
            startBlink(tvCardShowRecognitionBox);
            isHideAndShowButtonNeeded(false);
            resetLicenseStatus();
            // Paper cards use the in-camera box: ID cards get a landscape box, licenses a portrait
            // one, and the classifier for that card type starts when the audio ends.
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
                // Pop-up cards show a downloaded image instead: the electronic license from
                // getSalesLicenseUrl, the ID pop-ups from getIdCardFrontBackUrl, and the loaded
                // bitmap is saved as the phase's electronic photo. The oslpId fills the second
                // argument, which showCredentialsImage receives as its file name.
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

            // Face capture starts only after the agreement dialog opened at the end of this audio
            // is accepted.
            playNativeSoundInFacePairLittlePhase(0);

        } else if (LittlePhase.PHASE_TYPE.READ.getValue() == littlePhase.getLittlePhaseType()) {//人工阅读环节，开始5s倒计时
            isHideAndShowButtonNeeded(true);
            littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
            clArtificialReadLittlePhase.setVisibility(View.VISIBLE);
            tvArtificialReadLittlePhaseTitle.setText(littlePhase.getLittlePhaseTitle());
            svArtificialReadLittlePhaseTtsContent.scrollTo(0, 0);
            tvArtificialReadLittlePhaseTtsContent.setText(littlePhase.getLittlePhaseTtsContent());
            // READ phases play no audio; the next button and the classifier come after the 5 s
            // countdown.
            start5sCountdown();
        } else if (LittlePhase.PHASE_TYPE.SIGN.getValue() == littlePhase.getLittlePhaseType()) {//签署环节
            isHideAndShowButtonNeeded(false);
            littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);

            // Method 1 runs preSign first and opens the signature view only when it reports
            // success; any other method opens it at once.
            if (littlePhase.getOfflineSignatureMethod() == 1) {
                hualifeSignControl.preSign(order, littlePhase, b -> showSignatureIfSuccess(b));
            } else {
                showSignatureAndComment();
            }

        } else if (LittlePhase.PHASE_TYPE.SIGN_SHOW.getValue() == littlePhase.getLittlePhaseType()) {//签署展示环节，展示文件
            isHideAndShowButtonNeeded(false);
            clFileShowLittlePhase.setVisibility(View.VISIBLE);
            tvFileShowLittlePhaseTtsContent.setText(littlePhase.getLittlePhaseTtsContent());
            fileShowRecognitionBoxWhenRejected();

            fileShowLittlePhaseGroup.setVisibility(View.GONE);
            // The phase audio length is passed through downSignPdf to showSignConfirmPdf
            // unchanged.
            getSignConfirmFile(calculateCurrentPhaseMp3Duration());

            littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
            playNativeSoundInSignShowLittlePhase(0);

        } else if (LittlePhase.PHASE_TYPE.H5_FILE_POP.getValue() == littlePhase.getLittlePhaseType()) {//H5弹窗环节
            isHideAndShowButtonNeeded(false);
            // show returns false when the preloaded page cannot be shown; the phase then plays its
            // audio with the next button enabled at the end and falls back to the file show view
            // with file recognition.
            if (mH5PreLoadManager.show(littlePhase.getIdentityNum())) {
                littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
                playNativeSoundInH5FilePopLittlePhase(0, false);

                //首次进入时暂停Camera并绑定悬浮窗服务，之后只发送延时消息
                if (!cameraPausedForFloatView) {
                    cameraViewManager.onPause();
                    bindFloatViewService();
                    cameraPausedForFloatView = true;
                } else {
                    // 2 is CHECK_CAMERA_STATUS.
                    handler.sendEmptyMessageDelayed(2, 500L);
                }
            } else {
                littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
                playNativeSoundInH5FilePopLittlePhase(0, true);
                pdfPictureView.setVisibility(View.GONE);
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



    private synchronized void doNextStepLogicCheck() {

        // The synchronized method and clickTime make a second tap a no-op:
        // hideAndDisAbleButtonOfNextStep sets clickTime to 1 before executeNextStep runs, and only
        // showAndEnableButtonOfNextStep puts it back to 0.
        if (clickTime == 0) {
            AsyncLogger.Logging("现场双录", "点击下一步按钮");
            hideAndDisAbleButtonOfNextStep();
            executeNextStep(littlePhase.getIdentityNum());
        }
    }


    private void downSignPdf(SignConfirmResult result, int duration) {

        // Saved as 'sign_' plus the result title in the order file directory of the logged-in
        // user.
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

            @Override
            public void onSuccess() {
                closeLoadingDialog();
                // On success the phase container is hidden and the camera shrinks to a small view
                // pinned to the bottom so the PDF fills the screen; the phase is marked passed
                // (1).
                clContainer.setVisibility(View.INVISIBLE);
                isRecordingPaused = true;
                signConfirmView.setVisibility(View.VISIBLE);
                turnCameraViewToSmallScreen(false);
                changeSmallScreenPosition(true);
                showSignConfirmPdf(signFile, duration);
                littlePhase.setLittlePhaseResultCode(1);
            }

            @Override
            public void onFailure(long id, String msg) {
                closeLoadingDialog();
                // After a failed download the user acknowledges and the phase falls back to the
                // file view with the next button enabled.
                showAlertDialog(msg, new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        finishRecordInfo();
                        saveRecordMetadata();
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
        // Only electronic license and pop-up ID card phases with a non-empty image URL are
        // collected, each saved as oslpId plus '.jpg' under the order. The loop variables shadow
        // the bigPhase and littlePhase fields, so the current phase is untouched. With nothing to
        // fetch, the chain goes straight to the audio download; otherwise the list listener
        // receives the duration.
        aiOrderFileInfoList = new ArrayList<>();
        int L1 = LittlePhase.ID_TYPE.LICENSE_ELEC.getValue();//电子营业执照
        int ID_CARD_FRONT = LittlePhase.ID_TYPE.POP_ID_CARD_FRONT.getValue();//身份证正面
        int ID_CARD_BACK = LittlePhase.ID_TYPE.POP_ID_CARD_BACK.getValue();//身份证反面
        for (BigPhase bigPhase : mBigPhaseList) {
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
        if (aiOrderFileInfoList.size() == 0) {
            downloadMp3Zip(duration, ttsVoice);
            return;
        }
        showUploadOrDownloadDialog("证件下载中...");
        StFileListDownloadHelper.config(this).addListener(new StFileListDownloadListener(this, duration)).download(aiOrderFileInfoList);
    }



    /**
     * 下载MP3合成依赖的zip文件
     */
    final void downloadMp3Zip(long duration, String voice) {
        // Returns at once while a generation is marked in progress. The zip and the extracted
        // audio go into per-order directories, and the listener receives both directories, the
        // duration and the voice.
        if (mOnlineTtsIsGenerating) {
            return;
        }


        CLog.e("ws----->", "在线");
        File zipFileDir = AiOrderFileManager.getInstance().addMp3ZipFile(user, String.valueOf(order.getOrderRecordId()));

        File mp3FileDir = AiOrderFileManager.getInstance().addMp3Dir(user, String.valueOf(order.getOrderRecordId()));

        AiOrderInsuranceClauseMp3DownloadHelper.config(this).addListener(new AiOrderInsuranceMp3DownloadListener(this, zipFileDir, mp3FileDir, duration, voice)).downloadAiOrderInsuranceClauseMp3(order.getOrderRecordId(), duration, ttsSpeed, zipFileDir, voice);


    }



    /**
     * 下载语音识别资源包
     */
    final void downloadResourceZipFile(String url) {
        //resource存在且md5校验成功时不再下载，否则删除资源目录后重新下载
        File aiResourceFile = AiResourceFileManager.getInstance().queryAsrFileInFileDir();
        // Only an existing resource file whose MD5 equals the expected value skips the download.
        // Any other case deletes the resource directory and downloads again, and a failure to
        // create the zip file offers a retry of this same method.
        if (null != aiResourceFile && aiResourceFile.exists() && TextUtils.equals("4343b32d16f148ba151bdf4b1df99d3f", StMd5Util.getFileMd5(aiResourceFile))) {
            initAsrService();
        } else {
            AiResourceFileManager.getInstance().deleteResourceDir();//删除resource文件夹内部所有文件
            File resourceZipFile = AiResourceFileManager.getInstance().addResourceZipFileInFileDir();
            if (null != resourceZipFile) {
                StFileDownloadHelper.config(this).addListener(new ResourceZipDownloadListener(this, resourceZipFile, url)).download(resourceZipFile.getAbsolutePath(), url);
            } else {
                showBackToPrePageOrRetryConfirmDialog("资源包文件创建失败", new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        downloadResourceZipFile(url);
                    }
                });
            }
        }
    }


    private void executeQualityTestNextLittlePhase() {
        // Re-record counterpart of executeNextLittlePhase: it runs the phase only when it is ready
        // (11), marks it running (12), resets the classifier and views, saves metadata, then
        // dispatches and stamps the begin time. It has no sign-skip check and does not drop a
        // pending status check; a null bigPhase means nothing was flagged.
        clearAnimation();
        if (bigPhase == null) {
            return;
        }
        if (littlePhase.getLittlePhaseStatus() != 11) {
            return;
        }
        if (littlePhase.getLittlePhaseStatus() == 11) {
            littlePhase.setLittlePhaseStatus(12);
        }
        initClassifierType();
        hideAllLittlePhaseView();
        hideAndDisAbleButtonOfNextStep();
        finishRecordInfo();
        saveRecordMetadata();
        dispatchLittlePhaseEvent(littlePhase.getIdentityNum());
        saveBeginTimeOfCurrentStep();
    }


    final void facePairFailed(Bitmap bitmap) {
        // Saves the failing frame under a failure name. Once restartTimes has reached 2 it is
        // reset and the next button is offered; before that only the retry button appears.
        tvFacePairTip.setText("请确保您的人脸在框中");
        tvClassifyHintAndResult.setVisibility(View.VISIBLE);
        tvClassifyHintAndResult.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                ContextCompat.getDrawable(this, com.galravo.app.R.drawable.ic_classify_failed_in_video_record),
                null,
                null);
        tvClassifyHintAndResult.setText("识别失败");
        clFacePairLittlePhase.setVisibility(View.INVISIBLE);
        saveBitmapToVideoDir(bitmap, fileNameCache.putFacePhotoFailureNameInList(littlePhase.getIdCardNum()));
        if (restartTimes >= 2) {
            restartTimes = 0;
            showAndEnableButtonOfNextStep();
        } else {
            btnReTry.setVisibility(View.VISIBLE);
            hideAndDisAbleButtonOfNextStep();
        }
    }


    private void fileShowRecognitionBoxWhenPassed() {
        tvFileShowRecognitionBox.setBackgroundResource(com.galravo.app.R.drawable.bg_recognition_box_passed_in_video_record);
    }


    private void fileShowRecognitionBoxWhenRejected() {
        tvFileShowRecognitionBox.setBackgroundResource(com.galravo.app.R.drawable.bg_recognition_box_failed_in_video_record);
    }


    private BigPhase findNextQualityTestBigPhase() {
        // Returns the first later big phase flagged for additional recording and marks it
        // rectified; with none, the current big phase is returned.
        for (BigPhase item : mBigPhaseList) {
            if (item.getBigPhaseSequence() > bigPhase.getBigPhaseSequence() && item.isAdditionalRecord()) {
                item.setRectifyFlag(1);
                return item;
            }
        }
        return bigPhase;
    }


    private void getAsrDownLoadUrl() {
        // Asks the server for the speech model URL; success continues with
        // downloadResourceZipFile, failure offers leaving or retrying this call.
        AiOrderRecordGetAsrHelper.config(this)
                .addListener(new IAiOrderRecordGetAsrListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog(getString(com.galravo.ai.R.string.msg_loading));
                    }

                    @Override
                    public void onFailure(long code, String msg) {
                        closeLoadingDialog();
                        showConfirmDialog("温馨提示",
                                msg,
                                "返回上一页",
                                "再试一次",
                                new OnNonDoubleClickListener() {
                                    @Override
                                    public void onNonDoubleClick(View v) {
                                        finish();
                                    }
                                },
                                new OnNonDoubleClickListener() {
                                    @Override
                                    public void onNonDoubleClick(View v) {
                                        getAsrDownLoadUrl();
                                    }
                                });
                    }

                    @Override
                    public void onSuccess(String asrDownloadUrl) {
                        downloadResourceZipFile(asrDownloadUrl);
                    }
                }).queryAiOrderRecordAsr();
    }


    private void getCardPopInformation() {
        // Loads the pop-up information for the order; failure offers exit or a retry of this call.
        GetFilePopInformationHelper.config(this)
                .addListener(new IBaseResultListener<GetFilePopInformationResult>() {
                    @Override
                    public void onFailure(long code, String msg) {
                        closeLoadingDialog();
                        showConfirmDialog("温馨提示",
                                msg,
                                "退出",
                                "再试一次",
                                new OnNonDoubleClickListener() {
                                    @Override
                                    public void onNonDoubleClick(View v) {
                                        finish();
                                    }
                                },
                                new OnNonDoubleClickListener() {
                                    @Override
                                    public void onNonDoubleClick(View v) {
                                        getCardPopInformation();
                                    }
                                });
                    }

                    @Override
                    public void onStart() {
                        showLoadingDialog(getString(com.galravo.ai.R.string.msg_loading));
                    }

                    @Override
                    public void onSuccess(GetFilePopInformationResult resp) {
                        // Pop information is merged into the phase list before
                        // showPrivacyPolicyPage runs, so subclasses see the merged phases.
                        Video.insertPopInformation(resp, mBigPhaseList);
                        closeLoadingDialog();
                        tvRecord.setVisibility(View.GONE);
                        showPrivacyPolicyPage();
                    }
                })
                .getFilePopInformation(order.getOrderRecordId());
    }


    /**
     * 修改bitmap中人脸所在区域的宽高。
     *
     * @param bitmap    修改的bitmap
     * @param cropParam 人脸区域信息
     * @return 修改过后的bitmap
     */
    private Bitmap getCroppedBitmap(Bitmap bitmap, ClassifierBox cropParam) {
        // Widens the classifier box by a quarter of its size on each side, 1.5 times in all, then
        // clips it to the bitmap. Example: a 1000 x 800 bitmap with box 0.4, 0.3, 0.2, 0.25 gives
        // 400, 240 and 200 x 200, so the crop starts at 350, 190 and is 300 x 300. A box near the
        // left or top edge is moved to 0 but keeps its size; only overflow past the right or
        // bottom is cut.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int leftX = (int) (cropParam.getLeftX() * width);
        int leftY = (int) (cropParam.getLeftY() * height);
        int faceRectWidth = (int) (cropParam.getWidth() * width);
        int faceRectHeight = (int) (cropParam.getHeight() * height);

        // 调整 x 和 y 以及区域的大小
        int newLeftX = leftX - faceRectWidth / 4;
        int newLeftY = leftY - faceRectHeight / 4;
        newLeftX = Math.max(newLeftX, 0);
        newLeftY = Math.max(newLeftY, 0);
        int newFaceRectWidth = faceRectWidth + (2 * faceRectWidth / 4);
        int newFaceRectHeight = faceRectHeight + (2 * faceRectHeight / 4);

        // 确保裁剪区域不超出图像边界
        if (newLeftX + newFaceRectWidth > width) {
            newFaceRectWidth = width - newLeftX;
        }
        if (newLeftY + newFaceRectHeight > height) {
            newFaceRectHeight = height - newLeftY;
        }
        return Bitmap.createBitmap(bitmap, newLeftX, newLeftY, newFaceRectWidth, newFaceRectHeight);
    }


    private String getPositiveAnswer() {
        // Saved positive keywords take precedence; otherwise the raw resource lines are joined
        // with no separator. A read failure returns null, which initAsrService passes on
        // unchanged.
        String data = SharedPreferenceUtil.getInstance(this).getAsrPositiveData();
        if (!TextUtils.isEmpty(data)) {
            return data;
        }
        StringBuilder resultBuilder = new StringBuilder();
        try (InputStream is = getResources().openRawResource(com.galravo.app.R.raw.asr_positive_data);
             InputStreamReader reader = new InputStreamReader(is);
             BufferedReader bufferedReader = new BufferedReader(reader)) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                resultBuilder.append(line);
            }
            return resultBuilder.toString();
        } catch (Exception e) {
            return null;
        }
    }


    private void getSignConfirmFile(final int signType) {
        // Requests the merged signature file for the phase's original file, object type, role and
        // product; success hands the result's PDF URL and title to downSignPdf.
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("fileName", littlePhase.getOfflineOriginalFileName());
        jsonObject.addProperty("fileType", littlePhase.getOfflineSignatureObject());
        jsonObject.addProperty("userRole", littlePhase.getUserRole());
        jsonObject.addProperty("orderRecordId", order.getOrderRecordId());
        jsonObject.addProperty("productCode", littlePhase.getProductCode());
        jsonObject.addProperty("systemType", 1);
        STNetHelper.with(this)
                .postRequest("signature/getMergePicture", jsonObject.toString(), new STNetListener<STNetBaseBean<SignConfirmResult>>() {
                    @Override
                    public void onStart() {
                        showLoadingDialog("请稍后");
                    }

                    @Override
                    public void onSuccess(@NonNull STNetBaseBean<SignConfirmResult> body) {
                        downSignPdf(body.getResult(), signType);
                    }

                    @Override
                    public void onLogUploadFailed(boolean result, List<EventInfo> eventInfoList) {
                        // Not a log upload: never called for this request.
                    }

                    @Override
                    public void onJsonResult(String result) {
                        // postRequest answers through onSuccess, not with the raw text.
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        closeLoadingDialog();
                        showAlertDialog(errorMsg, new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                finishRecordInfo();
                                saveRecordMetadata();
                                pdfPictureView.setVisibility(View.GONE);
                                fileShowLittlePhaseGroup.setVisibility(View.VISIBLE);
                                showAndEnableButtonOfNextStep();
                            }
                        });
                    }
                });
    }


    private void hideAllLittlePhaseView() {
        // Also stops the subtitle scroll, audio and blinking, and drops a pending STATE hint so it
        // cannot appear over the next phase.
        ktvHelper.destroy();
        audioPlayer.stop();
        stopBlink();
        if (handler.hasMessages(45)) {
            handler.removeMessages(45);
        }
        tvLittlePhaseHint.setVisibility(View.GONE);
        clAskLittlePhase.setVisibility(View.GONE);
        clStateLittlePhase.setVisibility(View.GONE);
        clArtificialReadLittlePhase.setVisibility(View.GONE);
        clFileShowLittlePhase.setVisibility(View.GONE);
        clCardShowLittlePhase.setVisibility(View.GONE);
        clCommonLittlePhase.setVisibility(View.GONE);
        clFacePairLittlePhase.setVisibility(View.GONE);
        tvClassifyHintAndResult.setVisibility(View.GONE);
        iv_sign.setVisibility(View.GONE);
        clSignatureLittlePhase.setVisibility(View.GONE);
    }


    private void hideQualityTestResult() {
        tv_quality_check_passed.setVisibility(View.GONE);
        v_black.setVisibility(View.GONE);
        ll_quality_test_result.setVisibility(View.GONE);
        tv_additional_recording.setVisibility(View.GONE);
        rcv_quality_test_root.setVisibility(View.GONE);
        tvRecord.setVisibility(View.GONE);
        tvRecordEnd.setVisibility(View.GONE);
    }


    private void initAiModelResource() {
        // First loading step: fetches the AI model package; success creates the classifier,
        // failure offers going back or retrying.
        StAi.config(this)
                .addListener(new IAiInitListener() {
                    @Override
                    public void onFailure(long code, String msg) {
                        closeUploadOrDownloadDialog();
                        showBackToPrePageOrRetryConfirmDialog(msg, new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                initAiModelResource();
                            }
                        });
                    }

                    @Override
                    public void onStart() {
                        showUploadOrDownloadDialog("资源初始化中...");
                    }

                    @Override
                    public void onSuccess() {
                        initClassifier();
                    }
                }).init(BaseServiceImpl.getUrl() + "order/download/packageZip");
    }


    final void initAsrService() {
        // Registers the speech model with the positive keywords. A successful load continues with
        // the phase script; a failed load offers a retry of this method.
        File asrFile = AiResourceFileManager.getInstance().queryAsrFileInFileDir();
        String positiveAnswer = getPositiveAnswer();
        mAsrHelper
                .addAsrLoadListener(new IAsrLoadListener() {
                    @Override
                    public void isAsrLoadStart() {
                        showUploadOrDownloadDialog("语音模型加载中...");
                    }

                    @Override
                    public void isAsrLoadSuccess() {
                        updateUploadOrDownloadDialog(100);
                        queryAiOrderRecordDetail();
                    }

                    @Override
                    public void isAsrLoadFailed() {
                        closeUploadOrDownloadDialog();
                        showBackToPrePageOrRetryConfirmDialog("语音模型加载失败，请重试", new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                initAsrService();
                            }
                        });
                    }

                    @Override
                    public void asrLoadingProgress(int progress) {
                        updateUploadOrDownloadDialog(progress);
                    }

                    @Override
                    public void isAsrLoadKeyword() {
                        AsrLoadListenerStub.attachLoadListener(this);
                    }
                })
                .register(BaseAiOrderRecordActivity.this, positiveAnswer, asrFile);
    }


    private void initCameraViewManager() {
        // Camera errors show a reason chosen by code (1 to 6, anything else generic) and end the
        // activity after acknowledgement.
        cameraViewManager.initVideoMode(cameraView, new CameraListener() {

            @Override
            public void onCameraError(@NonNull CameraException exception) {
                String reasonMessage;
                switch (exception.getReason()) {
                    case 1:
                        reasonMessage = "相机服务初始化失败，";
                        break;
                    case 2:
                        reasonMessage = "前置摄像头采集失败，可能有其他应用正在使用前置摄像头，";
                        break;
                    case 3:
                        reasonMessage = "由于系统服务错误，前置摄像头被强制关闭了，";
                        break;
                    case 4:
                        reasonMessage = "前置摄像头截取图片信息失败，";
                        break;
                    case 5:
                        reasonMessage = "前置摄像头获取视频信息信息失败，";
                        break;
                    case 6:
                        reasonMessage = "无法找到可用的前置摄像头，";
                        break;
                    default:
                        reasonMessage = "前置摄像头初始化失败，";
                        break;
                }
                showAlertDialog("摄像头信息采集失败：" + reasonMessage + "请重新进入后尝试。", new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View view) {
                        finish();
                    }
                });
            }

            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                // 仅在上一帧识别完成后才送入新的一帧
                if (classifyCompleted) {
                    if (MnnHelperManager.mnnHelperManager != null) {
                        // The bitmap arrives asynchronously; the gate closes only when a bitmap
                        // exists, and the phase id sent with it is the one current at that moment,
                        // which parseClassifierResult later compares with the current phase to
                        // drop stale results.
                        result.toBitmap(bitmap -> {
                            if (bitmap != null) {
                                classifyCompleted = false;
                                MnnHelperManager manager = MnnHelperManager.mnnHelperManager;
                                if (manager != null) {
                                    manager.identify(littlePhase.getIdentityNum(), bitmap, curVideoRecordingTime);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onOrientationChanged(int orientation) {
                super.onOrientationChanged(orientation);
                // Stored so readyToRecordVideo can require a landscape orientation.
                cameraViewManager.setCameraOrientation(orientation);
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                // The finished video is the signal that recording has ended; recordCompletion
                // opens the finish screen.
                recordCompletion();
            }
        });
    }


    protected boolean isInitCompleted;


    private void initClassifier() {
        // 初始化分类器
        if (MnnHelperManager.mnnHelperManager == null) {
            // A new manager receives getAsrDownLoadUrl as its callback; an existing one only gets
            // this activity as its context, and the speech model step runs at once.
            MnnHelperManager.mnnHelperManager =
                    new MnnHelperManager(this, true, this::getAsrDownLoadUrl);
        } else {
            MnnHelperManager.mnnHelperManager.setContext(this);
            getAsrDownLoadUrl();
        }
        initClassifierType();
        MnnHelperManager.mnnHelperManager.setClassifierListener(new IClassifierListener() {

            @Override
            @SuppressLint("SetTextI18n")
            public void onRecognizeTimeCost(long timeCost) {
                // The time cost label is filled only when not online.
                if (EnvironmentHelper.isOnline()) {
                    return;
                }
                tvTimeCost.setText(timeCost + "ms");
            }

            @Override
            public void onError() {
                // A classifier error reopens the gate so the next frame can be sent.
                classifyCompleted = true;
            }

            @Override
            public void onResult(ClassifierResult classifierResult) {
                parseClassifierResult(classifierResult);
            }
        });
    }


    private void initClassifierType() {
        // 初识化算法
        if (video != null) {
            // Once the script is loaded only double face detection runs; card, file and face
            // classifiers are added per phase after its audio. Before loading, the no-argument
            // setter is used.
            MnnHelperManager.mnnHelperManager.setClassifierType(
                    ClassifierType.DOUBLE_FACE_DETECTION);
        } else {
            MnnHelperManager.mnnHelperManager.setClassifierType();
        }
    }


    private void initH5PreloadManager() {
        mH5PreLoadManager = new H5PreLoadManager(mCtlH5Preload);
        // When the preloaded H5 page reports completion, a screenshot is taken and a toast shows;
        // when the toast ends, the floating view and page close and the phase advances.
        mH5PreLoadManager.setOnH5PreloadListener(() -> {
            captureLittlePhaseScreenShot();
            showClassifySuccessToast("阅读完成", new ToastListener() {
                @Override
                public void onCancel() {
                    // The result code is set before captureLittlePhaseScreenShot so that call sees the phase
                    // as passed.
                    littlePhase.setLittlePhaseResultCode(1);
                    captureLittlePhaseScreenShot();

                    hideRecordingViews();
                    executeNextStep(littlePhase.getIdentityNum());
                }
            });
        });
    }


    private void initSign() {
        // On success an optional preloaded signature page is refreshed and the chain continues
        // with the pop-up information. Failure only shows a toast, and the record button stays for
        // another attempt.
        InitSignHelper initSignHelper = InitSignHelper.config(this)
                .addListener(new IInitSignListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog(getString(com.galravo.ai.R.string.msg_loading));
                    }

                    @Override
                    public void onSuccess() {
                        if (SinosigJumpUtil.isFromSinosig()) { // 签字初始化完成后，在后台预加载签字页面
                            mH5PreLoadManager.refreshSignatureShowH5();
                        }
                        getCardPopInformation();
                    }

                    @Override
                    public void onFailure(long code, String failureDetails) {
                        closeLoadingDialog();
                        StToastUtil.showShort(BaseAiOrderRecordActivity.this,
                                failureDetails);
                    }

                    @Override
                    public void onLoginTimeout() {
                        closeLoadingDialog();
                    }
                });


        // The sign control is created here, so initSign must run before any sign phase calls
        // preSign or startSignComment.
        hualifeSignControl = new HualifeSignControl(this, false);
        hualifeSignControl.initSign(order, video, initSignHelper);
    }


    private void showSignatureIfSuccess(Boolean success) {
        if (success) {
            showSignatureAndComment();
        }
    }


    private void markInitCompleted(Boolean isCompleted) {
        // The player's callback argument is ignored; any call marks initialisation done.
        isInitCompleted = true;
    }


    private boolean handleNestedScrollTouch(TextView additionalRecording,
                                            NestedScrollView nestedScrollView1, View touchedView,
                                            MotionEvent event) {
        // Moves the text with the finger, but not above ktvTransferedY and not below 0; reaching 0
        // removes the scroll view's touch listener. Example: with ktvTransferedY at -300 and -100
        // already applied, a 250 px upward drag would reach -350, so it is held at -300.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                actionDownY = event.getY();
                hasTransferedY = additionalRecording.getTranslationY();
                break;
            case MotionEvent.ACTION_MOVE:
                //上拉 向上移动
                if ((event.getY() - actionDownY < 0) && (hasTransferedY + event.getY() - actionDownY <
                        ktvTransferedY)) {
                    additionalRecording.setTranslationY(ktvTransferedY);
                    return true;
                }
                if (hasTransferedY + event.getY() - actionDownY >= 0) {
                    additionalRecording.setTranslationY(0);
                    nestedScrollView1.setOnTouchListener(null);
                } else {
                    additionalRecording.setTranslationY(hasTransferedY + event.getY() - actionDownY);
                    actionDownY = event.getY();
                    hasTransferedY = additionalRecording.getTranslationY();
                }
                break;
            default:
                break;
        }
        return true;
    }


    private static void cancelToastAndNotify(ToastListener listener) {
        StToastUtil.cancel();
        if (listener != null) {
            listener.onCancel();
        }
    }


    private void retryClassifySuccessToast(CharSequence msg, ToastListener listener) {
        showClassifySuccessToast(msg, listener);
    }


    private void applyQualityCompleteVisibility(int visible) {
        tv_additional_recording.setVisibility(visible);
    }


    private void applyQualityTestListVisibility(int visible) {
        tv_additional_recording.setVisibility(visible);
    }


    private void onSignConfirmed() {
        // After the confirmation toast ends, the screen is captured, the PDF closed and the phase
        // advanced.
        showClassifySuccessToast("已经确认为本人签字", new ToastListener() {
            @Override
            public void onCancel() {
                captureLittlePhaseScreenShot();
                pdfPictureView.setVisibility(View.GONE);
                executeNextStep(littlePhase.getIdentityNum());
            }
        });
    }


    private boolean isAllLittlePhasesPassed() {
        // Only result code 2 counts as failed; every other code passes.
        for (BigPhase bigPhase : mBigPhaseList) {
            List<LittlePhase> littlePhaseList = bigPhase.getLittlePhaseList();
            for (LittlePhase littlePhase : littlePhaseList) {
                if (littlePhase.getLittlePhaseResultCode() == 2) {
                    return false;
                }
            }
        }
        return true;
    }


    private void openFileRecognize() {
        // While a PDF is shown, the file classifier is not needed and only face detection runs.
        boolean pdfAvailable = isPdfAvailable();
        if (pdfAvailable) {
            MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
        } else {
            MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION,
                    ClassifierType.FILE_SHOW);
        }
    }


    @SuppressLint("SetTextI18n")
    private void parseClassifierResult(ClassifierResult classifierResult) {
        // Results with no current phase are dropped without reopening the classifier gate.
        if (littlePhase == null) {
            return;
        }
        // A RECOGNIZE phase waiting for a face takes the first result that has face boxes. With
        // verification method 1 the mirrored frame is cropped around a box near the centre,
        // otherwise the whole frame is used, and the face goes to prepareFacePair.
        if (isGettingFace) {
            if (LittlePhase.PHASE_TYPE.RECOGNIZE.getValue() == littlePhase.getLittlePhaseType()) {
                Map<Integer, ClassifierBox> classifierBoxHashMap =
                        classifierResult.getClassifierBoxHashMap();
                if (classifierBoxHashMap == null || classifierBoxHashMap.isEmpty()) {
                    CLog.e("没有截取到人脸");
                } else {
                    mBitmap = classifierResult.getBitmap();
                    Bitmap cuttingBitmap;
                    if (littlePhase.getOfflineVerificationMethod() == 1) {
                        cuttingBitmap = getCroppedBitmap(mBitmap, classifierBoxHashMap);
                    } else {
                        cuttingBitmap = mBitmap;
                    }
                    if (cuttingBitmap != null) {
                        CLog.e( "正确截取到人脸");
                        if (isGettingFace) {
                            isGettingFace = false;
                            prepareFacePair(classifierResult.getUniqueIdentifier(),
                                    cuttingBitmap);
                        } else {
                            CLog.e("无效人脸数据");
                        }
                    } else {
                        CLog.e("没有正确截取到人脸");
                    }
                }
            }
        }

        // Same-frame means at least the order's required head count and never fewer than 1: a
        // count of 0 or 1 needs one head, 3 needs three.
        int sameCameraCount1 = Math.max(order.getSameCameraCount(), 1);
        classifierResult.setDoubleFaceInScreen(classifierResult.getHeadNumInScreen() >= sameCameraCount1);
        String headDetectorDetectionInformation =
                classifierResult.isDoubleFaceInScreen() ? "同框中" :
                        "未同框";
        // Offline with input type 7 the head count is appended to the label in brackets.
        if (!EnvironmentHelper.isOnline() && MainApplication.getGlobalConfig()
                .getCustomInputInformationType() == 7) {
            headDetectorDetectionInformation +=
                    "（" + classifierResult.getHeadNumInScreen() + "）";
        }
        detectionFrameCount++;
        if (classifierResult.getHeadNumInScreen() >= 2 || classifierResult.isDoubleFaceInScreen()) {
            faceInScreenCount++;
        }
        // The face share is checked on the frame where the counter equals mDetectionDuration.
        // Example: duration 100 with 70 frames showing faces and pass rate 0.8: 0.7 is below 0.8,
        // so a dialog ends the recording and reopens the prepare screen.
        if (detectionFrameCount == mDetectionDuration && mFrameDetectionSwitch) {
            double allFaceInScreenRate = (double) faceInScreenCount / detectionFrameCount;
            if (allFaceInScreenRate < mPassRate) {
                CLog.f( "展示同框占比低提示框  mDetectionDuration:" + mDetectionDuration + "     allFaceInScreenRate:" + allFaceInScreenRate + "   mPassRate:" + mPassRate);
                showAlertDialog("未检测到对应人员入镜，双录终止",
                        new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                AiOrderPrepareRecordActivity.startActivityForResult(BaseAiOrderRecordActivity.this,
                                        order, firstRecord, isRecordingStarted, 11);
                                finish();
                            }
                        });
            }
        }
        tvFacesInSameFrameDetectionResult.setText(headDetectorDetectionInformation);
        tvFacesInSameFrameDetectionResult.setTextColor(classifierResult.isDoubleFaceInScreen() ?
                getResources().getColor(com.galravo.app.R.color.color_spring_green) :
                getResources().getColor(com.galravo.app.R.color.text_color_d9));
        tvFacesInSameFrameDetectionResult.setCompoundDrawablesWithIntrinsicBounds(classifierResult.isDoubleFaceInScreen() ?
                com.galravo.app.R.drawable.ic_faces_in_same_frame_detection_passed :
                com.galravo.app.R.drawable.ic_faces_in_same_frame_detection_failed, 0, 0, 0);
        saveDoubleFaceDetectionResult(classifierResult.getStartTime(),
                classifierResult.isDoubleFaceInScreen());
        // Only results for the current phase id are used; any other result just reopens the gate.
        if (littlePhase.getIdentityNum() == classifierResult.getUniqueIdentifier()) {
            // The frame is mirrored before saving or cropping, and a failure photo for it is saved
            // first.
            mBitmap = BitmapUtil.turnBitmapByHorizontalMirror(classifierResult.getBitmap());
            dealFailureRecognizePhoto(classifierResult.getClassifierEntityMap(), mBitmap);
            // An up gesture passes the phase after the toast; a down gesture asks whether to quit.
            if (ClassifierCode.GESTURE_UP.getValue() == classifierResult.getResultCode()) {
                btnNextStep.setEnabled(false);
                showClassifySuccessToast("手势通过", new ToastListener() {
                    @Override
                    public void onCancel() {
                        CLog.e( "手势识别成功 toast消失");
                        classifyCompleted = true;
                        executeNextStep(classifierResult.getUniqueIdentifier());
                    }
                });
            } else if (ClassifierCode.GESTURE_DOWN.getValue() == classifierResult.getResultCode()) {
                classifyCompleted = true;
                showDialogWhenGestureDownOrExit();
            } else if (ClassifierCode.ID_CARD_FRONT.getValue() == classifierResult.getResultCode()) {
                // Only phases expecting an ID front accept this result: a paper card uses the ID
                // front photo name, a pop-up uses the electronic photo name.
                if ((LittlePhase.ID_TYPE.ID_CARD_FRONT.getValue() == littlePhase.getLittlePhaseIdCardType()) ||
                        (LittlePhase.ID_TYPE.POP_ID_CARD_FRONT.getValue() == littlePhase.getLittlePhaseIdCardType())) {
                    cardShowRecognitionBoxWhenPassed();
                    ClassifierBox classifierBox = classifierResult.getClassifierBox();
                    String idCardPhotoName;
                    if (LittlePhase.ID_TYPE.ID_CARD_FRONT.getValue() == littlePhase.getLittlePhaseIdCardType()) {
                        idCardPhotoName = fileNameCache.putIdCardFrontPhotoNameInList(littlePhase.getIdCardNum(),
                                littlePhase.getUserRole(), littlePhase.getExecuteTimes());
                    } else {
                        idCardPhotoName = fileNameCache.putElecLicensePhotoNameInList(bigPhase.getBigPhaseSequence(),
                                littlePhase.getLittlePhaseSequence(), littlePhase.getExecuteTimes());
                    }
                    // When this name is already recorded for the phase, only the passed box is
                    // shown and the frame is marked done. Neither the photo nor the 3-second
                    // handling is repeated.
                    boolean isNewPhoto = !littlePhase.getLittlePhaseImageNameArray().contains(idCardPhotoName);
                    if (!isNewPhoto) {
                        classifyCompleted = true;
                    }
                    if (classifierBox != null) {
                        // The crop around the card box is used when present; otherwise the
                        // mirrored full frame.
                        Bitmap idCardBitmap = getCroppedBitmap(mBitmap, classifierBox);
                        if (idCardBitmap != null) {
                            if (isNewPhoto) {
                                dealIdCardFrontWith3SecondEvent(classifierResult.getUniqueIdentifier(), idCardBitmap,
                                        idCardPhotoName);
                            }
                        } else {
                            if (isNewPhoto) {
                                dealIdCardFrontWith3SecondEvent(classifierResult.getUniqueIdentifier(), mBitmap,
                                        idCardPhotoName);
                            }
                        }
                    } else {
                        if (isNewPhoto) {
                            dealIdCardFrontWith3SecondEvent(classifierResult.getUniqueIdentifier(), mBitmap,
                                    idCardPhotoName);
                        }
                    }
                } else {
                    classifyCompleted = true;
                }
            } else if (ClassifierCode.ID_CARD_BACK.getValue() == classifierResult.getResultCode()) {
                    // For the other cards, a passing frame is saved the first time its name
                    // appears, the box is drawn as passed, and the pass counts toward the streak
                    // of three.
                    if (littlePhase.getIdentityNum() == classifierResult.getUniqueIdentifier()) {
                        String idCardPhotoName;
                        if (LittlePhase.ID_TYPE.ID_CARD_BACK.getValue() == littlePhase.getLittlePhaseIdCardType()) {
                            idCardPhotoName = fileNameCache.putIdCardBackPhotoNameInList(littlePhase.getIdentityNum(), littlePhase.getIdCardNum(), littlePhase.getExecuteTimes());
                        } else {
                            idCardPhotoName = fileNameCache.putElecLicensePhotoNameInList(bigPhase.getBigPhaseSequence(),
                                    littlePhase.getLittlePhaseSequence(), littlePhase.getExecuteTimes());
                        }
                        if (!littlePhase.getLittlePhaseImageNameArray().contains(idCardPhotoName)) {
                            saveCurrentStepPassedBitmap(mBitmap, idCardPhotoName);
                        }
                        cardShowRecognitionBoxWhenPassed();
                        dealWith3SecondEvent(classifierResult.getUniqueIdentifier(), true);
                    } else {
                        classifyCompleted = true;
                    }
            } else if (ClassifierCode.LICENSE_FRONT.getValue() == classifierResult.getResultCode()) {
                if (littlePhase.getIdentityNum() == classifierResult.getUniqueIdentifier()) {
                    String idCardPhotoName;
                    if (LittlePhase.ID_TYPE.LICENSE_FRONT.getValue() == littlePhase.getLittlePhaseIdCardType()) {
                        idCardPhotoName = fileNameCache.putAgentLicenseFrontPhotoNameInList(littlePhase.getIdentityNum(),
                                littlePhase.getExecuteTimes());
                    } else {
                        idCardPhotoName = fileNameCache.putElecLicensePhotoNameInList(bigPhase.getBigPhaseSequence(),
                                littlePhase.getLittlePhaseSequence(), littlePhase.getExecuteTimes());
                    }
                    if (!littlePhase.getLittlePhaseImageNameArray().contains(idCardPhotoName)) {
                        saveCurrentStepPassedBitmap(mBitmap, idCardPhotoName);
                    }
                    cardShowRecognitionBoxWhenPassed();
                    dealWith3SecondEvent(classifierResult.getUniqueIdentifier(), true);
                } else {
                    classifyCompleted = true;
                }
            } else if (ClassifierCode.LICENSE_BACK.getValue() == classifierResult.getResultCode()) {
                if (littlePhase.getIdentityNum() == classifierResult.getUniqueIdentifier()) {
                    String idCardPhotoName = fileNameCache.putAgentLicenseBackPhotoNameInList(littlePhase.getIdentityNum(),
                            littlePhase.getExecuteTimes());
                    if (!littlePhase.getLittlePhaseImageNameArray().contains(idCardPhotoName)) {
                        saveCurrentStepPassedBitmap(mBitmap, idCardPhotoName);
                    }
                    cardShowRecognitionBoxWhenPassed();
                    dealWith3SecondEvent(classifierResult.getUniqueIdentifier(), true);
                } else {
                    classifyCompleted = true;
                }
            } else if (ClassifierCode.FILE_SHOW.getValue() == classifierResult.getResultCode()) {
                if (littlePhase.getIdentityNum() == classifierResult.getUniqueIdentifier()) {
                    String screenShotPhotoName;
                    // H5 pop-ups and file shows use different screenshot names.
                    if (LittlePhase.PHASE_TYPE.H5_FILE_POP.getValue() == littlePhase.getLittlePhaseType()) {
                        screenShotPhotoName = fileNameCache.putH5FilePopScreenShotPhotoNameInList(littlePhase.getIdentityNum(),
                                littlePhase.getExecuteTimes());
                    } else {
                        screenShotPhotoName = fileNameCache.putFileShowScreenShotPhotoNameInList(bigPhase.getBigPhaseSequence(),
                                littlePhase.getLittlePhaseSequence(), littlePhase.getExecuteTimes());
                    }
                    if (!littlePhase.getLittlePhaseImageNameArray().contains(screenShotPhotoName)) {
                        saveCurrentStepPassedBitmap(mBitmap, screenShotPhotoName);
                    }
                    fileShowRecognitionBoxWhenPassed();
                    dealWith3SecondEvent(classifierResult.getUniqueIdentifier(), true);
                } else {
                    classifyCompleted = true;
                }
            } else if (LittlePhase.PHASE_TYPE.FILE_SHOW.getValue() == littlePhase.getLittlePhaseType()) {
                fileShowRecognitionBoxWhenRejected();
                dealWith3SecondEvent(classifierResult.getUniqueIdentifier(), false);
            } else if (LittlePhase.PHASE_TYPE.H5_FILE_POP.getValue() == littlePhase.getLittlePhaseType()) {
                fileShowRecognitionBoxWhenRejected();
                dealWith3SecondEvent(classifierResult.getUniqueIdentifier(), false);
            } else if (LittlePhase.PHASE_TYPE.CARD_SHOW.getValue() == littlePhase.getLittlePhaseType()) {
                cardShowRecognitionBoxWhenRejected();
                dealWith3SecondEvent(classifierResult.getUniqueIdentifier(), false);
            } else {
                classifyCompleted = true;
            }
        } else {
            classifyCompleted = true;
            CLog.e("已进入下个环节，不处理上个环节的结果");
        }
    }

    protected long recordId;

    protected boolean isStopped;


    protected long lastPlayEndTime = 0;


    /**
     * 播放重试提示音后重新开始语音识别
     */
    final void playNativeSoundAsrRetry(int phaseIndex) {
        // Plays a retry prompt, then restarts recognition with the same answer words.
        audioPlayer.play(this, R.raw.asr_retry, new OnAudioPlayListener() {
            @Override
            public void onCompletion() {
                String[] split = littlePhase.getLittlePhaseAnswer().split("/");
                startAsrService(phaseIndex, split);
            }

            @Override
            public void onPrepare(long duration) {
            }

            @Override
            public void onProgressStatusError(long progress, long duration) {
                // Repeated progress errors: stop and report completion so the phase goes on.
                audioPlayer.releaseAfterProgressStatusError();
            }
        });
    }


    private void playNativeSoundBeforeRecording() {
        // Pre-recording speech, then the 3 s countdown, then startRecordVideo.
        audioPlayer.play(this, R.raw.speech, new OnAudioPlayListener() {
            @Override
            public void onCompletion() {
                //播报结束
                tvWarnInfo.setVisibility(View.GONE);
                start3sCountdown();
            }

            @Override
            public void onPrepare(long duration) {
            }

            @Override
            public void onProgressStatusError(long progress, long duration) {
                // Repeated progress errors: stop and report completion so the phase goes on.
                audioPlayer.releaseAfterProgressStatusError();
            }
        });
    }


    /**
     * 问答环节播报语音
     */
    @SuppressLint("ClickableViewAccessibility")
    private void playNativeSoundInAskLittlePhase(int phaseIndex, int index, KTVHelper ktvHelper) {
        // Plays segments named after the phase's audio name plus '_0', '_1' and so on, one per
        // call, until one is missing or empty. The listener looks one segment ahead: a segment
        // with a successor just chains, while the last one also unlocks scrolling and records the
        // TTS end time before the call for the missing index runs the end branch. Example: with _0
        // and _1 present, _0 chains, _1 records the times, and index 2 shows the hint and starts
        // recognition.
        String mp3FileName = littlePhase.getLittlePhaseMp3Name();
        String mp3FilePath = getPlayWavOrMp3Path(mp3FileName, index);
        String[] split = littlePhase.getLittlePhaseAnswer().split("/");
        // End branch: shows the answer hint, collapses the panel, enables next, keeps only face
        // detection and starts speech recognition with the two answer words. If no segment exists
        // at all, the TTS end time is never set.
        if (mp3FilePath == null || StFileUtil.getInstance().getFileSize(new File(mp3FilePath)) <= 0) {
            ktvHelper.destroy();
            tvAskLittlePhaseHint.setVisibility(View.VISIBLE);
            String userRoleStr = littlePhase.getUserRoleStr();
            String prefix = !TextUtils.isEmpty(userRoleStr) ? "请" + userRoleStr + "回答，" : "";
            if (split.length > 1) {
                tvAskLittlePhaseHint.setText(Html.fromHtml(prefix + "如您同意请大声回复<font><big>“" + split[0] + "”</big></font>，不同意请回复<font><big>“" + split[1] + "”</big></font>"));
            }

            AsyncLogger.Logging("现场双录", "问答环节tts播报完成 显示答复词");
            // 设置显示和隐藏按钮的选中状态为false
            setHideAndShowButtonChecked(false);
            // 显示并恢复按钮的初始状态可点击
            showAndEnableButtonOfNextStep();
            // 播放tts结束后, 改为进行双面检测
            MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);

            startAsrService(phaseIndex, split);
        } else {
            int nextIndex = index + 1;
            String nextMp3FilePath = getPlayWavOrMp3Path(mp3FileName, nextIndex);
            if (nextMp3FilePath != null && StFileUtil.getInstance().getFileSize(new File(nextMp3FilePath)) > 0) {
                audioPlayer.play(mp3FilePath, new OnAudioPlayListener() {
                    @Override
                    public void onCompletion() {
                        playNativeSoundInAskLittlePhase(phaseIndex, nextIndex, ktvHelper);
                    }

                    @Override
                    public void onPrepare(long duration) {
                        // The first segment blocks dragging on the text and starts the subtitle
                        // scroll.
                        if (index == 0) {
                            // 播放第一段时屏蔽滑动手势, 并开始滚动字幕
                            svAskLittlePhaseTtsContent.setOnTouchListener((view, motionEvent) -> true);
                            actionDownY = 0;
                            hasTransferedY = 0;
                            ktvHelper.start();
                        }
                    }

                    @Override
                    public void onProgressStatusError(long progress, long duration) {
                        // Repeated progress errors: stop and report completion so the phase goes on.
                        audioPlayer.releaseAfterProgressStatusError();
                    }
                });
            } else {
                audioPlayer.play(mp3FilePath, new OnAudioPlayListener() {
                    @Override
                    public void onCompletion() {
                        // 播放完成后才能进行手势滑动事件
                        ktvTransferedY = tvAskLittlePhaseTtsContent.getTranslationY();
                        setNestedScrollViewTouchEvent(svAskLittlePhaseTtsContent, tvAskLittlePhaseTtsContent);
                        playNativeSoundInAskLittlePhase(phaseIndex, nextIndex, ktvHelper);
                        // 播报结束时间
                        littlePhase.setLittlePhaseTtsEndTime(curVideoRecordingTime);
                        littlePhase.setLittlePhaseTTsFinishTime(curVideoRecordingTime);
                    }

                    @Override
                    public void onPrepare(long duration) {
                        if (index == 0) {
                            // 播放第一段时屏蔽滑动手势, 并开始滚动字幕
                            svAskLittlePhaseTtsContent.setOnTouchListener((view, motionEvent) -> true);
                            actionDownY = 0;
                            hasTransferedY = 0;
                            ktvHelper.start();
                        }
                    }

                    @Override
                    public void onProgressStatusError(long progress, long duration) {
                        // Repeated progress errors: stop and report completion so the phase goes on.
                        audioPlayer.releaseAfterProgressStatusError();
                    }
                });
            }
        }
    }


    /**
     * 出示证件环节播报语音
     */
    private void playNativeSoundInCardShowLittlePhase(int index, ClassifierType classifierType) {
        String mp3FileName = littlePhase.getLittlePhaseMp3Name();
        String mp3FilePath = getPlayWavOrMp3Path(mp3FileName, index);
        // After the last segment the next button appears and the card classifier for
        // classifierType runs together with face detection.
        if (mp3FilePath == null || StFileUtil.getInstance().getFileSize(new File(mp3FilePath)) <= 0) {
            // 显示并恢复按钮的初始状态可点击
            showAndEnableButtonOfNextStep();
            // 播放tts结束后, 才可以开始进行证件识别
            MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, classifierType);
            littlePhase.setLittlePhaseTTsFinishTime(curVideoRecordingTime);
        } else {
            audioPlayer.play(mp3FilePath, new OnAudioPlayListener() {
                @Override
                public void onCompletion() {
                    playNativeSoundInCardShowLittlePhase(index + 1, classifierType);
                }

                @Override
                public void onPrepare(long duration) {
                }

                @Override
                public void onProgressStatusError(long progress, long duration) {
                    // Repeated progress errors: stop and report completion so the phase goes on.
                    audioPlayer.releaseAfterProgressStatusError();
                }
            });
        }
    }


    /**
     * 一般环节播报语音
     */
    private void playNativeSoundInCommonLittlePhase(int index) {
        String mp3FileName = littlePhase.getLittlePhaseMp3Name();
        String mp3FilePath = getPlayWavOrMp3Path(mp3FileName, index);
        // After the last segment the panel collapses, the next button is enabled and only face
        // detection is kept.
        if (mp3FilePath == null || StFileUtil.getInstance().getFileSize(new File(mp3FilePath)) <= 0) {
            // 设置显示和隐藏按钮的选中状态为false
            setHideAndShowButtonChecked(false);
            // 显示并恢复按钮的初始状态可点击
            showAndEnableButtonOfNextStep();
            // 播放tts结束后, 改为进行双面检测
            MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
            littlePhase.setLittlePhaseTTsFinishTime(curVideoRecordingTime);
        } else {
            audioPlayer.play(mp3FilePath, new OnAudioPlayListener() {
                @Override
                public void onCompletion() {
                    playNativeSoundInCommonLittlePhase(index + 1);
                }

                @Override
                public void onPrepare(long duration) {
                }

                @Override
                public void onProgressStatusError(long progress, long duration) {
                    // Repeated progress errors: stop and report completion so the phase goes on.
                    audioPlayer.releaseAfterProgressStatusError();
                }
            });
        }
    }


    /**
     * 播放H5文件提示环节播报语音
     */
    private void playNativeSoundInH5FilePopLittlePhase(int index, boolean isContinue) {
        String mp3FileName = littlePhase.getLittlePhaseMp3Name();
        String mp3FilePath = getPlayWavOrMp3Path(mp3FileName, index);
        if (mp3FilePath == null || StFileUtil.getInstance().getFileSize(new File(mp3FilePath)) <= 0) {
            // isContinue is true only on the H5 fallback path, where the user needs the next
            // button; a shown H5 page advances through its own listener.
            if (isContinue) {
                // 显示并恢复按钮的初始状态可点击
                showAndEnableButtonOfNextStep();
            }
            littlePhase.setLittlePhaseTTsFinishTime(curVideoRecordingTime);
        } else {
            audioPlayer.play(mp3FilePath, new OnAudioPlayListener() {
                @Override
                public void onCompletion() {
                    playNativeSoundInH5FilePopLittlePhase(index + 1, isContinue);
                }

                @Override
                public void onPrepare(long duration) {
                }

                @Override
                public void onProgressStatusError(long progress, long duration) {
                    // Repeated progress errors: stop and report completion so the phase goes on.
                    audioPlayer.releaseAfterProgressStatusError();
                }
            });
        }
    }


    /**
     * 证照弹窗环节播报语音
     */
    private void playNativeSoundInLicensePopupLittlePhase(int index) {
        String mp3FileName = littlePhase.getLittlePhaseMp3Name();
        String mp3FilePath = getPlayWavOrMp3Path(mp3FileName, index);
        if (mp3FilePath == null || StFileUtil.getInstance().getFileSize(new File(mp3FilePath)) <= 0) {
            // After the pop-up audio, isStopped is set and face detection resumes; the start
            // button appears only for a non-zero currentTtsIndex.
            isStopped = true;
            if (currentTtsIndex != 0) {
                btnStartRecord.setVisibility(View.VISIBLE);
            }
            MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
            littlePhase.setLittlePhaseTTsFinishTime(curVideoRecordingTime);
        } else {
            audioPlayer.play(mp3FilePath, new OnAudioPlayListener() {
                @Override
                public void onCompletion() {
                    playNativeSoundInLicensePopupLittlePhase(index + 1);
                }

                @Override
                public void onPrepare(long duration) {
                }

                @Override
                public void onProgressStatusError(long progress, long duration) {
                    // Repeated progress errors: stop and report completion so the phase goes on.
                    audioPlayer.releaseAfterProgressStatusError();
                }
            });
        }
    }


    /**
     * 文件出示环节播报语音
     */
    private void playNativeSoundInFileShowLittlePhase(int index) {
        String mp3FileName = littlePhase.getLittlePhaseMp3Name();
        String mp3FilePath = getPlayWavOrMp3Path(mp3FileName, index);
        AsyncLogger.Logging("playNativeSoundInFileShowLittlePhase mp3FilePath :" + mp3FilePath);
        // After the last segment the next button appears and openFileRecognize decides whether the
        // file classifier runs.
        if (mp3FilePath == null || StFileUtil.getInstance().getFileSize(new File(mp3FilePath)) <= 0) {
            // 显示并恢复按钮的初始状态可点击
            showAndEnableButtonOfNextStep();
            openFileRecognize();
            littlePhase.setLittlePhaseTTsFinishTime(curVideoRecordingTime);
        } else {
            audioPlayer.play(mp3FilePath, new OnAudioPlayListener() {
                @Override
                public void onCompletion() {
                    playNativeSoundInFileShowLittlePhase(index + 1);
                }

                @Override
                public void onPrepare(long duration) {
                }

                @Override
                public void onProgressStatusError(long progress, long duration) {
                    // Repeated progress errors: stop and report completion so the phase goes on.
                    audioPlayer.releaseAfterProgressStatusError();
                }
            });
        }
    }


    /**
     * 播放人脸验证环节的语音TTS
     */
    private void playNativeSoundInFacePairLittlePhase(int index) {
        String mp3FileName = littlePhase.getLittlePhaseMp3Name();
        String mp3FilePath = getPlayWavOrMp3Path(mp3FileName, index);
        // After the face phase audio the agreement dialog opens; face capture waits for it.
        if (mp3FilePath == null || StFileUtil.getInstance().getFileSize(new File(mp3FilePath)) <= 0) {
            showFaceTisDialog();
        } else {
            audioPlayer.play(mp3FilePath, new OnAudioPlayListener() {
                @Override
                public void onCompletion() {
                    playNativeSoundInFacePairLittlePhase(index + 1);
                }

                @Override
                public void onPrepare(long duration) {
                }

                @Override
                public void onProgressStatusError(long progress, long duration) {
                    // Repeated progress errors: stop and report completion so the phase goes on.
                    audioPlayer.releaseAfterProgressStatusError();
                }
            });
        }
    }


    /**
     * 签名展示环节播报语音
     */
    private void playNativeSoundInSignShowLittlePhase(int index) {
        String mp3FileName = littlePhase.getLittlePhaseMp3Name();
        String mp3FilePath = getPlayWavOrMp3Path(mp3FileName, index);
        AsyncLogger.Logging("playNativeSoundInFileShowLittlePhase mp3FilePath :" + mp3FilePath);
        // The sign show audio only stamps the finish time; the PDF view's read button continues
        // the flow.
        if (mp3FilePath == null || StFileUtil.getInstance().getFileSize(new File(mp3FilePath)) <= 0) {
            littlePhase.setLittlePhaseTTsFinishTime(curVideoRecordingTime);
        } else {
            audioPlayer.play(mp3FilePath, new OnAudioPlayListener() {
                @Override
                public void onCompletion() {
                    playNativeSoundInSignShowLittlePhase(index + 1);
                }

                @Override
                public void onPrepare(long duration) {
                }

                @Override
                public void onProgressStatusError(long progress, long duration) {
                    // Repeated progress errors: stop and report completion so the phase goes on.
                    audioPlayer.releaseAfterProgressStatusError();
                }
            });
        }
    }


    /**
     * 播放签名页TTS
     */
    private void playNativeSoundInSignatureLittlePhase(int index) {
        // With TTS off this returns at once, so neither the next button nor the classifier is
        // changed here.
        if (!video.isTtsOpened()) {
            return;
        }
        String mp3FileName = littlePhase.getLittlePhaseMp3Name();
        String mp3FilePath = getPlayWavOrMp3Path(mp3FileName, index);
        if (mp3FilePath == null || StFileUtil.getInstance().getFileSize(new File(mp3FilePath)) <= 0) {
            // 显示并恢复按钮的初始状态 提交按钮显示, 可点击
            if (littlePhase.getOfflineSignatureMethod() != 1) {
                showAndEnableButtonOfNextStep();
            }
            // 播放tts结束后, 改为进行双面检测
            MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
            littlePhase.setLittlePhaseTTsFinishTime(curVideoRecordingTime);
        } else {
            audioPlayer.play(mp3FilePath, new OnAudioPlayListener() {
                @Override
                public void onCompletion() {
                    playNativeSoundInSignatureLittlePhase(index + 1);
                }

                @Override
                public void onPrepare(long duration) {
                }

                @Override
                public void onProgressStatusError(long progress, long duration) {
                    // Repeated progress errors: stop and report completion so the phase goes on.
                    audioPlayer.releaseAfterProgressStatusError();
                }
            });
        }
    }


    /**
     * 确认状态环节播报语音
     */
    @SuppressLint("ClickableViewAccessibility")
    private void playNativeSoundInStateLittlePhase(int phaseIndex, int index, KTVHelper ktvHelper) {
        String mp3FileName = littlePhase.getLittlePhaseMp3Name();
        String mp3FilePath = getPlayWavOrMp3Path(mp3FileName, index);
        // Unlike ASK, a STATE phase advances by itself when its last segment ends, after the 20 s
        // hint timer is cancelled and the panel collapsed.
        if (mp3FilePath == null || StFileUtil.getInstance().getFileSize(new File(mp3FilePath)) <= 0) {
            if (handler.hasMessages(45)) {
                handler.removeMessages(45);
            }

            setHideAndShowButtonChecked(false);

            ktvHelper.destroy();
            initClassifierType();
            hideAndDisAbleButtonOfNextStep();
            littlePhase.setLittlePhaseTTsFinishTime(curVideoRecordingTime);

            executeNextStep(phaseIndex);
        } else {
            audioPlayer.play(mp3FilePath, new OnAudioPlayListener() {
                @Override
                public void onCompletion() {
                    playNativeSoundInStateLittlePhase(phaseIndex, index + 1, ktvHelper);
                }

                @Override
                @SuppressLint("ClickableViewAccessibility")
                public void onPrepare(long duration) {
                    if (index == 0) {
                        // 播放第一段时屏蔽滑动手势, 并开始滚动字幕
                        svStateLittlePhaseTtsContent.setOnTouchListener((view, motionEvent) -> true);
                        actionDownY = 0;
                        hasTransferedY = 0;
                        ktvHelper.start();
                    }
                }

                @Override
                public void onProgressStatusError(long progress, long duration) {
                    // Repeated progress errors: stop and report completion so the phase goes on.
                    audioPlayer.releaseAfterProgressStatusError();
                }
            });
        }
    }


    /**
     * 存在签名环节时初始化签名, 否则获取证件弹窗信息
     */
    private void preInitSign() {
        // A method-1 sign phase needs the sign control initialised before the pop-up information
        // is fetched.
        if (existSignPhase()) {
            initSign();
        } else {
            getCardPopInformation();
        }
    }


    /**
     * 录制前准备完成, 显示录制按钮和同框提示
     */
    private void prepareCompletedBeforeRecord() {
        // Shows the start button and the same-frame reminder; tapping the button goes through
        // preInitSign.
        tvRecord.setVisibility(View.VISIBLE);
        tvRecord.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                ContextCompat.getDrawable(this, R.drawable.ic_start_record_in_video_record), null, null);
        tvWarnInfo.setVisibility(View.VISIBLE);
        tvWarnInfo.setText("请确保销售人员、投保人和被保人同框");
    }


    /**
     * 准备人脸比对
     */
    private void prepareFacePair(int index, Bitmap bitmap) {
        // Builds the ID front photo name for this role and attempt and its path in the order
        // picture directory; a matching front card file from the card directory replaces that
        // path. Method 1 sends the cropped face to the remote two-element check; other methods
        // send the mBitmap frame to the native comparison.
        String frontIdCardName = fileNameCache.getIdCardFrontPhotoNameInList(littlePhase.getIdCardNum(), littlePhase.getUserRole(), littlePhase.getExecuteTimes());
        String bitmapFilePath = null;
        if (!TextUtils.isEmpty(frontIdCardName)) {
            File frontFile = AiOrderFileManager.getInstance().addPicFileInAiOrderPicDir(user, String.valueOf(order.getOrderRecordId()), recordId, frontIdCardName);
            if (frontFile != null) {
                bitmapFilePath = frontFile.getAbsolutePath();
            }
        }
        // 优先使用当前查询到的身份证正面文件
        File file = queryCurrentFrontIdCardFile();
        if (file != null) {
            bitmapFilePath = file.getAbsolutePath();
        }
        if (littlePhase.getOfflineVerificationMethod() == 1) {
            startTwoElementsFacePair(index, bitmap);
        } else {
            startNativeFacePair(index, mBitmap, frontIdCardName, bitmapFilePath);
        }
    }


    private void queryAiOrderRecordDetail() {
        // The request time stamp is taken first and passed to the query and on as the duration
        // argument of the card and audio downloads.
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
                        // A successful load replaces the phase list, starts H5 preloading and
                        // clears the generation flag before downloading the card images.
                        video = result;
                        startPreLoad(video, false);
                        updateUploadOrDownloadDialog(100);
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


    private File queryCurrentFrontIdCardFile() {
        List<File> frontIdCardFileList;
        // Role 1 reads the shared salesman card directory, other roles the order's card directory.
        // The first plain file whose name contains the ID number and is a front image is returned,
        // else null.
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


    private void queryFrameDetectionConfig() {
        // Only success changes the detection settings; failure and timeout keep the defaults with
        // the switch off.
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


    private void readyToStopRecordVideo() {
        // With the in-recording quality test, the audit result is 1 if no little phase has code 2,
        // else 2. A running recording is stopped and the Video filled with the same-frame list,
        // duration, times and flags before the timer and countdown stop and jumpToNextActivity
        // runs.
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

        resetAllBigPhaseAdditionalRecordStatus();

        if (isRecording()) {
            stopRecordVideo();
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


    private void recordCompletion() {
        // Ignored while finishing; otherwise the finish screen opens with request code 40,
        // RESULT_OK is set and this screen closes.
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
        // Registered once per activity; onDestroy unregisters it.
        if (myScreenRecordBroadcastReceiver == null) {
            myScreenRecordBroadcastReceiver = new MyScreenRecordBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("record.screen.error");
            registerReceiver(myScreenRecordBroadcastReceiver, intentFilter);
        }
    }


    private void reset2PrepareState() {
        // Puts the screen into its state before recording: no phase views, timer, buttons,
        // countdown or detection labels, and no audio.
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


    private void resetAllBigPhaseAdditionalRecordStatus() {
        // A big phase is flagged for additional recording when any of its little phases has code
        // 2, and unflagged otherwise.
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
        // Shows the face box again and re-arms face capture; the retry counts toward restartTimes
        // unless inputInformationType is 6 and the last failure code was -13.
        btnReTry.setVisibility(View.INVISIBLE);
        tvClassifyHintAndResult.setVisibility(View.GONE);
        clFacePairLittlePhase.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, com.galravo.app.R.anim.anim_face_recognition_box);
        ivFacePairHeadBox.startAnimation(animation);
        if (inputInformationType != 6 || facePairFailedCode != -13L
        ) {
            restartTimes++;
        }
        isGettingFace = true;
    }


    private void saveBeginTimeOfCurrentStep() {
        // The first little phase also stamps the big phase start. With TTS off the finish time
        // equals the begin time, since no audio will set it.
        if (littlePhase.getLittlePhaseSequence() == 0) {
            bigPhase.setBigPhaseBeginTime(curVideoRecordingTime);
        }
        littlePhase.setLittlePhaseBeginTime(curVideoRecordingTime);
        if (!video.isTtsOpened()) {
            littlePhase.setLittlePhaseTTsFinishTime(curVideoRecordingTime);
        }
    }


    private void saveBitmapOfCurrentStep() {
        // Fills in a placeholder image for steps that ended without a recognised photo, so each
        // step has its expected file; names already on the phase are left alone. For sign phases
        // other than method 1 the image list is replaced by the current frame. An H5 phase that
        // needed a placeholder is marked failed (2).
        String saveFileName;
        if (LittlePhase.PHASE_TYPE.FILE_SHOW.getValue() == littlePhase.getLittlePhaseType()) {
            saveFileName = fileNameCache.putFileShowScreenShotPhotoNameInList(
                    bigPhase.getBigPhaseSequence()
                    , littlePhase.getLittlePhaseSequence()
                    , littlePhase.getExecuteTimes()
            );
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
                littlePhase.setLittlePhaseResultCode(2);
                littlePhase.addLittlePhaseImageNameToArray(saveFileName);
                littlePhase.setLittlePhasePhotoSaveTime(curVideoRecordingTime);
            }
        }
    }


    private void saveBitmapToVideoDir(Bitmap bitmap, String fileName) {
        // Creates the file in the order's picture directory for this record; ID front images are
        // also cached by ID number for the native face check. Save failures are only logged.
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


    private void saveCurrentStepPassedBitmap(Bitmap bitmap, String fileName) {
        // Saves the photo, records its name on the phase and stamps the save time.
        saveBitmapToVideoDir(bitmap, fileName);
        littlePhase.addLittlePhaseImageNameToArray(fileName);
        littlePhase.setLittlePhasePhotoSaveTime(curVideoRecordingTime);
    }


    private void saveDoubleFaceDetectionResult(int index, boolean exist) {
        // Records only changes: the first entry is '0-' plus the value, and a later result is
        // skipped when its index or its value equals the last entry's. Example: last entry '12-a';
        // a result at 15 with value a is skipped, one with value b adds '15-b'.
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
        // Unlike saveCurrentStepPassedBitmap, no save time is stamped, and nothing is saved for a
        // null bitmap or a file that could not be created.
        String saveFileName = fileNameCache.putElecLicensePhotoNameInList(
                bigPhase.getBigPhaseSequence()
                , littlePhase.getLittlePhaseSequence()
                , littlePhase.getExecuteTimes()
        );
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


    protected long recordTime = 0;


    private class MyFaceClickText extends ClickableSpan {
        /**
         * Tapping the agreement link counts as having read it and opens the page in the dialog.
         */
        @Override
        public void onClick(View widget) {
            isFaceDetected = true;
            stWebFaceConfirmDialog.showFaceUrl();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            //去掉下划线
            ds.setUnderlineText(false);
        }
    }


    //保存当前步骤的结束时间
    private void saveEndTimeOfCurrentStep() {
        // The big phase end time is stamped when the little phase with the last sequence ends.
        List<LittlePhase> littlePhaseList = bigPhase.getLittlePhaseList();
        littlePhase.setLittlePhaseEndTime(curVideoRecordingTime);
        if (littlePhase.getLittlePhaseSequence() == littlePhaseList.size() - 1) {
            // 每一大阶段流程结束后设置BigPhase大阶段结束时间
            bigPhase.setBigPhaseEndTime(curVideoRecordingTime);
        }
    }


    private void saveRecognizeFailurePhotoNameOfCurrentStep() {
        // Moves this step's failure photo names onto the phase and resets the cache for the next
        // step.
        littlePhase.setRecognizeFailureImageNameArray(fileNameCache.getRecognizePhotoFailureNameList());
        fileNameCache.resetFailureNameIndex();
    }


    private void setLittlePhaseAiQualityTestResult() {
        // Presets the result code before a phase runs: ASK, FILE_SHOW, CARD_SHOW and RECOGNIZE
        // start at 2 (failed) and need a success path to set 1; STATE, COMMON, READ and
        // non-method-1 SIGN start at 3; SIGN_SHOW, H5 pop-ups and method-1 SIGN start at 1. Any
        // other type keeps its code.
        if (littlePhase == null) {
            return;
        }
        int littlePhaseType = littlePhase.getLittlePhaseType();

        if (littlePhaseType == LittlePhase.PHASE_TYPE.ASK.getValue()) {
            littlePhase.setLittlePhaseResultCode(2);
        } else if (littlePhaseType == LittlePhase.PHASE_TYPE.STATE.getValue()) {
            littlePhase.setLittlePhaseResultCode(3);
        } else if (littlePhaseType == LittlePhase.PHASE_TYPE.FILE_SHOW.getValue()) {
            littlePhase.setLittlePhaseResultCode(2);
        } else if (littlePhaseType == LittlePhase.PHASE_TYPE.CARD_SHOW.getValue()) {
            littlePhase.setLittlePhaseResultCode(2);
        } else if (littlePhaseType == LittlePhase.PHASE_TYPE.COMMON.getValue()) {
            littlePhase.setLittlePhaseResultCode(3);
        } else if (littlePhaseType == LittlePhase.PHASE_TYPE.RECOGNIZE.getValue()) {
            littlePhase.setLittlePhaseResultCode(2);
        } else if (littlePhaseType == LittlePhase.PHASE_TYPE.READ.getValue()) {
            littlePhase.setLittlePhaseResultCode(3);
        } else if (littlePhaseType == LittlePhase.PHASE_TYPE.SIGN.getValue()) {
            littlePhase.setLittlePhaseResultCode(littlePhase.getOfflineSignatureMethod() == 1 ? 1 : 3);
        } else if (littlePhaseType == LittlePhase.PHASE_TYPE.SIGN_SHOW.getValue()) {
            littlePhase.setLittlePhaseResultCode(1);
        } else if (littlePhaseType == LittlePhase.PHASE_TYPE.H5_FILE_POP.getValue()) {
            littlePhase.setLittlePhaseResultCode(1);
        }

    }


    @SuppressLint("ClickableViewAccessibility")
    private void setNestedScrollViewTouchEvent(NestedScrollView nestedScrollView, TextView tvSign) {
        // While the text can scroll and the touch lies inside its on-screen bounds, the parent is
        // asked not to intercept, so the scroll view gets the drag; lifting the finger releases
        // that. Returning false lets the scroll view handle the event itself.
        nestedScrollView.setOnTouchListener((v, event) -> {
            boolean canScrollDown = nestedScrollView.canScrollVertically(-1);
            boolean canScrollUp = nestedScrollView.canScrollVertically(1);

            boolean canScroll = canScrollDown || canScrollUp;

            int[] posTv = new int[2];
            tvSign.getLocationOnScreen(posTv);
            int y = posTv[1];
            int height = tvSign.getHeight();

            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    if (canScroll && event.getRawY() >= y && event.getRawY() <= (y + height)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (canScroll && event.getRawY() >= y && event.getRawY() <= (y + height)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            return false;
        });

    }


    /**
     * 显示并启用下一步按钮
     */
    private void showAndEnableButtonOfNextStep() {
        // clickTime 0 lets the next tap through doNextStepLogicCheck.
        btnNextStep.setEnabled(true);
        btnNextStep.setVisibility(View.VISIBLE);
        clickTime = 0;
    }


    /**
     * 显示客户签名
     */
    private void showCaBoard() {
        // The receiver for signature results is registered once, with the broadcast permission.
        // Opening the board pauses the camera for the floating view unless it is already handed
        // over, and stops snapshots.
        if (signatureAndCommentBroadcastReceiver == null) {
            signatureAndCommentBroadcastReceiver = new SignatureAndCommentBroadcastReceiver();

            IntentFilter intentFilter2 = new IntentFilter();
            intentFilter2.addAction("com.galravo.hualife.action.signature.and.comment.result");
            intentFilter2.addAction("com.galravo.hualife.action.show.loading.dialog");
            registerReceiver(signatureAndCommentBroadcastReceiver, intentFilter2, "com.galravo.hualife.limited.broadcast.receiver.permission", null);
        }

        tvClassifyHintAndResult.setVisibility(View.INVISIBLE);

        hualifeSignControl.startSignComment(buildDto());

        //打开签名面板时暂停相机
        if (!cameraPausedForFloatView) {
            cameraViewManager.onPause();
            bindFloatViewService();
        }
        cameraPausedForFloatView = true;
        isReadToTakePicture = false;
        AsyncLogger.Logging("现场双录", "打开签字面板");
    }



    private void showQualityTestResult() {
        // All passed: the passed view and the end button. Otherwise the failing list with
        // re-record, the end button when configured, and after more showings than the configured
        // count a suggestion to quit.
        iv_check_quality_test_report.setVisibility(View.GONE);
        if (isAllLittlePhasesPassed()) {
            showQualityCompleteView();
            tvRecordEnd.setVisibility(View.GONE);
            showNormalEnd();
        } else {
            GlobalConfig config = MainApplication.getGlobalConfig();

            showQualityTestListView();
            if (config.isNeedShowEndButtonWhileReRecording()) {
                tvRecordEnd.setVisibility(View.GONE);
                showNormalEnd();
            }

            // qualityTestTimes was just raised in showQualityTestListView, so with a notice count
            // of 2 the third showing exceeds it.
            if (qualityTestTimes > config.getReRecordNoticeTime() && config.isNeedShowReRecordingNoticeTime()) {
                showConfirmDialog("温馨提示",
                        "当前已进行了" + "三" + "次录制，为了节省您的宝贵时间，提升录制质量，建议您退出后重新录制。",
                        "确定",
                        "取消", new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                finish();
                            }
                        }, new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                            }
                        });
            }

        }
    }


    private void showNormalEnd() {
        // The record button becomes the end button; tapping it while recording stops the
        // recording.
        tvRecord.setVisibility(View.VISIBLE);
        tvRecord.setText("结束录制");
        tvRecord.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                ContextCompat.getDrawable(this, com.galravo.app.R.drawable.ic_record_video_stop), null, null);
    }


    /**
     * 录制结果通过后
     */
    private void showQualityCompleteView() {
        tv_quality_check_passed.setVisibility(View.VISIBLE);
        v_black.setVisibility(View.VISIBLE);
        ll_quality_test_result.setVisibility(View.VISIBLE);
        // The passed view uses the same result adapter over the big phases as the failing list.
        rcv_quality_test_root.setVisibility(View.VISIBLE);
        rcv_quality_test_root.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        RecordQualityTestResultAdapter adapter = new RecordQualityTestResultAdapter(this, mBigPhaseList);

        adapter.setItemOperationListener(position -> applyQualityCompleteVisibility(position));
        rcv_quality_test_root.setAdapter(adapter);


        tv_additional_recording.setOnClickListener(mOnNonDoubleClickListener);
    }


    /**
     * 录制结果不通过
     */
    private void showQualityTestListView() {
        tv_quality_check_passed.setVisibility(View.GONE);
        v_black.setVisibility(View.VISIBLE);
        ll_quality_test_result.setVisibility(View.VISIBLE);
        rcv_quality_test_root.setVisibility(View.VISIBLE);
        rcv_quality_test_root.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        RecordQualityTestResultAdapter adapter = new RecordQualityTestResultAdapter(this, mBigPhaseList);

        adapter.setItemOperationListener(position -> applyQualityTestListVisibility(position));
        rcv_quality_test_root.setAdapter(adapter);

        tv_additional_recording.setOnClickListener(mOnNonDoubleClickListener);

        // Counted on every showing of the failing list.
        qualityTestTimes++;
    }


    private void showSignConfirmPdf(File file, int page) {
        // The read button stamps the TTS finish time and plays the signature audio from segment 2
        // on.
        pdfPictureView.setVisibility(View.VISIBLE);
        pdfPictureView.setOnReadClickListener(() -> {
            tvClassifyHintAndResult.setVisibility(View.INVISIBLE);
            littlePhase.setLittlePhaseTTsFinishTime(curVideoRecordingTime);
            //阅读完毕后，还需要倾听
            playNativeSoundInSignatureLittlePhase(2);
        });
        pdfPictureView.loadPdf(file, page);
    }


    /**
     * 显示电子签名流程
     */
    private void showSignatureAndComment() {
        // Method 1 marks the phase passed and enables the signature button; other methods mark 3
        // and hide it.
        clSignatureLittlePhase.setVisibility(View.VISIBLE);// 显示签名和备注页面
        tvSignatureLittlePhaseTtsContent.setText(littlePhase.getLittlePhaseTtsContent());
        if (littlePhase.getOfflineSignatureMethod() == 1) {
            littlePhase.setLittlePhaseResultCode(1);
            iv_sign.setVisibility(View.VISIBLE);
            iv_sign.setEnabled(true);
        } else {
            littlePhase.setLittlePhaseResultCode(3);
            iv_sign.setVisibility(View.GONE);
        }
        playNativeSoundInSignatureLittlePhase(0);
    }


    private void showDialogWhenGestureDownOrExit() {
        // Exit confirmation; online sessions upload logs before closing.
        showConfirmDialog(getString(com.galravo.ai.R.string.tip),
                "当前录制还未完成，退出后视频将不会保存，您确定要终止视频录制吗？",
                getString(com.galravo.ai.R.string.cancel),
                getString(com.galravo.ai.R.string.confirm),
                null, new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        AsyncLogger.Logging("现场双录", "点击返回结束录制");
                        if (EnvironmentHelper.isOnline()) {
                            LogUploadUtil.autoUpload(com.galravo.module_videoRecordLocal.BaseAiOrderRecordActivity.this);
                        }
                        finish();
                    }
                });
    }


    private void showFaceTisDialog() {
        // The link span covers indices 5 to 16 of the text. The third listener starts face capture
        // only after the link was tapped.
        isFaceDetected = false;
        MyFaceClickText myFaceClickText = new MyFaceClickText();
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(com.galravo.ai.R.color.main_theme_color));

        SpannableString spannableString = new SpannableString("请点击阅读 《实名认证用户隐私协议》，点击“同意”按钮代表您认可此政策内容，可开始人脸识别");
        spannableString.setSpan(myFaceClickText, 5, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan1, 5, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        stWebFaceConfirmDialog = showWebFaceConfirmDialog("请进行人脸识别认证", spannableString,
                "不同意",
                "同意",
                new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                    }
                }, new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        showDialogWhenGestureDownOrExit();
                    }
                }, new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        if (isFaceDetected) {
                            clFacePairLittlePhase.setVisibility(View.VISIBLE);
                            MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.FACE_RECOGNIZE);
                            isGettingFace = true;
                            littlePhase.setLittlePhaseTTsFinishTime(curVideoRecordingTime);
                        } else {
                            StToastUtil.showShort("请先阅读《实名认证用户隐私协议》！");
                        }

                    }
                });

        stWebFaceConfirmDialog.getTvContent().setMovementMethod(LinkMovementMethod.getInstance());

    }


    private void showFileShowLogicWhenH5FilePopFailed() {
        // Fallback when the H5 page cannot be shown: the file view with recognition starts at
        // once, without waiting for the audio.
        clFileShowLittlePhase.setVisibility(View.VISIBLE);
        tvFileShowLittlePhaseTtsContent.setText(littlePhase.getLittlePhaseTtsContent());
        startBlink(tvFileShowRecognitionBox);
        fileShowRecognitionBoxWhenRejected();
        finishRecordInfo();
        saveRecordMetadata();

        fileShowLittlePhaseGroup.setVisibility(View.VISIBLE);

        MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.FILE_SHOW);

    }


    @SuppressLint("SetTextI18n")
    private void start3sCountdown() {
        // Shows 3, 2, 1, then the timer and detection label, and calls startRecordVideo; each
        // update is skipped while the activity is finishing.
        mCountdownHelper = StCountdownHelper.config(this).setMaxTime(3).addListener(new StCountdownHelper.IStCountdownListener() {
            @Override
            public void onStart() {
                if (!isFinishing()) {
                    tvCountdown.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onProgress(long progress) {
                if (!isFinishing()) {
                    tvCountdown.setText(String.format(Locale.getDefault(), "%s", progress));
                }
            }

            @Override
            public void onCompletion() {
                if (!isFinishing()) {
                    tvCountdown.setVisibility(View.GONE);
                    tvTimer.setText("");
                    tvTimer.setVisibility(View.VISIBLE);
                    tvFacesInSameFrameDetectionResult.setVisibility(View.VISIBLE);
                    startRecordVideo();
                }
            }
        });
        mCountdownHelper.start();
    }

    protected long timestampMillis = 0;


    /**
     * 开始5秒倒计时，不同的环节对应不同的MNN模型
     */
    private void start5sCountdown() {
        // On completion the next button is enabled and the classifier is chosen by phase type,
        // paper card types adding their card classifier to face detection.
        mCountdownHelper = StCountdownHelper.config(this).setMaxTime(5).addListener(new StCountdownHelper.IStCountdownListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(long diff) {

            }

            @Override
            public void onCompletion() {
                showAndEnableButtonOfNextStep();
                //倒计时结束后按环节类型设置ClassifierType，开始AI检测
                if (LittlePhase.PHASE_TYPE.ASK.getValue() == littlePhase.getLittlePhaseType()) {
                    MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
                } else if (LittlePhase.PHASE_TYPE.STATE.getValue() == littlePhase.getLittlePhaseType()) {
                    MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
                } else if (LittlePhase.PHASE_TYPE.FILE_SHOW.getValue() == littlePhase.getLittlePhaseType()) {
                    MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.FILE_SHOW);
                } else if (LittlePhase.PHASE_TYPE.CARD_SHOW.getValue() == littlePhase.getLittlePhaseType()) {
                    if (LittlePhase.ID_TYPE.ID_CARD_FRONT.getValue() == littlePhase.getLittlePhaseIdCardType()) {
                        MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.ID_CARD_FRONT);
                    } else if (LittlePhase.ID_TYPE.ID_CARD_BACK.getValue() == littlePhase.getLittlePhaseIdCardType()) {
                        MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.ID_CARD_BACK);
                    } else if (LittlePhase.ID_TYPE.LICENSE_FRONT.getValue() == littlePhase.getLittlePhaseIdCardType()) {
                        MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.LICENSE_FRONT);
                    } else if (LittlePhase.ID_TYPE.LICENSE_BACK.getValue() == littlePhase.getLittlePhaseIdCardType()) {
                        MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.LICENSE_BACK);
                    }
                } else if (LittlePhase.PHASE_TYPE.COMMON.getValue() == littlePhase.getLittlePhaseType()) {
                    MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
                } else if (LittlePhase.PHASE_TYPE.RECOGNIZE.getValue() == littlePhase.getLittlePhaseType()) {
                    MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
                } else if (LittlePhase.PHASE_TYPE.READ.getValue() == littlePhase.getLittlePhaseType()) {
                    MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
                } else if (LittlePhase.PHASE_TYPE.SIGN.getValue() == littlePhase.getLittlePhaseType()) {
                    MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
                } else if (LittlePhase.ID_TYPE.LICENSE_ELEC.getValue() == littlePhase.getLittlePhaseIdCardType()) {
                    MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
                }
            }
        });
        mCountdownHelper.start();
    }


    /**
     * 开始本地双录环节语音识别
     */
    private void startAsrService(int id, String[] keywords) {
        // Needs at least two words: the first is passed as key, the second as keyWord, and the
        // phase id goes to the listener twice.
        if (null == mAsrHelper || keywords.length < 2) {
            AsyncLogger.Logging("本地双录", "开始语音识别失败：(mAsrHelper == null) = " + (mAsrHelper == null) + ", answers length = " + keywords.length);
            return;
        }
        String key = keywords[0];
        String keyWord = keywords[1];
        mAsrHelper.startAsrService(key, keyWord, new AsrResultListener(this, id, id, keywords));
    }


    /**
     * 停止语音识别服务
     */
    private void stopAsrService() {
        // Stops only a running recognizer.
        if (null != mAsrHelper && mAsrHelper.isAsrRunning()) {
            mAsrHelper.stopAsrService();
        }
    }


    private void stopCountdown() {
        if (mCountdownHelper != null) {
            mCountdownHelper.cancel();
        }
    }


    /**
     * 开始录制计时
     */
    protected void startRecordingTimer() {
        // Restarts the timer for at most two hours. Each tick stores the seconds, formats them,
        // updates the watermark and takes a snapshot if snapshots are enabled and a classifier
        // type is set. Example: 3725 s gives 1 hour, 2 minutes and 5 seconds, shown as 01:02:05.
        stopTimer();
        mTimerHelper = StTimerHelper.config(this).setMaxTime(120 * 60)
                .addListener(new StTimerHelper.IStTimerListener() {
                    private void updateDuration(int secondsElapsed) {
                        curVideoRecordingTime = secondsElapsed;
                        int hours = secondsElapsed / 3600;
                        int minutes = (secondsElapsed - hours * 3600) / 60;
                        int seconds = (secondsElapsed - hours * 3600 - minutes * 60) % 60;
                        tvTimer.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds));
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(int secondsElapsed) {
                        updateDuration(secondsElapsed);

                        updateWatermark();

                        //AI检测
                        if (isReadToTakePicture && MnnHelperManager.mnnHelperManager != null && MnnHelperManager.mnnHelperManager.getClassifierTypes() != null && MnnHelperManager.mnnHelperManager.getClassifierTypes().length > 0) {
                            cameraView.takePictureSnapshot();
                        }
                    }

                    @Override
                    public void onCompletion() {
                        // Reaching the limit shows 02:00:00 and stops the recording.
                        updateDuration(120 * 60);

                        //录制满2小时后，准备下一步
                        readyToStopRecordVideo();
                    }
                });

        mTimerHelper.start();
    }


    /**
     * 停止本地计时器
     */
    private void stopTimer() {
        // Clears the helper only if it is running.
        if (mTimerHelper != null && mTimerHelper.isRunning()) {
            mTimerHelper.cancel();
            mTimerHelper = null;
        }
    }


    /**
     * 展示具备缩放动画的View
     */
    protected void scaleViewWithBackground(View view, boolean isShowing, View bgView, String previousOslpId) {
        // Scales horizontally between 0 and 1 in 400 ms, pivoting on the right edge. The
        // background turns to the dimmed drawable at the start; at the end, if the phase is
        // unchanged, the view is shown or hidden and the background becomes transparent when
        // shown.
        if (null == view) {
            return;
        }

        float fromX, toX;
        fromX = isShowing ? 0 : 1;
        toX = isShowing ? 1 : 0;
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromX, toX, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 1f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                bgView.setBackground(ContextCompat.getDrawable(BaseAiOrderRecordActivity.this, R.drawable.black_with_66_alpha_8_radius));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (previousOslpId.equals(littlePhase.getOslpId())) {
                    view.setVisibility(isShowing ? View.VISIBLE : View.GONE);
                    bgView.setBackground(ContextCompat.getDrawable(BaseAiOrderRecordActivity.this, isShowing ? com.galravo.ai.R.color.transparent : R.drawable.black_with_66_alpha_8_radius));
                }
            }
        });
        view.startAnimation(scaleAnimation);
        scaleAnimationList.add(scaleAnimation);
    }


    /**
     * 展示具备缩放动画的View
     */
    protected void scaleViewVisibility(View view, boolean isShowing, String previousOslpId) {
        // Same as scaleViewWithBackground without the background change.
        if (null == view) {
            return;
        }

        float fromX, toX;
        fromX = isShowing ? 0 : 1;
        toX = isShowing ? 1 : 0;
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromX, toX, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 1f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (previousOslpId.equals(littlePhase.getOslpId())) {
                    view.setVisibility(isShowing ? View.VISIBLE : View.GONE);
                }
            }
        });
        view.startAnimation(scaleAnimation);
        scaleAnimationList.add(scaleAnimation);
    }


    /**
     * 解绑悬浮窗服务并隐藏H5预加载页面
     */
    protected void hideRecordingViews() {
        // Unbinds the floating view and hides the H5 page.
        unBindFloatViewService();
        if (mH5PreLoadManager != null) {
            mH5PreLoadManager.hide();
        }
    }


    /**
     * 遍历业务的大环节并开始H5预加载
     */
    private void startPreLoad(Video video, boolean isQualityCheck) {
        // Scans the big phases for H5 pages and starts loading them; isQualityCheck is true for
        // re-recording.
        if (mH5PreLoadManager != null) {
            mH5PreLoadManager.traversalBigPhrase(video.getBigPhaseList(), isQualityCheck);
            mH5PreLoadManager.start();
        }
    }


    /**
     * 开始质检录制
     */
    private void startQualityCheckRecording() {
        // Re-recording: preload, hide the results, locate the first flagged phase and run it.
        startPreLoad(video, true);
        hideQualityTestResult();
        checkQualityTestFirstPhase();
        executeQualityTestNextLittlePhase();
    }


    /**
     * 是否已下载Pdf文本
     */
    protected boolean isPdfFileDownloaded() {
        // Exact name match in aiOrderFileList; false for an empty list or an empty name.
        String pdfFileName = littlePhase.getPdfFileName();
        if (!(aiOrderFileList.isEmpty() || TextUtils.isEmpty(pdfFileName))) {
            for (AiOrderFile aiOrderFile : aiOrderFileList) {
                if (aiOrderFile.getFileName().equals(pdfFileName)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 是否已具备播放Pdf文本的环境<br/>
     * true：pdf缓存已下载到本地或拿到了网络pdf地址<br/>
     * false：pdf文件未下载或pdf地址无效
     */
    protected boolean isPdfAvailable() {
        // pdfReadType 0 needs a local file; any other value needs a network URL for the phase's
        // PDF.
        if (pdfReadType == 0) {
            return isPdfFileDownloaded();
        } else {
            return URLUtil.isNetworkUrl(littlePhase.getPdfFileUrl());
        }
    }


    /**
     * 多要素比对
     *
     * @param lid    小环节的标识
     * @param bitmap 识别的人员人脸
     */
    private void startTwoElementsFacePair(int lid, Bitmap bitmap) {
        // Saves the face photo, records it together with the ID front name as one 'face,id' entry,
        // and sends the face with role, order, name and ID number to the remote check.
        facePairFailedCode = -1;
        //准备人脸照
        String facePicName = fileNameCache.putFacePhotoNameInList(littlePhase.getIdCardNum(), littlePhase.getExecuteTimes());
        saveBitmapToVideoDir(bitmap, facePicName);

        //获取身份证正面照片名称
        String idCardPicName = fileNameCache.getIdCardFrontPhotoNameInList(littlePhase.getIdCardNum(), littlePhase.getUserRole(), littlePhase.getExecuteTimes());
        littlePhase.addLittlePhaseImageNameToArray(facePicName + "," + idCardPicName);

        String identityNum = littlePhase.getIdCardNum();
        String name = littlePhase.getName();

        RemoteFacePairHelper facePairHelper = RemoteFacePairHelper.config(this).addListener(new RemoteFacePairListener(this, lid, bitmap));

        facePairHelper.facePair(bitmap, littlePhase.getUserRole(), order.getOrderRecordId(), name, identityNum);
    }


    /**
     * 根据小环节的证件类型进行人脸比对
     *
     * @param lid    小环节的唯一标识
     * @param bitmap 拍摄的图像
     * @param path1  身份证照片名
     * @param path2  身份证图片路径
     */
    private void startNativeFacePair(int lid, Bitmap bitmap, String path1, String path2) {
        // Results for an earlier phase id are ignored. The face photo is saved, and idCardPicPath
        // points to that saved face file. Types 7 and 9 record only the face name, others
        // 'face,idCardName'.
        facePairFailedCode = -1;
        if (lid != littlePhase.getIdentityNum()) {
            CLog.e("已进入下个环节，不处理上个环节的结果");
            return;
        }

        //保存人脸照
        String facePicName = fileNameCache.putFacePhotoNameInList(littlePhase.getIdCardNum(), littlePhase.getExecuteTimes());
        saveBitmapToVideoDir(bitmap, facePicName);

        //准备图片地址，用于接口网络请求
        File idCardPicDir = AiOrderFileManager.getInstance().addPicFileInAiOrderPicDir(user, String.valueOf(order.getOrderRecordId()), recordId, facePicName);
        String idCardPicPath = null;
        if (null != idCardPicDir) {
            idCardPicPath = idCardPicDir.getAbsolutePath();
        }
        if (inputInformationType == 7 || inputInformationType == 9) {
            littlePhase.addLittlePhaseImageNameToArray(facePicName);
        } else {
            littlePhase.addLittlePhaseImageNameToArray(facePicName + "," + path1);
        }
        // Only ID type 0 is compared. With preparation the ID file and face file are encoded;
        // otherwise the cached ID bitmap, or a placeholder when card upload is required, and the
        // face bitmap. Missing inputs show a toast and nothing is sent.
        if (littlePhase.getIdCardType() == 0) {
            FacePairHelper facePairHelper = FacePairHelper.config(this).addListener(new FacePairCallbackListener(this, lid, bitmap));

            //准备身份证地址，用于接口网络请求
            if (MainApplication.getGlobalConfig().isNeedPreparationBeforeRecording()) {
                if (null != path2 && null != idCardPicPath) {
                    Boolean isZip = false;
                    String fileBase64 = StImageUtil.compressImage2Base64(path2, isZip);//身份证
                    String picBase64 = StImageUtil.compressImage2Base64(idCardPicPath, isZip);//人脸
                    facePairHelper.facePair(fileBase64, picBase64, order.getOrderRecordId(), littlePhase.getUserRole(), littlePhase.getName(), littlePhase.getIdCardNum(), littlePhase.getOslpId());
                } else {
                    StToastUtil.showShort(this, "信息有误");
                }
            } else {
                Bitmap ocrBitmap = idCardBitmapMap.get(littlePhase.getIdCardNum());
                if (ocrBitmap == null && MainApplication.getGlobalConfig().isNeedCardUploadBeforeRecord()) {
                    ocrBitmap = BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.ic_no_recognition_default);
                }
                if (ocrBitmap != null && bitmap != null) {
                    Boolean isZip = false;
                    String fileBase64 = StImageUtil.compressImage2Base64(ocrBitmap, isZip);//身份证
                    String picBase64 = StImageUtil.compressImage2Base64(bitmap, isZip);//人脸
                    facePairHelper.facePair(fileBase64, picBase64, order.getOrderRecordId(), littlePhase.getUserRole(), littlePhase.getName(), littlePhase.getIdCardNum(), littlePhase.getOslpId());
                } else {
                    StToastUtil.showShort(this, "信息有误");
                }
            }
        } else {
            // 非身份证，不做比对
            tvClassifyHintAndResult.setVisibility(View.VISIBLE);
            tvClassifyHintAndResult.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_classify_failed_in_video_record), null, null);
            tvClassifyHintAndResult.setText(String.format("%s：%s", "人脸识别不通过", "非身份证"));
            clFacePairLittlePhase.setVisibility(View.INVISIBLE);

            saveBitmapToVideoDir(bitmap, fileNameCache.putFacePhotoFailureNameInList(littlePhase.getIdCardNum()));
            restartTimes = 0;
            showAndEnableButtonOfNextStep();
        }
    }


    private void turnCardShowRecognitionBoxToVertical() {
        // Portrait box for licenses: ratio 182:217 with a 19 dp bottom margin, starting in the
        // rejected drawing.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvCardShowRecognitionBox.getLayoutParams();
        layoutParams.bottomMargin = StDeviceInfoUtil.dip2px(this, 19.0f);
        layoutParams.dimensionRatio = "182:217";
        tvCardShowRecognitionBox.setLayoutParams(layoutParams);
        tvCardShowRecognitionBox.setBackgroundResource(R.drawable.bg_recognition_box_failed_in_video_record);
    }


    private void turnCardShowRecognitionBoxToHorizontal() {
        // Landscape box for ID cards: ratio 276:166 with an 80 dp bottom margin, starting in the
        // rejected drawing.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvCardShowRecognitionBox.getLayoutParams();
        layoutParams.bottomMargin = StDeviceInfoUtil.dip2px(this, 80.0f);
        layoutParams.dimensionRatio = "276:166";
        tvCardShowRecognitionBox.setLayoutParams(layoutParams);
        tvCardShowRecognitionBox.setBackgroundResource(R.drawable.bg_recognition_box_failed_in_video_record);
    }


    /**
     * 解压ZIP文件
     */
    final void unZipMp3File(String zipFilePath, String zipExtRootPath, long lid) {
        // Unzips the audio; the listener receives lid.
        UnZippingFileHelper.config(this).addListener(new TtsUnzipListener(this, lid)).unZipFile(zipFilePath, zipExtRootPath);
    }


    /**
     * 解压ZIP文件
     */
    final void unZipResourceFile(String zipFilePath) {
        // Extracts next to the zip; a zip path without a parent throws here.
        File parentFile = new File(zipFilePath).getParentFile();
        Objects.requireNonNull(parentFile);
        String zipExtRootPath = parentFile.getAbsolutePath();
        UnZippingFileHelper.config(this).addListener(new ResourceUnzipListener(this, zipFilePath)).unZipFile(zipFilePath, zipExtRootPath);
    }


    /**
     * Sums the lengths of the segments named with '_0', '_1' and so on until one is missing or
     * empty, in the unit getMp3Duration returns. mSpeed is set to 1 when not positive or below API
     * 23 (Android M).
     */
    public int calculateCurrentPhaseMp3Duration() {
        //当前小环节的MP3总时长
        String mp3File = littlePhase.getLittlePhaseMp3Name();
        String mp3FilePath;
        int playIndex = 0;
        int duration = 0;
        // 播放速度判断
        if (mSpeed <= 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mSpeed = 1f;
        }
        while ((mp3FilePath = getPlayWavOrMp3Path(mp3File, playIndex)) != null && StFileUtil.getInstance().getFileSize(new File(mp3FilePath)) > 0) {
            duration += (int) STAudioPlayer.getMp3Duration(mp3FilePath);
            playIndex++;
        }
        return duration;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads rate, voice and order from the intent. The window feature and flags come before
        // super.onCreate because requestWindowFeature has to precede setting the content view.
        // Loading then starts with the frame detection config and the AI models.
        qualityTestTimes = 0;
        registerScreenRecordBroadcastReceiver();
        Intent intent = getIntent();
        ttsSpeed = intent.getIntExtra("rate", -1);
        ttsVoice = intent.getStringExtra("ttsVoice");
        switch (ttsSpeed) {
            case 75:
                mSpeed = 1.0f;
                break;
            case 100:
                mSpeed = 1.25f;
                break;
            case 125:
                mSpeed = 1.5f;
                break;
        }
        order = (Order) intent.getSerializableExtra("order");
        // 去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 去除状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        // The player callback marks initialisation complete.
        audioPlayer.setPlayListener(this::markInitCompleted);
        reset2PrepareState();
        queryFrameDetectionConfig();
        initAiModelResource();

        initCameraViewManager();
        initH5PreloadManager();
        dto = (SignatureAndCommentDTO) intent.getSerializableExtra("SIGNATURE_AND_COMMENT_DTO");
    }


    @Override
    protected boolean isFullScreenEnabled() {
        return true;
    }


    public void changeSmallScreenPosition(boolean toBottom) {
        // toBottom pins the camera to the bottom; otherwise it toggles between top and bottom, and
        // any other constraint state is left unchanged.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cameraView.getLayoutParams();
        if (toBottom) {
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            params.topToTop = ConstraintLayout.LayoutParams.UNSET;
        } else {
            // 在顶部和底部之间切换
            if (params.bottomToBottom == ConstraintLayout.LayoutParams.PARENT_ID
                    && params.topToTop == ConstraintLayout.LayoutParams.UNSET) {
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            } else if (params.topToTop == ConstraintLayout.LayoutParams.PARENT_ID
                    && params.bottomToBottom == ConstraintLayout.LayoutParams.UNSET) {
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                params.topToTop = ConstraintLayout.LayoutParams.UNSET;
            }
        }
        cameraView.setLayoutParams(params);
    }

    /**
     * Does not call super, so the back key does nothing; leaving goes through the title buttons
     * and their confirmation.
     */
    @Override
    public void onBackPressed() {
    }


    public void clearAnimation() {
        // Cancels and forgets every scale animation.
        for (ScaleAnimation a : scaleAnimationList) {
            if (a != null) {
                a.cancel();
            }
        }
        scaleAnimationList.clear();
    }


    @Override
    protected void initData3() {
        // Binds the views; initViews sets listeners on these fields, so this has to run first.
        ivTitleLeft = findViewById(com.galravo.ai.R.id.iv_title_left);
        pdfPictureView = findViewById(com.galravo.app.R.id.sign_confirm_view);

        tvTimeCost = findViewById(com.galravo.app.R.id.tv_timeCost);
        tvTimer = findViewById(com.galravo.app.R.id.tv_timer);
        tvFacesInSameFrameDetectionResult = findViewById(com.galravo.app.R.id.tv_facesInSameFrameDetectionResult);

        // 创建视频相关的控件
        cameraView = findViewById(com.galravo.app.R.id.cameraView);
        tvRecord = findViewById(com.galravo.app.R.id.tv_record);
        tvRecordEnd = findViewById(com.galravo.app.R.id.tv_record_end);
        tv_progress = findViewById(com.galravo.app.R.id.tv_progress);


        // 创建对话框View相关的控件
        clContainer = findViewById(com.galravo.app.R.id.cl_view_group);
        clAskLittlePhase = findViewById(com.galravo.app.R.id.cl_askLittlePhase);
        tvAskLittlePhaseTitle = findViewById(com.galravo.app.R.id.tv_askLittlePhaseTitle);
        v_background = findViewById(com.galravo.app.R.id.v_background);
        ll_ask_root = findViewById(com.galravo.app.R.id.ll_ask_root);
        svAskLittlePhaseTtsContent = findViewById(com.galravo.app.R.id.sv_askLittlePhaseTtsContent);
        tvAskLittlePhaseTtsContent = findViewById(com.galravo.app.R.id.tv_askLittlePhaseTtsContent);
        tvAskLittlePhaseHint = findViewById(com.galravo.app.R.id.tv_askLittlePhaseHint);
        clStateLittlePhase = findViewById(com.galravo.app.R.id.cl_stateLittlePhase);
        tvStateLittlePhaseTitle = findViewById(com.galravo.app.R.id.tv_stateLittlePhaseTitle);
        svStateLittlePhaseTtsContent = findViewById(com.galravo.app.R.id.sv_stateLittlePhaseTtsContent);
        tvStateLittlePhaseTtsContent = findViewById(com.galravo.app.R.id.tv_stateLittlePhaseTtsContent);
        clArtificialReadLittlePhase = findViewById(com.galravo.app.R.id.cl_artificialReadLittlePhase);
        tvArtificialReadLittlePhaseTitle = findViewById(com.galravo.app.R.id.tv_artificialReadLittlePhaseTitle);
        svArtificialReadLittlePhaseTtsContent = findViewById(com.galravo.app.R.id.sv_artificialReadLittlePhaseTtsContent);
        tvArtificialReadLittlePhaseTtsContent = findViewById(com.galravo.app.R.id.tv_artificialReadLittlePhaseTtsContent);
        clFileShowLittlePhase = findViewById(com.galravo.app.R.id.cl_fileShowLittlePhase);
        fileShowLittlePhaseGroup = findViewById(com.galravo.app.R.id.fileShowLittlePhaseGroup);
        tvFileShowLittlePhaseTtsContent = findViewById(com.galravo.app.R.id.tv_fileShowLittlePhaseTtsContent);
        tvFileShowRecognitionBox = findViewById(com.galravo.app.R.id.tv_fileShowRecognitionBox);
        signConfirmView = findViewById(com.galravo.app.R.id.tvTis);
        signConfirmView.setText(Html.fromHtml("请投保人操作，<br><b>他人代操作需重新双录！</b>"));
        clCardShowLittlePhase = findViewById(com.galravo.app.R.id.cl_cardShowLittlePhase);
        tvCardShowLittlePhaseTtsContent = findViewById(com.galravo.app.R.id.tv_cardShowLittlePhaseTtsContent);
        tvCardShowRecognitionBox = findViewById(com.galravo.app.R.id.tv_cardShowRecognitionBox);
        clCommonLittlePhase = findViewById(com.galravo.app.R.id.cl_commonLittlePhase);
        tvCommonLittlePhaseTtsContent = findViewById(com.galravo.app.R.id.tv_commonLittlePhaseTtsContent);
        clFacePairLittlePhase = findViewById(com.galravo.app.R.id.cl_facePairLittlePhase);
        flFacePairLittlePhase = findViewById(com.galravo.app.R.id.fl_facePairLittlePhase);
        tvFacePairLittlePhaseTtsContent = findViewById(com.galravo.app.R.id.tv_facePairLittlePhaseTtsContent);
        tvFacePairTip = findViewById(com.galravo.app.R.id.tv_facePairTip);
        ivFacePairHeadBox = findViewById(com.galravo.app.R.id.iv_facePairRecognitionBoxLine);
        btnReTry = findViewById(com.galravo.app.R.id.btn_reTry);
        tvWarnInfo = findViewById(com.galravo.app.R.id.tv_warnInfo);
        tvCountdown = findViewById(com.galravo.app.R.id.tv_countdown);
        btnNextStep = findViewById(com.galravo.app.R.id.btn_nextStep);
        tvClassifyHintAndResult = findViewById(com.galravo.app.R.id.tv_classifyHintAndResult);
        iv_sign = findViewById(com.galravo.app.R.id.iv_sign);

        cb_hide_and_show = findViewById(com.galravo.app.R.id.cb_hide_and_show);
        clSignatureLittlePhase = findViewById(com.galravo.app.R.id.cl_signatureLittlePhase);
        tvSignatureLittlePhaseTtsContent = findViewById(com.galravo.app.R.id.tv_signatureLittlePhaseTtsContent);
        v_black = findViewById(com.galravo.app.R.id.v_black);
        ll_quality_test_result = findViewById(com.galravo.app.R.id.ll_quality_test_result);
        tv_additional_recording = findViewById(com.galravo.app.R.id.tv_additional_recording);
        rcv_quality_test_root = findViewById(com.galravo.app.R.id.rcv_quality_test_root);
        iv_check_quality_test_report = findViewById(com.galravo.app.R.id.iv_check_quality_test_report);
        tv_quality_check_passed = findViewById(com.galravo.app.R.id.tv_quality_check_passed);
        ivLicenseBack = findViewById(com.galravo.app.R.id.iv_license_back);

        mCtlH5Preload = findViewById(com.galravo.app.R.id.clt_h5_preload);
    }


    @Override
    protected void initViews() {
        // All clickable views share the double-click guarded listener; the additional recording
        // view gets it later from the result views.
        ivTitleLeft.setOnClickListener(mOnNonDoubleClickListener);
        btnNextStep.setOnClickListener(mOnNonDoubleClickListener);
        tvRecord.setOnClickListener(mOnNonDoubleClickListener);
        btnReTry.setOnClickListener(mOnNonDoubleClickListener);
        iv_sign.setOnClickListener(mOnNonDoubleClickListener);
        iv_check_quality_test_report.setOnClickListener(mOnNonDoubleClickListener);
        checkUtil = new RecordCheckUtil<>(this);
        ivLicenseBack.setOnClickListener(mOnNonDoubleClickListener);
    }


    /**
     * 启动第一个环节
     */
    @SuppressLint("SetTextI18n")
    protected synchronized void executeFirstLittlePhase() {
        // An empty phase list, or a first big phase without little phases, shows an error and
        // closes. Otherwise the first little phase is set, countdown, recognition and audio are
        // stopped, its result code is preset and it starts.
        if (mBigPhaseList.isEmpty()) {
            showAlertDialog("数据异常，请重新进入房间", new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    finish();
                }
            });
        } else {
            bigPhase = mBigPhaseList.get(0);

            tv_progress.setVisibility(View.VISIBLE);
            tv_progress.setText((bigPhase.getBigPhaseSequence() + 1) + "/" + mBigPhaseList.size());

            if (bigPhase.getLittlePhaseList() == null || bigPhase.getLittlePhaseList().size() <= 0) {
                showAlertDialog("数据异常，请重新进入房间", new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        finish();
                    }
                });
                return;
            }

            littlePhase = bigPhase.getLittlePhaseList().get(0);

            stopCountdown();
            stopAsrService();
            audioPlayer.stop();
            setLittlePhaseAiQualityTestResult();
            executeNextLittlePhase();
        }
    }


    public void executeNextLittlePhase() {
        // Runs only a ready (11) phase and marks it running (12), so a second call for the same
        // phase does nothing; a pending camera status check is dropped. A sign phase that the
        // Video says to skip is closed at once through executeNextStep.
        clearAnimation();
        if (handler.hasMessages(2)) {
            handler.removeMessages(2);
        }
        if (littlePhase.getLittlePhaseStatus() != 11) return;
        if (littlePhase.getLittlePhaseStatus() == 11)
            littlePhase.setLittlePhaseStatus(12);

        initClassifierType();
        hideAllLittlePhaseView();

        hideAndDisAbleButtonOfNextStep();

        finishRecordInfo();
        saveRecordMetadata();

        // 电子签署环节判断一下是否需要跳过
        if (video.isSignSkip(littlePhase)) {
            executeNextStep(littlePhase.getIdentityNum());
            return;
        }

        dispatchLittlePhaseEvent(littlePhase.getIdentityNum());
        saveBeginTimeOfCurrentStep();
    }


    protected void executeNextStep(int identityNum) {
        // Advances only when identityNum is the current phase's and it is not already done (13),
        // so late toasts or taps for an earlier phase are ignored. A running phase becomes done on
        // the current object and its list entry, its big phase too when it is last; then images,
        // end time and failure names are saved and countdown and recognition stop.
        synchronized (object) {
            if (littlePhase.getIdentityNum() == identityNum) {
                if (littlePhase.getLittlePhaseStatus() == 13) return;
                AsyncLogger.Logging("现场双录", "跳转下一环节" + " executeNextStep, 大环节名" + bigPhase.getBigPhaseName() + "小环节" +
                        littlePhase.getLittlePhaseType());

                if (littlePhase.getLittlePhaseStatus() == 12) {
                    littlePhase.setLittlePhaseStatus(13);
                    mBigPhaseList.get(bigPhase.getBigPhaseSequence()).getLittlePhaseList()
                            .get(littlePhase.getLittlePhaseSequence()).setLittlePhaseStatus(13);

                    if (littlePhase.isLastOne()) {
                        bigPhase.setBigPhaseStatus(13);
                        mBigPhaseList.get(bigPhase.getBigPhaseSequence()).setBigPhaseStatus(13);
                    }
                }

                saveBitmapOfCurrentStep();
                saveEndTimeOfCurrentStep();
                saveRecognizeFailurePhotoNameOfCurrentStep();
                stopCountdown();
                stopAsrService();

                // 补录的大环节按质检流程推进，其余按正常流程推进
                if (bigPhase.isAdditionalRecord()) {
                    if (checkQualityBigPhaseState()
                            && bigPhase.getBigPhaseStatus() == 13
                            && littlePhase.isLastOne()
                            && littlePhase.getLittlePhaseStatus() == 13
                    ) {
                        allBigPhaseCompleted();
                    } else {
                        checkQualityTestNextPhase();
                        setLittlePhaseAiQualityTestResult();
                        executeQualityTestNextLittlePhase();
                    }
                } else {
                    if (bigPhase.isLastOne()
                            && bigPhase.getBigPhaseStatus() == 13
                            && littlePhase.isLastOne()
                            && littlePhase.getLittlePhaseStatus() == 13
                    ) {
                        allBigPhaseCompleted();
                    } else {
                        checkNextPhaseStep();
                        setLittlePhaseAiQualityTestResult();
                        executeNextLittlePhase();
                    }
                }
            }
        }
    }


    public boolean existSignPhase() {
        // True when any little phase is a SIGN phase with method 1.
        for (BigPhase bigPhase : video.getBigPhaseList()) {
            for (LittlePhase littlePhase : bigPhase.getLittlePhaseList()) {
                if (LittlePhase.PHASE_TYPE.SIGN.getValue() == littlePhase.getLittlePhaseType()
                        && littlePhase.getOfflineSignatureMethod() == 1) {
                    return true;
                }
            }
        }
        return false;

    }


    public String getPlayWavOrMp3Path(String title, int tid) {
        // Segment path: the name plus '_' and the index, as in 'abc_2', in the order's audio
        // directory.
        return AiOrderFileManager.getInstance().getMp3FilePath(
                user, String.valueOf(order.getOrderRecordId()), title + "_" + tid);
    }


    /**
     * 隐藏下一步按钮，并将其设置为[不可用]状态
     */
    public void hideAndDisAbleButtonOfNextStep() {
        // clickTime 1 makes doNextStepLogicCheck ignore taps.
        btnNextStep.setVisibility(View.GONE);
        btnNextStep.setEnabled(false);
        clickTime = 1;
    }


    /**
     * 按需显示当前环节的内容面板，并同步显示/隐藏切换按钮
     */
    public void isHideAndShowButtonNeeded(boolean changedToTrue) {
        // ASK, STATE and READ phases start expanded. The listener is detached while the checkbox
        // state changes, so setChecked does not start an animation.
        if (littlePhase != null) {
            clearAnimation();
            if (changedToTrue) {
                if (littlePhase.getLittlePhaseType() == LittlePhase.PHASE_TYPE.ASK.getValue()) {
                    v_background.setVisibility(View.VISIBLE);
                    ll_ask_root.setVisibility(View.VISIBLE);
                } else if (littlePhase.getLittlePhaseType() == LittlePhase.PHASE_TYPE.STATE.getValue()) {
                    clStateLittlePhase.setVisibility(View.VISIBLE);
                } else if (littlePhase.getLittlePhaseType() == LittlePhase.PHASE_TYPE.READ.getValue()) {
                    clArtificialReadLittlePhase.setVisibility(View.VISIBLE);
                }
            }
        }

        cb_hide_and_show.setOnCheckedChangeListener(null);
        cb_hide_and_show.setChecked(changedToTrue);
        cb_hide_and_show.setVisibility(changedToTrue ? View.VISIBLE : View.GONE);
        if (changedToTrue) {
            cb_hide_and_show.setOnCheckedChangeListener(mOnCheckedChangeListener);
        }
    }

    //<editor-fold desc="抽象方法">
    //开始录像
    protected abstract void startRecordVideo();

    //结束录像
    protected abstract void stopRecordVideo();

    //展示图片
    protected abstract void showCredentialsImage(String url, String fileName, OnResourceReadyListener listener);

    //跳转到其他页面
    protected abstract void jumpToNextActivity();

    /**
     * Called together with saveRecordMetadata at phase starts, fallbacks and the session end.
     */
    protected abstract void finishRecordInfo();

    protected abstract void saveRecordMetadata();

    /**
     * Read by the exit and record buttons and the stop path.
     */
    protected abstract boolean isRecording();

    /**
     * Called on every timer tick.
     */
    protected abstract void updateWatermark();

    /**
     * Called once the pop-up information is merged into the phases.
     */
    protected abstract void showPrivacyPolicyPage();

    protected abstract void showPdfButton();

    /**
     * Opened for file show phases with a usable PDF.
     */
    protected abstract void openPdfReader(boolean isNeedTimeCount, int duration);

    /**
     * Called by the H5 completion and sign confirmation steps.
     */
    protected abstract void captureLittlePhaseScreenShot();

    /**
     * 文字标注和签名后广播接收器
     */
    private class SignatureAndCommentBroadcastReceiver extends BroadcastReceiver {

        /**
         * Handles the signature board's result and loading broadcasts. Result type 1 saves the
         * image, records it, disables signing and advances after a toast; 2 and 3 re-enable
         * signing and give the camera back, showing the message as a toast or inline. The loading
         * dialog closes after any result.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The phase id the board was opened for; executeNextStep uses it to ignore a result
            // meant for another phase.
            int identifyNumber = intent.getIntExtra("IDENTIFY_NUMBER", -1);
            //文字标注和签名的数据返回
            if (action.equals("com.galravo.hualife.action.signature.and.comment.result")) {
                //解绑悬浮球view
                unBindFloatViewService();
                //签名和文字标注结果类型
                int signatureAndCommentResultType = intent.getIntExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", -1);
                //签名和文字标注结果
                String signatureAndCommentResultResult = intent.getStringExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT");
                //文字标注和签名类型，1-签名，2-标注
                int signatureAndCommentType = intent.getIntExtra("SIGNATURE_AND_COMMENT_TYPE", -1);
                //签名
                String signatureBitmapFilePath;
                //标注
                String commentBitmapFilePath;

                //签名和文字标注结果类型
                switch (signatureAndCommentResultType) {
                    case 1:
                        if (SinosigJumpUtil.isFromSinosig()) {
                            //刷新 H5 签名展示
                            mH5PreLoadManager.refreshSignatureShowH5();
                        }
                        //签名和文字标注出结果，禁用签名按钮
                        iv_sign.setEnabled(false);
                        //签名图片路径
                        signatureBitmapFilePath = intent.getStringExtra("SIGNATURE_BITMAP_FILE_PATH");
                        //文字标注图片路径
                        commentBitmapFilePath = intent.getStringExtra("COMMENT_BITMAP_FILE_PATH");
                        //设定签名标注的消息类型
                        switch (signatureAndCommentType) {
                            case 1://签名
                                // Type 1 overwrites the signature file with the current frame
                                // before it is read back.
                                if (inputInformationType == 1) {
                                    //将当前图片保存为签名图片文件
                                    StFileUtil.getInstance().saveBitmapToJPEGFile(mBitmap,signatureBitmapFilePath);
                                }
                                //重置图片列表
                                littlePhase.resetLittlePhaseImageNameArray();
                                //添加签名图片
                                String caOfSignaturePhotoName = fileNameCache.putCaOfSignaturePhotoNameInList();
                                Bitmap signatureBitmap = StImageUtil.imagePath2Bitmap(signatureBitmapFilePath);
                                saveBitmapToVideoDir(signatureBitmap, caOfSignaturePhotoName);
                                if (inputInformationType == 6) {
                                    // 签名确认机制
                                    if (!signConfirmDataMap.containsKey(littlePhase.getOfflineOriginalFileName())) {
                                        signConfirmDataMap.put(littlePhase.getOfflineOriginalFileName(), new ArrayList<>());
                                    }
                                    int srcWidth;
                                    // A missing or non-numeric width becomes 0.
                                    try {
                                        srcWidth = Integer.parseInt(intent.getStringExtra("SIGNATURE_AND_COMMENT_SRC_WIDTH"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        srcWidth = 0;
                                    }
                                    // 放入信息
                                    signConfirmDataMap.get(littlePhase.getOfflineOriginalFileName()).add(new SignConfirmData(
                                            littlePhase.getIdCardNum(),
                                            littlePhase.getOfflineOriginalFileName(),
                                            signatureBitmapFilePath,
                                            intent.getIntExtra("SIGNATURE_AND_COMMENT_PAGE_INDEX", 0),
                                            intent.getStringExtra("SIGNATURE_AND_COMMENT_X_OFFSET"),
                                            intent.getStringExtra("SIGNATURE_AND_COMMENT_Y_OFFSET"),
                                            intent.getStringExtra("SIGNATURE_AND_COMMENT_WIDTH"),
                                            signatureBitmap == null ? 0 : signatureBitmap.getWidth(),
                                            signatureBitmap == null ? 0 : signatureBitmap.getHeight(),
                                            "" + srcWidth,
                                            false
                                    ));
                                }
                                littlePhase.addLittlePhaseImageNameToArray(caOfSignaturePhotoName);
                                break;
                            case 2://文字标注
                                //重置图片列表
                                littlePhase.resetLittlePhaseImageNameArray();
                                if (commentBitmapFilePath != null && !commentBitmapFilePath.equals("")) {
                                    //添加标注图片
                                    String caOfCommentPhotoName = fileNameCache.putCaOfCommentPhotoNameInList();
                                    Bitmap commentBitmap = StImageUtil.imagePath2Bitmap(commentBitmapFilePath);
                                    saveBitmapToVideoDir(commentBitmap, caOfCommentPhotoName);
                                    littlePhase.addLittlePhaseImageNameToArray(caOfCommentPhotoName);
                                    if (inputInformationType == 6) {
                                        // 签名确认机制
                                        if (!signConfirmDataMap.containsKey(littlePhase.getOfflineOriginalFileName())) {
                                            signConfirmDataMap.put(littlePhase.getOfflineOriginalFileName(), new ArrayList<>());
                                        }
                                        int srcWidth;
                                        try {
                                            srcWidth = Integer.parseInt(intent.getStringExtra("SIGNATURE_AND_COMMENT_SRC_WIDTH"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            srcWidth = 0;
                                        }
                                        // The comment is centred horizontally at half of the
                                        // remaining width. Example: source width 800 and comment
                                        // width 300 give an offset of 250.
                                        int finalXOffset = (int) (0.5 * (srcWidth - (commentBitmap == null ? 0 : commentBitmap.getWidth())));
                                        // 放入信息
                                        signConfirmDataMap.get(littlePhase.getOfflineOriginalFileName()).add(new SignConfirmData(
                                                littlePhase.getIdCardNum(),
                                                littlePhase.getOfflineOriginalFileName(),
                                                commentBitmapFilePath,
                                                intent.getIntExtra("SIGNATURE_AND_COMMENT_PAGE_INDEX", 0),
                                                "" + finalXOffset,
                                                intent.getStringExtra("SIGNATURE_AND_COMMENT_Y_OFFSET"),
                                                intent.getStringExtra("SIGNATURE_AND_COMMENT_WIDTH"),
                                                commentBitmap == null ? 0 : commentBitmap.getWidth(),
                                                commentBitmap == null ? 0 : commentBitmap.getHeight(),
                                                "" + srcWidth,
                                                true
                                        ));
                                        // The comment bitmap is recycled only after its size has
                                        // been recorded.
                                        StImageUtil.recycleBitmap(commentBitmap);
                                    }
                                }
                                break;
                        }
                        showClassifySuccessToast(signatureAndCommentResultResult, new ToastListener() {
                            @Override
                            public void onCancel() {
                                executeNextStep(identifyNumber);
                            }
                        });
                        break;
                    case 2:
                        //恢复签名按钮可用状态
                        iv_sign.setEnabled(true);
                        //取消暂停预览状态
                        cameraPausedForFloatView = false;
                        //提示
                        StToastUtil.showShort(BaseAiOrderRecordActivity.this, signatureAndCommentResultResult != null ? signatureAndCommentResultResult : "");
                        break;
                    case 3:
                        //恢复签名按钮可用状态
                        iv_sign.setEnabled(true);
                        //取消暂停预览状态
                        cameraPausedForFloatView = false;
                        //提示
                        tvClassifyHintAndResult.setVisibility(View.VISIBLE);
                        tvClassifyHintAndResult.setText(signatureAndCommentResultResult != null ? signatureAndCommentResultResult : "");
                        break;
                }
                //关闭loading页
                closeLoadingDialog();
                //加载loading页
            } else if (action.equals("com.galravo.hualife.action.show.loading.dialog")) {
                //签名和文字标注的loading页显示，禁用签名按钮
                iv_sign.setEnabled(false);
                //解绑悬浮球view
                unBindFloatViewService();
                //签名和文字标注的loading页结果
                String signatureAndCommentLoadingResult = intent.getStringExtra("SIGNATURE_AND_COMMENT_LOADING_RESULT");
                //显示loading页
                showLoadingDialog(signatureAndCommentLoadingResult);
            }
        }
    }


    /**
     * 裁剪图
     *
     * @return 裁剪后的Bitmap
     */
    private Bitmap getCroppedBitmap(Bitmap inputBmp,Map<Integer, ClassifierBox> classifierBoxMap) {
        // Mirrors the frame horizontally, then tries each box in turn: widens it by a quarter on
        // each side, clips it, and returns the first crop whose corner lies strictly inside the
        // band from 1/8 to 7/8 of width and height. Example: width 1000 needs xc from 126 to 874.
        // Returns null when no box fits.
        if (inputBmp == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(-1, 1); // 左右翻转
        Bitmap bmp = Bitmap.createBitmap(inputBmp, 0, 0, inputBmp.getWidth(), inputBmp.getHeight(), matrix, true);
        for(ClassifierBox box : classifierBoxMap.values()){
            int width = bmp.getWidth();
            int height = bmp.getHeight();
            // box (leftx, lefty, w, h)
            int x = (int) (box.getLeftX() * width);
            int y = (int) (box.getLeftY() * height);
            int w = (int) (box.getWidth() * width);
            int h = (int) (box.getHeight() * height);

            // 设定一个扩大的box
            int xc = x - w/4;
            int yc = y - h/4;
            xc = Math.max(xc, 0);
            yc = Math.max(yc, 0);
            int wc = w + w * 2 / 4;
            int hc = h + h * 2 / 4;
            if (xc + wc > width) {
                wc = width - xc;
            }
            if (yc + hc > height) {
                hc = height - yc;
            }
            CLog.e("原图宽：" + width + " 高：" + height);
            CLog.e("裁剪图宽：" + wc + " 高：" + hc + " x=" + xc + " y=" + yc);
            if (xc > width / 8 && xc < width * 7 / 8 && yc > height / 8 && yc < height * 7 / 8) {
                return Bitmap.createBitmap(bmp, xc, yc, wc, hc);
            }
        }

        return null;
    }


    @Override
    protected void onDestroy() {
        // Unregistration errors are ignored. Camera, timer, countdown, handler messages, floating
        // service and H5 loader are released before super.
        if(myScreenRecordBroadcastReceiver != null) {
            try {
                unregisterReceiver(myScreenRecordBroadcastReceiver);
            } catch (Exception ignored) {

            }
        }
        if(signatureAndCommentBroadcastReceiver != null) {
            try {
                //注销接收器
                unregisterReceiver(signatureAndCommentBroadcastReceiver);
            } catch (Exception ignored) {

            }
        }
        cameraViewManager.onDestroy();
        stopTimer();
        stopCountdown();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        //解绑悬浮球服务
        unBindFloatViewService();
        if (mH5PreLoadManager != null) {
            mH5PreLoadManager.release();
        }
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        //只有当APP彻底在后台运行时，才移除相关回调监听
        if (!ContextUtil.isAlive(this)) {
            if (MnnHelperManager.mnnHelperManager != null) {
                MnnHelperManager.mnnHelperManager.removeInitListener();
                MnnHelperManager.mnnHelperManager.setClassifierListener(null);
            }
            if (mAsrHelper != null) {
                mAsrHelper.removeListener();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // handler is a final field set at construction, so the delayed resume message is the path
        // taken.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(1, 1000);
        } else {
            //不是点击签名功能，则单独打开图像预览
            if (!cameraPausedForFloatView) {
                isReadToTakePicture = true;
                cameraViewManager.onResume();
            }
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Snapshots and pending messages stop and the preview pauses. Unless in background mode
        // the countdown stops too, and audio and timer stop as well unless the camera was handed
        // to the floating view.
        isReadToTakePicture = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        cameraViewManager.onPause();
        if (!isBackGround) {
            stopCountdown();
        }
        //不是点击签名功能，则单独关闭图像预览
        if (!cameraPausedForFloatView && !isBackGround) {
            audioPlayer.stop(); //暂停语音播放
            stopTimer();//停止计时
        }
    }


    protected void readyToRecordVideo() {
        // Requires landscape (90 or 270); otherwise a toast shows and the record button stays.
        if (cameraViewManager.getCameraOrientation() != 90 &&
                cameraViewManager.getCameraOrientation() != 270) {
            StToastUtil.showShort(this, "请保持屏幕水平方向来录制视频");
            tvRecord.setVisibility(View.VISIBLE);
            return;
        }
        tvRecord.setVisibility(View.GONE);
        playNativeSoundBeforeRecording();
    }


    /**
     * 重置语音状态
     */
    public void resetLicenseStatus(){
        currentTtsIndex = 0;
        isStopped = false;
        btnStartRecord.setVisibility(View.INVISIBLE);
    }


    public void setHideAndShowButtonChecked(boolean checked) {
        cb_hide_and_show.setChecked(checked);
    }

    //分类成功显示语句
    public void showClassifySuccessToast(CharSequence text, ToastListener listener) {
        // Runs on the main thread, reposting itself if needed. onShow fires at once and onCancel
        // two seconds later, independent of the toast; callers advance phases in onCancel.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ToastClassifierSuccessBinding toastBinding = ToastClassifierSuccessBinding.inflate(getLayoutInflater(), null, false);
            TextView tvLoginSuccess = toastBinding.tvLoginSuccess;
            Toast toast = new Toast(this);
            //加载自定义toast的布局
            toast.setView(tvLoginSuccess);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            tvLoginSuccess.setText(text);
            StToastUtil.toastShow(toast);
            if (listener != null) {
                listener.onShow();
            }
            //2s 后回调取消
            StAppUtil.runOnUiThreadDelayed(() -> {
                if (listener != null) {
                    listener.onCancel();
                }
            }, 2 * 1000);
        } else {
            runOnUiThread(() -> showClassifySuccessToast(text, listener));
        }
    }

    //开始闪烁
    @Override
    public void startBlink(View view) {
        // A single blink runs: the previous one is cancelled first. Alpha goes from 1 to 0 and
        // back, 1 s each way, until stopBlink.
        if (view != null) {
            if (blinkAnima != null) {
                blinkAnima.cancel();
            }
            blinkAnima = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
            blinkAnima.setDuration(1000);
            blinkAnima.setRepeatCount(ValueAnimator.INFINITE);
            blinkAnima.setRepeatMode(ValueAnimator.REVERSE);
            blinkAnima.start();
        }
    }

    //停止闪烁
    @Override
    public void stopBlink() {
        if (blinkAnima != null) {
            blinkAnima.cancel();
        }
    }


    public void turnCameraViewToSmallScreen(boolean isBigScreen) {
        // -1 is MATCH_PARENT; the small size is 460 x 260 pixels.
        ViewGroup.LayoutParams CameraLayoutParams = cameraView.getLayoutParams();
        CameraLayoutParams.width = isBigScreen ? -1 : 460;
        CameraLayoutParams.height = isBigScreen ? -1 : 260;
        cameraView.setLayoutParams(CameraLayoutParams);
    }

    /**
     * 悬浮窗服务连接
     */
    private class MyFloatViewServiceConnection implements ServiceConnection {

        /**
         * Keeps the binder and registers a callback: when the service gives the camera back, the
         * preview resumes and snapshots restart, provided the activity is alive.
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            myFloatViewServiceBinder = (FloatCameraViewService.MyFloatViewServiceBinder) service;
            //设置监听
            myFloatViewServiceBinder.getService().setServiceCallback(() -> {
                if (ContextUtil.isAlive(BaseAiOrderRecordActivity.this)) {
                    //取消暂停预览状态
                    cameraPausedForFloatView = false;
                    //打开摄像头预览
                    isReadToTakePicture = true;
                    cameraViewManager.onResume();
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            CLog.e("onServiceDisconnected");
            myFloatViewServiceBinder = null;
        }
    }

    protected void unBindFloatViewService() {
        // Does nothing when no connection is held; the field is cleared after unbinding, so later
        // calls do nothing.
        if (myFloatViewServiceConnection != null) {
            //解绑服务
            unbindService(myFloatViewServiceConnection);
            myFloatViewServiceConnection = null;
        }
    }
}
