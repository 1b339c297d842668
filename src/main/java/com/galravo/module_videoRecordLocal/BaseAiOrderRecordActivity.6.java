package com.galravo.module_videoRecordLocal;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.app.R;
import com.galravo.base.listener.OnAudioPlayListener;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.util.StFileUtil;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.Video;
import com.galravo.module_base.mnn.ClassifierType;
import com.galravo.module_base.mnn.MnnHelperManager;
import com.galravo.module_remote.service.BlinkAnimatorService;
import com.galravo.module_videoRecordBase.helper.KTVHelper;
import com.galravo.module_videoRecordBase.ktv.audio.STAudioPlayer;
import com.galravo.module_videoRecordBase.util.FileNameCache;
import java.io.File;

/**
 * Base for on-site AI order recording. It chains per-phase TTS playback and, when each chain ends,
 * switches buttons, MNN classifier type and recognition steps.
 */
@Instrumented
public abstract class BaseAiOrderRecordActivity extends StBaseActivity implements BlinkAnimatorService {

    protected Video video;
    protected long recordId;
    protected Order order;
    protected LittlePhase littlePhase;
    protected boolean isStopped;

    public Bitmap mBitmap;

    /**
     * Current recording time. It is written into each phase as its TTS end and finish time.
     */
    private int curVideoRecordingTime;
    protected final STAudioPlayer audioPlayer = new STAudioPlayer();

    protected FileNameCache fileNameCache = new FileNameCache();

    protected long lastPlayEndTime = 0;

    /**
     * Checked by the license popup phase to decide whether the record button is shown.
     */
    protected int currentTtsIndex = 0;

    private float actionDownY = 0;
    private float hasTransferedY = 0;

    protected Button btnStartRecord;
    private float ktvTransferedY;
    private NestedScrollView svAskLittlePhaseTtsContent;
    private TextView tvAskLittlePhaseTtsContent;
    private NestedScrollView svStateLittlePhaseTtsContent;
    private TextView tvRecord;
    private TextView tvAskLittlePhaseHint;
    private TextView tvWarnInfo;

    /**
     * 播放重试提示音后重新开始语音识别
     */
    final void playNativeSoundAsrRetry(int phaseIndex) {
        audioPlayer.play(this, R.raw.asr_retry, new OnAudioPlayListener() {
            @Override
            public void onCompletion() {
                // The ASR restart waits for the retry prompt to finish, so the prompt audio plays
                // before recognition resumes. It reuses the same answer words as the ask phase.
                String[] split = littlePhase.getLittlePhaseAnswer().split("/");
                startAsrService(phaseIndex, split);
            }
        });
    }

    private void playNativeSoundBeforeRecording() {
        audioPlayer.play(this, R.raw.speech, new OnAudioPlayListener() {
            @Override
            public void onCompletion() {
                //播报结束
                tvWarnInfo.setVisibility(View.GONE);
                start3sCountdown();
            }
        });
    }

