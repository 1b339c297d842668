/*
 * Drives a remote dual-recording session: it loads the order's big and little phases, keeps a
 * cursor on the current pair, shows the view for each little phase, and advances either through
 * all phases or, in re-record mode, only through big phases flagged for additional recording.
 * Progress is agreed with the other party by queuing MsgFactory strings and reacting to incoming
 * ones in handleReceivedMsg; a phase-action message starts a little phase, and executeNextStep
 * closes it and announces the next. Screen work goes to the activity, and the rest goes to five
 * helper managers built with this instance. queryAiOrderRecordDetail must succeed first, because
 * it fills the phase list and the Video that other methods read.
 */
package com.galravo.module_remote.extension;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.welvilio.sdk.agent.engine.external.BitmapFactoryInstrumentation;
import com.welvilio.sdk.agent.engine.external.GsonInstrumentation;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.google.gson.Gson;
import com.galravo.ai.IAiInitListener;
import com.galravo.ai.StAi;
import com.galravo.app.R;
import com.galravo.base.helper.StNoiseDetectionHelper;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;
import com.galravo.base.util.GsonUtils;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StBase64Util;
import com.galravo.base.util.StDeviceInfoUtil;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StImageUtil;
import com.galravo.base.util.StMd5Util;
import com.galravo.base.util.StToastUtil;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.database.AiResourceFileManager;
import com.galravo.module_base.entity.BigPhase;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.Video;
import com.galravo.module_base.helper.StFileDownloadHelper;
import com.galravo.module_base.helper.UnZippingFileHelper;
import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.listener.IStFileDownloadListener;
import com.galravo.module_base.listener.ToastListener;
import com.galravo.module_base.listener.UnZipFileListener;
import com.galravo.module_base.mnn.ClassifierType;
import com.galravo.module_dialog.StWebFaceConfirmDialog;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_remote.activity.RecordBaseActivity;
import com.galravo.module_remote.entity.RemoteCAInfo;
import com.galravo.module_remote.entity.RemoteFileInfo;
import com.galravo.module_remote.helper.AiOrderRecordDetailQueryHelper;
import com.galravo.module_remote.helper.EnterRoomSuccessHelper;
import com.galravo.module_remote.helper.RemoteFacePairHelper;
import com.galravo.module_remote.helper.ResourceZipFileDownloadHelper;
import com.galravo.module_remote.helper.SaveFaceHelper;
import com.galravo.module_remote.helper.SignatureGetFileHelper;
import com.galravo.module_remote.helper.TextToSpeechHelper;
import com.galravo.module_remote.listener.IAiOrderRecordDetailQueryListener;
import com.galravo.module_remote.listener.IEnterRoomSuccessListener;
import com.galravo.module_remote.listener.IRemoteFacePairListener;
import com.galravo.module_remote.listener.ISaveFaceDataListener;
import com.galravo.module_remote.listener.ISignatureGetFileHelper;
import com.galravo.module_remote.listener.ITextToSpeechListener;
import com.galravo.module_remote.result.SignatureUploadResult;
import com.galravo.module_remote.service.RecordActivityResponseService;
import com.galravo.module_signatureAndComment.bean.SignConfirmData;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_videoRecordBase.helper.AiOrderRecordGetAsrHelper;
import com.galravo.module_videoRecordBase.helper.FacePairHelper;
import com.galravo.module_videoRecordBase.ktv.audio.STAudioPlayer;
import com.galravo.module_videoRecordBase.listener.IAiOrderRecordGetAsrListener;
import com.galravo.module_videoRecordBase.listener.IFacePairListener;
import com.galravo.module_videoRecordBase.result.FrameDetectionConfigResult;
import com.galravo.module_videoRecordBase.util.FileNameCache;
import com.galravo.rtc2.SurfaceViewData;
import com.galravo.rtc2.entity.RemoteRoomInfo;
import com.galravo.rtc2.entity.RoleInfo;
import com.galravo.rtc2.helper.RemoteVideoRoomManager;
import com.galravo.rtc2.utils.MsgFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements RecordActivityResponseService mostly by forwarding each call to the activity; the
 * methods with logic of their own cover the phase cursor, message handling, face pairing and
 * resource preparation.
 */
@Instrumented
public class RecordManager implements RecordActivityResponseService {
    /**
     * Package-private; getContext returns it as the Context for every helper's config call, and
     * dialogs, board, text views and screenshots are forwarded to it.
     */
    final RecordBaseActivity activity;

    /**
     * Supplies the remote user id for outgoing-message logs, the invite image URL, the room id
     * reported by enterRoomSuccess and the temporary info copied into the signature DTO.
     */
    private final RemoteRoomInfo remoteRoomInfo;
    //组件
    private final MessageManager messageManager;
    /**
     * The helper managers are built in the constructor with this instance and released together in
     * release(); timeManager supplies the video record time used for every begin, end and save
     * timestamp on the phases.
     */
    private final TimeManager timeManager;
    private final ViewSwitchManager viewSwitchManager;
    /**
     * mnnManager holds the on-device classifier state used here: the recent camera frame for
     * native face pairing and the CA image fallback, the classifier type per little phase, and
     * screenshot names for H5 and sign-show phases.
     */
    private final MnnManager mnnManager;
    /**
     * Package-private, unlike the other managers; downloadResource starts its ASR service once the
     * resource pack checks out, and showAsrAnswer and reStartAsrService feed it the current little
     * phase's answers.
     */
    final AsrManager asrManager;
    //私有成员
    private BigPhase currentBigPhase;
    /**
     * Together with currentBigPhase this is the phase cursor, set by confirmPhase or
     * checkQualityTestFirstPhase and moved by checkNextPhaseStep or checkQualityTestNextPhase.
     * Most getCurrentLittlePhase getters dereference it directly, so they must not run before one
     * of those methods. Only the identity number, user role and role string getters fall back, to
     * 0, -1 and an empty string, when it is null.
     */
    private LittlePhase currentLittlePhase;

    /**
     * Current user from shared preferences; used as the first component of every order file path
     * built through AiOrderFileManager here.
     */
    private final String currentUser;
    private final Order order;
    /**
     * Cached from the order in the constructor and sent with each server request and file path
     * built here.
     */
    private final long orderRecordId;
    /**
     * Replaced wholesale when the order detail loads. checkNextPhaseStep indexes it by the next
     * big phase sequence and executeNextStep by the current one, so position i must hold the big
     * phase whose sequence is i.
     */
    private final List<BigPhase> mBigPhaseList = Collections.synchronizedList(new ArrayList<>());

    /**
     * Filled by saveBitmapToVideoDir whenever a saved file name contains idCardFrontPhoto, keyed
     * by the current little phase's ID number. It is read back as the reference image for native
     * face pairing and when the ID photo is re-saved after a pairing result.
     */
    private final HashMap<String, Bitmap> idCardBitmapMap = new HashMap<>();//key:证件号 value:对应的证件bitmap

    //人脸识别重试的次数
    private int restartTimes = 0;

    /** 人脸识别未通过原因 */
    private long facePairFailedCode = -1;

    /** 影像调用方式 */
    private final int inputInformationType;

    /**
     * Copied from the Video when the order detail loads; exposed through isTtsOpened().
     */
    private boolean isTtsOpened;
    /**
     * While true, downloadMp3Zip returns without starting a request; queryAiOrderRecordDetail
     * resets it to false right before its own download call.
     */
    boolean mOnlineTtsIsGenerating = false;

    /**
     * Sample counters for saveDoubleFaceDetectionResult: checkFaceInScreenTotal counts every
     * sample, allFaceInScreenNum only those with two or more heads; neither is reset anywhere
     * here.
     */
    private long allFaceInScreenNum, checkFaceInScreenTotal; // 双录展示同框占比统计

    /**
     * True between the onShow and onCancel callbacks of the success toast raised by
     * showClassifySuccessToast(int, int, String).
     */
    public boolean classifySuccessToastShowing;

    /**
     * Busy flag for the invite image: set before a download starts and cleared in both the success
     * and failure callbacks of saveWechat, so repeated calls while downloading return at once.
     */
    private boolean downLoadWechatImage = false;

    /**
     * Only stored and read through setGettingFace and isGettingFace here.
     */
    private boolean isGettingFace;

    /**
     * Reset to false each time showFaceTisDialog opens and set true only by tapping the agreement
     * link; the agree button proceeds to the face view only when it is true.
     */
    private boolean isFaceConfirmed; // FaceTis人脸识别用户确认数据

    /**
     * Held so the clickable agreement span can ask this dialog to show its face URL; it is
     * assigned only once showFaceTisDialog has built the dialog.
     */
    private StWebFaceConfirmDialog stWebFaceConfirmDialog; // faceTis的用户隐私协议dialog

    /**
     * Set on order detail success. existSignPhase, saveBeginTimeOfCurrentStep and
     * skipCurrentLittlePhase dereference it without a check, so they need that query to have
     * succeeded.
     */
    private Video mVideo;

    /**
     * Speech speed and voice, passed unchanged to the order detail query and to the TTS synthesis
     * request.
     */
    private final int ttsSpeed;
    private String ttsVoice;

    /**
     * The helper managers are constructed before currentUser, order, orderRecordId and
     * inputInformationType are assigned, so a helper constructor reading those through this
     * manager would see them unset. The order must be non-null, because its record id is read
     * immediately.
     */
    public RecordManager(RecordBaseActivity activity, RemoteRoomInfo remoteRoomInfo, @NonNull Order order,
        int ttsSpeed, String voice) {
        this.classifySuccessToastShowing = false;
        this.activity = activity;
        this.remoteRoomInfo = remoteRoomInfo;

        messageManager = new MessageManager(this);
        timeManager = new TimeManager(this);
        viewSwitchManager = new ViewSwitchManager(this);
        mnnManager = new MnnManager(this);
        asrManager = new AsrManager(this);

        currentUser = SharedPreferenceUtil.getInstance(activity).getUsr();
        this.order = order;
        this.orderRecordId = order.getOrderRecordId();

        // Read once from global config. startFacePair uses it to decide how the face photo name is
        // recorded, and restartTimeSelfIncreasing uses it to decide whether a failure counts.
        inputInformationType = MainApplication.getGlobalConfig().getCustomInputInformationType();

        this.ttsSpeed = ttsSpeed;
        this.ttsVoice = voice;
        CLog.e("kt-------ttsSpeed:" + ttsSpeed);
    }

    /**
     * Normal forward step. When the little phase is the last of its big phase, the big phase at
     * index getNextPhaseSequence becomes current along with its first little phase; otherwise the
     * little phase at index getNextPhaseSequence of the same big phase becomes current. Example:
     * at big 0, little 2 marked last, next big sequence 1, the cursor moves to list element 1 and
     * its little phase 0; with 5 big phases the progress reads 2/5.
     */
    private void checkNextPhaseStep() {
        if (currentLittlePhase.isLastOne()) {
            currentBigPhase = mBigPhaseList.get(currentBigPhase.getNextPhaseSequence());
            currentLittlePhase = currentBigPhase.getLittlePhaseList().get(0);
        } else {
            currentLittlePhase = currentBigPhase.getLittlePhaseList().get(currentLittlePhase.getNextPhaseSequence());
        }
        if (currentBigPhase != null) {
            activity.setBigPhaseProgress(
                (currentBigPhase.getBigPhaseSequence() + 1) + "/" + mBigPhaseList.size());
        }
    }

    /**
     * Returns true when no big phase with a higher sequence than the current one is flagged for
     * additional recording, so the current big phase is the last one left to re-record. Example:
     * with flags on sequences 1 and 4, current 1 gives false and current 4 gives true.
     * executeNextStep uses this to choose between ending and moving on.
     */
    private boolean checkQualityBigPhaseState() {
        boolean checkNum = true;
        for (BigPhase bigPhase : mBigPhaseList) {
            if (bigPhase.getBigPhaseSequence() > currentBigPhase.getBigPhaseSequence() && bigPhase.isAdditionalRecord()) {
                checkNum = false;
                break;
            }
        }
        return checkNum;
    }

    /**
     * Last environment check: a muted device gets a warning whose confirm button continues, and a
     * non-muted one goes straight on; both paths end in initAiModelResource.
     */
    private void deviceMuteEnvironmentCheck() {
        if (StDeviceInfoUtil.checkIsMute(getContext())) {
            activity.showAlertDialog("音量提示", "请将手机音量调大一些，声音太小可能导致质检驳回", null,
                new OnNonDoubleClickListener() {
                    @Override public void onNonDoubleClick(View view) {
                        initAiModelResource();
                    }
                });
        } else {
            initAiModelResource();
        }
    }

