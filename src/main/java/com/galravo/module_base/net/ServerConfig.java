package com.galravo.module_base.net;

public final class ServerConfig {
    /**
     * Joined to relative urls by plain concatenation; it already ends with a slash.
     */
    public static String getBaseUrl() {
        return "https://api.example/cl/";
    }
}
