/*
 * Checks whether a finished recording is usable. check() first rejects on file checks: the file is
 * missing, is 100 KiB or less, or is not larger than the screen recording. Otherwise it attaches a
 * 1x1 video view to the Activity's content and plays the end of the clip. The prepared, error and
 * completion listeners decide the outcome: prepare seeks near the end and arms a timeout, errors
 * schedule up to five 1-second reloads, and reaching completion reports valid. Failing paths and
 * the timeout report invalid and detach the view, and one timer field is shared by the retry delay
 * and the playback timeout.
 */
package com.galravo.module_finish.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.view.ViewGroup;

import com.galravo.base.helper.StTimerHelper;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StImageUtil;
import com.galravo.base.view.StVideoView;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_finish.listener.IVideoInspectionListener;

import java.io.File;
import java.io.IOException;

public class VideoInspectionHelper extends BaseHelper {
    private File videoFile;
    private StVideoView videoView;
    private IVideoInspectionListener mVideoValidityCheckListener;
    /**
     * Starts at 1 and is bumped on each error before a retry, so errors one to five each schedule
     * a reload and the sixth error reports invalid.
     */
    private int curRetryCount = 1;
    private StTimerHelper mTimerHelperOfXs;
    private static final int MAX_RETRY_LOAD_VIDEO_COUNT = 5;//加载视频最大重试次数
    /**
     * Milliseconds of playback taken from the clip's end; it also feeds the timeout length.
     */
    private static final int MAX_TRY_TO_PLAY_VIDEO_TIME = 3000;//在预定位置播放MAX_TRY_TO_PLAY_VIDEO_TIME毫秒，
    /**
     * 2 h 10 min, i.e. 7,800,000 ms, compared against the prepared duration in milliseconds.
     */
    private static final long MAX_VIDEO_DURATION = 2 * 60 * 60 * 1000 + 10 * 60 * 1000L;//单个视频录制的最大时长

