package com.welvilio.sdk.model;

/** The stage a failed request stopped at: 1 DNS, 2 connect, 3 TLS, 4 timeout, 5 other. */
public class ErrorProcessInfo {
    public int process;
}
