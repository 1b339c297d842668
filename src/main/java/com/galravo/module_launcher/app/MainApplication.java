package com.galravo.module_launcher.app;

import android.os.Handler;
import android.os.Looper;

import com.galravo.base.CommonApplication;
import com.galravo.constants.GlobalConfig;
import com.galravo.module_orderShow.result.AiOrderAvailableResult;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the main-thread handler, the app's GlobalConfig (read from the
 * global_config.json asset) and the orders' availability list.
 */
public class MainApplication extends CommonApplication {
    private static final String GLOBAL_CONFIG_ASSET = "global_config.json";
    private static MainApplication instance;
    private static GlobalConfig globalConfig;
    private Handler mainHandler;
    private List<AiOrderAvailableResult> orderAvailableInfoList = new ArrayList<>();

    public static MainApplication getInstance() {
        return instance;
    }

    public static GlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mainHandler = new Handler(Looper.getMainLooper());
        globalConfig = readGlobalConfig();
    }

    private GlobalConfig readGlobalConfig() {
        try (Reader reader = new InputStreamReader(getAssets().open(GLOBAL_CONFIG_ASSET), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, GlobalConfig.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + GLOBAL_CONFIG_ASSET, e);
        }
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public List<AiOrderAvailableResult> getOrderAvailableInfoList() {
        return orderAvailableInfoList;
    }

    public void setOrderAvailableInfoList(List<AiOrderAvailableResult> orderAvailableInfoList) {
        this.orderAvailableInfoList = orderAvailableInfoList;
    }
}
