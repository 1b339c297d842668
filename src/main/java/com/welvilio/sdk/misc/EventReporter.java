package com.welvilio.sdk.misc;

import java.util.*;
import java.io.*;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;
import com.welvilio.sdk.action.*;
import com.welvilio.sdk.action2.MethodData;
import com.welvilio.sdk.agent.Welvilio;
import com.welvilio.sdk.agent.business.entity.ActionEventInfoBean;
import com.welvilio.sdk.agent.business.entity.AppStateData;
import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.agent.business.entity.NetworkCustomEventBean;
import com.welvilio.sdk.agent.business.entity.RouteChangeEventBean;
import com.welvilio.sdk.agent.engine.external.*;
import com.welvilio.sdk.bus.BusData;
import com.welvilio.sdk.config.AgentConfig;
import com.welvilio.sdk.event.EventBuffer;
import com.welvilio.sdk.filter.EventFilter;
import com.welvilio.sdk.lifecycle.BaseData;
import com.welvilio.sdk.logging.AgentLogger;
import com.welvilio.sdk.logging.Logger;
import com.welvilio.sdk.persist.EventPersister;
import com.welvilio.sdk.time.TimeUtils;
import com.welvilio.sdk.user.UserService;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class EventReporter {
    public static Object /*chain*/ report(EventBean a0) { return null; }
}
