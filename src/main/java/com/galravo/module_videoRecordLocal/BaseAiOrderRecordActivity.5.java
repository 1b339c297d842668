package com.galravo.module_videoRecordLocal;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.CLog;
import com.galravo.base.util.StToastUtil;
import com.galravo.cv.classifier.ClassifierBox;
import com.galravo.cv.util.BitmapUtil;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_base.entity.BigPhase;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.Video;
import com.galravo.module_base.helper.EnvironmentHelper;
import com.galravo.module_base.listener.ToastListener;
import com.galravo.module_base.mnn.ClassifierCode;
import com.galravo.module_base.mnn.ClassifierResult;
import com.galravo.module_base.mnn.ClassifierType;
import com.galravo.module_base.mnn.IClassifierListener;
import com.galravo.module_base.mnn.MnnHelperManager;
import com.galravo.module_base.util.h5preload.H5PreLoadManager;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_launcher.util.SinosigJumpUtil;
import com.galravo.module_orderCreatePaper.newOrder.view.PdfPictureViewV1;
import com.galravo.module_remote.helper.InitSignHelper;
import com.galravo.module_remote.listener.IInitSignListener;
import com.galravo.module_remote.service.BlinkAnimatorService;
import com.galravo.module_signatureAndComment.core.HualifeSignControl;
import com.galravo.module_videoRecordBase.activity.AiOrderPrepareRecordActivity;
import com.galravo.module_videoRecordBase.util.FileNameCache;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class BaseAiOrderRecordActivity extends StBaseActivity implements
        BlinkAnimatorService {

    public Bitmap mBitmap;
    protected ConstraintLayout clContainer;
    private float ktvTransferedY;
    private float actionDownY = 0.0F;
    private float hasTransferedY = 0.0F;
    private TextView tv_additional_recording;
    private HualifeSignControl hualifeSignControl;
    private boolean classifyCompleted = true;
    private H5PreLoadManager mH5PreLoadManager;
    private ConstraintLayout mCtlH5Preload;

    protected boolean firstRecord;
    protected boolean isRecordingStarted;

    protected Order order;
    protected BigPhase bigPhase;
    protected LittlePhase littlePhase;
    protected Video video;
    private Button btnNextStep;
    /**
     * The synchronized wrapper covers single calls on the list.
     */
    private final List<BigPhase> mBigPhaseList = Collections.synchronizedList(new ArrayList<>());

    protected long detectionFrameCount;
    protected long faceInScreenCount;
    private int mDetectionDuration;
    private double mPassRate;
    private boolean mFrameDetectionSwitch;

    private TextView tvFacesInSameFrameDetectionResult;
    private TextView tvTimeCost;
    protected long recordStartTime = 0;

    protected boolean isInitCompleted;

    protected FileNameCache fileNameCache = new FileNameCache();

    protected PdfPictureViewV1 pdfPictureView;

    // 是否正在获取人脸数据
    private boolean isGettingFace = false;

    private void initClassifier() {
        // 初始化分类器
        if (MnnHelperManager.mnnHelperManager == null) {
            MnnHelperManager.mnnHelperManager =
                    new MnnHelperManager(this, true, this::getAsrDownLoadUrl);
        } else {
            MnnHelperManager.mnnHelperManager.setContext(this);
            getAsrDownLoadUrl();
        }
        // The classifier type is set only after the shared manager is known to exist.
        initClassifierType();
        // Setting the listener replaces the previous one, so only the screen that initialised last
        // receives results.
        MnnHelperManager.mnnHelperManager.setClassifierListener(new IClassifierListener() {

            @Override
            @SuppressLint("SetTextI18n")
            public void onRecognizeTimeCost(long timeCost) {
                // The recognition time is shown only when the environment is not online.
                if (EnvironmentHelper.isOnline()) {
                    return;
                }
                tvTimeCost.setText(timeCost + "ms");
            }

            @Override
            public void onError() {
                // Classification is marked complete after an error so the flag does not stay
                // false.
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
            MnnHelperManager.mnnHelperManager.setClassifierType(
                    ClassifierType.DOUBLE_FACE_DETECTION);
        } else {
            MnnHelperManager.mnnHelperManager.setClassifierType();
        }
    }

    private void initH5PreloadManager() {
        mH5PreLoadManager = new H5PreLoadManager(mCtlH5Preload);
        mH5PreLoadManager.setOnH5PreloadListener(() -> {
            onPhaseCompleted();
            showClassifySuccessToast("阅读完成", new ToastListener() {
                @Override
                public void onCancel() {
                    // The result code is set before onPhaseCompleted so that call sees the phase
                    // as passed.
                    littlePhase.setLittlePhaseResultCode(1);
                    onPhaseCompleted();

                    hideRecordingViews();
                    executeNextStep(littlePhase.getIdentityNum());
                }
            });
        });
    }

    private void initSign() {
        InitSignHelper initSignHelper = InitSignHelper.config(this)
                .addListener(new IInitSignListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog(getString(com.galravo.ai.R.string.msg_loading));
                    }

                    @Override
                    public void onSuccess() {
                        // The signature page is preloaded only when isFromSinosig returns true.
                        if (SinosigJumpUtil.isFromSinosig()) { // 签字初始化完成后，在后台预加载签字页面
                            mH5PreLoadManager.refreshSignatureShowH5();
                        }
                        getCardPopInformation();
                    }

                    @Override
                    public void onFailure(long code, String failureDetails) {
                        // The loading dialog is closed on failure and on login timeout. On success
                        // it stays open while getCardPopInformation runs.
                        closeLoadingDialog();
                        StToastUtil.showShort(BaseAiOrderRecordActivity.this,
                                failureDetails);
                    }

                    @Override
                    public void onLoginTimeout() {
                        closeLoadingDialog();
                    }
                });


        hualifeSignControl = new HualifeSignControl(this, false);
        hualifeSignControl.initSign(order, video, initSignHelper);
    }

    private void showSignatureIfSuccess(Boolean success) {
        if (success) {
            showSignatureAndComment();
        }
    }

    private void markInitCompleted(Boolean isCompleted) {
        isInitCompleted = true;
    }

    private boolean handleNestedScrollTouch(TextView additionalRecording,
                                            NestedScrollView nestedScrollView1, View touchedView,
                                            MotionEvent event) {
        // The panel's translation is kept between ktvTransferedY and 0. Every event is consumed.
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
                // Reaching 0 snaps the panel back and removes this listener, so the scroll view
                // handles later touches itself.
                if (hasTransferedY + event.getY() - actionDownY >= 0) {
                    additionalRecording.setTranslationY(0);
                    nestedScrollView1.setOnTouchListener(null);
                } else {
                    // The baseline is reset on each move, so every event applies only its own
                    // delta. For example, with a press at y 500 and translation -100, a move to
                    // 450 gives -150.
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

    /**
     * The toast is cancelled before the listener runs. A null listener is allowed.
     */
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
        // The PDF view is hidden only after the toast ends, just before moving to the next step.
        showClassifySuccessToast("已经确认为本人签字", new ToastListener() {
            @Override
            public void onCancel() {
                onPhaseCompleted();
                pdfPictureView.setVisibility(View.GONE);
                executeNextStep(littlePhase.getIdentityNum());
            }
        });
    }

    /**
     * Result code 2 means a failed little phase. An empty list counts as all passed.
     */
    private boolean isAllLittlePhasesPassed() {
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
        boolean pdfAvailable = isPdfAvailable();
        // When a PDF is available only double-face detection runs. Otherwise file-show recognition
        // is added.
        if (pdfAvailable) {
            MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
        } else {
            MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION,
                    ClassifierType.FILE_SHOW);
        }
    }

    @SuppressLint("SetTextI18n")
    private void parseClassifierResult(ClassifierResult classifierResult) {
        if (littlePhase == null) {
            return;
        }
        // The flag is cleared before prepareFacePair, so each request uses only the first frame
        // that yields a usable face. Later frames are ignored until the flag is set again.
        if (isGettingFace) {
            if (LittlePhase.PHASE_TYPE.RECOGNIZE.getValue() == littlePhase.getLittlePhaseType()) {
                Map<Integer, ClassifierBox> classifierBoxHashMap =
                        classifierResult.getClassifierBoxHashMap();
                if (classifierBoxHashMap == null || classifierBoxHashMap.isEmpty()) {
                    CLog.e("没有截取到人脸");
                } else {
                    mBitmap = classifierResult.getBitmap();
                    Bitmap cuttingBitmap;
                    // Verification method 1 crops the frame to the detected face boxes. Any other
                    // method sends the whole frame.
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

        // A configured same-camera count below 1 is raised to 1. For example, a count of 0 means
        // one head in the frame counts as together, and a count of 3 needs three heads.
        int sameCameraCount1 = Math.max(order.getSameCameraCount(), 1);
        classifierResult.setDoubleFaceInScreen(classifierResult.getHeadNumInScreen() >= sameCameraCount1);
        String headDetectorDetectionInformation =
                classifierResult.isDoubleFaceInScreen() ? "同框中" :
                        "未同框";
        // The head count is appended only when offline and the custom input type is 7.
        if (!EnvironmentHelper.isOnline() && MainApplication.getGlobalConfig()
                .getCustomInputInformationType() == 7) {
            headDetectorDetectionInformation +=
                    "（" + classifierResult.getHeadNumInScreen() + "）";
        }
        detectionFrameCount++;
        // A frame counts toward the pass rate with two or more heads even when the label shows
        // 未同框. With a required count of 3, a two-head frame still increments faceInScreenCount.
        if (classifierResult.getHeadNumInScreen() >= 2 || classifierResult.isDoubleFaceInScreen()) {
            faceInScreenCount++;
        }
        // The rate check runs once, on the frame where the count equals mDetectionDuration
        // exactly. The counters are not reset here. If mDetectionDuration is 0, or the count is
        // already past it, the check never fires.
        if (detectionFrameCount == mDetectionDuration && mFrameDetectionSwitch) {
            // The cast avoids integer division. For example, 70 of 100 frames gives 0.7, and with
            // mPassRate 0.8 recording stops.
            double allFaceInScreenRate = (double) faceInScreenCount / detectionFrameCount;
            if (allFaceInScreenRate < mPassRate) {
                CLog.f( "展示同框占比低提示框  mDetectionDuration:" + mDetectionDuration + "     allFaceInScreenRate:" + allFaceInScreenRate + "   mPassRate:" + mPassRate);
                showAlertDialog("未检测到对应人员入镜，双录终止",
                        new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                // This reopens the prepare screen with the current order and flags
                                // under request code 11, then closes this screen.
                                AiOrderPrepareRecordActivity.startActivityForResult(BaseAiOrderRecordActivity.this,
                                        order, firstRecord, isRecordingStarted, 11);
                                finish();
                            }
                        });
            }
        }
        tvFacesInSameFrameDetectionResult.setText(headDetectorDetectionInformation);
        // Text colour and icon follow the same together-in-frame flag as the label.
        tvFacesInSameFrameDetectionResult.setTextColor(classifierResult.isDoubleFaceInScreen() ?
                getResources().getColor(com.galravo.app.R.color.color_spring_green) :
                getResources().getColor(com.galravo.app.R.color.text_color_d9));
        tvFacesInSameFrameDetectionResult.setCompoundDrawablesWithIntrinsicBounds(classifierResult.isDoubleFaceInScreen() ?
                com.galravo.app.R.drawable.ic_faces_in_same_frame_detection_passed :
                com.galravo.app.R.drawable.ic_faces_in_same_frame_detection_failed, 0, 0, 0);
        // Each frame's result is saved against the frame's start time.
        saveDoubleFaceDetectionResult(classifierResult.getStartTime(),
                classifierResult.isDoubleFaceInScreen());
        // Results tagged for another phase are dropped and classifyCompleted is reset. This stops
        // a late result from advancing the current phase.
        if (littlePhase.getIdentityNum() == classifierResult.getUniqueIdentifier()) {
            // Card and file photos are taken from the mirrored frame. The face crop above uses the
            // frame as the classifier delivered it.
            mBitmap = BitmapUtil.turnBitmapByHorizontalMirror(classifierResult.getBitmap());
            dealFailureRecognizePhoto(classifierResult.getClassifierEntityMap(), mBitmap);
            if (ClassifierCode.GESTURE_UP.getValue() == classifierResult.getResultCode()) {
                // The button stays disabled while the toast is up. The next step then runs only
                // from the toast's onCancel.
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
                // A front-of-card result only counts when the phase expects a front card or a
                // pop-up front card. Otherwise the frame is finished without action.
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
                    // shown. Neither the photo nor the 3-second handling is repeated.
                    boolean isNewPhoto = !littlePhase.getLittlePhaseImageNameArray().contains(idCardPhotoName);
                    if (classifierBox != null) {
                        // If there is no box, or cropping fails, the whole mirrored frame is used
                        // instead.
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
                    if (littlePhase.getIdentityNum() == classifierResult.getUniqueIdentifier()) {
                        String idCardPhotoName;
                        if (LittlePhase.ID_TYPE.ID_CARD_BACK.getValue() == littlePhase.getLittlePhaseIdCardType()) {
                            idCardPhotoName = fileNameCache.putIdCardBackPhotoNameInList(littlePhase.getIdentityNum(), littlePhase.getIdCardNum(), littlePhase.getExecuteTimes());
                        } else {
                            idCardPhotoName = fileNameCache.putElecLicensePhotoNameInList(bigPhase.getBigPhaseSequence(),
                                    littlePhase.getLittlePhaseSequence(), littlePhase.getExecuteTimes());
                        }
                        // For these card types the photo is saved only once per name. The 3-second
                        // handling still runs on every matching frame.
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
                cardShowRecognitionBoxWhenRejected();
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

}
