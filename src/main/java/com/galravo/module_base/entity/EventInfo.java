/*
 * Describes one event by trace id, event id, integer type, content and time, all stored as given;
 * every setter returns this so an event can be built in one chained expression.
 */
package com.galravo.module_base.entity;

public class EventInfo {
    private String traceId;
    private String eventId;


    /**
     * 事件类型
     */
    private int eventType;


    /**
     * 事件内容
     */
    private String eventContent;

    /**
     * 事件发生时间
     */
    private String eventTime;


    public String getEventContent() {
        return eventContent;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventTime() {
        return eventTime;
    }

    public int getEventType() {
        return eventType;
    }

    public String getTraceId() {
        return traceId;
    }

    public EventInfo setEventContent(String eventContent) {
        this.eventContent = eventContent;
        return this;
    }

    public EventInfo setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    /**
     * Time is kept as a String, so its format is whatever the caller supplies; nothing here parses
     * or checks it.
     */
    public EventInfo setEventTime(String eventTime) {
        this.eventTime = eventTime;
        return this;
    }

    public EventInfo setEventType(int eventType) {
        this.eventType = eventType;
        return this;
    }

    public EventInfo setTraceId(String traceId) {
        this.traceId = traceId;
        return this;
    }
}
