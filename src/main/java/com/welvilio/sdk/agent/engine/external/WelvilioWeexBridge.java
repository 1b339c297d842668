/*
 * Lets Weex JavaScript call the static Welvilio agent API. Most methods pass their arguments
 * straight through. The startup setters only store values in instance fields, and startWithAppID
 * reads them all at the moment it runs, so those setters must reach the same instance and be
 * called before it. reportRouteInfo and setCustomNetwork turn loosely typed maps into event beans.
 * They use the get*ValueFromMap helpers, which cut numbers at the decimal point and fall back to 0
 * or null.
 */
package com.welvilio.sdk.agent.engine.external;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.welvilio.sdk.agent.Welvilio;
import com.welvilio.sdk.agent.business.entity.NetworkCustomEventBean;
import com.welvilio.sdk.agent.business.entity.RouteChangeEventBean;
import com.welvilio.sdk.logging.AgentLogger;
import com.welvilio.sdk.logging.Logger;
import com.welvilio.sdk.misc.EventReporter;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Weex module exposing the Welvilio agent to JS. Every method is marked uiThread = false, so Weex
 * does not move these calls onto the UI thread. Startup options are only held in fields until
 * startWithAppID reads them.
 */
public class WelvilioWeexBridge extends WXModule {

    /**
     * Uses the holder idiom: SingletonHolder is initialised on the first call, and JVM class
     * initialisation makes that creation happen once and in a thread-safe way. The stored options
     * are per instance, so values set on any other instance of this module are not seen by this
     * one.
     */
    public static WelvilioWeexBridge getInstance() {
        return WelvilioWeexBridge.SingletonHolder.INSTANCE;
    }

    /**
     * Fetched once per instance, when the instance is constructed.
     */
    private final Logger mLog = AgentLogger.getLogger();

    /**
     * Startup options read by startWithAppID. Until a setter runs they keep Java defaults (null,
     * 0, false), and those defaults are passed to the builder as they are.
     */
    private String appVersion;
    private String configAddress;
    private String channelID;
    private String deviceID;
    private int dropFrameTime;
    private boolean useCustomLaunch;

    /**
     * Only replaced by a non-null array, so a later null call keeps the earlier headers.
     */
    private String[] mCustomBusinessHeaders;
    /**
     * Unlike mCustomBusinessHeaders, a null map from setSDKRequestHeaders overwrites this field.
     */
    private Map<String, String> mRequestHeadersMap;
    /**
     * Set by useMpaas and passed to withUsemPaas at start.
     */
    private boolean mPassUsed;

    @JSMethod(uiThread = false)
    public String SDKVersion() {
        return Welvilio.getSdkVersion();
    }

    @JSMethod(uiThread = false)
    public String deviceID() {
        return Welvilio.getDeviceID();
    }

