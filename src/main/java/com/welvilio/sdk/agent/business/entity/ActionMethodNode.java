package com.welvilio.sdk.agent.business.entity;

import com.welvilio.sdk.callrelation.EventNode;

import java.util.ArrayList;
import java.util.List;

/** One call in the tree of calls an action set off: what ran, on which thread, when, and its children. */
public class ActionMethodNode {
    private String methodName;
    private long threadId;
    private String threadName;
    private boolean main;
    private int type;
    private long startTime;
    private long endTime;
    private String uuid;
    private String callUuid;
    private String actionEventId;
    private String intents;
    private long asyncThreadId;
    private int methodLevel;
    private int what;
    private boolean customEnd;
    private boolean timeOut;
    private List<ActionMethodNode> children;
    private transient ActionMethodNode parent;
    private transient ActionEventInfoBean rootNode;
    private transient EventNode eventNode;

    public ActionMethodNode(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() { return methodName; }
    public void setMethodName(String methodName) { this.methodName = methodName; }
    public long getThreadId() { return threadId; }
    public void setThreadId(long threadId) { this.threadId = threadId; }
    public String getThreadName() { return threadName; }
    public void setThreadName(String threadName) { this.threadName = threadName; }
    public boolean isMain() { return main; }
    public void setMain(boolean main) { this.main = main; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getCallUuid() { return callUuid; }
    public void setCallUuid(String callUuid) { this.callUuid = callUuid; }
    public String getActionEventId() { return actionEventId; }
    public void setActionEventId(String actionEventId) { this.actionEventId = actionEventId; }
    public String getIntents() { return intents; }
    public void setIntents(String intents) { this.intents = intents; }
    public long getAsyncThreadId() { return asyncThreadId; }
    public void setAsyncThreadId(long asyncThreadId) { this.asyncThreadId = asyncThreadId; }
    public int getMethodLevel() { return methodLevel; }
    public void setMethodLevel(int methodLevel) { this.methodLevel = methodLevel; }
    public int getWhat() { return what; }
    public void setWhat(int what) { this.what = what; }
    public boolean isCustomEnd() { return customEnd; }
    public void setCustomEnd(boolean customEnd) { this.customEnd = customEnd; }
    public boolean isTimeOut() { return timeOut; }
    public void setTimeOut(boolean timeOut) { this.timeOut = timeOut; }
    public ActionMethodNode getParent() { return parent; }
    public void setParent(ActionMethodNode parent) { this.parent = parent; }
    public ActionEventInfoBean getRootNode() { return rootNode; }
    public void setRootNode(ActionEventInfoBean rootNode) { this.rootNode = rootNode; }
    public EventNode getEventNode() { return eventNode; }
    public void setEventNode(EventNode eventNode) { this.eventNode = eventNode; }

    public synchronized List<ActionMethodNode> getChildren() {
        if (children == null) {
            children = new ArrayList<>();
        }
        return children;
    }

    public synchronized void addChildren(ActionMethodNode child) {
        getChildren().add(child);
    }
}
