/*
 * Muxes a video file and an audio file into one output file with the native ffmpeg library on a
 * pooled thread, reporting start, percentage progress, success and failure to an
 * IRemoteCreateVideoListener on the main thread. Callers chain config, setListener and setParams,
 * then call startCreate. The worker posts numbered messages (1 start, 4 progress, 2 success, 3
 * failure) to RemoteCreateVideoHandler, which dispatches them to the private create methods. The
 * worker holds a class-wide lock, so only one mix runs at a time across all instances, and the
 * static progress listener on FfmpegCmdUtil is set for each run and cleared in finally.
 */
package com.galravo.module_remote.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galreza.ffmpeg.cmd.FfmpegCmdUtil;
import com.galreza.ffmpeg.cmd.IMixProgressListener;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;
import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_remote.listener.IRemoteCreateVideoListener;

import java.io.File;
import java.lang.ref.WeakReference;

public class RemoteVideoCreateHelper {

    /**
     * Set by setParams and read by the worker when it runs. A null path makes new File throw
     * NullPointerException, which the catch block reports as message 3.
     */
    private String srcVideoPath;
    private String srcAudioPath;
    private String dstVideoPath;

    /**
     * Read on the main thread by the create methods; while it is null, events are dropped.
     */
    private IRemoteCreateVideoListener iRemoteCreateVideoListener;

    /**
     * Posts to the main looper and holds the activity only weakly, so events are dropped once the
     * activity has been collected.
     */
    private final RemoteCreateVideoHandler remoteCreateVideoHandler;
    private final FfmpegCmdUtil ffmpegCmdUtil;

    static {
        // Runs once when the class is first initialised; if the library is missing, initialisation
        // fails with UnsatisfiedLinkError.
        System.loadLibrary("myffmpeg");
    }

    private RemoteVideoCreateHelper(Activity activity) {
        // The handler keeps a strong reference back to this helper so it can call the create
        // methods.
        remoteCreateVideoHandler = new RemoteCreateVideoHandler(activity, this);
        ffmpegCmdUtil = new FfmpegCmdUtil();
    }

    /**
     * 用于配置Helper
     *
     * @param activity 用于构建 Handler
     * @return 配置完成的 RemoteVideoCreateHelper 对象
     */
    public static RemoteVideoCreateHelper config(Activity activity) {
        return new RemoteVideoCreateHelper(activity);
    }

    public RemoteVideoCreateHelper setListener(IRemoteCreateVideoListener listener) {
        this.iRemoteCreateVideoListener = listener;
        return this;
    }

    public RemoteVideoCreateHelper setParams(String srcVideoPath, String srcAudioPath, String dstVideoPath) {
        this.srcVideoPath = srcVideoPath;
        this.srcAudioPath = srcAudioPath;
        this.dstVideoPath = dstVideoPath;
        return this;
    }

