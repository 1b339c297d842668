/*
 * Polls the latest network quality snapshot every ten seconds on the main thread and shows one
 * toast naming each participant whose quality is weak or unavailable. onQualityChange only stores
 * the latest local and remote values, which the runnable then reads. startNetCheck begins the
 * cycle, and because the runnable reschedules itself before checking, it repeats until
 * stopNetCheck removes it.
 */
package com.galravo.module_remote.util;

import android.os.Handler;
import android.os.Looper;

import com.galravo.base.util.StToastUtil;
import com.galravo.module_remote.listener.IRemoteRoleListener;
import com.galravo.rtc2.entity.RoleInfo;
import com.galravo.rtc2.listener.IQualityChangeListener;
import com.tencent.trtc.TRTCCloudDef.TRTCQuality;

import java.util.ArrayList;

/**
 * Description : 远程网络情况检测
 */
public class RemoteQualityUtil implements IQualityChangeListener {

    private final Handler handler;
    private final Runnable toastRunnable;
    private TRTCQuality localQuality;
    private ArrayList<TRTCQuality> remoteQuality;
    private IRemoteRoleListener listener;

    public RemoteQualityUtil(IRemoteRoleListener listener) {
        this.listener = listener;
        this.handler = new Handler(Looper.getMainLooper());
        toastRunnable = () -> {
            // Rescheduling first keeps the poll running even when no snapshot has arrived or
            // nothing is shown.
            startNetCheck();
            if (localQuality == null || remoteQuality == null) {
                return;
            }
            StringBuilder msg = new StringBuilder();
            // 检查远端网络情况
            for (TRTCQuality item : remoteQuality) {
                // Quality 3 to 5 reports a weak signal and 6 or more an unavailable link; for
                // example, a remote value of 4 adds the role name plus the weak-signal text, while
                // 2 adds nothing.
                if (item.quality >= 3) {
                    if (msg.length() > 0) {
                        msg.append("\n");
                    }
                    msg.append(getRoleName(item.userId));
                    if (item.quality >= 6) {
                        msg.append("网络链接不可用");
                    } else {
                        msg.append("网络信号弱");
                    }
                    msg.append("，请提醒客户保持网络环境良好");
                }
            }
            // 检查自己的网络情况
            if (localQuality.quality >= 3) {
                if (msg.length() > 0) {
                    msg.append("\n");
                }
                msg.append(getRoleName(localQuality.userId));
                if (localQuality.quality >= 6) {
                    msg.append("网络链接不可用");
                } else {
                    msg.append("网络信号弱");
                }
                msg.append("，请保持网络环境良好");
            }
            if (msg.length() > 0) {
                StToastUtil.showShort(msg.toString());
            }
        };
    }

    /**
     * 获取角色名称
     */
    private String getRoleName(String userId) {
        if (listener != null) {
            RoleInfo role = listener.getRole(userId);
            if (role != null) {
                return role.getRoleName();
            }
        }
        // The name is empty when there is no listener or no matching role, so the line starts
        // directly with the status text.
        return "";
    }

    @Override
    public void onQualityChange(TRTCQuality localQuality, ArrayList<TRTCQuality> remoteQuality) {
        this.localQuality = localQuality;
        this.remoteQuality = remoteQuality;
    }

    public void startNetCheck() {
        // Removing first keeps at most one pending runnable, so repeated calls do not stack
        // checks.
        stopNetCheck();
        handler.postDelayed(toastRunnable, 10 * 1000);
    }

    public void stopNetCheck() {
        handler.removeCallbacks(toastRunnable);
    }
}
