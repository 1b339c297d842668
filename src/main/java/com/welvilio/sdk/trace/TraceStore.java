package com.welvilio.sdk.trace;

import java.util.*;
import java.io.*;
import android.os.Message;
import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.agent.business.entity.TraceInfo;
import com.welvilio.sdk.base.log.TraceLogEvent;
import com.welvilio.sdk.context.AgentContext;
import com.welvilio.sdk.event.BaseEventTracker;
import java.util.Comparator;
import java.util.List;

public class TraceStore {
    public Object /*chain*/ setLimit(int a0) { return null; }
    public List<TraceInfo> getTraces() { return null; }
    public Object /*chain*/ clear() { return null; }
    public Object /*chain*/ add(EventBean a0) { return null; }
    public long getLimit() { return 0; }
}
