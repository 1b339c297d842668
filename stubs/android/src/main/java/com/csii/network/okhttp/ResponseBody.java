// Stand-in for the csii OkHttp2 fork's ResponseBody (not served): body bytes and their length.
package com.csii.network.okhttp;

public final class ResponseBody {
    private final byte[] bytes;

    public ResponseBody(byte[] bytes) {
        this.bytes = bytes;
    }

    public long contentLength() {
        return bytes == null ? -1 : bytes.length;
    }

    public byte[] bytes() {
        return bytes;
    }
}
