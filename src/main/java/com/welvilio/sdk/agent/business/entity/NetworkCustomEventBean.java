package com.welvilio.sdk.agent.business.entity;

import java.util.List;
import java.util.Map;

/** A network call the app reports itself (e.g. from a web or JS layer), times in microseconds. */
public class NetworkCustomEventBean extends BaseEventInfo {

    public enum ProtocolType { HTTP, HTTPS, HTTP2, WEBSOCKET, WEBSOCKETSSL, TCP, UDP, QUIC, OTHER }

    public enum HttpMethod {
        GET, POST, HEAD, OPTIONS, PUT, DELETE, TRACE, CONNECT;

        public String value() {
            return name();
        }
    }

    public String requestUrl;
    public HttpMethod method;
    public String targetIp;
    public int targetPort;
    public int dnsTimeUs;
    public int tcpTimeUs;
    public int sslTimeUs;
    public int requestBeginTimeUs;
    public int responseBeginTimeUs;
    public int responseEndTimeUs;
    public int receivedBytes;
    public ProtocolType protocolType;
    public Map<String, String> requestHeader;
    public Map<String, String> responseHeader;
    public String errorMessage;
    public int errorCode;
    public String errorPlatform;
    public String resourceType;
    public long sentBytes;
    public List<String> cnames;

    public NetworkCustomEventBean(String requestUrl, HttpMethod method, String targetIp, int targetPort,
                                  int dnsTimeUs, int tcpTimeUs, int sslTimeUs, int requestBeginTimeUs,
                                  int responseBeginTimeUs, int responseEndTimeUs, int receivedBytes,
                                  ProtocolType protocolType, Map<String, String> requestHeader,
                                  Map<String, String> responseHeader, String errorMessage, int errorCode,
                                  String errorPlatform, String resourceType, long sentBytes, List<String> cnames) {
        this.requestUrl = requestUrl;
        this.method = method;
        this.targetIp = targetIp;
        this.targetPort = targetPort;
        this.dnsTimeUs = dnsTimeUs;
        this.tcpTimeUs = tcpTimeUs;
        this.sslTimeUs = sslTimeUs;
        this.requestBeginTimeUs = requestBeginTimeUs;
        this.responseBeginTimeUs = responseBeginTimeUs;
        this.responseEndTimeUs = responseEndTimeUs;
        this.receivedBytes = receivedBytes;
        this.protocolType = protocolType;
        this.requestHeader = requestHeader;
        this.responseHeader = responseHeader;
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
        this.errorPlatform = errorPlatform;
        this.resourceType = resourceType;
        this.sentBytes = sentBytes;
        this.cnames = cnames;
    }
}
