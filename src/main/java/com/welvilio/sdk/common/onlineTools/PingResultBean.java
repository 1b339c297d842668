package com.welvilio.sdk.common.onlineTools;

/** The result the native ping fills in: address, sent/received packets and times (ms). */
public class PingResultBean {
    public String host;
    public String ip;
    public int sent;
    public int received;
    public float minTime;
    public float avgTime;
    public float maxTime;
}
