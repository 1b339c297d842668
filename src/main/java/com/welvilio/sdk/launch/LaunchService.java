/*
 * Collects launch-related events (view loads, activity lifecycle, session and method data) into
 * the inherited BaseCollector store, dropping data until a view has finished loading unless a
 * restart is in progress. Going to the background clears stored data and records the time. A later
 * onCreate or onReStart then marks a restart, which the next completed onResume ends. The three
 * thread-method-info getters each return the inherited result and then call recycleData.
 */
package com.welvilio.sdk.launch;

import com.welvilio.sdk.activity.ActivityEvent;
import com.welvilio.sdk.action2.MethodData;
import com.welvilio.sdk.session.SessionEvent;
import com.welvilio.sdk.agent.business.entity.AppStateData;
import com.welvilio.sdk.agent.business.entity.SnapshotIntervalTimeBean;
import com.welvilio.sdk.agent.business.entity.ThreadMethodInfoBean;
import com.welvilio.sdk.logging.AgentLogger;
import com.welvilio.sdk.util.TimeUtils;
import com.welvilio.sdk.event.BaseCollector;
import com.welvilio.sdk.lifecycle.BaseData;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LaunchService extends BaseCollector implements ReplayRuntime {
    private final LaunchContext launchContext;
    /**
     * Set by onViewLoadEnd and cleared only by resetViewLoadEnd; together with restarting it
     * decides what shouldFilter drops.
     */
    AtomicBoolean viewLoadEnd = new AtomicBoolean(false);
    AtomicBoolean restarting = new AtomicBoolean(false);
    /**
     * Zero means no background transition since the last clear, so restart detection stays off
     * until the app has gone to the background.
     */
    private long backgroundTime;
    private boolean paused;

    LaunchService(LaunchContext launchContext) {
        this.launchContext = launchContext;
    }

    @Override
    public final void onViewLoadEnd(ViewEvent viewEvent) {
        viewLoadEnd.set(true);
        addData((BaseData) viewEvent);
    }

    // Data arriving before the first view has loaded (and outside a restart) is dropped.
    @Override
    protected final boolean shouldFilter(BaseData data) {
        // Both flags must be false to drop data, so a restart lets events through even before any
        // view load completes.
        if (!viewLoadEnd.get() && !restarting.get()) {
            AgentLogger.getInstance().log("LaunchService isViewLoadEnd filter data is %s", data);
            return true;
        }
        return false;
    }

    @Override
    public final void clear() {
        super.clear();
        backgroundTime = 0;
    }

    public final void resetViewLoadEnd() {
        viewLoadEnd.set(false);
    }

    public final void pause() {
        paused = true;
    }

    @Override
    public final void onActivityEvent(ActivityEvent event) {
        // State 0 marks the start of a lifecycle call; a start of onReStart or onCreate after a
        // background period flags a restart, and this happens before the event is added.
        if (backgroundTime > 0 && event.getState() == 0) {
            if ("onReStart".equals(event.getLifecycleMethod()) || "onCreate".equals(event.getLifecycleMethod())) {
                restarting.set(true);
            }
        }

        addData((BaseData) event);

        // State 1 marks the end of a call; a finished onResume ends the restart window, after the
        // event has been added.
        if (event.getState() == 1) {
            if ("onResume".equals(event.getLifecycleMethod())) {
                restarting.set(false);
            }
        }
    }

    @Override
    public final List<ThreadMethodInfoBean> getThreadMethodInfos(long threadMethodInfoStartTime, long threadMethodInfoEndTime) {
        List<ThreadMethodInfoBean> result = super.getThreadMethodInfos(threadMethodInfoStartTime, threadMethodInfoEndTime);
        recycleData();
        return result;
    }

    @Override
    public final void onSessionEvent(SessionEvent sessionEvent) {
        addData((BaseData) sessionEvent);
    }

    @Override
    public final void onMethodData(MethodData data) {
        addData((BaseData) data);
    }

    @Override
    public final void collectThreadMethodInfos(long threadMethodInfoStartTime, long threadMethodInfoEndTime) {
        super.collectThreadMethodInfos(threadMethodInfoStartTime, threadMethodInfoEndTime);
    }

    @Override
    public final void onAppStateChanged(AppStateData appState) {
        if (appState == AppStateData.BACKGROUND) {
            // clear() runs first because it resets backgroundTime to zero; reversed, the new
            // timestamp would be wiped at once.
            clear();
            backgroundTime = TimeUtils.getCurrentTime();
        }
    }

    @Override
    public final List<ThreadMethodInfoBean> getAllThreadMethodInfos() {
        List<ThreadMethodInfoBean> result = super.getAllThreadMethodInfos();
        recycleData();
        return result;
    }

    @Override
    public final List<ThreadMethodInfoBean> getSnapshotThreadMethodInfos(long threadMethodInfoStartTime, long threadMethodInfoEndTime,
                                              List<SnapshotIntervalTimeBean> sTimes) {
        // A null or empty sTimes list falls back to the plain time-range query.
        List<ThreadMethodInfoBean> result = sTimes != null && sTimes.size() != 0 ? super.getSnapshotThreadMethodInfos(threadMethodInfoStartTime, threadMethodInfoEndTime, sTimes) : super.getThreadMethodInfos(threadMethodInfoStartTime, threadMethodInfoEndTime);

        recycleData();

        return result;
    }

}
