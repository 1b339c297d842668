package com.galravo.module_videoRecordLocal;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.google.gson.JsonObject;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.galreza.asr.AsrHelper;
import com.galreza.asr.IAsrLoadListener;
import com.galravo.ai.IAiInitListener;
import com.galravo.ai.StAi;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.cv.classifier.ClassifierBox;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_base.database.AiResourceFileManager;
import com.galravo.module_base.entity.BigPhase;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.Video;
import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.listener.IBaseResultListener;
import com.galravo.module_base.mnn.MnnHelperManager;
import com.galravo.module_base.net.STNetHelper;
import com.galravo.module_base.net.STNetListener;
import com.galravo.module_base.net.bean.STNetBaseBean;
import com.galravo.module_orderCreatePaper.newOrder.view.PdfPictureViewV1;
import com.galravo.module_remote.service.BlinkAnimatorService;
import com.galravo.module_signatureAndComment.bean.SignConfirmResult;
import com.galravo.module_videoRecordBase.helper.AiOrderRecordGetAsrHelper;
import com.galravo.module_videoRecordBase.helper.GetFilePopInformationHelper;
import com.galravo.module_videoRecordBase.helper.KTVHelper;
import com.galravo.module_videoRecordBase.ktv.audio.STAudioPlayer;
import com.galravo.module_videoRecordBase.listener.IAiOrderRecordGetAsrListener;
import com.galravo.module_videoRecordBase.result.GetFilePopInformationResult;
import com.galravo.module_videoRecordBase.util.CameraViewManager;
import com.galravo.module_videoRecordBase.util.FileNameCache;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base for AI order recording screens. It drives the per-phase UI, camera frames, ASR loading and
 * quality-test re-recording. The abstract hooks are filled in by subclasses.
 */
@Instrumented
public abstract class BaseAiOrderRecordActivity extends StBaseActivity implements BlinkAnimatorService {

    protected final STAudioPlayer audioPlayer = new STAudioPlayer();
    protected Order order;
    protected BigPhase bigPhase;
    protected LittlePhase littlePhase;
    protected ConstraintLayout clContainer;
    protected CameraView cameraView;
    protected TextView tvLittlePhaseHint;
    /**
     * PDF显示
     */
    protected PdfPictureViewV1 pdfPictureView;
    private Group fileShowLittlePhaseGroup;
    private TextView tv_quality_check_passed,
            tv_additional_recording,
            tvRecord,
            tvRecordEnd
            ;
    private LinearLayout ll_quality_test_result;
    private LinearLayout btnReTry;
    private RecyclerView rcv_quality_test_root;
    private ImageView iv_sign;
    private View v_black;
    private TextView tvClassifyHintAndResult;
    private ConstraintLayout clAskLittlePhase,
            clStateLittlePhase,
            clArtificialReadLittlePhase,
            clFileShowLittlePhase,
            clCardShowLittlePhase,
            clCommonLittlePhase,
            clFacePairLittlePhase,
            clSignatureLittlePhase
            ;

    private int curVideoRecordingTime;
    private TextView tvFileShowRecognitionBox;
    TextView tvFacePairTip;
    private final KTVHelper ktvHelper = new KTVHelper();
    protected final CameraViewManager cameraViewManager = new CameraViewManager();
    /**
     * Starts true so the first captured frame is accepted. It is set to false when a frame goes to
     * the classifier, and no new frame is sent until it is true again.
     */
    private boolean classifyCompleted = true;

    /**
     * Phases from the order detail; pop information from the server is merged into these same
     * objects.
     */
    private final List<BigPhase> mBigPhaseList = Collections.synchronizedList(new ArrayList<>());
    protected FileNameCache fileNameCache = new FileNameCache();
    protected long timeMillis = 0L;

    /**
     * Counts face-pair attempts. facePairFailed resets it to 0 when it lets the user move on.
     */
    int restartTimes = 0;
    private final AsrHelper mAsrHelper = AsrHelper.getInstance();

