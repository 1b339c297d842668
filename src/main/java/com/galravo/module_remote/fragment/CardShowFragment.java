/*
 * Drives one credential step of a recorded session: the user either holds a physical ID card or
 * license up to an on-screen recognition box, or is shown an electronic image of it fetched by
 * URL. onCreateView builds the view and calls initEvent, which picks the branch from the current
 * little phase's card type. The physical branch plays prompt audio and then arms classification.
 * The popup branch loads the image under a timeout, retries through a dialog, and reveals a
 * confirm button once both the prompt audio and the load have settled. The confirm button then
 * queues result and stop messages on the RecordManager. Flags such as popImageState,
 * isPopTTSFinished and isCanGoNext are shared by these callbacks and are reset by initEvent and
 * hideLicense.
 */
package com.galravo.module_remote.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.galravo.app.R;
import com.galravo.base.helper.StTimerHelper;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StDeviceInfoUtil;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.listener.OnResourceReadyListener;
import com.galravo.module_base.listener.ToastListener;
import com.galravo.module_base.mnn.ClassifierType;
import com.galravo.module_base.net.STHttpUtils;
import com.galravo.module_base.util.glide.GlideUtils;
import com.galravo.module_base.util.glide.LoadImgNotifier;
import com.galravo.module_dialog.StAlertDialog;
import com.galravo.module_remote.extension.RecordManager;
import com.galravo.module_remote.service.BlinkAnimatorService;
import com.galravo.rtc2.utils.MsgFactory;

import java.io.File;

