package com.galravo.module_videoRecordLocal;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.base.helper.StCountdownHelper;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.util.StToastUtil;
import com.galravo.constants.GlobalConfig;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_base.entity.BigPhase;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.helper.EnvironmentHelper;
import com.galravo.module_base.mnn.ClassifierType;
import com.galravo.module_base.mnn.MnnHelperManager;
import com.galravo.module_base.util.LogUploadUtil;
import com.galravo.module_dialog.StWebFaceConfirmDialog;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderCreatePaper.newOrder.view.PdfPictureViewV1;
import com.galravo.module_remote.adapter.RecordQualityTestResultAdapter;
import com.galravo.module_remote.service.BlinkAnimatorService;
import com.galravo.module_signatureAndComment.core.HualifeSignControl;
import com.galravo.module_videoRecordBase.util.CameraViewManager;
import com.galravo.module_videoRecordBase.util.FileNameCache;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@Instrumented
public abstract class BaseAiOrderRecordActivity extends StBaseActivity implements BlinkAnimatorService {

    /**
     * Each single call on this list is synchronized. Iterating over it still needs a lock on the
     * list itself.
     */
    private final List<BigPhase> mBigPhaseList = Collections.synchronizedList(new ArrayList<>());
    boolean isFaceDetected;
    protected PdfPictureViewV1 pdfPictureView;

    /**
     * 缓存
     */
    protected FileNameCache fileNameCache = new FileNameCache();

    private boolean isGettingFace = false;

    protected LittlePhase littlePhase;

    protected BigPhase bigPhase;

    private int qualityTestTimes = 0;

    private ConstraintLayout clSignatureLittlePhase;

    protected long recordTime = 0;

    private ConstraintLayout clFacePairLittlePhase;

    private TextView tvTimer;

    private TextView tvClassifyHintAndResult;

    private TextView tvSignatureLittlePhaseTtsContent;

    private ConstraintLayout clFileShowLittlePhase;

    private TextView tvFileShowLittlePhaseTtsContent;
    private TextView tvFileShowRecognitionBox;
    private Group fileShowLittlePhaseGroup;

    private ImageView iv_check_quality_test_report;
    private ImageView iv_sign;

    private LinearLayout ll_quality_test_result;
    private RecyclerView rcv_quality_test_root;
    private TextView tv_quality_check_passed;
    private TextView tv_additional_recording;
    private View v_black;

    private TextView tvRecordEnd;
    private TextView tvCountdown;
    private TextView tvFacesInSameFrameDetectionResult;
    private StCountdownHelper mCountdownHelper;

    private TextView tvRecord;
    private int clickTime = 0;

    public StWebFaceConfirmDialog stWebFaceConfirmDialog;

    private HualifeSignControl hualifeSignControl;

    protected final CameraViewManager cameraViewManager = new CameraViewManager();

    private Button btnNextStep;

    private SignatureAndCommentBroadcastReceiver signatureAndCommentBroadcastReceiver;

    private int curVideoRecordingTime;

    private boolean isReadToTakePicture;

    protected boolean cameraPausedForFloatView = false;

