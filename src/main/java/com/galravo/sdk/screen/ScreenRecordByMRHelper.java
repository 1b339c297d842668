/*
 * Records the screen with MediaRecorder fed by a MediaProjection virtual display, and takes stills
 * from a second virtual display mirrored into an ImageReader. After config, setVideoParams and
 * setMediaProjection, startRecord does its set-up on a pool thread: it creates the ImageReader,
 * prepares the recorder, creates both displays, then starts recording. stopRecord stops and resets
 * the recorder, releases both displays and stops the projection. Both paths hold the helper's
 * monitor, so a stop cannot interleave with a start in progress. Progress goes as codes 1 to 4 to
 * a main-looper handler that calls the listener.
 */
package com.galravo.sdk.screen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.sdk.screen.listener.IRemoteScreenRecordListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public class ScreenRecordByMRHelper {
    //屏幕信息
    private int mWidth, mHeight, mDpi;
    //录制音频
    private boolean recordAudio;
    //是否已经开始录制
    private boolean isRecording = false;
    //MediaRecorder是否已准备好
    private boolean recorderPrepared = false;
    //录屏视频地址
    private String mVideoPath;
    //录屏
    private MediaRecorder mediaRecorder;
    /**
     * Both displays mirror the same projection: one into the recorder's input surface, one into
     * the ImageReader used for screenshots.
     */
    private VirtualDisplay virtualDisplay, imageVirtualDisplay;
    //截屏
    private MediaProjection mediaProjection;
    private ImageReader mImageReader;

    //监听器回调
    private IRemoteScreenRecordListener mRemoteScreenRecordListener;

    private static String TAG = "ScreenRecordByMRHelper";

    private ScreenRecordByMRHelper(Context context) {

        // One MediaRecorder is reused; stopRecord and a failed prepare reset it to its idle state,
        // so initRecorder can configure it again.
        mediaRecorder = new MediaRecorder();
        recordScreenHandler = new RecordScreenHandler(context, this);
    }

    public static ScreenRecordByMRHelper config(Context context) {
        return new ScreenRecordByMRHelper(context);
    }

    /**
     * Returns null when no frame is queued yet or when any step throws, for example before the
     * reader exists, so callers must handle a missing screenshot.
     */
    private Bitmap getLatestBitmap() {
        Bitmap bitmap = null;
        try {
            Image image = mImageReader.acquireLatestImage();
            if (image == null) {
                return null;
            }

            int width = image.getWidth();
            int height = image.getHeight();

            Image.Plane[] planes = image.getPlanes();
            ByteBuffer buffer = planes[0].getBuffer();

            int pixelStride = planes[0].getPixelStride();
            int rowStride = planes[0].getRowStride();
            // Rows can be wider than the image. Example: width 1080 with 4-byte pixels and
            // rowStride 4352 gives rowPadding 4352 - 4320 = 32 bytes, which is 8 extra pixels per
            // row.
            int rowPadding = rowStride - pixelStride * width;

            // create bitmap
            Bitmap paddedBitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height,
                    Bitmap.Config.ARGB_8888);
            // The padded bitmap, 1088 pixels wide in that example, matches the buffer's row
            // layout, so the copy reads each row in step.
            paddedBitmap.copyPixelsFromBuffer(buffer);
            // Closing the Image frees its slot in the reader, which holds at most IMAGES_MAX_SIZE
            // frames.
            image.close();

            // Crops back to the true width and height, dropping the padding columns.
            bitmap = Bitmap.createBitmap(paddedBitmap, 0, 0, width, height);
        } catch (Exception e) {
            // 截屏失败时返回null
        }
        return bitmap;
    }

    private void initImageVirtualDisplay() {
        //添加一个固定的Surface,在Surface上投影屏幕，便于截屏
        // Android 14 refuses to capture until a projection callback is registered.
        mediaProjection.registerCallback(new MediaProjection.Callback() {
        }, new Handler(Looper.getMainLooper()));
        // The reader's surface receives the mirrored screen at the configured size, so frames
        // queue up for getLatestBitmap while recording runs.
        imageVirtualDisplay =
                mediaProjection.createVirtualDisplay(
                        "MainScreen",
                        mWidth,
                        mHeight,
                        mDpi,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                        mImageReader.getSurface(),
                        null,
                        null);
    }

    /**
     * MediaRecorder needs this order: sources before the output format, the output format before
     * the file, size and encoders, and all of it before prepare.
     */
    private void initRecorder() {
        //配置
        if (recordAudio) {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        }
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setOutputFile(mVideoPath);//设置输出路径
        mediaRecorder.setVideoSize(mWidth, mHeight);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);//设置编码器
        mediaRecorder.setVideoEncodingBitRate(1500000);//设置编码器码率，码率越大视频越清晰
        mediaRecorder.setVideoFrameRate(16);//设置帧率帧数越多视频越流畅
        if (recordAudio) {
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            //单声道录制。
            mediaRecorder.setAudioChannels(1);
            // Mono audio sampled at 16000 Hz and encoded at 64000 bit/s.
            mediaRecorder.setAudioSamplingRate(16000);
            mediaRecorder.setAudioEncodingBitRate(64000);
        }

        try {
            // 准备
            mediaRecorder.prepare();
        } catch (Exception e) {
            // Reset returns the recorder to idle after a failed prepare; the failure is posted as
            // code 4, and startRecord then stops on recorderPrepared.
            mediaRecorder.reset();
            recorderPrepared = false;
            recordScreenHandler.sendEmptyMessage(4);
            return;
        }
        recorderPrepared = true;
        // Code 1 only means the recorder is prepared; recording starts after both virtual displays
        // exist.
        recordScreenHandler.sendEmptyMessage(1);
    }

    private void initVirtualDisplay() {

        //这一步是创建VirtualDisplay对象，VirtualDisplay的作用就是捕获手机屏幕上展示的内容，这里捕获的是整个手机屏幕的内容。
        //然后将捕获的内容输出到MediaRecorder的Surface中。
        virtualDisplay =
                mediaProjection.createVirtualDisplay(
                        "MainScreen",
                        mWidth,
                        mHeight,
                        mDpi,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                        mediaRecorder.getSurface(),
                        null,
                        null);
    }

    private void recordFail() {
        if (mRemoteScreenRecordListener != null) {
            // The listener always gets an empty message here, because none of this class's failure
            // paths carry error text.
            mRemoteScreenRecordListener.onRecordScreenFail("");
        }
    }

    private void recordReady() {
        if (mRemoteScreenRecordListener != null) {
            mRemoteScreenRecordListener.onRecordScreenReady();
        }
    }

    private void recordStart() {
        if (mRemoteScreenRecordListener != null) {
            mRemoteScreenRecordListener.onRecordScreenStart();
        }
    }

    private void recordSuccess() {
        if (mRemoteScreenRecordListener != null) {
            mRemoteScreenRecordListener.onRecordScreenSuccess(new File(mVideoPath));
        }
    }

    public ScreenRecordByMRHelper addListener(IRemoteScreenRecordListener listener) {
        this.mRemoteScreenRecordListener = listener;
        return this;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    @SuppressLint("WrongConstant")
    public void initImageReader() {
        // The first reader is kept, so its size stays at the width and height in effect when it
        // was built.
        if (mImageReader == null) {
            mImageReader =
                    ImageReader.newInstance(mWidth, mHeight, PixelFormat.RGBA_8888, IMAGES_MAX_SIZE);
        }
    }

    public boolean isRecording() {
        return isRecording;
    }

    /**
     * 截屏
     *
     * @param screenImagePath
     */
    public void screenShot(String screenImagePath) {
        Bitmap bitmap = getLatestBitmap();
        if (bitmap != null) {
            StFileUtil.getInstance().saveBitmapToJPEGFile(bitmap, screenImagePath);
        } else {
            // A null bitmap is only logged; the caller gets no result or callback.
            CLog.e(TAG, "mediaRecorder截屏失败");
            AsyncLogger.Logging(
                    TAG, "mediaRecorder截屏失败 screenImagePath :" + screenImagePath);
        }
    }

    public void setMediaProjection(MediaProjection mediaProjection) {
        this.mediaProjection = mediaProjection;
    }

    public ScreenRecordByMRHelper setVideoParams(
            String videoPath, int width, int height, int dpi, boolean recordAudio) {
        this.mVideoPath = videoPath;
        this.mWidth = width;
        this.mHeight = height;
        this.mDpi = dpi;
        this.recordAudio = recordAudio;
        return this;
    }

    public void startRecord() {
        //消息：1准备 2开始 3成功 4失败
        ThreadPoolAppUtil.getInstance()
                .execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Locks the helper, the same monitor stopRecord uses, so the
                                // checks and set-up below run as one step against a concurrent
                                // stop.
                                synchronized (ScreenRecordByMRHelper.this) {
                                    if (mediaProjection == null || isRecording) {
                                        recordScreenHandler.sendEmptyMessage(4);
                                        return;
                                    }
                                    //初始化截图数据
                                    initImageReader();
                                    //配置MediaRecorder并作为录制数据保存到surface
                                    initRecorder();
                                    // initRecorder has already posted code 4 when prepare failed,
                                    // so this returns without sending a second failure.
                                    if (!recorderPrepared) {
                                        return;
                                    }
                                    //创建录屏用的VirtualDisplay
                                    initVirtualDisplay();
                                    //创建截屏用的VirtualDisplay
                                    initImageVirtualDisplay();
                                    //开始录制数据
                                    mediaRecorder.start();
                                    // The flag is set only after start returns, so stopRecord sees
                                    // a session only once both displays and the recorder are live.
                                    isRecording = true;
                                    recordScreenHandler.sendEmptyMessage(2);
                                }
                            }
                        });
    }

    public synchronized void stopRecord() {
        if (!isRecording) {
            recordScreenHandler.sendEmptyMessage(4);
            return;
        }
        // Cleared first, so a repeated stop reports failure instead of releasing the displays
        // twice.
        isRecording = false;
        boolean stopped = true;
        try {

            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.setOnInfoListener(null);
            mediaRecorder.setPreviewDisplay(null);
            //停止
            mediaRecorder.stop();
        } catch (Exception e) {
            // MediaRecorder.stop throws when no valid data was recorded, for example when stopped
            // right after start. Teardown still goes on, and code 4 is posted.
            stopped = false;
        }

        // Reset runs in either case, so the next startRecord can configure the recorder again.
        mediaRecorder.reset();
        virtualDisplay.release();
        imageVirtualDisplay.release();
        //关闭介质投射
        mediaProjection.stop();
        // Code 3 hands the listener the output file; code 4 reports a failed stop.
        recordScreenHandler.sendEmptyMessage(stopped ? 3 : 4);
    }

    @Instrumented
    protected static class RecordScreenHandler extends Handler {

        private WeakReference<Context> reference;
        private ScreenRecordByMRHelper mScreenRecordByMRHelper;

        RecordScreenHandler(Context context, ScreenRecordByMRHelper screenRecordByMRHelper) {
            super(Looper.getMainLooper());
            reference = new WeakReference<>(context);
            mScreenRecordByMRHelper = screenRecordByMRHelper;
        }

        @Override
        public void handleMessage(Message msg) {
            AsynchronousInstrumentation.handlerMessageBegin(this, msg);
            // Only a weak reference to the context is kept; once it is collected, messages are
            // dropped without reaching the listener.
            Context context = reference.get();
            // The do/while(false) block lets the null check skip the switch while still reaching
            // handlerMessageEnd.
            do {
                if (context == null) {
                    break;
                }
                switch (msg.what) {
                    case 2:
                        mScreenRecordByMRHelper.recordStart();
                        break;
                    case 1:
                        mScreenRecordByMRHelper.recordReady();
                        break;
                    case 3:
                        mScreenRecordByMRHelper.recordSuccess();
                        break;
                    case 4:
                        mScreenRecordByMRHelper.recordFail();
                        break;
                    default:
                        break;
                }
            } while (false);
            AsynchronousInstrumentation.handlerMessageEnd();
        }
    }

    private RecordScreenHandler recordScreenHandler;

    /**
     * Two buffered frames let acquireLatestImage drop an older frame in favour of the newest one.
     */
    private static final int IMAGES_MAX_SIZE = 2;
}
