/*
 * Shows the completion page for a remote dual recording, whose screen recording and audio must
 * first be combined into a video before any button works. onCreate reads the launch extras, keeps
 * the screen on and starts that synthesis, showing progress in a loading dialog. Every click is
 * refused until synthesis succeeds. After success, the video's size is written to the txt record
 * and the validity inspection runs on both the video and the screen.mp4 file, with the same event
 * report, upload-status reset, alert and log upload as the local page. A failed synthesis offers a
 * retry that starts it again, and uploads logs.
 */
package com.galravo.module_finish.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;
import com.galravo.app.R;
import com.galravo.base.helper.StTimerHelper;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StDateUtil;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.module_aliyun.BaseVideoStatusManager;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.EventInfo;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.Video;
import com.galravo.module_base.helper.EventLogReportHelper;
import com.galravo.module_base.util.LogUploadUtil;
import com.galravo.module_finish.helper.VideoInspectionHelper;
import com.galravo.module_finish.listener.IVideoInspectionListener;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderShow.activity.AiOrderListWaitToUploadActivity;
import com.galravo.module_orderShow.activity.MainActivity;
import com.galravo.module_remote.helper.RemoteVideoCreateHelper;
import com.galravo.module_remote.listener.IRemoteCreateVideoListener;
import com.galravo.module_videoPlay.activity.VideoPlayerActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 双录完成页（远程）
 */
public class AiOrderRemoteFinishActivity extends StBaseActivity {

    protected AiOrderFileManager fileManager;
    private Order order;
    private Video mVideo;
    private boolean isFirstRecord;
    private boolean isRejected2ReRecord;

    private Button btnPlayBack;
    private Button btnEnterWait2UploadList;
    private TextView tvCheckQuality;

    private StTimerHelper mReportTimerHelper;
    private boolean isFirstCheck = true;
    /**
     * Gate for every click. It stays false until onCreateSuccess and is set back to false on
     * start, on progress below 100 and on failure.
     */
    private boolean isVideoReady = false;
    /**
     * Stops startCreateVideo from beginning a second run while one is in progress. It is reset on
     * both success and failure, so the retry dialog can start synthesis again.
     */
    private boolean videoCreating = false;

    /**
     * Puts the four extras that onCreate reads back. No remoteVideo extra is passed, and initData3
     * shows the playback button unconditionally.
     */
    public static void startActivity(Context context, Order order, Video video, boolean isFirstRecord, boolean isRejected2ReRecord) {
        context.startActivity(new Intent(context, AiOrderRemoteFinishActivity.class)
                .putExtra("order", order)
                .putExtra("video", video)
                .putExtra("isFirstRecord", isFirstRecord)
                .putExtra("isRejected2ReRecord", isRejected2ReRecord)
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_order_remote_finish;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        // Set explicitly before setup so that no click is accepted until synthesis reports
        // success.
        this.isVideoReady = false;
        // Read before super.onCreate so they are in place for any base setup that uses them. When
        // absent, isFirstRecord defaults to true and isRejected2ReRecord to false.
        mVideo = (Video) getIntent().getSerializableExtra("video");
        order = (Order) getIntent().getSerializableExtra("order");
        isFirstRecord = getIntent().getBooleanExtra("isFirstRecord", true);
        isRejected2ReRecord = getIntent().getBooleanExtra("isRejected2ReRecord", false);

        super.onCreate(savedInstanceState);
        // Keeps the display from timing out while this window is visible, which covers the time
        // synthesis takes.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must be set before startCreateVideo, whose success path writes the txt file and runs the
        // inspection through it.
        fileManager = AiOrderFileManager.getInstance();

        // 合成视频
        startCreateVideo();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void initViews() {
        btnPlayBack.setOnClickListener(mOnNonDoubleClickListener);
        btnEnterWait2UploadList.setOnClickListener(mOnNonDoubleClickListener);
        tvCheckQuality.setOnClickListener(mOnNonDoubleClickListener);
    }

    @Override
    protected void initTitleViews() {
        super.initTitleViews();
        hideTitleLeftImage();
        setTitleContent("双录完成");
        hideTitleRightImage();
    }

    @Override
    protected void initData3() {
        initTitleViews();

        btnPlayBack = findViewById(R.id.btn_playback);
        btnEnterWait2UploadList = findViewById(R.id.btn_enterWait2UploadList);
        tvCheckQuality = findViewById(R.id.tv_checkQuality);//录制中需质检时隐藏质检入口
        tvCheckQuality.setVisibility(MainApplication.getGlobalConfig().isNeedQualityTestWhenRecordingInProgress() ? View.GONE : View.VISIBLE);
        // setFlags replaces all paint flags with the underline flag alone, so anti-aliasing is
        // turned back on by the next call.
        tvCheckQuality.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvCheckQuality.getPaint().setAntiAlias(true);
        // Always visible here, but clicks on it are still refused until isVideoReady is true.
        btnPlayBack.setVisibility(View.VISIBLE);
    }

    /**
     * Empty override without super, so the Back key does nothing, even while synthesis or its
     * retry dialog is pending.
     */
    @Override
    public void onBackPressed() {

    }

    private final View.OnClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            // Every button is refused before synthesis succeeds, including the upload-list exit,
            // so playback, upload and quality check never start on an unfinished video.
            if (!isVideoReady) {
                StToastUtil.showShort("视频还未准备就绪，请稍后");
                return;
            }
            int id = v.getId();
            if (id == R.id.btn_playback) {//回看

                //回看双录视频
                long videoIndex = mVideo.getVideoIndex();
                VideoPlayerActivity.startActivity(AiOrderRemoteFinishActivity.this, mVideo.getOrderRecordId(), videoIndex);

            } else if (id == R.id.btn_enterWait2UploadList) {//进入待上传列表

                Intent[] intents = new Intent[2];
                // Leaves a back stack of main page then upload list: CLEAR_TOP with SINGLE_TOP
                // brings an existing MainActivity forward and removes the pages above it, and the
                // upload list then opens on top of it.
                intents[0] = new Intent(AiOrderRemoteFinishActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);//返回主页
                intents[1] = new Intent(AiOrderRemoteFinishActivity.this, AiOrderListWaitToUploadActivity.class);//启动AiOrderListWaitToUploadActivity
                startActivities(intents);
                finish();

            } else if (id == R.id.tv_checkQuality) {//质检
                // Only the first tap goes through the report timer, whose completion opens the
                // pre-quality-check page; later taps open it directly.
                if (isFirstCheck) {
                    isFirstCheck = false;
                    startReportTimer();
                } else {
                    //启动预质检页面
                    AiOrderPreQualityCheckActivity.startActivity(AiOrderRemoteFinishActivity.this, mVideo);
                }
            }
        }
    };

