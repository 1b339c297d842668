package com.welvilio.sdk.event;

import java.util.*;
import java.io.*;
import com.welvilio.sdk.action2.MethodData;
import com.welvilio.sdk.activity.ActivityEvent;
import com.welvilio.sdk.agent.business.entity.AppStateData;
import com.welvilio.sdk.agent.business.entity.SnapshotIntervalTimeBean;
import com.welvilio.sdk.agent.business.entity.ThreadMethodInfoBean;
import com.welvilio.sdk.launch.*;
import com.welvilio.sdk.lifecycle.BaseData;
import com.welvilio.sdk.logging.AgentLogger;
import com.welvilio.sdk.session.SessionEvent;
import com.welvilio.sdk.util.TimeUtils;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class BaseCollector {
    public static class ReplayRuntime { }
    public Object /*chain*/ clear() { return null; }
    public List<ThreadMethodInfoBean> getThreadMethodInfos(long a0, long a1) { return null; }
    public Object /*chain*/ collectThreadMethodInfos(long a0, long a1) { return null; }
    public List<ThreadMethodInfoBean> getAllThreadMethodInfos() { return null; }
    public Object /*chain*/ getSnapshotThreadMethodInfos(long a0, long a1, List<SnapshotIntervalTimeBean> a2) { return null; }
}
