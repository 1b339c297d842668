/*
 * Builds per-action call trees from instrumented method, lifecycle, launch, network, span and H5
 * events, and turns finished actions into EventBeans for upload. addMethodEvent classifies each
 * event, then either opens or closes a root through addNode or extends an open tree through
 * addMethod, which uses findNodeFor and the per-thread frame lists in nodesByThread to choose the
 * parent. A root ActionEventInfoBean stays open while its unclosed-node count is nonzero or its
 * async-node list is non-empty. Handler timers force stuck nodes closed through timeoutClose, and
 * closeAction decides when a root is finished, either queueing its bean after a 500 ms delay or
 * parking its EventNode in waitingRelations until receiveEvent or onTimer resolves it. Finished
 * beans accumulate in pendingEvents until getEvents drains them, and backgrounding or a non-custom
 * crash force-closes every open root.
 */
package com.welvilio.sdk.callrelation;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.welvilio.sdk.action.ActionSensitiveFilter;
import com.welvilio.sdk.action2.ActionHelper;
import com.welvilio.sdk.action2.MethodData;
import com.welvilio.sdk.activity.ActivityEvent;
import com.welvilio.sdk.agent.business.entity.ActionEventInfoBean;
import com.welvilio.sdk.agent.business.entity.ActionMethodNode;
import com.welvilio.sdk.agent.business.entity.AppStateData;
import com.welvilio.sdk.agent.business.entity.CrashEventInfoBean;
import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.config.AgentConfig;
import com.welvilio.sdk.event.EventDispatcher;
import com.welvilio.sdk.launch.LaunchEvent;
import com.welvilio.sdk.lifecycle.BaseData;
import com.welvilio.sdk.log.AgentLogger;
import com.welvilio.sdk.log.Logger;
import com.welvilio.sdk.time.TimeUtils;
import com.welvilio.sdk.util.HeaderUtils;
import com.welvilio.sdk.util.IoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared singleton reached through getInstance. Every collection is wrapped in a synchronized
 * view, and compound steps lock the collection itself, for example nodesByThread, so that a lookup
 * and the edit that follows it happen as one step across the instrumented threads and the
 * handler's thread.
 */
public class CallRelationManager {
    private static final String TAG = "BRSDK-CallRelation";

    /**
     * Set by setEnabledFlags; in addMethodEvent, viewEnabled gates lifecycle and view-change
     * events and actionEnabled gates trigger actions.
     */
    private boolean launchEnabled;
    private boolean viewEnabled;
    private boolean actionEnabled;

    /**
     * key:stateKey
     * 有一个问题，假如一个action触发之后变化状态没有收到回来，那么以后相同状态下的action将不会进来
     */
    private final Map<String, Integer> actionRefCounts = Collections.synchronizedMap(new HashMap<String, Integer>());

    /**
     * 当前线程保存的节点，这里边主要包含异步节点、异步后的子节点
     */
    private final Map<Long, List<ActionMethodNode>> nodesByThread = Collections.synchronizedMap(new HashMap<Long, List<ActionMethodNode>>());
    /**
     * 根节点，生命周期该变化后会生成action
     */
    private final List<ActionEventInfoBean> rootEvents = Collections.synchronizedList(new ArrayList<ActionEventInfoBean>());

    /**
     * 按uuid保存的网络、span、H5节点，用于建立burst之间的关系
     */
    private final Map<String, ActionMethodNode> nodesByUuid = Collections.synchronizedMap(new HashMap<String, ActionMethodNode>());
    /**
     * 超时的runnable存在这里面，如果在子线程结束了，会移除超时定时任务
     */
    private final Map<Integer, TimeoutRunnable> timers = Collections.synchronizedMap(new HashMap<Integer, TimeoutRunnable>());
    /**
     * 待上传的eventBean
     */
    private final List<EventBean> pendingEvents = Collections.synchronizedList(new ArrayList<EventBean>());
    /**
     * 获取产生burst之间的事件
     */
    private final Map<String, EventNode> eventRelations = Collections.synchronizedMap(new HashMap<String, EventNode>());
    /**
     * 最近的一个view节点
     */
    private ActionMethodNode currentNode = null;

    /**
     * Runs every TimeoutRunnable, DelayedCloseRunnable and the delayed what-2 message that
     * closeAction sends; addTimer arms nothing while it is null.
     */
    private Handler handler;
    /**
     * 超时action对象，不能立刻上传,存放超时的action uuid列表，等子burst结束后，上传
     */
    private final Map<String, EventNode> waitingRelations = Collections.synchronizedMap(new HashMap<String, EventNode>());
    /**
     * The delayed close closeAction last posted for each action id: a later close of the action
     * removes it from the handler before posting its own (removeCallbacks of null removes nothing).
     */
    private final Map<String, DelayedCloseRunnable> delayedCloses = Collections.synchronizedMap(new HashMap<String, DelayedCloseRunnable>());

    /**
     * 当sdk已经开启的情况，在处理启动事件完成前，收到的其他生命周期变更事件放置在此，待启动事件处理完后，进行处理
     */
    private final List<BaseData> pendingLifeCycles = Collections.synchronizedList(new ArrayList<BaseData>());
    /**
     * Milliseconds. Default delay for node timers in addTimer and for the delayed message in
     * closeAction, so a node with no end event is swept about 30 seconds after its timer is armed.
     */
    private static final int TIMEOUT_MS = 30000;
    /* 单次action最多监控的方法数量*/
    private static final int MAX_CHILD_COUNT = 300;
    /**
     * Prefix tested both when a nested send is lifted to its parent and when a finished send
     * re-arms its primary timer in addMethod.
     */
    private static final String OKHTTP3_PREFIX = "okhttp3";
    /**
     * Limit addMethod applies when linking an orphan send, span or H5 event to currentNode.
     */
    private static final int ASSOCIATION_WINDOW_MS = 500000;

    private final Logger logger;
    /**
     * getInstance returns one shared instance; a manager built separately through this constructor
     * holds its own independent state.
     */
    public CallRelationManager() {
        this.logger = AgentLogger.getInstance();
    }

    public static CallRelationManager getInstance() {

        // Holder idiom: InstanceHolder is initialized, and the manager built, on the first call,
        // and JVM class initialization makes that creation happen once even under concurrent first
        // calls.
        return InstanceHolder.INSTANCE;
    }

    /**
     * Must be set before events that need timers or delayed closes arrive; timers that addTimer is
     * asked for while the handler is null are never created.
     */
    public final void setHandler(final Handler handle) {
        this.handler = handle;
    }

    // 移除线程上的节点，并把父节点加入父节点所在的线程
    private void moveParentToParentThread(ActionMethodNode actionMethodNode, long threadId) {
        synchronized (nodesByThread) {
            List<ActionMethodNode> nodeList = nodesByThread.get(threadId);
            if (nodeList != null) {
                nodeList.remove(actionMethodNode);
                if (actionMethodNode.getParent() != null) {
                    List<ActionMethodNode> parentList = nodesByThread.get(actionMethodNode.getParent().getThreadId());
                    if (parentList != null) {
                        parentList.add(actionMethodNode.getParent());
                    }
                }
            }
        }
    }

    /**
     * Unlike replaceWithParent, the parent is not pushed back, so the thread's list no longer
     * holds a frame from this branch.
     */
    private void removeNodeFromThread(ActionMethodNode actionMethodNode, long threadId) {
        synchronized (nodesByThread) {
            List<ActionMethodNode> nodeList = nodesByThread.get(threadId);
            if (nodeList != null) {
                nodeList.remove(actionMethodNode);
            }
        }
    }

    // 自定义action结束，结束整个action
    private void handleCustomActionEnd(BaseData baseData) {
        // Resolves the node through the same per-thread lookup as other events; an end on a thread
        // holding no open frame is ignored.
        ActionMethodNode node = findNodeFor(baseData);
        if (node == null) {
            return;
        }
        node.setCustomEnd(true);
        ActionEventInfoBean rootNode = node.getRootNode();
        rootNode.mIsCustomEnd = Boolean.TRUE;
        // Load time is fixed only once and measured on the event-time clock from the root's start,
        // e.g. a root started at 1,000 and ended by an event at 4,500 gets computeDuration(3,500).
        if (rootNode.mLoadTime == 0) {
            rootNode.mLoadTime = IoUtils.computeDuration(baseData.getEventTime() - rootNode.mStartTime);
        }
        // Ending every descendant and clearing the async list leaves only the unclosed count in
        // the way, so the closeAction below, which decrements once, can finish the root without
        // waiting for timers.
        endNodeRecursively(rootNode.mMethod, baseData.getTimestamp());
        node.getRootNode().getAsyncNodes().clear();
        closeAction(node.getRootNode(), false, true, null);
    }

    private Long getLastEndTime() {
        ActionMethodNode lastNode = currentNode;
        if (lastNode != null) {
            return lastNode.getEndTime();
        }
        return 0L;
    }