    /**
     * 视频有效性检测（含屏幕录制文件）
     */
    private void checkVideoValidity() {

        // Unlike the local page, this inspection also receives the screen.mp4 file looked up under
        // the same order record id and video index, and it passes false as the last argument.
        // onStart shows the dialog, and each outcome dismisses it first.
        VideoInspectionHelper.config(this).addListener(new IVideoInspectionListener() {
            @Override
            public void onStart() {
                showVideoInspectionDialog();
            }

            @Override
            public void onVideoInvalid(String errMsg) {
                dismissVideoInspectionDialog();
                //注意此处无效时不需要删除本地视频文件及相关目录！！！
                //video上报后台（104）
                reportOrderVideoErrorEvent();
                //清除视频上传状态，避免视频无效但还能上传的问题
                resetUploadStatus();
                showAlertDialog("视频保存异常，请暂将本视频继续保存，然后联系机构运营内勤，IT介入人工处置。",
                        "继续保存",
                        null);

                //log上报
                uploadLog();
            }

            @Override
            public void onVideoValid() {
                dismissVideoInspectionDialog();
                // Both the valid and the invalid outcome reset the upload status, while onFailure
                // only shows the message.
                resetUploadStatus();
                //界面展示：视频保存成功
                StToastUtil.showShort(AiOrderRemoteFinishActivity.this, "视频保存成功");
            }

            @Override
            public void onFailure(long diffCheckResult, String errMsg) {
                dismissVideoInspectionDialog();
                StToastUtil.showShort(AiOrderRemoteFinishActivity.this, errMsg);
            }
        }).check(fileManager.queryAiOrderVideoFile(user, String.valueOf(mVideo.getOrderRecordId()), mVideo.getVideoIndex()),
                fileManager.queryAiOrderScreenFile(user, String.valueOf(mVideo.getOrderRecordId()), mVideo.getVideoIndex(), "screen.mp4"),
                false);
    }

