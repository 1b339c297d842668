/*
 * Records a MediaProjection screen capture, and optionally microphone audio, into MP4 files
 * through MediaCodec and MediaMuxer. onRecordStateUpdated creates and configures the encoders.
 * startRecording, on the main thread, then opens the muxers, mirrors the screen into an
 * EglRenderer that feeds the video encoder, and starts the audio loop. Each rendered frame posts a
 * drain of the video encoder. stopRecording signals the audio loop, whose exit signals video end,
 * and the drain then finishes the files and releases everything. The record type fixed at
 * construction chooses a direct, a segmented or a queued write path, all sharing track indices
 * under mMuxerLock.
 */
package com.galravo.sdk.screen.core;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.annotation.RestrictTo;
import androidx.annotation.UiThread;
import androidx.annotation.VisibleForTesting;

import com.galreza.asr.AsrHelper;
import com.galravo.base.util.StFileUtil;
import com.galravo.sdk.screen.opengl.EglRenderer;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One instance serves one recording: the threads started in the constructor are quit by
 * releaseResources, so a later session needs a new instance. startRecording and stopRecording
 * check that they run on the main looper, while encoding and muxing happen on the worker threads.
 */
public class STCodecRecordManager {

    private static final String VIDEO_MIME_TYPE = "video/avc";
    private static final String AUDIO_MIME_TYPE = "audio/mp4a-latm";
    /**
     * Used both as the encoder's KEY_FRAME_RATE and as the rate handed to EglRenderer; with the
     * one-second I-frame interval this asks for a key frame about every 15 frames.
     */
    private static final int VIDEO_ENCODER_FRAME_RATE = 15;
    @SuppressWarnings("all")
    private static final int VIDEO_ENCODER_IFRAME_INTERVAL = 1; // seconds between I-frames
    /**
     * Initial video bitrate in bits per second (1 Mbps); recentBitrate starts here, so
     * changeDefaultBitrate(1000000) is skipped as unchanged.
     */
    private static final int VIDEO_ENCODER_BITRATE = 1000000;
    private static final int DEFAULT_AUDIO_BIT_RATE = 128000;
    private static final int DEFAULT_AUDIO_SAMPLE_RATE = 16000;
    private static final int DEFAULT_AUDIO_CHANNEL_COUNT = 1;
    /**
     * Fallback AudioRecord read size in bytes, scaled by channel count and by the sample rate
     * relative to 16 kHz; at 16 kHz mono it stays 1024.
     */
    private static final int DEFAULT_AUDIO_MIN_BUFFER_SIZE = 1024;
    /**
     * The value is in microseconds, the unit dequeueOutputBuffer expects, so each poll of the
     * video drain loop returns within that time when no output is ready.
     */
    private static final int DEQUE_TIMEOUT_SECONDS = 10000; // 10 milliseconds
    /**
     * Record type with one muxer on mainRecordFile that receives every sample directly;
     * changeMuxerPath returns without doing anything.
     */
    public static final int ST_CODEC_RECORD_TYPE_SINGLE_MUXER_WITHOUT_PATH_MODIFY = 4;
    /**
     * Record type with one muxer on mainRecordFile whose samples are copied into queues and
     * written by two consume threads; changeMuxerPath pauses the consumers and reopens that muxer
     * on the new path.
     */
    public static final int ST_CODEC_RECORD_TYPE_SINGLE_MUXER_WITH_PRODUCTION_AND_CONSUMPTION_MODE = 3;
    /**
     * Default record type: mainMuxer on mainRecordFile gets every sample, while mMuxer, first
     * opened on recordTargetFile, and secondMuxer take turns as the current segment each time
     * changeMuxerPath is called.
     */
    public static final int ST_CODEC_RECORD_TYPE_MAIN_MUXER_WITH_DOUBLE_GUARD_MUXER_MODE = 5;
    /**
     * Output of mainMuxer in guard mode and of mMuxer in the other two modes; it is deleted at the
     * end if no video key frame was written.
     */
    private final File mainRecordFile;
    /**
     * Path of the current segment; replaced on every changeMuxerPath, but read only when
     * startRecording opens mMuxer in guard mode.
     */
    private File recordTargetFile;
    private final int screenDpi;
    /**
     * Set by the parameterless initMediaMuxer, and cleared after onVideoSaved or when that muxer
     * could not be opened.
     */
    volatile Uri outputUri;
    private final RecordHandleThread codecVideoThread;
    private final Handler codecVideoHandler;
    private final RecordHandleThread eglRenderThread;
    private final Handler eglRenderHandler;
    private final RecordHandleThread codecAudioThread;
    private final Handler codecAudioHandler;
    private RecordHandleThread videoConsumeThread;
    private RecordHandleThread audioConsumeThread;
    private Handler videoConsumeHandler;
    private Handler audioConsumeHandler;
    /**
     * Cache queues hold spent sample holders for reuse; consumption queues hold samples waiting
     * for a consume thread to write them. Both pairs are used in the queued mode.
     */
    private final ConcurrentLinkedQueue<CodecVideoAndAudioFormat> videoCacheQueue;
    private final ConcurrentLinkedQueue<CodecVideoAndAudioFormat> videoConsumptionQueue;
    private final ConcurrentLinkedQueue<CodecVideoAndAudioFormat> audioCacheQueue;
    private final ConcurrentLinkedQueue<CodecVideoAndAudioFormat> audioConsumptionQueue;
    /**
     * Remote audio frames use the same scheme: writeRemoteAudioData fills the consumption queue
     * from cached holders and writeRemoteAudioEncodedBuffer hands them back.
     */
    private final ConcurrentLinkedQueue<RemoteAudioFrameFormat> remoteAudioCacheQueue;
    private final ConcurrentLinkedQueue<RemoteAudioFrameFormat> remoteAudioConsumptionQueue;
    /**
     * Set by initEncoders when configuring the video encoder fails; startRecording refuses to
     * start for any of the three failure values.
     */
    private VideoEncoderInitStatus mVideoEncoderInitStatus = VideoEncoderInitStatus.VIDEO_ENCODER_INIT_STATUS_UNINITIALIZED;
    private MediaCodec videoEncoder;
    private Surface mRenderSurface;
    private EglRenderer eglRenderer;
    @Nullable
    private Throwable videoEncoderErrorMessage;
    private final MediaProjection mMediaProjection;
    private VirtualDisplay virtualDisplay;
    /**
     * Shared by dequeueOutputBuffer and writeVideoEncodedBuffer on the video thread; each dequeue
     * overwrites it, so anything kept past the buffer release copies its fields first.
     */
    private final MediaCodec.BufferInfo mVideoBufferInfo = new MediaCodec.BufferInfo();
    private final Size mSuggestedResolution;
    /**
     * Set once mMuxer has been started; it gates every sample write and tells the release methods
     * whether stop must be called before release.
     */
    private final AtomicBoolean mMuxerStarted = new AtomicBoolean(false);
    private final Object mMuxerLock = new Object();
    @Nullable
    private Throwable mVideoEncoderErrorMessage;
    private String mScreenImagePath;
    /**
     * The end signals start true and startRecording sets all three false. stopRecording raises the
     * audio signal, the audio loop then raises the video one, and videoEncode sets
     * mEndOfAudioVideoSignal true when it has finished.
     */
    private final AtomicBoolean mEndOfVideoStreamSignal = new AtomicBoolean(true);
    private final AtomicBoolean mEndOfAudioStreamSignal = new AtomicBoolean(true);
    private final AtomicBoolean mEndOfAudioVideoSignal = new AtomicBoolean(true);
    private MediaCodec audioEncoder;
    private volatile AudioRecord mAudioRecorder;
    @GuardedBy("mMuxerLock")
    private MediaMuxer mMuxer;
    @GuardedBy("mMuxerLock")
    private MediaMuxer secondMuxer;
    private Uri mSaveCollection;
    private CodecRecordCallback mCodecRecordCallback;
    private ContentValues mContentValues;
    private ContentResolver mContentResolver;
    private volatile ParcelFileDescriptor mParcelFileDescriptor;
    private final MediaCodec.BufferInfo mAudioBufferInfo = new MediaCodec.BufferInfo();
    /**
     * Set when the first video buffer flagged as key frame is written; videoEncode keeps or
     * deletes the output by it, and writeRemoteAudioData waits for it.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public final AtomicBoolean mIsFirstVideoKeyFrameWrite = new AtomicBoolean(false);
    /**
     * Only drives the one-time log of the first written audio sample; startRecording resets it.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public final AtomicBoolean mIsFirstAudioSampleWrite = new AtomicBoolean(false);
    /**
     * The audio loop runs while this is true. startRecording sets it after the muxers open; the
     * audio loop clears it when it sees the end signal, as does initEncoders.
     */
    private volatile boolean mIsRecording = false;
    private final int mAudioChannelCount = 1;
    private final int mAudioSampleRate = 16000;
    /**
     * Bytes asked for on each AudioRecord read; set to the minimum buffer size, while the recorder
     * itself gets twice that.
     */
    private volatile int mAudioBufferSize;
    private long mLastAudioTimestamp = 0;
    private FileDescriptor mFileDescriptor;
    /**
     * Cleared when no recorder can be configured or started, after which the session records video
     * only and the muxer may start with the video track alone.
     */
    private final AtomicBoolean isAudioRecordEnabled = new AtomicBoolean(true);
    private final AtomicBoolean isASROpen = new AtomicBoolean(false);
    enum VideoEncoderInitStatus {
        VIDEO_ENCODER_INIT_STATUS_UNINITIALIZED,
        VIDEO_ENCODER_INIT_STATUS_INITIALIZED_FAILED,
        VIDEO_ENCODER_INIT_STATUS_INSUFFICIENT_RESOURCE,
        VIDEO_ENCODER_INIT_STATUS_RESOURCE_RECLAIMED,
    }

    private final STCodecRecordManager.VideoEncoderInitStatus videoEncoderInitStatus = mVideoEncoderInitStatus;

