package com.welvilio.sdk.agent.business.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** A user action (click, item select...): the view it hit, its time and the calls it led to. */
public class ActionEventInfoBean extends BaseEventInfo {

    /** The control the action hit. */
    public static class ControlInfo {
        public String viewId;
        public String typeDescription;
        public String text;
    }

    public String mActionId;
    public int mMode;
    public Boolean mIsCustomEnd;
    public int mType;
    public int isRage;
    public int mSourceAction;
    public String mName;
    public String mViewName;
    public int mViewType;
    public String mInfo;
    public boolean isCustom;
    public Boolean isSlow;
    public long mLoadTime;
    public long mStartTime;
    public ControlInfo mControlInfo;
    public String viewCorrelationId;
    public int forceEndReason;
    public long childrenCount;
    public String[] uploadStateKeyTemp;
    public transient ActionMethodNode mMethod;
    private List<String> crashIds;
    private transient AtomicInteger uncloseNodeCount;
    private transient List<ActionMethodNode> asyncNodes;
    private transient boolean close;

    public void setUncloseNodeCount(AtomicInteger count) {
        this.uncloseNodeCount = count;
    }

    public AtomicInteger getUncloseNodeCount() {
        return uncloseNodeCount;
    }

    public synchronized List<ActionMethodNode> getAsyncNodes() {
        if (asyncNodes == null) {
            asyncNodes = new ArrayList<>();
        }
        return asyncNodes;
    }

    public synchronized void addAsyncNodes(ActionMethodNode node) {
        getAsyncNodes().add(node);
    }

    public synchronized void removeAsyncNodes(ActionMethodNode node) {
        getAsyncNodes().remove(node);
    }

    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    public synchronized void addCrashId(String id) {
        if (crashIds == null) {
            crashIds = new ArrayList<>();
        }
        crashIds.add(id);
    }
}
