package com.welvilio.sdk.trace;

import com.welvilio.sdk.action2.MethodData;
import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.agent.business.entity.NetworkEventInfoBean;
import com.welvilio.sdk.util.TimeUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * One HTTP call the app made: request, response, sizes and times (ms), or its failure. As the
 * info of a "network" event it also takes the id of the action it was sent in.
 */
public class NetworkTrace extends NetworkEventInfoBean {
    /** The call's id: its send in the call-relation tree and its "network" event carry it. */
    public final transient String uuid = UUID.randomUUID().toString();
    public String url;
    public String responseUrl;
    public String method;
    public String protocol;
    public String contentType;
    public int statusCode;
    public String statusLine;
    public String errorMessage;
    public long requestBodySize;
    public long responseBodySize = -1;
    public long startTime = TimeUtils.now();
    public long responseTime;
    public long endTime;
    public long dnsTime;
    public long duration;
    public long responseDuration;
    public Map<String, String> requestHeaders;
    public Map<String, String> responseHeaders;
    public String requestHeaderText;
    public String responseHeaderText;
    private final List<String> dnsHostList = new ArrayList<>();
    private transient volatile boolean finished;
    private transient volatile boolean read;

    public boolean isFinished() {
        return finished;
    }

    /** Marks the call finished; the end time is now unless already set. */
    public void finish() {
        if (endTime == 0) {
            endTime = TimeUtils.now();
        }
        calculateTimes();
        finished = true;
    }

    public void calculateTimes() {
        if (endTime > 0) {
            duration = Math.max(0, endTime - startTime);
        }
    }

    public void setUrl(String url) { this.url = url; }
    public void setMethod(String method) { this.method = method; }
    public void setContentType(String contentType) { this.contentType = contentType; }
    public void setProtocol(String protocol) { this.protocol = protocol; }
    public void setResponseUrl(String responseUrl) { this.responseUrl = responseUrl; }
    public void setStatusCode(int statusCode) { this.statusCode = statusCode; }
    public void setStatusLine(String statusLine) { this.statusLine = statusLine; }
    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }

    public void setRequestHeaders(Map<String, String> headers) {
        this.requestHeaders = headers == null ? null : new LinkedHashMap<>(headers);
    }

    /** Adds headers known only later (set by interceptors further down) to those recorded. */
    public void updateRequestHeaders(Map<String, String> headers) {
        if (headers == null) {
            return;
        }
        if (requestHeaders == null) {
            requestHeaders = new LinkedHashMap<>();
        }
        requestHeaders.putAll(headers);
    }

    public void setRequestHeaderString(String text) { this.requestHeaderText = text; }
    public void setRequestHeaderText(String text) { this.requestHeaderText = text; }
    public void setResponseHeaderString(String text) { this.responseHeaderText = text; }
    public void setResponseBodySize(long size) { this.responseBodySize = size; }
    public void setRequestBodySize(long size) { this.requestBodySize = size; }
    public long getResponseStart() { return responseTime; }
    public long getResponseEnd() { return endTime; }
    public long getResponseTime() { return responseTime; }
    public void setResponseTime(long time) { this.responseTime = time; }
    public void setEndTime(long time) { this.endTime = time; }
    public void setResponseDuration(int ms) { this.responseDuration = ms; }
    public long getDnsTime() { return dnsTime; }
    public void setDnsTime(int ms) { this.dnsTime = ms; }

    public synchronized void addResolvedIp(String ip) {
        dnsHostList.add(ip);
    }

    public synchronized List<String> getDnsHostList() {
        return new ArrayList<>(dnsHostList);
    }

    /** A body is being read: the response has started. */
    public void markRead() {
        read = true;
        if (responseTime == 0) {
            responseTime = TimeUtils.now();
        }
    }

    public void notifyProgress() {
        markRead();
    }

    /** The call's send (phase 0) or its end (1) as a method event of the calling thread. */
    public MethodData sendEvent(int phase) {
        MethodData send = new MethodData();
        send.setSourceType(13);
        send.setMethodName(url);
        send.setUrl(url);
        send.setUuid(uuid);
        send.setPhase(phase);
        return send;
    }

    /** The call as a "network" event, under the call's id. */
    public EventBean toEventBean() {
        EventBean bean = new EventBean();
        bean.mEventType = "network";
        bean.uuid = uuid;
        bean.mEventInfo = this;
        bean.setEventTime(startTime);
        return bean;
    }

    @Override
    public String toString() {
        return "NetworkTrace{" + method + " " + url + " -> " + statusCode + ", " + duration + " ms, "
                + responseBodySize + " bytes" + (errorMessage == null ? "" : ", error " + errorMessage) + '}';
    }
}
