// Stand-in for the csii OkHttp2 fork's Request (not served): method, url and headers.
package com.csii.network.okhttp;

import java.net.MalformedURLException;
import java.net.URL;

public final class Request {
    private final String method;
    private final String url;
    private final Headers headers;

    public Request(String method, String url, Headers headers) {
        this.method = method;
        this.url = url;
        this.headers = headers;
    }

    public String method() {
        return method;
    }

    public String urlString() {
        return url;
    }

    public URL url() {
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    public Headers headers() {
        return headers;
    }
}
