package com.welvilio.sdk.agent.engine.external;

import android.app.Application;
import android.content.Context;

/** Application start trace hooks; they record nothing yet. */
public class AppStateInfo {

    public static void attachBaseContextBegin(Application application, Context base) {
    }

    public static void attachBaseContextEnd() {
    }

    public static void onCreateAppBegin(String className) {
    }

    public static void onCreateAppEnd(String className) {
    }
}
