package com.welvilio.sdk.agent.engine.network.socket.business;

import java.util.*;
import java.io.*;
import com.welvilio.sdk.agent.engine.external.Keep;
import com.welvilio.sdk.agent.engine.network.okhttp3.external.*;
import com.welvilio.sdk.agent.engine.network.socket.business.TraceableSocket;
import com.welvilio.sdk.log.Logger2;
import com.welvilio.sdk.trace.NetworkTrace;
import com.welvilio.sdk.util.ClassUtils;
import com.welvilio.sdk.util.HeaderUtils;
import java.net.Socket;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Response;

public class SocketTraceHook {
    public Object /*chain*/ attach(NetworkTrace a0) { return null; }
}
