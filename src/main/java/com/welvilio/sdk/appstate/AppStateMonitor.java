package com.welvilio.sdk.appstate;

import android.app.Activity;
import android.os.Bundle;

import com.welvilio.sdk.agent.business.entity.AppStateData;
import com.welvilio.sdk.config.AgentConfig;
import com.welvilio.sdk.lifecycle.ActivityListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Counts the started activities: the first start brings the app to the foreground, the last stop
 * sends it to the background; its listeners are told of each change.
 */
public class AppStateMonitor implements ActivityListener {
    private static final AppStateMonitor INSTANCE = new AppStateMonitor();

    public static AppStateMonitor getInstance() {
        return INSTANCE;
    }

    private final List<AppStateListener> listeners = new CopyOnWriteArrayList<>();
    private int startedCount;

    public void register(AppStateListener listener) {
        addListener(listener);
    }

    public void unregister(AppStateListener listener) {
        removeListener(listener);
    }

    public void addListener(AppStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AppStateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityEvent(String event, Activity activity, Bundle bundle) {
        AppStateData change = null;
        synchronized (this) {
            if ("onStart".equals(event)) {
                if (++startedCount == 1) {
                    change = AppStateData.FOREGROUND;
                }
            } else if ("onStop".equals(event) && startedCount > 0) {
                if (--startedCount == 0) {
                    change = AppStateData.BACKGROUND;
                }
            }
        }
        if (change != null) {
            AgentConfig.setInBackground(change == AppStateData.BACKGROUND);
            for (AppStateListener listener : listeners) {
                listener.onAppStateChanged(change);
            }
        }
    }
}