    /**
     * Returns at once. All work and every exception stay on the pool thread and reach the listener
     * only as messages 1 to 4, so params and listener must be set before the worker reads them.
     */
    public void startCreate() {
        ThreadPoolAppUtil.getInstance().execute(() -> {
            // Locks on the class object, so concurrent calls from any instances run one after
            // another, and the static FfmpegCmdUtil listener belongs to a single run at a time.
            synchronized (RemoteVideoCreateHelper.class) {
            try {
                remoteCreateVideoHandler.obtainMessage(1).sendToTarget();
                File file1 = new File(srcAudioPath);
                File file2 = new File(srcVideoPath);
                // Progress is measured against the combined input size in KB, e.g. 3 MB of audio
                // plus 7 MB of video is 10,485,760 bytes, giving videoLength 10240. A missing file
                // counts as length 0.
                long totalSize = file1.length() + file2.length();
                // 总大小，单位KB
                int videoLength = (int) (totalSize / 1024);
                FfmpegCmdUtil.setListener(new IMixProgressListener() {
                    @Override
                    public void onProgress(int curSize) {
                        // curSize is treated as KB to match the total, e.g. curSize 5120 of 10240
                        // gives 50; anything above 100 is capped at 100.
                        int per = (curSize * 100) / videoLength;
                        if (per > 100) {
                            per = 100;
                        }
                        CLog.e("文件总大小" + videoLength + "  已完成大小" + curSize + " 进度为" + per + "%");
                        // The percentage is boxed into msg.obj, and the handler unboxes it with an
                        // Integer cast.
                        remoteCreateVideoHandler.obtainMessage(4, per).sendToTarget();
                    }

                    @Override
                    public void onFailed(String err) {
                        // Errors reported by the native side go out as message 3 with their text,
                        // but the handler ignores obj and calls onCreateFail with no arguments.
                        Message message = remoteCreateVideoHandler.obtainMessage(3);
                        message.obj = err;
                        message.sendToTarget();
                    }
                });
                // The video stream is copied as is and the audio is re-encoded to AAC. Each path
                // is passed as a single argument, even when it contains spaces.
                String[] cmds = {"ffmpeg", "-i", srcVideoPath, "-i", srcAudioPath, "-c:v", "copy",
                        "-c:a", "aac", "-strict", "experimental", dstVideoPath};
                // Blocks this pool thread until the command returns. 0 means success; any other
                // value is logged with the code and reported as message 3.
                int result = ffmpegCmdUtil.exec(cmds.length, cmds);
                if (result == 0) {
                    remoteCreateVideoHandler.obtainMessage(2).sendToTarget();
                } else {
                    AsyncLogger.Logging("视频有效性校验", "视频合成失败：" + result);
                    Message message = remoteCreateVideoHandler.obtainMessage(3);
                    message.obj = "视频合成失败";
                    message.sendToTarget();
                }
            } catch (Exception e) {
                // Any exception from the steps above, such as one caused by a null path, is logged
                // and turned into message 3 with its message text.
                CLog.e("Exception", e);
                Message message = remoteCreateVideoHandler.obtainMessage(3);
                message.obj = e.getMessage();
                message.sendToTarget();
            } finally {
                // Clears the static callback even after a failure, so that it does not outlive
                // this run; the callback captures this run's videoLength and handler.
                FfmpegCmdUtil.setListener(null);
            }
            }
        });
    }

    /**
     * Runs on the main thread for message 1. Each create method skips the call when no listener is
     * set.
     */
    private void createStart() {
        if (iRemoteCreateVideoListener != null) {
            iRemoteCreateVideoListener.onCreateStart();
        }
    }

    private void createProgress(int progress) {
        if (iRemoteCreateVideoListener != null) {
            iRemoteCreateVideoListener.onCreateProgress(progress);
        }
    }

    private void createSuccess() {
        if (iRemoteCreateVideoListener != null) {
            iRemoteCreateVideoListener.onCreateSuccess();
        }
    }

    private void createFail() {
        if (iRemoteCreateVideoListener != null) {
            iRemoteCreateVideoListener.onCreateFail();
        }
    }

    /**
     * Static, so it holds no implicit reference to an outer instance; the helper is passed in
     * explicitly. The message codes are 1 for start, 4 for progress, 2 for success and 3 for
     * failure.
     */
    @Instrumented
    protected static class RemoteCreateVideoHandler extends Handler {
        private final WeakReference<Context> reference;
        private final RemoteVideoCreateHelper mRemoteVideoCreateHelper;

        RemoteCreateVideoHandler(Context context, RemoteVideoCreateHelper mRemoteVideoCreateHelper) {
            // Bound to the main looper, so the listener is called on the UI thread whichever
            // thread posts the message.
            super(Looper.getMainLooper());
            this.reference = new WeakReference<>(context);
            this.mRemoteVideoCreateHelper = mRemoteVideoCreateHelper;
        }

        @Override
        public void handleMessage(Message msg) {
            // Every exit path calls handlerMessageEnd to pair with this begin, including the early
            // return below.
            AsynchronousInstrumentation.handlerMessageBegin(this, msg);
            final Context context = reference.get();
            // Once the activity has been garbage collected, every pending message is discarded
            // without reaching the listener.
            if (null == context) {
                AsynchronousInstrumentation.handlerMessageEnd();
                return;
            }
            switch (msg.what) {
                case 1:
                    mRemoteVideoCreateHelper.createStart();
                    break;
                case 4:
                    mRemoteVideoCreateHelper.createProgress((Integer) msg.obj);
                    break;
                case 2:
                    mRemoteVideoCreateHelper.createSuccess();
                    break;
                case 3:
                    mRemoteVideoCreateHelper.createFail();
                    break;
                default:
                    break;
            }
            AsynchronousInstrumentation.handlerMessageEnd();
        }
    }
}
