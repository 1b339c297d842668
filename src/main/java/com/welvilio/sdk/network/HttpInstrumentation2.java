package com.welvilio.sdk.network;

import com.welvilio.sdk.callrelation.DataCenterService;
import com.welvilio.sdk.trace.NetworkTrace;

/** Fills the shared parts of a NetworkTrace for every HTTP client the agent traces. */
public class HttpInstrumentation2 {

    /** Called as a call starts: the call-relation service sees its send on the calling thread. */
    public static void setUrl(NetworkTrace trace, String url) {
        if (trace != null) {
            trace.setUrl(url);
            DataCenterService.getInstance().handle(trace.sendEvent(0));
        }
    }

    public static void setResponseInfo(NetworkTrace trace, String statusLine, int contentLength, int statusCode) {
        if (trace == null) {
            return;
        }
        trace.setStatusLine(statusLine);
        trace.setStatusCode(statusCode);
        if (contentLength >= 0) {
            trace.setResponseBodySize(contentLength);
        }
    }

    public static void setException(NetworkTrace trace, Exception e) {
        if (trace != null && e != null) {
            trace.setErrorMessage(e.getClass().getName() + ": " + e.getMessage());
        }
    }
}
