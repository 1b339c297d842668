package com.welvilio.sdk.agent.business.entity.sessionReplay;

/** An area of the screen in session replay data: position and size. */
public class Rect {
    public float x;
    public float y;
    public float width;
    public float height;

    public Rect() {
    }

    public Rect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Rect(Rect other) {
        init(other);
    }

    public void init(Rect other) {
        if (other == null) {
            clear();
            return;
        }
        this.x = other.x;
        this.y = other.y;
        this.width = other.width;
        this.height = other.height;
    }

    public void clear() {
        x = 0;
        y = 0;
        width = 0;
        height = 0;
    }

    @Override
    public String toString() {
        return "Rect{" + x + "," + y + "," + width + "x" + height + '}';
    }
}
