package com.welvilio.sdk.launch;

import java.util.*;
import java.io.*;
import com.welvilio.sdk.action2.MethodData;
import com.welvilio.sdk.activity.ActivityEvent;
import com.welvilio.sdk.agent.business.entity.AppStateData;
import com.welvilio.sdk.agent.business.entity.SnapshotIntervalTimeBean;
import com.welvilio.sdk.agent.business.entity.ThreadMethodInfoBean;
import com.welvilio.sdk.event.BaseCollector;
import com.welvilio.sdk.lifecycle.BaseData;
import com.welvilio.sdk.logging.AgentLogger;
import com.welvilio.sdk.session.SessionEvent;
import com.welvilio.sdk.util.TimeUtils;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ReplayRuntime {
}
