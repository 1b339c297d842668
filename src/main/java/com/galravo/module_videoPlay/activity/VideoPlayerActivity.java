/*
 * Plays one recorded video full screen in landscape beside a list of analysis phases, and keeps
 * the two in step. The static startActivity puts the record id and video index into the intent,
 * and initData reads them back from onCreate. initData looks up the video file and its analysis
 * text file, parses the text into a Video and hands it to VideoPlayTxtListAdapter. Player progress
 * flows into the adapter to move the highlighted phase, and a tapped phase flows back to the
 * player as a seek. Lifecycle callbacks forward pause, resume and destroy to the player.
 */
package com.galravo.module_videoPlay.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.Video;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_videoPlay.adapter.VideoPlayTxtListAdapter;
import com.galravo.module_videoPlay.view.VideoPlayer;

import java.io.File;

/**
 * 视频播放页面
 */

public class VideoPlayerActivity extends StBaseActivity {

    private VideoPlayer mLocalVideoPlayer;
    private RecyclerView mRecyclerView;

    private VideoPlayTxtListAdapter mVideoPlayTxtListAdapter;
    private ImageView ivTitleLeft;

    /**
     * A single listener instance is shared by the initial setup and every seek, so the same object
     * can be detached and reattached.
     */
    private final VideoPlayer.IVideoPlaybackListener iVideoPlaybackListener = new VideoPlayer.IVideoPlaybackListener() {

        @Override
        public void onProgress(int seconds) {
            // The reported value is divided by 1000 before it reaches the adapter, whose phase
            // start times are compared against the quotient; for example 65000 becomes 65.
            mVideoPlayTxtListAdapter.update(seconds / 1000);
        }
    };

    private void initData() {
        // Missing extras default to -1 and are passed unchanged into the file lookups below.
        long orderRecordId = getIntent().getLongExtra("orderRecordId", -1);
        long videoIndex = getIntent().getLongExtra("videoIndex", -1);

        // 视频
        File videoFile = AiOrderFileManager.getInstance().queryAiOrderVideoFile(user, String.valueOf(orderRecordId), videoIndex);
        // 视频分析数据文件
        File videoTxtFile = AiOrderFileManager.getInstance().queryAiOrderVideoTxtFile(user, String.valueOf(orderRecordId), videoIndex);
        // Both files must exist as regular files. Otherwise, or when the text fails to parse, a
        // toast is shown and the activity finishes without configuring the player.
        if (videoFile != null && videoFile.isFile() && videoTxtFile != null && videoTxtFile.isFile()) {
            String videoTxtContent = StFileUtil.getInstance().getJsonStringFromFile(videoTxtFile);
            Video video = Video.json2Video(videoTxtContent);
            if (video == null) {
                StToastUtil.showShort(this, "文件路径异常");
                finish();
                // Returning here keeps the setup below from running with a null video after
                // finish.
                return;
            }
            mVideoPlayTxtListAdapter = new VideoPlayTxtListAdapter(this, video);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            mRecyclerView.setAdapter(mVideoPlayTxtListAdapter);
            mVideoPlayTxtListAdapter.setItemOperationListener(new VideoPlayTxtListAdapter.ItemOperationListener() {
                @Override
                public void onClick(int startTime) {
                    // The listener is detached before seekTo and reattached after it, so no
                    // progress update reaches the adapter between the two calls. The phase start
                    // time goes to seekTo exactly as stored, without the divide-by-1000 used on
                    // the progress path.
                    mLocalVideoPlayer.removeVideoPlaybackListener();
                    mLocalVideoPlayer.seekTo(startTime);
                    mLocalVideoPlayer.addVideoPlaybackListener(iVideoPlaybackListener);
                }
            });

            // The progress listener is attached only after the adapter has been created, so
            // onProgress never sees a null adapter.
            mLocalVideoPlayer.setAutoPlay(true).setVideoFilePath(videoFile.getAbsolutePath()).addVideoPlaybackListener(iVideoPlaybackListener);
        } else {
            StToastUtil.showShort(this, "文件路径异常");
            finish();
        }
    }

    /**
     * 跳转到播放页面
     */
    public static void startActivity(Context context, long orderRecordId, long videoIndex) {
        // The extras are written under the same keys that initData reads.
        Intent intent = new Intent(context, VideoPlayerActivity.class).putExtra("orderRecordId", orderRecordId)
                .putExtra("videoIndex", videoIndex);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_videoplay;
    }

    @Override
    protected void initViews() {
        ivTitleLeft.setOnClickListener(new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData3() {
        mLocalVideoPlayer = findViewById(R.id.videoPlayer);
        ivTitleLeft = findViewById(com.galravo.ai.R.id.iv_title_left);
        mRecyclerView = findViewById(R.id.recyclerView);

        // 录制中质检开启则底部列表不显示
        if (MainApplication.getGlobalConfig().isNeedQualityTestWhenRecordingInProgress()) {
            mRecyclerView.setVisibility(View.GONE);
        }else {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean isFullScreenEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fullscreen window flag is set before super.onCreate, ahead of the base class's own
        // setup.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Landscape is requested here and again in onRestart and onResume, so the orientation is
        // reapplied whenever the activity comes back to the foreground.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // initData dereferences mRecyclerView and mLocalVideoPlayer, which are bound only in
        // initData3, so it has to run after that lookup.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released after the base teardown; this relies on mLocalVideoPlayer having
        // been bound in initData3.
        mLocalVideoPlayer.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are forwarded to the player so that playback follows the activity's
        // visibility.
        mLocalVideoPlayer.onPause();
    }


    @Override
    public void onRestart() {
        super.onRestart();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onResume() {
        super.onResume();
        mLocalVideoPlayer.onResume();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

}
