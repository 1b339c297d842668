/*
 * Shows the completion page after a local dual recording and gets the saved video ready for
 * upload. onCreate reads the video and the remote flag from the launch intent, writes the video's
 * size in MB into the order's txt record, then runs a validity inspection. A valid or invalid
 * result resets the upload status; an invalid one also reports event 104, shows an alert and
 * uploads logs. One click listener handles playback, the jump to the upload list and the quality
 * check, where only the first tap waits on a short timer before the pre-quality-check page opens.
 * Back is disabled.
 */
package com.galravo.module_finish.activity;

import android.app.Activity;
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
import com.galravo.module_videoPlay.activity.VideoPlayerActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 双录完成页
 */
public class AiOrderFinishActivity extends StBaseActivity {

    protected AiOrderFileManager fileManager;
    private Video mVideo;
    /**
     * True when the page is opened for a remote video; initData3 hides the playback button in that
     * case.
     */
    private boolean remoteVideo;

    private Button btnPlayBack;
    private Button btnEnterWait2UploadList;
    private TextView tvCheckQuality;

    private StTimerHelper mReportTimerHelper;
    /**
     * Cleared on the first quality-check tap, so only that tap goes through the report timer and
     * every later tap opens the pre-quality-check page at once.
     */
    private boolean isFirstCheck = true;

    /**
     * Starts the page for a result under requestCode; of the five extras, onCreate reads back only
     * video and remoteVideo.
     */
    public static void startActivityForResult(Activity activity, Order order, Video video, boolean remoteVideo, boolean isFirstRecord, boolean isRejected2ReRecord, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AiOrderFinishActivity.class)
                .putExtra("order", order)
                .putExtra("video", video)
                .putExtra("remoteVideo", remoteVideo)
                .putExtra("isFirstRecord", isFirstRecord)
                .putExtra("isRejected2ReRecord", isRejected2ReRecord)
                , requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_order_finish;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        // The extras are read before super.onCreate, so they are already set if the base setup
        // calls initData3, which reads remoteVideo. mVideo must not be null, because every later
        // step dereferences it.
        mVideo = (Video) getIntent().getSerializableExtra("video");
        remoteVideo = getIntent().getBooleanExtra("remoteVideo", false);
        super.onCreate(savedInstanceState);
        // Must be assigned before the two steps below, since both look up files through it.
        fileManager = AiOrderFileManager.getInstance();
        // 生成双录视频txt文件
        generateAiOrderVideoTxtFile();
        // 检查视频是否有效
        checkVideoValidity();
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
        // setFlags replaces all existing paint flags with the underline flag alone, so
        // anti-aliasing has to be switched back on by the next call.
        tvCheckQuality.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvCheckQuality.getPaint().setAntiAlias(true);
        btnPlayBack.setVisibility(remoteVideo ? View.GONE : View.VISIBLE);
    }

    /**
     * Empty override that does not call super, so the Back key does nothing and the user leaves
     * only through the upload-list button.
     */
    @Override
    public void onBackPressed() {

    }

    private final View.OnClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_playback) {//回看

                //回看双录视频
                long videoIndex = mVideo.getVideoIndex();
                VideoPlayerActivity.startActivity(AiOrderFinishActivity.this, mVideo.getOrderRecordId(), videoIndex);

            } else if (id == R.id.btn_enterWait2UploadList) {//进入待上传列表

                Intent[] intents = new Intent[2];
                // Leaves a back stack of main page then upload list: CLEAR_TOP with SINGLE_TOP
                // brings an existing MainActivity forward and removes the pages above it, and the
                // upload list then opens on top of it.
                intents[0] = new Intent(AiOrderFinishActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);//返回主页
                intents[1] = new Intent(AiOrderFinishActivity.this, AiOrderListWaitToUploadActivity.class);//启动AiOrderListWaitToUploadActivity
                startActivities(intents);
                finish();

            } else if (id == R.id.tv_checkQuality) {//质检
                // The first tap waits for the report timer and opens the pre-quality-check page
                // from its completion callback; later taps skip the wait.
                if (isFirstCheck) {
                    isFirstCheck = false;
                    startReportTimer();
                } else {
                    //启动预质检页面
                    AiOrderPreQualityCheckActivity.startActivity(AiOrderFinishActivity.this, mVideo);
                }
            }
        }
    };

    /**
     * 视频有效性检测
     */
    private void checkVideoValidity() {
        // onStart shows the inspection dialog, and each of the three outcomes dismisses it before
        // acting. Only the recorded video file is checked here, because the screen file argument
        // is null.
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
                // Both the valid and the invalid outcome reset the upload status; onFailure leaves
                // it untouched and only shows the message.
                resetUploadStatus();
                //界面展示：视频保存成功
                StToastUtil.showShort(AiOrderFinishActivity.this, "视频保存成功");
            }

            @Override
            public void onFailure(long diffCheckResult, String errMsg) {
                dismissVideoInspectionDialog();
                StToastUtil.showShort(AiOrderFinishActivity.this, errMsg);
            }
        }).check(fileManager.queryAiOrderVideoFile(user, String.valueOf(mVideo.getOrderRecordId()), mVideo.getVideoIndex()), null, true);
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
        // The reported videoSize is the raw byte count, unlike the MB string kept in the txt file.
        // The event has type 104, a fresh random UUID as its id and the order record id as its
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
                        AiOrderPreQualityCheckActivity.startActivity(AiOrderFinishActivity.this, mVideo);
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
