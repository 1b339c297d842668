package com.welvilio.sdk.core;

import java.util.*;
import java.io.*;
import android.os.Message;
import android.text.TextUtils;
import com.welvilio.sdk.action2.MethodData;
import com.welvilio.sdk.action2.RageCallback;
import com.welvilio.sdk.action2.ServiceManager;
import com.welvilio.sdk.activity.ActivityEvent;
import com.welvilio.sdk.activity.ActivityEventListener;
import com.welvilio.sdk.activity.ActivityMonitor;
import com.welvilio.sdk.agent.business.entity.ActionEventInfoBean;
import com.welvilio.sdk.agent.business.entity.AppStateData;
import com.welvilio.sdk.agent.business.entity.BaseEventInfo;
import com.welvilio.sdk.agent.business.entity.CrashEventInfoBean;
import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.agent.business.entity.NetworkEventInfoBean;
import com.welvilio.sdk.agent.business.entity.ViewEventInfoBean;
import com.welvilio.sdk.appstate.AppStateListener;
import com.welvilio.sdk.appstate.AppStateMonitor;
import com.welvilio.sdk.callrelation.*;
import com.welvilio.sdk.context.AgentContext;
import com.welvilio.sdk.core.BaseComponent;
import com.welvilio.sdk.event.BaseEventTracker;
import com.welvilio.sdk.event.EventDispatcher;
import com.welvilio.sdk.launch.LaunchEvent;
import com.welvilio.sdk.lifecycle.BaseData;
import com.welvilio.sdk.util.TimeUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ThreadManager {
    private static final ThreadManager INSTANCE = new ThreadManager();
    public static ThreadManager getInstance() { return INSTANCE; }
    public Object /*chain*/ stopThread(String a0) { return null; }
}
