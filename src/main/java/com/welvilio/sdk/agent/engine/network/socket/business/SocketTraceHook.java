package com.welvilio.sdk.agent.engine.network.socket.business;

import com.welvilio.sdk.trace.NetworkTrace;

/** A socket implementation that can be told the trace of the call it carries. */
public interface SocketTraceHook {
    void attach(NetworkTrace trace);
}