    /**
     * If the device reports a wired audio connection, the dialog's retry reruns this same check,
     * so the chain stays here until the check passes; after that the mute check runs.
     */
    private void deviceWiredEnvironmentCheck() {
        if (StDeviceInfoUtil.checkIsWired(getContext())) {
            activity.showAlertDialog("请不要佩戴耳机，保持手机音频外放，否则可能导致录制结果无声音。请拔出耳机/关闭蓝牙后重试。",
                "重试", new OnNonDoubleClickListener() {
                    @Override public void onNonDoubleClick(View view) {
                        deviceWiredEnvironmentCheck();
                    }
                });
        } else {
            deviceMuteEnvironmentCheck();
        }
    }

    /**
     * 获取合同签名文件
     */
    private void downloadCaPicture() {
        // Fetches the contract signature file for this order record, with a loading dialog until a
        // result arrives; SIGN_SHOW phases use it when the global sign-show type is not 0.
        SignatureGetFileHelper.config(getContext()).addListener( new ISignatureGetFileHelper() {
            @Override
            public void onStart() {
                showLoadingDialog("合同文件获取中，请稍后");
            }

            @Override
            public void onSuccess(SignatureUploadResult data) {
                closeLoadingDialog();

                // The board is shown enabled with the read note for a local role and disabled for
                // a remote one, and only when the result carries a file path. For a remote role a
                // start-phase message with one-based sequences is queued as well, even if nothing
                // was shown.
                int userRole = getCurrentLittlePhaseUserRole();
                boolean isLocal = isRoleInLocal(userRole);
                if (isLocal) {
                    if (data != null && data.getFilePath() != null) {
                        showCaFileInBoardContainer(data, true);
                    }
                } else {
                    if (data != null && data.getFilePath() != null) {
                        showCaFileInBoardContainer(data, false);
                    }
                    String startPhaseMsg = MsgFactory.createMsgStartPhase(getCurrentLittlePhaseIdentityNum(),
                        (getCurrentBigPhaseSequence() + 1), (getCurrentLittlePhaseSequence() + 1));
                    addMsgQueue(startPhaseMsg);
                }
            }

            @Override
            public void onFailure(long errorCode, String errorMsg) {
                closeLoadingDialog();
                // Failure offers a retry that reissues the whole request; there is no attempt
                // limit.
                activity.showAlertDialog("合同文件获取失败，请点击重试", "重试", new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View view) {
                        downloadCaPicture();
                    }
                });
            }

            @Override
            public void onLoginTimeout() {
                // do nothing
            }
        })
        .getSignatureFile(orderRecordId);
    }


    /**
     * 下载在线合成的mp3压缩包
     */
    final void downloadMp3Zip(long requestTime) {
        // Stops a second synthesis request from starting while one is flagged as generating.
        if (mOnlineTtsIsGenerating) {
            return;
        }
        //下载  mp3的  压缩包
        File destFile = AiOrderFileManager.getInstance().addMp3ZipFile(currentUser, String.valueOf(orderRecordId));
        // The zip file and the mp3 directory both come from the current user and order record id.
        // TtsDownloadListener receives this manager, both files and requestTime, and the
        // textToSpeech request writes into zipFile using ttsSpeed and ttsVoice.
        File zipFile = destFile;
        File destDir = AiOrderFileManager.getInstance().addMp3Dir(currentUser, String.valueOf(orderRecordId));
        TextToSpeechHelper.config(getContext()).addListener(new TtsDownloadListener(this, zipFile, destDir, requestTime))
        .textToSpeech(orderRecordId, requestTime, ttsSpeed, ttsVoice, zipFile);
    }

    /**
     * Failure path of both face pairing variants: queues an AI result message with code 2 and the
     * failure text, records result code 2 on the little phase and shows the failure hint.
     * restartTimes is raised elsewhere by restartTimeSelfIncreasing; here it only decides between
     * offering a retry and giving up.
     */
    private void facePairFail(int identityNum, final Bitmap bitmap, String similarity, String faceData) {
        addMsgQueue(
            MsgFactory.createMsgWhenAiHasAResult(identityNum, (getCurrentBigPhaseSequence() + 1),
                (getCurrentLittlePhaseSequence() + 1), 2, "识别失败"));
        CLog.e("人脸识别失败");
        AsyncLogger.getInstance().Log("","人脸识别失败");
        setCurrentLittlePhaseResultCode(2);

        setTvClassifyHintAndResultVisibility(View.VISIBLE);
        setTvClassifyHintAndResultText("识别失败");
        setTvClassifyHintAndResultCompoundDrawablesWithIntrinsicBounds(null,
            R.drawable.ic_ai_record_classify_failure, null, null);

        // Give-up path once two counted retries have happened: the counter resets, face data is
        // uploaded with facePic 2, the cached ID photo and the captured face photo are saved, and
        // the next step is enabled. Example: restartTimes 0 or 1 shows the retry button, and 2
        // takes this branch.
        if (restartTimes >= 2) {
            restartTimes = 0;
            saveFaceData(bitmap, 2, similarity, faceData);
            saveBitmapToVideoDir(idCardBitmapMap.get(getCurrentLittlePhaseIdCardNumber()),
                getFileNameCache().getIdCardFrontPhotoNameInList(getCurrentLittlePhaseIdCardNumber(),
                    getCurrentLittlePhaseUserRole(), getCurrentLittlePhaseExecuteTimes()));
            saveBitmapToVideoDir(bitmap,
                getFileNameCache().putFacePhotoNameInList(getCurrentLittlePhaseIdCardNumber(),
                    getCurrentLittlePhaseExecuteTimes()));

            showAndEnableButtonOfNextStep();
        } else {
            setButtonRetryVisibility(View.VISIBLE);
        }
    }

    /**
     * Pass path: the AI result message with code 1 is queued at once, but all saving and advancing
     * waits for the toast's onCancel, so photos are stored and the phase moves on only after the
     * toast disappears. A local signer advances directly through executeNextStep. For a remote
     * signer a signature-params message is queued instead; handleReceivedMsg calls executeNextStep
     * when such a message arrives.
     */
    private void facePairSuc(int identityNum, Bitmap bitmap, final String similarity,
        String faceData) {
        addMsgQueue(MsgFactory.createMsgWhenAiHasAResult(getCurrentLittlePhaseIdentityNum(),
            (getCurrentBigPhaseSequence() + 1), (getCurrentLittlePhaseSequence() + 1), 1, " "));
        showClassifySuccessToast("识别通过", new ToastListener() {
            @SuppressLint("DefaultLocale")
            @Override public void onCancel() {
                restartTimes = 0;
                CLog.e("人脸识别成功 toast消失");
                //保存人脸数据到服务器
                saveFaceData(bitmap, 1, similarity, faceData);

                //保存身份证照片
                saveBitmapToVideoDir(idCardBitmapMap.get(getCurrentLittlePhaseIdCardNumber()), getFileNameCache().getIdCardFrontPhotoNameInList(getCurrentLittlePhaseIdCardNumber(), getCurrentLittlePhaseUserRole(), getCurrentLittlePhaseExecuteTimes()));
                //保存人脸照片
                saveBitmapToVideoDir(bitmap, getFileNameCache().putFacePhotoNameInList(getCurrentLittlePhaseIdCardNumber(), getCurrentLittlePhaseExecuteTimes()));

                // The result code is set after the uploads start and before advancing, so
                // executeNextStep runs with the pass recorded.
                setCurrentLittlePhaseResultCode(1);
                int userRole = getCurrentLittlePhaseUserRole();
                boolean isLocal = isRoleInLocal(userRole);

                if (isLocal) {
                    //..本地
                    executeNextStep(identityNum);
                } else {
                    //...另一个人
                    String signatureParams =
                        MsgFactory.createMsgSignatureParams(identityNum, (getCurrentBigPhaseSequence() + 1),
                            (getCurrentLittlePhaseSequence() + 1), userRole, " ", " ");
                    addMsgQueue(signatureParams);
                }

            }
        });
    }

    /**
     * Returns the first big phase after the current one that is flagged for additional recording,
     * and marks it with rectify flag 1 as a side effect; if there is none, the current big phase
     * comes back unchanged. Example: with current sequence 2 and flags on 1 and 5 it returns phase
     * 5; with a flag only on 1 it returns phase 2.
     */
    private BigPhase findNextQualityTestBigPhase() {
        BigPhase findBigPhase = currentBigPhase;
        for (BigPhase bigPhase : mBigPhaseList) {
            if (bigPhase.getBigPhaseSequence() > currentBigPhase.getBigPhaseSequence() && bigPhase.isAdditionalRecord()) {
                //只有需要补录的环节才会到这一步
                //设置补录标记
                bigPhase.setRectifyFlag(1);

                findBigPhase = bigPhase;
                break;
            }
        }

        return findBigPhase;
    }

    /**
     * Builds the path of an indexed clip by appending an underscore and the index to the little
     * phase's mp3 name, so name q3 with index 0 gives q3_0, inside the order's folder for the
     * current user.
     */
    private String getPlayWavOrMp3Path(String littlePhaseMp3Name, int sIndex) {
        CLog.e("kt----> online");
        return AiOrderFileManager.getInstance()
            .getMp3FilePath(currentUser, String.valueOf(order.getOrderRecordId()),
                littlePhaseMp3Name + "_" + sIndex);
    }

    /**
     * Initialises the AI model package from the service base URL plus order/download/packageZip.
     * On success the model manager initialises everything and the progress dialog opened in
     * onStart stays up for later steps. On failure the dialog closes and the user can go back or
     * rerun this method.
     */
    private void initAiModelResource() {
        StAi.config(getContext()).addListener(new IAiInitListener() {
            @Override
            public void onStart() {
                showUploadOrDownloadDialog("资源初始化中...");
            }

            @Override
            public void onSuccess() {
                mnnManager.initAll();
            }

            @Override
            public void onFailure(long errorCode, String errorMsg) {
                closeUploadOrDownloadDialog();
                showBackToPrePageOrRetryConfirmDialog(errorMsg, new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View view) {
                        initAiModelResource();
                    }
                });
            }
        }).init(BaseServiceImpl.getUrl()+"order/download/packageZip");
    }

    /**
     * 录制前的准备已完成
     */
    final void prepareCompletedBeforeRecord() {
        // Hands control back to the activity once the phase list and, when TTS is on, the speech
        // files are ready.
        activity.prepareCompletedBeforeRecord();
    }

    /**
     * Uploads the face image as Base64 with the current little phase's ID number, the record id,
     * the pairing similarity and the face data. The calls here pass facePic 1 on a pass, 2 when
     * retries run out and 3 for a non-ID document. A successful upload also resets restartTimes; a
     * failed one only shows the server message.
     */
    private void saveFaceData(final Bitmap bitmap, int facePic, final String similarity,
        final String faceData) {
        String fdata = StBase64Util.bitmap2Base64(bitmap);//bitmap 图片转base64
        SaveFaceHelper.config(getContext()).addListener(new ISaveFaceDataListener() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess() {
                restartTimes = 0;
            }

            @Override
            public void onFailure(long errorCode, String errorMsg) {
                activity.showAlertDialog(errorMsg, null);
            }

            @Override
            public void onLoginTimeout() {
                // do nothing
            }
        }).saveFaceData(getCurrentLittlePhaseIdCardNumber(), orderRecordId, fdata, facePic, similarity, faceData);
    }

    //保存二维码图片
    private void saveWechat(final File destFile) {
        //下载图片
        StFileDownloadHelper.config(getContext()).addListener(new IStFileDownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                // The gallery is rescanned for the new file so it shows in the album; the busy
                // flag is cleared on both outcomes so the user can download again.
                activity.showAlertDialog("邀请二维码图片保存相册成功，请进入相册分享", "我已邀请", null);
                StFileUtil.scanMediaFile(getContext(), destFile);
                downLoadWechatImage=false;
            }

            @Override
            public void onFailure(final long errorCode, final String errorMsg) {
                StToastUtil.showShort(getContext(), "二维码保存失败，请检查网络和存储卡权限！");
                downLoadWechatImage=false;
            }

            @Override
            public void onProgress(int progress) {

            }
        }).download(destFile.getAbsolutePath(), remoteRoomInfo.getWeChatUrl());
    }

    /**
     * Shows the downloaded contract pages on the board in sign-show mode. Page count and base URL
     * come from the result's little phase file info, which must be non-null, and the current
     * phase's mp3 length is passed along. A show-confirm message with one-based sequences is
     * queued last.
     */
    private void showCaFileInBoardContainer(SignatureUploadResult data, boolean isLocal) {
        viewSwitchManager.showFileShowFragment();
        fileShowRecognitionBoxWhenRejected();
        setBoardContainerVisibility(View.VISIBLE);
        setBoardContainerSignShowOperation(true);
        setBoardContainerEnable(isLocal);
        addBoardContainerPdfImageFiles(data.getLittlePhaseFileInfoBO().getTotal(), data
            .getLittlePhaseFileInfoBO().getUrl(), getMp3Length(), getCurrentLittlePhase());
        setBoardContainerIfShowReadNoteView(isLocal);

        String showConfirm = MsgFactory.createMsgShowConfirm(getCurrentLittlePhaseIdentityNum(),
            (getCurrentBigPhaseSequence() + 1), (getCurrentLittlePhaseSequence() + 1));
        addMsgQueue(showConfirm);
    }

    private void startNativeFacePair(final int sIndex, final Bitmap bitmap) {

        // sIndex is the identity number of the little phase that captured the frame; if the cursor
        // has moved on, the frame belongs to a finished phase and is dropped.
        if (sIndex != getCurrentLittlePhaseIdentityNum()) {
            //已经进入下个环节
            CLog.e("已进入下个环节，不处理上个环节的结果");
            return;
        }

        //身份证图片
        Bitmap idCardBitmap = idCardBitmapMap.get(getCurrentLittlePhaseIdCardNumber());
        // When config requires an ID card upload before recording and no photo is cached for this
        // ID number, a bundled default image is used; otherwise a missing photo ends the attempt
        // with a toast.
        if (idCardBitmap == null && MainApplication.getGlobalConfig().isNeedCardUploadBeforeRecord()) {
            idCardBitmap =
                BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.ic_no_recognition_default);
        }

        if (idCardBitmap == null || bitmap == null) {
            StToastUtil.showShort(getContext(), "信息有误");
            return;
        }

        // Both images are compressed to Base64 and sent with the role, name, ID number and oslpId
        // of the current little phase. Every callback repeats the identity check, because the
        // answer can arrive after the phase has moved on.
        FacePairHelper.config(getContext()).addListener(new IFacePairListener() {
            @Override
            public void onStart() {

            }

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onSuccess(boolean isSuccess, String similarity, String faceData) {
                if (getCurrentLittlePhaseIdentityNum() != sIndex) {
                    //已经进入下个环节
                    CLog.e("已进入下个环节，不处理上个环节的结果");
                    return;
                }
                viewSwitchManager.startFacePairAndHideView();
                CLog.e("人脸识别相似度" + similarity);
                if (isSuccess) {
                    facePairSuc(sIndex, bitmap, similarity, faceData);
                } else {
                    facePairFail(sIndex, bitmap, similarity, faceData);
                }
            }

            @Override
            public void onFailure(long errorCode, String errorMsg) {
                if (getCurrentLittlePhaseIdentityNum() != sIndex) {
                    //已经进入下个环节
                    CLog.e("已进入下个环节，不处理上个环节的结果");
                    return;
                }
                viewSwitchManager.startFacePairAndHideView();
                // Keeps the error code for restartTimeSelfIncreasing; the error message fills the
                // faceData slot and the similarity is empty.
                facePairFailedCode = errorCode;
                facePairFail(sIndex, bitmap, "", errorMsg);
            }

            @Override
            public void onLoginTimeout() {
                if (getCurrentLittlePhaseIdentityNum() != sIndex) {
                    //已经进入下个环节
                    CLog.e("已进入下个环节，不处理上个环节的结果");
                    return;
                }
                closeLoadingDialog();
                showLoginTimeoutDialog();
            }
        }).facePair(StImageUtil.compressImage2Base64(idCardBitmap, false),
            StImageUtil.compressImage2Base64(bitmap, false), orderRecordId,
            getCurrentLittlePhaseUserRole(), getCurrentLittlePhaseUserFullName(),
            getCurrentLittlePhaseIdCardNumber(), getOslpId());
    }

    /**
     * Server-side pairing that sends only the captured frame, with the role, record id, name and
     * ID number and no ID card image; the name and number are read before the listener is
     * registered.
     */
    private void startTwoElementsFacePair(final int sIndex, final Bitmap bitmap) {
        String idCardNumber = getCurrentLittlePhaseIdCardNumber();
        String customerName = getCurrentLittlePhaseUserFullName();

        RemoteFacePairHelper.config(getContext()).addListener(new IRemoteFacePairListener() {
            @Override
            public void onStart() {

            }
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onSuccess(boolean isSuccess, String similarity, String faceData) {
                if (getCurrentLittlePhaseIdentityNum() != sIndex) {
                    //已经进入下个环节
                    CLog.e("已进入下个环节，不处理上个环节的结果");
                    return;
                }
                // Same stale-result check and routing to facePairSuc or facePairFail as the native
                // variant.
                viewSwitchManager.startFacePairAndHideView();
                if (isSuccess) {
                    facePairSuc(sIndex, bitmap, similarity, faceData);
                } else {
                    facePairFail(sIndex, bitmap, similarity, faceData);
                }
            }

            @Override
            public void onFailure(long errorCode, String errorMsg) {
                if (getCurrentLittlePhaseIdentityNum() != sIndex) {
                    //已经进入下个环节
                    CLog.e("已进入下个环节，不处理上个环节的结果");
                    return;
                }
                viewSwitchManager.startFacePairAndHideView();
                facePairFailedCode = errorCode;
                facePairFail(sIndex, bitmap, "", errorMsg);
            }

            @Override
            public void onLoginTimeout() {
                if (getCurrentLittlePhaseIdentityNum() != sIndex) {
                    //已经进入下个环节
                    CLog.e("已进入下个环节，不处理上个环节的结果");
                    return;
                }
                showLoginTimeoutDialog();
            }
        }).facePair(bitmap, getCurrentLittlePhaseUserRole(), orderRecordId,
            customerName, idCardNumber);
    }

    /**
     * 解压 mp3文件
     */
    final void unZipMp3File(String zipFile, String filePath) {
        // Extracts the synthesized speech zip into filePath; Mp3UnzipListener receives this
        // manager and both paths.
        UnZippingFileHelper.config(getContext()).addListener(new Mp3UnzipListener(this, zipFile, filePath)).unZipFile(zipFile, filePath);
    }

    /**
     * 解压文件
     *
     * @param path ZIP文件path
     */
    final void unZipResourceFile(String path) {
        // Extracts the resource zip into its own parent directory, so the path needs a parent: for
        // a bare file name getParentFile returns null and this line throws.
        File zipFile = new File(path);
        String filePath = zipFile.getParentFile().getAbsolutePath();
        UnZippingFileHelper.config(getContext()).addListener(new ResourceUnzipListener(this, path))
        .unZipFile(path, filePath);
    }

    /**
     * Logs an outgoing message, tagged with the room's user id, to both the console log and the
     * async log.
     */
    public void AsyncLoggerMsg(String s) {
        CLog.e("A端:" + remoteRoomInfo.getUserId() + " 发送消息：" + s);
        AsyncLogger.Logging("", "A端:" + remoteRoomInfo.getUserId() +" 发送消息：" + s);
    }

    @Override
    public void addBoardContainerCAPdfImageFiles(int pdfTotal, String baseUrlPdf, int mp3Length, LittlePhase currentLittlePhase) {
        activity.addBoardContainerCAPdfImageFiles(pdfTotal,baseUrlPdf,mp3Length,currentLittlePhase);
    }

    @Override
    public void addBoardContainerPdfImageFiles(int pdfTotal, String baseUrlPdf, int mp3Length, LittlePhase currentLittlePhase) {
        activity.addBoardContainerPdfImageFiles(pdfTotal,baseUrlPdf,mp3Length,currentLittlePhase);
    }

    /**
     * Appends to the little phase's image name string; the screenshot and electronic-license
     * savers test that string with contains before adding, so their names are recorded once per
     * execution.
     */
    public void addCurrentLittlePhaseImageNameToArray(String fileName) {
        currentLittlePhase.addLittlePhaseImageNameToArray(fileName);
    }

    public void addMsgQueue(String msg) {
        messageManager.addMsgQueue(msg);
    }

    @Override
    public void addPdfImageFilesAndCombination(int pdfTotal, String baseUrlPdf, List<SignConfirmData> list) {
        activity.addPdfImageFilesAndCombination(pdfTotal,baseUrlPdf,list);
    }

    /**
     * Builds the signature and comment request from the current little phase, the order's policy
     * number and system source, and the room's temporary info, with an empty face hash and the
     * non-local flag. The two temporary image files are named by identity number: identity 7 gives
     * 7remoteSignatureTemporaryBitmap.png and 7remoteCommentTemporaryBitmap.png in the order root
     * folder, so each signer's images stay apart.
     */
    public SignatureAndCommentDTO buildDto() {
        SignatureAndCommentDTO dto = new SignatureAndCommentDTO();
        dto.setFaceHash("");//设置人脸编码
        dto.setLocal(false);//是否是本地批注
        dto.setFullName(getCurrentLittlePhaseUserFullName());//客户姓名
        dto.setIdCardNum(getCurrentLittlePhaseIdCardNumber());//证件号
        dto.setOriginFileName(getCurrentLittlePhaseOriginFileName());//原始文件名称
        dto.setRelativeFileName(getCurrentLittlePhaseRemoteFileName());//主体文件名称
        dto.setIdCardType(getCurrentLittlePhaseIdCardType());//证件种类
        dto.setPolicyNumber(order.getPolicyNo());//保单号
        dto.setIdentifyNumber(getCurrentLittlePhaseIdentityNum());//  用于区分是哪个签名

        dto.setOrderRecordId(orderRecordId);// 双录ID

        dto.setSignatureObject(getCurrentLittlePhaseRemoteSignatureObject());//签字对象

        dto.setSignaturePrompt(getCurrentLittlePhaseRemoteSignaturePrompt());//签名提示
        dto.setSignatureRiskPrompt(getCurrentLittlePhaseRemoteSignatureRiskPrompt());//签字风险提示
        dto.setSignatureType(getCurrentLittlePhaseRemoteSignatureType());//签字类型

        dto.setUserRole(getCurrentLittlePhaseUserRole());//用户角色

        dto.setIpNumber(getCurrentLittlePhaseRemoteIpNo());

        dto.setSystemSource(order.getSystemSource());

        //设置临时路径
        File remoteSignatureBitmapFile = AiOrderFileManager.getInstance()
                .addFileInOrderRootDir(currentUser,
                        String.valueOf(orderRecordId),
                        getCurrentLittlePhaseIdentityNum() + "remoteSignatureTemporaryBitmap.png");

        dto.setSignatureTemporaryFilePath(remoteSignatureBitmapFile.getAbsolutePath());//临时签字图片路径

        File remoteCommentBitmapFile = AiOrderFileManager.getInstance()
                .addFileInOrderRootDir(currentUser,
                        String.valueOf(orderRecordId),
                        getCurrentLittlePhaseIdentityNum() + "remoteCommentTemporaryBitmap.png");

        dto.setCommentTemporaryFilePath(remoteCommentBitmapFile.getAbsolutePath());//临时批注图片路径

        //远程房间信息
        dto.setRemoteRoomInfo(remoteRoomInfo.getTempInfo());

        return dto;
    }

    public void cardShowRecognitionBoxWhenPassed() {
        viewSwitchManager.cardShowRecognitionBoxWhenPassed();
    }

    public void cardShowRecognitionBoxWhenRejected() {
        viewSwitchManager.cardShowRecognitionBoxWhenRejected();
    }

    /**
     * Entry point of re-record mode: the first big phase flagged for additional recording becomes
     * current with rectify flag 1. If none is flagged, currentBigPhase stays null and the little
     * phase cursor keeps its old value.
     */
    public void checkQualityTestFirstPhase() {

        currentBigPhase = null;
        for (BigPhase bigPhase : mBigPhaseList) {
            if (bigPhase.isAdditionalRecord()) {
                //只有需要补录的环节才会到这一步
                bigPhase.setRectifyFlag(1);

                currentBigPhase = bigPhase;
                break;
            }
        }

        if (currentBigPhase == null) {
            return;
        }
        // Each little phase of the chosen big phase is reset to waiting and its execute count is
        // raised, for example from 1 to 2; that count is passed to FileNameCache whenever photos
        // of the phase are named.
        if (currentBigPhase.getLittlePhaseList() != null && currentBigPhase.getLittlePhaseList().size() > 0) {
            for (LittlePhase littlePhase : currentBigPhase.getLittlePhaseList()) {
                //将小环节设置为等待执行
                littlePhase.setLittlePhaseStatus(11);

                //增加执行次数
                littlePhase.setExecuteTimes(littlePhase.getExecuteTimes() + 1);
            }

            currentLittlePhase = currentBigPhase.getLittlePhaseList().get(0);
        }

        if (currentBigPhase != null) {
            activity.setBigPhaseProgress(
                (currentBigPhase.getBigPhaseSequence() + 1) + "/" + mBigPhaseList.size());
        }
    }

    /**
     * Re-record counterpart of checkNextPhaseStep. After the last little phase it jumps to the
     * next flagged big phase, resets its little phases to waiting, raises their execute counts and
     * starts from the first one; otherwise it steps within the current big phase. When no later
     * flagged big phase exists, findNextQualityTestBigPhase returns the current one, and that
     * phase is reset and started again.
     */
    public void checkQualityTestNextPhase() {
        if (currentLittlePhase.isLastOne()) {
            currentBigPhase = findNextQualityTestBigPhase();
            // A big phase without a little phase list leaves the little cursor unchanged and skips
            // the progress update.
            if (currentBigPhase.getLittlePhaseList() == null) {
                return;
            }
            for (LittlePhase littlePhase : currentBigPhase.getLittlePhaseList()) {
                //将小环节设置为等待执行
                littlePhase.setLittlePhaseStatus(11);

                //增加执行次数
                littlePhase.setExecuteTimes(littlePhase.getExecuteTimes() + 1);
            }

            currentLittlePhase = currentBigPhase.getLittlePhaseList().get(0);
        } else {
            int nextSequence = currentLittlePhase.getNextPhaseSequence();
            currentLittlePhase = currentBigPhase.getLittlePhaseList().get(nextSequence);
        }

        if (currentBigPhase != null) {
            activity.setBigPhaseProgress(
                (currentBigPhase.getBigPhaseSequence() + 1) + "/" + mBigPhaseList.size());
        }
    }

    /**
     * Only the surface view data map is passed on to the model manager.
     */
    public void classifyBitmap(int userRole,
                               Map<String, RoleInfo> roleMap,
                               Map<String, SurfaceViewData> surfaceViewDataMap) {
        mnnManager.classifyBitmap(surfaceViewDataMap);
    }

    @Override
    public void clearMsgMap() {
        activity.clearMsgMap();
    }

    public void closeLoadingDialog() {
        activity.closeLoadingDialog();
    }

    public void closeUploadOrDownloadDialog() {
        activity.closeUploadOrDownloadDialog();
    }

    /**
     * Entry point of normal recording: the first big phase and its first little phase become
     * current, and the little phase gets its initial result code. Returns false when the list is
     * empty or the first big phase has no little phases; in the second case the progress text has
     * already been set.
     */
    public boolean confirmPhase() {
        if (mBigPhaseList.size() > 0) {
            currentBigPhase = mBigPhaseList.get(0);

            if (currentBigPhase != null) {
                activity.setBigPhaseProgress(
                    (currentBigPhase.getBigPhaseSequence() + 1) + "/" + mBigPhaseList.size());
            }

            if (currentBigPhase.getLittlePhaseList() != null && currentBigPhase.getLittlePhaseList().size() > 0) {
                currentLittlePhase = currentBigPhase.getLittlePhaseList().get(0);
                setLittlePhaseAiQualityTestResult();

                return true;
            }
        }

        return false;
    }

    public void createH5Fragment(List<BigPhase> list, boolean isAdditionalRecord) {
        viewSwitchManager.createH5Fragment(list, isAdditionalRecord);
    }

    /**
     * 录制前检测外部噪音环境
     */
    public void deviceNoiseEnvironmentCheck() {
        // Samples ambient volume for 3000 ms. Above 60 the user is warned but can continue; at 60
        // or below the chain goes straight to the wired check. A failed measurement closes the
        // dialog and the chain continues with the wired check.
        StNoiseDetectionHelper.config(getContext())
            .setDurationTime(3000)
            .addListener(new StNoiseDetectionHelper.IStNoiseDetectionListener() {
                @Override public void onStart() {
                    showLoadingDialog("录前检测，请稍后...");
                }

                @Override public void onCompletion(int volume) {
                    closeLoadingDialog();
                    CLog.d("volume:" + volume);
                    if (volume > 60) {
                        activity.showAlertDialog("外部环境过于嘈杂，请移步安静环境录制，否则可能影响录制质量",
                            new OnNonDoubleClickListener() {
                                @Override public void onNonDoubleClick(View view) {
                                    deviceWiredEnvironmentCheck();
                                }
                            });
                    } else {
                        deviceWiredEnvironmentCheck();
                    }
                }

                @Override public void onFailure() {
                    closeLoadingDialog();
                    deviceWiredEnvironmentCheck();
                }
            })
            .start();
    }

    /**
     * Chooses the view for the current little phase by its type. READ reuses the state view
     * without the stop option, and SIGN hides the next-step buttons and reuses the common view.
     * SIGN_SHOW shows the local sign-confirm view when the global sign-show type is 0; otherwise
     * it marks the result 2 and downloads the contract file. A type outside these branches shows
     * nothing.
     */
    public void dispatchLittlePhaseEvent() {
        int type = getCurrentLittlePhaseType();
        // The phase is logged as JSON to the console and to the async log before its view is
        // chosen.
        CLog.e("littlePhaseInformation", GsonInstrumentation.toJson(new Gson(), currentLittlePhase));
        AsyncLogger.Logging("远程双录", "环节开始：" + GsonUtils.getInstance().toJson(currentLittlePhase));
        if (LittlePhase.PHASE_TYPE.ASK.getValue() == type) {
            showAskFragment();
        } else if (LittlePhase.PHASE_TYPE.STATE.getValue() == type) {
            showStateFragment(true);
        } else if (LittlePhase.PHASE_TYPE.FILE_SHOW.getValue() == type) {
            showFileShowFragment();
        } else if (LittlePhase.PHASE_TYPE.CARD_SHOW.getValue() == type) {
            showCardShowFragment();
        } else if (LittlePhase.PHASE_TYPE.COMMON.getValue() == type) {
            showCommonFragment();
        } else if (LittlePhase.PHASE_TYPE.RECOGNIZE.getValue() == type) {
            showFacePairFragment();
        } else if (LittlePhase.PHASE_TYPE.READ.getValue() == type) {
            showStateFragment(false);
        } else if (LittlePhase.PHASE_TYPE.SIGN.getValue() == type) {
            hideAndDisableButtonOfNextStep();
            showCommonFragment();
        } else if (LittlePhase.PHASE_TYPE.SIGN_SHOW.getValue() == type) {
            if (MainApplication.getGlobalConfig().getSignShowType() == 0) {
                showSignConfirmFragment();
            } else {
                setCurrentLittlePhaseResultCode(2);
                downloadCaPicture();
            }
        } else if (LittlePhase.PHASE_TYPE.H5_FILE_POP.getValue() == type) {
            //h5弹窗
            showH5Fragment();
        }
    }

    /**
     * 下载微信图片到本地
     */
    public void downLoadWeChatImage() {
        //判断是否正在下载中
        if (downLoadWechatImage){
            return;
        }
        // The flag is set before any file work, so a second call returns at once until saveWechat
        // clears it.
        downLoadWechatImage=true;

        // The target is a fixed subfolder of the public pictures directory. An existing folder is
        // emptied first, and its files are listed before deletion so each removed file can be
        // rescanned and dropped from the gallery.
        String path = Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            .getAbsoluteFile()
            .getAbsolutePath();
        File destFileDir = new File(path, "SeekTruth");
        if (!destFileDir.exists()) {
            destFileDir.mkdirs();
        } else {
            File[] fileArr = destFileDir.listFiles();
            StFileUtil.deleteDir(destFileDir, false);
            if (fileArr != null && fileArr.length > 0) {
                for (File tempFile : fileArr) {
                    StFileUtil.scanMediaFile(getContext(), tempFile);
                }
            }
        }
        // Appending elapsedRealtime keeps image names distinct between calls.
        String imageName = "示例远程双录" + "_" + SystemClock.elapsedRealtime() + ".jpg";
        File destFile = new File(destFileDir, imageName);
        if (destFile.exists()) {
            destFile.delete();
        }
        saveWechat(destFile);
    }

    /**
     * Reuses the ASR resource file only when it exists and its MD5 matches the expected digest,
     * and then starts the ASR service straight away. Otherwise the resource folder is deleted, a
     * new zip file is created, and it is downloaded from path through ResourceDownloadListener,
     * which gets this manager, the zip and the URL. If the zip file cannot be created, the user
     * may retry this method.
     */
    public void downloadResource(String path) {
        File resourceFile = AiResourceFileManager.getInstance().queryAsrFileInFileDir();
        if (resourceFile == null || !resourceFile.exists() || !TextUtils.equals("4343b32d16f148ba151bdf4b1df99d3f",
            StMd5Util.getFileMd5(resourceFile))) {
            AiResourceFileManager.getInstance().deleteResourceDir();
            File destFile = AiResourceFileManager.getInstance().addResourceZipFileInFileDir();
            if (destFile != null) {
                ResourceZipFileDownloadHelper.config(getContext())
                .addListener(new ResourceDownloadListener(this, destFile, path)).downloadResourceZipFile(destFile.getAbsolutePath(), path);
            } else {
                activity.showBackToPrePageOrRetryConfirmDialog("资源包文件创建失败", new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View view) {
                        downloadResource(path);
                    }
                });
            }
        } else {
            asrManager.initAsrService();
        }
    }

    /**
     * 下载资源包
     */
    public void downloadResourceZipFile() {
        //从服务器查询资源包地址
        AiOrderRecordGetAsrHelper.config(getContext()).addListener(new IAiOrderRecordGetAsrListener() {
            @Override
            public void onStart() {
                // the resource dialog opened by the model initialisation stays up for this query
            }

            // The server answers with the resource package URL, which goes straight to the
            // checksum test in downloadResource.
            @Override
            public void onSuccess(String data) {
                downloadResource(data);
            }

            @Override
            public void onFailure(long errorCode, String errorMsg) {
                closeUploadOrDownloadDialog();
                activity.showBackToPrePageOrRetryConfirmDialog(errorMsg, new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View view) {
                        downloadResourceZipFile();
                    }
                });
            }
        }).queryAiOrderRecordAsr();
    }

    /**
     * Reports the room entry with the room's rci id; the heartbeat timer starts only after the
     * server accepts it, and failure or timeout leave it stopped.
     */
    public void enterRoomSuccess() {

        EnterRoomSuccessHelper.config(getContext()).addListener(new IEnterRoomSuccessListener() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess() {
                startHeartBeatTimer();
            }

            @Override
            public void onFailure(long errorCode, String errorMsg) {

            }

            @Override
            public void onLoginTimeout() {
                // do nothing
            }
        }).enterRoomSuccess(remoteRoomInfo.getRciId());

    }

    /**
     * Starts the view for the little phase the cursor already points to. The classifier type is
     * reset, and all little phase views and the next-step buttons are hidden before dispatching,
     * so nothing from the previous phase stays visible; the begin time is stamped after dispatch.
     */
    public void executeNextLittlePhase() {
        activity.setCurrentUserId();
        initClassifierType();
        activity.hideAllLittlePhaseView();
        hideAndDisableButtonOfNextStep();
        dispatchLittlePhaseEvent();

        saveBeginTimeOfCurrentStep();
    }

    /**
     * Closes the current little phase and moves on. It is synchronized on this manager like
     * handleReceivedMsg, since it is reached from received messages, toast callbacks, the local
     * pass path and skipCurrentLittlePhase. A call for another identity number, or for a phase
     * already at status 13, returns at once, so a second trigger for a closed phase does nothing.
     * After the final phase the end message is sent; otherwise the cursor advances and a jump
     * message is queued.
     */
    @Override
    public synchronized void executeNextStep(int sIndex) {
        if (getCurrentLittlePhaseIdentityNum() != sIndex) {
            return;
        }
        if (getCurrentLittlePhaseStatus() == 13) {
            return;
        }

        AsyncLogger.Logging("远程双录", "跳转下一环节 executeNextStep, 大环节名" + currentBigPhase.getBigPhaseName() + "小环节" + currentLittlePhase.getLittlePhaseType());
        AsyncLogger.Logging("远程双录", "@____@ 03 跳转下一环节 executeNextStep, 大环节名" + currentBigPhase.getBigPhaseName() + "小环节" + currentLittlePhase.getLittlePhaseType());

        // Status 12 is what handleReceivedMsg sets when a phase-action message starts a waiting
        // phase; only such a phase is moved to 13 here.
        if (getCurrentLittlePhaseStatus() == 12) {
            //小环节设置为关闭状态
            currentLittlePhase.setLittlePhaseStatus(13);

            // The list entry is closed as well, so it stays in step even if the cursor objects
            // were replaced through setCurrentBigPhase or setCurrentLittlePhase.
            mBigPhaseList.get(getCurrentBigPhaseSequence())
                .getLittlePhaseList()
                .get(getCurrentLittlePhaseSequence())
                .setLittlePhaseStatus(13);

            //大环节设置为关闭状态
            if (currentLittlePhase.isLastOne()) {
                currentBigPhase.setBigPhaseStatus(13);

                mBigPhaseList.get(getCurrentBigPhaseSequence()).setBigPhaseStatus(13);
            } else {
                currentLittlePhase.setLittlePhaseStatus(13);
                currentLittlePhase.setLittlePhaseEndTime(getCurrentVideoRecordTime());
            }
        }
        hideAndDisableButtonOfNextStep();
        // The step's frame is saved and end times are stamped before the countdown, ASR and
        // background sound are stopped, so none of them carry into the next phase.
        mnnManager.saveBitmapOfCurrentStep();
        currentLittlePhase.setLittlePhaseEndTime(getCurrentVideoRecordTime());
        if (currentLittlePhase.isLastOne()) {
            currentBigPhase.setBigPhaseEndTime(getCurrentVideoRecordTime());
        }
        stopCountdown();
        stopAsrService();
        stopBGM();
        if (currentBigPhase.isAdditionalRecord()) {
            // In re-record mode the session ends only when no later flagged big phase remains and
            // both the current big and little phase are closed; in that state
            // checkQualityTestNextPhase is not called.
            if (checkQualityBigPhaseState()
                && currentBigPhase.getBigPhaseStatus() == 13
                && currentLittlePhase.isLastOne()
                && currentLittlePhase.getLittlePhaseStatus() == 13) {

                String msg = MsgFactory.createMsgWhenJumpToEndPhase(getCurrentLittlePhaseIdentityNum());
                addMsgQueue(msg);
            } else {
                // For a READ phase the TTS finish time is stamped on leaving, before the cursor
                // moves.
                if (LittlePhase.PHASE_TYPE.READ.getValue() == getCurrentLittlePhaseType()) {
                    setLittlePhaseTTsFinishTime();
                }

                checkQualityTestNextPhase();
                setLittlePhaseAiQualityTestResult();
                executeQualityTestNextLittlePhase();
            }
        } else {
            // In normal mode the session ends when the last big phase and its last little phase
            // are both closed.
            if (currentBigPhase.isLastOne()
                && currentBigPhase.getBigPhaseStatus() == 13
                && currentLittlePhase.isLastOne()
                && currentLittlePhase.getLittlePhaseStatus() == 13) {

                String msg = MsgFactory.createMsgWhenJumpToEndPhase(getCurrentLittlePhaseIdentityNum());
                addMsgQueue(msg);
            } else {
                if (LittlePhase.PHASE_TYPE.READ.getValue() == getCurrentLittlePhaseType()) {
                    setLittlePhaseTTsFinishTime();
                }
                checkNextPhaseStep();
                setLittlePhaseAiQualityTestResult();

                // skipCurrentLittlePhase has already re-entered executeNextStep for the skipped
                // phase, and that call queues its own message, so this call must not queue another
                // jump.
                if (skipCurrentLittlePhase()) {
                    return;
                }

                String msg =
                    MsgFactory.createMsgWhenJumpToSpecifiedPhase(getCurrentLittlePhaseIdentityNum(), (getCurrentBigPhaseSequence() + 1),
                        (getCurrentLittlePhaseSequence() + 1), isIdCardFrontPop(), getIdCardFrontUrl());

                addMsgQueue(msg);
            }
        }
    }

    /**
     * Queues the jump message for the phase that checkQualityTestNextPhase chose, unless the
     * sign-skip rule consumes it; the message carries one-based sequences.
     */
    public void executeQualityTestNextLittlePhase() {

        if (skipCurrentLittlePhase()) {
            return;
        }

        String msg = MsgFactory.createMsgWhenJumpToSpecifiedPhase(getCurrentLittlePhaseIdentityNum(), (getCurrentBigPhaseSequence() + 1),
            (getCurrentLittlePhaseSequence() + 1), isIdCardFrontPop(), getIdCardFrontUrl());
        addMsgQueue(msg);
    }

    /**
     * Scans the Video's phase list, not the working copy, for a SIGN little phase with remote
     * signature method 1; every big phase there must have a non-null little phase list.
     */
    public boolean existSignPhase() {
        List<BigPhase> list =  mVideo.getBigPhaseList();
        for (BigPhase bigPhase : list) {
            for (LittlePhase littlePhase : bigPhase.getLittlePhaseList()) {
                if (LittlePhase.PHASE_TYPE.SIGN.getValue() == littlePhase.getLittlePhaseType()
                    && littlePhase.getRemoteSignatureMethod() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void exitAndFinishRoom() {
        activity.exitAndFinishRoom();
    }

    public void fileShowRecognitionBoxWhenPassed() {
        viewSwitchManager.fileShowRecognitionBoxWhenPassed();
    }

    public void fileShowRecognitionBoxWhenRejected() {
        viewSwitchManager.fileShowRecognitionBoxWhenRejected();
    }

    public List<BigPhase> getBigPhaseList() {
        return mBigPhaseList;
    }

    public ClassifierType[] getClassifierTypes() {
        return mnnManager.getClassifierTypes();
    }

    /**
     * Returns the activity itself, which serves as the Context for every helper's config call.
     */
    public Activity getContext() {
        return activity;
    }

    public int getCurrentBigPhaseSequence() {
        return currentBigPhase.getBigPhaseSequence();
    }

    public LittlePhase getCurrentLittlePhase() {
        return currentLittlePhase;
    }

    /**
     * Answers are stored as one slash-separated string, so yes/ok/agree gives three entries; a
     * null answer string throws.
     */
    public String[] getCurrentLittlePhaseAnswer() {
        String answerStr = currentLittlePhase.getLittlePhaseAnswer();
        return answerStr.split("/");
    }

    public String getCurrentLittlePhaseApplicantIdCard() {
        return currentLittlePhase.getApplicantIdCard();
    }

    public int getCurrentLittlePhaseApplicantIdCardType() {
        return currentLittlePhase.getApplicantIdCardType();
    }

    public String getCurrentLittlePhaseApplicantName() {
        return currentLittlePhase.getApplicantName();
    }

    public int getCurrentLittlePhaseExecuteTimes() {
        return currentLittlePhase.getExecuteTimes();
    }

    public String getCurrentLittlePhaseIdCardNumber() {
        return currentLittlePhase.getIdCardNum();
    }

    public int getCurrentLittlePhaseIdCardType() {
        return currentLittlePhase.getIdCardType();
    }

    /**
     * Returns 0 when no little phase is current, so identity comparisons made before the cursor is
     * set do not throw.
     */
    public int getCurrentLittlePhaseIdentityNum() {
        return currentLittlePhase == null ? 0 : currentLittlePhase.getIdentityNum();
    }

    public String getCurrentLittlePhaseImageNameArray() {
        return currentLittlePhase.getLittlePhaseImageNameArray();
    }

    public int getCurrentLittlePhaseLittlePhaseIdCardType() {
        return currentLittlePhase.getLittlePhaseIdCardType();
    }

    public String getCurrentLittlePhaseMp3FilePath(int seed) {
        return getPlayWavOrMp3Path(currentLittlePhase.getLittlePhaseMp3Name(), seed);
    }

    public String getCurrentLittlePhaseMp3Name() {
        return currentLittlePhase.getLittlePhaseMp3Name();
    }

    public String getCurrentLittlePhaseOriginFileName() {
        return currentLittlePhase.getRemoteOriginalFileName();
    }

    public String getCurrentLittlePhasePdfBaseUrl() {
        return currentLittlePhase.getPdfBaseUrl();
    }

    public String getCurrentLittlePhasePdfFileUrl() {
        return currentLittlePhase.getPdfFileUrl();
    }

    public String getCurrentLittlePhaseProductCode() {
        return currentLittlePhase.getProductCode();
    }

    public RemoteFileInfo getCurrentLittlePhaseRemoteCAFileInfo() {
        return currentLittlePhase.getRemoteLittlePhaseFileInfo();
    }

    public RemoteCAInfo getCurrentLittlePhaseRemoteCAInfo() {
        return currentLittlePhase.getRemoteCAInfo();
    }

    public RemoteFileInfo getCurrentLittlePhaseRemoteFileInfo() {
        return currentLittlePhase.getRemoteFileInfo();
    }

    public String getCurrentLittlePhaseRemoteFileName() {
        return currentLittlePhase.getRemoteFileName();
    }

    public String getCurrentLittlePhaseRemoteIpNo() {
        return currentLittlePhase.getIpNo();
    }

    public int getCurrentLittlePhaseRemoteSignatureMethod() {
        return currentLittlePhase.getRemoteSignatureMethod();
    }

    public int getCurrentLittlePhaseRemoteSignatureObject() {
        return currentLittlePhase.getRemoteSignatureObject();
    }

    public String getCurrentLittlePhaseRemoteSignaturePrompt() {
        return currentLittlePhase.getRemoteSignaturePrompt();
    }

    public String getCurrentLittlePhaseRemoteSignatureRiskPrompt() {
        return currentLittlePhase.getRemoteSignatureRiskPrompt();
    }

    public int getCurrentLittlePhaseRemoteSignatureType() {
        return currentLittlePhase.getRemoteSignatureType();
    }

    public int getCurrentLittlePhaseRemoteVerificationMethod() {
        return currentLittlePhase.getRemoteVerificationMethod();
    }

    public int getCurrentLittlePhaseResultCode() {
        return currentLittlePhase.getLittlePhaseResultCode();
    }

    public int getCurrentLittlePhaseSequence() {
        return currentLittlePhase.getLittlePhaseSequence();
    }

    @Override
    public List<SignConfirmData> getCurrentLittlePhaseSignData() {
        return activity.getCurrentLittlePhaseSignData();
    }

    public int getCurrentLittlePhaseStatus() {
        return currentLittlePhase.getLittlePhaseStatus();
    }

    public String getCurrentLittlePhaseTitle() {
        return currentLittlePhase.getLittlePhaseTitle();
    }

    public String getCurrentLittlePhaseTtsContent() {
        return currentLittlePhase.getLittlePhaseTtsContent();
    }

    public int getCurrentLittlePhaseType() {
        return currentLittlePhase.getLittlePhaseType();
    }

    public String getCurrentLittlePhaseUserFullName() {
        return currentLittlePhase.getName();
    }

    /**
     * Returns -1 when no little phase is current.
     */
    public int getCurrentLittlePhaseUserRole() {
        if (currentLittlePhase != null) {
            return currentLittlePhase.getUserRole();
        } else {
            return -1;
        }
    }

    public String getCurrentLittlePhaseUserRoleStr(){
        if (currentLittlePhase != null) {
           return currentLittlePhase.getUserRoleStr();
        } else {
            return "";
        }
    }

    /**
     * 获取当前视频录制时间
     */
    public int getCurrentVideoRecordTime() {
        return timeManager.getCurrentVideoRecordTime();
    }

    @Override
    public void getFaceAuthHash(int identityNum) {
        activity.getFaceAuthHash(identityNum);
    }

    @Override
    public FileNameCache getFileNameCache() {
        return activity.getFileNameCache();
    }

    @Override
    public FrameDetectionConfigResult getFrameDetectionConfig() {
        return activity.getFrameDetectionConfig();
    }

    public String getIdCardBackUrl() {
        return currentLittlePhase.getIdCardFrontBackUrl();
    }

    public String getIdCardFrontUrl() {
        return currentLittlePhase.getIdCardFrontBackUrl();
    }

    /**
     * Length in seconds reported for the current phase's first clip: 5 by default, otherwise the
     * player's duration divided by 1000 plus one, so 4200 gives 5 and 10000 gives 11. The default
     * holds when the file is missing or empty, or when the duration is not positive.
     */
    public int getMp3Length() {
        int length = 5;
        String mp3FilePath = getCurrentLittlePhaseMp3FilePath(0);
        if (mp3FilePath != null && StFileUtil.getInstance().getFileSize(new File(mp3FilePath)) > 0) {
            long duration = STAudioPlayer.getMp3Duration(mp3FilePath);
            if (duration > 0) {
                length = (int) (duration / 1000L) + 1;
            }
        }

        return length;
    }

    /**
     * 获取OrderRecordId单号
     */
    public long getOrderRecordId() {
        return orderRecordId;
    }

    /**
     * 获取oslpId
     */
    public String getOslpId() {
        return currentLittlePhase.getOslpId();
    }

    /**
     * A non-empty stored preference string wins; otherwise the bundled raw resource is read, with
     * its lines joined without separators. Any read error returns null, so callers must handle
     * null.
     */
    public String getPositiveAnswer() {
        String jsonStr = SharedPreferenceUtil.getInstance(activity).getAsrPositiveData();
        if (!TextUtils.isEmpty(jsonStr)) {
            return jsonStr;
        }

        StringBuilder result = new StringBuilder();
        try (InputStream is = activity.getResources().openRawResource(R.raw.asr_positive_data)) {
            InputStreamReader reader = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(reader);
            String line;
            while ((line = br.readLine()) != null) {
                result.append(line);
            }
        } catch (Exception e) {
            return null;
        }
        return result.toString();
    }

    public Bitmap getRecentBitmap() {
        return mnnManager.getRecentBitmap();
    }

    @Override
    public Bitmap getRemoteAppletCaBitmap() {
        // Prefers the bitmap held by the activity and falls back to the model manager's most
        // recent frame.
        return activity.getRemoteAppletCaBitmap() == null ? mnnManager.getRecentBitmap() : activity.getRemoteAppletCaBitmap();
    }

    public Resources getResources() {
        return activity.getResources();
    }

    public String getSalesLicenseUrl() {
        return currentLittlePhase.getSalesLicenseUrl();// 销售授权书url
    }

    public FragmentManager getSupportFragmentManager() {
        return activity.getSupportFragmentManager();
    }

    public Video getVideo() {
        return mVideo;
    }

    /**
     * Handles each message from the other party and is synchronized with executeNextStep. A
     * phase-action message starts the current little phase only while it waits at status 11 and
     * moves it to 12, so repeats are ignored. An AI result sync message is stored in the
     * activity's map once per key. End, restart-face, signature-params and stop-phase messages
     * finish the session, restart pairing or advance; the PDF, start-phase and show-confirm
     * messages change nothing here.
     */
    public synchronized void handleReceivedMsg(String msg) {
        if (MsgFactory.isMsgStartRecord(msg)) {
            activity.askScreenRecordPermission();
        } else if (MsgFactory.isMsgPhaseAction(msg)) {
            if (getCurrentLittlePhaseStatus() != 11) {
                return;
            }

            if (getCurrentLittlePhaseStatus() == 11) {
                currentLittlePhase.setLittlePhaseStatus(12);
            }

            executeNextLittlePhase();
        } else if (MsgFactory.isMsgPhaseShowAsrAnswer(msg)) {
            int bigPhaseSequence = MsgFactory.getBigPhaseStep(msg);
            int littlePhaseSequence = MsgFactory.getLittlePhaseStep(msg);
            AsyncLogger.Logging("远程双录", "问答环节tts播报完成收到消息" + msg);
            // The message carries one-based steps, so current big 0 and little 2 match a message
            // with 1 and 3; a SIGN_SHOW phase never starts ASR this way.
            if (getCurrentBigPhaseSequence() + 1 == bigPhaseSequence
                && getCurrentLittlePhaseSequence() + 1 == littlePhaseSequence
                && getCurrentLittlePhaseType()
                != LittlePhase.PHASE_TYPE.SIGN_SHOW.getValue()) {
                showAsrAnswer(getCurrentLittlePhaseIdentityNum());
                setHideAndShowButtonChecked(false);
            }
        } else if (MsgFactory.isMsgAiResultSynchronize(msg)
            && !activity.isMsgMapContainsKey(MsgFactory.getMsgAiResultSynchronizeMsg(msg))) {
            String aiResultSynchronizeMsg = MsgFactory.getMsgAiResultSynchronizeMsg(msg);
            activity.putMsgIntoMsgMap(aiResultSynchronizeMsg, null);
        } else {
            if (MsgFactory.isMsgShowPdfFile(msg)) {
                //不处理
            } else if (MsgFactory.isMsgHidePdfFile(msg)) {
                //不处理
            } else if (MsgFactory.isMsgJumpToPageInPdfFile(msg)) {
                //不处理
            } else if (MsgFactory.isMsgEndPhaseAction(msg)) {
                activity.allBigPhaseCompleted();
            } else if (MsgFactory.isMsgPhaseRestartFacePair(msg)) {
                restartFacePair();
            } else if (MsgFactory.isMsgSignatureParams(msg)) {
                //执行下个环节
                executeNextStep(getCurrentLittlePhaseIdentityNum());
            } else if (MsgFactory.isMsgStopPhase(msg)) {
                // The board is hidden before advancing so it does not stay over the next phase.
                activity.hideBoardContainerView();
                executeNextStep(getCurrentLittlePhaseIdentityNum());
            } else if (MsgFactory.isMsgStartPhase(msg)) {

            } else if (MsgFactory.isMsgShowConfirm(msg)) {
                CLog.e("小程序已正确显示提交按钮");
            }
        }
    }

    public void hideAllFragment() {
        viewSwitchManager.hideAllFragment();
    }

    /**
     * 隐藏整个的下一步按钮区域
     */
    @Override
    public void hideAndDisableButtonOfNextStep() {
        activity.hideAndDisableButtonOfNextStep();
    }

    /**
     * 显示或隐藏环节内容
     */
    public void hideAndShowFragmentContent(boolean isNeeded) {
        viewSwitchManager.showAndHideFragmentContent(isNeeded);
    }

    public void hideLicense() {
        if (viewSwitchManager != null) {
            viewSwitchManager.hideLicense();
        }
    }

    public void identify(int identityNum, Bitmap body, int category) {
        mnnManager.identify(identityNum, body, category);
    }

    public void initClassifierType() {
        mnnManager.initClassifierType();
    }

    public boolean isClassifyCompleted() {
        return mnnManager.isClassifyCompleted();
    }

    public boolean isCurrentLittlePhaseInsuredPersonAdult() {
        return currentLittlePhase.isInsuredPersonAdult();
    }

    public int isCurrentLittlePhasePassedByMachine() {
        return currentLittlePhase.isPassedByMachine();
    }

    public boolean isFinishing() {
        return activity.isFinishing();
    }

    public boolean isGettingFace() {
        return isGettingFace;
    }

    @Override
    public void isHideAndShowButtonNeeded(boolean isNeeded) {
        activity.isHideAndShowButtonNeeded(isNeeded);
    }

    public boolean isIdCardFrontPop() {
        return currentLittlePhase.isIdCartFrontBackPop();
    }

    public boolean isPopImageReady() {
        return viewSwitchManager != null ? viewSwitchManager.isPopImageReady() : false;
    }

    @Override
    public boolean isRoleInLocal(int userRole) {
        return activity.isRoleInLocal(userRole);
    }

    public boolean isStateNeedStopPlay() {
        return currentLittlePhase.getStopPlay() == 1;
    }

    public boolean isTtsOpened() {
        return isTtsOpened;
    }

    public void keepAgentAlive() {
        activity.keepAgentAlive();
    }

    public void onH5TransferController() {
        if (viewSwitchManager != null) {
            viewSwitchManager.onH5TransferController();
        }
    }

    /**
     * Takes one screenshot per FILE_SHOW execution. The name comes from the big phase sequence,
     * identity number and execute count, and the capture is skipped when the phase's image name
     * string already contains it. The name is recorded only when the target file could be created.
     */
    public void pdfFileShowScreenShot() {
        if (currentLittlePhase == null) {
            return;
        }
        //文件展示类型环节才处理
        if (LittlePhase.PHASE_TYPE.FILE_SHOW.getValue() == getCurrentLittlePhaseType()) {
            String fileName =  getFileNameCache().putFileShowScreenShotPhotoNameInList(getCurrentBigPhaseSequence(), getCurrentLittlePhaseIdentityNum(), getCurrentLittlePhaseExecuteTimes());
            String imageNameArray = getCurrentLittlePhaseImageNameArray();
            if (!imageNameArray.contains(fileName)) {
                //截个图
                File destFile = AiOrderFileManager.getInstance().addPicFileInAiOrderPicDir(currentUser, String.valueOf(orderRecordId), activity.getVideoIndex(), fileName);
                String destPath = destFile != null ? destFile.getAbsolutePath() : null;
                if (destFile != null) {
                    activity.recordScreenShot(destPath);

                    //添加到列表
                    addCurrentLittlePhaseImageNameToArray(fileName);
                }
            }
        }
    }

    @Override
    public void playBGM(String filePath, final RemoteVideoRoomManager.OnCompletionListener onCompletionListener) {
        activity.playBGM(filePath, onCompletionListener);
    }

    public void pollMessage(String message) {
        messageManager.pollMessage(message);
    }

    /**
     * 查询订单信息
     */
    public void queryAiOrderRecordDetail() {

        // The same request time is sent with the detail query and later with the speech download,
        // tying both to one request.
        final long requestTime = System.currentTimeMillis();
        AiOrderRecordDetailQueryHelper.config(getContext()).addListener(new IAiOrderRecordDetailQueryListener() {
            @Override
            public void onStart() {
                showUploadOrDownloadDialog("话术准备中...");
            }

            @Override
            public void onSuccess(Video data) {
                // The H5 view is built from the fresh phases and the working list is replaced.
                // Then either preparation ends at once when TTS is off, or the speech zip download
                // continues with the progress dialog still open.
                createH5Fragment(data.getBigPhaseList(), false);
                updateUploadOrDownloadDialog(100);
                mVideo = data;
                isTtsOpened = mVideo.isTtsOpened();
                //将大环节和小环节的数据拷贝过来
                mBigPhaseList.clear();
                mBigPhaseList.addAll(mVideo.getBigPhaseList());
                if (!mVideo.isTtsOpened()) {
                    closeUploadOrDownloadDialog();
                    prepareCompletedBeforeRecord();
                } else {
                    //从服务器下载 zip  包
                    mOnlineTtsIsGenerating=false;
                    downloadMp3Zip(requestTime);
                }
            }

            @Override
            public void onFailure(long errorCode, String errorMsg) {
                closeUploadOrDownloadDialog();
                showBackToPrePageOrRetryConfirmDialog(errorMsg, new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View view) {
                        queryAiOrderRecordDetail();
                    }
                });
            }

            @Override
            public void onLoginTimeout() {
                closeUploadOrDownloadDialog();
                activity.showLoginTimeoutDialog();
            }
        }).queryAiOrderRecordDetail(orderRecordId,requestTime,false,ttsVoice);
    }

    /**
     * Restarts speech recognition with the current little phase's answers, the given identity
     * number and the order id.
     */
    public void reStartAsrService(int identityNum) {//开启语音识别
        asrManager.startAsrService(getCurrentLittlePhaseAnswer(), identityNum, order.getOrderId());
    }

    public void refreshSignatureShowH5() {
        if (viewSwitchManager != null) {
            viewSwitchManager.refreshSignatureShowH5();
        }
    }

    /**
     * Releases the five helper managers in a fixed order: model, messages, time, views, then ASR.
     */
    public void release() {
        mnnManager.release();
        messageManager.release();
        timeManager.release();
        viewSwitchManager.release();
        asrManager.release();
    }

    /**
     * Flags a big phase for additional recording when any of its little phases has result code 2,
     * and clears the flag otherwise. Example: codes 1, 3, 2 set the flag; codes 1, 3 clear it.
     * Every big phase needs a non-null little phase list.
     */
    public void resetAllBigPhaseAdditionalRecordStatus() {
        for (BigPhase bigPhase : mBigPhaseList) {
            boolean isNeed = true;
            //判断大环节是否需要补录
            for (LittlePhase littlePhase : bigPhase.getLittlePhaseList()) {
                if (littlePhase.getLittlePhaseResultCode() == 2) {
                    isNeed = false;
                    break;
                }
            }
            bigPhase.setAdditionalRecord(!isNeed);
        }
    }

    public void resetCurrentLittlePhaseImageNameArray() {
        currentLittlePhase.resetLittlePhaseImageNameArray();
    }

    public void restartFacePair() {
        viewSwitchManager.restartFacePair();
    }

    /**
     * restartTimes feeds the threshold in facePairFail. With input type 6, failure code -13 is not
     * counted. facePairFailedCode keeps the last failure code until the next pairing starts.
     */
    public void restartTimeSelfIncreasing() {
        // 该影像调用方式下返回此失败码时不计入重试次数
        if (inputInformationType == 6 && facePairFailedCode == -13) {
            return;
        }
        restartTimes++;
    }

    /**
     * The big phase begin time is stamped only at its first little phase, sequence 0. Without TTS
     * nothing is played, so the TTS finish time is set equal to the begin time.
     */
    public void saveBeginTimeOfCurrentStep() {
        if (getCurrentLittlePhaseSequence() == 0) {
            currentBigPhase.setBigPhaseBeginTime(timeManager.getCurrentVideoRecordTime());
        }
        currentLittlePhase.setLittlePhaseBeginTime(timeManager.getCurrentVideoRecordTime());
        if (!mVideo.isTtsOpened()) {
            currentLittlePhase.setLittlePhaseTTsFinishTime(timeManager.getCurrentVideoRecordTime());
        }
    }

    /**
     * Writes a JPEG into the order's picture folder for the current video index, deleting an
     * existing file and recreating it empty first. Only a successful write adds the name to the
     * phase and stamps the photo save time. For an ID card front photo it also caches the bitmap
     * under the current ID number for later face pairing.
     */
    public void saveBitmapToVideoDir(Bitmap body, String fileName) {
        File destFile = AiOrderFileManager.getInstance().addPicFileInAiOrderPicDir(currentUser, String.valueOf(orderRecordId), activity.getVideoIndex(), fileName);
        if (destFile != null && !destFile.isDirectory()) {
            if (destFile.exists()) {
                destFile.delete();
                try {
                    destFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        boolean result = destFile != null && StFileUtil.getInstance().saveBitmapToJPEGFile(body, destFile.getAbsolutePath());
        if (result) {
            addCurrentLittlePhaseImageNameToArray(fileName);
            currentLittlePhase.setLittlePhasePhotoSaveTime(timeManager.getCurrentVideoRecordTime());
            if (fileName.contains("idCardFrontPhoto")) {
                idCardBitmapMap.put(getCurrentLittlePhaseIdCardNumber(), body);
                AsyncLogger.Logging("", fileName+"保存成功");
            }
        }
    }

    @Override
    public void saveDoubleFaceDetectionResult(int timeCost, boolean passed) {
        activity.saveDoubleFaceDetectionResult(timeCost, passed);
    }

    /**
     * Saves the electronic license image once per execution, named from the big and little phase
     * sequences and the execute count; it does nothing without a current phase or a bitmap.
     */
    public void saveElectronicBitmap(Bitmap bitmap) {
        if (currentLittlePhase == null) {
            return;
        }
        String fileName = getFileNameCache().putElecLicensePhotoNameInList(getCurrentBigPhaseSequence(), getCurrentLittlePhaseSequence(), getCurrentLittlePhaseExecuteTimes());
        String imageNameArray = getCurrentLittlePhaseImageNameArray();
        if (!imageNameArray.contains(fileName)) {
            File destFile = AiOrderFileManager.getInstance().addPicFileInAiOrderPicDir(currentUser, String.valueOf(orderRecordId), activity.getVideoIndex(), fileName);
            String destPath = destFile != null ? destFile.getAbsolutePath() : null;
            if (destFile != null && bitmap != null) {
                StFileUtil.getInstance().saveBitmapToJPEGFile(bitmap, destPath);

                //添加到列表
                addCurrentLittlePhaseImageNameToArray(fileName);
            }
        }
    }

    /**
     * Works like the FILE_SHOW screenshot, but the model manager builds the name, and the current
     * little phase must already be set.
     */
    public void saveH5FilePopScreenShot() {
        String fileName = mnnManager.putH5FilePopScreenShotPhotoNameInList(getCurrentLittlePhaseIdentityNum(), getCurrentLittlePhaseExecuteTimes());

        if (!currentLittlePhase.getLittlePhaseImageNameArray().contains(fileName)) {
            //截个图
            File destFile = AiOrderFileManager.getInstance().addPicFileInAiOrderPicDir(currentUser, String.valueOf(orderRecordId), activity.getVideoIndex(), fileName);
            String destPath = destFile != null ? destFile.getAbsolutePath() : null;
            if (destFile != null) {
                activity.recordScreenShot(destPath);

                //添加到列表
                addCurrentLittlePhaseImageNameToArray(fileName);
            }
        }
    }

    /**
     * Sign-show screenshot, taken once per name in the same way as the H5 one.
     */
    public void saveSignShowScreenShot() {
        String fileName = mnnManager.putSignShowScreenShotPhotoNameInList(getCurrentLittlePhaseIdentityNum(), getCurrentLittlePhaseExecuteTimes());
        if (!currentLittlePhase.getLittlePhaseImageNameArray().contains(fileName)) {
            //截个图
            File destFile = AiOrderFileManager.getInstance().addPicFileInAiOrderPicDir(currentUser, String.valueOf(orderRecordId), activity.getVideoIndex(), fileName);
            String destPath = destFile != null ? destFile.getAbsolutePath() : null;
            if (destFile != null) {
                activity.recordScreenShot(destPath);

                //添加到列表
                addCurrentLittlePhaseImageNameToArray(fileName);
            }
        }
    }

    public void scrollH5(float distance) {
        if (viewSwitchManager != null) {
            viewSwitchManager.scrollH5(distance);
        }
    }

    @Override
    public void sendGroupMessage(String msg) {
        activity.sendGroupMessage(msg);
    }

    @Override
    public void setBoardContainerEnable(boolean isEnable) {
        activity.setBoardContainerEnable(isEnable);
    }

    @Override
    public void setBoardContainerIfShowReadNoteView(boolean isShow) {
        activity.setBoardContainerIfShowReadNoteView(isShow);
    }

    @Override
    public void setBoardContainerSignShowOperation(boolean isSignShowOperation) {
        activity.setBoardContainerSignShowOperation(isSignShowOperation);
    }

    @Override
    public void setBoardContainerVisibility(int visibility) {
        activity.setBoardContainerVisibility(visibility);
    }

    @Override
    public void setButtonRetryVisibility(int visibility) {
        activity.setButtonRetryVisibility(visibility);
    }

    public void setClassifierType(ClassifierType... classifierTypes) {
        mnnManager.setClassifierType(classifierTypes);
    }

    public void setClassifyCompleted(boolean isCompleted) {
        mnnManager.setClassifyCompleted(isCompleted);
    }

    @Override
    public void setCountdownText(String text) {
        activity.setCountdownText(text);
    }

    @Override
    public void setCountdownVisibility(int visibility) {
        activity.setCountdownVisibility(visibility);
    }

    public void setCurrentBigPhase(BigPhase bigPhase) {
        currentBigPhase = bigPhase;
    }

    public void setCurrentLittlePhase(LittlePhase littlePhase) {
        currentLittlePhase = littlePhase;
    }

    public void setCurrentLittlePhaseResultCode(int code) {
        currentLittlePhase.setLittlePhaseResultCode(code);
    }

    public void setCurrentLittlePhaseResultMsg(String msg) {
        currentLittlePhase.setLittlePhaseResultMsg(msg);// 返回的msg
    }

    public void setCurrentLittlePhaseTtsEndTime() {
        currentLittlePhase.setLittlePhaseTtsEndTime(timeManager.getCurrentVideoRecordTime());
    }

    @Override
    public void setDoubleFaceDetectionResultText(String text) {
        activity.setDoubleFaceDetectionResultText(text);
    }

    @Override
    public void setDoubleFaceDetectionResultTextColor(int color) {
        activity.setDoubleFaceDetectionResultTextColor(color);
    }

    @Override
    public void setDoubleFaceDetectionResultVisibility(int visibility) {
        activity.setDoubleFaceDetectionResultVisibility(visibility);
    }

    public void setGettingFace(boolean isGettingFace) {
        this.isGettingFace = isGettingFace;
    }

    @Override
    public void setHideAndShowButtonChecked(boolean isChecked) {
        activity.setHideAndShowButtonChecked(isChecked);
    }

    @Override
    public void setIvSignVisibility(int visibility) {
        activity.setIvSignVisibility(visibility);
    }

    /**
     * 按环节类型设置本次执行小环节的初始结果
     */
    public void setLittlePhaseAiQualityTestResult() {
        if (currentLittlePhase == null) {
            return;
        }
        //环节类型
        int phaseType = getCurrentLittlePhaseType();
        // Starting codes per type: 2 for ASK, FILE_SHOW, CARD_SHOW and RECOGNIZE, 3 for STATE,
        // COMMON and READ, and 1 for SIGN_SHOW and H5_FILE_POP. Face pairing later writes 1 on a
        // pass; a type not listed keeps whatever code it had.
        if (phaseType == LittlePhase.PHASE_TYPE.ASK.getValue()) {
            setCurrentLittlePhaseResultCode(2);
        } else if (phaseType == LittlePhase.PHASE_TYPE.STATE.getValue()) {
            setCurrentLittlePhaseResultCode(3);
        } else if (phaseType == LittlePhase.PHASE_TYPE.FILE_SHOW.getValue()) {
            setCurrentLittlePhaseResultCode(2);
        } else if (phaseType == LittlePhase.PHASE_TYPE.CARD_SHOW.getValue()) {
            setCurrentLittlePhaseResultCode(2);
        } else if (phaseType == LittlePhase.PHASE_TYPE.COMMON.getValue()) {
            setCurrentLittlePhaseResultCode(3);
        } else if (phaseType == LittlePhase.PHASE_TYPE.RECOGNIZE.getValue()) {
            setCurrentLittlePhaseResultCode(2);
        } else if (phaseType == LittlePhase.PHASE_TYPE.READ.getValue()) {
            setCurrentLittlePhaseResultCode(3);
        } else if (phaseType == LittlePhase.PHASE_TYPE.SIGN.getValue()) {
            // Remote signature method 1 starts at 1 and any other method at 3.
            int code = getCurrentLittlePhaseRemoteSignatureMethod() == 1 ? 1 : 3;
            setCurrentLittlePhaseResultCode(code);
        } else if (phaseType == LittlePhase.PHASE_TYPE.SIGN_SHOW.getValue()) {
            setCurrentLittlePhaseResultCode(1);
        }else if (phaseType == LittlePhase.PHASE_TYPE.H5_FILE_POP.getValue()) {
            setCurrentLittlePhaseResultCode(1);
        }
    }

    public void setLittlePhaseTTsBeginTime() {
        currentLittlePhase.setLittlePhaseTtsBeginTime(timeManager.getCurrentVideoRecordTime());
    }

    public void setLittlePhaseTTsFinishTime() {
        currentLittlePhase.setLittlePhaseTTsFinishTime(timeManager.getCurrentVideoRecordTime());
    }

    @Override
    public void setTimeCostText(String text) {
        activity.setTimeCostText(text);
    }

    @Override
    public void setTimeText(String text) {
        activity.setTimeText(text);
    }

    @Override
    public void setTimeVisibility(int visibility) {
        activity.setTimeVisibility(visibility);
    }

    @Override
    public void setTimerText(String text) {
        activity.setTimerText(text);
    }

    @Override
    public void setTimerVisibility(int visibility) {
        activity.setTimerVisibility(visibility);
    }

    @Override
    public void setTvClassifyHintAndResultCompoundDrawablesWithIntrinsicBounds(Drawable left, int top, Drawable right, Drawable bottom) {
        activity.setTvClassifyHintAndResultCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    @Override
    public void setTvClassifyHintAndResultText(String text) {
        activity.setTvClassifyHintAndResultText(text);
    }

    @Override
    public void setTvClassifyHintAndResultVisibility(int visibility) {
        activity.setTvClassifyHintAndResultVisibility(visibility);
    }

    @Override
    public void setTvDoubleFaceDetectionResultCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        activity.setTvDoubleFaceDetectionResultCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    public void showAlertDialog(String msg, OnNonDoubleClickListener callback) {
        if (activity != null) {
            activity.showAlertDialog(msg, callback);
        }
    }

    @Override
    public void showAndEnableButtonOfNextStep() {
        activity.showAndEnableButtonOfNextStep();
    }

    /**
     * 显示并设置为可用的签字/批注按钮
     */
    @Override
    public void showAndEnableSignButton() {
        activity.showAndEnableSignButton();
    }

    @Override
    public void showArsNegative(int bigPhaseSequence, String content, int needRead) {
        activity.showArsNegative(bigPhaseSequence,content,needRead);
    }

    /**
     * ASK and STATE views get the action buttons shown and enabled, while the FILE_SHOW,
     * CARD_SHOW, face, sign-confirm and H5 views show them disabled.
     */
    public void showAskFragment() {
        viewSwitchManager.showAskFragment();
        activity.isHideAndShowButtonNeeded(true);//显示且可用操作按钮组
    }

    /**
     * Runs when a question's TTS has finished: shows the answer hint, starts ASR with the expected
     * answers, enables the next step, stamps the TTS end time and switches the classifier to
     * double-face detection.
     */
    public void showAsrAnswer(int sIndex) {
        viewSwitchManager.showAskHint();
        asrManager.startAsrService(getCurrentLittlePhaseAnswer(), sIndex, order.getOrderId());
        showAndEnableButtonOfNextStep();

        setCurrentLittlePhaseTtsEndTime();
        mnnManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
    }

    @Override
    public void showBackToPrePageOrRetryConfirmDialog(String msg, OnNonDoubleClickListener okCallback) {
        activity.showBackToPrePageOrRetryConfirmDialog(msg, okCallback);
    }

    @Override
    public void showCaBoard() {
        activity.showCaBoard();
    }

    public void showCardShowFragment() {
        viewSwitchManager.showCardShowFragment();
        activity.isHideAndShowButtonNeeded(false);
    }

    @Override
    public void showClassifyFailureToast(CharSequence toast, ToastListener listener) {
        activity.showClassifyFailureToast(toast, listener);
    }

    /**
     * The result code and message are written, and the step for sIndex advanced, only when the
     * toast is dismissed; classifySuccessToastShowing tracks whether it is visible.
     */
    public void showClassifySuccessToast(final int sIndex, final int resultCode, final String resultMsg) {


        activity.showClassifySuccessToast("识别通过", new ToastListener() {
            @Override public void onShow() {
                CLog.e("asr检测成功 toast出现");
                classifySuccessToastShowing = true;
            }

            @Override public void onCancel() {
                CLog.e("asr检测成功 toast消失");
                classifySuccessToastShowing = false;
                setCurrentLittlePhaseResultCode(resultCode);
                setCurrentLittlePhaseResultMsg(resultMsg);
                executeNextStep(sIndex);
            }
        });


    }

    public void showCommonFragment() {
        viewSwitchManager.showCommonFragment();
    }

    public void showConfirmDialog(String title, String content,
        String cancel, String confirm,
        OnNonDoubleClickListener cancelCallback,
        OnNonDoubleClickListener confirmCallback
    ) {
        activity.showConfirmDialog(title, content, cancel, confirm, cancelCallback, confirmCallback);
    }

    @Override
    public void showDialogWhenGestureDownOrExit() {
        activity.showDialogWhenGestureDownOrExit();
    }

    public void showFacePair() {
        viewSwitchManager.showFacePairView();//人脸识别的界面视图
    }

    /**
     * Besides the face view, this sets the activity's public isShowFacePair flag.
     */
    public void showFacePairFragment() {
        viewSwitchManager.showFacePairFragment();
        activity.isHideAndShowButtonNeeded(false);
        activity.isShowFacePair = true;
    }

    /**
     * 显示faceTis的人脸识别用户协议窗口
     */
    public void showFaceTisDialog() {
        // Builds the agreement text with characters 5 to 17 clickable and in the theme colour;
        // tapping them sets isFaceConfirmed and opens the agreement page. The first button
        // listener does nothing, the second opens the exit dialog, and the third opens the face
        // pairing view only after the link was tapped.
        isFaceConfirmed = false;

        MyFaceClickText clickableSpan = new MyFaceClickText();

        // 设置部分文字点击事件
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(com.galravo.ai.R.color.main_theme_color));
        SpannableString spannableString = new SpannableString("请点击阅读 《实名认证用户隐私协议》，点击“同意”按钮代表您认可此政策内容，可开始人脸识别");

        // Both spans cover the same range, start inclusive and end exclusive, so the link text is
        // coloured and clickable together.
        spannableString.setSpan(clickableSpan, 5, 17, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan, 5, 17, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        stWebFaceConfirmDialog = activity.showWebFaceConfirmDialog(
                "请进行人脸识别认证",
                spannableString,
                "不同意", "同意",
                new OnNonDoubleClickListener() {
                    @Override public void onNonDoubleClick(View v) {
                    }
                }, new OnNonDoubleClickListener() {
                    @Override public void onNonDoubleClick(View v) {
                        // 点击了不同意
                        activity.showDialogWhenGestureDownOrExit();
                    }
                }, new OnNonDoubleClickListener() {
                    @Override public void onNonDoubleClick(View v) {
                        // 点击了开始人脸识别
                        if (isFaceConfirmed) {
                            showFacePair();
                        } else {
                            StToastUtil.showShort("请先阅读《实名认证用户隐私协议》！");
                        }
                    }
                });
        // A ClickableSpan in a TextView receives taps only with LinkMovementMethod set.
        stWebFaceConfirmDialog.getTvContent().setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 显示文件展示
     */
    public void showFileShowFragment() {
        viewSwitchManager.showFileShowFragment();
        //显示且不可用操作按钮组
        activity.isHideAndShowButtonNeeded(false);
    }

    public void showH5Fragment() {
        //显示h5弹窗
        viewSwitchManager.showH5Fragment();
        activity.isHideAndShowButtonNeeded(false);
    }

    public void showLoadingDialog(String text) {
        activity.showLoadingDialog(text);
    }

    public void showLoginTimeoutDialog() {
        activity.showLoginTimeoutDialog();
    }

    /**
     * 显示可签署的PDF 文档
     */
    @Override
    public void showPdfWebView() {
        activity.showPdfWebView();
    }

    public void showSignConfirmFragment() {
        viewSwitchManager.showSignConfirmFragment();//显示签字批注的
        activity.isHideAndShowButtonNeeded(false);
    }

    public void showStateFragment(boolean isCanStopPlay) {
        viewSwitchManager.showStateFragment(isCanStopPlay);
        //显示且可用操作按钮组
        activity.isHideAndShowButtonNeeded(true);
    }

    @Override
    public void showStateStopPlayButton() {
        if (activity!=null){
            activity.showStateStopPlayButton();
        }
    }

    public void showUploadOrDownloadDialog(final String text) {
        activity.showUploadOrDownloadDialog(text);
    }

    /**
     * When the Video marks the current phase as sign-skipped, executeNextStep runs for it, and
     * true tells the caller not to queue its own jump.
     */
    public boolean skipCurrentLittlePhase() {
        if (mVideo.isSignSkip(currentLittlePhase)) {
            executeNextStep(currentLittlePhase.getIdentityNum());
            return true;
        }
        return false;
    }

    public void start3sCountdown() {
        timeManager.start3sCountdown();
    }

    public void start5sCountdown() {
        timeManager.start5sCountdown();
    }

    /**
     * 人脸识别
     */
    public void startFacePair(final Bitmap bitmap, final int sIndex) {
        // Clears the last failure code so restartTimeSelfIncreasing judges only this attempt.
        facePairFailedCode = -1;
        String finalFileName = getFileNameCache().putFacePhotoNameInList(getCurrentLittlePhaseIdCardNumber(), getCurrentLittlePhaseExecuteTimes());
        String idCardFrontPhotoFileName = getFileNameCache().getIdCardFrontPhotoNameInList(getCurrentLittlePhaseIdCardNumber(), getCurrentLittlePhaseUserRole(), getCurrentLittlePhaseExecuteTimes());
        // With input types 7 and 9 only the face photo name is recorded; other types record the
        // face and ID photo names as one comma-joined entry.
        if (inputInformationType == 7||inputInformationType==9) {
            addCurrentLittlePhaseImageNameToArray(finalFileName);
        } else {
            addCurrentLittlePhaseImageNameToArray(finalFileName + "," + idCardFrontPhotoFileName);
        }

        // ID card type 0 goes to pairing. Verification method 1 uses the two-element request with
        // the passed bitmap; other methods use the native request with the model's most recent
        // frame instead of the argument.
        if (getCurrentLittlePhaseIdCardType() == 0) {//证件种类为0时进行人脸比对
            if (getCurrentLittlePhaseRemoteVerificationMethod() == 1) {
                startTwoElementsFacePair(sIndex, bitmap);
            } else {
                startNativeFacePair(sIndex, mnnManager.getRecentBitmap());
            }
        } else {
            // Any other ID card type fails at once without a pairing request. Retries reset, a
            // code 2 message with the non-ID reason is queued, both photos are saved, result code
            // 2 is set and the failure hint shown. The next step is enabled, and face data goes up
            // with facePic 3.
            restartTimes = 0;
            String msg = MsgFactory.createMsgWhenAiHasAResult(sIndex, (getCurrentBigPhaseSequence() + 1), (getCurrentLittlePhaseSequence() + 1), 2, "非身份证");
            addMsgQueue(msg);
            //保存身份证照片
            saveBitmapToVideoDir(idCardBitmapMap.get(getCurrentLittlePhaseIdCardNumber()), getFileNameCache().getIdCardFrontPhotoNameInList(getCurrentLittlePhaseIdCardNumber(), getCurrentLittlePhaseUserRole(), getCurrentLittlePhaseExecuteTimes()));
            if (getCurrentLittlePhaseRemoteVerificationMethod() == 1) {
                // The saved face photo is the image pairing would have used: the argument for
                // method 1, the recent frame otherwise.
                saveBitmapToVideoDir(bitmap, getFileNameCache().putFacePhotoNameInList(getCurrentLittlePhaseIdCardNumber(), getCurrentLittlePhaseExecuteTimes()));
            } else {
                saveBitmapToVideoDir(mnnManager.getRecentBitmap(), getFileNameCache().putFacePhotoNameInList(getCurrentLittlePhaseIdCardNumber(), getCurrentLittlePhaseExecuteTimes()));
            }
            viewSwitchManager.startFacePairAndHideView();

            setCurrentLittlePhaseResultCode(2);
            setTvClassifyHintAndResultVisibility(View.VISIBLE);
            setTvClassifyHintAndResultText(String.format("%s：%s", "人脸识别不通过", "非身份证"));
            setTvClassifyHintAndResultCompoundDrawablesWithIntrinsicBounds(null,
                    R.drawable.ic_ai_record_classify_failure, null, null);

            showAndEnableButtonOfNextStep();

            saveFaceData(bitmap, 3, "", "");
        }
    }

    public void startHeartBeatTimer() {
        timeManager.startHeartBeatTimer();
    }

    public void startLoop() {
        messageManager.startLoop();
    }

    @Override
    public void startRecordScreen() {
        activity.startRecordScreen();
    }

    public void startTimer() {
        timeManager.startTimer();
    }

    public void stopAsrService() {
        asrManager.stopAsrService();
    }

    @Override
    public void stopBGM() {
        if (activity!=null){
            activity.stopBGM();
        }
    }

    public void stopCountdown() {
        timeManager.stopCountdown();
    }

    public void stopHeartBeatTimer() {
        timeManager.stopHeartBeatTimer();
    }

    public void stopLoop() {
        messageManager.stopLoop();
    }

    @Override
    public void stopRecordVideo() {
        activity.stopRecordVideo();
    }

    public void stopTimer() {
        timeManager.stopTimer();
    }

    public void updateUploadOrDownloadDialog(int progress) {
        activity.updateUploadOrDownloadDialog(progress);
    }

    @Override
    public void updateUsersStatus() {
        activity.updateUsersStatus();
    }

    public boolean isRoleInLocal() {
        int userRole = getCurrentLittlePhaseUserRole();
        return isRoleInLocal(userRole);
    }

    /**
     * Counts double-face samples, and when the count reaches durationTime / 3 + 1 with the check
     * switched on, compares the in-frame ratio with the pass rate. Example: durationTime 30 gives
     * the 11th sample, and 7 of 11 gives 0.636, which is below a pass rate of 0.8 and shows the
     * dialog that ends the room. The count keeps rising, so the test runs only at that exact
     * sample. Each sample is also forwarded with the current record time.
     */
    public void saveDoubleFaceDetectionResult(boolean result, int totalHeadNum) {
        checkFaceInScreenTotal++;
        CLog.e("jd", "totalHeadNum:" + totalHeadNum);
        if (totalHeadNum >= 2) {
            allFaceInScreenNum++;
        }
        if (activity.getFrameDetectionConfig() != null && checkFaceInScreenTotal == (activity
            .getFrameDetectionConfig().getDurationTime() / 3 + 1) && activity.getFrameDetectionConfig().isSwitchOn()) {
            double allInScreenRate = (double) allFaceInScreenNum / checkFaceInScreenTotal;
            if (allInScreenRate < activity.getFrameDetectionConfig().getPassRate()) {
                CLog.f("展示同框占比低提示框  checkFaceInScreenTotal:" + checkFaceInScreenTotal + "     allInScreenRate:"
                    + allInScreenRate + "   mPassRate:" + activity.getFrameDetectionConfig().getPassRate());
                showAlertDialog("未检测到对应人员入镜，双录终止", new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View view) {
                        exitAndFinishRoom();
                    }
                });
            }
        }

        saveDoubleFaceDetectionResult(getCurrentVideoRecordTime(), result);
    }

    /**
     * Agreement link span, drawn without an underline; a tap marks the agreement as read and asks
     * the dialog to show its face URL.
     */
    private class MyFaceClickText extends ClickableSpan {
        @Override public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);//设置下划线是否显示
        }

        @Override
        public void onClick(View widget) {
            isFaceConfirmed = true;
            stWebFaceConfirmDialog.showFaceUrl();
        }
    }

    /**
     * Overload reached from facePairSuc; passes the toast text and listener straight to the
     * activity.
     */
    @Override
    public void showClassifySuccessToast(CharSequence toast, ToastListener listener) {
        activity.showClassifySuccessToast(toast,listener);
    }
}
