/*
 * Sets up notification channels and ongoing notification builders for two features, and posts or
 * cancels notifications by id. Each public create method first makes sure its channel and channel
 * group exist, then returns a builder bound to that channel. The caller finishes that builder and
 * posts it with notifyNotification using the matching id getter. Channel setup runs only on API 26
 * and later; older devices just get the builder.
 */
package com.galravo.module_base.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.galravo.app.R;
import com.galravo.base.log.CLog;

public class NotificationUtil {

    /**
     * Used both as the channel group id and as the notification group key in the builders, so one
     * feature's notifications bundle together.
     */
    private static final String LOCAL_REMOTE_GROUP = "LocalRemote";

    /**
     * The system ties a user's settings for a channel to its id, so changing an id here yields a
     * fresh channel with default settings.
     */
    private static final String LOCAL_CHANNEL = "LocalRecord";
    private static final String REMOTE_CHANNEL = "RemoteRecord";
    private static final String SECURITY_DETECTION_GROUP = "SecurityDetectionGroup";
    private static final String SECURITY_DETECTION_CHANNEL = "SecurityDetection";
    /**
     * Posting again with the same id replaces the notification shown, and cancelling that id
     * removes it.
     */
    private static final int LOCAL_ID = 101;
    private static final int REMOTE_ID = 100;
    private static final int SECURITY_DETECTION_ID = 102;

    /**
     * With all set to true, every notification of this app is cancelled and ids are ignored. With
     * all set to false and no ids, nothing happens. Any exception is logged and swallowed.
     */
    public static void cancelNotification(Context context, boolean all, int... ids) {
        try {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            if (all) {
                manager.cancelAll();
            } else {
                if (ids != null && ids.length > 0) {
                    for (int id : ids) {
                        manager.cancel(id);
                    }
                }
            }
        } catch (Exception e) {
            CLog.e("cancelNotification", "error:" + e);
        }
    }

    /**
     * Posting an id that is already shown updates that notification in place; exceptions are
     * logged rather than thrown.
     */
    public static void notifyNotification(Context context, int id, Notification notification) {
        try {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            manager.notify(id, notification);
        } catch (Exception e) {
            CLog.e("notifyNotification", "error:" + e);
        }
    }

    public static void createSecurityDetectionChannel(Context context) {
        createSecurityDetectionChannel(context, SECURITY_DETECTION_CHANNEL, "安全检测",
                "关闭后可能导致安全检测失败");
    }

    /**
     * The channel is created first, so on API 26 and later the returned builder targets an
     * existing channel.
     */
    public static NotificationCompat.Builder createSecurityDetection(Context context) {
        //创建安全检测渠道
        createSecurityDetectionChannel(context);
        //创建安全检测的通知
        return createSecurityDetectionBuilder(context, SECURITY_DETECTION_CHANNEL, "安全检测中");
    }

    /**
     * Ongoing, so the user cannot swipe it away; the title is the app name, and the builder uses
     * the application context.
     */
    private static NotificationCompat.Builder createSecurityDetectionBuilder(Context context,
                                                                             String channel,
                                                                             String text) {
        return new NotificationCompat.Builder(context.getApplicationContext(), channel)
                .setOngoing(true)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setGroup(SECURITY_DETECTION_GROUP)
                .setSmallIcon(R.mipmap.ic_launcher);
    }

    /**
     * Calling this again with an existing channel id creates no duplicate and does not reset the
     * user's settings for that channel.
     */
    private static void createSecurityDetectionChannel(Context context,
                                                       String channel,
                                                       String name,
                                                       String description) {
        // Channel classes exist only from API 26; below that, the builder's channel id is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                //渠道组
                NotificationChannelGroup group = new NotificationChannelGroup(SECURITY_DETECTION_GROUP, "安全检测");
                // Group descriptions are available only from API 28.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    group.setDescription("APP运行环境的安全检测");
                }
                notificationManager.createNotificationChannelGroup(group);
                //渠道
                NotificationChannel notificationChannel = new NotificationChannel(channel, name, NotificationManager.IMPORTANCE_LOW);
                notificationChannel.setDescription(description);
                notificationChannel.enableLights(false);
                notificationChannel.enableVibration(false);
                notificationChannel.setGroup(SECURITY_DETECTION_GROUP);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    public static void createRemoteChannel(Context context) {
        createLocalRemoteChannel(context, REMOTE_CHANNEL, "远程双录", "关闭后可能导致双录失败");
    }

    /**
     * Follows the same steps as createSecurityDetection, but on the recording channel in the
     * local/remote group; pair it with getRemoteId when posting.
     */
    public static NotificationCompat.Builder createRemote(Context context) {
        //创建远程双录渠道
        createRemoteChannel(context);
        //创建远程双录的通知
        return createLocalRemoteBuilder(context, REMOTE_CHANNEL, "双录中");
    }

    public static int getRemoteId() {
        return REMOTE_ID;
    }

    public static int getSecurityDetectionId() {
        return SECURITY_DETECTION_ID;
    }

    private static NotificationCompat.Builder createLocalRemoteBuilder(Context context,
                                                                       String channel,
                                                                       String text) {
        return new NotificationCompat.Builder(context.getApplicationContext(), channel)
                .setOngoing(true)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setGroup(LOCAL_REMOTE_GROUP)
                .setSmallIcon(R.mipmap.ic_launcher);
    }

    /**
     * Follows the same setup as createSecurityDetectionChannel but under the recording group; each
     * call also re-creates the group, which the system treats as an update.
     */
    private static void createLocalRemoteChannel(Context context, String channel, String name,
                                                 String description) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                //渠道组
                NotificationChannelGroup group = new NotificationChannelGroup(LOCAL_REMOTE_GROUP, "双录");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    group.setDescription("现场和远程的双录");
                }
                notificationManager.createNotificationChannelGroup(group);
                //渠道
                NotificationChannel notificationChannel = new NotificationChannel(channel, name, NotificationManager.IMPORTANCE_LOW);
                notificationChannel.setDescription(description);
                notificationChannel.enableLights(false);
                notificationChannel.enableVibration(false);
                notificationChannel.setGroup(LOCAL_REMOTE_GROUP);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

}
