package com.galravo.module_videoRecordLocal;

import android.graphics.Bitmap;
import android.view.View;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.base.helper.StNoiseDetectionHelper;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.CLog;
import com.galravo.base.util.StDeviceInfoUtil;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_base.entity.BigPhase;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.listener.ToastListener;
import com.galravo.module_base.mnn.ClassifierEntity;
import com.galravo.module_base.mnn.ClassifierType;
import com.galravo.module_remote.service.BlinkAnimatorService;
import com.galravo.module_videoRecordBase.util.FileNameCache;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback.ShowCallbackHelper;

@Instrumented
public abstract class BaseAiOrderRecordActivity extends StBaseActivity implements BlinkAnimatorService {
    // Flag indicating whether AI image recognition is completed
    private boolean classifyCompleted = true;

    // Whether frame detection is enabled
    private boolean mFrameDetectionSwitch;

    // Current video recording time
    private int curVideoRecordingTime;

    // File name cache
    protected FileNameCache fileNameCache = new FileNameCache();

    // Large step object
    protected BigPhase bigPhase;

    // Small step object
    protected LittlePhase littlePhase;

    // AI image recognition result list
    private final List<Boolean> recognitionResultList = new ArrayList<>();

    /**
     * AI image recognition failed
     *
     * @param currentShotMap AI image recognition results of all types of the current image, keyed by classifier type value
     * @param currentBitmap  The bitmap of the current image
     */
    private void dealFailureRecognizePhoto(Map<Integer, ClassifierEntity> currentShotMap, Bitmap currentBitmap) {
        // ID card front image
        ClassifierEntity idCardFrontEntity = currentShotMap.get(ClassifierType.ID_CARD_FRONT.getValue());
        // Types are checked in a fixed order, and only the first one found in the map is handled.
        // A map with several types never reaches the later ones.
        if (idCardFrontEntity != null) {
            // A frame that passes both the type and clarity checks is not saved. Only failures
            // produce a photo, named by which of the two checks failed.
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
        recognitionResultList.add(true);
        // The third pass completes the step. This variant never resets on failure, so the three
        // passes need not be consecutive. Only the third frame's bitmap is saved.
        if (3 == recognitionResultList.size()) {
            saveCurrentStepPassedBitmap(currentBitmap, currentBitmapNameStr);
            hideAndDisAbleButtonOfNextStep();
            // The recording time at the moment of the third pass is stored as the recognition
            // success time.
            littlePhase.setAiRecognizeSuccessTime(curVideoRecordingTime);
            showClassifySuccessToast("识别通过", new ToastListener() {
                @Override
                public void onShow() {
                    ShowCallbackHelper.notifyShow(this);
                }

                @Override
                public void onCancel() {
                    // classifyCompleted is set back to true only when the toast closes, not on the
                    // third pass itself. The step result and the move to the next step also wait
                    // for the toast to close.
                    classifyCompleted = true;
                    CLog.e("证件识别成功 toast消失");
                    littlePhase.setLittlePhaseResultCode(1);
                    initClassifierType();
                    executeNextStep(currentStepIndex);
                }
            });
            // The list is cleared as soon as the toast is scheduled, not when it closes, so the
            // next step starts its count at zero.
            recognitionResultList.clear();
        } else {
            // On the first or second pass, the flag is released at once so the next frame can be
            // classified.
            classifyCompleted = true;
        }
    }

    /**
     * Deal with a recognition result; after 3 consecutive passes the step is completed
     */
    private void dealWith3SecondEvent(final int currentStepIndex, boolean isPassed) {
        // A failed recognition resets the consecutive pass count
        if (!isPassed) {
            recognitionResultList.clear();
            classifyCompleted = true;
        } else {
            recognitionResultList.add(true);

            // With three consecutive passes, the step is treated as recognised. Any failure in
            // between clears the list in the branch above and restarts the count from zero.
            if (3 == recognitionResultList.size()) {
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
        // Muting only warns. Either branch ends in the same frame-detection alert and preparation
        // step.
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
        // The pre-recording checks run as a chain: noise, then headset, then mute. Only the end of
        // the mute check calls prepareCompletedBeforeRecord.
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
                        // A volume above 60 only warns. Recording still proceeds once the alert is
                        // dismissed.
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
                        // On failure the chain stops here, so recording is never prepared from
                        // this path.
                        closeLoadingDialog();
                    }

                }).start();
    }

    /**
     * Check whether a headset is currently connected
     */
    private void deviceWiredEnvironmentCheck() {
        // A connected headset blocks progress. "Retry" re-runs this same check until no headset is
        // found.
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

}
