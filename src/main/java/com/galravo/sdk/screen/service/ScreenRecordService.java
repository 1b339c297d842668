/*
 * Runs a foreground service that records the screen with one of two helpers, chosen on each start
 * or bind by the isRemoteOrder extra. newScreenRecordService packs the consent result, output path
 * and that flag into an Intent. onStartCommand or onBind unpacks them into fields, moves the
 * service to the foreground, and calls initRecordScreenHelperAndStartRecord, which reads those
 * fields. ScreenRecordByMRHelper is started at once, while ScreenRecordByMCHelper is started only
 * from its onRecordScreenReady callback. MyBinder lets a bound client request screenshots and poll
 * recordFinish, which a helper's success callback sets; failures become record.screen.error
 * broadcasts.
 */
package com.galravo.sdk.screen.service;

import android.app.Activity;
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

import androidx.annotation.Nullable;

import com.galravo.base.log.AsyncLogger;
import com.galravo.base.util.StScreenUtil;
import com.galravo.sdk.screen.ScreenRecordByMCHelper;
import com.galravo.sdk.screen.ScreenRecordByMRHelper;
import com.galravo.sdk.screen.listener.IRemoteScreenRecordListener;

import java.io.File;

/***
 * 录屏服务
 */
public class ScreenRecordService extends Service {

    /**
     * Calls a bound client makes through MyBinder: a screenshot request and a poll of whether the
     * current recording has been saved.
     */
    public interface IService {
        void doScreenshot(String screenVideoPath);

        boolean recordFinish();
    }

    /**
     * Only the helper matching isRemoteOrder is configured for a recording; the other field keeps
     * any earlier value and is ignored by screenshot and stopRecordScreen.
     */
    private ScreenRecordByMCHelper screenRecordByMCHelper;
    private ScreenRecordByMRHelper screenRecordByMRHelper;
    /**
     * Filled from the intent in onStartCommand or onBind and read by
     * initRecordScreenHelperAndStartRecord, so they must be set before it runs.
     */
    private MediaProjection mediaProjection;
    private String screenVideoPath;
    private int screenVideoWidth;
    private int screenVideoHeight;
    private int screenVideoDpi;
    /**
     * False from the start of each recording until a helper reports success; MyBinder.recordFinish
     * returns it.
     */
    private boolean recordFinish;
    /**
     * True selects ScreenRecordByMRHelper, false (also the default when the extra is absent)
     * selects ScreenRecordByMCHelper; screenshot and stopRecordScreen read it again, so it has to
     * match the running helper.
     */
    private boolean isRemoteOrder;

