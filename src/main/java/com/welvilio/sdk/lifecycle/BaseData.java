package com.welvilio.sdk.lifecycle;

import android.os.Looper;

import com.welvilio.sdk.util.TimeUtils;
import com.welvilio.sdk.view.ViewType;

/**
 * One recorded method call of the app (lifecycle, click, network, task): what ran, where, when,
 * and whether it is the entry (phase 0) or the exit (phase 1).
 */
public class BaseData {

    /** The kinds of recorded calls; the value is what type holds. */
    public enum EventType {
        TRIGGER_ACTION(1), LIFE_CYCLE_ENTER(2), LIFE_CYCLE_QUIT(3), VIEW_CHANGE(4), SEND_NETWORK(5),
        RECEIVE_NETWORK(6), LAUNCH(7), TASK_EXEC(8), START_ASYNC(9), CUSTOM(10),
        CUSTOM_ACTION_END(11), SPAN(12), H5(13), SWIPE(14), VIEW(15), KEYBOARD_SHOWN(16),
        KEYBOARD_HIDDEN(17), KEYBOARD_CLEAN(18);

        private final int value;

        EventType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    protected String threadId;
    protected String activityName;
    protected String fragmentName;
    protected String methodName;
    protected int methodType;
    protected int methodStatus;
    protected long methodTime;
    protected long methodTimeStamp;
    protected String threadName;
    protected boolean isMain;
    protected String intents;
    protected int type;
    protected int phase;
    protected int sourceType;
    protected long startTime;
    protected String uuid;
    protected String actionId;
    protected String viewName;
    protected ViewType viewType;
    protected String typeDescription;
    protected String asyncThreadId;
    protected String stateKey;
    protected int[] whatArray;
    protected boolean custom;
    protected boolean async;
    protected boolean reportable;
    protected Object[] args;
    protected Class<?>[] argTypes;

    public BaseData() {
        Thread thread = Thread.currentThread();
        this.threadName = thread.getName();
        this.isMain = Looper.getMainLooper() != null && Looper.getMainLooper().getThread() == thread;
        this.methodTime = TimeUtils.currentTime();
        this.methodTimeStamp = System.currentTimeMillis();
        this.startTime = this.methodTime;
    }

    /** Pairs an entry with its exit: the same method of the same object on the same thread. */
    public String getKey() {
        if (methodName == null) {
            return null;
        }
        return methodName + "#" + activityName + "#" + threadId;
    }

    public String getMethodName() { return methodName; }
    public void setMethodName(String methodName) { this.methodName = methodName; }
    public String getActivityName() { return activityName; }
    public void setActivityName(String activityName) { this.activityName = activityName; }
    public String getFragmentName() { return fragmentName; }
    public void setFragmentName(String fragmentName) { this.fragmentName = fragmentName; }
    public int getMethodType() { return methodType; }
    public void setMethodType(int methodType) { this.methodType = methodType; }
    public int getMethodStatus() { return methodStatus; }
    public void setMethodStatus(int methodStatus) { this.methodStatus = methodStatus; }
    public long getMethodTime() { return methodTime; }
    public long getTimeStamp() { return methodTimeStamp; }
    /** In microseconds, the unit the call-relation tree times its nodes in. */
    public long getTimestamp() { return methodTimeStamp * 1000; }
    public void setTimestamp(long timestamp) { this.methodTimeStamp = timestamp; }
    public long getEventTime() { return methodTimeStamp; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; this.methodTime = startTime; }
    public String getThreadId() { return threadId; }
    public void setThreadId(String threadId) { this.threadId = threadId; }
    public String getThreadName() { return threadName; }
    public boolean isMainThread() { return isMain; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getPhase() { return phase; }
    public void setPhase(int phase) { this.phase = phase; this.methodStatus = phase; }
    public int getSourceType() { return sourceType; }
    public void setSourceType(int sourceType) { this.sourceType = sourceType; }
    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getActionId() { return actionId; }
    public void setActionId(String actionId) { this.actionId = actionId; }
    public String getViewName() { return viewName; }
    public void setViewName(String viewName) { this.viewName = viewName; }
    public ViewType getViewType() { return viewType; }
    public void setViewType(ViewType viewType) { this.viewType = viewType; }
    public String getTypeDescription() { return typeDescription; }
    public void setTypeDescription(String typeDescription) { this.typeDescription = typeDescription; }
    public String getAsyncThreadId() { return asyncThreadId; }
    public String getStateKey() { return stateKey; }
    public void setStateKey(String stateKey) { this.stateKey = stateKey; }
    public int[] getWhatArray() { return whatArray; }
    public String getIntents() { return intents; }
    public void setIntents(String intents) { this.intents = intents; }
    public boolean isCustom() { return custom; }
    public boolean isAsync() { return async; }
    public boolean isReportable() { return reportable; }
    public void setReportable(boolean reportable) { this.reportable = reportable; }
    public Object[] getArgs() { return args; }
    public Class<?>[] getArgTypes() { return argTypes; }
}
