package com.welvilio.sdk.agent;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.InputStream;
import java.util.Properties;

/**
 * The agent's start settings: app id and collector address from the welvilio.properties asset,
 * each overridable by the system property of the same name with a "welvilio." prefix.
 */
public final class AgentSettings {
    private static final String ASSET = "welvilio.properties";

    private AgentSettings() {
    }

    public static String appId(Context context) {
        return get(context, "appId");
    }

    public static String configAddress(Context context) {
        return get(context, "configAddress");
    }

    /** The app's version name, or null when the package manager does not know it. */
    public static String appVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return null;
        }
    }

    private static String get(Context context, String name) {
        String value = System.getProperty("welvilio." + name);
        if (value != null && !value.isEmpty()) {
            return value;
        }
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(ASSET)) {
            properties.load(in);
        } catch (Exception e) {
            return null;
        }
        return properties.getProperty(name);
    }
}
