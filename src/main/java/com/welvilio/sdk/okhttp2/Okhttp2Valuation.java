/*
 * Records OkHttp request and response data into a NetworkTrace and hands finished traces to the
 * DataCollector. recordRequest copies the method, URL and headers. handleResponse fills in the
 * response time, URL, headers, status line, code, protocol and body length, then finishes the
 * trace, adds Content-Type and submits it. recordError attaches the exception and submits the
 * trace only if it is not yet finished. The isFinished checks keep the response path and the error
 * path from both submitting one trace.
 */
package com.welvilio.sdk.okhttp2;

import com.welvilio.sdk.agent.engine.network.okhttp2.external.Okhttp2DnsCSII;
import com.welvilio.sdk.common.TimeUtils;
import com.welvilio.sdk.logging.Logger2;
import com.welvilio.sdk.network.DataCollector;
import com.welvilio.sdk.network.HttpInstrumentation2;
import com.welvilio.sdk.trace.NetworkTrace;
import com.welvilio.sdk.util.HeaderUtils;
import com.csii.network.okhttp.Dns;
import com.csii.network.okhttp.Headers;
import com.csii.network.okhttp.OkHttpClient;
import com.csii.network.okhttp.Request;
import com.csii.network.okhttp.Response;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Okhttp2Valuation extends HttpInstrumentation2 {

    private static final String TAG = "OkHttp2ValuationCSII";

    private static boolean isSupported() {
        return true;
    }


    /**
     * Finishes the trace, adds Content-Type, submits it and returns the response unchanged. A null
     * response still yields a submitted trace.
     */
    private static Response completeResponse(final NetworkTrace trace, final Response response) {
        trace.finish();

        if (response != null) {
            // A failure reading the header is only logged, so submission below still happens.
            try {
                final String contentType = response.header("Content-Type");
                if (contentType != null && contentType.length() > 0) {
                    trace.setContentType(contentType);
                }
            } catch (Throwable thr) {
                Logger2.error("%s Content-Type get fail: %s", TAG, thr);
            }
        }

        DataCollector.getInstance().addTrace(trace);
        Logger2.debug("%s okhttp2 data: %s", TAG, trace.toString());

        return response;
    }

    public static void recordRequest(NetworkTrace trace, Request request) {
        // A null request leaves the trace untouched.
        if (request == null) {
            Logger2.error("%s Missing request", TAG);
            return;
        }
        Headers headers = request.headers();
        if (headers != null) {
            // Follows the order of headers.names(). The map holds one value per name, while the
            // header text set below keeps the whole block.
            Map<String, String> headerMap = new LinkedHashMap<String, String>();

            for (String headerName : headers.names()) {
                headerMap.put(headerName, headers.get(headerName));
            }
            trace.setRequestHeaders(headerMap);
            trace.setRequestHeaderText(headers.toString());
        }

        trace.setMethod(request.method());

        HttpInstrumentation2.setUrl(trace, request.urlString());
    }


    /**
     * Any Throwable while reading the response is logged and the fields already set remain.
     * completeResponse still finishes and submits the trace.
     */
    private static Response recordResponse(final NetworkTrace trace, final Response response) {
        try {
            trace.setResponseTime(TimeUtils.now());
            String statusLine = "";
            long contentLength = 0;
            // status code reported when no response was received
            int statusCode = 642;
            if (response == null) {
                Logger2.error("%s  Missing responseOkHttp2ValuationCSII");
            } else {
                trace.setResponseUrl(response.request().url().toString());
                final Map<String, String> headerMap = HeaderUtils.toSingleValueMap(response.headers().toMultimap());
                if (headerMap != null) {
                    trace.responseHeaders = headerMap;
                }
                // Starts as the raw header block, and HTTP/1.x prepends a status line. For
                // example, http/1.1, code 200 and message OK give "HTTP/1.1 200 OK\r\n" followed
                // by the headers, while other protocols keep only the headers.
                statusLine = response.headers().toString();
                statusCode = response.code();
                if (null != response.protocol()) {
                    String protocol = response.protocol().toString();
                    if ("http/1.1".equals(protocol.toLowerCase()) ||
                            "http/1.0".equals(protocol.toLowerCase())) {
                        statusLine = protocol.toUpperCase() + " " + statusCode + " " + response.message()
                                + "\r\n" + statusLine;
                    }
                    trace.setProtocol(protocol);
                }
                // Read last, so if the body call throws, everything above is kept but
                // setResponseInfo is skipped.
                contentLength = response.body().contentLength();
            }

            // contentLength is narrowed to int here. With no response, the values passed are the
            // empty line, 0 and the default code.
            HttpInstrumentation2.setResponseInfo(trace, statusLine, (int) contentLength, statusCode);
        } catch (Throwable thr) {
            Logger2.error("%s Missing body or content length: %s", TAG, thr);
        }

        return completeResponse(trace, response);
    }

    public static Response handleResponse(final Response response, final NetworkTrace trace) {
        // An already finished trace is returned as is, so it is not recorded or submitted a second
        // time.
        return trace.isFinished() ? response : recordResponse(trace, response);
    }

    public static void recordError(final Exception ex, final NetworkTrace trace) {
        // Runs before the finished check, so a finished trace still gets the exception but is not
        // submitted again.
        HttpInstrumentation2.setException(trace, ex);

        if (trace.isFinished()) {
            return;
        }

        trace.finish();
        DataCollector.getInstance().addTrace(trace);
        Logger2.debug("%s okhttp2 error : %s", TAG, trace.toString());

    }


    public static Okhttp2DnsCSII attachDns(final OkHttpClient client, Request request, final NetworkTrace trace) {
        // Installs the wrapping Dns on the client through replaceDns and returns that wrapper, or
        // null.
        return replaceDns(client);
    }

    /**
     *  对象方式添加dns监控
     */
    public static Okhttp2DnsCSII replaceDns(OkHttpClient client) {
        // A null client yields null and nothing changes.
        if (client == null) {
            return null;
        }

        try {
            // Falling back to Dns.SYSTEM gives the wrapper a non-null delegate.
            if (client.getDns() == null) {
                client.setDns(Dns.SYSTEM);
            }
            if (client.getDns() != null) {
                // An existing wrapper is returned as is, so repeated calls do not stack wrappers.
                if (!(client.getDns() instanceof Okhttp2DnsCSII)) {
                    Okhttp2DnsCSII dns = new Okhttp2DnsCSII(client.getDns());
                    client.setDns(dns);
                    return dns;
                } else {
                    return (Okhttp2DnsCSII) client.getDns();
                }
            }
        } catch (Throwable e) {
            // Any Throwable is logged at debug level and the method returns null.
            Logger2.debug("%s replaceDefaultDns failed: %s", TAG, e);
        }
        return null;
    }
}