    /**
     * 合成远程录制视频
     */
    private void startCreateVideo() {
        // Returns early while a synthesis is running, so a repeated call cannot start a second
        // one. The flag is raised here before the helper calls back.
        if (videoCreating) return;
        videoCreating = true;
        // The screen recording path and audio path from the Video are the inputs, and the result
        // goes to its output video path; the txt size and the inspection later read the video file
        // that fileManager looks up by record id and index.
        RemoteVideoCreateHelper.config(this)
                .setParams(mVideo.getScreenRecordFilePath(), mVideo.getAudioFilePath(), mVideo.getOutputVideoFilePath())
                .setListener(new IRemoteCreateVideoListener() {
                    @Override
                    public void onCreateStart() {
                        videoCreating = true;
                        isVideoReady = false;
                        showLoadingDialog("视频生成准备中...");
                    }

                    @Override
                    public void onCreateProgress(int progress) {
                        // At 100 the flags stay as they are, and only onCreateSuccess marks the
                        // video ready. The dialog text is rebuilt on each call; for example,
                        // progress 45 shows "视频生成中:45%".
                        if (progress < 100) {
                            isVideoReady = false;
                            videoCreating = true;
                        }
                        showLoadingDialog(String.format(Locale.getDefault(), "视频生成中:%s", progress + "%"));
                    }

                    @Override
                    public void onCreateSuccess() {
                        // Buttons unlock before the txt write and the inspection, so clicks are
                        // accepted while the inspection is still running.
                        isVideoReady = true;
                        videoCreating = false;
                        closeLoadingDialog();
                        generateAiOrderVideoTxtFile();
                        StToastUtil.showShort(AiOrderRemoteFinishActivity.this, "生成视频成功");
                        checkVideoValidity();
                    }

                    @Override
                    public void onCreateFail() {
                        // Clearing videoCreating lets the retry button pass the guard in
                        // startCreateVideo, and the retry reuses the same input and output paths.
                        isVideoReady = false;
                        videoCreating = false;
                        closeLoadingDialog();
                        showBackToPrePageOrRetryConfirmDialog("视频生成失败,请重试", new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                startCreateVideo();
                            }
                        });
                        uploadLog();
                    }
                }).startCreate();
    }

    /**
     * 生成双录视频txt文件
     */
    private void generateAiOrderVideoTxtFile() {
        // The byte size is divided by 1024*1024 and formatted with two decimals. For example,
        // 3,670,016 bytes gives 3.5, which is written as "3.50".
        File file = fileManager.addAiOrderVideoFile(user, String.valueOf(mVideo.getOrderRecordId()), mVideo.getVideoIndex());
        //将文件大小（MB）获取并更新到 txt文件中
        float fileSize = StFileUtil.getInstance().getFileSize(file) / (1024f * 1024f);
        DecimalFormat df = new DecimalFormat("0.00");//小数点位数
        // The formatted size is stored on mVideo through setVideoSize, and that call's return
        // value is what gets written to the txt file.
        fileManager.write2AiOrderVideoTxtFile(user, String.valueOf(mVideo.getOrderRecordId()), mVideo.getVideoIndex(), mVideo.setVideoSize(df.format(fileSize)));
    }

    /**
     * video上报后台（104）
     */
    private void reportOrderVideoErrorEvent() {
        // Reports the raw byte count rather than the MB string, together with the Video's
        // duration. The event has type 104, a random UUID as its id and the order record id as its
        // trace id.
        File file = fileManager.addAiOrderVideoFile(user, String.valueOf(mVideo.getOrderRecordId()), mVideo.getVideoIndex());
        long videoSize = StFileUtil.getInstance().getFileSize(file);
        long videoDuration = mVideo.getVideoDuration();
        try {
            EventLogReportHelper.config(this).reportEventLog(new EventInfo()
                    .setEventTime(StDateUtil.getCurrentTime())
                    .setEventType(104)
                    .setEventId(UUID.randomUUID().toString())
                    .setEventContent(JSONObjectInstrumentation.toString(new JSONObject()
                            .put("videoDuration", videoDuration)
                            .put("videoSize", videoSize)))
                    .setTraceId(String.valueOf(mVideo.getOrderRecordId())));
        } catch (JSONException e) {
            // On a JSON error, the stack trace is printed and no event is reported.
            e.printStackTrace();
        }
    }

    /**
     * 清除视频上传状态，避免视频无效但还能上传的问题
     */
    private void resetUploadStatus() {
        // The key joins the order record id and the video index with an underscore. For example,
        // record 123 with index 2 gives "123_2".
        BaseVideoStatusManager.config(this).resetOrderVideoUploadStatus(mVideo.getOrderRecordId() + "_" + mVideo.getVideoIndex());
    }

    /**
     * 开启双录报告生成计时器
     */
    private void startReportTimer() {
        // Cancels a still-running timer first, so a second start does not leave an earlier timer
        // running alongside the new one.
        stopReportTimer();
        // Runs to a max time of 3 behind a loading dialog and ignores progress; on completion it
        // closes the dialog and opens the pre-quality-check page.
        mReportTimerHelper = StTimerHelper.config(this)
                .setMaxTime(3)
                .addListener(new StTimerHelper.IStTimerListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog("正在生成报告，\n请稍后...");
                    }

                    @Override
                    public void onProgress(int remainSecond) {

                    }

                    @Override
                    public void onCompletion() {
                        closeLoadingDialog();
                        //启动预质检页面
                        AiOrderPreQualityCheckActivity.startActivity(AiOrderRemoteFinishActivity.this, mVideo);
                    }
                });

        mReportTimerHelper.start();
    }

    /**
     * 停止报告生成计时器
     */
    private void stopReportTimer() {
        // Only a running timer is cancelled and dropped; a finished one stays referenced until
        // startReportTimer replaces it.
        if (mReportTimerHelper != null && mReportTimerHelper.isRunning()) {
            mReportTimerHelper.cancel();
            mReportTimerHelper = null;
        }
    }

    /**
     * 上传app、设备日志到后台服务器
     */
    private void uploadLog() {
        //log自动上传，排查原因
        LogUploadUtil.autoUpload(this);
    }
}
