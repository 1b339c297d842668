package com.welvilio.sdk.reactnative;

import com.welvilio.sdk.collect.DataCollector;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Measures React Native pages: from runApplication of a root view to its content first added
 * (elapsed-realtime ms); each measured page is queued for the collector as an "rnView" record.
 */
public final class ReactNativeMonitor {
    private static final ReactNativeMonitor INSTANCE = new ReactNativeMonitor();

    public static ReactNativeMonitor getInstance() {
        return INSTANCE;
    }

    private final Map<Integer, Long> runTimes = new ConcurrentHashMap<>();

    public void recordRunApplication(int rootViewHash, int rootViewTag, long elapsedRealtime) {
        runTimes.put(rootViewHash, elapsedRealtime);
    }

    public void recordViewAdded(int rootViewHash, int rootViewTag, long elapsedRealtime) {
        Long start = runTimes.remove(rootViewHash);
        if (start == null) {
            return;
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("rootViewTag", rootViewTag);
        record.put("loadTime", elapsedRealtime - start);
        DataCollector.getInstance().add("rnView", record);
    }
}