    // 创建action根节点，或者结束根节点
    private void addNode(BaseData baseData) {
        // Phase 0 opens a new root action; any other phase closes the matching frame on the
        // event's thread.
        logger.debug("%s addNode:%s tid:%d", TAG, baseData, Thread.currentThread().getId());
        if (baseData.getPhase() == 0) {
            // The root is level 1; children built in addMethod take their parent's level plus one.
            ActionMethodNode node = new ActionMethodNode(baseData.getMethodName());
            node.setMethodLevel(1);
            node.setThreadId(parseThreadId(baseData.getThreadId()));
            node.setThreadName(baseData.getThreadName());
            node.setMain(baseData.isMainThread());
            node.setType(baseData.getType());
            node.setStartTime(baseData.getTimestamp());
            node.setUuid(baseData.getUuid());
            ActionEventInfoBean actionEventInfo = new ActionEventInfoBean();
            if (baseData.getType() == BaseData.EventType.TRIGGER_ACTION.getValue()) {
                // Only trigger actions capture a state index here; closeAction copies it into the
                // action bean's mStateIndex when it builds that bean.
                actionEventInfo.uploadStateKeyTemp = EventBean.getStateIndex("");
            }
            actionEventInfo.mIsCustomEnd = Boolean.FALSE;
            // The unclosed counter starts at zero and is bumped once below for the root itself;
            // closeAction only finishes the root once it returns to zero.
            actionEventInfo.setUncloseNodeCount(new AtomicInteger());
            actionEventInfo.mActionId = baseData.getUuid();
            actionEventInfo.mMethod = node;
            actionEventInfo.isSlow = Boolean.FALSE;
            actionEventInfo.mMode = 2;
            actionEventInfo.viewCorrelationId = DataCenterService.InstanceHolder.INSTANCE.getCorrelationId();
            if (baseData.isCustom()) {
                actionEventInfo.mType = 2;
            } else {
                actionEventInfo.mType = 1;
            }
            actionEventInfo.mControlInfo = new ActionEventInfoBean.ControlInfo();
            // Only MethodData carries control details; rage detection and sensitive-text masking
            // run before getText is read.
            if (baseData instanceof MethodData) {
                MethodData methodData = (MethodData) baseData;
                ActionHelper.checkRage(methodData);
                actionEventInfo.isRage = methodData.getRage();
                ActionSensitiveFilter.maskSensitive(methodData);
                actionEventInfo.mControlInfo.viewId = methodData.getViewId();
                // A missing type description falls back to the simple name of View, for both the
                // control type and the action name.
                actionEventInfo.mControlInfo.typeDescription = methodData.getTypeDescription() == null ? View.class.getSimpleName() : methodData.getTypeDescription();
                actionEventInfo.mControlInfo.text = methodData.getText();
                actionEventInfo.mSourceAction = 0;
                actionEventInfo.mName = methodData.getTypeDescription() == null ? View.class.getSimpleName() : methodData.getTypeDescription();
                actionEventInfo.mViewName = baseData.getViewName();
                if (baseData.getViewType() != null) {
                    actionEventInfo.mViewType = baseData.getViewType().getValue();
                }
                actionEventInfo.mInfo = baseData.getMethodName() + IoUtils.formatArgs(methodData.getArgTypes(), methodData.getArgs());
            }
            actionEventInfo.mStartTime = baseData.getEventTime();
            node.setActionEventId(actionEventInfo.mActionId);
            node.setRootNode(actionEventInfo);
            // The root counts as its own first child, so MAX_CHILD_COUNT caps the root plus its
            // children.
            actionEventInfo.childrenCount++;
            actionEventInfo.getUncloseNodeCount().getAndIncrement();
            // Listing the root on its thread makes it the frame findNodeFor returns for later
            // events there, and rootEvents lets background or crash handling force-close it.
            addNodeToThread(node, parseThreadId(baseData.getThreadId()));
            rootEvents.add(actionEventInfo);
            // The root's EventNode is registered under its uuid in eventRelations, where
            // closeAction later looks for the bean to upload; currentNode becomes this root, so
            // orphan send, span and H5 events link to it.
            EventNode eventNode = new EventNode(baseData.getUuid(), baseData.getMethodName(), baseData.getType());
            node.setEventNode(eventNode);
            node.setCallUuid(baseData.getUuid());
            updateEventRelation(MapOperation.ADD, eventNode.getUuid(), eventNode);
            eventNode.setActionInfo(actionEventInfo);
            currentNode = node;
            return;
        }
        // A closing event marks the root's EventNode closed even when no frame is found on the
        // thread afterwards.
        EventNode eventNode = eventRelations.get(baseData.getUuid());
        if (eventNode != null) {
            eventNode.markClosed(true);
        }
        synchronized (nodesByThread) {
            List<ActionMethodNode> nodeList = nodesByThread.get(parseThreadId(baseData.getThreadId()));
            if (nodeList == null) {
                return;
            }
            // 先找名称或类型相同的节点
            for (ActionMethodNode node : nodeList) {
                // First pass: the first frame whose method name or type equals the event's is
                // closed; a frame is skipped only when both differ.
                if (!node.getMethodName().equals(baseData.getMethodName()) && node.getType() != baseData.getType()) {
                    continue;
                }
                closeNodeAndRemove(node, baseData, nodeList);
                return;
            }
            // 再找父节点，遇到生命周期或视图变化节点停止
            for (ActionMethodNode node : nodeList) {
                // Second pass matches against each frame's parent, and the scan stops at the first
                // lifecycle-enter or view-change frame in list order.
                if (node.getType() == BaseData.EventType.LIFE_CYCLE_ENTER.getValue()
                        || node.getType() == BaseData.EventType.VIEW_CHANGE.getValue()) {
                    break;
                }
                ActionMethodNode parent = node.getParent();
                if (parent != null && (parent.getMethodName().equals(baseData.getMethodName()) || parent.getType() == baseData.getType())) {
                    closeNodeAndRemove(parent, baseData, nodeList);
                    return;
                }
            }
            // 主线程上的网络发送节点
            for (ActionMethodNode node : nodeList) {
                // Third pass: a send frame on the main thread closes the action; the first node on
                // its parent chain with the event's method name gets its end time, the root is
                // decremented once and the send leaves the list. Sends on other threads are
                // skipped, and other frames get the same parent match as the second pass.
                if (node.getType() == BaseData.EventType.SEND_NETWORK.getValue()) {
                    long mainThreadId = Looper.getMainLooper().getThread().getId();
                    if (node.getThreadId() == mainThreadId) {
                        for (ActionMethodNode temp = node; temp != null; temp = temp.getParent()) {
                            if (Objects.equals(temp.getMethodName(), baseData.getMethodName())) {
                                finishNode(temp, baseData);
                                break;
                            }
                        }
                        closeAction(node.getRootNode(), false, true, null);
                        nodeList.remove(node);
                        return;
                    }
                    continue;
                }
                ActionMethodNode parent = node.getParent();
                if (parent != null && (parent.getMethodName().equals(baseData.getMethodName()) || parent.getType() == baseData.getType())) {
                    closeNodeAndRemove(parent, baseData, nodeList);
                    return;
                }
            }
        }
    }

    /**
     * Only BACKGROUND does anything; every other state is ignored, and any exception is logged.
     */
    public final void onAppStateChanged(AppStateData appStateData) {
        if (appStateData == null) {
            return;
        }
        try {
            // Each open root is forced to end with reason 1, its async list cleared and all nodes
            // ended at the current uptime. closeAction is passed the iterator so it can drop the
            // root while rootEvents is iterated under its lock, and no decrement is requested.
            if (appStateData == AppStateData.BACKGROUND) {
                synchronized (rootEvents) {
                    Iterator<ActionEventInfoBean> iterator = rootEvents.iterator();
                    while (iterator.hasNext()) {
                        ActionEventInfoBean actionEventInfo = iterator.next();
                        actionEventInfo.forceEndReason = 1;
                        actionEventInfo.getAsyncNodes().clear();
                        if (actionEventInfo.mLoadTime == 0) {
                            // Load time is filled from wall-clock time only when no end event set
                            // it, e.g. start 10,000 and now 12,000 give computeDuration(2,000).
                            long duration = IoUtils.computeDuration(TimeUtils.getCurrentTime() - actionEventInfo.mStartTime);
                            actionEventInfo.mLoadTime = duration;
                        }
                        long endTime = TimeUtils.getUptime();
                        endNodeRecursively(actionEventInfo.mMethod, endTime);
                        closeAction(actionEventInfo, false,false,iterator);
                    }
                }
                // Relations are cleared only after the roots are closed, because closeAction reads
                // eventRelations. Waiting EventNodes that hold a bean are flushed to
                // pendingEvents, and clearing timers turns any TimeoutRunnable still queued on the
                // handler into a no-op, since it checks timers before acting.
                updateEventRelation(MapOperation.CLEAR, null, null);
                synchronized (waitingRelations) {
                    for (Map.Entry<String, EventNode> entry : waitingRelations.entrySet()) {
                        EventNode node = entry.getValue();
                        EventBean bean = node.getCurrentEventBean();
                        if (bean != null) {
                            pendingEvents.add(bean);
                        }
                    }
                }

                timers.clear();
                waitingRelations.clear();
            }
        } catch (Throwable throwable) {
            logger.error("%s onAppStateData error: %s", TAG, throwable);
        }
    }

