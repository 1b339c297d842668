package com.welvilio.sdk.agent.business.entity.instruction;

/** The result of an HTTP check the collector asked for: timings (ms), sizes, error and bodies. */
public class HTTPInstructionResultBean {
    private String requestUrl;
    private String method;
    private String requestBody;
    private String requestHeader;
    private int dnsTime;
    private long connectTime;
    private long sslTime;
    private long requestTime;
    private long responseTime;
    private long downloadTime;
    private int downloadSize;
    private String errorPlatform;
    private int errorOccurrentProcess;
    private String errorMsg;
    private int errorCode;
    private String responseBody;
    private String responseHeader;

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public void setRequestHeader(String requestHeader) {
        this.requestHeader = requestHeader;
    }

    public void setDnsTime(int dnsTime) {
        this.dnsTime = dnsTime;
    }

    public void setConnectTime(long connectTime) {
        this.connectTime = connectTime;
    }

    public void setSslTime(long sslTime) {
        this.sslTime = sslTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }

    public void setDownloadSize(int downloadSize) {
        this.downloadSize = downloadSize;
    }

    public void setErrorPlatform(String errorPlatform) {
        this.errorPlatform = errorPlatform;
    }

    public void setErrorOccurrentProcess(int errorOccurrentProcess) {
        this.errorOccurrentProcess = errorOccurrentProcess;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    public void setResponseHeader(String responseHeader) {
        this.responseHeader = responseHeader;
    }

    public long getResponseTime() {
        return responseTime;
    }
}
