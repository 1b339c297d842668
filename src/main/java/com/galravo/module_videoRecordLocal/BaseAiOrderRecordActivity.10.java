package com.galravo.module_videoRecordLocal;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.otaliastudios.cameraview.CameraView;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.AsyncLogger;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.BigPhase;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.Video;
import com.galravo.module_orderCreatePaper.newOrder.view.PdfPictureViewV1;
import com.galravo.module_remote.service.BlinkAnimatorService;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_videoRecordBase.ktv.audio.STAudioPlayer;
import com.galravo.module_videoRecordBase.util.RecordCheckUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Instrumented
public abstract class BaseAiOrderRecordActivity extends StBaseActivity
        implements BlinkAnimatorService {

    protected ConstraintLayout clContainer;
    private TextView tvRecord, tvRecordEnd, tvWarnInfo, tv_progress;
    private ImageView ivTitleLeft;
    private LinearLayout btnReTry;
    private LinearLayout ll_ask_root;
    private View v_background;
    private TextView tvTimeCost;
    private TextView tvTimer;
    private TextView tvClassifyHintAndResult;
    private TextView tvFacesInSameFrameDetectionResult;
    private TextView tvCountdown;
    private ImageView iv_sign;
    private Button btnNextStep;
    private CheckBox cb_hide_and_show;
    private View v_black;

    // 对话框View相关
    private ConstraintLayout clAskLittlePhase, clSignatureLittlePhase, clCardShowLittlePhase, clStateLittlePhase,
            clFileShowLittlePhase, clArtificialReadLittlePhase, clCommonLittlePhase, clFacePairLittlePhase;
    private TextView tvAskLittlePhaseTitle,
            tvArtificialReadLittlePhaseTitle, tvStateLittlePhaseTitle,
            tvSignatureLittlePhaseTtsContent,
            tvCardShowRecognitionBox, tvCardShowLittlePhaseTtsContent,
            tvAskLittlePhaseTtsContent, tvAskLittlePhaseHint,
            tvStateLittlePhaseTtsContent, tvArtificialReadLittlePhaseTtsContent,
            tvFileShowLittlePhaseTtsContent, tvFileShowRecognitionBox, tvFacePairLittlePhaseTtsContent, tvCommonLittlePhaseTtsContent;
    TextView tvFacePairTip;
    private Group fileShowLittlePhaseGroup;
    private FrameLayout flFacePairLittlePhase;
    private ImageView ivFacePairHeadBox;
    private NestedScrollView svAskLittlePhaseTtsContent, svStateLittlePhaseTtsContent, svArtificialReadLittlePhaseTtsContent;

    private LinearLayout ll_quality_test_result;
    private TextView tv_additional_recording, tv_quality_check_passed;
    private RecyclerView rcv_quality_test_root;
    private ImageView iv_check_quality_test_report;

    private RecordCheckUtil<StBaseActivity> checkUtil;

    private ImageView ivLicenseBack;

    private SignatureAndCommentDTO dto;
    protected TextView signConfirmView;
    private ConstraintLayout mCtlH5Preload;
    protected PdfPictureViewV1 pdfPictureView;
    /**
     * 音频播放器
     */
    protected final STAudioPlayer audioPlayer = new STAudioPlayer();

    protected CameraView cameraView;
    String ttsVoice;
    // 订单
    protected Order order;
    // 当前大环节
    protected BigPhase bigPhase;
    // 大环节列表
    private final List<BigPhase> mBigPhaseList = Collections.synchronizedList(new ArrayList<>());
    // 当前小环节
    protected LittlePhase littlePhase;
    private int qualityTestTimes = 0;
    private float mSpeed = 1.0f;

    protected Video video;

    /**
     * Zero-length array used only as the lock for executeNextStep.
     */
    private final byte[] object = new byte[0];

    private int clickTime = 0;

    private int ttsSpeed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The quality test count starts at zero for each new screen.
        qualityTestTimes = 0;
        registerScreenRecordBroadcastReceiver();
        Intent intent = getIntent();
        // A missing "rate" extra gives -1. Only 75, 100 and 125 change the speed (1.0x, 1.25x,
        // 1.5x), so rate 100 plays at 1.25x. Any other value keeps the default 1.0f.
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

        audioPlayer.setPlayListener(this::onAudioPlayStateChanged);
        reset2PrepareState();
        initAiModelResource();

        initCameraViewManager();
        initH5PreloadManager();
        dto = (SignatureAndCommentDTO) intent.getSerializableExtra("SIGNATURE_AND_COMMENT_DTO");
    }

    @Override
    protected boolean isFullScreenEnabled() {
        return true;
    }

    /**
     * Passing true always pins the camera preview to the bottom. Passing false swaps top and
     * bottom. If the anchors are in neither of those two states, the layout is left unchanged.
     */
    public void changeSmallScreenPosition(boolean toBottom) {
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

    private final List<ScaleAnimation> scaleAnimationList = new ArrayList<>();
    /**
     * The back key is consumed without calling super, so it never closes this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Cancels every tracked animation, skipping null entries, and empties the list so none is
     * cancelled twice.
     */
    @Override
    public void clearAnimation() {
        for (ScaleAnimation a : scaleAnimationList) {
            if (a != null) {
                a.cancel();
            }
        }
        scaleAnimationList.clear();
    }

    @Override
    protected void initData3() {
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
        // The HTML puts the warning on a second, bold line.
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
        // With an empty phase list no phase is started. Confirming the dialog closes the activity.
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
            // Sequences start at 0, so the first of five big phases shows "1/5".
            tv_progress.setText((bigPhase.getBigPhaseSequence() + 1) + "/" + mBigPhaseList.size());

            // With no little phases the dialog is shown and the method returns before littlePhase
            // is set. The user can then only leave the room.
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

            // Countdown, speech recognition and audio are stopped first, so nothing from an
            // earlier state overlaps the first phase.
            stopCountdown();
            stopAsrService();
            audioPlayer.stop();
            setLittlePhaseAiQualityTestResult();
            executeNextLittlePhase();
        }
    }

    /**
     * Only a phase in status 11 goes on from here, and it is set to 12. Any other status makes the
     * call a no-op, so a second call for the same phase does nothing.
     */
    public void executeNextLittlePhase() {
        clearAnimation();
        // Pending messages with what 2 are removed before the phase changes, so none of them is
        // delivered during the new phase.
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

        // The begin time is saved after the phase is dispatched, and only for phases that are not
        // skipped.
        dispatchLittlePhaseEvent(littlePhase.getIdentityNum());
        saveBeginTimeOfCurrentStep();
    }

    /**
     * Only the current phase can be advanced: a call with any other identity number is ignored,
     * and a phase already at status 13 returns at once. The lock on object keeps two calls from
     * both moving the same phase from 12 to 13.
     */
    protected void executeNextStep(int identityNum) {
        synchronized (object) {
            if (littlePhase.getIdentityNum() == identityNum) {
                if (littlePhase.getLittlePhaseStatus() == 13) return;
                AsyncLogger.Logging("现场双录", "跳转下一环节" + " executeNextStep, 大环节名" + bigPhase.getBigPhaseName() + "小环节" +
                        littlePhase.getLittlePhaseType());

                if (littlePhase.getLittlePhaseStatus() == 12) {
                    littlePhase.setLittlePhaseStatus(13);
                    // The status is copied into the entry in mBigPhaseList as well. Sequence
                    // numbers are used as list indexes, so each sequence must match its position
                    // in the list.
                    mBigPhaseList.get(bigPhase.getBigPhaseSequence()).getLittlePhaseList()
                            .get(littlePhase.getLittlePhaseSequence()).setLittlePhaseStatus(13);

                    // Finishing the last little phase also finishes its big phase, in both the
                    // current object and the list entry.
                    if (littlePhase.isLastOne()) {
                        bigPhase.setBigPhaseStatus(13);
                        mBigPhaseList.get(bigPhase.getBigPhaseSequence()).setBigPhaseStatus(13);
                    }
                }

                // Snapshot, end time and failure photo names are saved after the status change and
                // before countdown and recognition stop.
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
                    // Recording is complete only when the last big phase and its last little phase
                    // have both reached status 13. Otherwise the flow steps on to the next phase.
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

    @Override
    public boolean existSignPhase() {
        // Returns true at the first SIGN phase whose offline signature method is 1. Other signing
        // methods do not count.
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

    /**
     * The file key is title, underscore, tid, so title "intro" with tid 3 gives "intro_3". It is
     * stored under the current user and the order record id.
     */
    public String getPlayWavOrMp3Path(String title, int tid) {
        return AiOrderFileManager.getInstance().getMp3FilePath(
                user, String.valueOf(order.getOrderRecordId()), title + "_" + tid);
    }

    /**
     * 隐藏下一步按钮，并将其设置为[不可用]状态
     */
    public void hideAndDisAbleButtonOfNextStep() {
        btnNextStep.setVisibility(View.GONE);
        btnNextStep.setEnabled(false);
        clickTime = 1;
    }

    /**
     * 按需显示当前环节的内容面板，并同步显示/隐藏切换按钮
     */
    public void isHideAndShowButtonNeeded(boolean changedToTrue) {
        // With no current phase, no panel is shown, but the checkbox is still synced.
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

        // The listener is removed before setChecked, so the change made in code does not fire it.
        // It is attached again only while the checkbox is shown.
        cb_hide_and_show.setOnCheckedChangeListener(null);
        cb_hide_and_show.setChecked(changedToTrue);
        cb_hide_and_show.setVisibility(changedToTrue ? View.VISIBLE : View.GONE);
        if (changedToTrue) {
            cb_hide_and_show.setOnCheckedChangeListener(mOnCheckedChangeListener);
        }
    }

}
