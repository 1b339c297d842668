package com.welvilio.sdk.agent.business.entity;

import java.util.*;
import java.io.*;
import android.os.SystemClock;
import android.text.TextUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;
import com.welvilio.sdk.agent.Welvilio;
import com.welvilio.sdk.agent.business.entity.RouteChangeEventBean;
import com.welvilio.sdk.agent.business.entity.SSLSecurityBean;
import com.welvilio.sdk.agent.business.entity.instruction.HTTPInstructionResultBean;
import com.welvilio.sdk.agent.business.util.PayloadCodec;
import com.welvilio.sdk.agent.engine.external.*;
import com.welvilio.sdk.agent.engine.external.HttpFilterInstrumentation;
import com.welvilio.sdk.common.onlineTools.*;
import com.welvilio.sdk.config.AgentConfig;
import com.welvilio.sdk.errors.ErrorClassifier;
import com.welvilio.sdk.logging.AgentLogger;
import com.welvilio.sdk.logging.Logger;
import com.welvilio.sdk.misc.EventReporter;
import com.welvilio.sdk.model.ErrorProcessInfo;
import com.welvilio.sdk.util.ChunkCipher;
import com.welvilio.sdk.util.CodecUtils;
import com.welvilio.sdk.util.HeaderUtils;
import com.welvilio.sdk.util.IoUtils;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.net.ssl.HttpsURLConnection;

public class NetworkCustomEventBean {
    public static class ProtocolType { }
    public enum ProtocolType { HTTP, HTTPS, HTTP2, WEBSOCKET, WEBSOCKETSSL, TCP, UDP, QUIC, OTHER }
    public static class HttpMethod { }
    public enum HttpMethod { GET, POST, HEAD, OPTIONS, PUT, DELETE, TRACE, CONNECT }
}