    private class MyFaceClickText extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            // This is the only place isFaceDetected becomes true. It unlocks the face recognition
            // branch of the confirm dialog.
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
        List<LittlePhase> littlePhaseList = bigPhase.getLittlePhaseList();
        littlePhase.setLittlePhaseEndTime(curVideoRecordingTime);
        // Little phase sequences are compared as zero-based. With 4 little phases, the one with
        // sequence 3 also closes the big phase at the same recording time.
        if (littlePhase.getLittlePhaseSequence() == littlePhaseList.size() - 1) {
            // 每一大阶段流程结束后设置BigPhase大阶段结束时间
            bigPhase.setBigPhaseEndTime(curVideoRecordingTime);
        }
    }

    /**
     * Copies the failure photo names into the phase before resetting the cache index. Reversing
     * the two calls would store the next phase's starting state.
     */
    private void saveRecognizeFailurePhotoNameOfCurrentStep() {
        littlePhase.setRecognizeFailureImageNameArray(fileNameCache.getRecognizePhotoFailureNameList());
        fileNameCache.resetFailureNameIndex();
    }

    /**
     * Does nothing when no little phase is active. Phase types not listed here keep whatever
     * result code they already had.
     */
    private void setLittlePhaseAiQualityTestResult() {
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
            // Must stay in step with showSignatureAndComment: offline method 1 gives code 1, any
            // other method gives 3.
            littlePhase.setLittlePhaseResultCode(littlePhase.getOfflineSignatureMethod() == 1 ? 1 : 3);
        } else if (littlePhaseType == LittlePhase.PHASE_TYPE.SIGN_SHOW.getValue()) {
            littlePhase.setLittlePhaseResultCode(1);
        } else if (littlePhaseType == LittlePhase.PHASE_TYPE.H5_FILE_POP.getValue()) {
            littlePhase.setLittlePhaseResultCode(1);
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    private void setNestedScrollViewTouchEvent(NestedScrollView nestedScrollView, TextView tvSign) {
        // Stops the parent from stealing the gesture while a touch falls in tvSign's vertical band
        // and the scroll view can still move in either direction. Returning false leaves normal
        // scrolling to the NestedScrollView.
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
                    if (canScroll && event.getY() >= y && event.getY() <= (y + height)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (canScroll && event.getY() >= y && event.getY() <= (y + height)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                // Releasing on ACTION_UP hands interception back to the parent for the next
                // gesture.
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
        btnNextStep.setEnabled(true);
        btnNextStep.setVisibility(View.VISIBLE);
        // Resets the click counter so counting starts fresh each time the button reappears.
        clickTime = 0;
    }

    /**
     * 显示客户签名
     */
    private void showCaBoard() {
        // Registered only once per activity. The permission argument limits delivery to senders
        // holding that permission.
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
        // Keeps pictures from being taken while the signature board covers the camera.
        isReadToTakePicture = false;
        AsyncLogger.Logging("现场双录", "打开签字面板");
    }


    private void showQualityTestResult() {
        iv_check_quality_test_report.setVisibility(View.GONE);
        if (isAllLittlePhasesPassed()) {
            showQualityCompleteView();
            tvRecordEnd.setVisibility(View.GONE);
            showNormalEnd();
        } else {
            GlobalConfig config = MainApplication.getGlobalConfig();

            // This call increments qualityTestTimes, so the threshold check below already counts
            // the current failed check.
            showQualityTestListView();
            if (config.isNeedShowEndButtonWhileReRecording()) {
                tvRecordEnd.setVisibility(View.GONE);
                showNormalEnd();
            }

            // Only failed checks are counted. The prompt appears once the count exceeds the
            // configured notice time, and only when that notice is enabled.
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
        rcv_quality_test_root.setVisibility(View.VISIBLE);
        rcv_quality_test_root.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter reads mBigPhaseList directly. A new layout manager and adapter are attached
        // each time the result list is shown.
        RecordQualityTestResultAdapter adapter = new RecordQualityTestResultAdapter(this, mBigPhaseList);

        adapter.setItemOperationListener(position -> onQualityCompleteItemClick(position));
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

        adapter.setItemOperationListener(position -> onQualityTestListItemClick(position));
        rcv_quality_test_root.setAdapter(adapter);

        tv_additional_recording.setOnClickListener(mOnNonDoubleClickListener);

        qualityTestTimes++;
    }

    private void showSignConfirmPdf(File file, int page) {
        pdfPictureView.setVisibility(View.VISIBLE);
        pdfPictureView.setOnReadClickListener(() -> {
            tvClassifyHintAndResult.setVisibility(View.INVISIBLE);
            // The TTS finish time is taken when the user confirms reading, before the listening
            // prompt (stage 2) is played.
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
        clSignatureLittlePhase.setVisibility(View.VISIBLE);// 显示签名和备注页面
        tvSignatureLittlePhaseTtsContent.setText(littlePhase.getLittlePhaseTtsContent());
        // The result code is set here already, so the phase has a value even before the signature
        // is finished.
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
        showConfirmDialog(getString(com.galravo.ai.R.string.tip),
                "当前录制还未完成，退出后视频将不会保存，您确定要终止视频录制吗？",
                getString(com.galravo.ai.R.string.cancel),
                getString(com.galravo.ai.R.string.confirm),
                null, new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        AsyncLogger.Logging("现场双录", "点击返回结束录制");
                        if (EnvironmentHelper.isOnline()) {
                            // Logs are uploaded only when online. The activity finishes either
                            // way.
                            LogUploadUtil.autoUpload(com.galravo.module_videoRecordLocal.BaseAiOrderRecordActivity.this);
                        }
                        finish();
                    }
                });
    }

    private void showFaceTisDialog() {
        // Reset on every showing, so the policy link has to be opened again before the third
        // listener lets face recognition begin.
        isFaceDetected = false;
        MyFaceClickText myFaceClickText = new MyFaceClickText();
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(com.galravo.ai.R.color.main_theme_color));

        SpannableString spannableString = new SpannableString("请点击阅读 《实名认证用户隐私协议》，点击“同意”按钮代表您认可此政策内容，可开始人脸识别");
        // The offsets 5 and 17 are character indices into this literal and mark the policy title
        // as the clickable, coloured link. If the text changes, both setSpan calls must be updated
        // together.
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
                        // Face recognition starts only after the policy link was tapped. Otherwise
                        // a toast asks the user to read the policy first.
                        if (isFaceDetected) {
                            clFacePairLittlePhase.setVisibility(View.VISIBLE);
                            // Switches detection to double-face plus face recognition for the face
                            // pair step.
                            MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.FACE_RECOGNIZE);
                            isGettingFace = true;
                            littlePhase.setLittlePhaseTTsFinishTime(curVideoRecordingTime);
                        } else {
                            StToastUtil.showShort("请先阅读《实名认证用户隐私协议》！");
                        }

                    }
                });

        // Without LinkMovementMethod the TextView ignores taps on the ClickableSpan, so
        // isFaceDetected could never become true and face recognition could not start.
        stWebFaceConfirmDialog.getTvContent().setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * The recognition box is shown and blinking, and the record info and metadata are saved,
     * before detection switches to file showing.
     */
    private void showFileShowLogicWhenH5FilePopFailed() {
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
        // Counts 3 steps and then starts recording. Each callback checks isFinishing so it does
        // not touch views of an activity that is closing.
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
                    // The timer is cleared before it becomes visible, so no text from an earlier
                    // run appears when recording starts.
                    tvTimer.setText("");
                    tvTimer.setVisibility(View.VISIBLE);
                    tvFacesInSameFrameDetectionResult.setVisibility(View.VISIBLE);
                    startRecordVideo();
                }
            }
        });
        mCountdownHelper.start();
    }

}
