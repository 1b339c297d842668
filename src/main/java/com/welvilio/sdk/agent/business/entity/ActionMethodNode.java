package com.welvilio.sdk.agent.business.entity;

import java.util.*;
import java.io.*;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import com.welvilio.sdk.action.ActionSensitiveFilter;
import com.welvilio.sdk.action2.ActionHelper;
import com.welvilio.sdk.action2.MethodData;
import com.welvilio.sdk.activity.ActivityEvent;
import com.welvilio.sdk.agent.business.entity.ActionEventInfoBean;
import com.welvilio.sdk.agent.business.entity.AppStateData;
import com.welvilio.sdk.agent.business.entity.CrashEventInfoBean;
import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.callrelation.*;
import com.welvilio.sdk.config.AgentConfig;
import com.welvilio.sdk.event.EventDispatcher;
import com.welvilio.sdk.launch.LaunchEvent;
import com.welvilio.sdk.lifecycle.BaseData;
import com.welvilio.sdk.log.AgentLogger;
import com.welvilio.sdk.log.Logger;
import com.welvilio.sdk.time.TimeUtils;
import com.welvilio.sdk.util.HeaderUtils;
import com.welvilio.sdk.util.IoUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class ActionMethodNode {
    public ActionMethodNode getParent() { return null; }
    public Object /*chain*/ setCustomEnd(boolean a0) { return null; }
    public ActionEventInfoBean getRootNode() { return null; }
    public Long getEndTime() { return null; }
    public Object /*chain*/ setMethodLevel(int a0) { return null; }
    public Object /*chain*/ setRootNode(ActionEventInfoBean a0) { return null; }
    public Object /*chain*/ setEventNode(EventNode a0) { return null; }
    public CharSequence getMethodName() { return null; }
    public Object /*chain*/ getType() { return null; }
    public String getThreadId() { return null; }
    public Object /*chain*/ getWhat() { return null; }
    public List<ActionMethodNode> getChildren() { return null; }
    public Object /*chain*/ setEndTime(long a0) { return null; }
    public String getAsyncThreadId() { return null; }
    public EventNode getEventNode() { return null; }
    public Object /*chain*/ getMethodLevel() { return null; }
    public Object /*chain*/ setThreadId(long a0) { return null; }
    public Object /*chain*/ setWhat(int a0) { return null; }
    public Object /*chain*/ setParent(ActionMethodNode a0) { return null; }
    public Object /*chain*/ addChildren(ActionMethodNode a0) { return null; }
    public Object /*chain*/ getCallUuid() { return null; }
    public String getUuid() { return null; }
    public static long getStartTime() { return 0; }
    public Object /*chain*/ setTimeOut(boolean a0) { return null; }
    public Object /*chain*/ setThreadName(Object a0) { return null; }
    public Object /*chain*/ setMain(Object a0) { return null; }
    public Object /*chain*/ setType(Object a0) { return null; }
    public Object /*chain*/ setStartTime(Object a0) { return null; }
    public Object /*chain*/ setUuid(Object a0) { return null; }
    public Object /*chain*/ setActionEventId(Object a0) { return null; }
    public Object /*chain*/ setCallUuid(Object a0) { return null; }
    public Object /*chain*/ setIntents(Object a0) { return null; }
    public Object /*chain*/ setMethodName(String a0) { return null; }
    public Object /*chain*/ setAsyncThreadId(long a0) { return null; }
}
