package com.welvilio.sdk.agent.business.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A custom span: name, type, times in microseconds, status, its data/metrics/tags and children. */
public class SpanEventInfoBean extends BaseEventInfo {

    public static class DataInfo {
        public String name;
        public String value;

        public DataInfo(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    public static class MetricInfo {
        public String name;
        public long value;
        public String unit;

        public MetricInfo(String name, long value, String unit) {
            this.name = name;
            this.value = value;
            this.unit = unit;
        }
    }

    public static class TagInfo {
        public String name;
        public String value;

        public TagInfo(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    public String name;
    public String type;
    public boolean isCustom;
    public String uuid;
    public long spanStartTime;
    public long startTime;
    public long duration;
    public transient boolean durationSetUp;
    public int status = -1;
    public String statusCode;
    public List<DataInfo> dataInfo;
    public List<MetricInfo> metricInfo;
    public List<TagInfo> tagInfo;
    public transient Map<String, DataInfo> dataMap = new HashMap<>();
    public transient Map<String, MetricInfo> metricMap = new HashMap<>();
    public transient Map<String, TagInfo> tagMap = new HashMap<>();
    public List<SpanEventInfoBean> subSpan;

    @Override
    public String toString() {
        return "SpanEventInfoBean{name=" + name + ", type=" + type + ", uuid=" + uuid + ", duration=" + duration
                + ", status=" + status + ", subSpan=" + (subSpan == null ? 0 : subSpan.size()) + '}';
    }
}
