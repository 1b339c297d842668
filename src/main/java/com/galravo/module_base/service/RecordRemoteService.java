/*
 * Runs a foreground service that does nothing beyond posting the remote notification from
 * NotificationUtil while it is alive. start launches the service and sets a static flag. stop does
 * nothing unless start has succeeded at least once; otherwise it stops the service and cancels
 * that notification.
 */
package com.galravo.module_base.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.galravo.base.log.CLog;
import com.galravo.module_base.util.NotificationUtil;

public class RecordRemoteService extends Service {
    /**
     * Set once start succeeds and never cleared here, so stop still acts after an earlier stop.
     */
    private static boolean start;

    private static int getRemoteId() {
        return NotificationUtil.getRemoteId();
    }

    public static void start(Context context) {
        try {
            ContextCompat.startForegroundService(context, new Intent(context, RecordRemoteService.class));
            start = true;
        }
        catch (Exception e) {
            CLog.e("start:" + e.getMessage());
        }
    }

    public static void stop(Context context) {
        if (!start) {
            return;
        }
        try {
            context.stopService(new Intent(context, RecordRemoteService.class));
        }
        catch (Exception e) {
            CLog.e("stop:" + e.getMessage());
        }
        NotificationUtil.cancelNotification(context, false, getRemoteId());
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationCompat.Builder builder = NotificationUtil.createRemote(this);
        // startForeground must follow startForegroundService promptly or the system stops the app,
        // so it runs in onCreate.
        startForeground(getRemoteId(), builder.build());
    }
}
