/*
 * Wraps the Umeng analytics SDK for a given Context. init sets up the SDK with an "online" or
 * "dev" channel, chosen by EnvironmentHelper.isOnline. login, logout and report then pass sign-in,
 * sign-off and custom events through MobclickAgent.
 */
package com.galravo.module_base.statistics;

import android.content.Context;

import com.galravo.base.log.CLog;
import com.galravo.module_base.helper.EnvironmentHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

/**
 * 移动端埋点
 */

public class StatisticsHelper {

    private Context mContext;

    private StatisticsHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Builds a fresh helper on each call; nothing is cached, so every instance only holds the
     * Context it was given.
     */
    public static StatisticsHelper config(Context context) {
        return new StatisticsHelper(context);
    }

    /**
     * 初始化
     */
    public void init() {
        if (EnvironmentHelper.isOnline()) {
            UMConfigure.init(this.mContext,
                    "YOUR_UMENG_APP_KEY",
                    "online", UMConfigure.DEVICE_TYPE_PHONE, null);
        } else {
            UMConfigure.init(this.mContext,
                    "YOUR_UMENG_APP_KEY",
                    "dev", UMConfigure.DEVICE_TYPE_PHONE, null);
        }
        // Turns on event collection in sub-processes and lets the SDK record page views by itself,
        // so callers make no manual page calls.
        UMConfigure.setProcessEvent(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 登录
     */
    public void login(String token) {
        MobclickAgent.onProfileSignIn(token);
        // Signing in also prunes local CLog files older than 3 days.
        CLog.deleteLogFilesWhichOutOfSpecifiedDays(3);
    }

    /**
     * 登出
     */
    public void logout() {
        MobclickAgent.onProfileSignOff();
    }

    /**
     * 事件上报
     */
    public void report(String eventId, HashMap<String, Object> objectHashMap) {
        MobclickAgent.onEventObject(mContext.getApplicationContext(), eventId, objectHashMap);
    }
}