    /**
     * Shows the "recording" notification and moves the service to the foreground. On Android 8.0
     * and above a low-importance channel is created and its id set on the builder; below 8.0 no
     * channel is used.
     */
    private void createNotificationChannel() {
        Notification.Builder builder = new Notification.Builder(this.getApplicationContext()); //获取Builder对象
        builder.setContentIntent(null) //设置通知栏点击意图
                .setContentText("正在录屏...") //设置内容文本
                .setWhen(System.currentTimeMillis()); //设置通知时间
        //android 8.0以上通知配置
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String CHANNEL_ONE_ID = "notification_id";
            builder.setChannelId(CHANNEL_ONE_ID);
        }
        //创建通知渠道
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW; //安卓8.0以上通知配置
            String CHANNEL_ONE_ID = "notification_id";
            String CHANNEL_ONE_NAME = "notification_name";
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, importance);
            manager.createNotificationChannel(notificationChannel);
        }
        Notification notification = builder.build(); // 获取构建好的通知栏
        // Plain assignment replaces every flag the builder set, leaving FLAG_AUTO_CANCEL alone.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // Uses the same fixed id 110 as STCodecRecordService.
        startForeground(110, notification);
    }

    private MediaProjectionManager getMediaProjectionManager() {
        return (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    /**
     * 初始化录屏辅助类，并开始录屏
     */
    private void initRecordScreenHelperAndStartRecord() {
        // Reset before a new helper is configured so MyBinder does not report the previous
        // recording as finished.
        recordFinish = false;
        // Remote-order path: this helper gets false as the last video parameter and is started
        // right after it is configured.
        if (isRemoteOrder) {
            screenRecordByMRHelper = ScreenRecordByMRHelper.config(getApplicationContext()).addListener(new IRemoteScreenRecordListener() {
                @Override
                public void onRecordScreenReady() {

                }

                @Override
                public void onRecordScreenStart() {

                }

                @Override
                public void onRecordScreenSuccess(File remoteScreenVideoFile) {
                    // Only the success callbacks set the flag; a failure leaves it false, so a
                    // polling client learns of failure only through the broadcast.
                    recordFinish = true;
                    AsyncLogger.Logging("录屏服务", "ScreenRecordByMRHelper onRecordScreenSuccess");
                }

                @Override
                public void onRecordScreenFail(String errorMsg) {
                    // Broadcasts the error but leaves recordFinish false and does not stop the
                    // helper here.
                    sendBroadcast(new Intent()
                            .setAction("record.screen.error")
                            .putExtra("errorMsg", errorMsg));
                }
            });
            screenRecordByMRHelper.setVideoParams(
                    screenVideoPath,
                    screenVideoWidth,
                    screenVideoHeight,
                    screenVideoDpi, false);

            screenRecordByMRHelper.setMediaProjection(mediaProjection);
            // Follows setMediaProjection, so the helper has the projection when recording begins.
            screenRecordByMRHelper.startRecord();
        } else {
            // Local path: this helper gets true as the last video parameter, and recording starts
            // only once it reports ready.
            screenRecordByMCHelper = ScreenRecordByMCHelper.config(getApplicationContext()).addListener(new IRemoteScreenRecordListener() {
                @Override
                public void onRecordScreenReady() {
                    // The only place this helper is started; if onRecordScreenReady never fires,
                    // no recording begins.
                    screenRecordByMCHelper.startRecord();
                }

                @Override
                public void onRecordScreenStart() {

                }

                @Override
                public void onRecordScreenSuccess(File remoteScreenVideoFile) {
                    recordFinish = true;
                    AsyncLogger.Logging("录屏服务", "ScreenRecordByMCHelper onRecordScreenSuccess");
                }

                @Override
                public void onRecordScreenFail(String errorMsg) {
                    sendBroadcast(new Intent()
                            .setAction("record.screen.error")
                            .putExtra("errorMsg", errorMsg));
                }
            });
            screenRecordByMCHelper.setVideoParams(
                    screenVideoPath,
                    screenVideoWidth,
                    screenVideoHeight,
                    screenVideoDpi, true);

            // No startRecord here; the ready callback above starts this helper.
            screenRecordByMCHelper.setMediaProjection(mediaProjection);
        }
    }

    /**
     * 获取Intent
     */
    public static Intent newScreenRecordService(Activity activity, int resultCode,
                                                Intent data, String screenVideoPath, boolean isRemoteOrder) {
        // Extra keys must match those read in onStartCommand and onBind; passing false for
        // isRemoteOrder selects ScreenRecordByMCHelper.
        Intent intent = new Intent(activity, ScreenRecordService.class);
        intent.putExtra("code", resultCode);
        intent.putExtra("data", data);
        intent.putExtra("screenVideoPath", screenVideoPath);
        intent.putExtra("isRemoteOrder", isRemoteOrder);
        return intent;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart after the process died brings no intent, so no capture grant to record
        // with.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        createNotificationChannel();
        // Read after startForeground, so the projection is requested from a service that is
        // already in the foreground.
        int resultCode = intent.getIntExtra("code", -1);
        Intent data = intent.getParcelableExtra("data");
        mediaProjection = getMediaProjectionManager().getMediaProjection(resultCode, data);
        screenVideoPath = intent.getStringExtra("screenVideoPath");
        isRemoteOrder = intent.getBooleanExtra("isRemoteOrder", false);
        // Capture size is fixed at 1280x720 whatever the device screen; only the dpi comes from
        // the device.
        screenVideoWidth = 1280;
        screenVideoHeight = 720;
        screenVideoDpi = StScreenUtil.getScreenDpi(getApplicationContext());
        // Must follow every field assignment above, since it reads the fields rather than the
        // intent.
        initRecordScreenHelperAndStartRecord();
        // The base result is START_STICKY for current targets, which is how a null intent can
        // reach the check above.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * A client in the same process casts the IBinder to MyBinder or IService; it holds no state
     * and forwards to the service.
     */
    public class MyBinder extends Binder implements IService {
        @Override
        public void doScreenshot(String screenVideoPath) {
            screenshot(screenVideoPath);
        }

        @Override
        public boolean recordFinish() {
            return recordFinish;
        }
    }

    /**
     * Sends the request to the helper chosen by isRemoteOrder, and only while that helper exists
     * and is recording; otherwise nothing happens.
     */
    public void screenshot(String screenVideoPath) {
        if (isRemoteOrder) {
            if (screenRecordByMRHelper != null && screenRecordByMRHelper.isRecording()) {
                screenRecordByMRHelper.screenShot(screenVideoPath);
            }
        } else {
            if (screenRecordByMCHelper != null && screenRecordByMCHelper.isRecording()) {
                screenRecordByMCHelper.screenShot(screenVideoPath);
            }
        }
    }

    /**
     * Stops whichever helper isRemoteOrder selects if it is recording; onDestroy is its only
     * caller.
     */
    private void stopRecordScreen() {
        if (isRemoteOrder) {
            if (screenRecordByMRHelper != null && screenRecordByMRHelper.isRecording()) {
                screenRecordByMRHelper.stopRecord();
            }
        } else {
            if (screenRecordByMCHelper != null && screenRecordByMCHelper.isRecording()) {
                screenRecordByMCHelper.stopRecord();
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Same setup as onStartCommand, so binding alone starts a recording; the intent has no
        // null check and must carry the extras from newScreenRecordService.
        createNotificationChannel();
        int resultCode = intent.getIntExtra("code", -1);
        Intent data = intent.getParcelableExtra("data");
        mediaProjection = getMediaProjectionManager().getMediaProjection(resultCode, data);
        screenVideoPath = intent.getStringExtra("screenVideoPath");
        isRemoteOrder = intent.getBooleanExtra("isRemoteOrder", false);
        screenVideoWidth = 1280;
        screenVideoHeight = 720;
        screenVideoDpi = StScreenUtil.getScreenDpi(getApplicationContext());
        initRecordScreenHelperAndStartRecord();
        return new MyBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends any recording still running when the service is destroyed.
        stopRecordScreen();
    }
}