    /**
     * Turns any value into an int through its toString, cutting everything from the first dot, so
     * 12.9 gives 12 and -3.7 gives -3 (toward zero). A missing key, text that is not a number, a
     * value out of int range and a null map all return 0, so callers cannot tell 0 apart from
     * failure.
     */
    public int getIntValueFromMap(HashMap<String, Object> args, String key) {
        try {
            Object obj = args.get(key);
            if (obj != null) {
                String objStr = obj.toString();
                if (objStr.contains(".")) {
                    objStr = objStr.substring(0, objStr.indexOf("."));
                }
                return Integer.parseInt(objStr);
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Same parsing as getIntValueFromMap, but it works on the long range and returns 0L on
     * failure.
     */
    public long getLongValueFromMap(HashMap<String, Object> args, String key) {
        try {
            Object obj = args.get(key);
            if (obj != null) {
                String objStr = obj.toString();
                if (objStr.contains(".")) {
                    objStr = objStr.substring(0, objStr.indexOf("."));
                }
                return Long.parseLong(objStr);
            }
        } catch (Exception e) {
        }
        return 0L;
    }

    /**
     * Has no try, so a null map throws to the caller. A number comes back in its toString form,
     * for example 5.0 becomes "5.0".
     */
    public String getStringValueFromMap(HashMap<String, Object> args, String key) {
        Object obj = args.get(key);
        if (obj != null) {
            return obj.toString();
        }

        return null;
    }

    @JSMethod(uiThread = false)
    public void recordCustomLaunchEnd() {
        Welvilio.recordCustomLaunchEnd();
    }

    /**
     * Expects "v" to hold a fastjson JSONObject and "ent" a number. A Map that is not a HashMap,
     * or a "v" of another type such as a String, throws ClassCastException. The outer catch logs
     * it and nothing is reported.
     */
    @JSMethod(uiThread = false)
    public void reportRouteInfo(Map<String,Object> args) {
        try{
            HashMap<String, Object> infoMap = (HashMap<String, Object>) args;
            if(infoMap == null){
                return;
            }
            JSONObject jsonObject = null;
            if(infoMap.containsKey("v")){
                jsonObject = (JSONObject) infoMap.get("v");
            }
            if(jsonObject == null){
                return;
            }
            RouteChangeEventBean bean = new RouteChangeEventBean();
            // A missing or non-numeric "ent" gives 0 and does not stop the report.
            long ent = getLongValueFromMap(infoMap,"ent");
            mLog.info("reportRouteInfo ent=" + ent);
            bean.alias = jsonObject.getString("al");
            bean.duration = jsonObject.getLong("d");
            bean.fromUrl = jsonObject.getString("fu");
            bean.framework = jsonObject.getString("fw");
            bean.isCustom = jsonObject.getBoolean("ic");
            bean.path = jsonObject.getString("pt");
            bean.pageUrl = jsonObject.getString("pu");
            bean.root = jsonObject.getString("rt");
            bean.status = jsonObject.getInteger("sta");
            bean.toUrl = jsonObject.getString("tu");

            // Wraps ent together with the bean and hands both to EventReporter.report.
            EventReporter.report(new RouteChangeWeexData(ent,bean));
        }catch (Throwable e){
            mLog.error("reportRouteInfo",e);
        }
    }

    /**
     * Only stores the value. It changes nothing until startWithAppID runs.
     */
    @JSMethod(uiThread = false)
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    @JSMethod(uiThread = false)
    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    @JSMethod(uiThread = false)
    public void setConfigAddress(String configAddress) {
        this.configAddress = configAddress;
    }

    /**
     * A null array is ignored, so the earlier value is kept.
     */
    @JSMethod(uiThread = false)
    public void setCustomBusinessHeaders(String[] headers) {
        if (headers == null) {
            return;
        }
        mCustomBusinessHeaders = headers;
    }

    /**
     * Picks the overload by whether args is null. Unlike the start and end variants there is no
     * try here, so an exception propagates back to Weex.
     */
    @JSMethod(uiThread = false)
    public void setCustomEvent(String name, String action, String type, String tag, Map<String, Object> args) {
        if (args != null) {
            Welvilio.setCustomEventWithLabel(name, action, type, tag, args);
        } else {
            Welvilio.setCustomEventWithLabel(name, action, type, tag);
        }
    }

    @JSMethod(uiThread = false)
    public void setCustomEventEnd(String name, String action, String type, String tag, Map<String, Object> args) {
        // Any Throwable is swallowed without logging, so a failed end call is silent.
        try{
            if (args != null) {
                Welvilio.setCustomEventEnd(name, action, type, tag, args);
            } else {
                Welvilio.setCustomEventEnd(name, action, type, tag);
            }
        }catch (Throwable e){
        }
    }

    @JSMethod(uiThread = false)
    public void setCustomEventStart(String name, String action, String type, String tag, Map<String, Object> args) {
        // Swallows failures silently, in the same way as setCustomEventEnd.
        try{
            if (args != null) {
                Welvilio.setCustomEventStart(name, action, type, tag, args);
            } else {
                Welvilio.setCustomEventStart(name, action, type, tag);
            }
        }catch (Throwable e){
        }
    }

    @JSMethod(uiThread = false)
    public void setCustomException(String type, String content, String exception) {
        Welvilio.setCustomException(type, content, exception);
    }

    @JSMethod(uiThread = false)
    public void setCustomLog(String title, String content) {
        Welvilio.setCustomLog(title, content);
    }

    @JSMethod(uiThread = false)
    public void setCustomMethodEnd(String ClassName, String MethodName) {
        Welvilio.setCustomMethodEnd(ClassName, MethodName);
    }

    @JSMethod(uiThread = false)
    public void setCustomMethodStart(String ClassName, String MethodName) {
        Welvilio.setCustomMethodStart(ClassName, MethodName);
    }

    /**
     * new BigDecimal(double) keeps the exact binary value, and toPlainString avoids exponent
     * notation, so the integer part is cut cleanly: 3.99 becomes 3 and -2.5 becomes -2. NaN and
     * infinity throw in the constructor. Values beyond the long range, such as 1e20, fail in
     * parseLong. In both cases the error is logged and the metric is not sent.
     */
    @JSMethod(uiThread = false)
    public void setCustomMetric(String name, double value, String unit) {
        try {
            BigDecimal value_number = new BigDecimal(value);
            String value_string = value_number.toPlainString();
            if (value_string.contains(".")) {
                value_string = value_string.substring(0, value_string.indexOf("."));
            }
            Welvilio.setCustomMetric(name, Long.parseLong(value_string), unit);
        } catch (Throwable e) {
            AgentLogger.getLogger().error("setCustomMetric error ", e);
        }
    }

    @JSMethod(uiThread = false)
    public void setCustomNetwork(Map<String, Object> mNetworkInfo) {
        // The cast comes before the try, so a Map that is not a HashMap throws out of this method
        // and is not logged.
        HashMap<String, Object> infoMap = (HashMap<String, Object>) mNetworkInfo;
        if (infoMap == null) {
            return;
        }
        try {
            String requestUrl = getStringValueFromMap(infoMap, "requestUrl");
            //协议类型
            int protocolInt = getIntValueFromMap(infoMap, "protocolType");
            NetworkCustomEventBean.ProtocolType mProtocolType;
            switch (protocolInt) {
                case 1:
                    mProtocolType = NetworkCustomEventBean.ProtocolType.HTTP;
                    break;
                case 2:
                    mProtocolType = NetworkCustomEventBean.ProtocolType.HTTPS;
                    break;
                case 3:
                    mProtocolType = NetworkCustomEventBean.ProtocolType.HTTP2;
                    break;
                case 5:
                    mProtocolType = NetworkCustomEventBean.ProtocolType.WEBSOCKET;
                    break;
                case 6:
                    mProtocolType = NetworkCustomEventBean.ProtocolType.WEBSOCKETSSL;
                    break;
                case 7:
                    mProtocolType = NetworkCustomEventBean.ProtocolType.TCP;
                    break;
                case 10:
                    mProtocolType = NetworkCustomEventBean.ProtocolType.UDP;
                    break;
                case 11:
                    mProtocolType = NetworkCustomEventBean.ProtocolType.QUIC;
                    break;
                case 0:
                default:
                    mProtocolType  = NetworkCustomEventBean.ProtocolType.OTHER;
            }
            String targetIp = getStringValueFromMap(infoMap, "targetIp");

            // A missing port becomes 0.
            int targetPort = getIntValueFromMap(infoMap, "targetPort");
            // Stays null unless "method" matches one of the known values exactly. TextUtils.equals
            // is null-safe and case-sensitive.
            NetworkCustomEventBean.HttpMethod methodType = null;
            Map<String,Object> requestHeaderMap;
            HashMap<String,String> requestHeader = null;
            Object object = null;
            if (infoMap.containsKey("requestHeader")) {
                object = infoMap.get("requestHeader");
            }
            // The value is turned into text and parsed again as JSON, so both a JSON string and a
            // JSONObject work. Text that is not JSON throws, and the whole event is dropped in the
            // catch. Null values are skipped and the others are turned into strings, so
            // {"a":1,"b":null} becomes {"a":"1"}.
            if (infoMap.containsKey("requestHeader") && object != null) {
                requestHeaderMap = JSON.parseObject(object.toString(), new TypeReference<Map<String,Object>>(){});
                if(requestHeaderMap != null){
                    requestHeader = new HashMap<>();
                    for(Map.Entry<String,Object> item : requestHeaderMap.entrySet()){
                        if(item.getValue() != null){
                            requestHeader.put(item.getKey(),item.getValue().toString());
                        }
                    }
                }
            }
            // Clears the request header value before the response lookup. The containsKey check
            // below also stops a stale value from being used.
            object = null;
            Map<String,Object> responseHeaderMap;
            HashMap<String,String> responseHeader = null;
            if (infoMap.containsKey("responseHeader")) {
                object = infoMap.get("responseHeader");
            }
            // Parsed the same way as the request headers, with the same filtering of null values
            // and the same effect on failure.
            if (infoMap.containsKey("responseHeader") && object != null) {
                responseHeaderMap = JSON.parseObject(object.toString(), new TypeReference<Map<String,Object>>(){});
                if(responseHeaderMap != null){
                    responseHeader = new HashMap<>();
                    for(Map.Entry<String,Object> item : responseHeaderMap.entrySet()){
                        if(item.getValue() != null){
                            responseHeader.put(item.getKey(),item.getValue().toString());
                        }
                    }
                }
            }
            String methodStr = getStringValueFromMap(infoMap, "method");
            if (TextUtils.equals(methodStr, NetworkCustomEventBean.HttpMethod.GET.value())) {
                methodType = NetworkCustomEventBean.HttpMethod.GET;
            } else if (TextUtils.equals(methodStr, NetworkCustomEventBean.HttpMethod.POST.value())) {
                methodType = NetworkCustomEventBean.HttpMethod.POST;
            } else if (TextUtils.equals(methodStr, NetworkCustomEventBean.HttpMethod.HEAD.value())) {
                methodType = NetworkCustomEventBean.HttpMethod.HEAD;
            } else if (TextUtils.equals(methodStr, NetworkCustomEventBean.HttpMethod.OPTIONS.value())) {
                methodType = NetworkCustomEventBean.HttpMethod.OPTIONS;
            } else if (TextUtils.equals(methodStr, NetworkCustomEventBean.HttpMethod.PUT.value())) {
                methodType = NetworkCustomEventBean.HttpMethod.PUT;
            } else if (TextUtils.equals(methodStr, NetworkCustomEventBean.HttpMethod.DELETE.value())) {
                methodType = NetworkCustomEventBean.HttpMethod.DELETE;
            } else if (TextUtils.equals(methodStr, NetworkCustomEventBean.HttpMethod.TRACE.value())) {
                methodType = NetworkCustomEventBean.HttpMethod.TRACE;
            } else if (TextUtils.equals(methodStr, NetworkCustomEventBean.HttpMethod.CONNECT.value())) {
                methodType = NetworkCustomEventBean.HttpMethod.CONNECT;
            }
            String resourceType = getStringValueFromMap(infoMap, "resourceType");
            // 请求 dns 耗时
            int dnsTimeUs = getIntValueFromMap(infoMap, "dnsTime");
            // 请求 tcp 连接耗时
            int tcpTimeUs = getIntValueFromMap(infoMap, "connectTime");
            // 请求 ssl 连接耗时
            int sslTimeUs = getIntValueFromMap(infoMap, "ssltimeUs");
            // 请求方 首包发送时间
            int requestBeginTimeUs = getIntValueFromMap(infoMap, "requestTimeUs");
            // 服务端 处理耗时
            int responseBeginTimeUs = getIntValueFromMap(infoMap, "responseTimeUs");
            // 请求方 下载耗时
            int responseEndTimeUs = getIntValueFromMap(infoMap, "downloadTimeUs");
            // 请求数据大小
            int sendDataBytes = getIntValueFromMap(infoMap, "requestDataSize");
            // 响应数据大小
            int revcDataBytes = getIntValueFromMap(infoMap, "responseDataSize");

            // Always a list, never null: it stays empty when "cnames" is missing or null. Elements
            // are read with getString, so a number such as 7 is added as "7".
            List<String> cnames = new ArrayList<>();
            if (infoMap.containsKey("cnames") && infoMap.get("cnames") != null) {
                // The value is parsed from its toString, so both a JSON array string and a
                // JSONArray are accepted.
                JSONArray jsonArray = JSON.parseArray(infoMap.get("cnames").toString());
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        cnames.add(jsonArray.getString(i));
                    }
                }
            }


            // The argument order matters: revcDataBytes comes before mProtocolType, and
            // sendDataBytes is widened to long near the end. The null, 0, null arguments are fixed
            // values that are never taken from the map.
            NetworkCustomEventBean bean = new NetworkCustomEventBean(requestUrl, methodType, targetIp,
                    targetPort, dnsTimeUs, tcpTimeUs, sslTimeUs,
                    requestBeginTimeUs, responseBeginTimeUs,
                    responseEndTimeUs, revcDataBytes, mProtocolType, requestHeader,
                    responseHeader, null, 0, null,
                    resourceType, (long) sendDataBytes, cnames);
            Welvilio.setCustomNetwork(bean);
        }catch (Throwable e){
            // Errors are logged and the event is discarded. Nothing reaches
            // Welvilio.setCustomNetwork.
            mLog.error("setCustomNetwork",e);
        }
    }

    @JSMethod(uiThread = false)
    public void setCustomPageEnd(String name, String action) {
        Welvilio.setCustomPageEnd(name, action);
    }

    @JSMethod(uiThread = false)
    public void setCustomPageStart(String name, String action) {
        Welvilio.setCustomPageStart(name, action);
    }

    /**
     * Stored for startWithAppID and not applied on its own.
     */
    @JSMethod(uiThread = false)
    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    /**
     * Stored for startWithAppID and passed as is, with no range check.
     */
    @JSMethod(uiThread = false)
    public void setDropFrameTime(int time) {
        this.dropFrameTime = time;
    }

    @JSMethod(uiThread = false)
    public void setExtraInfo(Map<String, Object> extraInfo) {
        // A null map is ignored instead of being passed to Welvilio.
        if (extraInfo == null) return;
        Welvilio.setExtraInfo(extraInfo);
    }

    @JSMethod(uiThread = false)
    public void setRequestExtraInfo(String requestInfo, String site, String headerInfo) {
        Welvilio.setRequestExtraInfo(requestInfo,site,headerInfo);
    }

    /**
     * Kept as given and passed to withSDKRequestHeaders at start.
     */
    @JSMethod(uiThread = false)
    public void setSDKRequestHeaders(Map<String, String> headers) {
        mRequestHeadersMap = headers;
    }

    @JSMethod(uiThread = false)
    public void setUserID(String id) {
        // Logs the id at info level before forwarding it.
        mLog.info("weex setUserID:\n%s", id);
        Welvilio.setUserID(id);
    }

    @JSMethod(uiThread = false)
    public void startWithAppID(String appID) {
        // Reads every stored field at call time. Setters called afterwards do not affect this
        // start, and calling again builds a new chain from the current field values.
        Welvilio.withAppID(appID)
                .withConfigAddress(configAddress)
                .withAppVersion(appVersion)
                .withChannelID(channelID)
                .withDeviceID(deviceID)
                .withDropFrameTime(dropFrameTime)
                .withUsemPaas(mPassUsed)
                .withSDKRequestHeaders(mRequestHeadersMap)
                .withCustomBusinessHeaders(mCustomBusinessHeaders)
                .withUseCustomLaunch(useCustomLaunch)
                .start();
    }


    /**
     * Stored for startWithAppID. Defaults to false.
     */
    @JSMethod(uiThread = false)
    public void useCustomLaunch(boolean use) {
        useCustomLaunch = use;
    }

    /**
     * Stored in mPassUsed for startWithAppID.
     */
    @JSMethod(uiThread = false)
    public void useMpaas(boolean usemPaaS) {
        this.mPassUsed = usemPaaS;
    }

    /**
     * Not loaded until getInstance first touches INSTANCE, so creation is lazy.
     */
    private static class SingletonHolder {
        private static final WelvilioWeexBridge INSTANCE = new WelvilioWeexBridge();
    }

}
