package com.welvilio.sdk.launch;

import com.welvilio.sdk.action2.MethodData;
import com.welvilio.sdk.activity.ActivityEvent;
import com.welvilio.sdk.agent.business.entity.AppStateData;
import com.welvilio.sdk.session.SessionEvent;

/** What the launch collector is told while the app starts. */
public interface ReplayRuntime {
    void onViewLoadEnd(ViewEvent viewEvent);

    void onActivityEvent(ActivityEvent event);

    void onSessionEvent(SessionEvent sessionEvent);

    void onMethodData(MethodData data);

    void onAppStateChanged(AppStateData appState);
}
