package com.welvilio.sdk.device;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.welvilio.sdk.agent.business.entity.sessionReplay.MobileSessionReplayData;
import com.welvilio.sdk.config.AgentConfig;
import com.welvilio.sdk.util.AppHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/** The device and app information sent with replay packages. */
public class DeviceInfoProvider {
    private static final DeviceInfoProvider INSTANCE = new DeviceInfoProvider();

    public static DeviceInfoProvider getInstance() {
        return INSTANCE;
    }

    public MobileSessionReplayData getDeviceInfo() {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("os", "Android");
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("deviceId", AgentConfig.getInstance().deviceId);
        Context context = AppHelper.getContext();
        if (context != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            info.put("screenWidth", metrics.widthPixels);
            info.put("screenHeight", metrics.heightPixels);
            info.put("density", metrics.density);
        }
        return new MobileSessionReplayData(info);
    }

    public MobileSessionReplayData getAppInfo() {
        Map<String, Object> info = new LinkedHashMap<>();
        AgentConfig config = AgentConfig.getInstance();
        info.put("appId", config.appId);
        info.put("appVersion", config.appVersion);
        info.put("channelId", config.channelId);
        Context context = AppHelper.getContext();
        info.put("packageName", context == null ? null : context.getPackageName());
        return new MobileSessionReplayData(info);
    }
}
