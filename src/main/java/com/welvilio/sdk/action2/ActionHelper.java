/*
 * Detects rapid repeated clicks on one view among method events of type 5 and marks them with a
 * rage flag. Static, class-synchronized state tracks the last view hash, the last click time and
 * the run length. The pending map stores each status-0 event's flag, so a later event found under
 * a matching key copies that flag and clears the entry.
 */
package com.welvilio.sdk.action2;

import com.welvilio.sdk.log.AgentLogger;
import com.welvilio.sdk.util.SafeHashMap;

import java.util.Map;

public final class ActionHelper {
    private static final String TAG = "ActionHelper";
    private static final long RAGE_WINDOW_MS = 300L; // 300ms 检测周期
    private static final int RAGE_THRESHOLD = 3; // 3次为愤怒点击
    /**
     * Length of the current run of quick clicks on the same view; reset to 1 when the view changes
     * or the gap reaches 300ms.
     */
    private static int clickCount;
    private static long lastTime;
    private static Map<MethodData, Integer> pending = new SafeHashMap<>();
    private static int lastViewHash = 0;

    /**
     * 检测愤怒点击，并更新统计数据
     *
     * @param methodData 待检测的点击行为数据
     */
    public synchronized static void checkRage(MethodData methodData) {
        try {
            // 空值校验及事件类型过滤
            if (methodData == null || methodData.getMethodType() != 5) {
                // Events of any other type, and null, leave all counters and the pending map
                // untouched.
                return;
            }
            // 非配对方法处理逻辑
            if (!pending.containsKey(methodData)) {
                long currentTime = methodData.getMethodTime();
                if (methodData.getMethodStatus() == 0) {
                    // 连续点击检测逻辑
                    if (methodData.getViewHashCode() == lastViewHash && (lastTime != 0) && (currentTime - lastTime) < RAGE_WINDOW_MS) {
                        // The count is not reset after flagging, so a fourth quick click reaches 4
                        // and is flagged too.
                        if (++clickCount >= RAGE_THRESHOLD) {
                            methodData.setRage(1);
                            pending.put(methodData, 1);
                            lastTime = currentTime;
                            return;
                        }
                    } else {
                        clickCount = 1; // 重置点击计数
                        lastViewHash = methodData.getViewHashCode();
                    }
                    pending.put(methodData, 0);
                    lastTime = currentTime;
                }
            } else {
                // 配对方法处理逻辑
                methodData.setRage(pending.get(methodData));
                pending.remove(methodData);
            }
        } catch (Throwable t) {
            // Any failure is logged and swallowed, so the event passes on with its rage value
            // unchanged.
            AgentLogger.getInstance().error("ActionHelp setRage error", t);
        }
    }

}
