/*
 * Runs checks around a recording screen on behalf of the activity it wraps. It waits in the
 * background for the screen-record service to finish, logs device state on entry, and checks that
 * the local recording file is not empty. It also counts consecutive black frames from the local
 * video and the remote stream. The two black-frame counters are kept per instance. Each one raises
 * a confirm dialog once it reaches its threshold and is reset either by a normal frame or by the
 * "continue" button.
 */
package com.galravo.module_videoRecordBase.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.util.GsonUtils;
import com.galravo.base.util.StDeviceInfoUtil;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StImageUtil;
import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.util.BatteryUtil;
import com.galravo.sdk.screen.service.ScreenRecordService;
import com.tencent.trtc.TRTCCloudDef;

import java.io.File;

/**
 * Bounding T by StBaseActivity gives the checks the activity's dialog helpers and finish() without
 * casts.
 */
public class RecordCheckUtil<T extends StBaseActivity> {

    /**
     * Caches the last measured size so that, once the file is known to hold data, later calls skip
     * the disk read.
     */
    private long videoSize = 0;
    private final T context;

    public RecordCheckUtil(T activity) {
        context = activity;
    }

    /**
     * 检测录屏是否结束
     */
    public static void checkRecordFinish(@NonNull Activity activity, ScreenRecordService.IService service, Consumer<Boolean> call) {
        // Polls service.recordFinish() continuously on a pool thread without sleeping. A null
        // service therefore always runs the full five seconds.
        ThreadPoolAppUtil.getInstance().execute(() -> {
            long current = SystemClock.elapsedRealtime();
            // 最多等待 5 秒，录屏服务结束时提前退出
            while (SystemClock.elapsedRealtime() - current <= 5 * 1000) {
                if (service != null && service.recordFinish()) {
                    break;
                }
            }
            // The callback always receives true, whether the service finished or the wait timed
            // out, and it is delivered on the UI thread.
            activity.runOnUiThread(() -> {
                if (null != call) {
                    call.accept(true);
                }
            });
        });
    }

    /**
     * Counts consecutive frames with zero width or height. Any frame with a real size resets it to
     * 0.
     */
    private int remoteLocalBlackCount = 0;

    /**
     * 进入录制页时写入日志
     */
    public static void recordStartWriteLog(Context context, String tag, Order order) {
        // The order is serialised to JSON so the log holds its full state. A null memory info is
        // logged as the text "null" rather than failing.
        AsyncLogger.Logging(tag, "进入录制页：" + GsonUtils.getInstance().toJson(order));
        ActivityManager.MemoryInfo memoryInfo = StDeviceInfoUtil.getMemoryInfo(context);
        AsyncLogger.Logging(tag, "进入录制页，当前设备电池状态 = " + BatteryUtil.getBatteryLog(context)
                + " 当前系统内存 LowMemory：" + (memoryInfo == null ? "null" : memoryInfo.lowMemory)
        );
    }


    /**
     * 检测本地录屏文件大小
     */
    public void checkLocalScreenFileSize(File localFile) {
        // Once a size above 1 has been seen, every later call returns here and the file is never
        // re-measured.
        if (videoSize > 1) {
            return;
        }
        videoSize = StFileUtil.getInstance().getFileSize(localFile);
        // A size of 0 shows the dialog, and its button closes the activity. A size of exactly 1 is
        // neither cached as good nor reported, so the next call measures the file again.
        if (videoSize < 1) {
            AsyncLogger.Logging("现场双录", "检测录屏文件大小为0");
            String desc = "手机系统运行异常，请重新尝试录制";
            context.showAlertDialog(desc, "重录", new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    context.finish();
                }
            });
        }
    }

    /**
     * 检测本地屏幕
     */
    public void checkRemoteLocalBlack(TRTCCloudDef.TRTCVideoFrame videoFrame, Consumer<Boolean> call) {
        // Frames 1 to 10 with zero size raise the count from 0 to 10. Frame 11 sees 10 and shows
        // the dialog. It also bumps the count to 11, so further black frames keep counting past 10
        // and no second dialog appears until the count is reset.
        if (videoFrame.width == 0 || videoFrame.height == 0) {
            if (remoteLocalBlackCount == 10) {
                remoteLocalBlackCount++;
                context.showConfirmDialog(context.getString(R.string.tip), "检测到手机端黑屏，继续录制可能导致视频审核不通过，建议重新开始双录",
                        "重新录制", "继续录制",
                        new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                // "Re-record" hands true to the caller and leaves the counter at
                                // 11 or above, so this dialog does not reappear on its own.
                                if (call != null) {
                                    call.accept(true);
                                }
                            }
                        }, new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                // "Continue" resets the count, so another ten zero-sized frames
                                // bring the dialog back.
                                remoteLocalBlackCount = 0;
                            }
                        });
            } else {
                remoteLocalBlackCount++;
            }
        } else {
            remoteLocalBlackCount = 0;
        }
    }


    private int remoteRemoteBlackCount = 0;

    /**
     * 检测远端视频（录屏）
     */
    public void checkRemoteRemoteBlack(Bitmap bitmap, Consumer<Boolean> consumer) {
        // Uses the same threshold logic as checkRemoteLocalBlack. The difference is that blackness
        // is judged from the bitmap content rather than the frame size, and the count is kept
        // separately.
        boolean isBlack = StImageUtil.isBlackBitmap(bitmap);
        if (isBlack) {
            if (remoteRemoteBlackCount == 10) {
                remoteRemoteBlackCount++;
                context.showConfirmDialog(context.getString(R.string.tip), "检测到客户手机端黑屏，继续录制可能导致视频审核不通过，建议重新开始双录",
                        "重新录制", "继续录制",
                        new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                if (consumer != null) {
                                    consumer.accept(true);
                                }
                            }
                        }, new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                remoteRemoteBlackCount = 0;
                            }
                        });
            } else {
                remoteRemoteBlackCount++;
            }
        } else {
            remoteRemoteBlackCount = 0;
        }
    }

}
