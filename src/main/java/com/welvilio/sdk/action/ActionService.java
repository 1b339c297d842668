package com.welvilio.sdk.action;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.welvilio.sdk.action2.MethodData;
import com.welvilio.sdk.agent.business.entity.ActionEventInfoBean;
import com.welvilio.sdk.agent.business.entity.AppStateData;
import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.bus.BusData;
import com.welvilio.sdk.config.AgentConfig;
import com.welvilio.sdk.event.EventBuffer;
import com.welvilio.sdk.filter.EventFilter;
import com.welvilio.sdk.lifecycle.BaseData;
import com.welvilio.sdk.logging.AgentLogger;
import com.welvilio.sdk.misc.EventReporter;
import com.welvilio.sdk.persist.EventPersister;
import com.welvilio.sdk.time.TimeUtils;
import com.welvilio.sdk.user.UserService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Buffers action events and handles them on the given Looper's thread, choosing a branch by
 * Message.what in handleWork. Recent action ids are kept in a list capped at 10, and the oldest id
 * is dropped first.
 */
public final class ActionService extends EventBuffer<WorkerMode> {
    private final ActionTracker tracker = new ActionTracker(this);
    private final RnActionHandler rnHandler = new RnActionHandler(this);
    private final int maxRecentActions = 10;
    private final AtomicInteger processedCount = new AtomicInteger(0);
    /**
     * Holds the ids recorded by mode 1 JS actions so that later mode 2 actions can be matched to
     * them. It never holds more than maxRecentActions entries.
     */
    private final List<String> recentActionIds = Collections.synchronizedList(new ArrayList<>(maxRecentActions));

    private static int MSG_TRACK_DATA = 0x1;
    private static int MSG_RN_DATA = 0x3;
    private static int MSG_NETWORK_DATA = 0x4;
    private static int MSG_BEAN_WITH_SERVICE = 0x5;
    private static int MSG_EVENT_BEAN = 0x6;
    private static int MSG_FLUSH = 0x7;
    private static int MSG_RESERVED = 0x8;
    private static int MSG_JS_ACTION = 0x9;

    public ActionService(Looper looper) {
        super(looper, WorkerMode.Holder.INSTANCE);
    }

    /**
     * Closes every gesture still waiting for its end node and uses the current time as their end
     * time.
     */
    private void flushWithTime() {
        long f = TimeUtils.now();
        resolveTime(0L);
        tracker.flushPending(f);
    }


    final void handleWork(Message message) {
        try {
            Object eventData = message.obj;
            // Only a flush message may carry no payload. Any other message with a null obj is
            // dropped, and codes with no branch, such as MSG_RESERVED, do nothing.
            if (eventData == null && message.what != MSG_FLUSH) {
                return;
            }

            if (message.what == MSG_TRACK_DATA) {
                MethodData methodData = (MethodData) eventData;
                trackData(methodData);
            } else if (message.what == MSG_RN_DATA) {
                RnActionHandler.RnActionData rnData = (RnActionHandler.RnActionData) eventData;
                handleRnData(rnData);
            } else if (message.what == MSG_NETWORK_DATA) {
                BaseData event = (BaseData) eventData;
                handleEventData(event);
            } else if (message.what == MSG_BEAN_WITH_SERVICE) {
                EventBean eventBean = (EventBean) eventData;
                dispatchBeanWithService(eventBean);
            } else if (message.what == MSG_EVENT_BEAN) {
                EventBean eventBean = (EventBean) eventData;
                dispatchBean(eventBean);
            } else if (message.what == MSG_JS_ACTION) {
                BusData busData = (BusData) eventData;
                handleJsActions(busData);
            } else if (message.what == MSG_FLUSH) {
                flushQueue();
            }
        } catch (Exception e) {
            AgentLogger.get().log("ActionService handleWork is error %s.", e);
        }
    }

    public final void clearAll() {
        tracker.clear();
        synchronized (events) {
            events.clear();
        }
        recentActionIds.clear();
    }

    public final void flushQueue() {
        EventRouter.Holder.INSTANCE.flush(this);
    }

    private static void dispatchBean(EventBean eventBean) {
        EventRouter.Holder.INSTANCE.dispatch(eventBean);
    }

    private void dispatchBeanWithService(EventBean bean) {
        EventRouter.Holder.INSTANCE.dispatchWithService(bean, this);
    }

    private void trackData(MethodData methodData) {
        tracker.handleData(methodData);
    }

