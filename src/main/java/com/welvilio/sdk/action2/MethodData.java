/*
 * Holds one recorded method or click event: the view, page, class and text details set by the
 * recorder, plus the rage flag written by ActionHelper. Timing, type, status and thread fields
 * come from BaseData, and toString prints both sets for logging.
 */
package com.welvilio.sdk.action2;

import com.welvilio.sdk.lifecycle.BaseData;

public final class MethodData extends BaseData {
    private String extraMessage;
    private String stringId;
    private String className;
    private String pageName;
    private String url;
    private String viewId;
    private int actionType;
    private int fragmentHashCode;
    /**
     * ActionHelper compares this with the previous click's value to decide whether consecutive
     * clicks hit the same view.
     */
    private int viewHashCode;
    private int resourceId;
    private String text;
    private String param;
    /**
     * Stays 0 unless ActionHelper flags the event; it sets 1 on the third quick click and copies
     * the stored value onto the matching event.
     */
    private int rage;

    public MethodData() {
        // Records the id of the constructing thread as a string, so threadId reflects the thread
        // that built the instance, not necessarily the one that later fills it.
        this.threadId = String.valueOf(Thread.currentThread().getId());
    }

    public int getViewHashCode() {
        return viewHashCode;
    }

    /**
     * Must be set before ActionHelper.checkRage runs, since that method reads it to group clicks
     * by view.
     */
    public void setViewHashCode(int viewHashCode) {
        this.viewHashCode = viewHashCode;
    }

    private int getFragmentHashCode() {
        return fragmentHashCode;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public void setExtraMessage(String extraMessage) {
        this.extraMessage = extraMessage;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setStringId(String stringId) {
        this.stringId = stringId;
    }

    /**
     * ActionHelper calls this with 1 for a flagged status-0 event, or with the 0 or 1 stored for
     * its matching entry.
     */
    public void setRage(int rage) {
        this.rage = rage;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setFragmentHashCode(int fragmentHashCode) {
        this.fragmentHashCode = fragmentHashCode;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getClassName() {
        return this.className;
    }

    public int getResourceId() {
        return this.resourceId;
    }

    public int getActionType() {
        return this.actionType;
    }

    public String getUrl() {
        return this.url;
    }

    public String getViewId() {
        return this.viewId;
    }

    public String getText() {
        return this.text;
    }

    public String getExtraMessage() {
        return this.extraMessage;
    }

    public String getPageName() {
        return this.pageName;
    }

    public String getParam() {
        return this.param;
    }

    public String getStringId() {
        return this.stringId;
    }

    public int getRage() {
        return this.rage;
    }

    @Override
    public String toString() {
        // The rage field is printed under the label isRage, and activityName through intents are
        // BaseData fields.
        return "MethodData{" +
                "url='" + this.url + '\'' +
                ", fragmentHashCode=" + this.fragmentHashCode +
                ", viewId='" + this.viewId + '\'' +
                ", extraMessage='" + this.extraMessage + '\'' +
                ", activityName='" + this.activityName + '\'' +
                ", fragmentName='" + this.fragmentName + '\'' +
                ", methodName='" + this.methodName + '\'' +
                ", methodType=" + this.methodType +
                ", methodStatus=" + this.methodStatus +
                ", methodTime=" + this.methodTime +
                ", methodTimeStamp=" + this.methodTimeStamp +
                ", threadId=" + this.threadId +
                ", threadName='" + this.threadName + '\'' +
                ", isMain=" + this.isMain +
                ", param=" + this.param +
                ", intents=" + this.intents +
                ", text=" + this.text +
                ", stringId=" + this.stringId +
                ", resourceId=" + this.resourceId +
                ", className=" + this.className +
                ", isRage=" + this.rage +
                ", viewHashCode=" + this.viewHashCode +
                '}';
    }
}
