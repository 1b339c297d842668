package com.welvilio.sdk.agent.engine.external;

import java.util.*;
import java.io.*;
import com.welvilio.sdk.agent.engine.network.okhttp3.external.*;
import com.welvilio.sdk.agent.engine.network.socket.business.SocketTraceHook;
import com.welvilio.sdk.agent.engine.network.socket.business.TraceableSocket;
import com.welvilio.sdk.collect.DataCollector;
import com.welvilio.sdk.common.onlineTools.*;
import com.welvilio.sdk.config.AgentConfig;
import com.welvilio.sdk.log.AgentLogger;
import com.welvilio.sdk.log.Logger2;
import com.welvilio.sdk.time.TimeUtils;
import com.welvilio.sdk.trace.NetworkTrace;
import com.welvilio.sdk.util.ClassUtils;
import com.welvilio.sdk.util.HeaderUtils;
import com.welvilio.sdk.util.NativeBridge;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface Keep {
}
