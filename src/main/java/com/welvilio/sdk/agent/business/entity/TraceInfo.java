package com.welvilio.sdk.agent.business.entity;

import java.util.*;
import java.io.*;
import android.os.Message;
import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.base.log.TraceLogEvent;
import com.welvilio.sdk.context.AgentContext;
import com.welvilio.sdk.event.BaseEventTracker;
import com.welvilio.sdk.trace.*;
import java.util.Comparator;
import java.util.List;

public interface TraceInfo {
    long getTime();
}
