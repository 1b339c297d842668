package com.welvilio.sdk.trace;

import java.util.*;
import java.io.*;
import com.csii.network.okhttp.Dns;
import com.csii.network.okhttp.Headers;
import com.csii.network.okhttp.OkHttpClient;
import com.csii.network.okhttp.Request;
import com.csii.network.okhttp.Response;
import com.welvilio.sdk.agent.engine.external.Keep;
import com.welvilio.sdk.agent.engine.network.okhttp2.external.Okhttp2DnsCSII;
import com.welvilio.sdk.agent.engine.network.okhttp3.external.*;
import com.welvilio.sdk.agent.engine.network.socket.business.SocketTraceHook;
import com.welvilio.sdk.agent.engine.network.socket.business.TraceableSocket;
import com.welvilio.sdk.common.TimeUtils;
import com.welvilio.sdk.config.AgentConfig;
import com.welvilio.sdk.event2.EventDispatcher;
import com.welvilio.sdk.event2.ListenerRegistry;
import com.welvilio.sdk.event2.StreamEvent;
import com.welvilio.sdk.event2.StreamListener;
import com.welvilio.sdk.logging.Logger2;
import com.welvilio.sdk.network.DataCollector;
import com.welvilio.sdk.network.HttpInstrumentation2;
import com.welvilio.sdk.okhttp2.*;
import com.welvilio.sdk.stream.*;
import com.welvilio.sdk.util.ClassUtils;
import com.welvilio.sdk.util.HeaderUtils;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class NetworkTrace {
    public Object /*chain*/ finish() { return null; }
    public Object /*chain*/ setContentType(String a0) { return null; }
    public Object /*chain*/ setRequestHeaders(Map<String,String> a0) { return null; }
    public Object /*chain*/ responseHeaders;
    public Object /*chain*/ setProtocol(String a0) { return null; }
    public boolean isFinished() { return false; }
    public Map<String,String> requestHeaders;
    public Object /*chain*/ updateRequestHeaders(Map<String,String> a0) { return null; }
    public Object /*chain*/ setRequestHeaderString(String a0) { return null; }
    public Object /*chain*/ setResponseHeaderString(String a0) { return null; }
    public Object /*chain*/ setResponseBodySize(long a0) { return null; }
    public Object /*chain*/ calculateTimes() { return null; }
    public long getResponseEnd() { return 0; }
    public long getResponseStart() { return 0; }
    public Object /*chain*/ setResponseDuration(int a0) { return null; }
    public Object /*chain*/ notifyProgress() { return null; }
    public Object /*chain*/ addResolvedIp(String a0) { return null; }
    public Object /*chain*/ getDnsHostList() { return null; }
    public long getDnsTime() { return 0; }
    public Object /*chain*/ setDnsTime(int a0) { return null; }
    public long getResponseTime() { return 0; }
    public Object /*chain*/ markRead() { return null; }
    public Object /*chain*/ setResponseTime(Object a0) { return null; }
    public Object /*chain*/ setEndTime(Object a0) { return null; }
    public Object /*chain*/ setRequestHeaderText(String a0) { return null; }
    public Object /*chain*/ setMethod(String a0) { return null; }
    public Object /*chain*/ setResponseUrl(String a0) { return null; }
}
