package com.welvilio.sdk.upload;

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
import com.welvilio.sdk.replay.ReplayRuntime;
import com.welvilio.sdk.time.TimeUtils;
import com.welvilio.sdk.util.IoUtils;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class CustomSpanSender {
    public Object /*chain*/ send(SpanEventInfoBean a0) { return null; }
}
