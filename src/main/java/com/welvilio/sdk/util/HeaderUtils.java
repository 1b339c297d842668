package com.welvilio.sdk.util;

import java.net.InetAddress;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Header maps to text and back, and host helpers for the agent's network records. */
public final class HeaderUtils {

    /** The response headers as one "Name: value" text. */
    public static final class HeaderInfo {
        public final String header;

        HeaderInfo(String header) {
            this.header = header;
        }
    }

    private HeaderUtils() {
    }

    /** Keeps the first value of each header. */
    public static Map<String, String> toSingleValueMap(Map<String, List<String>> headers) {
        Map<String, String> result = new LinkedHashMap<>();
        if (headers == null) {
            return result;
        }
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getValue() != null && !e.getValue().isEmpty()) {
                result.put(e.getKey(), e.getValue().get(0));
            }
        }
        return result;
    }

    /** "Name: value" lines of a header map. */
    public static String flatten(Map<String, ?> headers) {
        StringBuilder sb = new StringBuilder();
        if (headers != null) {
            for (Map.Entry<String, ?> e : headers.entrySet()) {
                sb.append(e.getKey()).append(": ").append(e.getValue()).append('\n');
            }
        }
        return sb.toString();
    }

    /** The status line and headers of a response, one per line. */
    public static HeaderInfo parseHeaders(Map<String, List<String>> headers) {
        StringBuilder sb = new StringBuilder();
        if (headers != null) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getValue() == null) {
                    continue;
                }
                for (String value : e.getValue()) {
                    if (e.getKey() != null) {
                        sb.append(e.getKey()).append(": ");
                    }
                    sb.append(value).append('\n');
                }
            }
        }
        return new HeaderInfo(sb.toString());
    }

    /** How long resolving the host takes, in whole seconds (0 when it fails). */
    public static int lookupDnsSeconds(String host) {
        long start = System.currentTimeMillis();
        try {
            InetAddress.getAllByName(host);
        } catch (Exception e) {
            return 0;
        }
        return (int) ((System.currentTimeMillis() - start) / 1000);
    }

    /** The host (and host:port) of a URL, or null when it is not one. */
    public static String[] parseHosts(String url) {
        if (url == null) {
            return null;
        }
        try {
            URL parsed = new URL(url);
            String host = parsed.getHost();
            return parsed.getPort() > 0 ? new String[]{host, host + ":" + parsed.getPort()} : new String[]{host};
        } catch (Exception e) {
            return null;
        }
    }
}
