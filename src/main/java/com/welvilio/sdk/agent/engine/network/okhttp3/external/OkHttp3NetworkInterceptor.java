/*
 * Runs as an OkHttp network interceptor and fills in the NetworkTrace that OkHttp3Interceptor
 * holds for the current thread id, after the request has been sent. It merges the request headers
 * into the trace and builds a text form of them. It then attaches the trace to the connection's
 * socket, either directly through a TraceableSocket or through a SocketTraceHook implementation
 * reached by reflection. Finally it stores the response headers. Each tracing step sits inside
 * try/catch, so tracing failures are only logged and the response is returned unchanged.
 */
package com.welvilio.sdk.agent.engine.network.okhttp3.external;

import com.welvilio.sdk.agent.engine.external.Keep;
import com.welvilio.sdk.agent.engine.network.socket.business.SocketTraceHook;
import com.welvilio.sdk.agent.engine.network.socket.business.TraceableSocket;
import com.welvilio.sdk.log.Logger2;
import com.welvilio.sdk.trace.NetworkTrace;
import com.welvilio.sdk.util.ClassUtils;
import com.welvilio.sdk.util.HeaderUtils;

import java.io.IOException;
import java.net.Socket;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Response;

@Keep
public class OkHttp3NetworkInterceptor implements Interceptor {

    @Override
    @Keep
    public Response intercept(Chain chain) throws IOException {
        // proceed runs outside the try, so network IOExceptions reach the caller as usual. Trace
        // work happens only once a response exists.
        Response response = chain.proceed(chain.request());
        try {
            NetworkTrace trace = OkHttp3Interceptor.getNetworkTrace(Thread.currentThread().getId());
            if (trace == null) {
                return response;
            }
            if (chain.request() != null && chain.request().headers() != null
                    && chain.request().headers().size() > 0) {
                try {
                    // Headers are merged into any map already on the trace. A name seen again
                    // overwrites the old entry, and Headers.get gives the last value of a repeated
                    // name.
                    Map<String, String> temp = trace.requestHeaders;
                    if (temp == null) {
                        temp = new LinkedHashMap<>();
                        trace.setRequestHeaders(temp);
                    }
                    Headers headers = chain.request().headers();
                    for (String key : headers.names()) {
                        temp.put(key, headers.get(key));
                    }
                    trace.updateRequestHeaders(temp);
                    // Builds one "name: value" line per entry. For example, Host and Accept give
                    // "Host: a\nAccept: b\n".
                    Iterator<String> keys = temp.keySet().iterator();
                    StringBuilder stringBuilder = new StringBuilder();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        stringBuilder.append(key)
                                .append(": ")
                                .append(temp.get(key))
                                .append("\n");
                    }
                    trace.setRequestHeaderString(stringBuilder.toString());
                } catch (Throwable e) {
                    Logger2.info("parse request failed:", e);
                }
            }
            if (chain.connection() != null) {
                Socket mSocket = chain.connection().socket();
                if (mSocket != null) {
                    try {
                        //判断是否是instrument以后替换为TraceableSocket
                        if (mSocket instanceof TraceableSocket) {
                            ((TraceableSocket) mSocket).attach(trace);
                        } else {
                            // The reflective lookup first reads the socket's "socket" field and
                            // then that object's "impl" field. If that yields nothing, it reads
                            // "impl" directly from the socket.
                            Object sockImpl = null;
                            try {
                                Object internalSocket = ClassUtils.getFieldValue(mSocket, "socket");
                                sockImpl = ClassUtils.getFieldValue(internalSocket, "impl");
                            } catch (Throwable ignore) {
                                //ignore
                            }
                            if (sockImpl == null) {
                                //未缓存SocketImpl，再次尝试获取
                                sockImpl = ClassUtils.getFieldValue(mSocket, "impl");
                            }
                            // Only impls that implement SocketTraceHook receive the trace. Any
                            // other impl is left alone without an error.
                            if (sockImpl instanceof SocketTraceHook) {
                                ((SocketTraceHook) sockImpl).attach(trace);
                            }
                        }
                    } catch (Throwable e) {
                        Logger2.error("network error: " + e.toString());
                    }
                }
            }
            if (response.headers() != null && response.headers().size() > 0) {
                // HeaderUtils collapses the multimap to one value per name. The headers are stored
                // only when the result is non-null.
                Map<String, String> headerMap = HeaderUtils.toSingleValueMap(response.headers().toMultimap());
                if (headerMap != null) {
                    trace.responseHeaders = headerMap;
                    trace.setResponseHeaderString(response.headers().toString());
                }
            }
        } catch (Throwable e) {
            Logger2.error("networkInterception:" + e);
        }
        return response;
    }

}
