package com.galravo.module_base.net;

public final class ServerConfig {
    /**
     * The production API base.
     */
    public static final String ONLINE_BASE_URL = "https://api.example/cl/";

    private static String baseUrl = ONLINE_BASE_URL;

    /**
     * Joined to relative urls by plain concatenation; it already ends with a slash.
     */
    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Set from the server setting when the app starts (MainApplication); must end with a slash.
     */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }
}