    /**
     * 问答环节播报语音
     */
    @SuppressLint("ClickableViewAccessibility")
    private void playNativeSoundInAskLittlePhase(int phaseIndex, int index, KTVHelper ktvHelper) {
        // Segments are played one file at a time by index, starting from the index passed in. The
        // first null path or empty file ends the chain and runs the post-TTS step. If index 0 has
        // no file, that step runs at once with no audio.
        String mp3FileName = littlePhase.getLittlePhaseMp3Name();
        String mp3FilePath = getPlayWavOrMp3Path(mp3FileName, index);
        String[] split = littlePhase.getLittlePhaseAnswer().split("/");
        if (mp3FilePath == null || StFileUtil.getInstance().getFileSize(new File(mp3FilePath)) <= 0) {
            ktvHelper.destroy();
            tvAskLittlePhaseHint.setVisibility(View.VISIBLE);
            String userRoleStr = littlePhase.getUserRoleStr();
            // The role prefix is added only when a role string exists. Otherwise the hint starts
            // directly with the answer instruction.
            String prefix = !TextUtils.isEmpty(userRoleStr) ? "请" + userRoleStr + "回答，" : "";
            // The answer is expected as "agree/disagree" words split on "/". With fewer than two
            // parts the hint becomes visible but its text is left unchanged.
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
            // The ask phase checks one segment ahead, so the final segment can be handled
            // differently. A segment counts as last when the file at index + 1 is null or has size
            // zero.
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
                        // Only the first segment blocks touch and starts the KTV scroll. The
                        // listener consumes every event, so the user cannot drag the text until
                        // playback ends. The drag trackers are zeroed so a later drag starts
                        // fresh.
                        if (index == 0) {
                            // 播放第一段时屏蔽滑动手势, 并开始滚动字幕
                            svAskLittlePhaseTtsContent.setOnTouchListener((view, motionEvent) -> true);
                            actionDownY = 0;
                            hasTransferedY = 0;
                            ktvHelper.start();
                        }
                    }
                });
            } else {
                // Last segment of the question. When it finishes, touch handling on the subtitle
                // is restored and the recursive call with nextIndex takes the missing-file branch,
                // which starts ASR. The TTS end and finish times are recorded after that call
                // returns, using curVideoRecordingTime.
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
            });
        }
    }

    /**
     * 一般环节播报语音
     */
    private void playNativeSoundInCommonLittlePhase(int index) {
        String mp3FileName = littlePhase.getLittlePhaseMp3Name();
        String mp3FilePath = getPlayWavOrMp3Path(mp3FileName, index);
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
            // The next-step button is shown only when isContinue is true. The finish time is
            // recorded in both cases.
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
            // After the license popup TTS, isStopped is set. The record button is shown only when
            // currentTtsIndex is not 0.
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
        if (mp3FilePath == null || StFileUtil.getInstance().getFileSize(new File(mp3FilePath)) <= 0) {
            // 显示并恢复按钮的初始状态可点击
            showAndEnableButtonOfNextStep();
            // File recognition starts only once the last file-show segment has played.
            openFileRecognize();
            littlePhase.setLittlePhaseTTsFinishTime(curVideoRecordingTime);
        } else {
            audioPlayer.play(mp3FilePath, new OnAudioPlayListener() {
                @Override
                public void onCompletion() {
                    playNativeSoundInFileShowLittlePhase(index + 1);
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
        if (mp3FilePath == null || StFileUtil.getInstance().getFileSize(new File(mp3FilePath)) <= 0) {
            // This phase records no TTS finish time. It ends by showing the face dialog.
            showFaceTisDialog();
        } else {
            audioPlayer.play(mp3FilePath, new OnAudioPlayListener() {
                @Override
                public void onCompletion() {
                    playNativeSoundInFacePairLittlePhase(index + 1);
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
        if (mp3FilePath == null || StFileUtil.getInstance().getFileSize(new File(mp3FilePath)) <= 0) {
            // The sign-show phase only records the finish time and changes no buttons or
            // classifier.
            littlePhase.setLittlePhaseTTsFinishTime(curVideoRecordingTime);
        } else {
            audioPlayer.play(mp3FilePath, new OnAudioPlayListener() {
                @Override
                public void onCompletion() {
                    playNativeSoundInSignShowLittlePhase(index + 1);
                }
            });
        }
    }

    /**
     * 播放签名页TTS
     */
    private void playNativeSoundInSignatureLittlePhase(int index) {
        // With TTS off, nothing runs here: no button, no classifier change and no finish time.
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
        if (mp3FilePath == null || StFileUtil.getInstance().getFileSize(new File(mp3FilePath)) <= 0) {
            // Pending message 45 is cleared before moving on, so it cannot fire after this phase
            // has ended.
            if (handler.hasMessages(45)) {
                handler.removeMessages(45);
            }

            setHideAndShowButtonChecked(false);

            ktvHelper.destroy();
            initClassifierType();
            hideAndDisAbleButtonOfNextStep();
            littlePhase.setLittlePhaseTTsFinishTime(curVideoRecordingTime);

            // Unlike the other phases, the state phase moves on automatically after the last
            // segment instead of waiting for the next-step button. The button is hidden and
            // disabled just before.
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
            });
        }
    }

    /**
     * 存在签名环节时初始化签名, 否则获取证件弹窗信息
     */
    private void preInitSign() {
        // Signing is initialised only when a sign phase exists. Otherwise the card popup
        // information is fetched.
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
        // Verification method 1 uses the two-elements comparison with the passed bitmap. Any other
        // value uses the native comparison with mBitmap, the cached card name and the resolved
        // path.
        if (littlePhase.getOfflineVerificationMethod() == 1) {
            startTwoElementsFacePair(index, bitmap);
        } else {
            startNativeFacePair(index, mBitmap, frontIdCardName, bitmapFilePath);
        }
    }

}
