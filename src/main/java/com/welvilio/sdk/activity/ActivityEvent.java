package com.welvilio.sdk.activity;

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
import com.welvilio.sdk.action2.RageCallback;
import com.welvilio.sdk.action2.ServiceManager;
import com.welvilio.sdk.activity.ActivityEventListener;
import com.welvilio.sdk.activity.ActivityMonitor;
import com.welvilio.sdk.agent.business.entity.ActionEventInfoBean;
import com.welvilio.sdk.agent.business.entity.ActionMethodNode;
import com.welvilio.sdk.agent.business.entity.AppStateData;
import com.welvilio.sdk.agent.business.entity.BaseEventInfo;
import com.welvilio.sdk.agent.business.entity.CrashEventInfoBean;
import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.agent.business.entity.NetworkEventInfoBean;
import com.welvilio.sdk.agent.business.entity.SnapshotIntervalTimeBean;
import com.welvilio.sdk.agent.business.entity.ThreadMethodInfoBean;
import com.welvilio.sdk.agent.business.entity.ViewEventInfoBean;
import com.welvilio.sdk.appstate.AppStateListener;
import com.welvilio.sdk.appstate.AppStateMonitor;
import com.welvilio.sdk.callrelation.*;
import com.welvilio.sdk.config.AgentConfig;
import com.welvilio.sdk.context.AgentContext;
import com.welvilio.sdk.core.BaseComponent;
import com.welvilio.sdk.core.ThreadManager;
import com.welvilio.sdk.event.BaseCollector;
import com.welvilio.sdk.event.BaseEventTracker;
import com.welvilio.sdk.event.EventDispatcher;
import com.welvilio.sdk.launch.*;
import com.welvilio.sdk.launch.LaunchEvent;
import com.welvilio.sdk.lifecycle.BaseData;
import com.welvilio.sdk.log.AgentLogger;
import com.welvilio.sdk.log.Logger;
import com.welvilio.sdk.session.SessionEvent;
import com.welvilio.sdk.util.HeaderUtils;
import com.welvilio.sdk.util.IoUtils;
import com.welvilio.sdk.util.TimeUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ActivityEvent {
    public CharSequence getMethodName() { return null; }
    public int getEventId() { return 0; }
    public int getState() { return 0; }
    public Object /*chain*/ getLifecycleMethod() { return null; }
}
