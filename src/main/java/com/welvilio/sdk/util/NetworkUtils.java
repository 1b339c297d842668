package com.welvilio.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The kind of network the device is on: "WiFi", "Mobile", "Other" or "None". */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static String getNetworkType() {
        Context context = AppHelper.getContext();
        if (context == null) {
            return "None";
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "None";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WiFi";
            }
            return info.getType() == ConnectivityManager.TYPE_MOBILE ? "Mobile" : "Other";
        } catch (SecurityException e) {
            return "Other";
        }
    }
}
