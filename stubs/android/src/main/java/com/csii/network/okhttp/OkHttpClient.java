// Stand-in for the csii OkHttp2 fork's OkHttpClient (not served): holds the Dns the agent swaps.
package com.csii.network.okhttp;

public class OkHttpClient {
    private Dns dns;

    public Dns getDns() {
        return dns;
    }

    public OkHttpClient setDns(Dns dns) {
        this.dns = dns;
        return this;
    }
}
