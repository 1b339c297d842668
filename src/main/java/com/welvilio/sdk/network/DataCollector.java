package com.welvilio.sdk.network;

import com.welvilio.sdk.trace.NetworkTrace;

/** Where network hooks hand finished traces; they go on to the agent's collector queue. */
public class DataCollector {
    private static final DataCollector INSTANCE = new DataCollector();

    public static DataCollector getInstance() {
        return INSTANCE;
    }

    public void addTrace(NetworkTrace trace) {
        com.welvilio.sdk.collect.DataCollector.getInstance().collect(trace);
    }
}
