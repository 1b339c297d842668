package com.welvilio.sdk.listener;

import com.welvilio.sdk.collect.DataCollector;
import com.welvilio.sdk.util.TimeUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/** Queues a report of a device resource use (alarm, location, wifi, wake lock, bluetooth). */
public final class EventReporter {

    static final class InstanceHolder {
        static final EventReporter INSTANCE = new EventReporter();

        private InstanceHolder() {
        }
    }

    public void report(ResourceType type, int action) {
        report(type, action, 0);
    }

    public void report(ResourceType type, int action, int id) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("resource", type.name());
        record.put("action", action);
        record.put("id", id);
        record.put("time", TimeUtils.now());
        DataCollector.getInstance().add("resource", record);
    }
}