    @SuppressWarnings("ConstantConditions")
    private void handleJsActions(BusData busData) {
        if (busData == null) return;
        List<EventBean> beans = busData.getEvents();
        beans = EventFilter.filter(beans, "action");
        for (EventBean bean : beans) {
            boolean isFiltered = false;
            if (bean == null) {
                continue;
            }
            String viewInfoIndex = "";
            if (bean.mEventInfo instanceof ActionEventInfoBean) {
                if (bean.eviForJs != null) {
                    viewInfoIndex = UserService.getInstance().generateAndPutUploadJSViewInfo(bean.eviForJs);
                    AgentLogger.get().log("handleJsActionData eei = %s", bean.eviForJs);
                } else {
                    AgentLogger.get().log("handleJsActionData eei is null");
                }
                ActionEventInfoBean eventInfoBean = (ActionEventInfoBean) bean.mEventInfo;
                // mode 1 记录 actionId；mode 2 只有匹配到已记录的 actionId 才保留
                if (!TextUtils.isEmpty(eventInfoBean.mActionId) && eventInfoBean.mMode == 1 && !AgentConfig.getInstance().isRecordingDisabled()) {
                    // Evict before adding so the size stays at most 10. For example, the 11th
                    // recorded id pushes out the 1st. While recording is disabled no id is stored,
                    // so matching mode 2 actions are filtered.
                    if (recentActionIds.size() >= maxRecentActions) {
                        recentActionIds.remove(0);
                    }
                    recentActionIds.add(eventInfoBean.mActionId);
                }
                if (!TextUtils.isEmpty(eventInfoBean.mActionId) && eventInfoBean.mMode == 2) {
                    // remove() consumes the id, so one mode 1 id admits a single mode 2 action. A
                    // repeat, or an id already evicted or cleared, is filtered. An action with an
                    // empty id is never filtered.
                    if (!recentActionIds.remove(eventInfoBean.mActionId)) {
                        isFiltered = true;
                    }
                }
            }
            if (isFiltered) {
                continue;
            }
            processedCount.getAndIncrement();
            // viewInfoIndex stays "" when the info is not an ActionEventInfoBean or eviForJs is
            // null.
            bean.mStateIndex = EventBean.getStateIndexImpl(viewInfoIndex);
            bean.fillTraceData();
            bean.busData = busData;
            EventReporter.report(bean);
            EventPersister.persist(bean);
            add(bean);
            AgentLogger.get().info("eventBean :" + bean.toString());
        }
    }

    private void handleRnData(RnActionHandler.RnActionData rnData) {
        rnHandler.handleRnAction(rnData);
    }

    private void handleEventData(BaseData baseData) {
        EventRouter.Holder.INSTANCE.handleEvent(this, baseData);
    }

    /**
     * 返回缓冲中的事件列表并清空缓冲。
     * 若 includePending 为 true：先 flush 待结束的手势。
     */
    public final List<EventBean> drainActions(boolean includePending) {
        // Pending gestures are flushed into the buffer before the copy is taken, so they appear in
        // the returned list.
        synchronized (events) {
            if (includePending) {
                long f = TimeUtils.now();
                resolveTime(0L);
                tracker.flushPending(f);
            }
            // Copy first and then clear, so the caller keeps the events while the buffer starts
            // empty.
            List<EventBean> copy = new ArrayList<>(events);
            clear();
            return copy;
        }
    }

    /**
     * Zero means no time was given and is replaced by TimeUtils.defaultTime(). Every other value,
     * including a negative one, is returned unchanged.
     */
    static long resolveTime(long t) {
        return t == 0 ? TimeUtils.defaultTime() : t;
    }

    public final void onAppStateChanged(AppStateData stateData) {
        // 切换到后台时清理 recentActionIds
        EventRouter.Holder.INSTANCE.onAppState(stateData);
        // Moving to the background drops all recorded ids, so any mode 2 action arriving
        // afterwards is filtered.
        if (AppStateData.BACKGROUND == stateData) {
            recentActionIds.clear();
        }
    }

    private static void applyConfig(final int sampleRate, final int bufCapacity, final int flushDelayMs) {
        EventRouter.Holder.INSTANCE.setSampleRate(sampleRate);
        EventRouter.Holder.INSTANCE.setBufferSize(bufCapacity);
        EventRouter.Holder.INSTANCE.setTimeout(flushDelayMs);
    }

}
