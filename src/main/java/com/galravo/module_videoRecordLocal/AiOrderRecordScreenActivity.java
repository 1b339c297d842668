/*
 * Runs one on-site recording session by capturing the whole screen rather than the camera alone,
 * adding PDF reading, a licence image popup and a privacy consent dialog on top of the base
 * recording flow. Recording starts only after the system screen-capture consent returns RESULT_OK;
 * onActivityResult then binds ScreenRecordService, and the binder handed back in
 * onServiceConnected is what later screenshots and the finish check use. Showing a PDF pauses the
 * flow and shrinks the camera view, and reading it to the end (or the web viewer's completion
 * callback) takes a screenshot and moves to the next step. Leaving the page while recording is
 * timed, and a long absence ends the session.
 */
package com.galravo.module_videoRecordLocal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.projection.MediaProjectionConfig;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.github.chrisbanes.photoview.PhotoView;
import com.galravo.app.R;
import com.galravo.base.helper.StTimerHelper;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StDateUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.AiOrderFileInfo;
import com.galravo.module_base.entity.EventInfo;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.SalesmanInfo;
import com.galravo.module_base.helper.EventLogReportHelper;
import com.galravo.module_base.listener.OnResourceReadyListener;
import com.galravo.module_base.listener.ToastListener;
import com.galravo.module_base.util.AlreadyReadManager;
import com.galravo.module_base.util.glide.GlideUtils;
import com.galravo.module_base.view.CustomScrollHandle;
import com.galravo.module_dialog.StWebConfirmDialog;
import com.galravo.module_finish.activity.AiOrderFinishActivity;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_signatureAndComment.activity.ThirdPartWebViewActivity;
import com.galravo.module_videoRecordBase.entity.AiOrderFile;
import com.galravo.module_videoRecordBase.listener.IPdfWebViewListener;
import com.galravo.module_videoRecordBase.util.PdfWebViewUtil;
import com.galravo.module_videoRecordBase.util.RecordCheckUtil;
import com.galravo.module_videoRecordBase.view.PdfWebView;
import com.galravo.sdk.screen.service.ScreenRecordService;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

/**
 * 屏幕录制
 */
public class AiOrderRecordScreenActivity extends BaseAiOrderRecordActivity {

    /**
     * Request code for the system screen-capture consent screen; onActivityResult matches it to
     * start recording or to ask again.
     */
    private static final int REQUEST_CODE_RECORD = 1;
    private static final int SHOW_CA_PDF = 41;
    private static final int STOP_KTV = 42;
    private ImageView ivShowPdfFile;
    private ConstraintLayout clPdfReader; //PDF阅读控件
    private PDFView pdfReader; //PDF阅读控件
    private PdfWebView pdfWebView; //PDF阅读控件

    private ConstraintLayout clLicensePopup; //营业执照弹窗
    private PhotoView ivLicensePopup; //营业执照弹窗图片

    /**
     * Read when the activity is constructed as a dash-separated string; confirmLocation in
     * onCreate overwrites it with only the parts the order's positioning level keeps.
     */
    private String address = SharedPreferenceUtil.getInstance(MainApplication.getInstance()).getAddress();
    /**
     * Salesman name written into the watermark prefix built in onCreate.
     */
    private final String userName = SalesmanInfo.toObject(SharedPreferenceUtil.getInstance(MainApplication.getInstance()).getSalesmanJson()).getName();

    /**
     * Consent result Intent and code from the capture screen, stored so startRecordScreen can pass
     * them to ScreenRecordService; data stays null until consent is granted.
     */
    private Intent data;
    private int resultCode;
    private TextView tvCurrentPage;
    /**
     * Watermark prefix built once in onCreate; updateWatermark appends the current time to it on
     * each call.
     */
    private final StringBuilder stringBuilder = new StringBuilder();

    /**
     * Both flags must be true before the read button is shown; whichever becomes true second
     * (scroll reaching the end or the timer finishing) shows it.
     */
    private boolean isScrollToBottom = false;
    private boolean is5sTimeout = false;
    /**
     * Kept between openings; if no file in the list matches the current phase's name, it keeps the
     * file found earlier, or stays null.
     */
    private File pdfFile;
    private AlreadyReadManager alreadyReadManager;

    private PdfWebViewUtil pdfWebViewUtil;
    /**
     * Becomes true only when the policy page started with request code 140 returns RESULT_OK; the
     * consent dialog's agree action checks it.
     */
    private boolean isRightsConfirmed;
    private StWebConfirmDialog stWebConfirmDialog;
    private String webUrl;