    private final MediaPlayer.OnPreparedListener mOnPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            int duration = mp.getDuration();
            writeLog("视频时长为" + duration);
            if (duration > 0 && duration <= MAX_VIDEO_DURATION) {
                int startTime = 0;
                mp.setVolume(0, 0);//避免开启视频时播放声音
                // Playback starts only once the seek finishes, so the view does not first play
                // from the beginning.
                mp.setOnSeekCompleteListener((mp1 -> videoView.start()));
                if (duration > MAX_TRY_TO_PLAY_VIDEO_TIME) {
                    startTime = duration - MAX_TRY_TO_PLAY_VIDEO_TIME;
                }
                videoView.seekTo(startTime);
                // The timeout in seconds is 7 plus the remaining play length; e.g. a 10,000 ms
                // clip starts at 7,000 with a 7 + 3 = 10 s timeout, and a 2,000 ms clip plays from
                // 0 with 7 + 2 = 9 s. If completion arrives first, removeVideoView cancels this
                // timer.
                startXsTimer(7 + (duration - startTime) / 1000);
            } else {
                if (duration <= 0) {
                    writeLog("录制时长为0");
                } else {
                    writeLog("录制时间超过最大时长 当前时长：" + duration);
                }
                parseVideoInvalid(0, "视频无法正常播放");
                removeVideoView();
            }
        }
    };
    private final MediaPlayer.OnErrorListener mOnErrorListener = (mp, what, extra) -> {
        retryLoadVideo();
        // Returning true marks the error as handled, which keeps MediaPlayer from also calling the
        // completion listener and thereby reporting the video valid.
        return true;
    };
    /**
     * Reaching the end of playback is the only path that reports the video valid.
     */
    private final MediaPlayer.OnCompletionListener mOnCompletionListener = (mp -> {
        removeVideoView();
        parseVideoInvalid(1, "");
    });

    private VideoInspectionHelper(Activity activity) {
        super(activity);
    }

    private void addVideoView() {
        videoView = new StVideoView(context);
        // A 1x1 layout keeps the player practically invisible while it is still attached to the
        // window so playback can run.
        videoView.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
        if (context instanceof Activity) {
            ViewGroup win = ((Activity) context).findViewById(android.R.id.content);
            win.addView(videoView);
        } else {
            throw new IllegalArgumentException("入参只接收Activity, 而非Context");
        }
    }

    public static VideoInspectionHelper config(Activity activity) {
        return new VideoInspectionHelper(activity);
    }

    /**
     * Samples two pseudo-random frame times within the retriever's reported duration and returns
     * true only if both 1/8-scaled frames are judged black; once one frame is not black, the later
     * check is skipped. The second sample comes from the first sample onward only when the first
     * fell in the first half; otherwise the first interval is reused.
     */
    private boolean fetchBitmapFromVideoAndCheckBlack() {
        int interval;
        int intervalStart = 0, intervalEnd = 0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(videoFile.getAbsolutePath());
        String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        int durationValue = Integer.parseInt(duration);
        int midFrame = 0;
        boolean isBlack = true;
        for (int i = 0; i < 2; i++) {
            if (i == 0) {//initial interval
                intervalStart = 2;
                intervalEnd = durationValue - 1;
            } else {
                if (durationValue - midFrame > midFrame) intervalStart = midFrame;
                if (durationValue - midFrame > midFrame) intervalEnd = durationValue;
            }
            interval = intervalEnd - intervalStart;
            midFrame = (int) (Math.random() * interval + intervalStart);
            Bitmap frame = mmr.getFrameAtTime(midFrame);//单位为微秒
            CLog.e("取图 第 " + midFrame + "秒");
            Bitmap bitmap = Bitmap.createScaledBitmap(frame, frame.getWidth() / 8, frame.getHeight() / 8, false);
            frame.recycle();

            if (isBlack) {
                isBlack = StImageUtil.isBlackBitmap(bitmap);
            }
        }
        try {
            mmr.release();
        } catch (IOException ignored) {
        }
        return isBlack;
    }

    private void loadVideo() {
        videoView.setVideoPath(videoFile.getAbsolutePath());
        // Listeners are set on every load, so a reload from the 1-second retry timer gets the same
        // handling.
        videoView.setOnPreparedListener(mOnPreparedListener);
        videoView.setOnErrorListener(mOnErrorListener);
        videoView.setOnCompletionListener(mOnCompletionListener);
    }

    /**
     * type 1 reports valid, and any other type reports invalid with msg; nothing is reported if no
     * listener was added.
     */
    private void parseVideoInvalid(int type, String msg) {
        if (null != mVideoValidityCheckListener) {
            if (type == 1) {
                writeLog("视频校验通过");
                mVideoValidityCheckListener.onVideoValid();
            } else {
                mVideoValidityCheckListener.onVideoInvalid(msg);
                writeLog("视频检查异常 ：" + msg);
            }
        }
    }

    private void releaseVideoView() {
        videoView.stopPlayback();
        videoView.suspend();
    }

    private void removeVideoView() {
        // The timer is cancelled first so that a pending timeout or retry cannot fire after the
        // view is gone.
        stopXsTimer();
        releaseVideoView();
        if (context instanceof Activity) {
            ViewGroup win = ((Activity) context).findViewById(android.R.id.content);
            win.removeView(videoView);
        }
    }

    private void retryLoadVideo() {
        writeLog("重试播放次数：" + curRetryCount);
        if (curRetryCount > MAX_RETRY_LOAD_VIDEO_COUNT) {
            writeLog("超过最大重试播放次数");
            parseVideoInvalid(0, "视频无法正常播放");
            removeVideoView();
        } else {
            curRetryCount++;
            start1sTimer();
        }
    }

    private void start1sTimer() {
        // Cancels whichever timer is active, including the playback timeout when an error follows
        // preparation, then reloads after one second.
        stopXsTimer();
        mTimerHelperOfXs = StTimerHelper
                .config(context)
                .setMaxTime(1)
                .addListener(new StTimerHelper.IStTimerListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onCompletion() {
                        loadVideo();
                    }
                });

        mTimerHelperOfXs.start();
    }

    private void startXsTimer(int timeOut) {
        mTimerHelperOfXs = StTimerHelper
                .config(context)
                .setMaxTime(timeOut)
                .addListener(new StTimerHelper.IStTimerListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onCompletion() {
                        writeLog("视频播放超时未返回结果");
                        parseVideoInvalid(0, "视频无法正常播放");
                        removeVideoView();
                    }
                });

        mTimerHelperOfXs.start();
    }

    private void stopXsTimer() {
        if (null != mTimerHelperOfXs) {
            mTimerHelperOfXs.cancel();
        }
    }

    private void writeLog(String msg) {
        AsyncLogger.Logging("视频有效性校验", msg);
    }

    /**
     * Must be called before check(), since onStart and every result go only to this listener.
     */
    public VideoInspectionHelper addListener(IVideoInspectionListener videoValidityCheckListener) {
        this.mVideoValidityCheckListener = videoValidityCheckListener;
        return this;
    }

    /**
     * 校验逻辑：视频文件大小>100k，屏幕录制文件小于视频录制文件；
     *
     * @param videoFile  合成后的视频文件
     * @param screenFile 屏幕录制文件
     */
    public void check(File videoFile, File screenFile, boolean uploadScreen) {
        if (null != mVideoValidityCheckListener) {
            mVideoValidityCheckListener.onStart();
        }
        // Checks run in order and stop at the first failure, each reporting invalid without
        // creating a view.
        if (videoFile == null || !videoFile.isFile()) {
            parseVideoInvalid(0, "视频文件不存在");
            writeLog("视频文件不存在");
        } else if (StFileUtil.getInstance().getFileSize(videoFile) <= 102400) {//视频录制文件size大于100k
            parseVideoInvalid(0, "视频文件过小");
            writeLog("视频文件合成size过小：" + StFileUtil.getInstance().getFileSize(videoFile));
        } else if (!uploadScreen && null != screenFile && StFileUtil.getInstance().getFileSize(videoFile) <= StFileUtil.getInstance().getFileSize(screenFile)) {
            parseVideoInvalid(0, "视频文件合成异常");
            writeLog("合成后视频文件小于screen文件  video size:" + StFileUtil.getInstance().getFileSize(videoFile) + "    screen size:" + StFileUtil.getInstance().getFileSize(screenFile));
        } else {
            // The view must exist and videoFile must be set before loadVideo, which uses both.
            addVideoView();
            this.videoFile = videoFile;
            loadVideo();
        }
    }
}
