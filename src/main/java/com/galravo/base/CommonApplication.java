/*
 * Application subclass that stores itself as a process-wide singleton and initializes the database
 * at startup. AppStateInfo begin and end calls bracket both attachBaseContext and onCreate.
 */
package com.galravo.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.multidex.MultiDex;

import com.welvilio.sdk.agent.engine.external.AppStateInfo;
import com.galravo.base.db.DBHelper;

/**
 * @description APP入口
 */
public class CommonApplication extends Application {
    private static CommonApplication instance;

    public static CommonApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        AppStateInfo.attachBaseContextBegin(this, base);
        super.attachBaseContext(base);
        MultiDex.install(this);
        AppStateInfo.attachBaseContextEnd();
    }


    public void initDB(boolean isDebug) {
        DBHelper.getInstance().init(isDebug);
    }

    @Override
    public void onCreate() {
        AppStateInfo.onCreateAppBegin(this.getClass().getName());
        super.onCreate();
        // instance is set only here, so getInstance returns null until onCreate has run.
        CommonApplication.instance = this;
        // The FLAG_DEBUGGABLE bit of the installed app decides the isDebug argument passed to
        // DBHelper.
        initDB((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        AppStateInfo.onCreateAppEnd(this.getClass().getName());
    }
}
