/*
 * Forwards Activity lifecycle events to registered listeners as event names ("onCreate",
 * "onStart", "onResume", "onPause", "onStop") and remembers the most recently resumed Activity
 * through a weak reference. The observer registers itself with the Application on the first
 * addListener that finds a context, and unregisters when removeListener leaves the list empty. A
 * read-write lock guards the list: adding and removing take the write lock, while dispatch takes
 * the read lock. A resume also marks the app as foreground in AgentConfig.
 */
package com.welvilio.sdk.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.welvilio.sdk.config.AgentConfig;
import com.welvilio.sdk.util.AppHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ActivityObserver implements Application.ActivityLifecycleCallbacks {

    /**
     * Null until the first resume and not cleared on pause, stop or destroy, so it may point to an
     * Activity no longer in front or already collected.
     */
    private WeakReference<Activity> currentActivity;

    /**
     * Stays false when no context was available, so the next addListener retries registration.
     */
    private boolean registered;

    private ReadWriteLock listenersLock = new ReentrantReadWriteLock();

    private final List<ActivityListener> listeners =
            Collections.synchronizedList(new ArrayList<ActivityListener>());

    public ActivityObserver() {
    }

    /**
     * The holder class is loaded on first call, so the shared instance is created lazily and only
     * once.
     */
    public static ActivityObserver getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Callers must check both the reference and its get() for null.
     */
    public final WeakReference<Activity> getCurrentActivity() {
        return this.currentActivity;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        dispatchEvent("onCreate",activity, bundle);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        dispatchEvent("onPause",activity, null);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // The foreground flag is set before listeners hear onResume, so they see the updated
        // state.
        AgentConfig.setInBackground(false);
        setCurrentActivity(new WeakReference<Activity>(activity));
        dispatchEvent("onResume", activity, null);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        dispatchEvent("onStart", activity, null);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        dispatchEvent("onStop", activity, null);
    }

    public final void addListener(ActivityListener activityListener) {
        this.listenersLock.writeLock().lock();
        try {
            // Duplicates are ignored, so a listener added twice is still notified once per event.
            if (!this.listeners.contains(activityListener)) {
                this.listeners.add(activityListener);
            }
            if (!this.registered) {
                // The context is cast to Application, so AppHelper must supply the application
                // context.
                Context context = AppHelper.getContext();
                if (context != null)
                {
                    ((Application)context).registerActivityLifecycleCallbacks(this);
                    this.registered = true;
                }
            }
        } finally {
            this.listenersLock.writeLock().unlock();
        }
    }

    public final void removeListener(ListenerHandle handle) {
        this.listenersLock.writeLock().lock();
        try {
            if (!this.listeners.isEmpty()) {
                this.listeners.remove(handle);
            }
            // Stop receiving lifecycle callbacks once nobody is listening
            if (this.listeners.isEmpty()) {
                // Unregistration runs whenever the list is empty, even if registration never
                // happened.
                Context context = AppHelper.getContext();
                if (context != null)
                {
                    ((Application)context).unregisterActivityLifecycleCallbacks(this);
                    this.registered = false;
                }
            }
        } finally {
            this.listenersLock.writeLock().unlock();
        }
    }

    /**
     * Listeners run while the read lock is held, so a callback that calls addListener or
     * removeListener on the same thread blocks, because the read lock cannot be upgraded to the
     * write lock. Null entries are skipped.
     */
    private void dispatchEvent(String methodName, Activity activity, Bundle bundle) {
        this.listenersLock.readLock().lock();
        try {
            for (ActivityListener listener : this.listeners) {
                if (listener != null) {
                    listener.onActivityEvent(methodName, activity, bundle);
                }
            }
        } finally {
            this.listenersLock.readLock().unlock();
        }
    }

    private void setCurrentActivity(WeakReference<Activity> activity) {
        this.currentActivity = activity;
    }

    static final class InstanceHolder {
        private static final ActivityObserver INSTANCE = new ActivityObserver();

        private InstanceHolder() {
        }
    }
}
