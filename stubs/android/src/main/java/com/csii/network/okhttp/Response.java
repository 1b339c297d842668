// Stand-in for the csii OkHttp2 fork's Response (not served): status, protocol, headers and body.
package com.csii.network.okhttp;

public final class Response {
    private final Request request;
    private final String protocol;
    private final int code;
    private final String message;
    private final Headers headers;
    private final ResponseBody body;

    public Response(Request request, String protocol, int code, String message, Headers headers, ResponseBody body) {
        this.request = request;
        this.protocol = protocol;
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.body = body;
    }

    public Request request() {
        return request;
    }

    public String protocol() {
        return protocol;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public Headers headers() {
        return headers;
    }

    public String header(String name) {
        return headers == null ? null : headers.get(name);
    }

    public ResponseBody body() {
        return body;
    }
}