    private void executeQualityTestNextLittlePhase() {
        clearAnimation();
        if (bigPhase == null) {
            return;
        }
        // Only a phase in status 11 moves on, and it is set to 12 here. A second call for the same
        // phase therefore returns early instead of saving and dispatching twice.
        if (littlePhase.getLittlePhaseStatus() != 11) {
            return;
        }
        if (littlePhase.getLittlePhaseStatus() == 11) {
            littlePhase.setLittlePhaseStatus(12);
        }
        initClassifierType();
        // Views, audio and pending messages of the old phase are cleared before its record info is
        // saved. Only then is the same phase dispatched and a new begin time taken.
        hideAllLittlePhaseView();
        hideAndDisAbleButtonOfNextStep();
        finishRecordInfo();
        saveRecordMetadata();
        dispatchLittlePhaseEvent(littlePhase.getIdentityNum());
        saveBeginTimeOfCurrentStep();
    }

    final void facePairFailed(Bitmap bitmap) {
        tvFacePairTip.setText("请确保您的人脸在框中");
        tvClassifyHintAndResult.setVisibility(View.VISIBLE);
        tvClassifyHintAndResult.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                ContextCompat.getDrawable(this, com.galravo.app.R.drawable.ic_classify_failed_in_video_record),
                null,
                null);
        tvClassifyHintAndResult.setText("识别失败");
        clFacePairLittlePhase.setVisibility(View.INVISIBLE);
        // The failed frame is kept under a name that fileNameCache files under this phase's id
        // card number.
        saveBitmapToVideoDir(bitmap, fileNameCache.putFacePhotoFailureNameInList(littlePhase.getIdCardNum()));
        // After two failed attempts the counter is reset and the next step is enabled, so the user
        // is not stuck retrying. Below that, only the retry button is offered.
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
        for (BigPhase item : mBigPhaseList) {
            // Picks the first later big phase, in list order, that needs additional recording, and
            // flags it for rectification. If there is none, the current phase is returned, so the
            // result is never null while bigPhase is set.
            if (item.getBigPhaseSequence() > bigPhase.getBigPhaseSequence() && item.isAdditionalRecord()) {
                item.setRectifyFlag(1);
                return item;
            }
        }
        return bigPhase;
    }

    private void getAsrDownLoadUrl() {
        AiOrderRecordGetAsrHelper.config(this)
                .addListener(new IAiOrderRecordGetAsrListener() {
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
                                        // Retry starts a new query with a new listener; "back"
                                        // closes the screen.
                                        getAsrDownLoadUrl();
                                    }
                                });
                    }

                    @Override
                    public void onSuccess(String asrDownloadUrl) {
                        // The URL is only handed on here; the loading dialog stays open for the
                        // download.
                        downloadResourceZipFile(asrDownloadUrl);
                    }
                }).queryAiOrderRecordAsr();
    }

    private void getCardPopInformation() {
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
                        // onPopInformationLoaded runs, so subclasses see the merged phases.
                        Video.insertPopInformation(resp, mBigPhaseList);
                        closeLoadingDialog();
                        tvRecord.setVisibility(View.GONE);
                        onPopInformationLoaded();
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
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // ClassifierBox values are fractions of the frame and are scaled here to pixels. Example:
        // a 1000 px wide frame with leftX 0.3 and width 0.2 gives leftX 300 and faceRectWidth 200.
        int leftX = (int) (cropParam.getLeftX() * width);
        int leftY = (int) (cropParam.getLeftY() * height);
        int faceRectWidth = (int) (cropParam.getWidth() * width);
        int faceRectHeight = (int) (cropParam.getHeight() * height);

        // 调整 x 和 y 以及区域的大小
        int newLeftX = leftX - faceRectWidth / 4;
        // The box grows by a quarter of the face size on each side. With the numbers above,
        // newLeftX is 250 and the width becomes 300, covering 250 to 550. Integer division floors,
        // so a 201 px face adds 50 on the left and 100 in total.
        int newLeftY = leftY - faceRectHeight / 4;
        // Only the start is clamped to 0 and the width is kept. Near the top or left edge the
        // region therefore shifts inward instead of shrinking.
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
        // Bitmap.createBitmap throws IllegalArgumentException if x + width or y + height passes
        // the source size. The two checks above keep the region inside the frame.
        return Bitmap.createBitmap(bitmap, newLeftX, newLeftY, newFaceRectWidth, newFaceRectHeight);
    }

    private String getPositiveAnswer() {
        // A value stored in preferences takes priority over the bundled raw file.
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
                // Lines are joined with no separator, so line breaks in the file are dropped.
                resultBuilder.append(line);
            }
            return resultBuilder.toString();
        } catch (Exception e) {
            // Any read failure yields null, and that null is passed to AsrHelper.register.
            return null;
        }
    }

    private void getSignConfirmFile(final int signType) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("fileName", littlePhase.getOfflineOriginalFileName());
        jsonObject.addProperty("fileType", littlePhase.getOfflineSignatureObject());
        jsonObject.addProperty("userRole", littlePhase.getUserRole());
        jsonObject.addProperty("orderRecordId", order.getOrderRecordId());
        jsonObject.addProperty("productCode", littlePhase.getProductCode());
        // systemType is always sent as 1.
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
                    public void onFailed(int errorCode, String errorMsg) {
                        closeLoadingDialog();
                        showAlertDialog(errorMsg, new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                // When the merged picture cannot be fetched, the phase is still
                                // saved and the plain file view is shown with the next step
                                // enabled. This way the recording can go on without the PDF.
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
        // Stops everything a phase may have left running. This includes the delayed message 45, so
        // nothing fires for a phase that is no longer shown.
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
        StAi.config(this)
                .addListener(new IAiInitListener() {
                    @Override
                    public void onFailure(long code, String msg) {
                        closeUploadOrDownloadDialog();
                        showBackToPrePageOrRetryConfirmDialog(msg, new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                // Retry runs the whole initialisation again; success moves on to
                                // initClassifier.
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
        File asrFile = AiResourceFileManager.getInstance().queryAsrFileInFileDir();
        String positiveAnswer = getPositiveAnswer();
        mAsrHelper
                .addAsrLoadListener(new IAsrLoadListener() {
                    @Override
                    public void isAsrLoadStart() {
                        showUploadOrDownloadDialog("语音模型加载中...");
                    }

                    // Order detail is queried only after the speech model has loaded. The dialog
                    // is set to 100 first.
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
                                // Retry registers again with freshly read positive-answer data and
                                // ASR file.
                                initAsrService();
                            }
                        });
                    }

                    @Override
                    public void asrLoadingProgress(int progress) {
                        updateUploadOrDownloadDialog(progress);
                    }
                })
                .register(BaseAiOrderRecordActivity.this, positiveAnswer, asrFile);
    }

    private void initCameraViewManager() {
        cameraViewManager.initVideoMode(cameraView, new CameraListener() {

            @Override
            public void onCameraError(@NonNull CameraException exception) {
                String reasonMessage;
                // Each reason text ends with a comma because it is inserted into the sentence
                // built below. Whatever the reason, confirming the dialog closes the screen.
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
                    // Frames are dropped while the shared MnnHelperManager instance is null.
                    if (MnnHelperManager.mnnHelperManager != null) {
                        result.toBitmap(bitmap -> {
                            // A frame that fails to decode leaves classifyCompleted unchanged, so
                            // the next frame can still be tried.
                            if (bitmap != null) {
                                classifyCompleted = false;
                                MnnHelperManager manager = MnnHelperManager.mnnHelperManager;
                                // The static instance is read again because toBitmap calls back
                                // later and it may have become null since the outer check.
                                if (manager != null) {
                                    // The frame is tagged with the current phase and recording
                                    // time, so the result can be matched to where it was taken.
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
                // The camera orientation is passed on so later frames match how the device is
                // held.
                cameraViewManager.setCameraOrientation(orientation);
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                // Fires when a video file is finished, not when recording starts.
                recordCompletion();
            }
        });
    }
}
