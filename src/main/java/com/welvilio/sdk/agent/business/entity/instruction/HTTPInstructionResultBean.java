package com.welvilio.sdk.agent.business.entity.instruction;

import java.util.*;
import java.io.*;
import android.os.SystemClock;
import android.text.TextUtils;
import com.welvilio.sdk.agent.business.entity.NetworkCustomEventBean;
import com.welvilio.sdk.agent.engine.external.HttpFilterInstrumentation;
import com.welvilio.sdk.common.onlineTools.*;
import com.welvilio.sdk.errors.ErrorClassifier;
import com.welvilio.sdk.logging.AgentLogger;
import com.welvilio.sdk.logging.Logger;
import com.welvilio.sdk.model.ErrorProcessInfo;
import com.welvilio.sdk.util.CodecUtils;
import com.welvilio.sdk.util.HeaderUtils;
import com.welvilio.sdk.util.IoUtils;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import javax.net.ssl.HttpsURLConnection;

public class HTTPInstructionResultBean {
    public Object /*chain*/ setRequestUrl(String a0) { return null; }
    public Object /*chain*/ setMethod(String a0) { return null; }
    public Object /*chain*/ setRequestBody(String a0) { return null; }
    public Object /*chain*/ setDnsTime(int a0) { return null; }
    public Object /*chain*/ setConnectTime(long a0) { return null; }
    public Object /*chain*/ setSslTime(long a0) { return null; }
    public Object /*chain*/ setRequestTime(long a0) { return null; }
    public Object /*chain*/ setErrorPlatform(String a0) { return null; }
    public Object /*chain*/ setErrorOccurrentProcess(int a0) { return null; }
    public Object /*chain*/ setErrorMsg(String a0) { return null; }
    public Object /*chain*/ setErrorCode(int a0) { return null; }
    public Object /*chain*/ setDownloadSize(int a0) { return null; }
    public long getResponseTime() { return 0; }
    public Object /*chain*/ setResponseTime(long a0) { return null; }
    public Object /*chain*/ setDownloadTime(long a0) { return null; }
    public Object /*chain*/ setResponseBody(String a0) { return null; }
    public Object /*chain*/ setRequestHeader(Object a0) { return null; }
}
