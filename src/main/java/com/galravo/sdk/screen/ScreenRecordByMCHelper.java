/*
 * Wraps a MediaEncoderEngine for screen recording and turns its encoder callbacks into listener
 * calls on the main thread. A caller builds it with config, sets video parameters and a listener,
 * then calls setMediaProjection. That call stores the projection in the shared MediaEncoderInfo
 * and creates the engine that screenShot, startRecord and stopRecord use. Encoder events update
 * isRecording and post numbered messages to RecordScreenHandler, which calls the matching record*
 * method and so the listener.
 */
package com.galravo.sdk.screen;

import android.content.Context;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.sdk.screen.codec.IEncoderListener;
import com.galravo.sdk.screen.codec.MediaEncoderEngine;
import com.galravo.sdk.screen.codec.MediaEncoderInfo;
import com.galravo.sdk.screen.listener.IRemoteScreenRecordListener;

import java.io.File;
import java.lang.ref.WeakReference;

public class ScreenRecordByMCHelper {

    /**
     * This one instance holds projection, size, dpi, output path and audio flag; it is handed to
     * the engine, and recordSuccess reads the output path back from it.
     */
    private MediaEncoderInfo mMediaEncoderInfo;    //音视频录制参数
    private IRemoteScreenRecordListener mRemoteScreenRecordListener;    //监听器回调
    private MediaEncoderEngine mediaEncoderEngine;       //音视频编码引擎类
    /**
     * Set true only in onEncoderStart and false only in onEncoderEnd, so it tracks the engine's
     * reported state rather than the start and stop calls.
     */
    private boolean isRecording = false;    //是否已经开始录制

    private ScreenRecordByMCHelper(Context context) {

        recordScreenHandler = new RecordScreenHandler(context, this);
        mMediaEncoderInfo = new MediaEncoderInfo();
    }

    public static ScreenRecordByMCHelper config(Context context) {
        return new ScreenRecordByMCHelper(context);
    }

    /**
     * Builds a new engine each time setMediaProjection runs, replacing any earlier one, and maps
     * its callbacks onto the handler's message codes.
     */
    private void initMediaEncoderEngine() {
        //消息：1准备 2开始 3成功 4失败
        mediaEncoderEngine = new MediaEncoderEngine(new IEncoderListener() {
            @Override
            public void onEncoderStart() {
                isRecording = true;
                recordScreenHandler.sendEmptyMessage(2);
            }

            @Override
            public void onEncoderReady() {
                recordScreenHandler.sendEmptyMessage(1);
            }

            @Override
            public void onEncoderEnd(int code, String errMsg) {
                isRecording = false;
                // A zero code means the encoder finished normally; any other code sends its error
                // text to the listener through msg.obj.
                if (code == 0) {
                    recordScreenHandler.sendEmptyMessage(3);
                } else {
                    recordScreenHandler.obtainMessage(4, errMsg).sendToTarget();
                }
            }
        });
        mediaEncoderEngine.setMediaEncoder(mMediaEncoderInfo);
    }

    private void recordFail(String errMsg) {
        if (mRemoteScreenRecordListener != null) {
            mRemoteScreenRecordListener.onRecordScreenFail(errMsg);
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
            mRemoteScreenRecordListener.onRecordScreenSuccess(new File(mMediaEncoderInfo.getVideoPath()));
        }
    }

    public ScreenRecordByMCHelper addListener(IRemoteScreenRecordListener listener) {
        this.mRemoteScreenRecordListener = listener;
        return this;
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
        // The engine exists only after setMediaProjection has run, so that call must come first.
        mediaEncoderEngine.screenShot(screenImagePath);
    }

    /**
     * 设置和配置MediaProjection
     *
     * @param mediaProjection
     */
    public void setMediaProjection(MediaProjection mediaProjection) {
        //设置MediaProjection 配置MediaEncoder
        mMediaEncoderInfo.setMediaProjection(mediaProjection);
        //初始化MediaEncoderEngine
        initMediaEncoderEngine();
    }

    public ScreenRecordByMCHelper setVideoParams(String videoPath, int width, int height, int dpi, boolean recordAudio) {
        mMediaEncoderInfo.setWidth(width).setHeight(height).setDpi(dpi).setVideoPath(videoPath)
                .setRecordAudio(recordAudio);
        return this;
    }

    public void startRecord() {
        // Starting without a projection or while already recording is reported as failure code 4
        // with an empty message, posted through the handler like every other event.
        if (mMediaEncoderInfo.getMediaProjection() == null || isRecording) {
            recordScreenHandler.obtainMessage(4, "").sendToTarget();
            return;
        }
        mediaEncoderEngine.start();
    }

    public void stopRecord() {
        if (!isRecording) {
            recordScreenHandler.obtainMessage(4, "").sendToTarget();
            return;
        }
        mediaEncoderEngine.stop();
    }

    @Instrumented
    protected static class RecordScreenHandler extends Handler {

        private final WeakReference<Context> reference;
        private final ScreenRecordByMCHelper mRemoteScreenRecordHelper;

        RecordScreenHandler(Context context, ScreenRecordByMCHelper helper) {
            // Bound to the main looper, so listener callbacks run on the UI thread whichever
            // thread the encoder reports from.
            super(Looper.getMainLooper());
            // Only a weak reference to the context is kept; once it has been collected, incoming
            // messages are dropped without reaching the listener.
            reference = new WeakReference<>(context);
            mRemoteScreenRecordHelper = helper;
        }

        @Override
        public void handleMessage(Message msg) {
            AsynchronousInstrumentation.handlerMessageBegin(this, msg);
            Context context = reference.get();
            // The do/while(false) block lets the null check skip the switch while still reaching
            // handlerMessageEnd.
            do {
                if (context == null) {
                    break;
                }
                switch (msg.what) {
                    case 2:
                        mRemoteScreenRecordHelper.recordStart();
                        break;
                    case 1:
                        mRemoteScreenRecordHelper.recordReady();
                        break;
                    case 3:
                        mRemoteScreenRecordHelper.recordSuccess();
                        break;
                    case 4:
                        mRemoteScreenRecordHelper.recordFail((String) msg.obj);
                        break;
                    default:
                        break;
                }
            } while (false);
            AsynchronousInstrumentation.handlerMessageEnd();
        }
    }

    private RecordScreenHandler recordScreenHandler;
}