import callback.ShowCallbackHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class CardShowFragment extends PhaseFragment implements BlinkAnimatorService {

    private View rootView;
    private TextView tvCardShowLittlePhaseTtsContent;
    private TextView tvCardShowRecognitionBox;
    private ConstraintLayout clCardShowLittlePhase;
    private ConstraintLayout clLicensePopup;
    private PhotoView ivLicense;
    Button btnLicenseConfirm;
    public CardShowFragment() {
    }

    public CardShowFragment(RecordManager recordManager) {
        this.recordManager = recordManager;
    }

    /**
     * Timer that turns a slow image load into a failure; only one exists at a time because
     * startCardShowWhenTimeout cancels the previous one first.
     */
    private StTimerHelper mCardTimeoutHelper;

    /**
     * Acts only while the timer is running, so calling it from both the load callbacks and
     * hideLicense is harmless.
     */
    final void cancelCardShowHelper() {
        if (mCardTimeoutHelper != null && mCardTimeoutHelper.isRunning()) {
            mCardTimeoutHelper.cancel();
            mCardTimeoutHelper = null;
        }
    }

    /**
     * Switches between the physical-card panel (true) and the electronic popup (false), which are
     * mutually exclusive. It also stamps the TTS begin time, fills in the prompt text and resets
     * the recognition box through the RecordManager.
     */
    private void cardShowView(boolean isCardShow) {
        recordManager.setLittlePhaseTTsBeginTime();
        clCardShowLittlePhase.setVisibility(isCardShow ? View.VISIBLE : View.GONE);
        clLicensePopup.setVisibility(isCardShow ? View.GONE : View.VISIBLE);
        tvCardShowLittlePhaseTtsContent.setText(recordManager.getCurrentLittlePhaseTtsContent());
        recordManager.cardShowRecognitionBoxWhenRejected();
        tvCardShowRecognitionBox.setVisibility(View.VISIBLE);
    }


    /**
     * Set when the popup prompt audio has played through; together with popImageState it decides
     * when the confirm button may appear.
     */
    boolean isPopTTSFinished;
    /**
     * Counts retry clicks in the failure dialog; reset to 0 at the start of each popup.
     */
    int loadFailTimes = 0;
    /**
     * False while a popup image load is pending, so confirm clicks are ignored until a load
     * succeeds or the retries run out.
     */
    boolean isCanGoNext = true;//是否允许进行下一步调用

    private StAlertDialog alertDialog;

    final void closeAlertDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * An empty URL falls back to the physical-card flow for the same classifier type. Otherwise it
     * starts the popup prompt audio and the image load side by side.
     */
    private void credentialsPop(String imageUrl, ClassifierType classifierType, OnResourceReadyListener listener) {
        if (TextUtils.isEmpty(imageUrl)) {
            showLicense(classifierType);
        } else {
            playNativeSoundInLicensePopupLittlePhase(0);
            cardShowView(false);
            loadFailTimes = 0;
            isCanGoNext = false;
            closeAlertDialog();
            loadPopImage(imageUrl, listener);
        }
    }

    /**
     * 0 means no result yet, 1 means the image loaded, and -1 means the load failed or timed out.
     */
    protected int popImageState = 0;
    private final View.OnClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(final View v) {
            if (v.getId() == R.id.btnLicenseConfirm) {
                // Drops clicks while a load is still pending or retries remain.
                if (!isCanGoNext) {
                    return;
                }
                // Disabled until the toast is cancelled, so one click queues only one result
                // message.
                btnLicenseConfirm.setEnabled(false);
                // Sequences are stored zero-based and sent one-based, for example big phase 0 and
                // little phase 2 go out as 1 and 3.
                recordManager.addMsgQueue(MsgFactory.createMsgWhenAiHasAResult(
                        recordManager.getCurrentLittlePhaseIdentityNum(),
                        recordManager.getCurrentBigPhaseSequence() + 1,
                        recordManager.getCurrentLittlePhaseSequence() + 1,
                        1,
                        "识别通过"
                ));

                ToastListener toastListener = new ToastListener() {
                    @Override
                    public void onShow() {
                        ShowCallbackHelper.notifyShown(this);
                    }

                    @Override
                    public void onCancel() {
                        // Hides the popup before queuing the stop message, then re-enables the
                        // button for the next use.
                        hideLicense();
                        recordManager.addMsgQueue(MsgFactory.createMsgStopPhase(
                                recordManager.getCurrentLittlePhaseIdentityNum(),
                                recordManager.getCurrentBigPhaseSequence() + 1,
                                recordManager.getCurrentLittlePhaseSequence() + 1
                        ));
                        btnLicenseConfirm.setEnabled(true);
                    }
                };

                // Only a loaded image shows the success toast; otherwise the cancel path runs at
                // once and the image view is cleared.
                if (popImageState == 1) {
                    recordManager.showClassifySuccessToast("识别通过", toastListener);
                } else {
                    toastListener.onCancel();
                    Glide.with(ivLicense).clear(ivLicense);
                }
            }
        }
    };

    /**
     * Runs on a pool thread, posting {"oslpId": current little phase id, "currentPage": 1} to the
     * base URL plus order/generalPageValue; the response is not read and a JSONException is
     * ignored.
     */
    final void generalPageValue() {
        ThreadPoolAppUtil.getInstance().execute(() -> {
            JSONObject params = new JSONObject();
            try {
                params.put("oslpId", recordManager.getCurrentLittlePhase().getOslpId());
                params.put("currentPage", 1);
                new STHttpUtils(recordManager.getContext())
                        .postJsonRequestWithVersion(BaseServiceImpl.getUrl() + "order/generalPageValue", JSONObjectInstrumentation.toString(params), "v1.0.0");
            } catch (JSONException e) {
            }
        });
    }

    private void initView() {
        tvCardShowLittlePhaseTtsContent = rootView.findViewById(R.id.tv_cardShowLittlePhaseTtsContent);
        tvCardShowRecognitionBox = rootView.findViewById(R.id.tv_cardShowRecognitionBox);
        clCardShowLittlePhase = rootView.findViewById(R.id.clCardShow);
        clLicensePopup = rootView.findViewById(R.id.clElecPopShow);
        ivLicense = rootView.findViewById(R.id.ivLicense);
        btnLicenseConfirm = rootView.findViewById(R.id.btnLicenseConfirm);
        btnLicenseConfirm.setOnClickListener(mOnNonDoubleClickListener);
    }

    /**
     * Starts the timeout before the Glide request so both race; whichever of success, failure or
     * timer completion arrives updates the shared state.
     */
    final void loadPopImage(String imageUrl, OnResourceReadyListener listener) {
        GlideUtils.LoadImgListener defalutListener = new GlideUtils.LoadImgListener() {
            @Override
            public void onResourceReady(Drawable drawable) {
                LoadImgNotifier.notifyDrawableReady(this, drawable);
            }

            @Override
            public void onResourceReady(File file) {
                LoadImgNotifier.notifyFileReady(this, file);
            }

            @Override
            public void onResourceReady(Bitmap bitmap) {
                // Success closes any retry dialog, re-allows confirm, reports the page value,
                // stops the timer and hands the bitmap to the caller's listener.
                closeAlertDialog();
                isCanGoNext = true;
                generalPageValue();
                cancelCardShowHelper();
                popImageState = 1;
                if (listener != null) {
                    listener.onResourceReady(bitmap);
                }
                // The button appears here only if the prompt audio already finished; otherwise the
                // audio chain reveals it when it ends.
                if (isPopTTSFinished && recordManager.isRoleInLocal(2)) {
                    btnLicenseConfirm.setVisibility(View.VISIBLE);
                }
                recordManager.setCurrentLittlePhaseResultCode(1);
            }

            @Override
            public void onLoadFailed() {
                cancelCardShowHelper();
                // Also reached by timer completion, so a timeout is treated exactly like a load
                // error and sets result code 2.
                popImageState = -1;
                recordManager.setCurrentLittlePhaseResultCode(2);
                showAlertDialog(new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        // With three failures the retry clicks move the count to 1, 2 and then 3.
                        // The first two reload, and the third only unlocks confirm, so the image
                        // is attempted at most three times.
                        loadFailTimes++;
                        if (loadFailTimes < 3) {
                            loadPopImage(imageUrl, listener);
                        } else {
                            isCanGoNext = true;
                        }
                    }
                });
                if (isPopTTSFinished && recordManager.isRoleInLocal(2)) {
                    btnLicenseConfirm.setVisibility(View.VISIBLE);
                }
            }
        };
        startCardShowWhenTimeout(10, defalutListener);
        GlideUtils.loadForBitmap(recordManager.getContext(), imageUrl, ivLicense, defalutListener);
    }

    /**
     * 播放卡显片相关TTS
     */
    private void playNativeSoundInCardShowLittlePhase(int index, ClassifierType classifierType) {
        // Plays the little phase's audio files one after another. Each playback's completion calls
        // back here with index+1, and the chain ends at the first index whose path is null or
        // whose file is empty. For example, with files 0 and 1 present, index 2 ends it. When TTS
        // is off nothing happens here.
        if (recordManager.isTtsOpened()) {
            String mp3FilePath = recordManager.getCurrentLittlePhaseMp3FilePath(index);
            if (mp3FilePath != null && (StFileUtil.getInstance().getFileSize(new File(mp3FilePath)) > 0)) {
                index += 1;
                int finalIndex = index;
                recordManager.playBGM(mp3FilePath, () -> playNativeSoundInCardShowLittlePhase(finalIndex, classifierType));
            } else {
                /*
                 * 卡显片环节只是识别证件
                 * 播放完提示语就立即开始识别证件
                 */
                recordManager.showAndEnableButtonOfNextStep();
                recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, classifierType);
                recordManager.setLittlePhaseTTsFinishTime();
            }
        }
    }


    /**
     * 播放电子弹窗相关TTS
     */
    private void playNativeSoundInLicensePopupLittlePhase(int index) {
        // Uses the same index chain as the card prompt, but its end marks isPopTTSFinished instead
        // of arming card classification. With TTS off nothing runs, so isPopTTSFinished stays
        // false.
        if (recordManager.isTtsOpened()) {
            String mp3FilePath = recordManager.getCurrentLittlePhaseMp3FilePath(index);
            if (mp3FilePath != null && (StFileUtil.getInstance().getFileSize(new File(mp3FilePath)) > 0)) {
                index += 1;
                int finalIndex = index;
                recordManager.playBGM(mp3FilePath, () -> playNativeSoundInLicensePopupLittlePhase(finalIndex));
            } else {
                isPopTTSFinished = true;
                // Any settled load, success (1) or failure (-1), lets the button appear once the
                // audio has ended.
                if (popImageState != 0 && recordManager.isRoleInLocal(2)) {
                    btnLicenseConfirm.setVisibility(View.VISIBLE);
                }
                recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
                recordManager.setLittlePhaseTTsFinishTime();
            }
        }
    }


    private boolean isHidden;

    /**
     * Remembers visibility so showAlertDialog does not open dialogs over a hidden fragment.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
    }

    final void showAlertDialog(OnNonDoubleClickListener confirmListener) {
        //Activity被销毁就不弹窗了
        if (recordManager.getContext().isFinishing()) {
            return;
        }
        // Any previous dialog is dismissed before the hidden check, so a stale dialog closes even
        // when no new one is shown.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (isHidden) {
            return;
        }
        alertDialog = new StAlertDialog(recordManager.getContext())
                .setConfirmListener(new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        // Dismisses first, then forwards the click to the caller's retry logic.
                        alertDialog.dismiss();
                        if (confirmListener != null) {
                            confirmListener.onClick(v);
                        }
                    }
                })
                .setTitle("温馨提示")
                .setContent("图片加载失败!")
                .setConfirmButtonTextColor(com.galravo.ai.R.color.main_theme_color)
                .setConfirmButtonText("重试");
        alertDialog.show();
    }


    /**
     * Single animator reused across calls so a view never gets two competing blink animations.
     */
    private ObjectAnimator blinkAnima;

    @Override
    public void startBlink(View view) {
        if (view != null) {
            if (blinkAnima != null) {
                blinkAnima.cancel();
            }
            // Alpha runs from 1 to 0 over 1000 ms and back in reverse, repeating forever, so one
            // full fade-out-and-in cycle takes 2 s.
            blinkAnima = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0f);
            blinkAnima.setDuration(1000);//设置动画时间
            blinkAnima.setRepeatCount(ValueAnimator.INFINITE);
            blinkAnima.setRepeatMode(ValueAnimator.REVERSE);
            blinkAnima.start();
        }
    }

    @Override
    public void stopBlink() {
        if (blinkAnima != null) {
            blinkAnima.cancel();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before initEvent because initEvent uses the views it binds.
        rootView = inflater.inflate(R.layout.childview_card_show_fragment_root, container, false);
        initView();
        initEvent();
        return rootView;
    }


    /**
     * 识别框改为水平朝向
     */
    public void turnCardShowRecognitionBoxToHorizontal() {
        // Landscape box for ID-card-shaped items, with a 257:161 aspect ratio and a 90 dp bottom
        // margin; the red background marks it as not yet recognised.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvCardShowRecognitionBox.getLayoutParams();
        layoutParams.bottomMargin = StDeviceInfoUtil.dip2px(recordManager.getContext(), 90);
        layoutParams.dimensionRatio = "257:161";
        tvCardShowRecognitionBox.setLayoutParams(layoutParams);
        tvCardShowRecognitionBox.setBackgroundResource(R.drawable.bg_ai_record_recognition_box_red);
    }

    /**
     * 识别框改为垂直朝向
     */
    public void turnCardShowRecognitionBoxToVertical() {
        // Portrait box for license-shaped items, with a 152:188 aspect ratio and a 65 dp bottom
        // margin.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvCardShowRecognitionBox.getLayoutParams();
        layoutParams.bottomMargin = StDeviceInfoUtil.dip2px(recordManager.getContext(), 65);
        layoutParams.dimensionRatio = "152:188";
        tvCardShowRecognitionBox.setLayoutParams(layoutParams);
        tvCardShowRecognitionBox.setBackgroundResource(R.drawable.bg_ai_record_recognition_box_red);
    }


    /**
     * Without TTS, classification is armed at once and a 5-second countdown replaces the audio
     * prompt.
     */
    private void showLicense(ClassifierType classifierType) {
        cardShowView(true);
        if (recordManager.isTtsOpened()) {
            playNativeSoundInCardShowLittlePhase(0, classifierType);
        } else {
            recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, classifierType);
            recordManager.start5sCountdown();
        }
    }

    /**
     * The blink starts and the popup flags reset before branching, so every entry begins with no
     * image result and unfinished audio. A card type matching no branch leaves the views as
     * inflated.
     */
    public void initEvent() {
        startBlink(tvCardShowRecognitionBox);
        isPopTTSFinished = false;
        popImageState = 0;
        int cardType = recordManager.getCurrentLittlePhaseLittlePhaseIdCardType();
        if (LittlePhase.ID_TYPE.ID_CARD_FRONT.getValue() == cardType) {
            cardShowView(true);
            turnCardShowRecognitionBoxToHorizontal();
            if (recordManager.isTtsOpened()) {
                playNativeSoundInCardShowLittlePhase(0, ClassifierType.ID_CARD_FRONT);
            } else {
                recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.ID_CARD_FRONT);
                recordManager.start5sCountdown();
            }
        } else if (LittlePhase.ID_TYPE.ID_CARD_BACK.getValue() == cardType) {
            cardShowView(true);
            turnCardShowRecognitionBoxToHorizontal();
            if (recordManager.isTtsOpened()) {
                playNativeSoundInCardShowLittlePhase(0, ClassifierType.ID_CARD_BACK);
            } else {
                recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.ID_CARD_BACK);
                recordManager.start5sCountdown();
            }
        } else if (LittlePhase.ID_TYPE.LICENSE_FRONT.getValue() == cardType) {
            turnCardShowRecognitionBoxToVertical();
            showLicense(ClassifierType.LICENSE_FRONT);
        } else if (LittlePhase.ID_TYPE.LICENSE_BACK.getValue() == cardType) {
            cardShowView(true);
            turnCardShowRecognitionBoxToVertical();
            if (recordManager.isTtsOpened()) {
                playNativeSoundInCardShowLittlePhase(0, ClassifierType.LICENSE_BACK);
            } else {
                recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.LICENSE_BACK);
                recordManager.start5sCountdown();
            }
        } else if (LittlePhase.ID_TYPE.LICENSE_ELEC.getValue() == cardType) {
            turnCardShowRecognitionBoxToVertical();
            // Electronic popups pass saveElectronicBitmap so the loaded bitmap is handed to the
            // RecordManager.
            credentialsPop(recordManager.getSalesLicenseUrl(), ClassifierType.LICENSE_FRONT, recordManager::saveElectronicBitmap);
        } else if (LittlePhase.ID_TYPE.POP_ID_CARD_FRONT.getValue() == cardType) {
            turnCardShowRecognitionBoxToHorizontal();
            credentialsPop(recordManager.getIdCardFrontUrl(), ClassifierType.ID_CARD_FRONT, recordManager::saveElectronicBitmap);
        } else if (LittlePhase.ID_TYPE.POP_ID_CARD_BACK.getValue() == cardType) {
            turnCardShowRecognitionBoxToHorizontal();
            credentialsPop(recordManager.getIdCardBackUrl(), ClassifierType.ID_CARD_BACK, recordManager::saveElectronicBitmap);
        }
    }

    /**
     * 识别框改为绿色代表识别通过
     */
    public void cardShowRecognitionBoxWhenPassed() {
        if (tvCardShowRecognitionBox != null) {
            tvCardShowRecognitionBox.setBackgroundResource(R.drawable.bg_ai_record_recognition_box_green);
        }
    }

    /**
     * 识别框改为红色代表识别不通过
     */
    public void cardShowRecognitionBoxWhenRejected() {
        if (tvCardShowRecognitionBox != null) {
            tvCardShowRecognitionBox.setBackgroundResource(R.drawable.bg_ai_record_recognition_box_red);
        }
    }

    @Override
    public void hideAndShowContent(boolean reVisible) {
    }

    /**
     * A successfully loaded image is left in the view and other states are cleared. Resetting the
     * flags makes the next popup wait again for both audio and load.
     */
    public void hideLicense() {
        cancelCardShowHelper();
        if (popImageState != 1) {
            Glide.with(ivLicense).clear(ivLicense);
        }
        popImageState = 0;
        isPopTTSFinished = false;
        // INVISIBLE keeps the button's layout space so the popup layout does not shift.
        btnLicenseConfirm.setVisibility(View.INVISIBLE);
    }

    public boolean isPopImageReady() {
        return popImageState == 1;
    }

    /**
     * Synchronized so two overlapping calls cannot both install a timer. The duration is whatever
     * StTimerHelper takes as max time, and loadPopImage passes 10.
     */
    private synchronized void startCardShowWhenTimeout(final int continueTime,
                                                       final GlideUtils.LoadImgListener loadImgListener) {
        cancelCardShowHelper();
        mCardTimeoutHelper = StTimerHelper.config(recordManager.getContext()).setMaxTime(continueTime)
                .addListener(new StTimerHelper.IStTimerListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onCompletion() {
                        if (loadImgListener != null) {
                            loadImgListener.onLoadFailed();
                        }
                    }
                });
        mCardTimeoutHelper.start();
    }
}
