package com.welvilio.sdk.agent.engine.network.okhttp3.external;

import java.util.*;
import java.io.*;
import com.welvilio.sdk.agent.engine.external.Keep;
import com.welvilio.sdk.agent.engine.network.socket.business.SocketTraceHook;
import com.welvilio.sdk.agent.engine.network.socket.business.TraceableSocket;
import com.welvilio.sdk.config.AgentConfig;
import com.welvilio.sdk.log.Logger2;
import com.welvilio.sdk.time.TimeUtils;
import com.welvilio.sdk.trace.NetworkTrace;
import com.welvilio.sdk.util.ClassUtils;
import com.welvilio.sdk.util.HeaderUtils;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okhttp3.Dns;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Response;

public class OkHttp3Interceptor {
    public static NetworkTrace getNetworkTrace(long a0) { return null; }
    public static NetworkTrace getDnsTrace(long a0) { return null; }
}