    /**
     * Bound to the looper of the thread that builds the activity; onDestroy drops all its pending
     * callbacks.
     */
    private final Handler mUiHandler = new Handler(Looper.myLooper());
    /**
     * Monitor for captureLittlePhaseScreenShot, so the scroll callback and the read-complete path
     * cannot record the same screenshot name twice.
     */
    private final byte[] lock = new byte[0];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_order_record_screen;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initViews() {
        // The listeners below attach to views looked up in initData3, so those lookups must have
        // run before this point.
        super.initViews();
        ivShowPdfFile.setOnClickListener(mOnNonDoubleClickListener);
        btnStartRecord.setOnClickListener(mOnNonDoubleClickListener);
        tvLittlePhaseHint.setOnClickListener(mOnNonDoubleClickListener);

        // Consumes every touch on the camera view; only a finger lift while a PDF is shown
        // (isRecordingPaused) moves the small camera window.
        cameraView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    if (isRecordingPaused) {
                        changeSmallScreenPosition(false);
                    }
                    break;
                default:
                    break;
            }
            return true;
        });

        // The read button ends PDF reading through the same path as the web viewer's completion
        // callback.
        alreadyReadManager.setOnReadClickListener(this::onPdfRead);
    }

    @Override
    protected void initData3() {
        super.initData3();
        ivShowPdfFile = findViewById(R.id.iv_showPdfFile);
        clPdfReader = findViewById(R.id.cl_pdfReader);
        pdfReader = findViewById(R.id.pdfReader);
        pdfWebView = findViewById(R.id.pdfWebView);
        TextView tvReadNote = findViewById(R.id.tv_read_note);
        Button btnRead = findViewById(R.id.btn_read);

        clContainer = findViewById(R.id.cl_view_group);
        tvTitle = findViewById(R.id.tv_addressAndTime);
        llRecordRoot = findViewById(R.id.ll_bottom_water_mark);
        tvCurrentPage = findViewById(R.id.tvCurrentPage);
        clLicensePopup = findViewById(R.id.cl_licensePopup);
        ivLicensePopup = findViewById(R.id.iv_license);
        // The base class's start button field is bound here to the licence popup's confirm button,
        // so its click id is btn_licenseConfirm.
        btnStartRecord = findViewById(R.id.btn_licenseConfirm);
        alreadyReadManager = new AlreadyReadManager(tvReadNote, btnRead);
        tvLittlePhaseHint = findViewById(R.id.tv_state_next);
    }


    /**
     * 根据positioning判断展示省份、城市还是县
     */
    private void confirmLocation() {
        // Keeps province, city and region by positioning level. For "A-B-C": level 4 gives "A",
        // level 3 gives "A-B-C", level 1 gives "A-B". An address without a dash, or any other
        // level, leaves the empty string. A two-part address at level 3 for a non-listed province
        // gives "A-B-" with a trailing dash, and an address with four or more parts yields empty
        // pieces.
        String location = "";
        if (address.contains("-")) {
            String[] addressArray = address.split("-");

            String province = "";
            String city = "";
            String region = "";
            if (addressArray.length == 3) {
                province = addressArray[0];
                city = addressArray[1];
                region = addressArray[2];
            } else if (addressArray.length == 2) {
                province = addressArray[0];
                city = addressArray[1];
            }

            //城市逻辑处理
            boolean isUrban = false;
            // When the province part contains one of these four city names, one level less is
            // kept: level 3 stops at city and level 1 at province.
            if (province.contains("北京") || province.contains("上海") || province.contains("天津") || province.contains("重庆")) {
                isUrban = true;
            }

            if (order.getPositioning() == 4) {
                location = province;
            } else if (order.getPositioning() == 3) {
                if (isUrban) {
                    location = province + "-" + city;
                } else {
                    location = province + "-" + city + "-" + region;
                }
            } else if (order.getPositioning() == 1) {
                if (isUrban) {
                    location = province;
                } else {
                    location = province + "-" + city;
                }
            }
        }
        // Runs before the watermark prefix is built in onCreate, so the watermark shows the
        // trimmed address.
        address = location;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void updateWatermark() {
        // Watermark text is the salesman and customer line, then the trimmed address, then the
        // current time appended to the address line.
        tvTitle.setText(stringBuilder.toString() + StDateUtil.getCurrentTime());
        llRecordRoot.setVisibility(View.VISIBLE);
    }

    /**
     * 页面按钮点击处理
     */
    private final View.OnClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_showPdfFile) {
                // Reopening by hand passes false, so no timer runs and the read button is shown at
                // once; the duration argument is not used on this path.
                openPdfReader(false, 5);
            } else if (id == R.id.btn_licenseConfirm) {
                // Kept disabled until the toast listener's onCancel runs, so one confirm cannot
                // advance the phase twice.
                btnStartRecord.setEnabled(false);
                ToastListener toastListener = new ToastListener() {
                    @Override
                    public void onCancel() {
                        resetLicenseStatus();
                        finishLicenseConfirm();
                        btnStartRecord.setEnabled(true);
                    }
                };
                // currentTtsIndex is 1 only after loadPopImage succeeded; on failure or timeout it
                // is -1, so the image is cleared and the phase ends at once with no success toast.
                if (currentTtsIndex == 1) {
                    showClassifySuccessToast("识别通过", toastListener);
                } else {
                    Glide.with(ivLicensePopup).clear(ivLicensePopup);
                    toastListener.onCancel();
                }
            } else if (id == R.id.tv_state_next) {
                //避免多次点击造成的问题
                tvLittlePhaseHint.setEnabled(false);
                // Ends the current little phase and runs the step after it.
                setHideAndShowButtonChecked(false);
                executeNextStep(littlePhase.getIdentityNum()); //进入下一个阶段
            }
        }
    };

    @Override
    protected void showPrivacyPolicyPage() {
        // Local asset page opened by the link span in the consent dialog.
        webUrl = "file:///android_asset/privacyPage.html";
        showPrivacyPolicyDialog();
    }

    @Override
    protected void showCredentialsImage(String platformSignUrlTemp, String littlePhaseFileTemp, OnResourceReadyListener resultOnResourceReadyListener) {
        // Hides the main overlay while the licence popup is visible; finishLicenseConfirm restores
        // both.
        clLicensePopup.setVisibility(View.VISIBLE);
        clContainer.setVisibility(View.INVISIBLE);
        loadPopImage(platformSignUrlTemp, littlePhaseFileTemp, resultOnResourceReadyListener);
    }

    @Override
    protected void showPdfButton() {
        ivShowPdfFile.setVisibility(View.VISIBLE);
    }

    @Override
    protected void openPdfReader(boolean isNeedTimeCount, int duration) {
        // Type 0 renders a downloaded file with PDFView; any other type loads a URL in the PDF web
        // view and skips the file lookup and timer.
        if (pdfReadType == 0) {
            if (isNeedTimeCount) {
                isScrollToBottom = false;
                is5sTimeout = false;
                // A fresh timed read clears both read-button conditions and stops any timer still
                // running from an earlier opening.
                stop5sDelayTimer();
            }
            // First file whose name equals the phase's PDF name wins.
            for (AiOrderFile file : aiOrderFileList) {
                if (file.getFileName().equals(littlePhase.getPdfFileName())) {
                    pdfFile = file.getFile();
                    break;
                }
            }
            if (pdfFile != null) {
                if (isNeedTimeCount) {
                    alreadyReadManager.resetIsReadyButton();
                }
                // Timed reads hide the read button until both conditions hold; a manual reopen
                // shows it straight away.
                alreadyReadManager.changeShowStatus(isNeedTimeCount ? View.GONE : View.VISIBLE);
                if (isNeedTimeCount) {
                    // Converts duration by integer division by 1000 and adds one: 5000 gives 6,
                    // 5999 also gives 6.
                    start5sDelayTimer((duration / 1000 + 1));
                }
                showPdfReader();
            }
        } else {
            // The web viewer reports completion through its own listener, so no timer is needed
            // here.
            showPdfReader();
        }
    }

    private double pdfPositionOffset = 0.0;
    private double speed = 0.0;
    /**
     * Auto-scroll step: each run moves the offset by 1/(pages*200) and reschedules itself 1 ms
     * later. With 2 pages the step is 1/400, so about 400 runs reach the end. It stops once the
     * offset reaches 1, or when the reader is null or has no pages.
     */
    private Runnable chronometerRunnable = new Runnable() {
        @Override
        public void run() {
            if (pdfPositionOffset >= 1) {
                return;
            }
            if (pdfReader != null && pdfReader.getPageCount() >= 1) {
                speed = (1.00 / (pdfReader.getPageCount() * 200));
                pdfPositionOffset += speed;
                try {
                    // Exceptions from setting the offset are swallowed so the scroll keeps
                    // rescheduling.
                    pdfReader.setPositionOffset((float) pdfPositionOffset);
                } catch (Exception e) {

                }
                mUiHandler.postDelayed(this, 1);
            }
        }
    };

    /**
     * 私密信息义务告知流程
     */
    private void showPrivacyPolicyDialog() {
        // The link span and colour span both cover the bracketed policy title inside the content
        // text.
        MyClickText myClickText = new MyClickText();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(com.galravo.ai.R.color.main_theme_color));
        String content = "为保护您的权益，本次将对您的投保过程进行录音录像，视听资料保管要求根据监管规定进行保存。请点击阅读《个人信息保护隐私政策》，点击“同意”按钮代表您认可此政策内容，可开始录制。";
        SpannableString spannableString = new SpannableString(content);
        int begin = content.indexOf("《");
        int end = content.indexOf("》");
        // end + 1 is needed because the span end is exclusive, so the closing bracket is included.
        spannableString.setSpan(myClickText, begin, end + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan, begin, end + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The second listener closes the activity; the third starts recording only once the policy
        // page has returned RESULT_OK, and otherwise shows a toast asking the user to read it
        // first.
        stWebConfirmDialog = showWebConfirmDialog("重要提示", spannableString, "取消", "同意", new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {

            }
        }, new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                finish();
            }
        }, new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                if (isRightsConfirmed) {
                    readyToRecordVideo();
                } else {
                    StToastUtil.showShort("请先阅读《示例用户信息授权及个人信息保护政策》！");
                }
            }
        });

        // Without LinkMovementMethod the TextView does not send clicks to the ClickableSpan.
        stWebConfirmDialog.getTvContent().setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Opens webUrl in the in-app web page with request code 140; a RESULT_OK return marks the
     * rights as confirmed.
     */
    private class MyClickText extends ClickableSpan {
        @Override
        public void onClick(View view) {
            startActivityForResult(new Intent(AiOrderRecordScreenActivity.this, ThirdPartWebViewActivity.class).putExtra("URL", webUrl), 140);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Keeps the link colour from the foreground span but removes the default underline.
            ds.setUnderlineText(false);
        }
    }

    @Override
    protected void saveRecordMetadata() {
        // Metadata saving here only ends the PDF reading screen.
        hidePdfReader();
    }

    /**
     * Reverses showPdfReader: clears the paused flag, hides both PDF viewers and the read button,
     * and returns the camera to its normal position.
     */
    private void hidePdfReader() {
        isRecordingPaused = false;
        signConfirmView.setVisibility(View.GONE);
        clPdfReader.setVisibility(View.GONE);
        alreadyReadManager.changeShowStatus(View.GONE);

        pdfWebView.onHide();
        pdfWebView.setVisibility(View.GONE);

        turnCameraViewToSmallScreen(true);
        clContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void jumpToNextActivity() {
        // Skipped while finishing, so a second call during shutdown does not start a second finish
        // check.
        if (!isFinishing()) {
            audioPlayer.stop();
            AsyncLogger.Logging("现场双录", "正常结束录制");
            // Uses the recording service binder; toFinishActivity runs whatever the check reports,
            // since the success flag is ignored.
            RecordCheckUtil.checkRecordFinish(this, mIService, (isSuccess) -> toFinishActivity());
        }
    }

    private void stopRecordScreen() {
        // Unbinding the service is what stops capture here; the stop event is reported afterwards.
        unbindService();
        isVideoRecording = false;
        reportStopRecordEvent();
    }

    private void unbindService() {
        // Both stopRecordScreen and onDestroy call this, and the flag ensures unbindService runs
        // only once, since Android throws when unbinding a connection that is not bound.
        if (mIsServiceBinded) {
            if (myServiceConnection != null) {
                unbindService(myServiceConnection);
                mIsServiceBinded = false;
            }
        }
    }

    private void startRecordScreen() {
        AsyncLogger.Logging("现场双录", "开始录制 orderId::" + order.getOrderId() + " recordId:" + order.getOrderRecordId());
        // The millisecond timestamp names this recording's video file and is reused by screenshots
        // to place them in the matching picture folder.
        recordId = System.currentTimeMillis();
        File recordsFile = AiOrderFileManager.getInstance().addAiOrderVideoFile(user, String.valueOf(order.getOrderRecordId()), recordId);
        recordFile = recordsFile;
        // When the video file cannot be created, the dialog's retry asks for consent again, which
        // leads back here.
        if (recordFile == null) {
            showBackToPrePageOrRetryConfirmDialog("录屏相关文件创建失败", new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    askScreenRecordPermission();
                }
            });
        } else {
            String recordFilePath = recordFile.getAbsolutePath();

            // data is set only by a RESULT_OK consent, so a null here means capture cannot start.
            if (data != null) {
                Intent screenRecordService = ScreenRecordService.newScreenRecordService(this, resultCode, data, recordFilePath, false);
                myServiceConnection = new MyServiceConnection();
                // Binding is asynchronous: mIService stays null until onServiceConnected, and
                // screenshots requested before then are skipped.
                mIsServiceBinded = bindService(screenRecordService, myServiceConnection, BIND_AUTO_CREATE);
                // The filename cache is reset before the first little phase runs, so screenshot
                // names start fresh for this recording.
                fileNameCache.reset();
                startRecordingTimer();
                executeFirstLittlePhase();
                isVideoRecording = true;
                lastPhaseTime = System.currentTimeMillis();
                reportStartRecordEvent();
            } else {
                showBackToPrePageOrRetryConfirmDialog("录屏启动失败,请重试", new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        askScreenRecordPermission();
                    }
                });
            }
        }
    }

    @Override
    protected void startRecordVideo() {
        // Recording starts once the user grants screen capture; onActivityResult then binds the
        // recording service.
        askScreenRecordPermission();
    }

    @Override
    protected void stopRecordVideo() {
        stopRecordScreen();
    }

    private void askScreenRecordPermission() {
        MediaProjectionManager projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        // From API 34 the consent Intent is built with a config for the default display.
        if (Build.VERSION.SDK_INT >= 34) { // 34相当于14
            startActivityForResult(projectionManager.createScreenCaptureIntent(MediaProjectionConfig.createConfigForDefaultDisplay()), REQUEST_CODE_RECORD);
        } else {
            startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_CODE_RECORD);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_RECORD) {
            if (resultCode == RESULT_OK) {
                this.resultCode = resultCode;
                this.data = data;
                startRecordScreen();
            } else {
                StToastUtil.showShort(this, "录屏权限未打开");
                askScreenRecordPermission();
            }
        } else if (requestCode == 140 && resultCode == RESULT_OK) {
            isRightsConfirmed = true;
            if (stWebConfirmDialog != null) {
                stWebConfirmDialog.getBtnConfirm().setEnabled(true);
            }
        }
    }

    /**
     * 录屏服务连接
     */
    private MyServiceConnection myServiceConnection;
    private ScreenRecordService.IService mIService;
    private boolean mIsServiceBinded;

    /**
     * Holds the recording service binder for screenshots and the finish check; a disconnect clears
     * it, which disables screenshots.
     */
    public class MyServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires the service to return its IService binder in the same process.
            mIService = (ScreenRecordService.IService) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mIService = null;
        }
    }

    /**
     * Set true after the service is bound and false when recording stops; isRecording reports it
     * to the base class.
     */
    private boolean isVideoRecording;

    @Override
    protected boolean isRecording() {
        return isVideoRecording;
    }

    @Override
    protected void finishRecordInfo() {
        ivShowPdfFile.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the watermark prefix below, which appends the trimmed address.
        confirmLocation();
        isRightsConfirmed = false;
        //追加营销员和投保人信息
        if (order != null) {
            stringBuilder.append("营销员: ");
            stringBuilder.append(userName);
            stringBuilder.append("   ");
            stringBuilder.append("投保人: ");
            stringBuilder.append(order.getCustomerName());
            stringBuilder.append("\n");
            stringBuilder.append(address);
        }

        // The extra keys match those written by the two static start methods; a missing PDF list
        // extra leaves aiOrderFileList null.
        firstRecord = getIntent().getBooleanExtra("isFirstRecord", true);
        isRecordingStarted = getIntent().getBooleanExtra("isRejected2ReRecord", false);
        aiOrderFileList = (ArrayList<AiOrderFile>) getIntent().getSerializableExtra("pdfInfoList");
        pdfWebViewUtil = new PdfWebViewUtil(this, false);
        RecordCheckUtil.recordStartWriteLog(this, "现场双录", order);
    }

    @Override
    protected void onDestroy() {
        // Unbinds first, then frees the web view and drops handler callbacks, so nothing runs on a
        // destroyed activity.
        unbindService();
        if (pdfWebView != null) {
            pdfWebView.destroy();
        }
        if (mUiHandler != null) {
            mUiHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * A value of 0 means no leave is being timed; onPause sets it only while recording.
     */
    private long leaveTime = 0l;
    private long pausedDuration;
    private StTimerHelper mCardTimeoutHelper;
    private StTimerHelper mDelayTimerHelper;

    /**
     * 退页超时提示
     */
    @Override
    protected void onPause() {
        super.onPause();

        // Cleared on every pause, so a pause that returns early leaves nothing for onResume to
        // time.
        leaveTime = 0l;

        // 外部拉起相机或者相机悬浮窗时，不需要记录退页时间
        if (isFinishing() || isDestroyed() || cameraPausedForFloatView) {
            return;
        }

        if (isVideoRecording) {
            leaveTime = SystemClock.elapsedRealtime();
            AsyncLogger.Logging("现场双录", "离开录制页");
        }

        // The playback position is saved so leaveTimeOutTip can resume the audio from the same
        // point.
        pausedDuration = audioPlayer.getCurrentDuration();
        audioPlayer.pause();
        isBackGround = true;
        isInitCompleted = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        leaveTimeOutTip();
    }

    /**
     * Called from onResume: resumes the audio paused in onPause, then checks how long the page was
     * left.
     */
    private void leaveTimeOutTip() {
        //先恢复TTS播放
        if (isBackGround) {
            // isInitCompleted is cleared in onPause, so audio resumes here unless something set it
            // back to true meanwhile.
            if (!isInitCompleted) {
                audioPlayer.resume(pausedDuration);
            }
            isBackGround = false;
        }
        //判断退页是否超时
        if (leaveTime <= 0) {
            return;
        }
        // elapsedRealtime is used on both sides, so changes to the wall clock do not affect the
        // measured gap.
        long timeDiff = StDateUtil.calTimeDiff(leaveTime, SystemClock.elapsedRealtime());
        if (!cameraPausedForFloatView) {
            AsyncLogger.Logging("现场双录", "回到录制页");
        }
        // An absence above 60, as measured by calTimeDiff, stops the audio and shows a dialog
        // whose confirm ends recording and closes the page.
        if (timeDiff > 60 && !cameraPausedForFloatView) {
            AsyncLogger.Logging("现场双录", "退出超时：" + timeDiff);
            leaveTime = 0;
            audioPlayer.pause();
            showAlertDialog("退出超时，双录终止，请重新录制",
                    "确认", new OnNonDoubleClickListener() {
                        @Override
                        public void onNonDoubleClick(View v) {
                            stopRecordScreen();
                            audioPlayer.stop();
                            finish();
                        }
                    });
        }
    }

    /**
     * Silently skipped while the service is not connected.
     */
    private void screenShot(String absoluteFilePath) {
        if (mIService != null) {
            mIService.doScreenshot(absoluteFilePath);
        }
    }

    @Override
    protected void captureLittlePhaseScreenShot() {

        // Each branch builds a screenshot name for the phase type and skips it if the phase
        // already lists that name, so repeated calls from page scrolls take one shot per name.
        synchronized (lock) {
            if (LittlePhase.PHASE_TYPE.FILE_SHOW.getValue() == littlePhase.getLittlePhaseType()) {
                String innerPicFilePath = null;
                // The name includes the big and little phase sequences and the execute count, so
                // running the phase again yields a new name and a new shot.
                String innerPicName = fileNameCache.putFileShowScreenShotPhotoNameInList(bigPhase.getBigPhaseSequence(), littlePhase.getLittlePhaseSequence(), littlePhase.getExecuteTimes());
                if (!littlePhase.getLittlePhaseImageNameArray().contains(innerPicName)) {
                    File innerPicFile = AiOrderFileManager.getInstance().addPicFileInAiOrderPicDir(user, String.valueOf(order.getOrderRecordId()), recordId, innerPicName);
                    if (innerPicFile != null) {
                        innerPicFilePath = innerPicFile.getAbsolutePath();
                    }
                    if (innerPicFile != null && mIService != null) {
                        // The name is recorded only while the service is connected, so a later
                        // call can still take the screenshot.
                        screenShot(innerPicFilePath);
                        littlePhase.addLittlePhaseImageNameToArray(innerPicName);
                    }
                }
            } else if (LittlePhase.PHASE_TYPE.SIGN_SHOW.getValue() == littlePhase.getLittlePhaseType()) {
                String innerPicFilePath = null;
                String innerPicName = fileNameCache.putSignShowScreenShotPhotoNameInList(littlePhase.getIdentityNum(), littlePhase.getExecuteTimes());
                if (!littlePhase.getLittlePhaseImageNameArray().contains(innerPicName)) {
                    File innerPicFile = AiOrderFileManager.getInstance().addPicFileInAiOrderPicDir(user, String.valueOf(order.getOrderRecordId()), recordId, innerPicName);

                    if (innerPicFile != null) {
                        innerPicFilePath = innerPicFile.getAbsolutePath();
                    }
                    if (innerPicFile != null && mIService != null) {
                        screenShot(innerPicFilePath);
                        littlePhase.addLittlePhaseImageNameToArray(innerPicName);
                    }
                }
            } else if (LittlePhase.PHASE_TYPE.H5_FILE_POP.getValue() == littlePhase.getLittlePhaseType()) {
                String innerPicFilePath = null;
                String innerPicName = fileNameCache.putH5FilePopScreenShotPhotoNameInList(littlePhase.getIdentityNum(), littlePhase.getExecuteTimes());
                if (!littlePhase.getLittlePhaseImageNameArray().contains(innerPicName)) {
                    File innerPicFile = AiOrderFileManager.getInstance().addPicFileInAiOrderPicDir(user, String.valueOf(order.getOrderRecordId()), recordId, innerPicName);

                    if (innerPicFile != null) {
                        innerPicFilePath = innerPicFile.getAbsolutePath();
                    }
                    if (innerPicFile != null && mIService != null) {
                        screenShot(innerPicFilePath);
                        littlePhase.addLittlePhaseImageNameToArray(innerPicName);
                    }
                }
            }
        }
    }

    private void showPdfReader() {
        // Resets the shared offset and sets the paused flag before any reader is shown, so the
        // camera touch handler and auto-scroll start from a clean state.
        pdfPositionOffset = 0.0;
        isRecordingPaused = true;
        signConfirmView.setVisibility(View.VISIBLE);
        clContainer.setVisibility(View.INVISIBLE);
        turnCameraViewToSmallScreen(false);
        changeSmallScreenPosition(true);

        if (pdfReadType == 0) {
            clPdfReader.setVisibility(View.VISIBLE);
            // Swipe starts disabled and is enabled in onLoad, so the user cannot scroll until the
            // document is loaded.
            pdfReader.fromFile(pdfFile)
                    .enableSwipe(false)
                    .enableDoubletap(false)
                    .enableAnnotationRendering(true)
                    .onPageChange((page, pageCount) -> {
                        CLog.e("page = " + page + ",pageCount = " + pageCount);
                        // page is zero-based: the first of 3 pages shows "1/3".
                        tvCurrentPage.setText(String.format(Locale.getDefault(), "%d/%d", (page + 1), pageCount));
                    })
                    .scrollHandle(new CustomScrollHandle(this))
                    .onPageScroll((page, positionOffset) -> {
                        // An offset of exactly 1 means the end of the document was reached; the
                        // flag is never cleared here, only by a new timed opening.
                        if (positionOffset == 1) {
                            if (!isScrollToBottom) {
                                isScrollToBottom = true;
                            }
                        }
                        if (is5sTimeout) {
                            if (isScrollToBottom) {
                                alreadyReadManager.changeShowStatus(View.VISIBLE);
                            }
                        }
                        // The first scroll away from the top of page 0 takes the phase screenshot;
                        // later calls hit the duplicate-name check.
                        if (page == 0 && positionOffset > 0) {
                            captureLittlePhaseScreenShot();
                        }
                        pdfPositionOffset = positionOffset;
                    })
                    .onDraw((canvas, pageWidth, pageHeight, displayedPage) -> {
                    })
                    .onLoad(nbPages -> pdfReader.setSwipeEnabled(true))
                    .onDrawAll((canvas, pageWidth, pageHeight, displayedPage) -> {
                    })
                    .onError(t -> {
                        //如果出现错误就直接显示已读按钮
                        alreadyReadManager.changeShowStatus(View.VISIBLE);
                        // Load errors show the read button so the user can still finish the phase.
                        showAlertDialog("pdf文件加载出错了" + t.getMessage() + "请尝试重新打开", null);
                    }).pageFitPolicy(FitPolicy.WIDTH)
                    .load();
        } else {
            pdfWebView.setVisibility(View.VISIBLE);
            pdfWebView.setListener(new IPdfWebViewListener() {
                @Override
                public void onLoadFirstPage() {
                    // The web viewer reports its first page through this callback, which takes the
                    // screenshot the PDFView path takes on scroll.
                    captureLittlePhaseScreenShot();
                }

                @Override
                public void onReadComplete() {
                    onPdfRead();
                }
            });

            pdfWebViewUtil.setBaseUrl(littlePhase.getPdfBaseUrl());
            // The phase's base URL must be set before building the file URL from the order and the
            // phase's file URL.
            String fileUrl = pdfWebViewUtil.buildUrl(order, littlePhase.getPdfFileUrl());
            pdfWebView.loadPdf(fileUrl);
        }
    }

    /**
     * Screenshots again (a no-op if the name is already recorded), then after the success toast
     * closes hides the reader and runs the next step.
     */
    private void onPdfRead() {
        captureLittlePhaseScreenShot();
        showClassifySuccessToast("阅读完成", new ToastListener() {
            @Override
            public void onCancel() {
                hidePdfReader();
                executeNextStep(littlePhase.getIdentityNum()); //阅读完成后进入下一步
            }
        });
    }

    /**
     * When the timer finishes it shows the read button only if the end was already reached;
     * otherwise the scroll callback shows it later.
     */
    private void start5sDelayTimer(int time) {
        mDelayTimerHelper = StTimerHelper.config(this).setMaxTime(time).addListener(new StTimerHelper.IStTimerListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompletion() {
                is5sTimeout = true;
                if (isScrollToBottom) {
                    alreadyReadManager.changeShowStatus(View.VISIBLE);
                }
            }

            @Override
            public void onProgress(int progress) {

            }
        });
        mDelayTimerHelper.start();
    }

    private void stop5sDelayTimer() {
        // Cancelling and dropping the reference keeps a stale timer from setting is5sTimeout for a
        // new reading.
        if (mDelayTimerHelper != null) {
            mDelayTimerHelper.cancel();
            mDelayTimerHelper = null;
        }
    }

    /**
     * Any earlier running timeout is cancelled first; when this one finishes it calls
     * onLoadFailed, the same path as a failed image load.
     */
    private synchronized void startCardShowWhenTimeout(int time, GlideUtils.LoadImgListener l) {
        cancelCardShowHelper();
        mCardTimeoutHelper = StTimerHelper.config(this).setMaxTime(time).addListener(new StTimerHelper.IStTimerListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompletion() {
                if (l != null) {
                    l.onLoadFailed();
                }
            }

            @Override
            public void onProgress(int progress) {

            }

        });
        mCardTimeoutHelper.start();
    }

    private void cancelCardShowHelper() {
        // Only a running timer is cancelled and cleared; a finished one stays referenced until the
        // next start replaces it.
        if (mCardTimeoutHelper != null && mCardTimeoutHelper.isRunning()) {
            mCardTimeoutHelper.cancel();
            mCardTimeoutHelper = null;
        }
    }


    /**
     * Prefers a local file named fileName plus ".jpg" from aiOrderFileInfoList, with the last
     * match winning, and falls back to the remote URL when none exists.
     */
    private void loadPopImage(String url, String fileName, OnResourceReadyListener resultOnResourceReadyListener) {
        String mLitteFilePath = "";
        if (aiOrderFileInfoList != null && aiOrderFileInfoList.size() > 0) {
            for (AiOrderFileInfo info : aiOrderFileInfoList) {
                File file = new File(info.getFile().getAbsolutePath());
                if (file.exists() && file.getName().equals(fileName + ".jpg")) {
                    mLitteFilePath = file.getAbsolutePath();
                }
            }
        }
        String picUrl = !TextUtils.isEmpty(mLitteFilePath) ? mLitteFilePath : url;

        GlideUtils.LoadImgListener listener = new GlideUtils.LoadImgListener() {
            @Override
            public void onLoadFailed() {
                StToastUtil.showShort("图片加载失败！");
                cancelCardShowHelper();
                // -1 makes the confirm button clear the image and end the phase without a success
                // toast.
                currentTtsIndex = -1;
                littlePhase.setLittlePhaseResultCode(2);
                // The start button is shown again only if the base flow has marked recording as
                // stopped.
                if (isStopped) {
                    btnStartRecord.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResourceReady(Bitmap resource) {
                cancelCardShowHelper();
                currentTtsIndex = 1;
                // Result code 1 marks the image as shown; a later timeout would still run
                // onLoadFailed, but success cancels the timer first.
                littlePhase.setLittlePhaseResultCode(1);
                if (isStopped) {
                    btnStartRecord.setVisibility(View.VISIBLE);
                }

                if (resultOnResourceReadyListener != null) {
                    resultOnResourceReadyListener.onResourceReady(resource);
                }
            }

            @Override
            public void onResourceReady(File resource) {
                // A bitmap load reports only the Bitmap form.
            }

            @Override
            public void onResourceReady(Drawable drawable) {
                // A bitmap load reports only the Bitmap form.
            }
        };
        // The 10 timeout starts before the Glide load; whichever reports first cancels the other
        // through cancelCardShowHelper.
        startCardShowWhenTimeout(10, listener);
        GlideUtils.loadForLocalBitmap(this, picUrl, ivLicensePopup, listener);
    }

    protected void finishLicenseConfirm() {
        // Restores the main overlay, hides the popup, then runs the next step of the same little
        // phase.
        unBindFloatViewService();
        clContainer.setVisibility(View.VISIBLE);
        clLicensePopup.setVisibility(View.GONE);
        executeNextStep(littlePhase.getIdentityNum());
    }

    private void toFinishActivity() {
        closeLoadingDialog();
        // Starts the finish screen with request code 40, then returns RESULT_OK to this page's
        // caller and closes it.
        AiOrderFinishActivity.startActivityForResult(this, order, video, false, firstRecord, isRecordingStarted, 40);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 上报录制开始事件
     */
    private void reportStartRecordEvent() {
        // Start and stop events differ only in type, 102 and 103; each gets a new random id and
        // uses the order record id as trace id.
        EventLogReportHelper.config(this).reportEventLog(new EventInfo()
                .setEventTime(StDateUtil.getCurrentTime())
                .setEventType(102)
                .setEventId(UUID.randomUUID().toString())
                .setEventContent(StDateUtil.getCurrentTime())
                .setTraceId(order.getOrderRecordId() + ""));
    }

    /**
     * 上报录制终止事件
     */
    private void reportStopRecordEvent() {
        EventLogReportHelper.config(this).reportEventLog(new EventInfo()
                .setEventTime(StDateUtil.getCurrentTime())
                .setEventType(103)
                .setEventId(UUID.randomUUID().toString())
                .setEventContent(StDateUtil.getCurrentTime())
                .setTraceId(order.getOrderRecordId() + ""));
    }

    /**
     * Starts the page without a result; the extra keys must match those read in onCreate and by
     * the base class.
     */
    public static void startActivity(Activity context, Order order, int video, String ttsVoiceType, boolean isFirstRecord, boolean isRecordingStarted, ArrayList<AiOrderFile> aiOrderFileList0) {
        Intent intent = new Intent(context, AiOrderRecordScreenActivity.class);
        intent.putExtra("order", order);
        intent.putExtra("rate", video);
        intent.putExtra("ttsVoice", ttsVoiceType);
        intent.putExtra("isFirstRecord", isFirstRecord);
        intent.putExtra("isRejected2ReRecord", isRecordingStarted);
        intent.putExtra("pdfInfoList", aiOrderFileList0);
        context.startActivity(intent);
    }

    /**
     * Same extras as startActivity, but the caller receives this page's RESULT_OK under
     * requestCode.
     */
    public static void startActivityForResult(Activity context, Order order, int video, String ttsVoiceType, boolean isFirstRecord, boolean isRecordingStarted, ArrayList<AiOrderFile> aiOrderFileList0, int requestCode) {
        Intent intent = new Intent(context, AiOrderRecordScreenActivity.class);
        intent.putExtra("order", order);
        intent.putExtra("rate", video);
        intent.putExtra("ttsVoice", ttsVoiceType);
        intent.putExtra("isFirstRecord", isFirstRecord);
        intent.putExtra("isRejected2ReRecord", isRecordingStarted);
        intent.putExtra("pdfInfoList", aiOrderFileList0);
        context.startActivityForResult(intent, requestCode);
    }
}
