package com.welvilio.sdk.event;

import com.welvilio.sdk.agent.business.entity.SnapshotIntervalTimeBean;
import com.welvilio.sdk.agent.business.entity.ThreadMethodInfoBean;
import com.welvilio.sdk.lifecycle.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the method calls recorded lately (at most LIMIT) and hands them out as
 * ThreadMethodInfoBeans for a time window.
 */
public abstract class BaseCollector {
    private static final int LIMIT = 500;
    private final List<BaseData> data = new ArrayList<>();
    private final List<ThreadMethodInfoBean> collected = new ArrayList<>();

    /** Whether a record is dropped instead of kept. */
    protected boolean shouldFilter(BaseData baseData) {
        return false;
    }

    public void addData(BaseData baseData) {
        if (baseData == null || shouldFilter(baseData)) {
            return;
        }
        synchronized (data) {
            if (data.size() >= LIMIT) {
                data.remove(0);
            }
            data.add(baseData);
        }
    }

    public void clear() {
        synchronized (data) {
            data.clear();
        }
        synchronized (collected) {
            collected.clear();
        }
    }

    /** Drops the records already handed out. */
    protected void recycleData() {
        synchronized (collected) {
            collected.clear();
        }
    }

    private static ThreadMethodInfoBean toBean(BaseData d) {
        return new ThreadMethodInfoBean(d.getMethodName(), d.getActivityName(), d.getThreadId(), d.getThreadName(),
                d.isMainThread(), d.getType(), d.getPhase(), d.getTimestamp());
    }

    public List<ThreadMethodInfoBean> getThreadMethodInfos(long startTime, long endTime) {
        List<ThreadMethodInfoBean> result = new ArrayList<>();
        synchronized (data) {
            for (BaseData d : data) {
                if (d.getTimestamp() >= startTime && d.getTimestamp() <= endTime) {
                    result.add(toBean(d));
                }
            }
        }
        return result;
    }

    /** Keeps the records of a window aside, for a later getAllThreadMethodInfos. */
    public void collectThreadMethodInfos(long startTime, long endTime) {
        List<ThreadMethodInfoBean> window = getThreadMethodInfos(startTime, endTime);
        synchronized (collected) {
            collected.clear();
            collected.addAll(window);
        }
    }

    public List<ThreadMethodInfoBean> getAllThreadMethodInfos() {
        List<ThreadMethodInfoBean> result = new ArrayList<>();
        synchronized (data) {
            for (BaseData d : data) {
                result.add(toBean(d));
            }
        }
        return result;
    }

    public List<ThreadMethodInfoBean> getSnapshotThreadMethodInfos(long startTime, long endTime,
                                                                   List<SnapshotIntervalTimeBean> intervals) {
        List<ThreadMethodInfoBean> result = new ArrayList<>();
        for (ThreadMethodInfoBean bean : getThreadMethodInfos(startTime, endTime)) {
            for (SnapshotIntervalTimeBean interval : intervals) {
                if (bean.time >= interval.startTime && bean.time <= interval.endTime) {
                    result.add(bean);
                    break;
                }
            }
        }
        return result;
    }
}
