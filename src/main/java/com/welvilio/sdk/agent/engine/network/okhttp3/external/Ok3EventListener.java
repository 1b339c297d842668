package com.welvilio.sdk.agent.engine.network.okhttp3.external;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Protocol;

/** Passes each call event on to the app's own listener; the DNS time goes into the call's trace. */
public class Ok3EventListener extends EventListener {
    private final EventListener delegate;
    private long dnsStart;

    public Ok3EventListener(EventListener delegate) {
        this.delegate = delegate == null ? EventListener.NONE : delegate;
    }

    @Override
    public void callStart(Call call) {
        delegate.callStart(call);
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        dnsStart = System.currentTimeMillis();
        delegate.dnsStart(call, domainName);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        com.welvilio.sdk.trace.NetworkTrace trace = OkHttp3Interceptor.getDnsTrace(Thread.currentThread().getId());
        if (trace != null && dnsStart > 0) {
            trace.setDnsTime((int) (System.currentTimeMillis() - dnsStart));
        }
        delegate.dnsEnd(call, domainName, inetAddressList);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        delegate.connectStart(call, inetSocketAddress, proxy);
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        delegate.connectEnd(call, inetSocketAddress, proxy, protocol);
    }

    @Override
    public void callEnd(Call call) {
        delegate.callEnd(call);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        delegate.callFailed(call, ioe);
    }
}
