package com.welvilio.sdk.util;

import java.util.*;
import java.io.*;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import com.csii.network.okhttp.Dns;
import com.csii.network.okhttp.Headers;
import com.csii.network.okhttp.OkHttpClient;
import com.csii.network.okhttp.Request;
import com.csii.network.okhttp.Response;
import com.welvilio.sdk.action.ActionSensitiveFilter;
import com.welvilio.sdk.action2.ActionHelper;
import com.welvilio.sdk.action2.MethodData;
import com.welvilio.sdk.activity.ActivityEvent;
import com.welvilio.sdk.agent.business.entity.ActionEventInfoBean;
import com.welvilio.sdk.agent.business.entity.ActionMethodNode;
import com.welvilio.sdk.agent.business.entity.AppStateData;
import com.welvilio.sdk.agent.business.entity.CrashEventInfoBean;
import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.agent.business.entity.NetworkCustomEventBean;
import com.welvilio.sdk.agent.business.entity.instruction.HTTPInstructionResultBean;
import com.welvilio.sdk.agent.engine.external.HttpFilterInstrumentation;
import com.welvilio.sdk.agent.engine.external.Keep;
import com.welvilio.sdk.agent.engine.network.okhttp2.external.Okhttp2DnsCSII;
import com.welvilio.sdk.agent.engine.network.okhttp3.external.*;
import com.welvilio.sdk.agent.engine.network.socket.business.SocketTraceHook;
import com.welvilio.sdk.agent.engine.network.socket.business.TraceableSocket;
import com.welvilio.sdk.callrelation.*;
import com.welvilio.sdk.common.TimeUtils;
import com.welvilio.sdk.common.onlineTools.*;
import com.welvilio.sdk.config.AgentConfig;
import com.welvilio.sdk.errors.ErrorClassifier;
import com.welvilio.sdk.event.EventDispatcher;
import com.welvilio.sdk.launch.LaunchEvent;
import com.welvilio.sdk.lifecycle.BaseData;
import com.welvilio.sdk.log.AgentLogger;
import com.welvilio.sdk.log.Logger;
import com.welvilio.sdk.logging.Logger2;
import com.welvilio.sdk.model.ErrorProcessInfo;
import com.welvilio.sdk.network.DataCollector;
import com.welvilio.sdk.network.HttpInstrumentation2;
import com.welvilio.sdk.okhttp2.*;
import com.welvilio.sdk.trace.NetworkTrace;
import com.welvilio.sdk.util.ClassUtils;
import com.welvilio.sdk.util.CodecUtils;
import com.welvilio.sdk.util.IoUtils;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import javax.net.ssl.HttpsURLConnection;
import okhttp3.Interceptor;

public class HeaderUtils {
    public static Map<String,String> toSingleValueMap(Map<String,List<String>> a0) { return null; }
    public static Object /*chain*/ flatten(Map<String,Object> a0) { return null; }
    public static int lookupDnsSeconds(String a0) { return 0; }
    public static class HeaderInfo { }
    public static HeaderInfo parseHeaders(Map<String,List<String>> a0) { return null; }
    public static String[] parseHosts(Object a0) { return null; }
}