    // 每收到一个事件执行一次，查找对应的节点
    private ActionMethodNode findNodeFor(BaseData baseData) {
        // Picks the frame an event attaches to or closes, from the list of open frames on the
        // event's thread; newer frames sit at the end of that list.
        List<ActionMethodNode> methodNodes = null;
        synchronized (nodesByThread) {
            methodNodes = nodesByThread.get(parseThreadId(baseData.getThreadId()));
            if (methodNodes != null) {
                // A single frame is returned whatever its type or phase.
                if (methodNodes.size() == 1) {
                    return methodNodes.get(0);
                } else { // 有多个的时候
                    // Lifecycle-enter: a start attaches to the newest view-change frame and an end
                    // to the newest lifecycle-enter frame. Failing that, the first frame from the
                    // end that is a launch, or whose root method is a launch, supplies the launch
                    // node. The result is returned even when null, skipping the network fallback.
                    if (baseData.getType() == BaseData.EventType.LIFE_CYCLE_ENTER.getValue()) {
                        ActionMethodNode result = null;
                        for (int i = methodNodes.size() - 1; i >= 0; i--) {
                            ActionMethodNode node = methodNodes.get(i);
                            if (baseData.getPhase() == 0) {
                                if (node.getType() == BaseData.EventType.VIEW_CHANGE.getValue()) {
                                    result = node;
                                    break;
                                }
                            } else {
                                if (node.getType() == BaseData.EventType.LIFE_CYCLE_ENTER.getValue()) {
                                    result = node;
                                    break;
                                }
                            }
                        }
                        if (result == null) {
                            for (int i = methodNodes.size() - 1; i >= 0; i--) {
                                ActionMethodNode node = methodNodes.get(i);
                                if (node.getType() == BaseData.EventType.LAUNCH.getValue()) {
                                    result = node;
                                    break;
                                } else if (node.getRootNode() != null) {
                                    ActionMethodNode nodeT = node.getRootNode().mMethod;
                                    if (nodeT != null && nodeT.getType() == BaseData.EventType.LAUNCH.getValue()) {
                                        result = nodeT;
                                        break;
                                    }
                                }
                            }
                        }
                        return result;
                    }else if(baseData.getType() == BaseData.EventType.LIFE_CYCLE_QUIT.getValue()){
                        // Lifecycle-quit resolves only at phase 1, to the newest lifecycle-quit
                        // frame; a quit start with several frames gets null, and addMethod then
                        // drops it.
                        ActionMethodNode result = null;
                        for (int i = methodNodes.size() - 1; i >= 0; i--) {
                            ActionMethodNode node = methodNodes.get(i);
                            if(baseData.getPhase() == 1){
                                if (node.getType() == BaseData.EventType.LIFE_CYCLE_QUIT.getValue()) {
                                    result = node;
                                    break;
                                }
                            }
                        }
                        return result;
                    }else if (baseData.getType() == BaseData.EventType.TASK_EXEC.getValue()) {
                        // Task end: the first task-exec frame, or a custom frame with a task-exec
                        // ancestor, in which case the custom frame itself is returned.
                        if (baseData.getPhase() == 1) {
                            for (ActionMethodNode actionMethodNode : methodNodes) {
                                if (actionMethodNode.getType() == BaseData.EventType.TASK_EXEC.getValue()) {
                                    return actionMethodNode;
                                } else if (actionMethodNode.getType() == BaseData.EventType.CUSTOM.getValue()) {
                                    ActionMethodNode pNode = actionMethodNode.getParent();
                                    while (pNode != null) {
                                        if (pNode.getType() == BaseData.EventType.TASK_EXEC.getValue()) {
                                            return actionMethodNode;
                                        }
                                        pNode = pNode.getParent();
                                    }
                                }
                            }
                        } else {
                            // Task start on the worker thread: matches a start-async frame whose
                            // what value is among the event's; such frames are listed on this
                            // thread when the start-async node ends on its posting thread.
                            for (ActionMethodNode actionMethodNode : methodNodes) {
                                if (actionMethodNode.getType() == BaseData.EventType.START_ASYNC.getValue()) {
                                    int[] whats = baseData.getWhatArray();
                                    if (whats != null) {
                                        for (int key : whats) {
                                            if (key == actionMethodNode.getWhat()) {
                                                return actionMethodNode;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Other types: among frames whose thread id text equals the event's, a
                        // phase-1 event takes the first unfinished frame with its method name;
                        // otherwise the last such frame is used.
                        ActionMethodNode lastNode = null;
                        for (ActionMethodNode actionMethodNode : methodNodes) {
                            if (TextUtils.equals(String.valueOf(actionMethodNode.getThreadId()), baseData.getThreadId())) {
                                // 找 name 和 类型都相同的，而且还没有结束的
                                if (TextUtils.equals(actionMethodNode.getMethodName(), baseData.getMethodName()) && actionMethodNode.getEndTime() == 0 && baseData.getPhase() == 1) {
                                    return actionMethodNode;
                                }
                                lastNode = actionMethodNode;
                            }
                        }
                        if (lastNode != null) {
                            return lastNode;
                        }
                    }
                }
            }
        }

        // Receive events fall back to the uuid registry because send and receive run on other
        // threads: a start resolves to the send node, an end to that send node's first child.
        if (baseData.getType() == (BaseData.EventType.RECEIVE_NETWORK.getValue()) && baseData instanceof MethodData) {
            // 网络发送和接收在其他线程
            if (baseData.getPhase() == 0) {
                return nodesByUuid.get(baseData.getUuid());
            } else {
                // 子现场结束，需要找到父节点，返回第一个子节点即可
                ActionMethodNode cNode = nodesByUuid.get(baseData.getUuid());
                if (cNode != null) {
                    List<ActionMethodNode> childs = cNode.getChildren();
                    if (childs != null && !childs.isEmpty()) {
                        return childs.get(0);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Writes the EventType derived from the numeric source type back into the event. Unmatched
     * source types, and activity callbacks other than onCreate, onStart, onResume, onPause and
     * onStop, return false, and addMethodEvent then drops the event.
     */
    private static boolean resolveType(BaseData baseData) {
        if (baseData.getSourceType() == 13) {
            baseData.setType(BaseData.EventType.SEND_NETWORK.getValue());
        } else if (baseData.getSourceType() == 14) {
            baseData.setType(BaseData.EventType.RECEIVE_NETWORK.getValue());
        } else if (baseData.getSourceType() == 10) {
            baseData.setType(BaseData.EventType.VIEW_CHANGE.getValue());
        } else if (baseData.getSourceType() == 0 && baseData instanceof ActivityEvent) {
            if (TextUtils.equals("onCreate", baseData.getMethodName()) ||
                    TextUtils.equals("onStart", baseData.getMethodName()) ||
                    TextUtils.equals("onResume", baseData.getMethodName())) {
                baseData.setType(BaseData.EventType.LIFE_CYCLE_ENTER.getValue());
            }else if(TextUtils.equals("onStop", baseData.getMethodName()) || TextUtils.equals("onPause", baseData.getMethodName())){
                baseData.setType(BaseData.EventType.LIFE_CYCLE_QUIT.getValue());
            } else {
                return false;
            }
        } else if (baseData.getSourceType() == 0 && baseData instanceof LaunchEvent) {
            baseData.setType(BaseData.EventType.LAUNCH.getValue());
        } else if (baseData.getSourceType() == 11) {
            baseData.setType(BaseData.EventType.START_ASYNC.getValue());
        } else if (baseData.getSourceType() == 12) {
            baseData.setType(BaseData.EventType.TASK_EXEC.getValue());
        } else if (baseData.getSourceType() == 5) {
            baseData.setType(BaseData.EventType.TRIGGER_ACTION.getValue());
        } else if (baseData.getSourceType() == 15) {
            baseData.setType(BaseData.EventType.CUSTOM_ACTION_END.getValue());
        } else if (baseData.getSourceType() == 16) {
            baseData.setType(BaseData.EventType.LAUNCH.getValue());
        } else if (baseData.getSourceType() == 17) {
            baseData.setType(BaseData.EventType.SPAN.getValue());
        } else if (baseData.getSourceType() == 20) {
            baseData.setType(BaseData.EventType.H5.getValue());
        } else {
            return false;
        }
        return true;
    }

    /**
     * Counts open trigger actions per state key and returns true only at the edges: the first
     * start (0 to 1) and the end that brings the count back to 0. E.g. start, start, end, end on
     * one key give true, false, false, true, so addNode opens one root and closes it once. Ends
     * with no open count, and a null key, return false.
     */
    private boolean updateRefCount(BaseData baseData) {
        if (baseData.getStateKey() == null) {
            return false;
        }
        String key = baseData.getStateKey();
        int phase = baseData.getPhase();
        int count = 0;
        Integer countInt = actionRefCounts.get(key);
        if (countInt == null || countInt == 0) {
            if (phase == 0) {
                actionRefCounts.put(key, 1);
                return true;
            } else {
                return false;
            }
        } else {
            if (phase != 0) {
                // 如果计数归0，通知接收新的action
                count = countInt - 1;
                actionRefCounts.put(key, count);
                if (count == 0) {
                    return true;
                }
            } else {
                actionRefCounts.put(key, countInt + 1);
            }
        }
        return false;
    }

    /**
     * Drops the node and its whole EventNode subtree from eventRelations by recursing through the
     * children.
     */
    private void removeRelations(EventNode actionNode) {
        if (actionNode == null) {
            return;
        }
        eventRelations.remove(actionNode.getUuid());
        if (actionNode.getChildren() != null) {
            for (EventNode child : actionNode.getChildren()) {
                removeRelations(child);
            }
        }
    }

    /**
     * Closes the node registered under uuid in nodesByUuid; the mapping is removed first, so a
     * second call for the same uuid only logs.
     */
    public final void closeChildAction(String uuid) {
        logger.debug("%s in closeChildAction uuid :%s", TAG, uuid);
        try {
            ActionMethodNode actionMethodNode = nodesByUuid.remove(uuid);
            if (actionMethodNode == null) {
                logger.debug("%s in closeChildAction actionMethodNode get is null!! ", TAG);
                return;
            }
            // For a send node only its hashCode()+1 timer is cancelled here; other nodes use
            // hashCode().
            if (actionMethodNode.getType() == BaseData.EventType.SEND_NETWORK.getValue()) {
                removeTimer(handler, actionMethodNode.hashCode() + 1);
            } else {
                removeTimer(handler, actionMethodNode.hashCode());
            }

            // Removing the async entry before closeAction lets the root finish when this was its
            // last pending async node; closeAction also decrements the unclosed count once.
            actionMethodNode.getRootNode().removeAsyncNodes(actionMethodNode);
            closeAction(actionMethodNode.getRootNode(), false, true, null);
        } catch (Throwable throwable) {
            logger.printError("closeChildAction error ", throwable);
        }
    }

    // 新节点默认在最后
    private void addNodeToThread(ActionMethodNode actionMethodNode, long threadId) {
        // Creates the thread's list on first use; the list is itself synchronized because other
        // code iterates or edits it after taking it out of the map.
        synchronized (nodesByThread) {
            List<ActionMethodNode> nodeList = nodesByThread.get(threadId);
            if (nodeList == null) {
                nodeList = Collections.synchronizedList(new ArrayList<ActionMethodNode>());
                nodesByThread.put(threadId, nodeList);
            }
            nodeList.add(actionMethodNode);
        }

    }

    /**
     * 收到崩溃，闪退时调用
     *
     * @param event 事件bean
     */

    public final void addCrashEvent(EventBean event) {
        // Beans whose info is not a CrashEventInfoBean are ignored.
        if (event == null) {
            return;
        }
        logger.debug("%s addCrashEvent : %s", TAG, event);
        try {
            if (!(event.mEventInfo instanceof CrashEventInfoBean)) {
                return;
            }
            CrashEventInfoBean info = (CrashEventInfoBean) event.mEventInfo;
            // A custom crash only tags every open root with the crash id and leaves it open. Any
            // other crash force-closes every root as backgrounding does, but ends nodes at the
            // crash event's time and passes isCrash, so a trigger action's newly built bean is
            // queued at once; unlike backgrounding, timers is left as it is.
            if (info.iscustom) {
                // 异常捕获
                synchronized (rootEvents) {
                    for (ActionEventInfoBean actionEventInfo : rootEvents) {
                        actionEventInfo.addCrashId(info.identifier);
                    }
                }
            } else {
                synchronized (rootEvents) {
                    Iterator<ActionEventInfoBean> iterator = rootEvents.iterator();
                    while (iterator.hasNext()) {
                        ActionEventInfoBean actionEventInfo = iterator.next();
                        if (actionEventInfo == null) {
                            continue;
                        }
                        actionEventInfo.getAsyncNodes().clear();
                        actionEventInfo.addCrashId(info.identifier);
                        if (actionEventInfo.mLoadTime == 0) {
                            long duration = IoUtils.computeDuration(TimeUtils.getCurrentTime() - actionEventInfo.mStartTime);
                            actionEventInfo.mLoadTime = duration;
                        }
                        endNodeRecursively(actionEventInfo.mMethod, event.getEventTime());
                        closeAction(actionEventInfo, true, false,iterator);

                    }
                }
                updateEventRelation(MapOperation.CLEAR, null, null);
                // Iterating a synchronizedMap view requires holding its lock, so the beans are
                // flushed and the map cleared inside it.
                synchronized (waitingRelations) {
                    for (Map.Entry<String, EventNode> entry : waitingRelations.entrySet()) {
                        EventNode node = entry.getValue();
                        EventBean bean = node.getCurrentEventBean();
                        if (bean != null) {
                            pendingEvents.add(bean);
                        }
                    }
                    waitingRelations.clear();
                }
            }
        } catch (Throwable throwable) {
            logger.error("%s addCrashEvent error: %s", TAG, throwable);
        }
    }

    // 递归遍历子节点，把所有子节点都结束掉
    private void endNodeRecursively(ActionMethodNode parent, long endTime) {
        // Post-order walk: children are ended before the node. Only nodes without an end time get
        // endTime, and each of those except spans decrements the root's unclosed counter, matching
        // addMethod, which never counts spans. Every visited node then leaves its thread list and,
        // when its async thread id is not -1, that thread's list too.
        if (parent == null) {
            return;
        }
        if (parent.getChildren() != null && !parent.getChildren().isEmpty()) {
            for (ActionMethodNode node : parent.getChildren()) {
                endNodeRecursively(node, endTime);
            }
        }
        if (parent.getEndTime() == 0) {
            parent.setEndTime(endTime);
            if (parent.getType() != BaseData.EventType.SPAN.getValue()) {
                parent.getRootNode().getUncloseNodeCount().decrementAndGet();
            }
        }
        synchronized (nodesByThread) {
            List<ActionMethodNode> nodeList = nodesByThread.get(parent.getThreadId());
            removeNodeFromList(nodeList, parent);
            if (parent.getAsyncThreadId() != -1) {
                List<ActionMethodNode> asyncNodeList = nodesByThread.get(parent.getAsyncThreadId());
                removeNodeFromList(asyncNodeList, parent);
            }
        }
    }

    /**
     * 移除eventBeanList中某类型的事件
     */
    private void removeEventsOfType(String type) {
        // Removal while iterating runs under the list's lock, as a synchronized list requires;
        // beans whose mEventType equals type, such as "view", are dropped.
        synchronized (pendingEvents) {
            for (Iterator<EventBean> it = pendingEvents.iterator(); it.hasNext(); ) {
                EventBean bean = it.next();
                if (bean != null && Objects.equals(bean.mEventType, type)) {
                    it.remove();
                }
            }
        }
    }

    /**
     * List.remove drops only the first occurrence, so view-change and lifecycle nodes get a second
     * remove, which takes out a second copy when one was pushed onto the list.
     */
    private static void removeNodeFromList(List<ActionMethodNode> nodeList, ActionMethodNode node) {
        if (nodeList != null) {
            nodeList.remove(node);
            if (node.getType() == BaseData.EventType.VIEW_CHANGE.getValue() || node.getType() == BaseData.EventType.LIFE_CYCLE_ENTER.getValue() || node.getType() == BaseData.EventType.LIFE_CYCLE_QUIT.getValue()) {
                nodeList.remove(node);
            }
        }
    }

    /**
     * Returns the EventNode registered for the uuid, or null for a null, empty or unknown uuid;
     * the lookup takes the same lock as updateEventRelation.
     */
    public final EventNode getEventCallRelation(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return null;
        }
        synchronized (eventRelations) {
            EventNode result = eventRelations.get(uuid);
            if (result != null) {
                logger.printError("%s getEventCallRelation : %s", TAG, result);
            }
            return result;
        }
    }


    /**
     * Swaps the parent frame for the new child: the node's parent is removed (first occurrence)
     * and the node appended, making it the newest frame findNodeFor sees. A thread seen for the
     * first time gets a new list.
     */
    private void replaceNodeInThread(ActionMethodNode actionMethodNode, long threadId) {
        synchronized (nodesByThread) {
            List<ActionMethodNode> nodeList = nodesByThread.get(threadId);
            if (nodeList != null) {
                nodeList.remove(actionMethodNode.getParent());
            } else {
                nodeList = Collections.synchronizedList(new ArrayList<ActionMethodNode>());
                nodesByThread.put(threadId, nodeList);
            }
            nodeList.add(actionMethodNode);
        }
    }

    /**
     * After a launch starts, lifecycle-enter events that arrived with no parent are fed through
     * addMethod again. The list is copied and cleared under its lock first, so events that
     * addMethod queues again during the replay land in the fresh list rather than the one being
     * walked. A launch end discards whatever is still queued.
     */
    private void replayPendingLifeCycles(BaseData baseData) {
        if (baseData.getType() != BaseData.EventType.LAUNCH.getValue()) {
            return;
        }
        if (baseData.getPhase() == 0) {
            List<BaseData> pending;
            synchronized (pendingLifeCycles) {
                pending = new ArrayList<>(pendingLifeCycles);
                pendingLifeCycles.clear();
            }
            for (BaseData data : pending) {
                addMethod(handler, data);
            }
        } else {
            pendingLifeCycles.clear();
        }
    }

    private void addMethod(Handler handle, BaseData baseData) {
        // View changes reported from any thread other than the main thread are ignored.
        if (baseData.getType() == BaseData.EventType.VIEW_CHANGE.getValue() && !baseData.getThreadId().equals(String.valueOf(Looper.getMainLooper().getThread().getId()))) {
            return;
        }
        logger.debug("%s addMethod: %s %d %s", TAG, baseData.getMethodName(), baseData.getPhase(), baseData.getThreadId());
        // 先找到 cNode
        ActionMethodNode cNode = findNodeFor(baseData);
        logger.debug("%s addMethod cNode: %s", TAG, cNode);
        // No parent frame: lifecycle-enter events wait in pendingLifeCycles for a launch, send,
        // span and H5 events may link to currentNode below, and anything else is dropped.
        if (cNode == null) {
            if (baseData.getType() == BaseData.EventType.LIFE_CYCLE_ENTER.getValue()) {
                // 先找到 activity 和 fragment方法，等action开始后，再统一添加
                pendingLifeCycles.add(baseData);
            }
            if (baseData.getType() == BaseData.EventType.SPAN.getValue() ||
                    baseData.getType() == BaseData.EventType.SEND_NETWORK.getValue()) {

                // While a node is current, a send whose URL contains the first host parsed from
                // the configured serverUrl is dropped; if parsing throws, the error is logged and
                // the send continues to the linking step.
                if (currentNode != null && baseData.getType() == BaseData.EventType.SEND_NETWORK.getValue()) {
                    try {
                        if (baseData instanceof MethodData) {
                            String url = ((MethodData) baseData).getUrl();
                            String[] parseHost = HeaderUtils.parseHosts(AgentConfig.getInstance().serverUrl);
                            if (!TextUtils.isEmpty(url) && parseHost != null && url.contains(parseHost[0])) {
                                return;
                            }
                        }
                    } catch (Throwable e) {
                        logger.printError(" addMethod error ", e);
                    }
                }
            }
            if (baseData.getType() == BaseData.EventType.SPAN.getValue() ||
                    baseData.getType() == BaseData.EventType.SEND_NETWORK.getValue() ||
                    baseData.getType() == BaseData.EventType.H5.getValue()) {
                logger.debug("%s association in addMethod , uuid %s, type %s", TAG, baseData.getUuid(), baseData.getType());
                // The window start is currentNode's end time, or the event's own timestamp while
                // currentNode is still open, which always gives a difference of zero.
                long curTime = baseData.getTimestamp();
                long startTime = (currentNode != null ? (currentNode.getEndTime() != 0 ? currentNode.getEndTime() : curTime) : 0);
                // Link window, in getTimestamp units, measured from the end of currentNode; a
                // currentNode not yet ended links every event. For example, an end at 1,000,000
                // links an event at 1,400,000 (diff 400,000) but drops one at 1,600,000.
                if (curTime - startTime > ASSOCIATION_WINDOW_MS) {
                    logger.debug("%s association in not , uuid %s", TAG, baseData.getUuid());
                    return;
                } else {
                    EventNode actionNode = new EventNode(baseData.getUuid(), baseData.getMethodName(), baseData.getType());
                    // When addChild refuses the new EventNode the event stays unlinked; links made
                    // here use relatedEventsType 1, in-tree links below use 2 and unlinked nodes
                    // 0.
                    boolean result = currentNode.getEventNode().addChild(actionNode);
                    if (!result) {
                        return;
                    } else {
                        // 网络发送在其他线程时，action还未结束
                        actionNode.relatedEventsType = 1;
                    }
                    ActionEventInfoBean rootNode = currentNode.getEventNode().getActionInfo();
                    if (rootNode == null) {
                        return;
                    }
                    // The linked node has no parent or thread id; it is counted as async on
                    // currentNode's root so that root stays open, found later by uuid through
                    // nodesByUuid, and becomes the newest frame on the event's thread.
                    ActionMethodNode node = new ActionMethodNode(baseData.getMethodName());
                    node.setRootNode(rootNode);
                    node.setType(baseData.getType());
                    node.setUuid(baseData.getUuid());
                    node.setMethodLevel(currentNode.getMethodLevel() + 1);
                    rootNode.addAsyncNodes(node);
                    nodesByUuid.put(baseData.getUuid(), node);
                    updateEventRelation(MapOperation.ADD, baseData.getUuid(), actionNode);
                    replaceNodeInThread(node, parseThreadId(baseData.getThreadId()));
                    logger.debug("%s association in ok , uuid = %s", TAG, baseData.getUuid());

                    // H5 arms no timer at its start; a send arms only its hashCode()+1 timer,
                    // whose delay addTimer derives from the request's method type; a span arms its
                    // hashCode() timer.
                    if (baseData.getType() == BaseData.EventType.H5.getValue()) {
                        return;
                    } else if (baseData.getType() == BaseData.EventType.SEND_NETWORK.getValue()) {
                        addTimer(node, baseData, handle, node.hashCode() + 1);
                    } else {
                        addTimer(node, baseData, handle, node.hashCode());
                    }
                }
            }
            return;
        } else {
            long threadId = parseThreadId(baseData.getThreadId());
            if (baseData.getPhase() == 0) {
                // Starts beyond MAX_CHILD_COUNT are dropped, e.g. a root already counting 300,
                // itself included, accepts no further child.
                if (cNode.getRootNode().childrenCount >= MAX_CHILD_COUNT) {
                    logger.debug("%s add method more than methodLimit: %s", TAG, MAX_CHILD_COUNT);
                    return;
                }
                // Under a start-async frame only a task-exec start may attach; any other start is
                // ignored.
                if (cNode.getType() == BaseData.EventType.START_ASYNC.getValue() && baseData.getType() != (BaseData.EventType.TASK_EXEC.getValue())) {
                    return;
                }
                // A send started inside a send by retrofit2, okhttp2 or okhttp3 code attaches one
                // level up, so the nested client call becomes a sibling of the outer one.
                if (cNode.getType() == BaseData.EventType.SEND_NETWORK.getValue() && baseData.getType() == BaseData.EventType.SEND_NETWORK.getValue()) {
                    if (baseData.getMethodName().startsWith("retrofit2") || baseData.getMethodName().startsWith("okhttp2") || baseData.getMethodName().startsWith(OKHTTP3_PREFIX)) {
                        // 自己的父节点可能都是发送节点
                        cNode = cNode.getParent();
                    }
                }
                // 与父节点用method对比，不做对比，增加子节点
                ActionMethodNode node = new ActionMethodNode(baseData.getMethodName());
                node.setThreadId(threadId);
                node.setThreadName(baseData.getThreadName());
                node.setMain(baseData.isMainThread());
                node.setUuid(baseData.getUuid());
                node.setIntents(baseData.getIntents());
                node.setType(baseData.getType());
                node.setStartTime(baseData.getTimestamp());
                // Lifecycle nodes are named simplifyName(viewName) + "/" + method, the same form
                // the end branch compares against.
                if (baseData.getType() == BaseData.EventType.LIFE_CYCLE_ENTER.getValue() || baseData.getType() == BaseData.EventType.LIFE_CYCLE_QUIT.getValue()) {
                    node.setMethodName(IoUtils.simplifyName(baseData.getViewName()) + "/" + baseData.getMethodName());
                }
                // Only the first what value is kept; findNodeFor matches a later task start
                // against it.
                int[] whats = baseData.getWhatArray();
                node.setWhat(whats != null ? whats[0] : 0);
                // The child inherits its parent's EventNode until the relation block below gives
                // it its own.
                node.setParent(cNode);
                node.setRootNode(cNode.getRootNode());
                // 正在使用的action节点上的孩子用来计算卡顿
                cNode.getRootNode().childrenCount++;
                node.setMethodLevel(cNode.getMethodLevel() + 1);
                // 把自己添加到父节点
                cNode.addChildren(node);
                node.setEventNode(cNode.getEventNode());
                // 替换线程上的指定节点为新节点
                replaceNodeInThread(node, threadId);
                if (baseData.getType() == BaseData.EventType.TASK_EXEC.getValue()) {
                    // 收到开始子任务，清除定时器，和异步对象
                    removeTimer(handle, cNode.hashCode());
                    cNode.getRootNode().removeAsyncNodes(cNode);
                }
                // 异步开启 或者 是任务执行 或者 网络发起 或者 接收请求, 清除定时器，保存异步对象
                if (baseData.getType() == BaseData.EventType.START_ASYNC.getValue() || baseData.getType() == BaseData.EventType.TASK_EXEC.getValue() || baseData.getType() == BaseData.EventType.SEND_NETWORK.getValue() || baseData.getType() == BaseData.EventType.RECEIVE_NETWORK.getValue() || baseData.getType() == BaseData.EventType.SPAN.getValue()) {
                    if (handle != null) {
                        // cNode本节点也要进行保存
                        addTimer(node, baseData, handle, node.hashCode());
                    }

                    // A receive starts under the send node, so that send's hashCode() timer is
                    // cancelled.
                    if (baseData.getType() == BaseData.EventType.RECEIVE_NETWORK.getValue()) {
                        removeTimer(handle, cNode.hashCode());

                    }
                    // Every type in this group except task-exec is counted as async on the root,
                    // which blocks closeAction until the node is cleared from that list.
                    if (baseData.getType() != BaseData.EventType.TASK_EXEC.getValue()) {
                        cNode.getRootNode().addAsyncNodes(node);
                    }
                    if (baseData.getType() == BaseData.EventType.SEND_NETWORK.getValue()) {
                        // 发起网络请求，会产生两个定时器
                        addTimer(node, baseData, handle, node.hashCode() + 1);
                    }
                }
                // 视图更新，标记为最新的视图
                if (baseData.getType() == BaseData.EventType.VIEW_CHANGE.getValue()) {
                    currentNode = node;
                }
                // 网络发起、span和H5，通过uuid保存起来
                if (baseData.getType() == BaseData.EventType.SEND_NETWORK.getValue() || baseData.getType() == BaseData.EventType.SPAN.getValue() || baseData.getType() == BaseData.EventType.H5.getValue()) {
                    // closeChildAction, timeoutClose and the receive lookup in findNodeFor find
                    // these nodes by uuid.
                    nodesByUuid.put(baseData.getUuid(), node);
                }
                // Every new node raises the root's unclosed count except spans and a
                // lifecycle-quit call named finish; endNodeRecursively likewise skips spans when
                // it decrements.
                if ((baseData.getType() == BaseData.EventType.LIFE_CYCLE_QUIT.getValue() && TextUtils.equals("finish", baseData.getMethodName())) ||
                        baseData.getType() == BaseData.EventType.SPAN.getValue()) {
                } else {
                    cNode.getRootNode().getUncloseNodeCount().incrementAndGet();
                }
                //为节点设置callUuid
                node.setCallUuid(cNode.getCallUuid());

                // onResume 和 网络 一般
                if (baseData.getType() == BaseData.EventType.LIFE_CYCLE_ENTER.getValue() || baseData.getType() == BaseData.EventType.SEND_NETWORK.getValue() || baseData.getType() == BaseData.EventType.SPAN.getValue() || baseData.getType() == BaseData.EventType.VIEW_CHANGE.getValue() || baseData.getType() == BaseData.EventType.H5.getValue()) {
                    // Events that get their own EventNode: every send, span, view-change and H5
                    // start, plus onCreate always and onStart or onResume only when the parent
                    // frame is a launch.
                    if (baseData.getType() != BaseData.EventType.LIFE_CYCLE_ENTER.getValue() || "onCreate".equals(baseData.getMethodName()) ||
                            ("onStart".equals(baseData.getMethodName()) || "onResume".equals(baseData.getMethodName())) && cNode.getType() == BaseData.EventType.LAUNCH.getValue() ||
                            baseData.getType() == BaseData.EventType.SEND_NETWORK.getValue() ||
                            baseData.getType() == BaseData.EventType.VIEW_CHANGE.getValue() ||
                            baseData.getType() == BaseData.EventType.H5.getValue()
                    ) {
                        // onResume 一般是没有子方法的
                        boolean isExsit = eventRelations.get(baseData.getUuid()) != null;
                        if (!isExsit) {
                            // 降级处理
                            EventNode eventNode = new EventNode(baseData.getUuid(), baseData.getMethodName(), baseData.getType());
                            //此节点存在event,设置当前node的eventNode
                            node.setEventNode(eventNode);
                            // 找到父节点的eventNode,进行关联
                            EventNode parent = eventRelations.get(cNode.getCallUuid());
                            // The new EventNode is chained under the one registered for the
                            // parent's callUuid and registered itself only when addChild accepts
                            // it; with no registered parent it stays unregistered with type 0,
                            // held only by this node.
                            if (parent != null) {
                                //此节点关联上游与下游
                                eventNode.relatedEventsType = 2;
                                boolean result = parent.addChild(eventNode);
                                if (result) {
                                    updateEventRelation(MapOperation.ADD, baseData.getUuid(), eventNode);
                                }
                            } else {
                                //未关联上游与下游
                                eventNode.relatedEventsType = 0;
                            }
                        }
                    }
                    //如果存在自己的eventNode,取自己的uuid,如果不存在的着默认使用parent的uuid
                    if (baseData.getType() == BaseData.EventType.SPAN.getValue() || baseData.getType() == BaseData.EventType.LIFE_CYCLE_ENTER.getValue() || baseData.getType() == BaseData.EventType.VIEW_CHANGE.getValue()) {
                        // Spans, lifecycle-enter and view-change nodes then use their own uuid as
                        // callUuid, so EventNodes of their descendants chain under them; a span is
                        // also popped off the thread at once, so later calls there attach to its
                        // parent.
                        node.setCallUuid(baseData.getUuid());
                        // 嵌套请求
                        if (baseData.getType() == BaseData.EventType.SPAN.getValue()) {
                            replaceWithParent(node, threadId);
                        }
                    }

                }
            } else {
                // A span end counts only when the frame found is that same span.
                if (baseData.getType() == BaseData.EventType.SPAN.getValue()) {
                    if (!TextUtils.equals(cNode.getUuid(), baseData.getUuid())) {
                        return;
                    }
                }
                // 与 method 相同的节点 对比， 一般结束 或者 生命周期
                if (cNode.getMethodName().equals(baseData.getMethodName()) || (cNode.getType() == BaseData.EventType.LIFE_CYCLE_ENTER.getValue() || cNode.getType() == BaseData.EventType.LIFE_CYCLE_QUIT.getValue()) && TextUtils.equals(cNode.getMethodName(), IoUtils.simplifyName(baseData.getViewName()) + "/" + baseData.getMethodName())) {
                    // 收到一步任务结束，清除定时器，和异步对象
                    if (cNode.getEndTime() == 0) {
                        // An end matches the frame by method name, or for lifecycle frames by the
                        // simplifyName(view)/method form; an end time already set, for example by
                        // a timeout, is kept.
                        cNode.setEndTime(baseData.getTimestamp());
                    }
                    // A finished task no longer holds the root open: its timer and async entry are
                    // dropped.
                    if (cNode.getType() == BaseData.EventType.TASK_EXEC.getValue()) {
                        removeTimer(handle, cNode.hashCode());
                        cNode.getRootNode().removeAsyncNodes(cNode);
                    }

                    // A finished send cancels its hashCode() timer; okhttp3 sends re-arm it, and
                    // TimeoutRunnable fires for send nodes even after they end, so timeoutClose
                    // still sweeps the node later.
                    if (cNode.getType() == BaseData.EventType.SEND_NETWORK.getValue()) {
                        removeTimer(handle, cNode.hashCode());
                        if (cNode.getMethodName().startsWith(OKHTTP3_PREFIX)) {
                            // 先关闭此次网络请求，设置定时器，
                            addTimer(cNode, baseData, handle, cNode.hashCode());
                        }
                    }
                    // A start-async end records the worker thread and lists the node there so the
                    // task start can find it by what value, then pops it off the posting thread.
                    if (cNode.getType() == BaseData.EventType.START_ASYNC.getValue()) {
                        cNode.setAsyncThreadId(parseThreadId(baseData.getAsyncThreadId()));
                        addNodeToThread(cNode, parseThreadId(baseData.getAsyncThreadId()));
                        // 异步是子线程才能进来，所以只替换当前线程的子方法
                        replaceWithParent(cNode, threadId);
                    } else if (cNode.getType() == BaseData.EventType.VIEW_CHANGE.getValue()) {
                        // A finished view change is popped, listed again as the newest frame and
                        // counted as async, so the action stays open until a later step releases
                        // it, such as an onResume end or the launch-end pruning.
                        replaceWithParent(cNode, threadId);
                        addNodeToThread(cNode, threadId);
                        cNode.getRootNode().addAsyncNodes(cNode);
                    } else {
                        if (cNode.getType() == BaseData.EventType.LIFE_CYCLE_ENTER.getValue()) {
                            // An onResume end pops the frame under a launch root and only removes
                            // it otherwise, then removes its parent from the async list, releasing
                            // a view change held there.
                            if (cNode.getMethodName() != null && cNode.getMethodName().endsWith("onResume")) {
                                ActionMethodNode tempNode = cNode.getParent();
                                while (tempNode != null) {
                                    if (tempNode.getType() == BaseData.EventType.VIEW_CHANGE.getValue()) {
                                        tempNode = tempNode.getParent();
                                        break;
                                    }
                                    tempNode = tempNode.getParent();
                                }
                                if (cNode.getRootNode().mMethod.getType() == BaseData.EventType.LAUNCH.getValue()){
                                    replaceWithParent(cNode, threadId);
                                }else {
                                    removeNodeFromThread(cNode, threadId);
                                }
                                cNode.getRootNode().removeAsyncNodes(cNode.getParent());
                            } else {
                                // Other lifecycle-enter ends pop back to the parent frame.
                                if (cNode.getRootNode().getAsyncNodes().contains(cNode.getParent())) {
                                    // 因为是异步，所以把异步也从当前线程去掉
                                    replaceWithParent(cNode, threadId);
                                } else if (cNode.getType() != BaseData.EventType.VIEW_CHANGE.getValue()) {
                                    replaceWithParent(cNode, threadId);
                                } else {
                                    removeNodeFromThread(cNode, threadId);
                                }
                            }
                        } else if (cNode.getType() == BaseData.EventType.LIFE_CYCLE_QUIT.getValue()){
                            replaceWithParent(cNode, threadId);
                        }else if (cNode.getType() == BaseData.EventType.SEND_NETWORK.getValue()) {
                            // 网络会调用其他方法，这里要判断
                            if (cNode.getParent() != null && cNode.getParent().getEndTime() != 0
                                    && cNode.getParent().getType() != BaseData.EventType.LIFE_CYCLE_ENTER.getValue()
                                    && cNode.getParent().getType() != BaseData.EventType.VIEW_CHANGE.getValue()) {
                                // Reached when the parent has ended and is neither lifecycle-enter
                                // nor view-change, so that ended parent is not made a frame again;
                                // otherwise the send pops back to its parent.
                                removeNodeFromThread(cNode, threadId);
                            } else {
                                replaceWithParent(cNode, threadId);
                            }
                        } else if (cNode.getType() == BaseData.EventType.RECEIVE_NETWORK.getValue()) {
                            // A receive end leaves the thread list for MethodData events, cancels
                            // its own hashCode() timer and stops holding the root open.
                            if (baseData instanceof MethodData) {
                                removeNodeFromThread(cNode, threadId);
                            }
                            removeTimer(handle, cNode.hashCode());
                            // 收到请求完成，保存当前节点，用于等待此方法的子方法执行完成
                            cNode.getRootNode().removeAsyncNodes(cNode);
                        } else if (cNode.getType() == BaseData.EventType.TASK_EXEC.getValue()) {
                            // A task under a start-async frame is only removed, so the start-async
                            // node is not listed again on the worker thread; other tasks pop back
                            // to their parent.
                            if (cNode.getParent() != null && cNode.getParent().getType() != BaseData.EventType.START_ASYNC.getValue()) {
                                // 属于自己的方法，进行替换
                                replaceWithParent(cNode, threadId);
                            } else {
                                removeNodeFromThread(cNode, threadId);
                            }
                        } else if (cNode.getType() == BaseData.EventType.LAUNCH.getValue()) {
                            // 此时是启动结束，删除异步列表中 onCreate --- onResume 之间无自方法的方法
                            if (!cNode.getRootNode().getAsyncNodes().isEmpty()) {
                                List<ActionMethodNode> actionMethodNodes = cNode.getRootNode().getAsyncNodes();
                                synchronized (actionMethodNodes) {
                                    Iterator<ActionMethodNode> iterator = actionMethodNodes.iterator();
                                    while (iterator.hasNext()) {
                                        ActionMethodNode temp = iterator.next();
                                        if (temp.getType() == BaseData.EventType.VIEW_CHANGE.getValue() && (temp.getChildren() == null || temp.getChildren().isEmpty())) {
                                            iterator.remove();
                                        }
                                    }
                                }
                            }


                        } else if (cNode.getType() == BaseData.EventType.H5.getValue()) {
                            // An H5 end arms its hashCode() timer (60005 ms in addTimer), leaves
                            // this thread and pushes its parent back onto the parent's own thread
                            // list.
                            addTimer(cNode, baseData, handle, cNode.hashCode());
                            synchronized (nodesByThread) {
                                List<ActionMethodNode> nodeList = nodesByThread.get(threadId);
                                if (nodeList != null) {
                                    nodeList.remove(cNode);
                                    if (cNode.getParent() != null) {
                                        List<ActionMethodNode> parentList = nodesByThread.get(cNode.getParent().getThreadId());
                                        if (parentList != null) {
                                            parentList.add(cNode.getParent());
                                        }
                                    }
                                }
                            }

                        } else {
                            replaceWithParent(cNode, threadId);
                        }
                    }
                    // Each matched end decrements the unclosed count once and lets closeAction
                    // decide whether the root is finished; a mismatched end changes nothing.
                    closeAction(cNode.getRootNode(), false, true,null);
                } else {
                    // 找不到cNode，或者属性不想同，视为非法操作
                    return;
                }

            }
        }
        // Launch events that reach addMethod replay pendingLifeCycles by index at start, without
        // clearing it, and clear it at end.
        if (baseData.getType() == BaseData.EventType.LAUNCH.getValue()) {
            if (baseData.getPhase() == 0) {
                // 加入启动事件
                for (int i = 0; i < pendingLifeCycles.size(); i++) {
                    BaseData mBaseData = pendingLifeCycles.get(i);
                    addMethod(handle, mBaseData);
                }
            } else {
                pendingLifeCycles.clear();
            }
        }
    }

    /**
     * Pops a frame: the node's first occurrence leaves the thread list and its parent, if any, is
     * appended as the newest frame. A thread with no list is left alone.
     */
    private void replaceWithParent(ActionMethodNode actionMethodNode, long threadId) {
        synchronized (nodesByThread) {
            List<ActionMethodNode> nodeList = nodesByThread.get(threadId);
            if (nodeList != null) {
                nodeList.remove(actionMethodNode);
                if (actionMethodNode.getParent() != null) {
                    nodeList.add(actionMethodNode.getParent());
                }
            }
        }
    }

    /**
     * Empty or non-numeric ids map to 0, so such events share the list kept under thread 0.
     */
    private static long parseThreadId(String threadId) {
        if (TextUtils.isEmpty(threadId)) {
            return 0;
        }
        try {
            return Long.parseLong(threadId);
        } catch (Throwable throwable) {
            return 0;
        }
    }

    /**
     * Posts a TimeoutRunnable and records it under key only when postDelayed accepts it; a later
     * timer with the same key overwrites the entry, so removeTimer can cancel only the newest
     * runnable for that key.
     */
    private void addTimer(final ActionMethodNode node, BaseData baseData, Handler handle, int key) {
        if (handle == null) {
            return;
        }
        String actionId = "";
        if (node.getRootNode() != null) {
            actionId = node.getRootNode().mActionId;
        }
        logger.debug("%s addTimer: actionID=%s %s %s", TAG, actionId, node.getMethodName(), key);
        // method_type
        int timeout = TIMEOUT_MS;
        // Only a send's second timer (key hashCode()+1) uses the request's method type: a value up
        // to 30000 gets 10000 added, e.g. 15000 gives 25000 ms, while a larger one keeps the 30000
        // default. H5 nodes wait 60005 ms.
        if (baseData.getType() == BaseData.EventType.SEND_NETWORK.getValue() && baseData instanceof MethodData && node.hashCode() != key) {
            int time = ((MethodData) baseData).getMethodType();
            if (time <= TIMEOUT_MS) {
                timeout = time + 10000;
            }
        } else if (baseData.getType() == BaseData.EventType.H5.getValue()) {
            timeout = 60005;
        }
        TimeoutRunnable runnable = new TimeoutRunnable(node, timeout, key);
        if (handle.postDelayed(runnable, timeout)) {
            timers.put(key, runnable);
        }
    }

    private void removeTimer(Handler handle, int key) {
        logger.debug("%s removeTimer: %s", TAG, key);
        TimeoutRunnable runnable = timers.get(key);
        if (runnable != null && handle != null) {
            // Handler.hasCallbacks exists only from API 29, so below it removeCallbacks is called
            // unconditionally. The map entry is removed even with a null handler, which alone
            // stops a queued TimeoutRunnable since it checks timers first; timeoutClose passes
            // null for this reason.
            if (Build.VERSION.SDK_INT < 29 || handle.hasCallbacks(runnable)) {
                handle.removeCallbacks(runnable);
            }
        }
        timers.remove(key);
    }

    /**
     * Stores the switches read by addMethodEvent and drops already-queued beans of each disabled
     * type, matching the strings launch, view and action.
     */
    public final void setEnabledFlags(boolean launched, boolean view, boolean action) {

        this.launchEnabled = launched;
        this.viewEnabled = view;
        this.actionEnabled = action;

        if (!launched) {
            removeEventsOfType("launch");
        }
        if (!view) {
            removeEventsOfType("view");
        }
        if (!action) {
            removeEventsOfType("action");
        }
    }

    /**
     * Force-closes the node whose timer fired; time is the runnable's delay and key its timer key.
     * Exceptions are logged and swallowed.
     */
    private void timeoutClose(ActionMethodNode timeoutNode, int time, int key) {
        if (timeoutNode == null) {
            return;
        }
        try {
            if (timeoutNode.getRootNode() == null) {
                return;
            }

            // A root with no unclosed and no async nodes is already finished, so the timer has
            // nothing to do.
            if (timeoutNode.getRootNode().getUncloseNodeCount().get() == 0 && timeoutNode.getRootNode().getAsyncNodes().isEmpty()) {
                return;
            }
            logger.debug("%s timeoutClose:%s %s level:%d", TAG, timeoutNode.getMethodName(), key, timeoutNode.getMethodLevel());
            // The synthetic end is the start plus time × 1000, e.g. start 2,000,000 with a 30000
            // timer gives 32,000,000; a start of 0 or less subtracts instead.
            long endTime = timeoutNode.getStartTime();
            if (endTime > 0) {
                endTime += time * 1000L;
            } else {
                endTime -= time * 1000L;
            }
            // The handler is already running this runnable, so only the map entry goes, together
            // with the node's relation entry.
            removeTimer(null, key);
            updateEventRelation(MapOperation.REMOVE, timeoutNode.getUuid(), null);

            // Start-async and send: only the primary timer (key equals hashCode()) on a node with
            // no end time marks it timed out and ends it, and only then does closeAction
            // decrement. A send's hashCode()+1 timer instead unregisters it by uuid and as async,
            // and a start-async always stops holding the root open.
            if (timeoutNode.getType() == BaseData.EventType.START_ASYNC.getValue() || timeoutNode.getType() == BaseData.EventType.SEND_NETWORK.getValue()) {
                boolean isClose = timeoutNode.getEndTime() == 0 && timeoutNode.hashCode() == key;
                if (isClose) {
                    timeoutNode.setTimeOut(true);
                    timeoutNode.setEndTime(endTime);
                }
                if (timeoutNode.getType() == BaseData.EventType.SEND_NETWORK.getValue()) {
                    if (timeoutNode.hashCode() != key) {
                        nodesByUuid.remove(timeoutNode.getUuid());
                        updateEventRelation(MapOperation.REMOVE, timeoutNode.getUuid(), null);
                        timeoutNode.getRootNode().removeAsyncNodes(timeoutNode);
                    }
                } else {
                    timeoutNode.getRootNode().removeAsyncNodes(timeoutNode);
                }
                // A timed-out send gives the thread back to its parent only while that parent is
                // still open; a start-async is just removed from its thread's list.
                synchronized (nodesByThread) {
                    List<ActionMethodNode> nodeList = nodesByThread.get(timeoutNode.getThreadId());
                    if (nodeList != null) {
                        if (timeoutNode.getType() == BaseData.EventType.SEND_NETWORK.getValue()) {
                            if (timeoutNode.getParent() != null && timeoutNode.getParent().getEndTime() != 0) {
                                removeNodeFromThread(timeoutNode, timeoutNode.getThreadId());
                            } else {
                                // 网络请求并未结束，此时非正常退出，直接替换为父节点
                                replaceWithParent(timeoutNode, timeoutNode.getThreadId());
                            }
                        } else {
                            nodeList.remove(timeoutNode);
                        }
                    }
                }
                closeAction(timeoutNode.getRootNode(), false, isClose,null);
            } else {
                // Receive nodes stop holding the root open; spans and H5 nodes also leave
                // nodesByUuid and close without a decrement.
                if (timeoutNode.getType() == BaseData.EventType.RECEIVE_NETWORK.getValue()) {
                    timeoutNode.getRootNode().removeAsyncNodes(timeoutNode);
                }
                if (timeoutNode.getType() == BaseData.EventType.SPAN.getValue()) {
                    nodesByUuid.remove(timeoutNode.getUuid());
                    timeoutNode.getRootNode().removeAsyncNodes(timeoutNode);
                    closeAction(timeoutNode.getRootNode(), false, false,null);
                    return;
                }
                if (timeoutNode.getType() == BaseData.EventType.H5.getValue()) {
                    nodesByUuid.remove(timeoutNode.getUuid());
                    timeoutNode.getRootNode().removeAsyncNodes(timeoutNode);
                    closeAction(timeoutNode.getRootNode(), false, false,null);
                    return;
                }


                List<ActionMethodNode> nodeList = nodesByThread.get(timeoutNode.getThreadId());
                if (nodeList == null) {
                    return;
                }
                // With one frame it is taken as is; otherwise each frame's parent chain is
                // searched for the still-open timed-out node, and since the inner break only
                // leaves the chain walk, the last matching frame in list order wins.
                ActionMethodNode endNode = null;
                // 因为一个线程只有一个岑方法，所以直接找一个自方法就好了，找到子方法后，再向上找到属于自己的
                if (nodeList.size() == 1) {
                    endNode = nodeList.get(0);
                } else {
                    synchronized (nodeList) {
                        for (ActionMethodNode temp : nodeList) {
                            ActionMethodNode parent = temp;
                            while (parent != null) {
                                if (parent == timeoutNode) {
                                    if (parent.getEndTime() == 0) {
                                        endNode = temp;
                                        break;
                                    }
                                }
                                parent = parent.getParent();
                            }
                        }
                    }
                }

                if (endNode == null) {
                    return;
                }
                timeoutNode.setTimeOut(true);
                // 该线程在去掉节点前至少有一个节点
                while (endNode != null) {
                    // Walks up from that frame toward the timed-out node; at each open frame the
                    // timed-out node gets the synthetic end, leaves the thread list and decrements
                    // the root through closeAction. The walk stops once the root closes or the
                    // timed-out node itself has been passed.
                    if (endNode.getEndTime() == 0) {
                        timeoutNode.setEndTime(endTime);
                        synchronized (nodesByThread) {
                            List<ActionMethodNode> nodes = nodesByThread.get(timeoutNode.getThreadId());
                            if (nodes != null) {
                                // 属于自己的方法，去掉
                                nodes.remove(timeoutNode);
                            }
                        }
                        boolean res = closeAction(timeoutNode.getRootNode(), false, true,null);
                        if (res) {
                            return;
                        }
                    }
                    // 向上找一层
                    if (endNode == timeoutNode) {
                        break;
                    }
                    endNode = endNode.getParent();
                }
            }
        } catch (Throwable throwable) {
            logger.printError("timeoutClose error:", throwable);
        }
    }

    /**
     * Ends the node, decrements the root once and takes the node off the thread list; removeAll
     * with a one-element list drops every copy of a non-view node, while a view-change node loses
     * only its first copy.
     */
    private void closeNodeAndRemove(ActionMethodNode parent, BaseData baseData, List<ActionMethodNode> nodeList) {
        finishNode(parent, baseData);
        closeAction(parent.getRootNode(), false, true,null);
        if (parent.getType() != BaseData.EventType.VIEW_CHANGE.getValue()) {
            List<ActionMethodNode> removeList = new ArrayList<>();
            removeList.add(parent);
            nodeList.removeAll(removeList);
        } else {
            nodeList.remove(parent);
        }
    }

    /**
     * Handles an EventNode whose wait ran out. If receiveEvent or a delayed close already took it
     * out of waitingRelations, nothing happens; otherwise it is removed and its beans are
     * released.
     */
    public final void onTimer(EventNode eventNode) {
        if (eventNode == null) {
            return;
        }
        logger.debug("%s onTimer: %s", TAG, eventNode);

        try {
            // 已经收到，就不需要这个方法了
            if (!waitingRelations.containsKey(eventNode.getUuid())) {
                return;
            }

            waitingRelations.remove(eventNode.getUuid());
            EventBean eventBean = eventNode.getCurrentEventBean();
            logger.debug("%s onTimer eventBean : %s", TAG, eventBean);
            if (eventBean != null) {
                // 移除当前burst，添加以后的burst
                if (eventNode.getNodeType() == BaseData.EventType.LIFE_CYCLE_ENTER.getValue() && eventNode.getParent() != null) {

                    // A lifecycle-enter node takes over its parent's other related beans: its own
                    // bean leaves the parent's list, and the rest are appended to its
                    // mRelatedEvents, which is copied from that list when it was null.
                    List<EventBean> beanList = eventNode.getParent().getRelatedEvents();
                    if (beanList != null) {
                        beanList.remove(eventBean);
                        if (eventBean.mRelatedEvents == null) {
                            eventBean.mRelatedEvents = new ArrayList<>(beanList);
                        } else {
                            eventBean.mRelatedEvents.addAll(beanList);
                        }
                    }
                }
                synchronized (pendingEvents) {
                    pendingEvents.add(eventBean);
                }
            } else {
                logger.debug("%s onTimer: Event is null; node:%s", TAG, eventNode);
                // Without a bean the relation is given up from the parent, or from the node itself
                // at the top: related beans are drained from every level, their related type set
                // to 0, network beans passed to the NETWORK_BACK filters and all others queued.
                if (eventNode.getParent() != null) {
                    eventNode = eventNode.getParent();
                }
                // 父节点超时后，全部移除
                List<EventBean> children = new ArrayList<>();
                collectEvents(eventNode, children);
                for (EventBean eventBean1 : children) {
                    // 网络请求啊，不需要父亲和孩子节点上传，所以直接移除
                    eventBean1.mRelatedEventsType = 0;
                    if (Objects.equals(eventBean1.mEventType, "network")) {
                        EventDispatcher.applyFilters(EventDispatcher.EventType.NETWORK_BACK, eventBean1);
                    } else {
                        synchronized (pendingEvents) {
                            pendingEvents.add(eventBean1);
                        }
                    }
                }


            }
            // The node handled, which may now be the parent, leaves eventRelations together with
            // its subtree.
            removeRelations(eventNode);
        } catch (Throwable throwable) {
            logger.error("%s onTimer error: %s", TAG, throwable);
        }


    }

    /**
     * Depth-first: moves each node's related beans into container and clears the source list, so a
     * bean is collected once; each child list is locked while it is walked.
     */
    private void collectEvents(EventNode eventNode, List<EventBean> container) {
        if (eventNode == null) {
            return;
        }
        List<EventBean> rEvents = eventNode.getRelatedEvents();
        if (rEvents != null) {
            container.addAll(rEvents);
            rEvents.clear();
        }
        List<EventNode> children = eventNode.getChildren();
        if (children != null) {
            synchronized (children) {
                for (EventNode child : children) {
                    collectEvents(child, container);
                }
            }
        }
    }


    /**
     * Single locked entry point for eventRelations edits, chosen by a MapOperation constant; ADD
     * overwrites an existing uuid, REMOVE of an unknown uuid does nothing and any other value is
     * ignored.
     */
    private void updateEventRelation(int operation, String uuid, EventNode eventNode) {
        synchronized (eventRelations) {
            if (operation == MapOperation.ADD) {
                eventRelations.put(uuid, eventNode);
            } else if (operation == MapOperation.REMOVE) {
                eventRelations.remove(uuid);
            } else if (operation == MapOperation.CLEAR) {
                eventRelations.clear();
            }
        }

    }

    /**
     * Decides whether a root action is finished. open asks for one decrement of the unclosed
     * counter, skipped at zero; the root closes only when the counter is zero, no async nodes
     * remain and it was not closed before. iterators lets callers walking rootEvents remove the
     * root through their own iterator. Returns true when the action was closed or handed to a
     * delayed close.
     */
    private boolean closeAction(ActionEventInfoBean event, boolean isCrash,boolean open,Iterator<ActionEventInfoBean> iterators) {
        int count = event.getUncloseNodeCount().get();
        if (count != 0 && open) {
            count = event.getUncloseNodeCount().decrementAndGet();
        }
        logger.debug("%s closeAction mActionId:%s count:%d AsyncNodes:%d", TAG, event.mActionId, count, event.getAsyncNodes().size());
        // Walking the synchronized async list requires its lock; this pass only logs.
        synchronized (event.getAsyncNodes()) {
            List<ActionMethodNode> nodes = event.getAsyncNodes();
            for (ActionMethodNode node : nodes) {
                logger.debug("%s asyncNode:%s", TAG, node);
            }
        }

        if (count == 0 && event.getAsyncNodes().isEmpty() && !event.isClose()) {
            if (iterators != null){
                iterators.remove();
            }else {
                rootEvents.remove(event);
            }

            // The root's EventNode is keyed by the root method's uuid and supplies the bean to
            // upload when one is already set.
            String newCallUuid = event.mMethod.getUuid();
            EventNode eventNode = eventRelations.get(newCallUuid);
            EventBean eventBean = null;
            if (eventNode != null && eventNode.getCurrentEventBean() != null) {
                eventBean = eventNode.getCurrentEventBean();
            }
            // A trigger action with no bean builds its own action bean when the config enables the
            // action type; after processEventInfo a crash queues it at once and returns true,
            // otherwise the bean continues through the checks below.
            if (event.mMethod.getType() == BaseData.EventType.TRIGGER_ACTION.getValue() && eventBean == null) {
                List<String> enableTypes = AgentConfig.getInstance().enabledTypes;
                if (enableTypes != null && enableTypes.contains("action")) {
                    synchronized (pendingEvents) {
                        eventBean = new EventBean();
                        ActionMethodNode m = event.mMethod;
                        if (m != null) {
                            eventBean.setEventTime(m.getStartTime());
                            eventBean.mEventType = "action";
                            eventBean.mEventInfo = event;
                            String[] strings = event.uploadStateKeyTemp;
                            if (strings != null) {
                                eventBean.mStateIndex = strings;
                            }
                            eventBean.uuid = event.mActionId;
                            // 过滤 action
                            DataCenterService.InstanceHolder.INSTANCE.processEventInfo(eventBean);
                            if (isCrash) {
                                pendingEvents.add(eventBean);
                                logger.debug("%s on Crash closeAction %s -- success!", TAG, event.mActionId);
                                return true;
                            }
                        }
                    }
                }
            }

            // With no EventNode, or a zero close-node count: a launch root with a bean closes
            // after 500 ms and one without a bean waits in waitingRelations, both returning
            // without being marked closed, while a launch root with no EventNode is simply marked
            // closed. Other roots close after 500 ms when a bean exists, or are parked in
            // waitingRelations and marked closed.
            if (eventNode == null || eventNode.getCloseNodeCount() == 0) {
                ActionMethodNode projectedRootCallNode = event.mMethod;
                if (projectedRootCallNode != null && projectedRootCallNode.getType() == BaseData.EventType.LAUNCH.getValue()) {
                    logger.debug("%s in launch delayed 500 closeAction ", TAG);
                    if (eventNode != null) {
                        if (eventNode.getCurrentEventBean() != null) {
                            EventBean finalEventBean = eventBean;
                            DelayedCloseRunnable runnable = new DelayedCloseRunnable(event, finalEventBean);
                            handler.removeCallbacks(delayedCloses.put(event.mActionId, runnable));
                            handler.postDelayed(runnable, 500);
                        } else {
                            waitingRelations.put(newCallUuid, eventNode);
                        }
                        return true;
                    }
                } else {
                    if (eventBean != null) {
                        logger.debug("%s in delayed 500 closeAction ,eventBean uuid =%s", TAG, eventBean.uuid);
                        // 延迟一会
                        EventBean finalEventBean = eventBean;
                        DelayedCloseRunnable runnable = new DelayedCloseRunnable(event, finalEventBean);
                        handler.removeCallbacks(delayedCloses.put(event.mActionId, runnable));
                        handler.postDelayed(runnable, 500);
                        return true;
                    } else {
                        // Parking under the root's uuid lets receiveEvent, called with that key,
                        // deliver the bean later; the stored EventNode may be null here, and
                        // receiveEvent then does nothing.
                        waitingRelations.put(newCallUuid, eventNode);
                    }
                }
                logger.debug("%s closeAction %s -- success!", TAG, event.mActionId);
            } else {
                // A nonzero close-node count keeps the root open: with a handler, a what-2 message
                // carrying the EventNode is sent after TIMEOUT_MS and the node is parked in
                // waitingRelations; without one nothing is scheduled. Either way false is returned
                // and the root is not marked closed.
                logger.debug("%s closeAction  NotCloseNodeCount:%d ", TAG, eventNode.getCloseNodeCount());
                if (handler != null) {
                    // For a view-change root the last lifecycle-enter child is chosen, then
                    // overridden by the last startActivity or startActivities child; the choice
                    // replaces both the waiting node and its key.
                    if (event.mMethod.getType() == BaseData.EventType.VIEW_CHANGE.getValue()) {
                        List<EventNode> childList = eventNode.getChildren();
                        if (childList != null && !childList.isEmpty()) {
                            EventNode currentEventNode = eventNode;
                            for (EventNode childNode : childList) {
                                if (childNode.getNodeType() == BaseData.EventType.LIFE_CYCLE_ENTER.getValue()) {
                                    currentEventNode = childNode;
                                    newCallUuid = childNode.getUuid();
                                }
                            }
                            for (EventNode childNode : childList) {
                                if (TextUtils.equals(childNode.getMethodName(), "startActivity") || TextUtils.equals(childNode.getMethodName(), "startActivities")) {
                                    currentEventNode = childNode;
                                    newCallUuid = childNode.getUuid();
                                }
                            }
                            // The chosen child leaves the list and takes over its siblings: their
                            // beans join its bean's mRelatedEvents when both beans exist, and the
                            // siblings are appended to its children.
                            if (currentEventNode != eventNode) {
                            childList.remove(currentEventNode);
                            for (EventNode childNode : childList) {
                                if (currentEventNode.getCurrentEventBean() != null && childNode.getCurrentEventBean() != null) {
                                    if (currentEventNode.getCurrentEventBean().mRelatedEvents == null) {
                                        currentEventNode.getCurrentEventBean().mRelatedEvents = new ArrayList<>();
                                    }
                                    currentEventNode.getCurrentEventBean().mRelatedEvents.add(childNode.getCurrentEventBean());
                                }
                            }
                            if (currentEventNode.getChildren() == null) {
                                currentEventNode.setChildren(childList);
                            } else {
                                currentEventNode.getChildren().addAll(childList);
                            }
                            eventNode = currentEventNode;
                            }


                        }
                    }
                    Message message = Message.obtain();
                    message.what = 2;
                    message.obj = eventNode;
                    handler.sendMessageDelayed(message, TIMEOUT_MS);
                    waitingRelations.put(newCallUuid, eventNode);
                    logger.debug("%s closeAction mWaitNodeMap put: = %s", TAG, newCallUuid);
                }
                return false;
            }

            event.setClose(true);
            return true;
        } else {
            logger.debug("%s in closeAction return false,asyncNode size =%d,count=%s,isClose=%b", TAG, event.getAsyncNodes().size(), count, event.isClose());
            return false;
        }
    }

    /**
     * Delivers the bean for a parked EventNode: a delayed close for its action is posted 500 ms
     * out and the key leaves waitingRelations, so a later onTimer for that node does nothing.
     * Unknown keys are ignored, and this runnable is not recorded in delayedCloses.
     */
    public final void receiveEvent(String key, EventBean eventBean) {
        logger.debug("%s receiveEvent key=%s ,haskey=%s,   eventBean=%s", TAG, key, waitingRelations.containsKey(key), eventBean);
        if (waitingRelations.containsKey(key)) {
            EventNode eventNode = waitingRelations.get(key);
            if (eventNode != null) {
                DelayedCloseRunnable runnable = new DelayedCloseRunnable(eventNode.getActionInfo(), eventBean);
                handler.postDelayed(runnable, 500);
                waitingRelations.remove(key);
            }
        }
    }

    /**
     * Sets the end time from the event timestamp; the root's load time is filled only while still
     * zero, measured on the event-time clock from the root's start.
     */
    private static void finishNode(ActionMethodNode node, BaseData baseData) {
        node.setEndTime(baseData.getTimestamp());
        ActionEventInfoBean rootNode = node.getRootNode();
        if (rootNode.mLoadTime == 0) {
            rootNode.mLoadTime = IoUtils.computeDuration(baseData.getEventTime() - rootNode.mStartTime);
            if (node.getEndTime() == 0) {
                node.setEndTime(baseData.getTimestamp());
            }
        }
    }

    /**
     * Hands the queued beans to the caller: a copy is made and the queue emptied under its lock,
     * so each bean is returned by at most one call.
     */
    public final List<EventBean> getEvents() {
        synchronized (pendingEvents) {
            List<EventBean> events = Collections.synchronizedList(new ArrayList<EventBean>());
            events.addAll(pendingEvents);
            pendingEvents.clear();
            return events;
        }
    }

    /**
     * Entry point for every instrumented event; any exception during processing is logged and
     * swallowed.
     */
    public final void addMethodEvent(BaseData baseData) {
        if (baseData == null) {
            return;
        }
        try {
            // resolveType sets the type from the source type, and events it cannot map stop here.
            if (!resolveType(baseData)) {
                return;
            }
            if (TextUtils.equals("onItemSelected", baseData.getMethodName())) {
                return;
            }
            // Lifecycle and view-change events need viewEnabled, and trigger actions need
            // actionEnabled.
            if ((baseData.getType() == BaseData.EventType.LIFE_CYCLE_QUIT.getValue()
                    || baseData.getType() == BaseData.EventType.LIFE_CYCLE_ENTER.getValue()
                    || baseData.getType() == BaseData.EventType.VIEW_CHANGE.getValue()) && !viewEnabled) {
                return;
            }
            if (baseData.getType() == BaseData.EventType.TRIGGER_ACTION.getValue() && !actionEnabled) {
                return;
            }
            // A custom action end, matched on the source type, closes its whole action at once and
            // skips the tree building below.
            if (baseData.getSourceType() == BaseData.EventType.CUSTOM_ACTION_END.getValue()) {
                handleCustomActionEnd(baseData);
                return;
            }
            if (baseData instanceof MethodData) {
                if (baseData.getSourceType() == 5) {
                    // 同一状态下的action计数，开始或归0时创建根节点
                    if (updateRefCount(baseData)) {
                        addNode(baseData);
                    }
                } else if (baseData.getType() != BaseData.EventType.VIEW_CHANGE.getValue()
                        && baseData.getType() != BaseData.EventType.LIFE_CYCLE_ENTER.getValue()) {
                    // Launch MethodData opens a root and replays queued lifecycle events instead
                    // of joining an existing tree.
                    if (baseData.getType() == BaseData.EventType.LAUNCH.getValue()) {
                        addNode(baseData);
                        replayPendingLifeCycles(baseData);
                        return;
                    }
                    addMethod(handler, baseData);
                } else {
                    // View-change and lifecycle-enter MethodData open a new root when there is no
                    // currentNode, when it has no EventNode, or when its EventNode has this
                    // event's uuid but another type; otherwise they join the tree through
                    // addMethod.
                    ActionMethodNode lastNode = currentNode;
                    if (lastNode == null) {
                        addNode(baseData);
                        return;
                    }
                    EventNode eventNode = lastNode.getEventNode();
                    if (eventNode == null || TextUtils.equals(eventNode.getUuid(), baseData.getUuid()) && eventNode.getNodeType() != baseData.getType()) {
                        addNode(baseData);
                        return;
                    }
                    addMethod(handler, baseData);
                }
            } else {
                // Other event classes: activity callbacks always go through addMethod, launch
                // events open a root and replay queued lifecycles, and anything else is dropped.
                if (baseData instanceof ActivityEvent) {
                    addMethod(handler, baseData);
                    return;
                }
                if (baseData instanceof LaunchEvent) {
                    addNode(baseData);
                    replayPendingLifeCycles(baseData);
                }
            }
        } catch (Throwable throwable) {
            logger.printError("addMethod error:", throwable);
        }
    }


    static final class InstanceHolder {
        static final CallRelationManager INSTANCE = new CallRelationManager();

        private InstanceHolder() {
        }
    }

    /**
     * Queues an action's bean once the 500 ms delay has passed, but only if the action is still
     * idle by then.
     */
    final class DelayedCloseRunnable implements Runnable {
        private final ActionEventInfoBean node;

        private final EventBean eventBean;

        public DelayedCloseRunnable(ActionEventInfoBean node, EventBean eventBean) {
            this.node = node;

            this.eventBean = eventBean;
        }

        @Override
        public final void run() {
            if (node == null || eventBean == null) {
                return;
            }
            // The two-argument remove clears the delayedCloses entry only while it still maps to
            // this runnable, so a newer pending close for the same action keeps its entry.
            delayedCloses.remove(node.mActionId, this);
            int count = node.getUncloseNodeCount().get();
            // If the action gained unclosed or async nodes during the delay, the bean is not
            // queued and the action stays open; no retry is scheduled here.
            if (count == 0 && node.getAsyncNodes().isEmpty()) {
                node.setClose(true);
                pendingEvents.add(eventBean);
                waitingRelations.remove(eventBean.uuid);
                logger.debug("%s time related runnable closeAction %s -- success!", TAG, node.mActionId);
            } else {
                logger.debug("%s time related runnable closeAction mActionId:%s count:%d AsyncNodes:%d", TAG, node.mActionId, count, node.getAsyncNodes().size());
            }
        }
    }

    /**
     * Timer for one node and key; timeoutMs is the delay addTimer posted it with, which
     * timeoutClose also uses to compute the synthetic end time.
     */
    final class TimeoutRunnable implements Runnable {
        private final ActionMethodNode node;

        private final int timeoutMs;
        private final int timerKey;

        public TimeoutRunnable(ActionMethodNode node, int timeout, int timerKey) {
            this.node = node;
            this.timeoutMs = timeout;
            this.timerKey = timerKey;
        }

        @Override
        public final void run() {
            // Acts only for nodes still open, or for start-async, H5, send and span nodes whatever
            // their end time, and only while timers still maps the key, so removeTimer or a
            // cleared map cancels it even after it was queued.
            if (node != null && (node.getEndTime() == 0 || node.getType() == BaseData.EventType.START_ASYNC.getValue() || node.getType() == BaseData.EventType.H5.getValue() || node.getType() == BaseData.EventType.SEND_NETWORK.getValue() || node.getType() == BaseData.EventType.SPAN.getValue())) {
                if (timers.containsKey(timerKey)) {
                    timeoutClose(node, timeoutMs, timerKey);
                }
            }
        }
    }

    /**
     * Operation codes for updateEventRelation; values returns a copy, so callers cannot change the
     * shared array.
     */
    public static final class MapOperation {
        public static final int ADD = 1;
        public static final int REMOVE = 2;
        public static final int CLEAR = 3;
        private static final int[] VALUES = {ADD, REMOVE, CLEAR};

        private MapOperation() {
        }

        public static int[] values() {
            return VALUES.clone();
        }
    }
}
