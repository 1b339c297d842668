package com.welvilio.sdk.launch;

import android.app.Activity;
import android.os.Bundle;

import com.welvilio.sdk.activity.ActivityEvent;
import com.welvilio.sdk.activity.ActivityMonitor;
import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.agent.business.entity.LaunchEventInfoBean;
import com.welvilio.sdk.agent.business.entity.ViewEventInfoBean;
import com.welvilio.sdk.collect.DataCollector;
import com.welvilio.sdk.lifecycle.ActivityListener;
import com.welvilio.sdk.logging.AgentLogger;
import com.welvilio.sdk.page.ReplayEvent;
import com.welvilio.sdk.trace.TraceManager;
import com.welvilio.sdk.util.TimeUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Measures the app's launch and its pages: the application's start is taken from the
 * AppStateInfo hook; each activity's first resume after its creation gives a "view" record (load
 * time), and the first one of the process gives the "launch" record. The lifecycle hooks of
 * ActivityInfo reach the launch collector and the ActivityMonitor's listeners.
 */
public final class LaunchContext implements ActivityListener {
    private static final LaunchContext INSTANCE = new LaunchContext();

    public static LaunchContext getInstance() {
        return INSTANCE;
    }

    private final LaunchService launchService = new LaunchService(this);
    private final Map<String, Long> createTimes = new ConcurrentHashMap<>();
    private volatile long appStartTime;
    private volatile boolean launched;

    public LaunchService getLaunchService() {
        return launchService;
    }

    /** The application began to start (attachBaseContext, once per process): a launch begins. */
    public void onAppStart(long time) {
        appStartTime = time;
        launched = false;
        createTimes.clear();
        TimeUtils.setStartTime(time);
    }

    public long getAppStartTime() {
        return appStartTime;
    }

    /** An ActivityInfo hook: a lifecycle method of an activity or fragment entered (0) or left (1). */
    public void onLifecycleHook(String className, String method, int state, boolean fragment) {
        ActivityEvent event = new ActivityEvent(className, method, state, fragment);
        launchService.onActivityEvent(event);
        ActivityMonitor.getInstance().dispatch(event);
    }

    @Override
    public void onActivityEvent(String event, Activity activity, Bundle bundle) {
        if (activity == null) {
            return;
        }
        try {
            record(event, activity);
        } catch (RuntimeException e) {
            // A failed record must not reach the app's own lifecycle call.
            AgentLogger.getInstance().logThrowable("launch record", e);
        }
    }

    private void record(String event, Activity activity) {
        String name = activity.getClass().getName();
        if ("onCreate".equals(event)) {
            createTimes.put(name, TimeUtils.now());
        } else if ("onResume".equals(event)) {
            Long created = createTimes.remove(name);
            if (created == null) {
                return;
            }
            long now = TimeUtils.now();
            String title = ReplayEvent.getActivityTitle(activity);
            report("view", new ViewEventInfoBean(name, title, "onResume", now - created), now);
            if (!launched) {
                launched = true;
                long start = appStartTime > 0 ? appStartTime : created;
                launchService.onViewLoadEnd(new ViewEvent(name));
                EventBean launch = report("launch", new LaunchEventInfoBean(name, start, now - start, appStartTime > 0), now);
                TraceManager.getInstance().addEvent(launch);
            }
        }
    }

    private static EventBean report(String type, com.welvilio.sdk.agent.business.entity.BaseEventInfo info, long time) {
        EventBean bean = new EventBean();
        bean.mEventType = type;
        bean.mEventInfo = info;
        bean.setEventTime(time);
        bean.fillTraceData();
        DataCollector.getInstance().add(type, bean);
        return bean;
    }
}
