/*
 * An event carrying a source, a long value and an optional exception. The counting streams pass
 * their byte count as the long, so getTimestamp returns bytes transferred for their events.
 */
package com.welvilio.sdk.event2;

import java.util.EventObject;

public final class StreamEvent extends EventObject {

    private final long timestamp;
    private final Exception exception;

    private static final long serialVersionUID = 1L;

    public StreamEvent(Object source, long timestamp) {
        // Used for completion events, leaving the exception null.
        this(source, timestamp, null);
    }

    public StreamEvent(Object source, long timestamp, Exception ex) {
        super(source);
        this.timestamp = timestamp;
        this.exception = ex;
    }

    private boolean hasException() {
        if (this.exception != null) {
            return true;
        }
        return false;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final Exception getException() {
        return exception;
    }
}
