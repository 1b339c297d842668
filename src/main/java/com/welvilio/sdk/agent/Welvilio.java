package com.welvilio.sdk.agent;

import android.app.Application;
import android.content.Context;
import android.os.HandlerThread;

import com.welvilio.sdk.action.ActionService;
import com.welvilio.sdk.agent.business.entity.BaseEventInfo;
import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.agent.business.entity.NetworkCustomEventBean;
import com.welvilio.sdk.agent.business.entity.transfer.ConfigResponseBean;
import com.welvilio.sdk.appstate.AppStateMonitor;
import com.welvilio.sdk.callrelation.DataCenterService;
import com.welvilio.sdk.collect.DataCollector;
import com.welvilio.sdk.config.AgentConfig;
import com.welvilio.sdk.config.AgentContext;
import com.welvilio.sdk.launch.LaunchContext;
import com.welvilio.sdk.lifecycle.ActivityObserver;
import com.welvilio.sdk.lifecycle.LifecycleEngine;
import com.welvilio.sdk.logging.AgentLogger;
import com.welvilio.sdk.sessionreplay.SessionReplayService;
import com.welvilio.sdk.trace.TraceManager;
import com.welvilio.sdk.user.UserService;
import com.welvilio.sdk.util.AppHelper;
import com.welvilio.sdk.util.PreferenceUtils;
import com.welvilio.sdk.util.TimeUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Agent entry point: user id and the withAppID(...)...start() settings chain. */
public class Welvilio {

    /** Milliseconds between two scheduled uploads to the collector (on the agent's upload thread). */
    private static final long UPLOAD_INTERVAL_MS = 5000L;
    private static volatile ActionService actionService;

    private static volatile String userID;
    private static volatile Welvilio started;

    private final String appID;
    private String configAddress;
    private String appVersion;
    private String channelID;
    private String deviceID;
    private int dropFrameTime;
    private boolean usemPaas;
    private Map<String, String> sdkRequestHeaders;
    private String[] customBusinessHeaders;
    private boolean useCustomLaunch;

    private Welvilio(String appID) {
        this.appID = appID;
    }

    public static void setUserID(String id) {
        userID = id;
        UserService.getInstance().setUserId(id);
    }

    public static String getUserID() {
        return userID;
    }

    public static Welvilio withAppID(String appID) {
        return new Welvilio(appID);
    }

    public Welvilio withConfigAddress(String configAddress) {
        this.configAddress = configAddress;
        return this;
    }

    public Welvilio withAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public Welvilio withChannelID(String channelID) {
        this.channelID = channelID;
        return this;
    }

    public Welvilio withDeviceID(String deviceID) {
        this.deviceID = deviceID;
        return this;
    }

    public Welvilio withDropFrameTime(int dropFrameTime) {
        this.dropFrameTime = dropFrameTime;
        return this;
    }

    public Welvilio withUsemPaas(boolean usemPaas) {
        this.usemPaas = usemPaas;
        return this;
    }

    public Welvilio withSDKRequestHeaders(Map<String, String> headers) {
        this.sdkRequestHeaders = headers;
        return this;
    }

    public Welvilio withCustomBusinessHeaders(String[] headers) {
        this.customBusinessHeaders = headers;
        return this;
    }

    public Welvilio withUseCustomLaunch(boolean useCustomLaunch) {
        this.useCustomLaunch = useCustomLaunch;
        return this;
    }

