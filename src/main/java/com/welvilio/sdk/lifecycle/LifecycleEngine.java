package com.welvilio.sdk.lifecycle;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.welvilio.sdk.input.InputMethodHooker;
import com.welvilio.sdk.input.InputSessionReplayEngine;
import com.welvilio.sdk.input.KeyboardVisibilityListener;
import com.welvilio.sdk.input.ReplayRuntime;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Turns activity callbacks and the fragment hooks into page events for its services; a resumed
 * activity's window is handed to session replay as the page to capture, and from then on its
 * lists and scroll views and the keyboard's showing and hiding trigger captures too.
 */
public class LifecycleEngine implements ActivityListener {
    private static final LifecycleEngine INSTANCE = new LifecycleEngine();

    public static LifecycleEngine getInstance() {
        return INSTANCE;
    }

    private final List<LifecycleListener> services = new CopyOnWriteArrayList<>();
    private final KeyboardVisibilityListener keyboardListener = new KeyboardVisibilityListener();

    public void registerService(LifecycleListener listener) {
        if (listener != null && !services.contains(listener)) {
            services.add(listener);
        }
    }

    public void unRegisterService(LifecycleListener listener) {
        services.remove(listener);
    }

    @Override
    public void onActivityEvent(String event, Activity activity, Bundle bundle) {
        if (activity == null) {
            return;
        }
        if ("onResume".equals(event)) {
            dispatch(new SessionEvent(SessionEvent.TYPE_ACTIVITY, activity.getClass().getName(), 0));
            if (activity.getWindow() != null) {
                View page = activity.getWindow().getDecorView();
                InputSessionReplayEngine.getInstance().sendViewEvent(page, activity.getWindow());
                ReplayRuntime.getPrimaryManager().track(page, page, activity.getWindow());
                InputMethodHooker.getInstance().start(activity, keyboardListener);
            }
        } else if ("onPause".equals(event)) {
            dispatch(new SessionEvent(SessionEvent.TYPE_ACTIVITY, activity.getClass().getName(), 1));
        }
    }

    /** A fragment shown (state 0) or hidden (state 1). */
    public void onFragment(String fragmentName, int state) {
        dispatch(new SessionEvent(SessionEvent.TYPE_FRAGMENT, fragmentName, state));
    }

    private void dispatch(SessionEvent event) {
        for (LifecycleListener service : services) {
            service.onLifecycleEvent(event);
        }
    }
}
