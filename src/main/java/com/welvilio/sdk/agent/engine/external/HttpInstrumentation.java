package com.welvilio.sdk.agent.engine.external;

import java.net.URLConnection;

/** URLConnection hook; hands back the connection it is given. */
public class HttpInstrumentation {

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
