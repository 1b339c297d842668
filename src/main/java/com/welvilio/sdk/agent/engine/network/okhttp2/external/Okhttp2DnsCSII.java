package com.welvilio.sdk.agent.engine.network.okhttp2.external;

import java.util.*;
import java.io.*;
import com.csii.network.okhttp.Dns;
import com.csii.network.okhttp.Headers;
import com.csii.network.okhttp.OkHttpClient;
import com.csii.network.okhttp.Request;
import com.csii.network.okhttp.Response;
import com.welvilio.sdk.common.TimeUtils;
import com.welvilio.sdk.logging.Logger2;
import com.welvilio.sdk.network.DataCollector;
import com.welvilio.sdk.network.HttpInstrumentation2;
import com.welvilio.sdk.okhttp2.*;
import com.welvilio.sdk.trace.NetworkTrace;
import com.welvilio.sdk.util.HeaderUtils;
import java.util.LinkedHashMap;
import java.util.Map;

public class Okhttp2DnsCSII {
}
