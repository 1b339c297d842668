package com.welvilio.sdk.action;

import android.view.View;

import com.welvilio.sdk.action2.ActionHelper;
import com.welvilio.sdk.action2.MethodData;
import com.welvilio.sdk.agent.business.entity.ActionEventInfoBean;
import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.logging.AgentLogger;
import com.welvilio.sdk.util.IoUtils;
import com.welvilio.sdk.util.SafeHashMap;

import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Pairs gesture start nodes (phase 0) with end nodes (phase 1) by key and emits one action event
 * per finished gesture. Only one key is tracked as current, and matchCount counts its open starts.
 */
public class ActionTracker {
    private ActionService service;
    private Map<String, MethodData> pendingActions;
    private volatile String currentKey;
    private int matchCount;

    public ActionTracker(ActionService service) {
        this.service = service;
        pendingActions = new SafeHashMap<>();
    }

    public final void handleData(MethodData methodData) {
        // Masking runs before the node is stored, so the stored start node already carries the
        // masked text.
        ActionSensitiveFilter.maskSensitive(methodData);
        // 0：手势开始节点
        if (methodData.getPhase() == 0) {
            String key = methodData.getKey();
            if (key == null) {
                return;
            }
            // A start with another key while one is current is only logged. The current key stays,
            // but the node is still stored below.
            if (currentKey == null) {
                ActionHelper.checkRage(methodData);
                currentKey = key;
                matchCount = 1;
            } else if (!key.equals(currentKey)) {
                AgentLogger.get().log("miKey=%s,mCurrentDataKey=%s", key, currentKey);
            } else {
                matchCount++;
            }
            synchronized (pendingActions) {
                // The first start for a key wins. Later starts with the same key do not replace
                // it, so its start time and ids are the ones reported.
                if (!pendingActions.containsKey(key)) {
                    pendingActions.put(key, methodData);
                }
            }
        // 1：手势结束节点
        } else if (methodData.getPhase() == 1) {
            synchronized (pendingActions) {
                String key = methodData.getKey();
                if (key == null) {
                    return;
                }
                MethodData stored = pendingActions.get(key);
                if (stored == null) {
                    return;
                }
                boolean needFinish;
                // 当前正在追踪一个待结束的 action 手势，收到的是当前被追踪对象的结束点
                // 若结束了，需要将存储待结束的 action 手势清掉；将 key 清掉
                if (key.equals(currentKey)) {
                    // For example, start A, start A, end A, end A gives matchCount 1, 2, 1, 0, and
                    // the event is emitted only on the second end.
                    matchCount--;
                    if (matchCount == 0) {
                        needFinish = true;
                        currentKey = null;
                        pendingActions.remove(key);
                    } else {
                        needFinish = false;
                    }
                } else {
                    // 与当前正在追踪的 key 不同：清掉当前 key，移除该 key 存储的手势并直接上报
                    needFinish = true;
                    currentKey = null;
                    pendingActions.remove(key);
                }
                if (needFinish) {
                    // The end node's start time is the end time. For example, a stored start of
                    // 1000 and an end of 1250 give a raw load time of 250.
                    emitActionEvent(stored, methodData.getStartTime());
                }
            }
        }
    }

    private void emitActionEvent(MethodData methodData, long endTime) {
        if (methodData == null) {
            return;
        }

        EventBean eventBean = new EventBean();
        eventBean.mEventType = "action";
        eventBean.setEventTime(ActionService.resolveTime(methodData.getTimeStamp()));
        eventBean.mStateIndex = eventBean.getStateIndex();

        ActionEventInfoBean actionEventInfoBean = new ActionEventInfoBean();
        // onItemSelected nodes get no action id and no mode. Every other node gets an id, a random
        // UUID when it has none, which is also written back into the node.
        if (!methodData.getMethodName().startsWith("onItemSelected")) {
            if (!IoUtils.isEmpty(methodData.getActionId())) {
                actionEventInfoBean.mActionId = methodData.getActionId();
            } else {
                methodData.setActionId(UUID.randomUUID().toString());
                actionEventInfoBean.mActionId = methodData.getActionId();
            }
            actionEventInfoBean.mMode = 1;
            actionEventInfoBean.mIsCustomEnd = false;
        }
        if (methodData.isAsync()) {
            actionEventInfoBean.mType = 2;
        } else {
            actionEventInfoBean.mType = 1;
        }
        actionEventInfoBean.isRage = methodData.getRage();
        actionEventInfoBean.mSourceAction = 0;
        actionEventInfoBean.mName = methodData.getActivityName() == null ? View.class.getSimpleName() : methodData.getActivityName();
        actionEventInfoBean.mViewName = methodData.getViewName();

        if (methodData.getViewType() != null) {
            actionEventInfoBean.mViewType = methodData.getViewType().getValue();
        }
        actionEventInfoBean.mInfo = methodData.getMethodName() + IoUtils.buildInfo(methodData.getExtraMessage(), methodData.getViewId());
        actionEventInfoBean.isCustom = false;
        actionEventInfoBean.isSlow = false;
        actionEventInfoBean.mLoadTime = IoUtils.normalizeTime(endTime - methodData.getStartTime());
        //控件属性初始化
        actionEventInfoBean.mControlInfo = new ActionEventInfoBean.ControlInfo();
        actionEventInfoBean.mControlInfo.viewId = methodData.getStringId();
        actionEventInfoBean.mControlInfo.typeDescription = methodData.getActivityName() == null ? View.class.getSimpleName() : methodData.getActivityName();
        actionEventInfoBean.mControlInfo.text = methodData.getText();
        eventBean.mEventInfo = actionEventInfoBean;
        eventBean.fillTraceData();
        service.add(eventBean);
    }

    @SuppressWarnings("SuspiciousMethodCalls")
    public final void flushPending(long endTime) {
        // matchCount is not reset here; the next start with a new key sets it to 1.
        synchronized (pendingActions) {
            if (pendingActions.isEmpty()) {
                return;
            }
            // 上报所有剩余的待结束手势
            Iterator<Map.Entry<String, MethodData>> iterator = pendingActions.entrySet().iterator();
            while (iterator.hasNext()) {
                MethodData methodData = iterator.next().getValue();
                // Each entry is removed before it is emitted, so a stored node is reported only
                // once.
                iterator.remove();

                emitActionEvent(methodData, endTime);
            }
            currentKey = null;
        }
    }

    public final void clear() {
        synchronized (pendingActions) {
            pendingActions.clear();
        }
    }

    /**
     * Walks the iterator to a random index below set.size(). An empty set makes nextInt throw
     * IllegalArgumentException.
     */
    public static <T> T randomElement(Set<T> set, Random random) {
        int randomIndex = random.nextInt(set.size());
        Iterator<T> iterator = set.iterator();
        for (int i = 0; i < randomIndex; i++) {
            if (!iterator.hasNext()) {
                break;
            }
            iterator.next();
        }
        return iterator.next();
    }

    public ActionTracker() {
    }
}
