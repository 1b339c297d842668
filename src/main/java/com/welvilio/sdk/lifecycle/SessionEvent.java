package com.welvilio.sdk.lifecycle;

/** A page (activity or fragment) shown (state 0) or left (state 1). */
public class SessionEvent {
    public static final String TYPE_ACTIVITY = "activity";
    public static final String TYPE_FRAGMENT = "fragment";

    private final String type;
    private final String name;
    private final int state;

    public SessionEvent(String type, String name, int state) {
        this.type = type;
        this.name = name;
        this.state = state;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }
}
