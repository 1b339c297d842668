package com.galravo.module_videoRecordLocal;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.URLUtil;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import com.welvilio.sdk.agent.engine.external.BitmapFactoryInstrumentation;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.otaliastudios.cameraview.CameraView;
import com.galreza.asr.AsrHelper;
import com.galreza.asr.ResultEntity;
import com.galravo.app.R;
import com.galravo.base.helper.StCountdownHelper;
import com.galravo.base.helper.StTimerHelper;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;
import com.galravo.base.util.StDeviceInfoUtil;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StImageUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.Video;
import com.galravo.module_base.helper.UnZippingFileHelper;
import com.galravo.module_base.mnn.ClassifierType;
import com.galravo.module_base.mnn.MnnHelperManager;
import com.galravo.module_base.util.h5preload.H5PreLoadManager;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_remote.helper.RemoteFacePairHelper;
import com.galravo.module_remote.service.BlinkAnimatorService;
import com.galravo.module_videoRecordBase.entity.AiOrderFile;
import com.galravo.module_videoRecordBase.entity.FacePair;
import com.galravo.module_videoRecordBase.helper.FacePairHelper;
import com.galravo.module_videoRecordBase.ktv.audio.STAudioPlayer;
import com.galravo.module_videoRecordBase.util.FileNameCache;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Base activity for local AI-checked recording. It holds the current little phase, the recording
 * timer, speech recognition, the face-pair flow and scale animations shared by subclasses.
 */
@Instrumented
public abstract class BaseAiOrderRecordActivity extends StBaseActivity implements BlinkAnimatorService {
    protected CameraView cameraView;
    protected Video video;//业务数据信息
    protected LittlePhase littlePhase;//当前录制的小环节数据
    protected FileNameCache fileNameCache = new FileNameCache();//录制过程中缓存的文件名
    protected ArrayList<AiOrderFile> aiOrderFileList = new ArrayList<>();//本业务的文件列表
    /**
     * Keyed by ID card number, so phases for the same person share one card image.
     */
    private final HashMap<String, Bitmap> idCardBitmapMap = new HashMap<>();//按身份证号缓存的身份证图片
    private TextView tvTimer;
    private int curVideoRecordingTime;
    protected long recordId;
    protected long timestampMillis = 0;
    /**
     * Read once when the activity is constructed. Values 7 and 9 change how face images are
     * recorded.
     */
    private final int inputInformationType = MainApplication.getGlobalConfig().getCustomInputInformationType();
    /**
     * 获取Pdf文件的方式<br/>
     * 0：离线下载<br/>
     * 1：在线渲染<br/>
     */
    protected final int pdfReadType = MainApplication.getGlobalConfig().getPdfReadType();
    /**
     * 播放速度
     */
    private float mSpeed = 1.0f;
    int restartTimes = 0;

    protected Order order;
    private StCountdownHelper mCountdownHelper;

