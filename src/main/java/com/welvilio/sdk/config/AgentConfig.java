package com.welvilio.sdk.config;

import android.content.Context;

import com.welvilio.sdk.agent.SensitiveViewRule;
import com.welvilio.sdk.agent.business.entity.DataFusionInfo;
import com.welvilio.sdk.agent.business.entity.SSLSecurityBean;
import com.welvilio.sdk.util.AppHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * What the agent was started with (app id, collector address, app version, channel, device id)
 * and its run state (started, background, recording).
 */
public class AgentConfig {
    private static final AgentConfig INSTANCE = new AgentConfig();

    public static AgentConfig getInstance() {
        return INSTANCE;
    }

    public volatile String appId;
    /** The collector's base address, without a trailing '/'. */
    public volatile String serverUrl;
    public volatile String appVersion;
    public volatile String channelId;
    public volatile String deviceId;
    public volatile List<String> enabledTypes = new ArrayList<>();
    public volatile byte[] encryptionKey;
    public volatile String encryptionMethod;
    public volatile SSLSecurityBean sslSecurityBean;
    public volatile long cacheExpireHours = 24;
    private volatile boolean sdkStarted;
    private volatile boolean recordingDisabled;
    private static volatile boolean inBackground = true;
    private static volatile boolean recordingPaused;
    private static volatile boolean dnsDisabled;
    private final ArrayList<SensitiveViewRule> sensitiveViewRules = new ArrayList<>();
    private volatile DataFusionInfo dataFusionInfo;

    public boolean isSdkStarted() {
        return sdkStarted;
    }

    public void setSdkStarted(boolean sdkStarted) {
        this.sdkStarted = sdkStarted;
    }

    public static boolean isDnsDisabled() {
        return dnsDisabled;
    }

    public static boolean isRecordingPaused() {
        return recordingPaused;
    }

    public static void setRecordingPaused(boolean paused) {
        recordingPaused = paused;
    }

    public static void setInBackground(boolean background) {
        inBackground = background;
    }

    public boolean isBackground() {
        return inBackground;
    }

    public boolean isRecordingDisabled() {
        return recordingDisabled;
    }

    /** The agent's own directory in the app's files. */
    public File getDataDir() {
        Context context = AppHelper.getContext();
        if (context == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), "welvilio");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public ArrayList<SensitiveViewRule> getSensitiveViewRules() {
        return sensitiveViewRules;
    }

    public ArrayList<SensitiveViewRule> getSensitiveRules() {
        return sensitiveViewRules;
    }

    public void addSensitiveViewRule(SensitiveViewRule rule) {
        synchronized (sensitiveViewRules) {
            sensitiveViewRules.add(rule);
        }
    }

    public DataFusionInfo getDataFusionInfo() {
        return dataFusionInfo;
    }

    /** "?appId=..&deviceId=..&version=.." for the collector's addresses. */
    public String getUrlParams() {
        return "?appId=" + encode(appId) + "&deviceId=" + encode(deviceId) + "&version=" + encode(appVersion);
    }

    private static String encode(String s) {
        try {
            return s == null ? "" : java.net.URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return s;
        }
    }
}
