/*
 * Wraps another OkHttp Dns to record lookups in the NetworkTrace that OkHttp3Interceptor holds for
 * the current thread id. After the delegate resolves, each returned address is added to the trace
 * unless AgentConfig disables DNS collection. The lookup duration is stored once, and only for
 * hosts the trace lists.
 */
package com.welvilio.sdk.agent.engine.network.okhttp3.external;

import com.welvilio.sdk.agent.engine.external.Keep;
import com.welvilio.sdk.config.AgentConfig;
import com.welvilio.sdk.log.Logger2;
import com.welvilio.sdk.time.TimeUtils;
import com.welvilio.sdk.trace.NetworkTrace;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

@Keep
public class Okhttp3Dns implements Dns {

    private Dns delegate;

    public Okhttp3Dns(Dns _dns) {
        this.delegate =  _dns;
    }

    @Keep
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        long start = TimeUtils.now();
        // An UnknownHostException from the delegate propagates before anything is recorded.
        List<InetAddress> responses = delegate.lookup(hostname);
        //获取与当前线程绑定的NetworkTrace
        NetworkTrace trace = OkHttp3Interceptor.getDnsTrace(Thread.currentThread().getId());
        if (trace != null) {
            try {
                if (!AgentConfig.isDnsDisabled()) {
                    for (InetAddress inetAddress : responses) {
                        trace.addResolvedIp(inetAddress.getHostAddress());
                    }
                }
            } catch (Throwable e) {
                // ignore
            }
        }
        try {
            //仅当hostname属于当前请求且尚未记录DNS耗时时才记录
            int duration = (int) (TimeUtils.now() - start);
            if (trace != null && trace.getDnsHostList().contains(hostname)) {
                // Only the first timing is kept. For example, a first lookup of 40 is stored and a
                // later one of 15 is ignored because dnsTime is already positive.
                if (trace.getDnsTime() <= 0) {
                    trace.setDnsTime(duration);
                }
            }
        } catch (Throwable e) {
            Logger2.error("replaceDefaultDns failed:");
        }
        return responses;
    }

}