    /**
     * One-shot request raised by doScreenShot and cleared by the next rendered frame.
     */
    private final AtomicBoolean isScreenShotStarted = new AtomicBoolean(false);
    /**
     * Indices into the current segment muxer, or into the single mMuxer in the other modes; the
     * write paths copy the second-muxer indices into them when a segment switch completes.
     */
    @GuardedBy("mMuxerLock")
    private int mAudioTrackIndex;
    @GuardedBy("mMuxerLock")
    private int mVideoTrackIndex;
    /**
     * Indices for the muxer most recently opened by changeMuxerPath; while no switch is pending
     * they mirror mVideoTrackIndex and mAudioTrackIndex.
     */
    @GuardedBy("mMuxerLock")
    private int secondMuxerVideoTrackIndex;
    @GuardedBy("mMuxerLock")
    private int secondMuxerAudioTrackIndex;
    /**
     * Whole-recording muxer, used in guard mode only, with its own pair of track indices.
     */
    @GuardedBy("mMuxerLock")
    private MediaMuxer mainMuxer;
    @GuardedBy("mMuxerLock")
    private int mainMuxerVideoTrackIndex;
    @GuardedBy("mMuxerLock")
    private int mainMuxerAudioTrackIndex;
    /**
     * Last bitrate sent to the encoder, so repeated requests for the same value are skipped.
     */
    private final AtomicInteger recentBitrate = new AtomicInteger(VIDEO_ENCODER_BITRATE);
    /**
     * Flags of the latest video buffer in guard mode. It is compared for equality with
     * BUFFER_FLAG_KEY_FRAME, so a buffer with flags 1 counts as a key frame but one with 1 | 4,
     * key frame plus end of stream, does not.
     */
    private final AtomicInteger currentFrameType = new AtomicInteger(MediaCodec.BUFFER_FLAG_KEY_FRAME);
    private int recentCodecRecordType = ST_CODEC_RECORD_TYPE_MAIN_MUXER_WITH_DOUBLE_GUARD_MUXER_MODE;
    /**
     * In guard mode true means mMuxer is the current segment and false means secondMuxer is; in
     * queued mode false pauses the consume threads while the muxer is reopened.
     */
    private final AtomicBoolean isFirstMuxerWorking = new AtomicBoolean(false);
    /**
     * Raised by changeMuxerPath and lowered by the write paths once the video track, and then the
     * audio track, has moved to the new segment muxer.
     */
    private final AtomicBoolean isInMuxerVideoModifyMode = new AtomicBoolean(false);
    private final AtomicBoolean isInMuxerAudioModifyMode = new AtomicBoolean(false);
    private final AtomicBoolean isMuxerVideoWriting = new AtomicBoolean(true);
    private final AtomicBoolean isMuxerAudioWriting = new AtomicBoolean(true);
    /**
     * Keeps the old segment muxer from being released twice; reset to false on each path change.
     */
    private final AtomicBoolean isMuxerReleased = new AtomicBoolean(false);
    /**
     * Counts of queued and consumed samples, and below them the peak queue sizes, recorded in
     * queued mode.
     */
    private final AtomicInteger videoProductTimes = new AtomicInteger(0);
    private final AtomicInteger videoConsumeTimes = new AtomicInteger(0);
    private final AtomicInteger audioProductTimes = new AtomicInteger(0);
    private final AtomicInteger audioConsumeTimes = new AtomicInteger(0);
    private final AtomicInteger videoCacheQueueSize = new AtomicInteger(0);
    private final AtomicInteger videoConsumeQueueSize = new AtomicInteger(0);
    private final AtomicInteger audioCacheQueueSize = new AtomicInteger(0);
    private final AtomicInteger audioConsumeQueueSize = new AtomicInteger(0);

    private double videoLatitude;
    private double videoLongitude;

    /**
     * Creates the queues and starts the video, EGL and audio threads, each started before its
     * looper is taken for a Handler. The two consume threads exist only in queued mode, so their
     * handlers stay null in the other modes, whose write paths do not use them. Encoders are not
     * created here; onRecordStateUpdated does that.
     */
    public STCodecRecordManager(String recordPath, String mainRecordPath, boolean isAudioRecordEnabled, MediaProjection projection, int screenDpi, Size suggestedResolution, int codecRecordType) {
        this.videoCacheQueue = new ConcurrentLinkedQueue<>();
        this.videoConsumptionQueue = new ConcurrentLinkedQueue<>();
        this.audioCacheQueue = new ConcurrentLinkedQueue<>();
        this.audioConsumptionQueue = new ConcurrentLinkedQueue<>();
        this.remoteAudioCacheQueue = new ConcurrentLinkedQueue<>();
        this.remoteAudioConsumptionQueue = new ConcurrentLinkedQueue<>();
        this.recentCodecRecordType = codecRecordType;
        this.mSuggestedResolution = suggestedResolution;
        this.screenDpi = screenDpi;
        this.mMediaProjection = projection;
        this.recordTargetFile = new File(recordPath);
        this.mainRecordFile = new File(mainRecordPath);
        this.isAudioRecordEnabled.set(isAudioRecordEnabled);
        this.codecVideoThread = new RecordHandleThread("com.galravo.screen.recordVIDEO_RECORDING_THREAD");
        this.codecAudioThread = new RecordHandleThread("com.galravo.screen.recordAUDIO_RECORDING_THREAD");
        this.eglRenderThread = new RecordHandleThread("com.galravo.screen.recordEGL_RENDER_THREAD");
        this.codecVideoThread.start();
        this.codecVideoHandler = new Handler(codecVideoThread.getLooper());
        this.eglRenderThread.start();
        this.eglRenderHandler = new Handler(eglRenderThread.getLooper());
        this.codecAudioThread.start();
        this.codecAudioHandler = new Handler(codecAudioThread.getLooper());
        if (this.recentCodecRecordType == ST_CODEC_RECORD_TYPE_SINGLE_MUXER_WITH_PRODUCTION_AND_CONSUMPTION_MODE) {
            this.videoConsumeThread = new RecordHandleThread("com.galravo.screen.recordVIDEO_CONSUME_THREAD");
            this.audioConsumeThread = new RecordHandleThread("com.galravo.screen.recordAUDIO_CONSUME_THREAD");
            this.videoConsumeThread.start();
            this.videoConsumeHandler = new Handler(videoConsumeThread.getLooper());
            this.audioConsumeThread.start();
            this.audioConsumeHandler = new Handler(audioConsumeThread.getLooper());
        }
    }

    /**
     * The path is stored before the atomic flag is set, so the render thread that reads the flag
     * also sees the new path.
     */
    public void doScreenShot(String path) {
        mScreenImagePath = path;
        isScreenShotStarted.set(true);
    }

    public void changeVideoASRStatus(boolean isOpen) {
        isASROpen.set(isOpen);
    }

    /**
     * A null callback is ignored and the previous one stays in place.
     */
    public void setCodecRecordCallback(CodecRecordCallback mCodecRecordCallback) {
        if (mCodecRecordCallback != null) {
            this.mCodecRecordCallback = mCodecRecordCallback;
        }
    }

    /**
     * Reads the framebuffer bound on the calling thread's current GL context into a bitmap of the
     * suggested resolution, or returns null when no resolution was given. The frame callback calls
     * it right after a frame has been rendered.
     */
    private Bitmap createBitmapFromGlES() {
        if (mSuggestedResolution == null) {
            return null;
        }

        int width = mSuggestedResolution.getWidth();
        int height = mSuggestedResolution.getHeight();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Four bytes per RGBA pixel: for 720 × 1280 that is 3,686,400 bytes.
        ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4);
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        // Rewinds so copyPixelsFromBuffer starts reading at the first pixel.
        buffer.rewind();
        bitmap.copyPixelsFromBuffer(buffer);

