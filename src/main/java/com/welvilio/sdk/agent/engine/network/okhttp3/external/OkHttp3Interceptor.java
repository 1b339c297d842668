package com.welvilio.sdk.agent.engine.network.okhttp3.external;

import com.welvilio.sdk.collect.DataCollector;
import com.welvilio.sdk.network.HttpInstrumentation2;
import com.welvilio.sdk.trace.NetworkTrace;
import com.welvilio.sdk.util.TimeUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The application interceptor of a traced OkHttp 3 client: it opens a NetworkTrace for the call
 * on the calling thread (found there by the network interceptor and the Dns), and hands it on to
 * the collector once the body is read or the call fails.
 */
public class OkHttp3Interceptor implements Interceptor {
    private static final Map<Long, NetworkTrace> TRACES = new ConcurrentHashMap<>();

    public static NetworkTrace getNetworkTrace(long threadId) {
        return TRACES.get(threadId);
    }

    public static NetworkTrace getDnsTrace(long threadId) {
        return TRACES.get(threadId);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        NetworkTrace trace = new NetworkTrace();
        trace.setMethod(request.method());
        HttpInstrumentation2.setUrl(trace, request.url().toString());
        long threadId = Thread.currentThread().getId();
        TRACES.put(threadId, trace);
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            HttpInstrumentation2.setException(trace, e);
            trace.finish();
            DataCollector.getInstance().collect(trace);
            throw e;
        } finally {
            TRACES.remove(threadId);
        }
        trace.setResponseTime(TimeUtils.now());
        HttpInstrumentation2.setResponseInfo(trace, response.protocol() + " " + response.code() + " " + response.message(),
                -1, response.code());
        if (response.body() == null) {
            trace.finish();
            DataCollector.getInstance().collect(trace);
            return response;
        }
        return response.newBuilder().body(new BrResponseBody(response.body(), trace)).build();
    }
}
