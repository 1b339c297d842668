package com.welvilio.sdk.agent.business.entity.sessionReplay;

/** A touch point of a gesture. */
public class Location {
    public float x;
    public float y;

    public Location() {
    }

    public Location(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
