/*
 * Tracks the app's activities for global navigation and foreground detection through a lazily
 * created singleton. Callers report creation and destruction via add and remove, the front
 * activity via setTopActivity, start and stop via onStarted and onStopped, and saved state via
 * saveInstance. The saved list is a second place that lookups and finishing search. A
 * started-activity counter drives isTop, and lifecycle listeners hear only when it crosses between
 * zero and one. The lists are plain ArrayLists with no locking.
 */
package com.galravo.base.util;

import android.app.Activity;
import android.os.Bundle;

import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StActivityManager {

    private final List<Activity> activityList = new ArrayList<>();
    /**
     * Activities whose state was saved; lookups fall back to this list, and setTopActivity removes
     * an activity from it when it returns to the top.
     */
    private final List<Activity> saveInstance = new ArrayList<>();
    private Activity topActivity = null;
    /**
     * Number of started, not yet stopped, activities; onStarted and onStopped must be paired or
     * isTop drifts.
     */
    private int appCount = 0;
    /**
     * Read and written only through the static routerIsOpening and routerOpening accessors; starts
     * true.
     */
    private boolean routerOpening = true;
    private final List<Consumer<Boolean>> lifecycleListeners = new ArrayList<>();

    private StActivityManager() {

    }

    /**
     * The holder class Inner is initialized on first use, so the instance is created once without
     * explicit locking.
     */
    public static StActivityManager getInstance() {
        return Inner.instance;
    }


    public static boolean routerIsOpening() {
        return getInstance().routerOpening;
    }

    public static void routerOpening(boolean is) {
        getInstance().routerOpening = is;
    }

    public void add(Activity activity) {
        if (activity != null) {
            activityList.add(activity);
        }
    }

    public void addLifecycleListener(Consumer<Boolean> listener) {
        if (listener != null) {
            // Duplicate registrations are ignored, so a listener is called once per change.
            if (!lifecycleListeners.contains(listener)) {
                lifecycleListeners.add(listener);
            }
        }
    }

    public void removeLifecycleListener(Consumer<Boolean> listener) {
        if (listener != null) {
            lifecycleListeners.remove(listener);
        }
    }

    /**
     * Each listener gets the new foreground state, true after the first start and false after the
     * last stop. Listeners must not add or remove listeners inside accept, because this list is
     * iterated directly.
     */
    private void sendLifecycleChange() {
        for (Consumer<Boolean> listener : lifecycleListeners) {
            if (listener != null) {
                listener.accept(isTop());
            }
        }
    }

    public void reCreateAll() {
        if (activityList.isEmpty()) {
            return;
        }
        for (Activity activity : activityList) {
            activity.recreate();
        }
    }

    public void clearSaveInstance() {
        this.saveInstance.clear();
    }

    /**
     * Stored so that find and requireActivity can still locate the activity through the saved
     * list.
     */
    public void saveInstance(Activity activity, Bundle bundle) {
        if (activity != null) {
            this.saveInstance.add(activity);
        }
    }

    /**
     * true 应用在前台（有已启动的Activity）
     */
    public boolean isTop() {
        return this.appCount >= 1;
    }

    public void setTopActivity(Activity activity) {
        setTopActivity(activity, false);
    }

    /**
     * Passing true clears every saved activity, not only the one now on top.
     */
    public void setTopActivity(Activity activity, boolean clearSaveInstance) {
        this.topActivity = activity;
        this.saveInstance.remove(activity);
        if (clearSaveInstance) {
            clearSaveInstance();
        }
    }

    public Activity getTopActivity() {
        return topActivity;
    }

    public boolean isTop(Activity activity) {
        return activity != null && activity == getTopActivity();
    }

    /**
     * Listeners fire only on the 0 to 1 step; with two activities started, the second start
     * changes nothing.
     */
    public void onStarted() {
        this.appCount++;
        if (this.appCount == 1) {
            sendLifecycleChange();
        }
    }

    /**
     * Listeners fire only when the count reaches 0, that is, when the last started activity stops.
     */
    public void onStopped() {
        this.appCount--;
        if (this.appCount == 0) {
            sendLifecycleChange();
        }
    }

    public void remove(Activity activity) {
        if (activity != null) {
            activityList.remove(activity);

            // Drops the top reference so getTopActivity stops returning an activity that has been
            // removed.
            if (activity == topActivity) {
                topActivity = null;
            }
        }
    }

    private static class Inner {
        private final static StActivityManager instance = new StActivityManager();
    }

    /**
     * 在activityList中查找指定类型的Activity实例
     */
    public Activity getActivity(Class<?> cls) {
        // Searches only activityList and needs an exact class match, so subclasses and activities
        // found only in the saved list are not returned; requireActivity also searches the saved
        // list.
        if (cls != null) {
            for (Activity activity : activityList) {
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        }
        return null;
    }

    public Activity requireActivity(Class<?> cls) {
        if (cls != null) {
            if (activityList.size() > 0) {
                for (Activity activity : activityList) {
                    if (activity.getClass() == cls) {
                        return activity;
                    }
                }
            }
            if (saveInstance.size() > 0) {
                for (Activity activity : saveInstance) {
                    if (activity.getClass() == cls) {
                        return activity;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Finishes at most the first matching instance of each class; null entries are skipped.
     */
    public void finishActivity(Class<?>... clsAry) {
        if (clsAry == null) {
            return;
        }
        if (clsAry.length > 0) {
            for (Class cls : clsAry) {
                if (cls != null) {
                    Activity activity = find(cls);
                    if (activity != null) {
                        innerFinish(activity);
                    }
                }
            }
        }
    }

    /**
     * Returns the first exact-class match among live activities before looking at saved ones.
     */
    private Activity find(Class<? extends Activity> cls) {
        if (activityList.size() > 0) {
            for (Activity activity : activityList) {
                if (activity.getClass() == cls) {
                    return activity;
                }
            }
        }

        if (saveInstance.size() > 0) {
            for (Activity activity : saveInstance) {
                if (activity.getClass() == cls) {
                    return activity;
                }
            }
        }

        return null;
    }

    public void finishActivity(Class<? extends Activity> cls) {
        Activity activity = find(cls);
        if (activity != null) {
            innerFinish(activity);
        }
    }

    /**
     * Finishes the activity and drops it from both lists, so later lookups skip it even before its
     * destruction reaches remove.
     */
    private void innerFinish(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.finish();
        activityList.remove(activity);
        saveInstance.remove(activity);
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // A set merges both lists so an activity present in each is finished once, and iterating
        // this copy lets innerFinish remove entries from the lists safely.
        Set<Activity> activitySet = new HashSet<>(activityList);
        topActivity = null;
        activitySet.addAll(saveInstance);
        for (Activity activity : activitySet) {
            innerFinish(activity);
        }
        activityList.clear();
        saveInstance.clear();
    }

    /**
     * 退出应用程序
     */
    public void exit() {
        // System.exit ends the process right after finish is requested, without waiting for the
        // finished activities to be destroyed.
        finishAllActivity();
        System.exit(0);
    }


}
