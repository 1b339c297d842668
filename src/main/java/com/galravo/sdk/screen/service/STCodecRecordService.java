/*
 * Runs a foreground service that records the screen through one STCodecRecordManager built from a
 * start or bind intent. Both onStartCommand and onBind pass the intent to one setup method. It
 * reads the capture grant, paths and flags, builds the manager, attaches a callback that turns its
 * events into broadcasts, and starts recording. STCodecRecorderBinder gives bound clients
 * screenshot, stop, bitrate, ASR, muxer-path and remote-audio calls. Each is forwarded only while
 * a manager exists and reports that it is recording. isRecording tracks whether a recording this
 * service started is still running; an error, a stop call, an unbind or destruction can end it.
 */
package com.galravo.sdk.screen.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.IBinder;
import android.util.Size;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import com.galravo.base.util.StScreenUtil;
import com.galravo.sdk.screen.core.CodecRecordCallback;
import com.galravo.sdk.screen.core.STCodecRecordManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class STCodecRecordService extends Service {

    private STCodecRecordManager stCodecRecordManager;
    /**
     * Fixed 1280x720 capture size passed to every manager this service builds; the device's screen
     * resolution does not change it, only the dpi comes from the device.
     */
    private final Size screenVideoSize = new Size(1280, 720);

    /**
     * Operations a bound client can call; STCodecRecorderBinder implements each one by forwarding
     * to the matching public method of this service.
     */
    public interface STCodecRecordCallback {
        void doScreenshot(String screenVideoPath);

        void stopRecording();

        void changeBitrate(int newBitrate);

        void changeASRStatus(boolean isOpenASR);

        void changeMuxerPath(String newManifestPath);

        void writeRemoteAudioData(byte[] data, long index);
    }

    /**
     * Set by the first error the manager reports for the current recording, so later errors send
     * no further broadcast; cleared again at the start of each recording.
     */
    private final AtomicBoolean isRecordFailed = new AtomicBoolean(false);

    // 是否正在录屏
    private final AtomicBoolean isRecording = new AtomicBoolean(false);

    /**
     * Builds the "recording" notification and moves the service to the foreground with it. On
     * Android 8.0 and above the channel id is set on the builder and a low-importance channel with
     * that id is created before build; below 8.0 no channel is used.
     */
    private void createNotificationChannel() {
        Notification.Builder builder = new Notification.Builder(this.getApplicationContext());
        builder.setContentIntent(null) // 设置通知栏点击意图
                .setContentText("正在录屏...") // 设置内容文本
                .setWhen(System.currentTimeMillis()); // 设置通知时间
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // android 8.0以上通知配置
            String CHANNEL_ONE_ID = "notification_id";
            builder.setChannelId(CHANNEL_ONE_ID);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // 安卓8.0以上通知配置
            int importance = NotificationManager.IMPORTANCE_LOW;
            String CHANNEL_ONE_ID = "notification_id";
            String CHANNEL_ONE_NAME = "notification_name";
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Notification notification = builder.build();// 获取通知栏
        // Plain assignment replaces every flag the builder set, leaving FLAG_AUTO_CANCEL alone.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // Uses the same fixed id 110 as ScreenRecordService.
        startForeground(110, notification);
    }

    private MediaProjectionManager getMediaProjectionManager() {
        return (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    /**
     * 初始化录屏辅助类，并开始录屏
     */
    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    private void initRecordScreenHelperAndStartRecord(Intent intent) {
        // Reset first so an error from the previous recording cannot suppress this recording's
        // error broadcast.
        isRecordFailed.set(false);
        // On recent Android versions getMediaProjection fails unless the service is already in the
        // foreground, so this call must stay ahead of the projection request below.
        createNotificationChannel();
        // The result code and data Intent come from the user's screen-capture consent; together
        // they produce the MediaProjection handed to the manager.
        int resultCode = intent.getIntExtra("code", -1);
        Intent data = intent.getParcelableExtra("data");
        MediaProjection mediaProjection = getMediaProjectionManager().getMediaProjection(resultCode, data);
        String screenVideoPath = intent.getStringExtra("screenVideoPath");
        String mainVideoFilePath = intent.getStringExtra("mainVideoFilePath");
        // Audio is recorded unless the caller sets isAudioRecord to false; composition is off
        // unless isNeedVideoComposed is set to true.
        boolean isAudioRecord = intent.getBooleanExtra("isAudioRecord", true);
        boolean isNeedVideoComposed = intent.getBooleanExtra("isNeedVideoComposed", false);
        int dpi = StScreenUtil.getScreenDpi(getApplicationContext());
        // The last argument is 5 when isNeedVideoComposed is true and 4 otherwise, so a start
        // intent without that extra passes 4.
        stCodecRecordManager = new STCodecRecordManager(screenVideoPath, mainVideoFilePath,
                isAudioRecord, mediaProjection, dpi, screenVideoSize, isNeedVideoComposed ? 5 : 4);
        // Attached before startRecording below, so the callback is already in place for anything
        // the start reports.
        stCodecRecordManager.setCodecRecordCallback(new CodecRecordCallback() {
            @Override
            public void onActive() {
            }

            @Override
            public void onError(String errorMsg) {
                // Only the first error of a recording broadcasts and stops; the null check covers
                // a callback that arrives after onDestroy has cleared the field.
                if (!isRecordFailed.get()) {
                    isRecordFailed.set(true);
                    // Listeners get the message under the errorMsg extra; ScreenRecordService
                    // broadcasts errors with the same action and extra.
                    sendBroadcast(new Intent().setAction("record.screen.error").putExtra("errorMsg", errorMsg));
                    if (stCodecRecordManager != null) {
                        stCodecRecordManager.stopRecording();
                        isRecording.set(false);
                    }
                }
            }

            @Override
            public void onLog(String message) {
            }

            @Override
            public void onStart() {
                sendBroadcast(new Intent().setAction("record.screen.start"));
            }

            @Override
            public void onVideoSaved() {
                sendBroadcast(new Intent().setAction("record.screen.success"));
            }
        });
        stCodecRecordManager.onRecordStateUpdated();
        stCodecRecordManager.startRecording();
        // Marks a recording started by this service; onUnbind and onDestroy stop the manager only
        // while this is true.
        isRecording.set(true);
    }

    @Override
    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart after the process died brings no intent, so no capture grant to record
        // with.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // The base result is START_STICKY for current targets, which is what allows the
        // null-intent restart handled above.
        initRecordScreenHelperAndStartRecord(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Forwards the request only while a manager exists and reports recording; otherwise the call
     * is dropped without any error.
     */
    public void screenshot(String screenVideoPath) {
        if (stCodecRecordManager != null && stCodecRecordManager.isRecording()) {
            stCodecRecordManager.doScreenShot(screenVideoPath);
        }
    }

    /**
     * Stops only an active recording and clears isRecording; a call when the manager is missing or
     * not recording does nothing.
     */
    public void stopRecordScreen() {
        if (stCodecRecordManager != null && stCodecRecordManager.isRecording()) {
            stCodecRecordManager.stopRecording();
            isRecording.set(false);
        }
    }

    /**
     * Returned from onBind; a client in the same process casts the IBinder to this type or to
     * STCodecRecordCallback. It holds no state and only forwards to the service.
     */
    public class STCodecRecorderBinder extends Binder implements STCodecRecordCallback {

        @Override
        public void doScreenshot(String screenVideoPath) {
            STCodecRecordService.this.screenshot(screenVideoPath);
        }

        @Override
        public void stopRecording() {
            STCodecRecordService.this.stopRecordScreen();
        }

        @Override
        public void changeBitrate(int newBitrate) {
            STCodecRecordService.this.changeVideoBitrate(newBitrate);
        }

        @Override
        public void changeASRStatus(boolean isOpenASR) {
            STCodecRecordService.this.changeVideoASRStatus(isOpenASR);
        }

        @Override
        public void changeMuxerPath(String newManifestPath) {
            STCodecRecordService.this.changeVideoMuxerPath(newManifestPath);
        }

        @Override
        public void writeRemoteAudioData(byte[] data, long index) {
            STCodecRecordService.this.writeRemoteVideoAudioData(data, index);
        }
    }

    @Nullable
    @Override
    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    public IBinder onBind(Intent intent) {
        // Binding also starts a recording, so the bind intent must carry the same extras as a
        // start intent; it is used with no null check.
        initRecordScreenHelperAndStartRecord(intent);
        return new STCodecRecorderBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding ends a recording this service started, then clears the flag so onDestroy does
        // not stop it again.
        if (isRecording.get() && stCodecRecordManager != null) {
            stCodecRecordManager.stopRecording();
            isRecording.set(false);
        }
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A recording that no stop or unbind has ended yet is stopped here.
        if (isRecording.get()) {
            stopRecordScreen();
        }
        // Cleared so binder calls arriving after destruction hit the null checks and do nothing.
        stCodecRecordManager = null;
    }

    /**
     * The bitrate, muxer-path, ASR and remote-audio methods below share one guard: they reach the
     * manager only during an active recording and are otherwise dropped.
     */
    public void changeVideoBitrate(int newBitrate) {
        if (stCodecRecordManager != null && stCodecRecordManager.isRecording()) {
            stCodecRecordManager.changeDefaultBitrate(newBitrate);
        }
    }

    public void changeVideoMuxerPath(String newManifestPath) {
        if (stCodecRecordManager != null && stCodecRecordManager.isRecording()) {
            stCodecRecordManager.changeMuxerPath(newManifestPath);
        }
    }

    public void changeVideoASRStatus(boolean isOpenASR) {
        if (stCodecRecordManager != null && stCodecRecordManager.isRecording()) {
            stCodecRecordManager.changeVideoASRStatus(isOpenASR);
        }
    }

    /**
     * The data array and index go to the manager unchanged; nothing here checks their length or
     * order.
     */
    public void writeRemoteVideoAudioData(byte[] data, long index) {
        if (stCodecRecordManager != null && stCodecRecordManager.isRecording()) {
            stCodecRecordManager.writeRemoteAudioData(data, index);
        }
    }
}