        // 翻转位图（OpenGL坐标系与Bitmap坐标系不同）
        Matrix matrix = new Matrix();
        // A vertical scale of -1 turns the bottom-up rows that glReadPixels returns into top-down
        // rows; createBitmap with this matrix returns the flipped bitmap.
        matrix.setScale(1, -1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private int getRelativeRotation() {
        return 0;
    }

    /**
     * Must run after onRecordStateUpdated has created both encoders. It resets and configures the
     * video encoder; on failure it records the status and the error and returns before any audio
     * set-up, so startRecording later refuses to start. On success it swaps in a new encoder input
     * surface and EglRenderer, configures the audio encoder, rebuilds the audio recorder and
     * clears every track index.
     */
    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    @UiThread
    void initEncoders(@NonNull Size size) {
        videoEncoder.reset();
        mVideoEncoderInitStatus = VideoEncoderInitStatus.VIDEO_ENCODER_INIT_STATUS_UNINITIALIZED;
        try {
            videoEncoder.configure(createVideoMediaFormat(size), null, null,
                    MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (MediaCodec.CodecException e) {
            // getErrorCode exists from API 23 on, so older devices map every codec exception to a
            // general initialization failure.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int diagnosticCode = e.getErrorCode();
                if (diagnosticCode == MediaCodec.CodecException.ERROR_INSUFFICIENT_RESOURCE) {
                    mVideoEncoderInitStatus =
                            VideoEncoderInitStatus.VIDEO_ENCODER_INIT_STATUS_INSUFFICIENT_RESOURCE;
                } else if (diagnosticCode == MediaCodec.CodecException.ERROR_RECLAIMED) {
                    mVideoEncoderInitStatus =
                            VideoEncoderInitStatus.VIDEO_ENCODER_INIT_STATUS_RESOURCE_RECLAIMED;
                }
            } else {
                mVideoEncoderInitStatus =
                        VideoEncoderInitStatus.VIDEO_ENCODER_INIT_STATUS_INITIALIZED_FAILED;
            }
            mVideoEncoderErrorMessage = e;
            return;
        } catch (IllegalArgumentException | IllegalStateException e) {
            mVideoEncoderInitStatus =
                    VideoEncoderInitStatus.VIDEO_ENCODER_INIT_STATUS_INITIALIZED_FAILED;
            mVideoEncoderErrorMessage = e;
            return;
        }
        // A surface from an earlier configure is dropped first; releaseEGLSurface(false) stops the
        // old renderer but keeps the encoder and the EGL thread.
        if (mRenderSurface != null) {
            releaseEGLSurface(false);
        }
        // An encoder input surface can only be created between configure and start, which is why
        // it is made here while videoEncoder.start happens in startRecording.
        mRenderSurface = videoEncoder.createInputSurface();
        if (eglRenderer != null) {
            eglRenderer.stop();
        }
        // The listener keeps this exact surface, so onError releases the one it was built for even
        // after mRenderSurface has been replaced or cleared.
        final Surface renderSurface = mRenderSurface;
        eglRenderer = new EglRenderer(mRenderSurface, size.getWidth(), size.getHeight(), VIDEO_ENCODER_FRAME_RATE);
        eglRenderer.addCallback(new EglRenderer.IFrameCallback() {
            @Override
            public void onFrameUpdate() {
                // The flag is cleared before saving, so one doScreenShot call yields one file.
                if (isScreenShotStarted.get()) {
                    isScreenShotStarted.set(false);
                    StFileUtil.getInstance().saveBitmap2File(createBitmapFromGlES(), mScreenImagePath);
                }
                // The drain runs on the video thread. The first posted task enters videoEncode and
                // stays there until end of stream; tasks posted meanwhile wait in the queue and
                // then return on the check below, because videoEncode sets mEndOfAudioVideoSignal
                // true before it returns.
                codecVideoHandler.post(() -> {
                    if (videoEncoder == null || mEndOfAudioVideoSignal.get()) {
                        return;
                    }
                    // videoEncode returns true on an error, so onVideoSaved is reported only after
                    // a clean finish; resources are released either way.
                    if (videoEncode()) {
                        releaseResources();
                        return;
                    }
                    int tempRecordType = recentCodecRecordType;
                    mCodecRecordCallback.onVideoSaved();
                    releaseResources();
                    outputUri = null;
                });
            }

            @Override
            public void onError() {
                renderSurface.release();
            }
        });

        // The audio encoder is configured on every call but started only in startRecording, like
        // the video encoder.
        audioEncoder.reset();
        audioEncoder.configure(createAudioMediaFormat(), null, null,
                MediaCodec.CONFIGURE_FLAG_ENCODE);

        // Re-initialize audio recorder
        if (isAudioRecordEnabled.get()) {
            if (mAudioRecorder != null) {
                mAudioRecorder.release();
            }
            // A null recorder turns audio off for the session rather than failing it.
            mAudioRecorder = autoConfigAudioRecordSource();
            if (mAudioRecorder == null) {
                isAudioRecordEnabled.set(false);
            }
        }

        // -1 marks a muxer with no track yet; the format-change handlers fill these in, and
        // writeRemoteAudioData waits for them.
        synchronized (mMuxerLock) {
            mVideoTrackIndex = -1;
            mAudioTrackIndex = -1;
            mainMuxerVideoTrackIndex = -1;
            mainMuxerAudioTrackIndex = -1;
            secondMuxerVideoTrackIndex = -1;
            secondMuxerAudioTrackIndex = -1;
        }
        // Recording becomes true again only in startRecording, once the muxers are open.
        mIsRecording = false;
    }

    /**
     * Creates fresh encoders, configures them through initEncoders at the suggested resolution,
     * then reports onActive. When a previous input surface exists, the old encoders are stopped
     * and released first. It has to run before startRecording, which needs the encoders and the
     * EglRenderer made here. If creating a codec throws, the error is reported and onActive is
     * not.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    public void onRecordStateUpdated() {
        // Recreate the surface while state changed.
        if (mRenderSurface != null) {
            videoEncoder.stop();
            videoEncoder.release();
            audioEncoder.stop();
            audioEncoder.release();
            releaseEGLSurface(false);
        }
        try {
            videoEncoder = MediaCodec.createEncoderByType(VIDEO_MIME_TYPE);
            audioEncoder = MediaCodec.createEncoderByType(AUDIO_MIME_TYPE);
        } catch (IOException e) {
            if (mCodecRecordCallback != null) {
                mCodecRecordCallback.onError("Unable to create MediaCodec due to: " + e.getCause());
            }
            return;
        }
        initEncoders(this.mSuggestedResolution);
        if (mCodecRecordCallback != null) {
            mCodecRecordCallback.onActive();
        }
    }

    /**
     * Must be called on the main thread after onRecordStateUpdated. It starts audio capture, the
     * encoders and the virtual display, opens the muxers for the record type, marks the session
     * active, posts the audio loop and starts the renderer on the EGL thread. Each failure is
     * reported through onError and returns with mIsRecording still false.
     */
    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    public void startRecording() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            if (mCodecRecordCallback != null) {
                mCodecRecordCallback.onError("请在主线程中开始录制");
            }
            return;
        }
        // Each session must see its own first key frame and first audio sample.
        mIsFirstVideoKeyFrameWrite.set(false);
        mIsFirstAudioSampleWrite.set(false);
        if (mVideoEncoderInitStatus
                == VideoEncoderInitStatus.VIDEO_ENCODER_INIT_STATUS_INSUFFICIENT_RESOURCE
                || mVideoEncoderInitStatus
                == VideoEncoderInitStatus.VIDEO_ENCODER_INIT_STATUS_INITIALIZED_FAILED
                || mVideoEncoderInitStatus
                == VideoEncoderInitStatus.VIDEO_ENCODER_INIT_STATUS_RESOURCE_RECLAIMED) {
            if (mCodecRecordCallback != null) {
                mCodecRecordCallback.onError("Video encoder initialization failed before start recording " +
                        "");
            }
            return;
        } else if (!mEndOfAudioVideoSignal.get()) {
            if (mCodecRecordCallback != null) {
                mCodecRecordCallback.onError("It is still in video recording!");
            }
            return;
        }
        if (isAudioRecordEnabled.get()) {
            try {
                // startRecording is called only when the recorder reports STATE_INITIALIZED; the
                // recording-state check below then catches a start that did not take effect.
                if (mAudioRecorder.getState() == AudioRecord.STATE_INITIALIZED) {
                    mAudioRecorder.startRecording();
                }
            } catch (IllegalStateException e) {
                // An exception here aborts the whole start after releasing the audio encoder and
                // the recorder.
                isAudioRecordEnabled.set(false);
                releaseAudioInputResource();
                if (mCodecRecordCallback != null) {
                    mCodecRecordCallback.onError("AudioRecorder cannot start recording, disable audio." +
                            e.getMessage());
                }
                return;
            }
            if (isAudioRecordEnabled.get()) {
                // A recorder that did not reach RECORDSTATE_RECORDING is released, but recording
                // goes on with video only.
                if (mAudioRecorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                    isAudioRecordEnabled.set(false);
                    if (mCodecRecordCallback != null) {
                        mCodecRecordCallback.onError("AudioRecorder startRecording failed - incorrect " +
                                "state: "
                                + mAudioRecorder.getRecordingState());
                    }
                    releaseAudioRecord();
                }
            }
        }

        try {
            if (mCodecRecordCallback != null) {
                mCodecRecordCallback.onLog("videoEncoder start");
            }
            // The video encoder must be running before frames reach its input surface.
            videoEncoder.start();
            // Android 14 refuses to capture until a projection callback is registered.
            mMediaProjection.registerCallback(new MediaProjection.Callback() {
            }, new Handler(Looper.getMainLooper()));
            // The screen is mirrored into the renderer's decode surface at the suggested size and
            // DPI; the renderer then draws into the encoder's input surface.
            virtualDisplay = mMediaProjection.createVirtualDisplay(
                    "situ-screen-recorder-codec",
                    mSuggestedResolution.getWidth(),
                    mSuggestedResolution.getHeight(),
                    screenDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                    eglRenderer.getDecodeSurface(), null, null);
            if (mCodecRecordCallback != null) {
                mCodecRecordCallback.onLog("audioEncoder start");
            }
            // Any IllegalStateException from these starts ends startRecording before the muxers
            // are opened.
            audioEncoder.start();
        } catch (IllegalStateException e) {
            if (mCodecRecordCallback != null) {
                mCodecRecordCallback.onError("Audio/Video encoder start fail" + e.getMessage());
            }
            return;
        }

        synchronized (mMuxerLock) {
            // Guard mode writes the current segment to recordTargetFile and the whole recording to
            // mainRecordFile; the other modes write everything to mainRecordFile.
            if (recentCodecRecordType == ST_CODEC_RECORD_TYPE_MAIN_MUXER_WITH_DOUBLE_GUARD_MUXER_MODE) {
                mMuxer = initMediaMuxer(recordTargetFile.getAbsolutePath());
            } else {
                mMuxer = initMediaMuxer(mainRecordFile.getAbsolutePath());
            }
            if (recentCodecRecordType == ST_CODEC_RECORD_TYPE_MAIN_MUXER_WITH_DOUBLE_GUARD_MUXER_MODE && mainRecordFile != null) {
                mainMuxer = initMediaMuxer(mainRecordFile.getPath());
            }

            // Tracks are added and the muxers started later, when the encoders report their output
            // formats, so a null muxer is the only failure checked here.
            if (mMuxer == null || (recentCodecRecordType == ST_CODEC_RECORD_TYPE_MAIN_MUXER_WITH_DOUBLE_GUARD_MUXER_MODE && mainMuxer == null)) {
                if (mCodecRecordCallback != null) {
                    mCodecRecordCallback.onError("mMuxer is null");
                }
                return;
            }
            // mMuxer is the current segment at the start, so the first changeMuxerPath in guard
            // mode opens secondMuxer.
            isFirstMuxerWorking.set(true);
        }
        // The signals are cleared and mIsRecording set before the audio loop is posted, because
        // that loop runs only while mIsRecording is true.
        mEndOfVideoStreamSignal.set(false);
        mEndOfAudioStreamSignal.set(false);
        mEndOfAudioVideoSignal.set(false);
        mIsRecording = true;
        if (isAudioRecordEnabled.get()) {
            codecAudioHandler.post(this::audioEncode);
        }
        // onStart is reported from the EGL thread just before the renderer begins producing
        // frames.
        eglRenderHandler.post(() -> {
            if (eglRenderer == null) {
                return;
            }
            if (mCodecRecordCallback != null) {
                mCodecRecordCallback.onStart();
            }
            eglRenderer.start();
        });
    }

