package com.galravo.module_launcher.app;

import android.os.Handler;
import android.os.Looper;

import com.galravo.base.CommonApplication;
import com.galravo.constants.GlobalConfig;
import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.net.ServerConfig;
import com.galravo.module_base.statistics.StatisticsHelper;
import com.galravo.module_orderShow.result.AiOrderAvailableResult;
import com.google.gson.Gson;
import com.welvilio.sdk.agent.AgentSettings;
import com.welvilio.sdk.agent.Welvilio;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The application: holds the main-thread handler, the app's GlobalConfig (read from the
 * global_config.json asset), the server setting (server.properties asset, overridable by the
 * system properties hualife.baseUrl / hualife.serviceUrl) and the orders' availability list, and
 * starts the statistics (Umeng) and the monitoring agent.
 */
public class MainApplication extends CommonApplication {
    private static final String GLOBAL_CONFIG_ASSET = "global_config.json";
    private static final String SERVER_SETTING_ASSET = "server.properties";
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
        applyServerSetting();
        StatisticsHelper.config(this).init();
        Welvilio.withAppID(AgentSettings.appId(this)).withConfigAddress(AgentSettings.configAddress(this))
                .withAppVersion(AgentSettings.appVersion(this)).start();
    }

    /**
     * Points both base URLs at the configured server: base_url (ServerConfig) and service_url
     * (BaseServiceImpl, defaults to base_url). A system property of the same name with the
     * "hualife." prefix (hualife.baseUrl, hualife.serviceUrl) wins over the asset.
     */
    private void applyServerSetting() {
        Properties setting = new Properties();
        try (InputStream in = getAssets().open(SERVER_SETTING_ASSET)) {
            setting.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (Exception e) {
            // no setting: the code's own URLs stay
        }
        String baseUrl = System.getProperty("hualife.baseUrl", setting.getProperty("base_url"));
        String serviceUrl = System.getProperty("hualife.serviceUrl", setting.getProperty("service_url", baseUrl));
        if (baseUrl != null && !baseUrl.isEmpty()) {
            ServerConfig.setBaseUrl(baseUrl);
        }
        if (serviceUrl != null && !serviceUrl.isEmpty()) {
            BaseServiceImpl.setUrl(serviceUrl);
        }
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
