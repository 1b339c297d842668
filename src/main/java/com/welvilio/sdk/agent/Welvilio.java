package com.welvilio.sdk.agent;

import java.util.Map;

/** Agent entry point: user id and the withAppID(...)...start() settings chain. */
public class Welvilio {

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

    public void start() {
        started = this;
    }
}
