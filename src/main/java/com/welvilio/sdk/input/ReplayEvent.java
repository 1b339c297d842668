/*
 * Mutable holder for one session replay event: its type code, view and window references, creation
 * time, touch locations, keyboard area, orientation, move duration, a flag and an optional bitmap.
 * Setters fill it in after construction. Several pairs of accessors read the same field under
 * different names.
 */
package com.welvilio.sdk.input;

import android.graphics.Bitmap;

import com.welvilio.sdk.agent.business.entity.sessionReplay.Location;
import com.welvilio.sdk.agent.business.entity.sessionReplay.Rect;
import com.welvilio.sdk.agent.engine.network.cronet.ViewReference;
import com.welvilio.sdk.agent.engine.network.websocket.WindowReference;

import java.util.ArrayList;
import java.util.List;

public final class ReplayEvent {
    /**
     * 0 matches EventType.VIEW until a type is set.
     */
    private int eventType = 0;
    private ViewReference viewReference;
    private WindowReference windowReference;
    // Creation time in microseconds.
    private long timeStamp = System.currentTimeMillis() * 1000L;
    /**
     * Null until it is set or until the first location is added.
     */
    private List<Location> locations;
    private Rect keyboardArea;
    /**
     * -1 until an orientation is set.
     */
    private int screenOrientation = -1;
    private long moveDuration;
    /**
     * Read by both isFlag and shouldClearKeyboard.
     */
    private boolean flag;
    private boolean internalFlag = false;
    private Bitmap bitmap;

    /**
     * Each direction carries a fixed integer code from 1 to 4.
     */
    public enum Direction {
        top(1),
        bottom(2),
        left(3),
        right(4);
        
        private final int value;

        private Direction(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }
    }

    /**
     * These are the codes stored in eventType through getValue. No constant uses 6, and
     * KEYBOARD_CLEAN uses 7.
     */
    public enum EventType {
        VIEW(0),
        TOUCH(1),
        KEYBOARD_SHOWN(2),
        KEYBOARD_HIDDEN(3),
        SWIPE(4),
        SCREEN_ORIENTATION(5),
        KEYBOARD_CLEAN(7);
        
        private final int value;

        private EventType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }
    }

    private boolean isInternalFlag() {
        return this.internalFlag;
    }

    public final int getEventType() {
        return this.eventType;
    }

    public final ViewReference getViewReference() {
        return this.viewReference;
    }

    public final WindowReference getWindowReference() {
        return this.windowReference;
    }

    /**
     * Microseconds at millisecond resolution: a clock reading of 1,000,123 ms gives 1,000,123,000.
     */
    public final long getTimeStamp() {
        return this.timeStamp;
    }

    public final List<Location> getLocations() {
        return this.locations;
    }

    public final Rect getKeyboardArea() {
        return this.keyboardArea;
    }

    public final int getScreenOrientation() {
        return this.screenOrientation;
    }

    public final long getMoveDuration() {
        return this.moveDuration;
    }

    public final boolean isFlag() {
        return this.flag;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    @Override
    public final String toString() {
        // Labels itself SessionReplayData and leaves out the window reference, flag and bitmap.
        return "SessionReplayData{eventType=" + this.eventType + ", reference=" + this.viewReference + ", timeStamp=" + this.timeStamp + ", locations=" + this.locations + ", keyboardArea=" + this.keyboardArea + ", screenOrientation=" + this.screenOrientation + ", moveDuration=" + this.moveDuration + '}';
    }

    /**
     * Private, so code outside this class cannot replace the construction time.
     */
    private void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Accepts any int. KeyboardVisibilityListener passes EventType codes such as
     * KEYBOARD_SHOWN.getValue().
     */
    public final void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public final void setViewReference(ViewReference viewReference) {
        this.viewReference = viewReference;
    }

    public final void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    private void setInternalFlag(boolean internalFlag) {
        this.internalFlag = internalFlag;
    }

    public final void setWindowReference(WindowReference windowReference) {
        this.windowReference = windowReference;
    }

    public final void setLocations(List<Location> list) {
        this.locations = list;
    }

    /**
     * Creates the list on first use, so events without touches keep locations null.
     */
    private void addLocation(Location location) {
        if (this.locations == null) {
            this.locations = new ArrayList<>();
        }
        this.locations.add(location);
    }

    public final void setKeyboardArea(Rect rect) {
        this.keyboardArea = rect;
    }

    public final void setMoveDuration(long moveDuration) {
        this.moveDuration = moveDuration;
    }

    public final void setFlag(boolean flag) {
        this.flag = flag;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Returns the same value as getTimeStamp.
     */
    public final long getTimestamp() {
        return this.timeStamp;
    }

    /**
     * Reads the same field as getKeyboardArea.
     */
    public final Rect getKeyboardRect() {
        return this.keyboardArea;
    }

    /**
     * getRotation and setRotation read and write screenOrientation, the same as its own getter and
     * setter.
     */
    public final int getRotation() {
        return this.screenOrientation;
    }

    public final void setRotation(int rotation) {
        this.screenOrientation = rotation;
    }

    /** Whether the stored keyboard area is to be cleared before this frame. */
    public final boolean shouldClearKeyboard() {
        return this.flag;
    }
}
