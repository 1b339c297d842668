package com.welvilio.sdk.persist;

import java.util.*;
import java.io.*;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import com.welvilio.sdk.action.*;
import com.welvilio.sdk.action2.MethodData;
import com.welvilio.sdk.agent.business.entity.ActionEventInfoBean;
import com.welvilio.sdk.agent.business.entity.AppStateData;
import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.bus.BusData;
import com.welvilio.sdk.config.AgentConfig;
import com.welvilio.sdk.event.EventBuffer;
import com.welvilio.sdk.filter.EventFilter;
import com.welvilio.sdk.lifecycle.BaseData;
import com.welvilio.sdk.logging.AgentLogger;
import com.welvilio.sdk.misc.EventReporter;
import com.welvilio.sdk.time.TimeUtils;
import com.welvilio.sdk.user.UserService;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class EventPersister {
    public static Object /*chain*/ persist(EventBean a0) { return null; }
    public static Object /*chain*/ persistAsync(EventBean a0) { return null; }
}