    /**
     * 开始5秒倒计时，不同的环节对应不同的MNN模型
     */
    private void start5sCountdown() {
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
        }).start();
    }

    private final AsrHelper mAsrHelper = AsrHelper.getInstance();

    /**
     * 开始本地双录环节语音识别
     */
    private void startAsrService(int id, String[] keywords) {
        // keywords must hold at least two entries: index 0 is the key and index 1 is the keyword.
        // A shorter array is logged and ignored.
        if (null == mAsrHelper || keywords.length < 2) {
            AsyncLogger.Logging("本地双录", "开始语音识别失败：(mAsrHelper == null) = " + (mAsrHelper == null) + ", answers length = " + keywords.length);
            return;
        }
        String key = keywords[0];
        String keyWord = keywords[1];
        mAsrHelper.startAsrService(key, keyWord, new AsrHelper.IAsrEventListener() {
            @Override
            public void onSuccess(int rspNum, List<ResultEntity> resultList) {
                // Any non-empty result counts as a hit. The recognizer is stopped immediately, so
                // one hit produces exactly one snapshot.
                if (resultList.size() > 0) {
                    AsyncLogger.Logging("本地双录", "语音识别成功：" + "keyWord = " + keyWord);
                    cameraView.takePictureSnapshot();
                    stopAsrService();
                } else {
                    AsyncLogger.Logging("本地双录", "语音识别失败：" + "keyWord = " + keyWord);
                }
            }

            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onFinish() {
                AsyncLogger.Logging("本地双录", "关闭语音识别：keyWord = " + keyWord);
            }

            @Override
            public void onError(int result, String errorMessage) {
                AsyncLogger.Logging("本地双录", "语音识别报错：" + "keyWord = " + keyWord + ", errorCode = " + result + ", errorMessage = " + errorMessage);
            }
        });
    }

    /**
     * 停止语音识别服务
     */
    private void stopAsrService() {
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
     * 录制开始计时器
     */
    private StTimerHelper mTimerHelper;

    /**
     * 开始录制计时
     */
    protected void startRecordingTimer() {
        // Any running timer is cancelled first, so only one timer ever updates tvTimer and the
        // elapsed time restarts from zero.
        stopTimer();
        // The cap is 120 * 60 = 7200 seconds, which is two hours.
        mTimerHelper = StTimerHelper.config(this).setMaxTime(120 * 60)
                .addListener(new StTimerHelper.IStTimerListener() {
                    private void updateDuration(int secondsElapsed) {
                        curVideoRecordingTime = secondsElapsed;
                        // Example: 3725 s gives 1 h, then (3725 - 3600) / 60 = 2 min, then 5 s,
                        // displayed as "01:02:05".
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

                        onRecordingTimerTick();

                        //AI检测
                        if (isReadToTakePicture && MnnHelperManager.mnnHelperManager != null && MnnHelperManager.mnnHelperManager.getClassifierTypes() != null && MnnHelperManager.mnnHelperManager.getClassifierTypes().length > 0) {
                            cameraView.takePictureSnapshot();
                        }
                    }

                    @Override
                    public void onCompletion() {
                        // On completion the display is forced to the cap, 02:00:00, before
                        // recording is wound up.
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
        // The reference is cleared only while the timer is running. A timer that already completed
        // keeps its reference until the next start replaces it.
        if (mTimerHelper != null && mTimerHelper.isRunning()) {
            mTimerHelper.cancel();
            mTimerHelper = null;
        }
    }

    private H5PreLoadManager mH5PreLoadManager;
    private ConstraintLayout clFacePairLittlePhase;

    private final List<ScaleAnimation> scaleAnimationList = new ArrayList<>();

    /**
     * 展示具备缩放动画的View
     */
    protected void scaleViewWithBackground(View view, boolean isShowing, View bgView, String previousOslpId) {
        if (null == view) {
            return;
        }

        float fromX, toX;
        // Showing scales X from 0 to 1 and hiding scales it from 1 to 0. Y stays fixed and the
        // pivot is the view's right and bottom edge, so the view grows out of its right side.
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
                // The little phase may have moved on during the 400 ms animation. The final
                // visibility and background are applied only while the phase id still matches the
                // one captured at start, so a late end callback cannot hide or show a view that
                // belongs to the new phase. previousOslpId must not be null.
                if (previousOslpId.equals(littlePhase.getOslpId())) {
                    view.setVisibility(isShowing ? View.VISIBLE : View.GONE);
                    // Once shown, the background becomes transparent. Once hidden, it keeps the
                    // dark rounded background set at animation start.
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
                // The final visibility is applied only if the current phase id still equals the id
                // captured when the animation started, so a stale callback from the previous phase
                // changes nothing.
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
        unBindFloatViewService();
        if (mH5PreLoadManager != null) {
            mH5PreLoadManager.hide();
        }
    }

    /**
     * 遍历业务的大环节并开始H5预加载
     */
    private void startPreLoad(Video video, boolean isQualityCheck) {
        if (mH5PreLoadManager != null) {
            mH5PreLoadManager.traversalBigPhrase(video.getBigPhaseList(), isQualityCheck);
            mH5PreLoadManager.start();
        }
    }

    /**
     * 开始质检录制
     */
    private void startQualityCheckRecording() {
        startPreLoad(video, true);
        hideQualityTestResult();
        checkQualityTestFirstPhase();
        executeQualityTestNextLittlePhase();
    }

    /**
     * 是否已下载Pdf文本
     */
    protected boolean isPdfFileDownloaded() {
        String pdfFileName = littlePhase.getPdfFileName();
        // False when the file list is empty or the phase has no PDF name. Otherwise the name must
        // match a listed file name exactly.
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
        // Type 0 requires the downloaded file. Any other type only requires an http or https URL.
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
        //准备人脸照
        String facePicName = fileNameCache.putFacePhotoNameInList(littlePhase.getIdCardNum(), littlePhase.getExecuteTimes());
        // The name is registered in the cache before the bitmap is written, so the cache lists the
        // file even if the face pair later fails.
        saveBitmapToVideoDir(bitmap, facePicName);

        //获取身份证正面照片名称
        String idCardPicName = fileNameCache.getIdCardFrontPhotoNameInList(littlePhase.getIdCardNum(), littlePhase.getUserRole(), littlePhase.getExecuteTimes());
        // Phase images are recorded as a "face,idCard" name pair.
        littlePhase.addLittlePhaseImageNameToArray(facePicName + "," + idCardPicName);

        String identityNum = littlePhase.getIdCardNum();
        String name = littlePhase.getName();

        RemoteFacePairHelper facePairHelper = RemoteFacePairHelper.config(this).addListener(new RemoteFacePairHelper.IFacePairListener() {
            @Override
            public void success(FacePair faceResult) {
                // Success unlocks the next step only if the same phase is still current. Failure
                // always unlocks it, after showing the retry panel and saving the photo under a
                // failure name.
                if (lid == littlePhase.getIdentityNum()) {
                    showAndEnableButtonOfNextStep();
                }
            }

            @Override
            public void failure(List<Integer> results) {
                // restartTimes is reset on every face-pair failure.
                restartTimes = 0;

                clFacePairLittlePhase.setVisibility(View.VISIBLE);
                saveBitmapToVideoDir(bitmap, fileNameCache.putFacePhotoFailureNameInList(littlePhase.getIdCardNum()));

                showAndEnableButtonOfNextStep();
            }
        });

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
        // A face-pair request can complete after the user has advanced. A result whose lid no
        // longer matches the current phase is dropped before any file is saved or any name is
        // recorded.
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
        // Input types 7 and 9 record only the face image name. Every other type records a
        // "face,idCard" pair, using path1 as the card photo name.
        if (inputInformationType == 7 || inputInformationType == 9) {
            littlePhase.addLittlePhaseImageNameToArray(facePicName);
        } else {
            littlePhase.addLittlePhaseImageNameToArray(facePicName + "," + path1);
        }
        // Only ID type 0 is compared. Any other document fails at once with a "non ID card" hint,
        // but the failure photo is still saved and the user can still move on.
        if (littlePhase.getIdCardType() == 0) {
            FacePairHelper facePairHelper = FacePairHelper.config(this).addListener(new FacePairHelper.IFacePairListener() {
                @Override
                public void success(FacePair facePair) {
                    if (lid == littlePhase.getIdentityNum()) {
                        showAndEnableButtonOfNextStep();
                    }
                }

                @Override
                public void failure(List<Integer> results) {
                    restartTimes = 0;
                    clFacePairLittlePhase.setVisibility(View.VISIBLE);

                    saveBitmapToVideoDir(bitmap, fileNameCache.putFacePhotoFailureNameInList(littlePhase.getIdCardNum()));

                    showAndEnableButtonOfNextStep();
                }
            });

            //准备身份证地址，用于接口网络请求
            if (MainApplication.getGlobalConfig().isNeedPreparationBeforeRecording()) {
                // In preparation mode both images come from files. path2 is the ID card and
                // idCardPicPath is the face, and both must be present or the user only sees a
                // toast.
                if (null != path2 && null != idCardPicPath) {
                    Boolean isZip = false;
                    String fileBase64 = StImageUtil.compressImage2Base64(path2, isZip);//身份证
                    String picBase64 = StImageUtil.compressImage2Base64(idCardPicPath, isZip);//人脸
                    facePairHelper.facePair(fileBase64, picBase64, order.getOrderRecordId(), littlePhase.getUserRole(), littlePhase.getName(), littlePhase.getIdCardNum(), littlePhase.getOslpId());
                } else {
                    StToastUtil.showShort(this, "信息有误");
                }
            } else {
                // Otherwise the ID card image comes from the per-ID-number cache. When card upload
                // before recording is required and nothing is cached, a bundled default image is
                // used instead, so the request still goes out.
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

    private TextView tvClassifyHintAndResult, tvCardShowRecognitionBox;

    private void turnCardShowRecognitionBoxToVertical() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvCardShowRecognitionBox.getLayoutParams();
        layoutParams.bottomMargin = StDeviceInfoUtil.dip2px(this, 19.0f);
        // Vertical box: aspect 182:217, 19 dp above the bottom. Horizontal box: 276:166, 80 dp
        // above the bottom.
        layoutParams.dimensionRatio = "182:217";
        tvCardShowRecognitionBox.setLayoutParams(layoutParams);
        tvCardShowRecognitionBox.setBackgroundResource(R.drawable.bg_recognition_box_failed_in_video_record);
    }

    private void turnCardShowRecognitionBoxToHorizontal() {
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
        UnZippingFileHelper.config(this).addListener(new UnZippingFileHelper.IUnZipFileListener() {
            @Override
            public void success(String[] files) {

            }

            @Override
            public void failure(List<Integer> results){
            }
        }).unZipFile(zipFilePath, zipExtRootPath);
    }

    /**
     * 解压ZIP文件
     */
    final void unZipResourceFile(String zipFilePath) {
        // Files are extracted next to the zip. A path with no parent directory throws
        // NullPointerException here.
        File parentFile = new File(zipFilePath).getParentFile();
        Objects.requireNonNull(parentFile);
        String zipExtRootPath = parentFile.getAbsolutePath();
        UnZippingFileHelper.config(this).addListener(new UnZippingFileHelper.IUnZipFileListener() {
            @Override
            public void success(String[] files) {
            }

            @Override
            public void failure(List<Integer> results){
            }
        }).unZipFile(zipFilePath, zipExtRootPath);
    }

    /**
     * Sums the durations of segments 0, 1, 2 and so on. It stops at the first index whose path is
     * null or whose file is empty. Example: segments of 3000, 2000 and 1500 give 6500, in the
     * units getMp3Duration returns.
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

    /**
     * Set elsewhere. It gates the per-second snapshot in the recording timer.
     */
    private boolean isReadToTakePicture;//为true时，计时中拍照用于AI检测
}
