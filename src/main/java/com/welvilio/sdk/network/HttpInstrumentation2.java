package com.welvilio.sdk.network;

import java.util.*;
import java.io.*;
import com.csii.network.okhttp.Dns;
import com.csii.network.okhttp.Headers;
import com.csii.network.okhttp.OkHttpClient;
import com.csii.network.okhttp.Request;
import com.csii.network.okhttp.Response;
import com.welvilio.sdk.agent.engine.network.okhttp2.external.Okhttp2DnsCSII;
import com.welvilio.sdk.common.TimeUtils;
import com.welvilio.sdk.logging.Logger2;
import com.welvilio.sdk.network.DataCollector;
import com.welvilio.sdk.okhttp2.*;
import com.welvilio.sdk.trace.NetworkTrace;
import com.welvilio.sdk.util.HeaderUtils;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpInstrumentation2 {
    public static Object /*chain*/ setResponseInfo(NetworkTrace a0, String a1, int a2, int a3) { return null; }
    public static Object /*chain*/ setException(NetworkTrace a0, Exception a1) { return null; }
    public static Object /*chain*/ setUrl(NetworkTrace a0, String a1) { return null; }
}
