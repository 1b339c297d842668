package com.welvilio.sdk.agent.engine.network.socket.business;

import com.welvilio.sdk.trace.NetworkTrace;

import java.net.Socket;

/** A socket that knows the trace of the call it carries. */
public class TraceableSocket extends Socket {
    private volatile NetworkTrace trace;

    public void attach(NetworkTrace trace) {
        this.trace = trace;
    }

    public NetworkTrace getTrace() {
        return trace;
    }
}
