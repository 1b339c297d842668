package com.welvilio.sdk.replay;

import java.util.*;
import java.io.*;
import android.os.SystemClock;
import android.text.TextUtils;
import com.welvilio.sdk.agent.*;
import com.welvilio.sdk.agent.business.entity.SpanEventInfoBean;
import com.welvilio.sdk.core.AgentConfig;
import com.welvilio.sdk.core.AgentContext;
import com.welvilio.sdk.logging.AgentLogger;
import com.welvilio.sdk.logging.Logger;
import com.welvilio.sdk.time.TimeUtils;
import com.welvilio.sdk.upload.CustomSpanSender;
import com.welvilio.sdk.util.IoUtils;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class ReplayRuntime {
    private static final ReplayRuntime INSTANCE = new ReplayRuntime();
    public static ReplayRuntime getInstance() { return INSTANCE; }
    public Object /*chain*/ begin(Object a0, int a1, String a2) { return null; }
    public Object /*chain*/ end(Object a0, int a1, String a2) { return null; }
}