    /**
     * Writes one dequeued video output buffer according to the record type and returns it to the
     * encoder. Buffers that arrive before the muxer starts are released unwritten. Returns true
     * when the buffer carried the end-of-stream flag; on an exception the error is reported and
     * the buffer is still released.
     */
    private boolean writeVideoEncodedBuffer(int index) {
        if (index < 0) {
            return false;
        }
        try {
            ByteBuffer outputBuffer = videoEncoder.getOutputBuffer(index);
            if (outputBuffer == null) {
                return false;
            }
            if (mMuxerStarted.get()) {
                if (mVideoBufferInfo.size > 0) {
                    // Position and limit narrow the buffer to the bytes the encoder filled.
                    outputBuffer.position(mVideoBufferInfo.offset);
                    outputBuffer.limit(mVideoBufferInfo.offset + mVideoBufferInfo.size);
                    // The encoder timestamp is replaced with System.nanoTime in microseconds, the
                    // clock the audio loop stamps its input with; 2,500,000,000 ns becomes
                    // 2,500,000 µs.
                    mVideoBufferInfo.presentationTimeUs = System.nanoTime() / 1000;
                    synchronized (mMuxerLock) {
                        if (!mIsFirstVideoKeyFrameWrite.get()) {
                            // Until the first key frame is seen, every non-key buffer also asks
                            // the encoder for a sync frame; the flag later decides whether the
                            // output file is kept.
                            if ((mVideoBufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                                mIsFirstVideoKeyFrameWrite.set(true);
                            } else {
                                // request a sync frame so the muxer gets a key frame first
                                Bundle params = new Bundle();
                                params.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
                                videoEncoder.setParameters(params);
                            }
                        }
                        if (recentCodecRecordType == ST_CODEC_RECORD_TYPE_SINGLE_MUXER_WITHOUT_PATH_MODIFY) {
                            mMuxer.writeSampleData(mVideoTrackIndex, outputBuffer, mVideoBufferInfo);
                        } else if (recentCodecRecordType == ST_CODEC_RECORD_TYPE_MAIN_MUXER_WITH_DOUBLE_GUARD_MUXER_MODE) {
                            // The BufferInfo fields are copied into a new object because
                            // mVideoBufferInfo is overwritten by the next dequeue.
                            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                            bufferInfo.set(mVideoBufferInfo.offset, mVideoBufferInfo.size, mVideoBufferInfo.presentationTimeUs, mVideoBufferInfo.flags);
                            CodecVideoAndAudioFormat codecVideoAndAudioFormat = new CodecVideoAndAudioFormat(mVideoTrackIndex, outputBuffer, bufferInfo);
                            currentFrameType.set(mVideoBufferInfo.flags);
                            // The whole-recording muxer gets every sample, whatever state the
                            // segment switch is in.
                            mainMuxer.writeSampleData(mainMuxerVideoTrackIndex, outputBuffer, mVideoBufferInfo);
                            // A switch completes on a key frame. Say mMuxer is current and
                            // changeMuxerPath opens secondMuxer: isFirstMuxerWorking turns false
                            // and both modify flags turn true. Non-key frames keep going to
                            // mMuxer; the next key frame takes secondMuxerVideoTrackIndex, goes to
                            // secondMuxer and clears the video modify flag. This first branch is
                            // the mirror case, moving from secondMuxer to a newly opened mMuxer.
                            if (isFirstMuxerWorking.get()) {
                                if (isInMuxerVideoModifyMode.get()) {
                                    if (currentFrameType.get() == MediaCodec.BUFFER_FLAG_KEY_FRAME) {
                                        if (mVideoTrackIndex != secondMuxerVideoTrackIndex) {
                                            mVideoTrackIndex = secondMuxerVideoTrackIndex;
                                        }
                                        mMuxer.writeSampleData(mVideoTrackIndex, codecVideoAndAudioFormat.getByteBuffer(), codecVideoAndAudioFormat.getBufferInfo());
                                        // The old segment muxer is released here only when the
                                        // audio modify flag is already down, as when audio was off
                                        // at the path change; otherwise the audio path releases
                                        // it.
                                        if (secondMuxer != null && !isInMuxerAudioModifyMode.get() && !isMuxerReleased.get()) {
                                            isMuxerReleased.set(true);
                                            releaseSecondMuxer();
                                        }
                                        isInMuxerVideoModifyMode.set(false);
                                    } else {
                                        secondMuxer.writeSampleData(mVideoTrackIndex, codecVideoAndAudioFormat.getByteBuffer(), codecVideoAndAudioFormat.getBufferInfo());
                                    }
                                } else {
                                    mMuxer.writeSampleData(mVideoTrackIndex, outputBuffer, mVideoBufferInfo);
                                }
                            } else {
                                if (isInMuxerVideoModifyMode.get()) {
                                    if (currentFrameType.get() == MediaCodec.BUFFER_FLAG_KEY_FRAME) {
                                        if (mVideoTrackIndex != secondMuxerVideoTrackIndex) {
                                            mVideoTrackIndex = secondMuxerVideoTrackIndex;
                                        }
                                        secondMuxer.writeSampleData(mVideoTrackIndex, codecVideoAndAudioFormat.getByteBuffer(), codecVideoAndAudioFormat.getBufferInfo());
                                        if (mMuxer != null && !isInMuxerAudioModifyMode.get() && !isMuxerReleased.get()) {
                                            isMuxerReleased.set(true);
                                            releaseMuxer();
                                        }
                                        isInMuxerVideoModifyMode.set(false);
                                    } else {
                                        mMuxer.writeSampleData(mVideoTrackIndex, codecVideoAndAudioFormat.getByteBuffer(), codecVideoAndAudioFormat.getBufferInfo());
                                    }
                                } else {
                                    secondMuxer.writeSampleData(mVideoTrackIndex, codecVideoAndAudioFormat.getByteBuffer(), codecVideoAndAudioFormat.getBufferInfo());
                                }
                            }
                        } else if (recentCodecRecordType == ST_CODEC_RECORD_TYPE_SINGLE_MUXER_WITH_PRODUCTION_AND_CONSUMPTION_MODE) {
                            // The encoded bytes are copied because the codec buffer goes back to
                            // the encoder below, before the consume thread writes the sample.
                            videoConsumptionQueue.add(getVideoCodecFormatFromCache(mVideoTrackIndex, copyEncodedBuffer(outputBuffer),
                                    mVideoBufferInfo));
                            videoConsumeQueueSize.set(Math.max(videoConsumeQueueSize.get(), videoConsumptionQueue.size()));
                            videoProductTimes.set(videoProductTimes.get() + 1);
                            // One consume task is posted per sample; a task drains the whole
                            // queue, so later tasks may find it empty.
                            videoConsumeHandler.post(this::consumeVideoData);
                        }
                    }
                } else {
                    if (mCodecRecordCallback != null) {
                        mCodecRecordCallback.onLog("mVideoBufferInfo.size <= 0, index " + index);
                    }
                }
            }
            // Every dequeued index has to be returned, written or not, or the encoder runs out of
            // output buffers.
            videoEncoder.releaseOutputBuffer(index, false);
        } catch (Exception e) {
            if (mCodecRecordCallback != null) {
                mCodecRecordCallback.onLog(e.getMessage());
                mCodecRecordCallback.onError(e.getMessage());
            }
            try {
                videoEncoder.releaseOutputBuffer(index, false);
            } catch (IllegalStateException ignored) {
                // The buffer was already returned to the codec.
            }
        }
        // mVideoBufferInfo still holds this buffer's flags, so end of stream is detected even for
        // an empty buffer.
        return (mVideoBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
    }

    /**
     * Applies a new target bitrate through PARAMETER_KEY_VIDEO_BITRATE, which a running encoder
     * takes without a restart. Calls made before the encoder exists, while not recording or with
     * the current value are ignored.
     */
    public void changeDefaultBitrate(int bitrate) {
        if (videoEncoder == null || !mIsRecording) {
            return;
        }
        if (bitrate == recentBitrate.get()) {
            return;
        }
        recentBitrate.set(bitrate);
        Bundle params = new Bundle();
        params.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, recentBitrate.get());
        videoEncoder.setParameters(params);
    }

    /**
     * Switches output to newPath using the strategy of the record type; the single-muxer type
     * without path changes ignores the call.
     */
    public void changeMuxerPath(String newPath) {
        if (recentCodecRecordType == ST_CODEC_RECORD_TYPE_SINGLE_MUXER_WITHOUT_PATH_MODIFY) {
            return;
        } else if (recentCodecRecordType == ST_CODEC_RECORD_TYPE_MAIN_MUXER_WITH_DOUBLE_GUARD_MUXER_MODE) {
            changeMuxerPathByMainMuxerWithDoubleMuxerGuardMode(newPath);
        } else if (recentCodecRecordType == ST_CODEC_RECORD_TYPE_SINGLE_MUXER_WITH_PRODUCTION_AND_CONSUMPTION_MODE) {
            changeMuxerPathBySingleMuxerProductionAndConsumptionMode(newPath);
        }
    }

    /**
     * Opens the idle muxer of the pair on newPath and starts it at once with the encoders' current
     * output formats. The actual hand-over happens in the write paths at the next key frame. New
     * indices go into the secondMuxer index fields, which the write paths copy into
     * mVideoTrackIndex and mAudioTrackIndex when they switch. Exceptions are reported through
     * onError. The flags are set only after start, so a failure leaves writes going to the current
     * segment.
     */
    public void changeMuxerPathByMainMuxerWithDoubleMuxerGuardMode(String newPath) {
        synchronized (mMuxerLock) {
            try {
                // The idle muxer of the pair is opened: secondMuxer when mMuxer is current,
                // otherwise mMuxer.
                if (isFirstMuxerWorking.get()) {
                    secondMuxer = initMediaMuxer(newPath);
                    if (secondMuxer == null) {
                        if (mCodecRecordCallback != null) {
                            mCodecRecordCallback.onError("mMuxer is null");
                        }
                        return;
                    }

                    // Both tracks are added, video then audio, from the encoders' current formats,
                    // so the new muxer can start at once without waiting for format-change events.
                    secondMuxerVideoTrackIndex = secondMuxer.addTrack(videoEncoder.getOutputFormat());
                    secondMuxerAudioTrackIndex = secondMuxer.addTrack(audioEncoder.getOutputFormat());
                    secondMuxer.start();
                    isInMuxerVideoModifyMode.set(true);
                    isInMuxerAudioModifyMode.set(isAudioRecordEnabled.get());
                    isMuxerReleased.set(false);
                    // Flipping this flag makes the write paths treat the new muxer as the target,
                    // while the modify flags keep the old one in use until the key frame switch.
                    isFirstMuxerWorking.set(false);
                } else {
                    mMuxer = initMediaMuxer(newPath);
                    if (mMuxer == null) {
                        if (mCodecRecordCallback != null) {
                            mCodecRecordCallback.onError("mMuxer is null");
                        }
                        return;
                    }
                    secondMuxerVideoTrackIndex = mMuxer.addTrack(videoEncoder.getOutputFormat());
                    secondMuxerAudioTrackIndex = mMuxer.addTrack(audioEncoder.getOutputFormat());
                    mMuxer.start();
                    isInMuxerVideoModifyMode.set(true);
                    isInMuxerAudioModifyMode.set(isAudioRecordEnabled.get());
                    isMuxerReleased.set(false);
                    isFirstMuxerWorking.set(true);
                }
                recordTargetFile = new File(newPath);
                isMuxerVideoWriting.set(true);
                isMuxerAudioWriting.set(true);
            } catch (Exception e) {
                if (mCodecRecordCallback != null) {
                    mCodecRecordCallback.onError("changeMuxerPath failed " + e.getMessage());
                }
            }
        }
    }

    /**
     * In queued mode the consume threads are paused, the running muxer is stopped and released,
     * and a new one is opened on newPath with the same track order and started. Samples queued
     * during the gap stay queued and keep their track indices. If the new muxer cannot be opened,
     * the consumers stay paused and the error is reported.
     */
    private void changeMuxerPathBySingleMuxerProductionAndConsumptionMode(String newPath) {
        try {
            isFirstMuxerWorking.set(false);
            releaseMuxer();
            recordTargetFile = new File(newPath);
            mMuxer = initMediaMuxer(newPath);
            if (mMuxer == null) {
                if (mCodecRecordCallback != null) {
                    mCodecRecordCallback.onError("mMuxer is null");
                }
                return;
            }
            // Tracks are added in the original order, so queued samples keep valid indices.
            if (mAudioTrackIndex >= 0 && mAudioTrackIndex < mVideoTrackIndex) {
                // For example, with audio at index 0 and video at 1, audio is added first here, so
                // the indices stored in queued samples still match.
                mMuxer.addTrack(audioEncoder.getOutputFormat());
                mMuxer.addTrack(videoEncoder.getOutputFormat());
            } else {
                mMuxer.addTrack(videoEncoder.getOutputFormat());
                mMuxer.addTrack(audioEncoder.getOutputFormat());
            }
            mMuxer.start();
            isMuxerVideoWriting.set(true);
            isMuxerAudioWriting.set(true);
            // Consumers resume only when the next consume task is posted; nothing writes the
            // waiting samples until then.
            isFirstMuxerWorking.set(true);
        } catch (Exception e) {
            if (mCodecRecordCallback != null) {
                mCodecRecordCallback.onError("changeMuxerPath failed " + e.getMessage());
            }
        }
    }

    /**
     * Queues a frame of externally supplied PCM audio, with its timestamp in microseconds, for
     * remoteAudioEncode. Frames are dropped until every video track index is set, the first video
     * key frame has been written and recording is on. mainMuxerVideoTrackIndex is set only in
     * guard mode, so the other modes drop every frame. The holder comes from the cache when one is
     * free.
     */
    public void writeRemoteAudioData(byte[] data, long timeUs) {
        // Don't send data to audio encoder if muxer is not started.
        if (mVideoTrackIndex == -1 || secondMuxerVideoTrackIndex == -1 || mainMuxerVideoTrackIndex == -1) {
            return;
        }
        if (!mIsFirstVideoKeyFrameWrite.get()) {
            return;
        }
        if (!mIsRecording) {
            return;
        }
        remoteAudioConsumptionQueue.add(getRemoteAudioFrameFormatFromCache(data, timeUs));
    }

    /**
     * Must be called on the main thread. Stopping the renderer ends new frames; then, if
     * recording, the audio end signal is raised and the audio loop raises the video one when it
     * exits. Without audio the video end is signalled directly. The files are finished later on
     * the video thread.
     */
    public void stopRecording() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            if (mCodecRecordCallback != null) {
                mCodecRecordCallback.onError("请在主线程中调用stopRecording");
            }
            return;
        }
        if (eglRenderer != null) {
            eglRenderer.stop();
        }
        if (mIsRecording) {
            if (isAudioRecordEnabled.get()) {
                mEndOfAudioStreamSignal.set(true);
            } else {
                mEndOfVideoStreamSignal.set(true);
            }
        }
    }

    /**
     * Handles one audio output like the video path: skipped before the muxer starts, written per
     * record type, then released. Exceptions inside the write are logged and swallowed so the
     * audio loop keeps going. Returns true on the end-of-stream flag.
     */
    private boolean writeAudioEncodedBuffer(int inputBufferId) {
        ByteBuffer encodedBuffer = getOutputBuffer(audioEncoder, inputBufferId);
        encodedBuffer.position(mAudioBufferInfo.offset);
        if (mMuxerStarted.get()) {
            try {
                // Buffers with no data or with a zero timestamp are logged and not written.
                if (mAudioBufferInfo.size > 0 && mAudioBufferInfo.presentationTimeUs > 0) {
                    synchronized (mMuxerLock) {
                        if (!mIsFirstAudioSampleWrite.get()) {
                            if (mCodecRecordCallback != null) {
                                mCodecRecordCallback.onLog("  First audio sample written.");
                            }
                            mIsFirstAudioSampleWrite.set(true);
                        }
                        if (recentCodecRecordType == ST_CODEC_RECORD_TYPE_SINGLE_MUXER_WITHOUT_PATH_MODIFY) {
                            mMuxer.writeSampleData(mAudioTrackIndex, encodedBuffer, mAudioBufferInfo);
                        } else if (recentCodecRecordType == ST_CODEC_RECORD_TYPE_MAIN_MUXER_WITH_DOUBLE_GUARD_MUXER_MODE) {
                            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                            bufferInfo.set(mAudioBufferInfo.offset, mAudioBufferInfo.size, mAudioBufferInfo.presentationTimeUs, mAudioBufferInfo.flags);
                            CodecVideoAndAudioFormat codecVideoAndAudioFormat = new CodecVideoAndAudioFormat(mAudioTrackIndex, encodedBuffer, bufferInfo);
                            mainMuxer.writeSampleData(mainMuxerAudioTrackIndex, encodedBuffer, mAudioBufferInfo);
                            if (isFirstMuxerWorking.get()) {
                                // The audio side follows the video switch. While the video modify
                                // flag is up, audio keeps going to the old segment muxer, so both
                                // tracks cut at the same key frame. Here the old one is
                                // secondMuxer; the branch below is the mirror case.
                                if (isInMuxerVideoModifyMode.get()) {
                                    secondMuxer.writeSampleData(mAudioTrackIndex, codecVideoAndAudioFormat.getByteBuffer(), codecVideoAndAudioFormat.getBufferInfo());
                                    if (!isInMuxerVideoModifyMode.get()) {
                                        isInMuxerAudioModifyMode.set(false);
                                    }
                                } else {
                                    if (mAudioTrackIndex != secondMuxerAudioTrackIndex) {
                                        mAudioTrackIndex = secondMuxerAudioTrackIndex;
                                    }
                                    mMuxer.writeSampleData(mAudioTrackIndex, codecVideoAndAudioFormat.getByteBuffer(), codecVideoAndAudioFormat.getBufferInfo());

                                    if (secondMuxer != null && !isInMuxerAudioModifyMode.get() && !isMuxerReleased.get()) {
                                        isMuxerReleased.set(true);
                                        releaseSecondMuxer();
                                    }
                                    isInMuxerAudioModifyMode.set(false);
                                }
                            } else {
                                if (isInMuxerVideoModifyMode.get()) {
                                    mMuxer.writeSampleData(mAudioTrackIndex, codecVideoAndAudioFormat.getByteBuffer(), codecVideoAndAudioFormat.getBufferInfo());
                                    if (!isInMuxerVideoModifyMode.get()) {
                                        isInMuxerAudioModifyMode.set(false);
                                    }
                                } else {
                                    // Worked case: once video has moved to secondMuxer, the next
                                    // audio sample takes the new index and goes there while its
                                    // own modify flag is still up, so nothing is released; the
                                    // flag then drops, and the following sample releases the old
                                    // mMuxer.
                                    if (mAudioTrackIndex != secondMuxerAudioTrackIndex) {
                                        mAudioTrackIndex = secondMuxerAudioTrackIndex;
                                    }
                                    secondMuxer.writeSampleData(mAudioTrackIndex, codecVideoAndAudioFormat.getByteBuffer(), codecVideoAndAudioFormat.getBufferInfo());

                                    if (mMuxer != null && !isInMuxerAudioModifyMode.get() && !isMuxerReleased.get()) {
                                        isMuxerReleased.set(true);
                                        releaseMuxer();
                                    }
                                    isInMuxerAudioModifyMode.set(false);
                                }
                            }
                        } else if (recentCodecRecordType == ST_CODEC_RECORD_TYPE_SINGLE_MUXER_WITH_PRODUCTION_AND_CONSUMPTION_MODE) {
                            // In queued mode the sample is copied and handed to the audio consume
                            // thread, as on the video path.
                            audioConsumptionQueue.add(getAudioCodecFormatFromCache(mAudioTrackIndex, copyEncodedBuffer(encodedBuffer),
                                    mAudioBufferInfo));
                            audioConsumeQueueSize.set(Math.max(audioConsumeQueueSize.get(), audioConsumptionQueue.size()));
                            audioProductTimes.set(audioProductTimes.get() + 1);
                            audioConsumeHandler.post(this::consumeAudioData);
                        }
                    }
                } else {
                    if (mCodecRecordCallback != null) {
                        mCodecRecordCallback.onLog("mAudioBufferInfo size: " + mAudioBufferInfo.size
                                + " presentationTimeUs: " + mAudioBufferInfo.presentationTimeUs);
                    }
                }
            } catch (Exception e) {
                // 处理异常，例如记录日志
                if (mCodecRecordCallback != null) {
                    mCodecRecordCallback.onLog("非阻断性音频处理错误：" + e.getMessage());
                }
            }
        }
        // The output buffer goes back to the encoder even when the write failed.
        audioEncoder.releaseOutputBuffer(inputBufferId, false);
        return (mAudioBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
    }

    /**
     * Same handling as writeAudioEncodedBuffer for output produced from remote frames; afterwards
     * the frame holder returns to remoteAudioCacheQueue for reuse by writeRemoteAudioData.
     */
    private boolean writeRemoteAudioEncodedBuffer(int inputBufferId, RemoteAudioFrameFormat remoteAudioFrameFormat) {
        ByteBuffer encodedBuffer = getOutputBuffer(audioEncoder, inputBufferId);
        encodedBuffer.position(mAudioBufferInfo.offset);
        if (mMuxerStarted.get()) {
            try {
                if (mAudioBufferInfo.size > 0 && mAudioBufferInfo.presentationTimeUs > 0) {
                    synchronized (mMuxerLock) {
                        if (!mIsFirstAudioSampleWrite.get()) {
                            if (mCodecRecordCallback != null) {
                                mCodecRecordCallback.onLog("  First audio sample written.");
                            }
                            mIsFirstAudioSampleWrite.set(true);
                        }
                        if (recentCodecRecordType == ST_CODEC_RECORD_TYPE_SINGLE_MUXER_WITHOUT_PATH_MODIFY) {
                            mMuxer.writeSampleData(mAudioTrackIndex, encodedBuffer, mAudioBufferInfo);
                        } else if (recentCodecRecordType == ST_CODEC_RECORD_TYPE_MAIN_MUXER_WITH_DOUBLE_GUARD_MUXER_MODE) {
                            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                            bufferInfo.set(mAudioBufferInfo.offset, mAudioBufferInfo.size, mAudioBufferInfo.presentationTimeUs, mAudioBufferInfo.flags);
                            CodecVideoAndAudioFormat codecVideoAndAudioFormat = new CodecVideoAndAudioFormat(mAudioTrackIndex, encodedBuffer, bufferInfo);
                            mainMuxer.writeSampleData(mainMuxerAudioTrackIndex, encodedBuffer, mAudioBufferInfo);
                            if (isFirstMuxerWorking.get()) {
                                if (isInMuxerVideoModifyMode.get()) {
                                    secondMuxer.writeSampleData(mAudioTrackIndex, codecVideoAndAudioFormat.getByteBuffer(), codecVideoAndAudioFormat.getBufferInfo());
                                    if (!isInMuxerVideoModifyMode.get()) {
                                        isInMuxerAudioModifyMode.set(false);
                                    }
                                } else {
                                    if (mAudioTrackIndex != secondMuxerAudioTrackIndex) {
                                        mAudioTrackIndex = secondMuxerAudioTrackIndex;
                                    }
                                    mMuxer.writeSampleData(mAudioTrackIndex, codecVideoAndAudioFormat.getByteBuffer(), codecVideoAndAudioFormat.getBufferInfo());

                                    if (secondMuxer != null && !isInMuxerAudioModifyMode.get() && !isMuxerReleased.get()) {
                                        isMuxerReleased.set(true);
                                        releaseSecondMuxer();
                                    }
                                    isInMuxerAudioModifyMode.set(false);
                                }
                            } else {
                                if (isInMuxerVideoModifyMode.get()) {
                                    mMuxer.writeSampleData(mAudioTrackIndex, codecVideoAndAudioFormat.getByteBuffer(), codecVideoAndAudioFormat.getBufferInfo());
                                    if (!isInMuxerVideoModifyMode.get()) {
                                        isInMuxerAudioModifyMode.set(false);
                                    }
                                } else {
                                    if (mAudioTrackIndex != secondMuxerAudioTrackIndex) {
                                        mAudioTrackIndex = secondMuxerAudioTrackIndex;
                                    }
                                    secondMuxer.writeSampleData(mAudioTrackIndex, codecVideoAndAudioFormat.getByteBuffer(), codecVideoAndAudioFormat.getBufferInfo());

                                    if (mMuxer != null && !isInMuxerAudioModifyMode.get() && !isMuxerReleased.get()) {
                                        isMuxerReleased.set(true);
                                        releaseMuxer();
                                    }
                                    isInMuxerAudioModifyMode.set(false);
                                }
                            }
                        } else if (recentCodecRecordType == ST_CODEC_RECORD_TYPE_SINGLE_MUXER_WITH_PRODUCTION_AND_CONSUMPTION_MODE) {
                            audioConsumptionQueue.add(getAudioCodecFormatFromCache(mAudioTrackIndex, copyEncodedBuffer(encodedBuffer),
                                    mAudioBufferInfo));
                            audioConsumeQueueSize.set(Math.max(audioConsumeQueueSize.get(), audioConsumptionQueue.size()));
                            audioProductTimes.set(audioProductTimes.get() + 1);
                            audioConsumeHandler.post(this::consumeAudioData);
                        }
                    }
                } else {
                    if (mCodecRecordCallback != null) {
                        mCodecRecordCallback.onLog("mAudioBufferInfo size: " + mAudioBufferInfo.size
                                + " presentationTimeUs: " + mAudioBufferInfo.presentationTimeUs);
                    }
                }
            } catch (Exception e) {
                // 处理异常，例如记录日志
                if (mCodecRecordCallback != null) {
                    mCodecRecordCallback.onLog("非阻断性音频处理错误：" + e.getMessage());
                }
            }
        }
        audioEncoder.releaseOutputBuffer(inputBufferId, false);
        // The frame's bytes were already copied into an encoder input buffer, so the holder can be
        // reused.
        remoteAudioCacheQueue.add(remoteAudioFrameFormat);
        return (mAudioBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
    }

    /**
     * Looks up the file path of a MediaStore row through its DATA column. Returns an empty string
     * when the query yields no cursor or throws a RuntimeException; the cursor is closed in every
     * case.
     */
    public String getAbsolutePathFromUri(@NonNull ContentResolver resolver, @NonNull Uri uri) {
        Cursor cursor = null;
        try {
            cursor = resolver
                    .query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null,
                            null);
            if (cursor == null) {
                if (mCodecRecordCallback != null) {
                    mCodecRecordCallback.onError("媒体内容不可用");
                }
                return "";
            }
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (RuntimeException e) {
            if (mCodecRecordCallback != null) {
                mCodecRecordCallback.onLog(String.format("Failed in getting absolute path for Uri %s with Exception %s",
                        uri.getPath(), e.getMessage()));
            }
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Stops the EGL renderer and forgets the encoder input surface. With true it also releases and
     * clears the video encoder and quits the EGL thread, for final teardown; with false it keeps
     * both so initEncoders can build a new surface on the same encoder. Does nothing when no
     * renderer exists.
     */
    private void releaseEGLSurface(boolean releaseVideoEncoder) {
        if (eglRenderer == null) {
            return;
        }
        MediaCodec tempEncoder = videoEncoder;
        if (releaseVideoEncoder && tempEncoder != null) {
            tempEncoder.release();
        }
        if (releaseVideoEncoder) {
            videoEncoder = null;
        }
        mRenderSurface = null;
        eglRenderer.stop();
        if (releaseVideoEncoder) {
            eglRenderThread.quitSafely();
        }
        eglRenderer = null;
    }

    /**
     * Builds a 16 kHz mono 16-bit recorder on the CAMCORDER source. Returns null when the recorder
     * does not reach STATE_INITIALIZED or construction throws, in which case the exception is also
     * reported through onError.
     */
    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    private AudioRecord autoConfigAudioRecordSource() {
        try {
            int minBufferSize = AudioRecord.getMinBufferSize(mAudioSampleRate,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            // Fallback when the platform reports an error instead of a size: 1024 × 1 × (16000 /
            // 16000) = 1024 bytes.
            if (minBufferSize <= 0) {
                // AudioRecord.getMinBufferSize returned an error. Fall back to using a default
                // value.
                minBufferSize =
                        (int) (DEFAULT_AUDIO_MIN_BUFFER_SIZE * mAudioChannelCount * (mAudioSampleRate / (double) DEFAULT_AUDIO_SAMPLE_RATE));
            }

            // The recorder's own buffer is twice the read size. With a 1280-byte minimum it holds
            // 2560 bytes, and each 1280-byte read is 640 samples, 40 ms at 16 kHz.
            int bufferSize = 2 * minBufferSize;
            AudioRecord audioRecord =
                    new AudioRecord(MediaRecorder.AudioSource.CAMCORDER, mAudioSampleRate,
                            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                mAudioBufferSize = minBufferSize;
                return audioRecord;
            }
        } catch (Exception e) {
            if (mCodecRecordCallback != null) {
                mCodecRecordCallback.onError(e.getMessage());
            }
        }
        return null;
    }

    /**
     * Opens an MPEG-4 muxer on the first usable target: mainRecordFile, then mFileDescriptor, then
     * a new MediaStore row built from mContentValues in mSaveCollection. Each failure is reported
     * and gives null.
     */
    private MediaMuxer initMediaMuxer() {
        MediaMuxer muxer = null;
        if (mainRecordFile != null) {
            outputUri = Uri.fromFile(mainRecordFile);
            try {
                muxer = new MediaMuxer(mainRecordFile.getAbsolutePath(),
                        MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            } catch (IOException e) {
                if (mCodecRecordCallback != null) {
                    mCodecRecordCallback.onError("mediaMuxer初始化失败" + e.getMessage());
                }
            }
        } else if (mFileDescriptor != null) {
            // MediaMuxer accepts a FileDescriptor only from API 26, so older devices cannot use
            // this target.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                if (mCodecRecordCallback != null) {
                    mCodecRecordCallback.onError("Using a FileDescriptor to record a video is only " +
                            "supported for Android 8.0 or above.");
                }
                return null;
            }

            try {
                ScreenUtils.initialize();
                muxer = MuxerFactory.create(mFileDescriptor,
                        MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            } catch (IOException e) {
                if (mCodecRecordCallback != null) {
                    mCodecRecordCallback.onError("mediaMuxer初始化失败" + e.getMessage());
                }
            }
        } else {
            if (mContentValues == null || mContentResolver == null
                    || mSaveCollection == null) {
                if (mCodecRecordCallback != null) {
                    mCodecRecordCallback.onError("mediaMuxer初始化方式不存在，请退出后重试");
                }
                return null;
            }

            ContentValues values = mContentValues != null ?
                    new ContentValues(mContentValues) : new ContentValues();
            // A copy of mContentValues is inserted, leaving the stored set untouched for later
            // calls.
            outputUri = mContentResolver.insert(mSaveCollection, values);
            if (outputUri == null) {
                if (mCodecRecordCallback != null) {
                    mCodecRecordCallback.onError("无效的uri导致的媒体库方式无法初始化");
                }
            }
            try {
                // Below API 26 the muxer needs a path, looked up from the inserted row; from 26 it
                // writes through a read-write descriptor kept in mParcelFileDescriptor until
                // videoEncode closes it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    String absolutePath = getAbsolutePathFromUri(mContentResolver, outputUri);
                    if (mCodecRecordCallback != null) {
                        mCodecRecordCallback.onLog("Saved Location Path: " + absolutePath);
                    }
                    muxer = new MediaMuxer(absolutePath,
                            MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                } else {
                    mParcelFileDescriptor = mContentResolver.openFileDescriptor(outputUri, "rw");
                    ScreenUtils.initialize();
                    muxer = MuxerFactory.create(mParcelFileDescriptor.getFileDescriptor(),
                            MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                }
            } catch (IOException e) {
                outputUri = null;
                if (mCodecRecordCallback != null) {
                    mCodecRecordCallback.onError("mediaMuxer初始化失败" + e.getMessage());
                }
            }
        }
        return muxer;
    }

    /**
     * Opens an MPEG-4 muxer on the given path; on IOException the error is reported and null is
     * returned, which every caller checks.
     */
    private MediaMuxer initMediaMuxer(String path) {
        File path1 = new File(path);
        MediaMuxer muxer = null;
        try {
            muxer = new MediaMuxer(path1.getAbsolutePath(),
                    MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            if (mCodecRecordCallback != null) {
                mCodecRecordCallback.onError("mediaMuxer初始化失败" + e.getMessage());
            }
        }
        return muxer;
    }

    /**
     * Adds an audio track built from fixed parameters, instead of the encoder's output format, to
     * mMuxer and in guard mode to mainMuxer, then starts them once a video track also exists.
     */
    private void audioInitialization() {
        mAudioTrackIndex = mMuxer.addTrack(createInsertDataAudioMediaFormat());
        if (secondMuxerAudioTrackIndex != mAudioTrackIndex) {
            secondMuxerAudioTrackIndex = mAudioTrackIndex;
        }

        if (recentCodecRecordType == ST_CODEC_RECORD_TYPE_MAIN_MUXER_WITH_DOUBLE_GUARD_MUXER_MODE) {
            mainMuxerAudioTrackIndex = mainMuxer.addTrack(createInsertDataAudioMediaFormat());
        }

        if ((mAudioTrackIndex >= 0 && mVideoTrackIndex >= 0)) {
            mMuxer.start();
            mMuxerStarted.set(true);
            if (recentCodecRecordType == ST_CODEC_RECORD_TYPE_MAIN_MUXER_WITH_DOUBLE_GUARD_MUXER_MODE) {
                mainMuxer.start();
            }
        }
    }

    /**
     * Audio thread loop. Each pass reads PCM from the recorder into a free encoder input buffer,
     * stamps it with System.nanoTime in microseconds, then drains whatever encoded output is ready
     * without waiting and passes it to writeAudioEncodedBuffer. After the loop the recorder and
     * encoder are stopped and the video end is signalled.
     */
    private void audioEncode() {
        // 上一个已处理的音频输出时间戳
        long inputPresentationTimeUs = 0;
        boolean isMetAudioEos = false;
        while (!isMetAudioEos && mIsRecording) {
            // The pass that sees the end signal clears mIsRecording, so it queues its input with
            // the end-of-stream flag, drains once more, and then the loop ends.
            if (mEndOfAudioStreamSignal.get()) {
                mEndOfAudioStreamSignal.set(false);
                mIsRecording = false;
            }
            // Without an encoder or recorder the pass is skipped and the loop tries again at once.
            if (audioEncoder == null || mAudioRecorder == null) {
                continue;
            }
            try {
                // A timeout of -1 blocks until the encoder frees an input buffer.
                int index = audioEncoder.dequeueInputBuffer(-1);
                if (index >= 0) {
                    final ByteBuffer buffer = getInputBuffer(audioEncoder, index);
                    buffer.clear();
                    // read blocks until up to mAudioBufferSize bytes of PCM are available and
                    // returns the byte count, or a negative error code.
                    int length = mAudioRecorder.read(buffer, mAudioBufferSize);
                    // The speech helper gets the buffer before the length check; the data is sent
                    // on only when the read returned bytes.
                    if (isASROpen.get()) {
                        AsrHelper.getInstance().setAudioData(buffer, mAudioBufferSize);
                    }
                    if (length > 0) {
                        if (isASROpen.get()) {
                            AsrHelper.getInstance().sendAudioDataToSdk();
                        }
                        // The timestamp is taken after the read, in microseconds, on the same
                        // clock the video path uses.
                        audioEncoder.queueInputBuffer(index, 0, length, System.nanoTime() / 1000,
                                mIsRecording ? 0 : MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    }
                }
            } catch (MediaCodec.CodecException e) {
                if (mCodecRecordCallback != null) {
                    mCodecRecordCallback.onError("audio dequeueInputBuffer CodecException "
                            + e.getMessage());
                }
                return;
            } catch (IllegalStateException e) {
                if (mCodecRecordCallback != null) {
                    mCodecRecordCallback.onError("audio dequeueInputBuffer IllegalStateException "
                            + e.getMessage());
                }
                return;
            }
            int outIndex;
            do {
                // A zero timeout returns at once, so draining never holds up the next read.
                outIndex = audioEncoder.dequeueOutputBuffer(mAudioBufferInfo, 0);
                switch (outIndex) {
                    case MediaCodec.INFO_TRY_AGAIN_LATER:
                        break;
                    // The audio track is added when the encoder first reports its format.
                    // Whichever of the audio and video threads adds the second track starts the
                    // muxers.
                    case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                        synchronized (mMuxerLock) {
                            mAudioTrackIndex = mMuxer.addTrack(audioEncoder.getOutputFormat());
                            if (secondMuxerAudioTrackIndex != mAudioTrackIndex) {
                                secondMuxerAudioTrackIndex = mAudioTrackIndex;
                            }
                            if (recentCodecRecordType == ST_CODEC_RECORD_TYPE_MAIN_MUXER_WITH_DOUBLE_GUARD_MUXER_MODE) {
                                mainMuxerAudioTrackIndex = mainMuxer.addTrack(audioEncoder.getOutputFormat());
                            }
                            if ((mAudioTrackIndex >= 0 && mVideoTrackIndex >= 0)) {
                                mMuxer.start();
                                mMuxerStarted.set(true);
                                if (recentCodecRecordType == ST_CODEC_RECORD_TYPE_MAIN_MUXER_WITH_DOUBLE_GUARD_MUXER_MODE) {
                                    mainMuxer.start();
                                }
                            }
                        }
                        break;
                    default:
                        // Output whose timestamp does not exceed the last written one is released
                        // unwritten, which keeps audio timestamps strictly increasing; as the
                        // start value is 0, a first buffer stamped 0 is dropped too.
                        if (mAudioBufferInfo.presentationTimeUs > inputPresentationTimeUs) {
                            isMetAudioEos = writeAudioEncodedBuffer(outIndex);
                            inputPresentationTimeUs = mAudioBufferInfo.presentationTimeUs;
                        } else {
                            audioEncoder.releaseOutputBuffer(outIndex, false);
                        }
                        break;
                }
            } while (outIndex >= 0 && !isMetAudioEos);
        }
        String message = "";
        try {
            mAudioRecorder.stop();
        } catch (IllegalStateException e) {
            message = "Audio recorder stop failed!" + e.getMessage();
        }

        try {
            audioEncoder.stop();
        } catch (IllegalStateException e) {
            message += "Audio encoder stop failed!" + e.getMessage();
        }
        // Raising the video end signal here is what makes videoEncode signal end of input, so the
        // video side finishes after audio.
        mEndOfVideoStreamSignal.set(true);
        if (!message.equals("")) {
            if (mCodecRecordCallback != null) {
                mCodecRecordCallback.onError(message);
            }
        }
    }

    /**
     * Variant of audioEncode that feeds the encoder from remoteAudioConsumptionQueue instead of
     * the recorder, using each frame's own timestamp. While the queue is empty the pass is skipped
     * and the loop tries again at once. The ending, draining and stop steps match audioEncode,
     * including stopping the recorder.
     */
    private void remoteAudioEncode() {
        // 上一个已处理的音频输出时间戳
        long inputPresentationTimeUs = 0;
        boolean isMetAudioEos = false;
        while (!isMetAudioEos && mIsRecording) {
            if (mEndOfAudioStreamSignal.get()) {
                mEndOfAudioStreamSignal.set(false);
                mIsRecording = false;
            }
            if (audioEncoder == null || remoteAudioConsumptionQueue.isEmpty()) {
                continue;
            }
            RemoteAudioFrameFormat remoteAudioFrameFormat = remoteAudioConsumptionQueue.poll();
            if (remoteAudioFrameFormat == null) {
                return;
            }
            try {
                int index = audioEncoder.dequeueInputBuffer(-1);
                if (index >= 0) {
                    final ByteBuffer buffer = getInputBuffer(audioEncoder, index);
                    buffer.clear();
                    // The frame's bytes are copied into the input buffer and the buffer flipped;
                    // the queued length is the array length.
                    buffer.put(remoteAudioFrameFormat.getData());
                    buffer.flip();
                    int length = remoteAudioFrameFormat.getData().length;
                    if (length > 0) {
                        audioEncoder.queueInputBuffer(index, 0, length, remoteAudioFrameFormat.getTimeStamp(),
                                mIsRecording ? 0 : MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    }
                }
            } catch (MediaCodec.CodecException e) {
                if (mCodecRecordCallback != null) {
                    mCodecRecordCallback.onError("audio dequeueInputBuffer CodecException "
                            + e.getMessage());
                }
                return;
            } catch (IllegalStateException e) {
                if (mCodecRecordCallback != null) {
                    mCodecRecordCallback.onError("audio dequeueInputBuffer IllegalStateException "
                            + e.getMessage());
                }
                return;
            }
            int outIndex;
            do {
                outIndex = audioEncoder.dequeueOutputBuffer(mAudioBufferInfo, 0);
                switch (outIndex) {
                    case MediaCodec.INFO_TRY_AGAIN_LATER:
                        break;
                    case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                        synchronized (mMuxerLock) {
                            mAudioTrackIndex = mMuxer.addTrack(audioEncoder.getOutputFormat());
                            if (secondMuxerAudioTrackIndex != mAudioTrackIndex) {
                                secondMuxerAudioTrackIndex = mAudioTrackIndex;
                            }
                            if (recentCodecRecordType == ST_CODEC_RECORD_TYPE_MAIN_MUXER_WITH_DOUBLE_GUARD_MUXER_MODE) {
                                mainMuxerAudioTrackIndex = mainMuxer.addTrack(audioEncoder.getOutputFormat());
                            }
                            if ((mAudioTrackIndex >= 0 && mVideoTrackIndex >= 0)) {
                                mMuxer.start();
                                mMuxerStarted.set(true);
                                if (recentCodecRecordType == ST_CODEC_RECORD_TYPE_MAIN_MUXER_WITH_DOUBLE_GUARD_MUXER_MODE) {
                                    mainMuxer.start();
                                }
                            }
                        }
                        break;
                    default:
                        if (mAudioBufferInfo.presentationTimeUs > inputPresentationTimeUs) {
                            isMetAudioEos = writeRemoteAudioEncodedBuffer(outIndex, remoteAudioFrameFormat);
                            inputPresentationTimeUs = mAudioBufferInfo.presentationTimeUs;
                        } else {
                            audioEncoder.releaseOutputBuffer(outIndex, false);
                        }
                        break;
                }
            } while (outIndex >= 0 && !isMetAudioEos);
        }
        String message = "";
        try {
            mAudioRecorder.stop();
        } catch (IllegalStateException e) {
            message = "Audio recorder stop failed!" + e.getMessage();
        }

        try {
            audioEncoder.stop();
        } catch (IllegalStateException e) {
            message += "Audio encoder stop failed!" + e.getMessage();
        }
        mEndOfVideoStreamSignal.set(true);
        if (!message.equals("")) {
            if (mCodecRecordCallback != null) {
                mCodecRecordCallback.onError(message);
            }
        }
    }

    /**
     * Runs on the audio consume thread, or on the video thread at the end of videoEncode. It
     * writes queued samples to mMuxer with their stored track indices while isFirstMuxerWorking is
     * true and hands each holder back to the cache; when paused it leaves the rest queued for the
     * next call.
     */
    private void consumeAudioData() {
        while (!audioConsumptionQueue.isEmpty()) {
            if (!isFirstMuxerWorking.get()) {
                break;
            }
            audioConsumeTimes.set(audioConsumeTimes.get() + 1);
            CodecVideoAndAudioFormat audioAndAudioFormat = audioConsumptionQueue.poll();
            if (audioAndAudioFormat == null) {
                continue;
            }
            try {
                mMuxer.writeSampleData(audioAndAudioFormat.getTrackIndex(), audioAndAudioFormat.getByteBuffer(),
                        audioAndAudioFormat.getBufferInfo());
                if (!isFirstMuxerWorking.get()) {
                    isMuxerAudioWriting.set(false);
                }
            } catch (Exception e) {
                // 写入失败的帧直接丢弃
            }
            // The holder is reset and recycled even when its write failed.
            audioAndAudioFormat.reset();
            audioCacheQueue.add(audioAndAudioFormat);
            audioCacheQueueSize.set(Math.max(audioCacheQueueSize.get(), audioCacheQueue.size()));
        }
        // Records that writing stopped because the muxer was paused for a path change.
        if (!isFirstMuxerWorking.get()) {
            isMuxerAudioWriting.set(false);
        }
    }

    /**
     * Video counterpart of consumeAudioData, with the same pause, drop and recycle rules.
     */
    private void consumeVideoData() {
        while (!videoConsumptionQueue.isEmpty()) {
            if (!isFirstMuxerWorking.get()) {
                break;
            }
            videoConsumeTimes.set(videoConsumeTimes.get() + 1);
            CodecVideoAndAudioFormat videoAndAudioFormat = videoConsumptionQueue.poll();
            if (videoAndAudioFormat == null) {
                continue;
            }
            try {
                mMuxer.writeSampleData(videoAndAudioFormat.getTrackIndex(), videoAndAudioFormat.getByteBuffer(),
                        videoAndAudioFormat.getBufferInfo());
                if (!isFirstMuxerWorking.get()) {
                    isMuxerVideoWriting.set(false);
                }
            } catch (Exception e) {
                // 写入失败的帧直接丢弃
            }
            videoAndAudioFormat.reset();
            videoCacheQueue.add(videoAndAudioFormat);
            videoCacheQueueSize.set(Math.max(videoCacheQueueSize.get(), videoCacheQueue.size()));
        }
        if (!isFirstMuxerWorking.get()) {
            isMuxerVideoWriting.set(false);
        }
    }

    /**
     * Reuses a cached holder for the remote frame when one is free, otherwise creates one; the
     * isEmpty check and the poll are separate steps, so a null poll also falls back to a new
     * holder.
     */
    private RemoteAudioFrameFormat getRemoteAudioFrameFormatFromCache(byte[] data, long timeStamp) {
        if (remoteAudioCacheQueue.isEmpty()) {
            return new RemoteAudioFrameFormat(timeStamp, data);
        }
        RemoteAudioFrameFormat remoteAudioFrameFormat = remoteAudioCacheQueue.poll();
        if (remoteAudioFrameFormat == null) {
            return new RemoteAudioFrameFormat(timeStamp, data);
        }
        remoteAudioFrameFormat.setData(data);
        remoteAudioFrameFormat.setTimeStamp(timeStamp);
        return remoteAudioFrameFormat;
    }

    /**
     * Wraps an encoded video sample in a holder for the consumption queue. The BufferInfo fields
     * are copied first because the caller's info is overwritten by the next dequeue; a cached
     * holder is refilled when one is available.
     */
    private CodecVideoAndAudioFormat getVideoCodecFormatFromCache(int trackIndex, ByteBuffer encodedBuffer,
                                                                  MediaCodec.BufferInfo mVideoBufferInfo) {
        MediaCodec.BufferInfo objBuffer = new MediaCodec.BufferInfo();
        objBuffer.set(mVideoBufferInfo.offset, mVideoBufferInfo.size, mVideoBufferInfo.presentationTimeUs, mVideoBufferInfo.flags);
        if (videoCacheQueue.isEmpty()) {
            return new CodecVideoAndAudioFormat(trackIndex, encodedBuffer, objBuffer);
        }
        CodecVideoAndAudioFormat codecVideoAndAudioFormat = videoCacheQueue.poll();
        if (codecVideoAndAudioFormat == null) {
            return new CodecVideoAndAudioFormat(trackIndex, encodedBuffer, objBuffer);
        }
        codecVideoAndAudioFormat.setTrackIndex(trackIndex);
        codecVideoAndAudioFormat.setByteBuffer(encodedBuffer);
        codecVideoAndAudioFormat.setBufferInfo(objBuffer);
        return codecVideoAndAudioFormat;
    }

    /**
     * Audio counterpart of getVideoCodecFormatFromCache, drawing on the audio cache queue.
     */
    private CodecVideoAndAudioFormat getAudioCodecFormatFromCache(int trackIndex, ByteBuffer encodedBuffer,
                                                                  MediaCodec.BufferInfo mAudioBufferInfo) {
        MediaCodec.BufferInfo objBuffer = new MediaCodec.BufferInfo();
        objBuffer.set(mAudioBufferInfo.offset, mAudioBufferInfo.size, mAudioBufferInfo.presentationTimeUs, mAudioBufferInfo.flags);
        if (audioCacheQueue.isEmpty()) {
            return new CodecVideoAndAudioFormat(trackIndex, encodedBuffer, objBuffer);
        }
        CodecVideoAndAudioFormat codecVideoAndAudioFormat = audioCacheQueue.poll();
        if (codecVideoAndAudioFormat == null) {
            return new CodecVideoAndAudioFormat(trackIndex, encodedBuffer, objBuffer);
        }
        codecVideoAndAudioFormat.setTrackIndex(trackIndex);
        codecVideoAndAudioFormat.setByteBuffer(encodedBuffer);
        codecVideoAndAudioFormat.setBufferInfo(objBuffer);
        return codecVideoAndAudioFormat;
    }

    /**
     * Drains the video encoder until end of stream, an error, or the encoder is gone, then stops
     * it and releases all muxers under the lock. Returns true on any error. The caller then skips
     * onVideoSaved but still releases the resources.
     */
    private boolean videoEncode() {
        boolean isEndOfStream = false;
        boolean isError = false;
        while (!isEndOfStream && !isError && videoEncoder != null) {
            // signalEndOfInputStream is how surface input ends; the signal is cleared so it is
            // sent once.
            if (mEndOfVideoStreamSignal.get()) {
                videoEncoder.signalEndOfInputStream();
                mEndOfVideoStreamSignal.set(false);
            }
            // Waiting at most 10 ms per poll lets the loop notice the end signal and a cleared
            // encoder promptly.
            int outIndex = videoEncoder.dequeueOutputBuffer(mVideoBufferInfo, DEQUE_TIMEOUT_SECONDS);
            switch (outIndex) {
                case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                    // A second format change after the muxer has started is reported as an error
                    // and ends the loop.
                    if (mMuxerStarted.get()) {
                        if (mCodecRecordCallback != null) {
                            mCodecRecordCallback.onError("Unexpected change in video encoding format.");
                        }
                        isError = true;
                    }

                    synchronized (mMuxerLock) {
                        mVideoTrackIndex = mMuxer.addTrack(videoEncoder.getOutputFormat());
                        secondMuxerVideoTrackIndex = mVideoTrackIndex;
                        if (recentCodecRecordType == ST_CODEC_RECORD_TYPE_MAIN_MUXER_WITH_DOUBLE_GUARD_MUXER_MODE) {
                            mainMuxerVideoTrackIndex = mainMuxer.addTrack(videoEncoder.getOutputFormat());
                        }

                        // Start rule: with audio, both tracks must exist; without audio, the video
                        // track alone suffices. If audio has no track yet, the audio thread starts
                        // the muxers when its format arrives.
                        if ((isAudioRecordEnabled.get() && mAudioTrackIndex >= 0
                                && mVideoTrackIndex >= 0) || (!isAudioRecordEnabled.get()
                                && mVideoTrackIndex >= 0)) {
                            mMuxer.start();
                            mMuxerStarted.set(true);
                            if (recentCodecRecordType == ST_CODEC_RECORD_TYPE_MAIN_MUXER_WITH_DOUBLE_GUARD_MUXER_MODE) {
                                mainMuxer.start();
                            }
                        }
                    }
                    break;
                case MediaCodec.INFO_TRY_AGAIN_LATER:
                    break;
                default:
                    // Every other non-negative index is a data buffer; the write reports whether
                    // it ended the stream.
                    isEndOfStream = writeVideoEncodedBuffer(outIndex);
                    break;
            }
        }

        try {
            videoEncoder.stop();
        } catch (IllegalStateException e) {
            if (mCodecRecordCallback != null) {
                mCodecRecordCallback.onError("Video encoder stop failed!" + e.getMessage());
            }
            isError = true;
        }

        // In queued mode anything still queued is written on this thread before the muxer is
        // released.
        if (recentCodecRecordType == ST_CODEC_RECORD_TYPE_SINGLE_MUXER_WITH_PRODUCTION_AND_CONSUMPTION_MODE) {
            consumeVideoData();
            consumeAudioData();
        }

        // The muxers are stopped and released under the lock that the direct write paths also
        // hold.
        try {
            synchronized (mMuxerLock) {
                releaseMuxer();
                if (recentCodecRecordType == ST_CODEC_RECORD_TYPE_MAIN_MUXER_WITH_DOUBLE_GUARD_MUXER_MODE) {
                    releaseSecondMuxer();
                    releaseMainMuxer();
                }
            }
            // A recording with no written key frame is treated as failed and its main output file
            // is deleted.
            boolean mediaMuxerLegal = removeRecordingResultIfNoVideoKeyFrameArrived();
            if (!mediaMuxerLegal) {
                if (mCodecRecordCallback != null) {
                    mCodecRecordCallback.onError("The file has no video key frame.");
                }
                isError = true;
            }
        } catch (IllegalStateException e) {
            if (mIsFirstVideoKeyFrameWrite.get()) {
                if (mCodecRecordCallback != null) {
                    mCodecRecordCallback.onError("Muxer stop failed!" + e.getMessage());
                }
            } else {
                if (mCodecRecordCallback != null) {
                    mCodecRecordCallback.onError("The file has no video key frame." + e.getMessage());
                }
            }
            isError = true;
        }

        // The descriptor opened by the MediaStore branch of initMediaMuxer is closed only after
        // the muxers that write through it.
        if (mParcelFileDescriptor != null) {
            try {
                mParcelFileDescriptor.close();
                mParcelFileDescriptor = null;
            } catch (IOException e) {
                if (mCodecRecordCallback != null) {
                    mCodecRecordCallback.onError("File descriptor close failed!" + e.getMessage());
                }
                isError = true;
            }
        }

        // These resets mark the session ended: startRecording accepts a new start and any queued
        // frame task returns early.
        mMuxerStarted.set(false);
        mEndOfAudioVideoSignal.set(true);
        mIsFirstVideoKeyFrameWrite.set(false);

        return isError;
    }

    /**
     * Returns true when a key frame was written. Otherwise it deletes mainRecordFile, logs whether
     * the delete worked and returns false; segment files are left in place.
     */
    private boolean removeRecordingResultIfNoVideoKeyFrameArrived() {
        boolean mediaMuxerLegal = false;
        if (mIsFirstVideoKeyFrameWrite.get()) {
            mediaMuxerLegal = true;
        } else if (mainRecordFile != null) {
            boolean deleted = mainRecordFile.delete();
            if (mCodecRecordCallback != null) {
                mCodecRecordCallback.onLog("删除视频输出文件结果："
                        + deleted);
            }
        }
        return mediaMuxerLegal;
    }

    /**
     * Quits the audio thread and releases the audio encoder, clearing the field so a second call
     * skips the release.
     */
    private void releaseAudioEncoder() {
        codecAudioThread.quitSafely();
        if (audioEncoder != null) {
            audioEncoder.release();
            audioEncoder = null;
        }
    }

    private void releaseAudioRecord() {
        if (mAudioRecorder != null) {
            mAudioRecorder.release();
            mAudioRecorder = null;
        }
    }

    /**
     * MediaMuxer.stop throws on a muxer that was never started, so stop is called only once
     * mMuxerStarted is set; clearing the field makes later calls skip the stop and release.
     */
    private void releaseMuxer() {
        if (mMuxer != null) {
            if (mMuxerStarted.get()) {
                mMuxer.stop();
            }
            mMuxer.release();
            mMuxer = null;
        }
    }

    /**
     * Same stop-then-release rule as releaseMuxer, applied to mainMuxer.
     */
    private void releaseMainMuxer() {
        if (mainMuxer != null) {
            if (mMuxerStarted.get()) {
                mainMuxer.stop();
            }
            mainMuxer.release();
            mainMuxer = null;
        }
    }

    /**
     * Same stop-then-release rule as releaseMuxer, applied to secondMuxer.
     */
    private void releaseSecondMuxer() {
        if (secondMuxer != null) {
            if (mMuxerStarted.get()) {
                secondMuxer.stop();
            }
            secondMuxer.release();
            secondMuxer = null;
        }
    }

    private void releaseAudioInputResource() {
        releaseAudioEncoder();
        releaseAudioRecord();
    }

    /**
     * Runs on the codec video thread once videoEncode has ended, after onVideoSaved or an error. It
     * quits the worker threads and releases audio, the EGL surface together with the video
     * encoder, and the virtual display.
     */
    private void releaseResources() {
        codecVideoThread.quitSafely();
        // The consume threads exist only in queued mode.
        if (recentCodecRecordType == ST_CODEC_RECORD_TYPE_SINGLE_MUXER_WITH_PRODUCTION_AND_CONSUMPTION_MODE) {
            videoConsumeThread.quitSafely();
            audioConsumeThread.quitSafely();
        }
        releaseAudioInputResource();
        // With true, the video encoder and the EGL thread are released too.
        if (mRenderSurface != null) {
            releaseEGLSurface(true);
        }
        if (virtualDisplay != null) {
            virtualDisplay.release();
        }
    }

    public boolean isRecording() {
        return mIsRecording;
    }

    /**
     * H.264 format for surface input at the given size: 1 Mbps variable bitrate, 15 fps and a key
     * frame every second, so about one in every 15 frames.
     */
    private static MediaFormat createVideoMediaFormat(Size videoSize) {
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(VIDEO_MIME_TYPE, videoSize.getWidth(),
                videoSize.getHeight());
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, VIDEO_ENCODER_BITRATE);
        mediaFormat.setInteger(MediaFormat.KEY_BITRATE_MODE,
                MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR);
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, VIDEO_ENCODER_FRAME_RATE);
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, VIDEO_ENCODER_IFRAME_INTERVAL);
        return mediaFormat;
    }

    /**
     * AAC-LC at 16 kHz mono and 128 kbps, matching the recorder's sample rate and channel count.
     */
    private MediaFormat createAudioMediaFormat() {
        MediaFormat mediaFormat = MediaFormat.createAudioFormat(AUDIO_MIME_TYPE,
                DEFAULT_AUDIO_SAMPLE_RATE, DEFAULT_AUDIO_CHANNEL_COUNT);
        mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE,
                MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, DEFAULT_AUDIO_BIT_RATE);
        return mediaFormat;
    }

    /**
     * Fixed AAC-LC track description, 16 kHz mono at 128 kbps, used when a muxer track is added
     * without the encoder's reported format.
     */
    private MediaFormat createInsertDataAudioMediaFormat() {
        MediaFormat mediaFormat = MediaFormat.createAudioFormat(AUDIO_MIME_TYPE,
                16000, 1);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 128000);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            mediaFormat.setInteger(MediaFormat.KEY_LEVEL, 0);
        }
        mediaFormat.setInteger(MediaFormat.KEY_AAC_SBR_MODE, 3);
        mediaFormat.setInteger(MediaFormat.KEY_PROFILE,
                MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        return mediaFormat;
    }

    private ByteBuffer getInputBuffer(MediaCodec mediaCodec, int index) {
        return mediaCodec.getInputBuffer(index);
    }

    private ByteBuffer getOutputBuffer(MediaCodec mediaCodec, int index) {
        return mediaCodec.getOutputBuffer(index);
    }

    /**
     * Copies bytes from 0 up to the source limit into a new direct buffer, leaving the source
     * position untouched. With offset 0 and size 3000 set by the caller, the copy holds 3000
     * bytes; a nonzero offset keeps the leading bytes, so the stored offset still points at the
     * sample.
     */
    private static ByteBuffer copyEncodedBuffer(ByteBuffer source) {
        ByteBuffer src = source.duplicate();
        src.position(0);
        ByteBuffer copy = ByteBuffer.allocateDirect(src.limit());
        copy.put(src);
        copy.flip();
        return copy;
    }
}
