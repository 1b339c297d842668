package com.welvilio.sdk.agent.engine.external;

import com.welvilio.sdk.agent.Welvilio;
import com.welvilio.sdk.network.TracedHttpURLConnection;

import java.net.HttpURLConnection;
import java.net.URLConnection;

/**
 * URLConnection hook: once the agent is started, an HTTP connection comes back wrapped so that
 * its call is traced (it is still an HttpURLConnection); anything else comes back as given.
 */
public class HttpInstrumentation {

    public static URLConnection openConnection(URLConnection connection) {
        if (Welvilio.isStarted() && connection instanceof HttpURLConnection
                && !(connection instanceof TracedHttpURLConnection)) {
            return new TracedHttpURLConnection((HttpURLConnection) connection);
        }
        return connection;
    }
}
