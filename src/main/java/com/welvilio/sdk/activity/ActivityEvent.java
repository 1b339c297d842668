package com.welvilio.sdk.activity;

import com.welvilio.sdk.lifecycle.BaseData;

/** Entry (state 0) or exit (state 1) of an activity or fragment lifecycle method. */
public class ActivityEvent extends BaseData {
    private final int state;

    public ActivityEvent(String className, String lifecycleMethod, int state, boolean fragment) {
        this.activityName = className;
        this.methodName = lifecycleMethod;
        this.state = state;
        this.phase = state;
        this.methodStatus = state;
        this.threadId = String.valueOf(Thread.currentThread().getId());
        this.viewName = className;
        this.type = (state == 0 ? EventType.LIFE_CYCLE_ENTER : EventType.LIFE_CYCLE_QUIT).getValue();
        if (fragment) {
            this.fragmentName = className;
        }
    }

    public String getLifecycleMethod() {
        return methodName;
    }

    public int getState() {
        return state;
    }

    public int getEventId() {
        return state;
    }

    public String getClassName() {
        return activityName;
    }

    public boolean isFragment() {
        return fragmentName != null;
    }

    @Override
    public String toString() {
        return "ActivityEvent{" + activityName + "." + methodName + " " + (state == 0 ? "enter" : "exit") + '}';
    }
}
