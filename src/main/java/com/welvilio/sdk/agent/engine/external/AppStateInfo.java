package com.welvilio.sdk.agent.engine.external;

import android.app.Application;
import android.content.Context;

import com.welvilio.sdk.launch.LaunchContext;
import com.welvilio.sdk.util.AppHelper;
import com.welvilio.sdk.util.TimeUtils;

/**
 * Application start trace hooks: attachBaseContext gives the agent the application and the
 * launch start time.
 */
public class AppStateInfo {

    public static void attachBaseContextBegin(Application application, Context base) {
        AppHelper.setContext(application);
        LaunchContext.getInstance().onAppStart(TimeUtils.now());
    }

    public static void attachBaseContextEnd() {
    }

    public static void onCreateAppBegin(String className) {
    }

    public static void onCreateAppEnd(String className) {
    }
}