    /**
     * Starts the agent: the settings go to AgentConfig, the agent follows the current
     * application's activities and fetches the collector's configuration from the address given
     * (session replay starts when it has one). The first start also starts the user, trace, call-relation and
     * action parts, loads the records an earlier run kept and uploads every few seconds on the
     * agent's upload thread.
     */
    public void start() {
        boolean first = started == null;
        started = this;
        Context context = AppHelper.getContext();
        AgentConfig config = AgentConfig.getInstance();
        config.appId = appID;
        config.serverUrl = trimSlash(configAddress);
        config.appVersion = appVersion;
        config.channelId = channelID;
        config.deviceId = deviceID != null ? deviceID : storedDeviceId(context);
        config.setSdkStarted(true);
        attach(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetchConfig();
            }
        }, "BR-Config-Thread").start();
        if (!first) {
            return;
        }
        UserService.getInstance().start();
        if (userID != null) {
            UserService.getInstance().setUserId(userID);
        }
        TraceManager.getInstance().isEnabled();
        DataCenterService.getInstance().isEnabled();
        // It links launches, views and actions the configuration enables: all while it names none.
        List<String> types = config.enabledTypes;
        DataCenterService.getInstance().configure(types.isEmpty() || types.contains("launch"),
                types.isEmpty() || types.contains("view"), types.isEmpty() || types.contains("action"));
        HandlerThread actionThread = new HandlerThread("BR-Action-Thread");
        actionThread.start();
        actionService = new ActionService(actionThread.getLooper());
        DataCollector collector = DataCollector.getInstance();
        collector.loadPending();
        collector.startSchedule(UPLOAD_INTERVAL_MS);
    }

    private static Application attachedApplication;

    /** Follows the activities of the application (once per application object). */
    private static synchronized void attach(Context context) {
        if (!(context instanceof Application) || context == attachedApplication) {
            return;
        }
        ActivityObserver observer = ActivityObserver.getInstance();
        observer.addListener(AppStateMonitor.getInstance());
        observer.addListener(LifecycleEngine.getInstance());
        observer.addListener(LaunchContext.getInstance());
        if (attachedApplication != null) {
            // A new application object of the same process (a test's fresh app): callbacks move to it.
            attachedApplication.unregisterActivityLifecycleCallbacks(observer);
            ((Application) context).registerActivityLifecycleCallbacks(observer);
        }
        attachedApplication = (Application) context;
    }

    /** Reads the collector's configuration and starts session replay when it has a part for it. */
    static boolean fetchConfig() {
        AgentConfig config = AgentConfig.getInstance();
        try {
            byte[] body = com.welvilio.sdk.core.AgentContext.getInstance().getServiceManager().getNetworkManager()
                    .getUploader().get(config.serverUrl + "/config" + config.getUrlParams());
            if (body == null) {
                return false;
            }
            ConfigResponseBean response = new com.google.gson.Gson().fromJson(new String(body, "UTF-8"), ConfigResponseBean.class);
            AgentContext.getInstance().getComponents().configHolder.setConfigResponse(response);
            if (response != null && response.moduleConfiguration != null && response.moduleConfiguration.sessionReplay != null) {
                SessionReplayService replay = SessionReplayService.getInstance();
                replay.configure(response.moduleConfiguration.sessionReplay,
                        AgentContext.getInstance().getSessionManager().getSessionId(), false);
                replay.isEnabled();
            }
            return true;
        } catch (Exception e) {
            AgentLogger.getInstance().warn("collector config not read: %s", e);
            return false;
        }
    }

    private static String trimSlash(String address) {
        if (address == null) {
            return null;
        }
        String a = address.trim();
        while (a.endsWith("/")) {
            a = a.substring(0, a.length() - 1);
        }
        return a;
    }

    private static String storedDeviceId(Context context) {
        String id = PreferenceUtils.getString(context, "device", "id");
        if (id == null) {
            id = UUID.randomUUID().toString();
            PreferenceUtils.putString(context, "device", "id", id);
        }
        return id;
    }

    public static boolean isStarted() {
        return started != null;
    }

    /** The service of click actions; null before start. */
    public static ActionService getActionService() {
        return actionService;
    }

    public static String getSdkVersion() {
        return Agent.getAgentVersion();
    }

    public static String getDeviceID() {
        return AgentConfig.getInstance().deviceId;
    }

    /** Starts a custom span; finish() on it (or its root) sends it. */
    public static Span startSpan(String name, String type) {
        return new Span(name, type);
    }

    public static void recordCustomLaunchEnd() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("launchTime", TimeUtils.now() - LaunchContext.getInstance().getAppStartTime());
        custom("customLaunch", data);
    }

    public static void setCustomEventWithLabel(String name, String action, String type, String tag) {
        setCustomEventWithLabel(name, action, type, tag, null);
    }

    public static void setCustomEventWithLabel(String name, String action, String type, String tag, Map<String, Object> args) {
        custom("customEvent", customEvent(name, action, type, tag, args, "event"));
    }

    public static void setCustomEventStart(String name, String action, String type, String tag) {
        setCustomEventStart(name, action, type, tag, null);
    }

    public static void setCustomEventStart(String name, String action, String type, String tag, Map<String, Object> args) {
        custom("customEvent", customEvent(name, action, type, tag, args, "start"));
    }

    public static void setCustomEventEnd(String name, String action, String type, String tag) {
        setCustomEventEnd(name, action, type, tag, null);
    }

    public static void setCustomEventEnd(String name, String action, String type, String tag, Map<String, Object> args) {
        custom("customEvent", customEvent(name, action, type, tag, args, "end"));
    }

    private static Map<String, Object> customEvent(String name, String action, String type, String tag,
                                                   Map<String, Object> args, String phase) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", name);
        data.put("action", action);
        data.put("type", type);
        data.put("tag", tag);
        data.put("phase", phase);
        if (args != null) {
            data.put("args", args);
        }
        return data;
    }

    public static void setCustomException(String type, String content, String exception) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("type", type);
        data.put("content", content);
        data.put("exception", exception);
        custom("customException", data);
    }

    public static void setCustomLog(String title, String content) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", title);
        data.put("content", content);
        custom("customLog", data);
    }

    public static void setCustomMethodStart(String className, String methodName) {
        customMethod(className, methodName, "start");
    }

    public static void setCustomMethodEnd(String className, String methodName) {
        customMethod(className, methodName, "end");
    }

    private static void customMethod(String className, String methodName, String phase) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("className", className);
        data.put("methodName", methodName);
        data.put("phase", phase);
        custom("customMethod", data);
    }

    public static void setCustomPageStart(String name, String action) {
        customPage(name, action, "start");
    }

    public static void setCustomPageEnd(String name, String action) {
        customPage(name, action, "end");
    }

    private static void customPage(String name, String action, String phase) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", name);
        data.put("action", action);
        data.put("phase", phase);
        custom("customPage", data);
    }

    public static void setCustomMetric(String name, long value, String unit) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", name);
        data.put("value", value);
        data.put("unit", unit);
        custom("customMetric", data);
    }

    public static void setCustomNetwork(NetworkCustomEventBean bean) {
        if (bean != null) {
            report("customNetwork", bean);
        }
    }

    public static void setExtraInfo(Map<String, Object> extraInfo) {
        UserService.getInstance().setUserExtraInfo(extraInfo);
    }

    public static void setRequestExtraInfo(String requestInfo, String site, String headerInfo) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("requestInfo", requestInfo);
        data.put("site", site);
        data.put("headerInfo", headerInfo);
        custom("requestExtraInfo", data);
    }

    /** A custom record, with the time it was made. */
    public static final class CustomInfo extends BaseEventInfo {
        public final Map<String, Object> data;

        CustomInfo(Map<String, Object> data) {
            this.data = data;
        }
    }

    private static void custom(String type, Map<String, Object> data) {
        report(type, new CustomInfo(data));
    }

    private static void report(String type, BaseEventInfo info) {
        EventBean bean = new EventBean();
        bean.mEventType = type;
        bean.mEventInfo = info;
        bean.fillTraceData();
        DataCollector.getInstance().add("custom", bean);
    }
}
