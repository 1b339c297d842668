package com.welvilio.sdk.agent.engine.external;

import java.net.URLConnection;

/** Connections the agent opens for itself: handed back as they are, so they are not traced. */
public class HttpFilterInstrumentation {
    public static URLConnection openConnectionFilter(URLConnection connection) {
        return connection;
    }
}
