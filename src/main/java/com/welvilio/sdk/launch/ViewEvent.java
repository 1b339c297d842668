package com.welvilio.sdk.launch;

import com.welvilio.sdk.lifecycle.BaseData;

/** The first view of a page has finished loading. */
public class ViewEvent extends BaseData {
    public ViewEvent(String pageName) {
        this.activityName = pageName;
        this.viewName = pageName;
        this.methodName = "onViewLoadEnd";
        this.type = EventType.VIEW_CHANGE.getValue();
    }
}
