/*
 * Collects SDK events and links each one into a call-relation tree held by the shared
 * CallRelationManager. Once isEnabled has run, the service does three things. It registers as a
 * filter for network, launch, action, view, crash and H5 events, as the handler for span events,
 * and as an app-state, activity and rage listener. It posts incoming method data and events with
 * sendMessage, using codes that handleMessage routes to the manager or to processEventInfo.
 * processEventInfo attaches each event bean to its node's parent and passes finished beans to the
 * manager, drainEvents later takes the manager's event list and copies action ids down to network
 * events, and isActive undoes the registrations and clears the state.
 */
package com.welvilio.sdk.callrelation;

import android.os.Message;
import android.text.TextUtils;

import com.welvilio.sdk.appstate.AppStateListener;
import com.welvilio.sdk.appstate.AppStateMonitor;
import com.welvilio.sdk.activity.ActivityEvent;
import com.welvilio.sdk.activity.ActivityEventListener;
import com.welvilio.sdk.activity.ActivityMonitor;
import com.welvilio.sdk.agent.business.entity.ActionEventInfoBean;
import com.welvilio.sdk.agent.business.entity.AppStateData;
import com.welvilio.sdk.agent.business.entity.BaseEventInfo;
import com.welvilio.sdk.agent.business.entity.CrashEventInfoBean;
import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.agent.business.entity.NetworkEventInfoBean;
import com.welvilio.sdk.agent.business.entity.ViewEventInfoBean;
import com.welvilio.sdk.core.BaseComponent;
import com.welvilio.sdk.core.ThreadManager;
import com.welvilio.sdk.util.TimeUtils;
import com.welvilio.sdk.context.AgentContext;
import com.welvilio.sdk.event.BaseEventTracker;
import com.welvilio.sdk.event.EventDispatcher;
import com.welvilio.sdk.action2.MethodData;
import com.welvilio.sdk.action2.RageCallback;
import com.welvilio.sdk.action2.ServiceManager;
import com.welvilio.sdk.launch.LaunchEvent;
import com.welvilio.sdk.lifecycle.BaseData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class DataCenterService extends BaseEventTracker implements
        AppStateListener, ActivityEventListener, EventDispatcher.EventHandler, EventDispatcher.EventFilter, RageCallback {

    /**
     * Message codes 0 to 4; handleMessage switches on the same literal values, and code 0 comes
     * from the default value of this field.
     */
    private static int MSG_PROCESS_EVENT;
    private static final int MSG_DISPATCH_DATA = 1;
    private static int MSG_NODE_TIMER = 2;
    private static int MSG_CUSTOM_CRASH = 3;
    private static int MSG_CALLBACK_EVENT = 4;
    /**
     * Number of repeated enter events for the same method still waiting for a matching leave
     * event; only the outermost enter/leave pair is dispatched.
     */
    private int mNestedCount;
    /**
     * Correlation id of the last view event seen in accept whose mModel equals 1; volatile so a
     * write in accept is visible to getCorrelationId on other threads.
     */
    private volatile String correlationId;
    private final String tag = "BRSDK-DataCenterService";
    private final String threadName = "BR-DataCenter-Thread";
    /**
     * Method name plus event id of the last non-finish activity event, compared in onActivityEvent
     * to spot a repeated enter of the same method.
     */
    private String lastEventKey = "";
    /**
     * Set by a finish activity event, so further consecutive finish events are dropped until an
     * event with another method name arrives.
     */
    private boolean finished = false;
    /**
     * Shared CallRelationManager singleton that owns the node tree; every branch of handleMessage
     * ends in a call on it, directly or through processEventInfo.
     */
    private CallRelationManager nodeStore;

    /**
     * Entry point for InstanceHolder; the byte argument only selects this overload, which chains
     * to the private constructors.
     */
    DataCenterService(byte flag) {
        this();
    }

    private DataCenterService() {
        this(null);
    }

    /**
     * Passes null, not the given context, to the base tracker. It wraps the events list with
     * Collections.synchronizedList so single add and clear calls are synchronized, and it binds
     * nodeStore to the CallRelationManager singleton.
     */
    private DataCenterService(AgentContext context) {
        super(null);
        events = Collections.synchronizedList(new ArrayList<EventBean>());
        nodeStore = CallRelationManager.InstanceHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is created when the JVM first initializes this class, on first access
     * such as getInstance, so creation is lazy and happens once.
     */
    static final class InstanceHolder {
        static final DataCenterService INSTANCE = new
                DataCenterService((byte) 0);

        private InstanceHolder() {
        }
    }

    public static DataCenterService getInstance() {
        return DataCenterService.InstanceHolder.INSTANCE;
    }

    /**
     * Runs the base handling first, then routes by code. Codes 0 and 4 process an event bean, with
     * 4 carrying it as the first element of an Object array. Code 1 adds method data, 2 fires a
     * node timer, 3 adds a custom crash, and any other code is ignored.
     */
    @Override
    protected final void handleMessage(Message bRMessage) {
        super.handleMessage(bRMessage);
        if (bRMessage == null) {
            return;
        }
        switch (bRMessage.what) {
            case 0:
                processEventInfo((EventBean) bRMessage.obj);
                break;
            case 1:
                nodeStore.addMethodEvent((BaseData) bRMessage.obj);
                break;
            case 2:
                nodeStore.onTimer((EventNode) bRMessage.obj);
                break;
            case 3:
                nodeStore.addCrashEvent((EventBean) bRMessage.obj);
                break;
            case 4:
                Object[] objs = (Object[]) bRMessage.obj;
                processEventInfo((EventBean) objs[0]);
                break;
            default:
                break;
        }
    }

    /**
     * On the first call, starts the service: it starts the worker thread, registers with the
     * service, app-state and activity monitors, adds the dispatcher filters and the span handler,
     * and gives nodeStore the handler. Later calls only log a skip, and the result is true either
     * way.
     */
    @Override
    public final boolean isEnabled() {
        if (!enabled) {
            logEvent("BRSDK-DataCenterService", BaseComponent.TraceLogEvent.START_BEGIN);
            enabled = true;
            startThread("BR-DataCenter-Thread");
            ServiceManager.getInstance().registerService(this);
            AppStateMonitor.getInstance().register(this);
            ActivityMonitor.getInstance().register(this);
            EventDispatcher.addFilter(EventDispatcher.EventType.NETWORK, this);
            EventDispatcher.addFilter(EventDispatcher.EventType.LAUNCH, this);
            EventDispatcher.addFilter(EventDispatcher.EventType.ACTION, this);
            EventDispatcher.addFilter(
                    EventDispatcher.EventType.VIEW, this);
            EventDispatcher.addFilter(
                    EventDispatcher.EventType.CRASH, this);
            EventDispatcher.addHandler(EventDispatcher.EventType.SPAN, this);
            EventDispatcher.addFilter(
                    EventDispatcher.EventType.H5, this);

            nodeStore.setHandler(handler);
            logEvent("BRSDK-DataCenterService", BaseComponent.TraceLogEvent.START_END);
        } else {
            logEvent("BRSDK-DataCenterService", BaseComponent.TraceLogEvent.START_SKIPPED);
        }
        return true;
    }

    /**
     * Forwards the launch, view and action switches to nodeStore, whether or not the service is
     * running.
     */
    public final void configure(boolean launchEnabled, boolean viewEnabled,
                                boolean actionEnabled) {
        nodeStore.setEnabledFlags(launchEnabled, viewEnabled, actionEnabled);
    }

    /**
     * Stops a running service by reversing isEnabled: it stops the thread, drops every
     * registration made there, clears correlationId, calls onRelease and empties the events list.
     * STOP_END is logged whether or not anything was stopped, and true is returned in both cases.
     */
    @Override
    public final boolean isActive() {
        if (enabled) {
            logEvent("BRSDK-DataCenterService", BaseComponent.TraceLogEvent.STOP_BEGIN);
            enabled = false;
            ThreadManager.getInstance().stopThread("BR-DataCenter-Thread");
            ServiceManager.getInstance().unRegisterService(this);
            AppStateMonitor.getInstance().unregister(this);
            ActivityMonitor.getInstance().unregister(this);
            EventDispatcher.removeFilter(EventDispatcher.EventType.NETWORK, this);
            EventDispatcher.removeFilter(EventDispatcher.EventType.LAUNCH, this);
            EventDispatcher.removeHandler(
                    EventDispatcher.EventType.SPAN, this);
            EventDispatcher.removeFilter(
                    EventDispatcher.EventType.ACTION, this);
            EventDispatcher.removeFilter(
                    EventDispatcher.EventType.VIEW, this);
            EventDispatcher.removeFilter(
                    EventDispatcher.EventType.CRASH, this);
            EventDispatcher.removeFilter(
                    EventDispatcher.EventType.H5, this);
            correlationId = null;
            onRelease();

            events.clear();
        } else {
            logger.info("DataCenterService no need stoped!");
        }
        logEvent("BRSDK-DataCenterService", BaseComponent.TraceLogEvent.STOP_END);
        return true;
    }

    /**
     * Drops only onPageSelected data that is not reportable. For example, onCreate data passes
     * whatever isReportable says, while onPageSelected data with isReportable false returns false.
     */
    private static boolean isDispatchable(BaseData bRData) {
        return !TextUtils.equals("onPageSelected",
                bRData.getMethodName()) || bRData.isReportable();
    }

    /**
     * While running, posts data to the worker thread as code 1; when stopped, hands it to
     * nodeStore on the calling thread instead, so it is still recorded.
     */
    private void dispatchEvent(BaseData value) {
        if (value == null) {
            return;
        }
        if (isDispatchable(value)) {
            if (enabled) {
                sendMessage(1, value);
            } else {
                nodeStore.addMethodEvent(value);
            }
        }
    }

    /**
     * Sends launch events through the same filtering and posting path as activity and rage method
     * data.
     */
    public final void onLifecycleEvent(LaunchEvent bREvent) {
        dispatchEvent(bREvent);
    }

    /**
     * Passes non-null app-state changes straight to nodeStore on the calling thread, without
     * posting a message.
     */
    @Override
    public final void onAppStateChanged(AppStateData appStateData) {
        if (appStateData == null) {
            return;
        }
        nodeStore.onAppStateChanged(appStateData);
    }

    /**
     * Dispatches activity method events through two filters: consecutive finish calls collapse to
     * the first one, and nested enter/leave pairs of the same method collapse to the outer pair.
     * Example: enter onCreate, enter onCreate, leave onCreate, leave onCreate dispatches the first
     * enter (count reset to 0), counts the second (1), swallows the first leave (back to 0) and
     * dispatches the second leave. Exceptions are swallowed.
     */
    @Override
    public final void onActivityEvent(
            ActivityEvent activityEvent) {
        if (activityEvent == null) {
            return;
        }
        try {
            if (TextUtils.equals(activityEvent.getMethodName(),
                    "finish")) {
                if (finished) {
                    return;
                } else {
                    finished = true;
                }
            } else {
                finished = false;
            }
            // 0 enters a method, 1 leaves it; repeated enters of the same key are only counted
            if (activityEvent.getEventId() == 0) {
                if (!lastEventKey.equals(activityEvent.getMethodName()
                        + activityEvent.getEventId())) {
                    // A new method resets the nesting depth, discarding any count left by an
                    // earlier unmatched enter.
                    mNestedCount = 0;
                    dispatchEvent(activityEvent);
                } else {
                    mNestedCount++;
                }
            } else {
                // Event ids other than 0 and 1 are not dispatched, but they still become the last
                // key below.
                if (activityEvent.getEventId() == 1) {
                    if (mNestedCount == 0) {
                        dispatchEvent(activityEvent);
                    } else {
                        mNestedCount--;
                    }
                }
            }

            // A finish event returns here before lastEventKey is updated, so the key keeps the
            // last non-finish method.
            if (finished) {
                return;
            }
            lastEventKey = activityEvent.getMethodName()
                    + activityEvent.getEventId();
        } catch (Exception e) {
        }
    }

    /**
     * Posts an app-info record of type 15, stamped with the current timestamp, the start time and
     * the calling thread id. It skips isDispatchable and, unlike dispatchEvent, does nothing while
     * stopped.
     */
    public final void dispatchAppInfo() {
        if (!enabled) {
            return;
        }
        BaseData methodData = new MethodData();
        methodData.setType(15);
        methodData.setTimestamp(TimeUtils.getTimestamp());
        methodData.setStartTime(TimeUtils.getStartTime());
        methodData.setThreadId(String.valueOf(Thread.currentThread().getId()));

        sendMessage(1, methodData
        );
    }

    /**
     * Rage-callback entry: non-null method data follows the normal dispatch path.
     */
    @Override
    public final void handle(MethodData rageMethodData) {
        if (rageMethodData == null) {
            return;
        }
        dispatchEvent(rageMethodData);
    }

    /**
     * Besides accepting or declining an event, records view correlation ids and stores crashes,
     * even when it then returns false. It returns true and queues the bean as code 0 only when the
     * uuid is non-empty and nodeStore already has a node for it.
     */
    @Override
    public final boolean accept(EventDispatcher.EventType evType,
                                EventBean eventBean) {
        if (evType == null || eventBean == null) {
            logger.warn("%s association return notifyEvent false,value is null, uuid %s",
                    "BRSDK-DataCenterService", eventBean != null ? eventBean.uuid : null);
            return false;
        }

        if (evType == EventDispatcher.EventType.VIEW) {
            BaseEventInfo bREventBaseInfo = eventBean.mEventInfo;
            if (bREventBaseInfo != null && bREventBaseInfo instanceof ViewEventInfoBean
                    && ((ViewEventInfoBean) bREventBaseInfo).mModel == 1) {
                correlationId = ((ViewEventInfoBean) bREventBaseInfo).mCorrelationId;
            }
        }

        if (evType == EventDispatcher.EventType.CRASH) {
            BaseEventInfo baseInfo = eventBean.mEventInfo;
            if (baseInfo != null && baseInfo instanceof CrashEventInfoBean) {
                // Custom crashes are queued as code 3; other crashes go to nodeStore immediately
                // on the calling thread.
                if (((CrashEventInfoBean) baseInfo).iscustom) {
                    sendMessage(3, eventBean);
                } else {
                    nodeStore.addCrashEvent(eventBean);
                }
            }
        }

        // An event without a known node is declined here and is not queued for processEventInfo by
        // this method.
        if (TextUtils.isEmpty(eventBean.uuid) ||
                nodeStore.getEventCallRelation(eventBean.uuid) == null) {
            return false;
        }

        sendMessage(0, eventBean);
        return true;
    }

    /**
     * Span handler. With no callback nothing happens, and with a missing type or bean or an empty
     * uuid the callback gets false at once. Otherwise the callback rides on the bean, and
     * processEventInfo reports through it whether a node existed once code 0 is handled.
     */
    @Override
    public final void handle(EventDispatcher.EventType evType,
                             EventBean eventBean,
                             EventDispatcher.EventCallback eventCallback) {
        if (eventCallback == null) {
            return;
        }
        if (evType == null || eventBean == null ||
                TextUtils.isEmpty(eventBean.uuid)) {
            eventCallback.onResult(false, eventBean);
            return;
        }
        eventBean.callBack = eventCallback;
        sendMessage(0, eventBean);
    }

    /**
     * Returns the list from nodeStore.getEvents after stamping action ids into the network
     * descendants of each bean, and clears this tracker's own events list; no copy is made here.
     */
    public final List<EventBean> drainEvents() {
        List<EventBean> beans = nodeStore.getEvents();

        for (EventBean bean : beans) {
            propagateActionId(bean, null);
        }
        events.clear();
        return beans;
    }

    public final String getCorrelationId() {
        return correlationId;
    }

    /**
     * Walks one bean tree depth-first, carrying the nearest enclosing action id. An action bean
     * replaces the id with its own mActionId, network beans receive it and are not descended into,
     * and other beans pass it on. Example: action A (id a1) -> view V -> network N sets N's id to
     * a1, while a network bean directly under a non-action root gets defaultId, which is null from
     * drainEvents.
     */
    private static void propagateActionId(EventBean bean,
                                          String defaultId) {
        String id = defaultId;
        if (TextUtils.equals(bean.mEventType, "action")) {
            id = ((ActionEventInfoBean) bean.mEventInfo).mActionId;
        }
        List<EventBean> children = bean.mRelatedEvents;
        if (children == null || children.size() == 0) {
            return;
        }
        for (EventBean e : bean.mRelatedEvents) {
            if (TextUtils.equals(e.mEventType, "network")) {
                ((NetworkEventInfoBean) e.mEventInfo).mActionId = id;
            } else {
                propagateActionId(e, id);
            }
        }
    }

    /**
     * Flattens a bean tree into traceEvents in pre-order, calling fillTraceData on each bean
     * before adding it. For root R with children A (which has child A1) and B, the list becomes R,
     * A, A1, B.
     */
    private void collectTraceEvents(EventBean traceEvent,
                                    List<EventBean> traceEvents) {
        traceEvent.fillTraceData();
        traceEvents.add(traceEvent);
        List<EventBean> childTrace = traceEvent.mRelatedEvents;
        if (childTrace == null || childTrace.size() == 0) {
            return;
        }
        for (EventBean child : traceEvent.mRelatedEvents) {
            collectTraceEvents(child, traceEvents);
        }
    }

    /**
     * Called by handleMessage for codes 0 and 4: links a bean to its EventNode and parent, then
     * decides whether the node's bean is complete enough to hand to nodeStore. The callback, if
     * any, learns first whether a node exists, even when nothing else happens. A node keeps only
     * the first bean it receives; later beans for the same uuid are logged and dropped.
     */
    public final void processEventInfo(EventBean bEventBean) {

        boolean isHandle = nodeStore.getEventCallRelation(bEventBean.uuid) != null;
        logger.debug("%s processEventInfo resp: %s,info: %s", "BRSDK-DataCenterService", isHandle, bEventBean);

        EventDispatcher.EventCallback callback = bEventBean.callBack;
        if (callback != null) {
            callback.onResult(isHandle, bEventBean);
        }
        if (!isHandle) {
            return;
        }

        if (TextUtils.isEmpty(bEventBean.uuid) ||
                nodeStore.getEventCallRelation(bEventBean.uuid) == null) {
            return;
        }


        EventNode node1 = nodeStore.getEventCallRelation(bEventBean.uuid);


        if (node1 == null) {
            return;
        }
        if (node1.getCurrentEventBean() != null) {
            logger.debug("%s CurrentEventBean: %s", "BRSDK-DataCenterService", node1.getCurrentEventBean());
            return;
        }
        node1.setCurrentEventBean(bEventBean);
        EventNode parent = node1.getParent();

        // A view event whose immediate parent is a root named with a startActivity prefix is cut
        // loose. Only the immediate parent link is cleared, so the node is handled as its own root
        // here, while its root reference and the counts stay as they were.
        if (parent != null &&
                TextUtils.equals(bEventBean.mEventType, "view") &&
                parent.getParent() == null &&
                !TextUtils.isEmpty(parent.getMethodName()) &&
                parent.getMethodName().startsWith("startActivity")) {
            parent = null;

            node1.detachParent(null);
        }
        logger.debug("%s parentNode: %s", "BRSDK-DataCenterService", parent);
        if (parent != null) {
            if (parent.getRelatedEvents() == null) {
                parent.setRelatedEvents(new ArrayList<>());
            }
            // addChild keeps the public parent field pointing at the tree root, so either branch
            // decrements the root's outstanding count, whether the immediate parent is the root
            // itself or a deeper node.
            if (parent.parent == null) {
                parent.closeNodeCount.decrementAndGet();
            } else {
                parent.parent.closeNodeCount.decrementAndGet();
            }
            bEventBean.mRelatedEventsType = node1.relatedEventsType;

            // The parent's current bean shares this same list object, so beans added later for
            // other children also show up in it.
            parent.getRelatedEvents().add(bEventBean);
            if (parent.getCurrentEventBean() != null) {
                parent.getCurrentEventBean().mRelatedEvents = parent.getRelatedEvents();
            }
        } else {
            bEventBean.mRelatedEventsType = 0;
            // A root with child nodes gets an empty list now, so its bean is handed to nodeStore
            // below at once; children arriving later are added to this same list, which the bean
            // also references.
            if (node1.getChildren() != null && node1.getChildren().size() > 0 && node1.getRelatedEvents() == null) {
                node1.setRelatedEvents(new ArrayList<>());
            }
            node1.setCurrentEventBean(bEventBean);
        }
        logger.debug("%s node uuid=%s, mCloseNodeCount = %s, mRelatedEvents = %s  ", "BRSDK-DataCenterService",
                node1.getUuid(), Integer.valueOf(node1.closeNodeCount.get()), bEventBean.mRelatedEvents);

        List<EventBean> tmp = node1.getRelatedEvents();

        bEventBean.mRelatedEvents = tmp;
        // EventNode.addChild counts only on the root, so a non-root node built with the
        // three-argument constructor keeps closeNodeCount at 0 and its bean is handed on here. A
        // root with collected related beans waits until its count reaches 0. Example: root R with
        // children A and B starts at 2; A and B arriving bring it to 0, and R's bean, arriving
        // last with [A, B], is handed on.
        if (tmp == null ||
                tmp.isEmpty() ||
                node1.closeNodeCount.get() == 0) {

            nodeStore.receiveEvent(node1.getUuid(), bEventBean);
        }
        // Beans with a negative event time are also kept in this tracker's own list through
        // addEvent.
        if (bEventBean.getEventTime() < 0) {
            addEvent(bEventBean);
        }
        // Network, H5 and span beans make nodeStore close the child action for this node's uuid.
        if (Objects.equals(bEventBean.mEventType, "network") ||
                Objects.equals(bEventBean.mEventType, "h5") ||
                Objects.equals(bEventBean.mEventType, "span")) {
            nodeStore.closeChildAction(node1.getUuid());
        }
    }
}
