package com.welvilio.sdk.agent.engine.network.okhttp2.external;

import com.csii.network.okhttp.Dns;
import com.welvilio.sdk.util.TimeUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/** Wraps the csii OkHttp 2 client's Dns and keeps the time of the last lookup. */
public class Okhttp2DnsCSII implements Dns {
    private final Dns delegate;
    private volatile long lastLookupMs;

    public Okhttp2DnsCSII(Dns delegate) {
        this.delegate = delegate;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        long start = TimeUtils.now();
        try {
            return delegate.lookup(hostname);
        } finally {
            lastLookupMs = TimeUtils.now() - start;
        }
    }

    public long getLastLookupMs() {
        return lastLookupMs;
    }
}
